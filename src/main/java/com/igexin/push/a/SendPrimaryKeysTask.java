/*
 * Sends two values as text through the static a.a helper, key 1 before key 2, each with the stored
 * service and the inherited c.
 */
package com.igexin.push.a;

/**
 * Passes values k.e and k.f under keys 1 and 2.
 */
public class SendPrimaryKeysTask extends com.igexin.push.c.d {
    public SendPrimaryKeysTask(com.igexin.push.a.a service) {
        this.service = service;
    }

    final com.igexin.push.a.a service;

    @Override
    public void a() {
        com.igexin.push.a.a.a(service, c,1,String.valueOf(com.igexin.push.a.k.e));
        com.igexin.push.a.a.a(service, c,2,String.valueOf(com.igexin.push.a.k.f));
    }
}
