package com.obsalor.youqu.view;

// 标题监听器
public interface DiscoveryTitleItemView$OnTitleClickListener {
    /**
     * index is the tapped tab, from 0 for the first to 2 for the third.
     */
    public void onTitleClick(int index);

}
