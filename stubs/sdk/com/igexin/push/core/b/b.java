// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.core.b;

import java.util.HashMap;
import java.util.Map;

public class b {
    private static final b INSTANCE = new b();
    private final Map<String, a> holders = new HashMap<>();

    public static b a() {
        return INSTANCE;
    }

    /** The holder of a package, made on first use. */
    public a a(String pkg) {
        return holders.computeIfAbsent(pkg, p -> new a());
    }
}
