/*
 * Sends k.x under key 20 after two transforms: f.a().b maps it to a string, then its bytes and g.D
 * go through a.a.a.a.b.
 */
package com.igexin.push.a;

/**
 * Does nothing while k.x is null.
 */
public class SendEncryptedKeyTask extends com.igexin.push.c.d {
    public SendEncryptedKeyTask(com.igexin.push.a.a service) {
        this.service = service;
    }

    final com.igexin.push.a.a service;

    @Override
    public void a() {
        // Checked first, so f.a().b is never called with a null k.x.
        if(com.igexin.push.a.k.x != null) {
            byte[] data = com.igexin.a.a.a.a.b(com.igexin.push.core.a.f.a().b(com.igexin.push.a.k.x).getBytes(), com.igexin.push.core.g.D);
            // Sends bytes under key 20.
            com.igexin.push.a.a.a(service, c, 20, data);
        }
    }
}
