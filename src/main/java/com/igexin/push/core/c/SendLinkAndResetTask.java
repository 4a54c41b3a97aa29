/*
 * Calls the static f.a with the shared f instance, c, the number 2 and g.B. It then reads b(store)
 * and may call c(store).
 */
package com.igexin.push.core.c;

public class SendLinkAndResetTask extends com.igexin.push.c.d {
    public SendLinkAndResetTask(com.igexin.push.core.c.f store) {
        this.store = store;
    }

    final com.igexin.push.core.c.f store;

    @Override
    public void a() {
        com.igexin.push.core.c.f.a(com.igexin.push.core.c.f.a(), c, 2,
                com.igexin.push.core.g.B);
        String ips = com.igexin.push.core.c.f.b(store);
        if (ips == null || ips.length() <= 5) com.igexin.push.core.c.f.c(store);
    }
}
