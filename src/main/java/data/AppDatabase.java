/*
 * Keeps one shared Room database per application context, built and opened eagerly over
 * hash_history.db, and forwards insert and delete to its MediaDao. getDatabase uses double-checked
 * locking on a volatile field, and a different application context replaces the held instance with
 * a fresh one.
 */
package data;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import com.md.hashgenerator.database.AppDatabase_Impl;

import java.util.List;

/**
 * The app's history database, one per process (per Application), in the file hash_history.db.
 */
public class AppDatabase {
    /**
     * volatile, so a thread that reads it outside the lock sees a fully built instance.
     */
    private static volatile AppDatabase instance;

    public final com.md.hashgenerator.database.AppDatabase roomDatabase;
    private final Context appContext;

    private AppDatabase(Context appContext) {
        this.appContext = appContext;
        this.roomDatabase = build(appContext, "hash_history.db", null);
    }

    public static AppDatabase getDatabase(Context context) {
        Context appContext = context.getApplicationContext();
        AppDatabase current = instance;
        // The application context is compared rather than the caller's, so every activity and
        // fragment of one process gets the same instance.
        if (current == null || current.appContext != appContext) {
            synchronized (AppDatabase.class) {
                // Read again under the lock so that two threads racing past the first check build
                // only one instance.
                current = instance;
                if (current == null || current.appContext != appContext) {
                    current = new AppDatabase(appContext);
                    instance = current;
                }
            }
        }
        return current;
    }

    /**
     * Builds the schema over the named file and opens it now, so a file that fails its identity
     * or schema check throws here.
     */
    static com.md.hashgenerator.database.AppDatabase build(Context context, String name, List<RoomDatabase.Callback> callbacks) {
        AppDatabase_Impl db = new AppDatabase_Impl();
        db.init(new DatabaseConfiguration(context, name, new FrameworkSQLiteOpenHelperFactory(), callbacks));
        db.openHelper.getWritableDatabase();
        return db;
    }

    public void insert(HistoryItem item) {
        roomDatabase.mediaDao().insert(item);
    }

    public void delete(HistoryItem item) {
        roomDatabase.mediaDao().delete(item);
    }
}
