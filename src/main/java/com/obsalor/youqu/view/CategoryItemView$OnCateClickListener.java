package com.obsalor.youqu.view;

public interface CategoryItemView$OnCateClickListener {
    /**
     * pos is the list row position. index is the cell slot: LEFT, MID or RIGHT.
     */
    public void onCateClick(int pos, int index);
}
