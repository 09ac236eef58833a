/*
 * Runs l11 against an in-memory database that holds pings for two query ids. It then checks, row
 * by row in insertion order, that only the rows of q1 have event_state changed from 0 to 1.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class l11Test {
    @Test
    public void marksOnlyTheRowsOfItsQueryId() {
        SQLiteDatabase db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE offline_buffered_pings (gws_query_id TEXT, event_state INTEGER)");
        db.execSQL("INSERT INTO offline_buffered_pings VALUES ('q1', 0), ('q1', 0), ('q2', 0)");

        new l11(db, new x30(), "q1").run();

        StringBuilder rows = new StringBuilder();
        try (Cursor c = db.rawQuery("SELECT gws_query_id, event_state FROM offline_buffered_pings ORDER BY rowid", null)) {
            while (c.moveToNext()) {
                rows.append(c.getString(0)).append('=').append(c.getInt(1)).append(' ');
            }
        }
        // Both q1 rows change and the q2 row keeps 0, so the update matches every row of the id,
        // not only the first.
        assertEquals("q1=1 q1=1 q2=0 ", rows.toString());
        db.close();
    }
}
