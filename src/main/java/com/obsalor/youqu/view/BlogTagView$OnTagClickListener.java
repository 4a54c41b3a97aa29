package com.obsalor.youqu.view;

// 标签点击监听器
public interface BlogTagView$OnTagClickListener {
    /**
     * index is the tapped tag slot, from 0 for the first to 2 for the third.
     */
    void onTagClick(int index);
}
