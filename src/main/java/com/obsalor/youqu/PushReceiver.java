/*
 * Broadcast receiver for push SDK commands. It acts only on the client id command and passes the
 * id to YQEngine.boundGetuiPushService.
 */
package com.obsalor.youqu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.igexin.sdk.PushConsts;
import com.obsalor.youqu.engine.YQEngine;

/**
 * Receives the client id that the Getui push SDK broadcasts to the app and hands it to the
 * engine, which keeps it and binds it on the server.
 */
public class PushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// Intents without extras are ignored. A missing action key reads as 0, which matches only
		// if GET_CLIENTID is 0.
		if (bundle != null && bundle.getInt(PushConsts.CMD_ACTION) == PushConsts.GET_CLIENTID) {
			// If the clientid extra is missing, null is passed on.
			YQEngine.singleton().boundGetuiPushService(bundle.getString("clientid"));
		}
	}
}
