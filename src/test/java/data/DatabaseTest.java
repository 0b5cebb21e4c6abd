/*
 * Robolectric tests for the app's Room database. data.AppDatabase.build opens a named file at
 * once; on first open it creates both tables and Room's identity record, and on later opens it
 * checks them. getDatabase hands out one shared instance, whose insert and delete back the History
 * list. raw unwraps the Room handle to the framework SQLiteDatabase so tests can run plain SQL and
 * close the file under Room.
 */
package data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import com.md.hashgenerator.database.AppDatabase_Impl;

import dao.HistoryDao_Impl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private static SQLiteDatabase raw(com.md.hashgenerator.database.AppDatabase db) {
        // The cast holds only while Room uses the framework SQLite open helper.
        return ((FrameworkSQLiteDatabase) db.database).delegate;
    }

    @Test
    public void createsOnFirstOpenChecksOnReopenAndRejectsOtherIdentity() {
        // A one-element array lets the anonymous callback count opens.
        int[] opens = {0};
        List<RoomDatabase.Callback> callbacks = List.of(new RoomDatabase.Callback() {
            @Override
            public void onOpen(SupportSQLiteDatabase db) {
                opens[0]++;
            }
        });
        com.md.hashgenerator.database.AppDatabase first = AppDatabase.build(app, "t.db", callbacks);
        assertTrue(first instanceof AppDatabase_Impl);
        // Build opens the file eagerly: onOpen has run once before any query.
        assertEquals(1, opens[0]);
        assertEquals(List.of("conversion_details", "setting_info"), first.invalidationTracker.tableNames);
        // Two entity tables plus Room's bookkeeping table.
        assertEquals(3, DatabaseUtils.longForQuery(raw(first), "SELECT count(*) FROM sqlite_master WHERE type = 'table'"
                + " AND name IN ('conversion_details', 'setting_info', 'room_master_table')", null));
        // This is the identity hash Room wrote on creation, kept in its fixed row id 42. It
        // changes with the schema, so this expected value must follow any entity change.
        assertEquals("77a1317b9b5d820ccd20ed5fd6eaa10a",
                DatabaseUtils.stringForQuery(raw(first), "SELECT identity_hash FROM room_master_table WHERE id = 42", null));

        // Closing the file lets the next build reopen it from disk; that second open passes the
        // check and runs onOpen again.
        raw(first).close();
        com.md.hashgenerator.database.AppDatabase second = AppDatabase.build(app, "t.db", callbacks);
        assertEquals(2, opens[0]);

        raw(second).execSQL("UPDATE room_master_table SET identity_hash = ?", new Object[] {"0123abcd"});
        raw(second).close();
        // With a foreign hash, build throws with the found hash in its message. onOpen never runs,
        // so the count stays at 2.
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> AppDatabase.build(app, "t.db", callbacks));
        assertTrue(e.getMessage(), e.getMessage().contains("0123abcd"));
        assertEquals(2, opens[0]);
    }

    @Test
    public void fileLackingAColumnFailsSchemaValidation() {
        File file = app.getDatabasePath("old.db");
        file.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(file, null);
        // Made by hand without media_type and without Room's bookkeeping table.
        old.execSQL("CREATE TABLE conversion_details (conversionID TEXT NOT NULL PRIMARY KEY, file_name TEXT, file_size TEXT,"
                + " absolute_path TEXT, thumb_str TEXT, operation_type TEXT, time_added INTEGER NOT NULL)");
        old.close();

        IllegalStateException e = assertThrows(IllegalStateException.class, () -> AppDatabase.build(app, "old.db", null));
        String message = e.getMessage();
        assertTrue(message, message.contains("conversion_details") && message.contains("Expected:"));
        // The message gives the expected schema before "Found:", so media_type must appear only in
        // that first part.
        assertTrue(message, message.substring(0, message.indexOf("Found:")).contains("media_type"));
        assertFalse(message, message.substring(message.indexOf("Found:")).contains("media_type"));
    }

    @Test
    public void oneInstanceInsertsServesNewestFirstAndDeletes() throws Exception {
        AppDatabase db = AppDatabase.getDatabase(app);
        assertSame(db, AppDatabase.getDatabase(app));
        // Inserted out of time order; the read sorts by time_added, giving b (300), c (200), a
        // (100).
        db.insert(item("a", 100));
        db.insert(item("b", 300));
        db.insert(item("c", 200));
        assertEquals(List.of("b=b's", "c=c's", "a=a's"), readAsHistoryFragmentDoes(db));

        // The item passed has time 0 yet still removes b, so deletion matches on the id.
        db.delete(item("b", 0));
        assertEquals(List.of("c=c's", "a=a's"), readAsHistoryFragmentDoes(db));
    }

    private static HistoryItem item(String id, long timeAdded) {
        HistoryItem item = new HistoryItem();
        item.id = id;
        item.fileName = id + "'s";
        item.thumbStr = "MD5 checksum: 00";
        item.timeAdded = timeAdded;
        item.mediaType = 1;
        return item;
    }

    // HistoryFragment's LoadHistoryTask steps, off the main thread as its AsyncTask runs them.
    private static List<String> readAsHistoryFragmentDoes(AppDatabase db) throws Exception {
        // Room's assertNotMainThread throws on the main thread unless main-thread queries are
        // allowed, so these steps run on a worker thread. get rethrows any failure there as
        // ExecutionException, which fails the test.
        ExecutorService background = Executors.newSingleThreadExecutor();
        try {
            return background.submit(() -> {
                HistoryDao_Impl dao = (HistoryDao_Impl) db.roomDatabase.mediaDao();
                RoomSQLiteQuery query = RoomSQLiteQuery.acquire("select * from conversion_details order by time_added desc", 0);
                dao.db.assertNotMainThread();
                Cursor cursor = DBUtil.query(dao.db, query, false, null);
                List<String> rows = new ArrayList<>();
                try {
                    int id = CursorUtil.getColumnIndexOrThrow(cursor, "conversionID");
                    int fileName = CursorUtil.getColumnIndexOrThrow(cursor, "file_name");
                    while (cursor.moveToNext()) {
                        rows.add(cursor.getString(id) + "=" + cursor.getString(fileName));
                    }
                } finally {
                    cursor.close();
                    query.release();
                }
                return rows;
            }).get();
        } finally {
            background.shutdown();
        }
    }
}
