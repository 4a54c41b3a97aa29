// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    /** No push service to start: the call is only logged under the tag "PushManager". */
    public void initialize(Context context) {
        Log.i("PushManager", "initialize " + context.getPackageName());
    }
}
