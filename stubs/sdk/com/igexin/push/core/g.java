// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.core;

/** Runtime values (unset in the stand-in). */
public class g {
    public static String B, D, J, N, O, P, Q, R, S, T, V, X, t;
}
