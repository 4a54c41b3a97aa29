// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.getuiext.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.apache.http.MethodNotSupportedException;

public class c {
    /** The body at url as UTF-8 text, trying up to tries times; null when every try fails. */
    public static String a(String url, int tries) {
        for (int i = 0; i < tries; i++) {
            try (InputStream in = a("GET", url, null)) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                return out.toString("UTF-8");
            } catch (Exception e) {
            }
        }
        return null;
    }

    /** Opens url with a GET (body null) or a POST of body's text; other methods are not supported. */
    public static InputStream a(String method, String url, Object body) throws MethodNotSupportedException, IOException {
        if (!"GET".equals(method) && !"POST".equals(method)) throw new MethodNotSupportedException(method);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setRequestMethod(method);
        if (body != null) {
            conn.setDoOutput(true);
            conn.getOutputStream().write(body.toString().getBytes("UTF-8"));
        }
        return conn.getInputStream();
    }
}
