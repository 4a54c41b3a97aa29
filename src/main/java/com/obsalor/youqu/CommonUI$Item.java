package com.obsalor.youqu;

/**
 * Base list row. A type 0 last row is what starts paging.
 */
public class CommonUI$Item {
    public int  type;
    public long id;

    public CommonUI$Item(int t) {
        type = t;
    }
}
