// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.sdk.aidl;

import android.os.IBinder;

public class a {
    /** The callback behind a bound service's binder: none in the stand-in. */
    public static ICACallback a(IBinder binder) {
        return null;
    }
}
