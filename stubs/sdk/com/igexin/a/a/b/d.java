// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.a.a.b;

import com.igexin.push.f.b.f;

/** The task queue; the stand-in runs no tasks. */
public class d {
    private static final d INSTANCE = new d();

    public static d c() {
        return INSTANCE;
    }

    public void a(f task) {
    }
}
