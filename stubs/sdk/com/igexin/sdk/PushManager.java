// Stand-in for the Getui push SDK, not the SDK: it starts no push service and receives no messages. It makes a
// client id for the install once and hands it to the app as the SDK does, in a broadcast to the app's own receiver
// (action "com.igexin.sdk.action." followed by the package name, where the SDK uses the app's Getui app id).
package com.igexin.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.util.Log;

import java.util.UUID;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** Logged under the tag "PushManager"; broadcasts this install's client id to the app. */
    public void initialize(Context context) {
        Log.i("PushManager", "initialize " + context.getPackageName());
        SharedPreferences prefs = context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String clientId = prefs.getString("clientid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientid", clientId).apply();
        }
        context.sendBroadcast(new Intent("com.igexin.sdk.action." + context.getPackageName())
                .setPackage(context.getPackageName())
                .putExtra(PushConsts.CMD_ACTION, PushConsts.GET_CLIENTID)
                .putExtra("clientid", clientId));
    }
}
