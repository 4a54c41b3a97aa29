/*
 * Sends one value from g as text through the static f.a helper, using the instance returned by
 * f.a() and the inherited c.
 */
package com.igexin.push.core.c;

public class SendSecondFlagTask extends com.igexin.push.c.d {
    public SendSecondFlagTask(com.igexin.push.core.c.f store) {
        this.store = store;
    }

    final com.igexin.push.core.c.f store;

    @Override
    public void a() {
        // Passes g.R under key 16 through the f.a() instance.
        com.igexin.push.core.c.f.a(com.igexin.push.core.c.f.a(), c, 16, String.valueOf(com.igexin.push.core.g.R));
    }
}
