// Stand-in for Room (SupportSQLiteDatabase): the database as Room's code sees it.
package androidx.sqlite.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomSQLiteQuery;

public interface SupportSQLiteDatabase {
    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    Cursor query(String sql);

    Cursor query(RoomSQLiteQuery query, CancellationSignal signal);
}
