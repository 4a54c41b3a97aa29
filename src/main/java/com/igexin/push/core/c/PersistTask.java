/*
 * Works on one stored f when a() runs, passing it the inherited c; unlike the Send tasks beside
 * it, passes no key.
 */
package com.igexin.push.core.c;

public class PersistTask extends com.igexin.push.c.d {
    public PersistTask(com.igexin.push.core.c.f store) {
        this.store = store;
    }

    final com.igexin.push.core.c.f store;

    @Override
    public void a() {
        // store.c(c) runs before the static f.a(store) call.
        store.c(c);
        com.igexin.push.core.c.f.a(store);
    }
}
