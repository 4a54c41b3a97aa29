// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.f.b;

/** A check run by the a task when due (b()); a(long) records when it last ran. */
public abstract class d {
    public abstract void a();

    public abstract boolean b();

    public abstract void a(long time);
}
