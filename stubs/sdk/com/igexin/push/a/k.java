// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.a;

/** Config values (unset in the stand-in). */
public class k {
    public static long e, f, g, h, i, j, k, l, m_2, n, o, p, q, r, s, t, u, v, w, A;
    public static String x, y, z;
}
