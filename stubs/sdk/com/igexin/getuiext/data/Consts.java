// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.getuiext.data;

public class Consts {
    public static final int DEFAULT_RETRY_TIMES = 3;
}
