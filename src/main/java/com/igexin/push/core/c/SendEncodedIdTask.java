/*
 * Calls the static f.a with the shared f instance, c, the number 1 and g.b.a applied to the bytes
 * of g.t as text. It then calls f.a with its own store.
 */
package com.igexin.push.core.c;

public class SendEncodedIdTask extends com.igexin.push.c.d {
    public SendEncodedIdTask(com.igexin.push.core.c.f store) {
        this.store = store;
    }

    final com.igexin.push.core.c.f store;

    @Override
    public void a() {
        com.igexin.push.core.c.f.a(com.igexin.push.core.c.f.a(), c, 1,
                com.igexin.push.g.b.a(String.valueOf(com.igexin.push.core.g.t).getBytes()));
        com.igexin.push.core.c.f.a(store);
    }
}
