package com.obsalor.youqu.view;

import android.view.View;

/**
 * 点击发现回调接口。
 */
public interface TitleBar$OnDiscoveryListener {
	/**
	 * Set through TitleBar.setOnDiscoveryListener; the bar holds at most one.
	 */
	public void onDiscovery(View v);
}
