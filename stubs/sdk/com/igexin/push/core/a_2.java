// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.core;

/** Message codes of the push core. */
public class a_2 {
    public static final int d = 4;
}
