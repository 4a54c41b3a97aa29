// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.f.b;

import java.util.concurrent.TimeUnit;

/** A timed task; the stand-in schedules nothing. */
public abstract class f {
    public boolean A;

    public f(long delay) {
    }

    protected abstract void a();

    public abstract int b();

    public void a(long time, TimeUnit unit) {
    }
}
