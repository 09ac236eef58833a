/*
 * Sets event_state to 1 on the offline_buffered_pings rows whose gws_query_id matches the stored
 * id, then passes the database and the stored x30 to p11.d.
 */
package com.google.android.gms.internal.ads;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

public final class l11 implements Runnable {
    public final SQLiteDatabase o;
    public final String p;
    public final x30 q;

    public l11(SQLiteDatabase database, x30 adCallback, String databaseId) {
        this.o = database;
        this.p = databaseId;
        this.q = adCallback;
    }

    @Override
    public final void run() {
        ContentValues contentValues = new ContentValues();
        contentValues.put("event_state", Integer.valueOf(1));
        String[] whereArgs = new String[]{this.p};

        SQLiteDatabase database = this.o;
        // The id is bound as a query argument. Zero matching rows still goes on to p11.d.
        database.update("offline_buffered_pings", contentValues, "gws_query_id = ?", whereArgs);
        p11.d(database, this.q);
    }
}
