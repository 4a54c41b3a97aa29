/*
 * Broadcast receiver built with YQApplication. Each time it fires, it calls switchNetworkType on
 * the engine's HttpCommand and then on each of the five managers in turn.
 */
package com.obsalor.youqu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obsalor.youqu.engine.YQEngine;

/**
 * On a connectivity change, every HttpCommand of the engine and its managers drops its
 * connections, so the next request goes out over the new network.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
	final YQApplication application;

	public ConnectivityReceiver(YQApplication application) {
		this.application = application;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		YQEngine engine = YQEngine.singleton();
		// With no HttpCommand the receiver returns before touching any manager, so none of them
		// switches either.
		if (engine.getHttpCommand() == null) {
			return;
		}
		engine.getHttpCommand().switchNetworkType();
		engine.getBlogMgr().switchNetworkType();
		engine.getCommonMgr().switchNetworkType();
		engine.getUserMgr().switchNetworkType();
		engine.getMsgMgr().switchNetworkType();
		engine.getDiscoveryMgr().switchNetworkType();
	}
}
