// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.f.b;

import java.util.concurrent.TimeUnit;

/** A timed task: a() runs when it is due, delay milliseconds after it was scheduled. */
public abstract class f {
    public boolean A;
    private long delay;

    public f(long delay) {
        this.delay = delay;
    }

    protected abstract void a();

    public abstract int b();

    public void a(long time, TimeUnit unit) {
        delay = unit.toMillis(time);
    }
}
