// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.core.b;

public class e {
    private static final e INSTANCE = new e();

    public static e a() {
        return INSTANCE;
    }

    /** Whether the package's key is verified: the stand-in has nothing to verify against, so never. */
    public boolean a(String pkg, String key) {
        return false;
    }
}
