// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.a.a.b;

import com.igexin.push.f.b.f;

import java.util.ArrayList;
import java.util.List;

/** The task queue; nothing runs the queued tasks in the stand-in. */
public class d {
    private static final d INSTANCE = new d();
    private final List<f> tasks = new ArrayList<>();

    public static d c() {
        return INSTANCE;
    }

    public boolean a(f task) {
        return !tasks.contains(task) && tasks.add(task);
    }
}
