// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.core.a;

/** The push core; with no push connection in the stand-in its checks and restarts do nothing. */
public class f {
    private static final f INSTANCE = new f();

    public static f a() {
        return INSTANCE;
    }

    public void C() {
    }

    public void i() {
    }

    /** The value as the core keeps it: unchanged in the stand-in. */
    public String b(String value) {
        return value;
    }
}
