/*
 * Sends one value from g through the static f.a helper with the inherited c, converted with
 * String.valueOf, unlike the key 13 task.
 */
package com.igexin.push.core.c;

public class SendSettingTwelveTask extends com.igexin.push.c.d {
    public SendSettingTwelveTask(com.igexin.push.core.c.f store) {
        this.store = store;
    }

    final com.igexin.push.core.c.f store;

    @Override
    public void a() {
        // Passes g.O under key 12 through the f.a() instance.
        com.igexin.push.core.c.f.a(com.igexin.push.core.c.f.a(), c, 12, String.valueOf(com.igexin.push.core.g.O));
    }
}
