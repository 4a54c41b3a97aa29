package com.igexin.push.core.b;

public class CacheClearTask extends com.igexin.push.c.d {
    public CacheClearTask(com.igexin.push.core.b.e db) {
        this.db = db;
    }

    final com.igexin.push.core.b.e db;

    @Override
    public void a() {
        // A null where clause deletes every row of "ca".
        c.delete("ca", null, null);
    }
}
