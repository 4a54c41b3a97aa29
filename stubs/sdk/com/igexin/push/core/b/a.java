// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.core.b;

import com.igexin.sdk.aidl.ICACallback;

/** What is held for one bound package: nothing in the stand-in. */
public class a {
    public void a(ICACallback callback) {
    }
}
