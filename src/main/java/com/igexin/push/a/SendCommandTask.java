/*
 * Uses the three-argument a.a overload, with no value, unlike the other tasks that also send key
 * 20.
 */
package com.igexin.push.a;

public class SendCommandTask extends com.igexin.push.c.d {
    public SendCommandTask(com.igexin.push.a.a service) {
        this.service = service;
    }

    final com.igexin.push.a.a service;

    @Override
    public void a() {
        // Passes key 20 with no value.
        com.igexin.push.a.a.a(service, c,20);
    }
}
