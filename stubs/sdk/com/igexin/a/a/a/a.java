// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.a.a.a;

public class a {
    /** The data as it is: the stand-in encrypts nothing. */
    public static byte[] b(byte[] data, String key) {
        return data;
    }
}
