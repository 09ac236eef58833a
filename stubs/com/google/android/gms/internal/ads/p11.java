// Stand-in for the internal Google Mobile Ads sender of buffered offline pings. Nothing goes to the
// network here, so the marked pings stay in the table.
package com.google.android.gms.internal.ads;

import android.database.sqlite.SQLiteDatabase;

public final class p11 {
    public static void d(SQLiteDatabase database, x30 callback) {
    }
}
