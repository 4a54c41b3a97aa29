/*
 * Sends one value on its own through a.a; SendAllConfigTask sends the same key 3 value within its
 * batch.
 */
package com.igexin.push.a;

/**
 * Passes k.g under key 3.
 */
public class SendStatusTask extends com.igexin.push.c.d {
    public SendStatusTask(com.igexin.push.a.a service) {
        this.service = service;
    }

    final com.igexin.push.a.a service;

    @Override
    public void a() {
        com.igexin.push.a.a.a(service, c,3,String.valueOf(com.igexin.push.a.k.g));
    }
}
