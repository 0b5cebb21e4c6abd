// Stand-in for Room (RoomDatabase): owns the open helper, the open database, its invalidation tracker and callbacks.
package androidx.room;

import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class RoomDatabase {
    /** Set by the schema's onOpen once the file is open and validated. */
    public volatile SupportSQLiteDatabase database;
    public List<Callback> callbacks;
    public SupportSQLiteOpenHelper openHelper;
    public InvalidationTracker invalidationTracker;

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);

    public abstract InvalidationTracker createInvalidationTracker();

    /** Wires the database up; the file itself opens on the first openHelper.getWritableDatabase(). */
    public void init(DatabaseConfiguration configuration) {
        callbacks = configuration.callbacks;
        invalidationTracker = createInvalidationTracker();
        openHelper = createOpenHelper(configuration);
    }

    public void initInvalidationTracker(SupportSQLiteDatabase db) {
        invalidationTracker.init(db);
    }

    /** Rejects database work on the main thread (reads belong on a background thread such as an AsyncTask's). */
    public void assertNotMainThread() {
        if (Looper.getMainLooper().isCurrentThread()) {
            throw new IllegalStateException("Cannot access the database on the main thread: it may block the UI.");
        }
    }

    public Cursor query(RoomSQLiteQuery query, CancellationSignal signal) {
        return openHelper.getWritableDatabase().query(query, signal);
    }

    public abstract static class Callback {
        public void onOpen(SupportSQLiteDatabase db) {
        }
    }
}
