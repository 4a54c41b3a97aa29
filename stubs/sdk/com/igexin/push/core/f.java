// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.core;

import android.os.Message;

public class f {
    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    /** Hands a message to the push service: there is none in the stand-in. */
    public void a(Message msg) {
    }
}
