// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.getuiext.service;

import android.content.Context;

import com.igexin.getuiext.data.a.d;

public class a {
    /** Reports an event of a data item to the push service, which the stand-in does not have. */
    public static void a(Context context, d item, int event) {
    }
}
