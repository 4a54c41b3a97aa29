/*
 * Sends one value from g through the static four-argument f.a helper, with the inherited c, after
 * turning it into text.
 */
package com.igexin.push.core.c;

public class SendExtraTask extends com.igexin.push.c.d {
    public SendExtraTask(com.igexin.push.core.c.f store) {
        this.store = store;
    }

    final com.igexin.push.core.c.f store;

    @Override
    public void a() {
        // Passes g.X under key 18 through the f.a() instance.
        com.igexin.push.core.c.f.a(com.igexin.push.core.c.f.a(), c, 18, String.valueOf(com.igexin.push.core.g.X));
    }
}
