/*
 * Sends one value on its own through a.a; SendAllConfigTask sends the same key 15 value within its
 * batch.
 */
package com.igexin.push.a;

/**
 * Passes k.h under key 15.
 */
public class SendFlagTask extends com.igexin.push.c.d {
    public SendFlagTask(com.igexin.push.a.a service) {
        this.service = service;
    }

    final com.igexin.push.a.a service;

    @Override
    public void a() {
        com.igexin.push.a.a.a(service, c,15,String.valueOf(com.igexin.push.a.k.h));
    }
}
