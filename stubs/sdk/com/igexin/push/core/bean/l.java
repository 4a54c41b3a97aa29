// Stand-in for the Getui push SDK, not the SDK: it starts no push service and sends nothing.
package com.igexin.push.core.bean;

public class l {
    public Long c() {
        return null;
    }
}
