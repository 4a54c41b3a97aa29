/*
 * Sends one setting through the static a.a helper, together with the stored service and the
 * inherited c, as text.
 */
package com.igexin.push.a;

/**
 * Passes k.i under key 16.
 */
public class SendConfigTask extends com.igexin.push.c.d {
    public SendConfigTask(com.igexin.push.a.a service) {
        this.service = service;
    }

    final com.igexin.push.a.a service;

    @Override
    public void a() {
        com.igexin.push.a.a.a(service, c,16,String.valueOf(com.igexin.push.a.k.i));
    }
}
