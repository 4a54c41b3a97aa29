// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.a.a.a;

public class a {
    /** The bytes XORed with the key's bytes (the key repeated); a null or empty key leaves them as they are. */
    public static byte[] b(byte[] data, String key) {
        byte[] out = data.clone();
        if (key == null || key.isEmpty()) return out;
        byte[] k = key.getBytes();
        for (int i = 0; i < out.length; i++) out[i] ^= k[i % k.length];
        return out;
    }
}
