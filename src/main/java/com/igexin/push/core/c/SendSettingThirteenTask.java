/*
 * Calls the static f.a with the shared f instance, c, the number 13 and g.P. The store field is
 * not read.
 */
package com.igexin.push.core.c;

public class SendSettingThirteenTask extends com.igexin.push.c.d {
    public SendSettingThirteenTask(com.igexin.push.core.c.f store) {
        this.store = store;
    }

    final com.igexin.push.core.c.f store;

    @Override
    public void a() {
        com.igexin.push.core.c.f.a(com.igexin.push.core.c.f.a(), c, 13, com.igexin.push.core.g.P);
    }
}
