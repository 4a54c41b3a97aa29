/*
 * Sends a batch of values from k through the static a.a helper, one call per key, each carrying
 * the stored service and the inherited c. The calls run in a fixed order: 4 through 15, then 3, 17
 * to 19, 21, 22 and 23. Keys 1, 2, 16 and 20 are sent by the separate single-purpose tasks in this
 * package.
 */
package com.igexin.push.a;

/**
 * Passes every k value under keys 3 to 23, except 16 and 20.
 */
public class SendAllConfigTask extends com.igexin.push.c.d {
    public SendAllConfigTask(com.igexin.push.a.a service) {
        this.service = service;
    }

    final com.igexin.push.a.a service;

    @Override
    public void a() {
        // Every call except keys 21 and 22 turns its value into text with String.valueOf first.
        com.igexin.push.a.a.a(service, c,4,String.valueOf(com.igexin.push.a.k.j));
        com.igexin.push.a.a.a(service, c,5,String.valueOf(com.igexin.push.a.k.k));
        com.igexin.push.a.a.a(service, c,6,String.valueOf(com.igexin.push.a.k.l));
        com.igexin.push.a.a.a(service, c,7,String.valueOf(com.igexin.push.a.k.m_2));
        com.igexin.push.a.a.a(service, c,8,String.valueOf(com.igexin.push.a.k.n));
        com.igexin.push.a.a.a(service, c,9,String.valueOf(com.igexin.push.a.k.o));
        com.igexin.push.a.a.a(service, c,10,String.valueOf(com.igexin.push.a.k.r));
        com.igexin.push.a.a.a(service, c,11,String.valueOf(com.igexin.push.a.k.s));
        com.igexin.push.a.a.a(service, c,12,String.valueOf(com.igexin.push.a.k.t));
        com.igexin.push.a.a.a(service, c,13,String.valueOf(com.igexin.push.a.k.p));
        com.igexin.push.a.a.a(service, c,14,String.valueOf(com.igexin.push.a.k.q));
        com.igexin.push.a.a.a(service, c,15,String.valueOf(com.igexin.push.a.k.h));
        // Key 3 is sent out of numeric order, after key 15.
        com.igexin.push.a.a.a(service, c,3,String.valueOf(com.igexin.push.a.k.g));
        // Key 16 is skipped between 15 and 17.
        com.igexin.push.a.a.a(service, c,17,String.valueOf(com.igexin.push.a.k.u));
        com.igexin.push.a.a.a(service, c,18,String.valueOf(com.igexin.push.a.k.v));
        com.igexin.push.a.a.a(service, c,19,String.valueOf(com.igexin.push.a.k.w));
        // Keys 21 and 22 pass bytes from a.a.a.a.b with g.D instead of a String. k.y and k.z must
        // be non-null, or getBytes throws.
        com.igexin.push.a.a.a(service, c,21, com.igexin.a.a.a.a.b(com.igexin.push.a.k.y.getBytes(), com.igexin.push.core.g.D));
        com.igexin.push.a.a.a(service, c,22,com.igexin.a.a.a.a.b(com.igexin.push.a.k.z.getBytes(), com.igexin.push.core.g.D));
        // Key 23 comes last, after the two byte-valued keys.
        com.igexin.push.a.a.a(service, c,23,String.valueOf(com.igexin.push.a.k.A));
    }
}
