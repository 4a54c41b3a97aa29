/*
 * A timed task built with an interval. When it runs, a() calls i() on the shared f instance, and
 * b() always returns 0.
 */
package com.igexin.push.core.a;

public class ScheduledRestartTask extends com.igexin.push.f.b.f {
    public ScheduledRestartTask(com.igexin.push.core.a.j scheduler, long interval) {
        super(interval);
        this.scheduler = scheduler;
    }

    final com.igexin.push.core.a.j scheduler;

    @Override
    protected void a() {
        com.igexin.push.core.a.f.a().i();
    }

    @Override
    public int b() {
        return 0;
    }
}
