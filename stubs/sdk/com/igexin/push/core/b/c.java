// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.core.b;

public class c {
    /** The key recorded for a package: none in the stand-in. */
    public String a(String pkg) {
        return null;
    }
}
