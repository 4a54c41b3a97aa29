// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.getuiext.data.a;

/** A promotion data item. */
public class d {
    /** Its content url. */
    public String h;
}
