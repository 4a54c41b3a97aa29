/*
 * Sends one value from g through the static four-argument f.a helper, with the inherited c, after
 * turning it into text.
 */
package com.igexin.push.core.c;

public class SendVersionTask extends com.igexin.push.c.d {
    public SendVersionTask(com.igexin.push.core.c.f store) {
        this.store = store;
    }

    final com.igexin.push.core.c.f store;

    @Override
    public void a() {
        // Passes g.V under key 17 through the f.a() instance.
        com.igexin.push.core.c.f.a(com.igexin.push.core.c.f.a(), c, 17, String.valueOf(com.igexin.push.core.g.V));
    }
}
