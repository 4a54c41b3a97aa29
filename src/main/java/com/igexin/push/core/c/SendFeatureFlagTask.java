/*
 * Sends one value from g as text through the static f.a helper, using the instance returned by
 * f.a() and the inherited c.
 */
package com.igexin.push.core.c;

public class SendFeatureFlagTask extends com.igexin.push.c.d {
    public SendFeatureFlagTask(com.igexin.push.core.c.f store) {
        this.store = store;
    }

    final com.igexin.push.core.c.f store;

    @Override
    public void a() {
        // Passes g.Q under key 15 through the f.a() instance.
        com.igexin.push.core.c.f.a(com.igexin.push.core.c.f.a(), c, 15, String.valueOf(com.igexin.push.core.g.Q));
    }
}
