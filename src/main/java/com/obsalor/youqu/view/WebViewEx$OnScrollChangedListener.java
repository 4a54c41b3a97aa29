package com.obsalor.youqu.view;

public interface WebViewEx$OnScrollChangedListener{
	/**
	 * l and t are the new scroll offsets, oldl and oldt the previous ones.
	 */
	public void OnScrollChanged(int l, int t, int oldl, int oldt);
}
