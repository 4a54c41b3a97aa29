/*
 * Deletes the row of table "ral" whose id equals recordId. The ContentValues passed to the base
 * class are not used here.
 */
package com.igexin.push.core.c;

import android.content.ContentValues;

public class RecordDeleteTask extends com.igexin.push.c.d {
    public RecordDeleteTask(com.igexin.push.core.c.c db, ContentValues values,long recordId) {
        super(values);
        this.db = db;
        this.recordId = recordId;
    }

    final com.igexin.push.core.c.c db;
    final long recordId;

    @Override
    public void a() {
        // The id is passed as a bound argument rather than written into the where clause.
        c.delete("ral","id=?",new String[]{ String.valueOf(recordId) });
    }
}
