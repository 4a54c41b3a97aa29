// Stand-in for the Getui push SDK, not the SDK: the extras of the broadcast that carries the client id.
package com.igexin.sdk;

public class PushConsts {
    public static final String CMD_ACTION = "action";
    public static final int GET_CLIENTID = 10002;
}
