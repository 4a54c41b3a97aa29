package com.obsalor.youqu.view;

/** 头像监听器 */
public interface DiscoveryUserItemView$OnHeadClickListener {
    /** 头像点击 */
    public void onHeadClick(int pos, int index);
}
