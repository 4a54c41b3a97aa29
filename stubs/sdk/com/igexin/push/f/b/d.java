// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.f.b;

/** A check run by the a task when due (b()); a(long) records when it last ran. */
public abstract class d {
    private final long interval;
    private long lastRun;

    protected d(long interval) {
        this.interval = interval;
    }

    public abstract void a();

    public boolean b() {
        return System.currentTimeMillis() - lastRun >= interval;
    }

    public void a(long time) {
        lastRun = time;
    }
}
