// Stand-in for Room (SupportSQLiteDatabase): the database as Room's code sees it.
package sqlitedb;

import android.database.Cursor;
import android.os.CancellationSignal;

import e1.k_2;

public interface SupportSQLiteDatabase {
    void execSQL(String sql);

    void execSQL(String sql, Object[] bindArgs);

    Cursor query(String sql);

    Cursor query(k_2 query, CancellationSignal signal);
}
