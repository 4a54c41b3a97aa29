// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.core.b;

import java.util.HashMap;
import java.util.Map;

public class c {
    private final Map<String, String> keys = new HashMap<>();

    /** The key recorded for a package, or null. */
    public String a(String pkg) {
        return keys.get(pkg);
    }
}
