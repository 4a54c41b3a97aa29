// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.getuiext.util;

import java.io.InputStream;

import org.apache.http.MethodNotSupportedException;

/** Fetches nothing: every answer is null. */
public class c {
    public static String a(String url, int tries) {
        return null;
    }

    public static InputStream a(String method, String url, Object body) throws MethodNotSupportedException {
        return null;
    }
}
