// Stand-in for Room (RoomOpenHelper): creates the schema on first open, checks identity hash and schema on every open.
package androidx.room;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class RoomOpenHelper extends SupportSQLiteOpenHelper.Callback {
    private final Delegate callback;
    private final String identityHash;
    private final String legacyHash;

    /** configuration would supply migrations; this schema has one version and none. */
    public RoomOpenHelper(DatabaseConfiguration configuration, Delegate callback,
            String identityHash, String legacyHash) {
        super(callback.version);
        this.callback = callback;
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // Room also writes room_master_table here; this stub leaves that to onOpen, which finds no
        // such table and adopts the new file.
        callback.createAllTables(db);
        callback.onCreate(db);
    }

    @Override
    public void onUpgrade(SupportSQLiteDatabase db, int oldVersion, int newVersion) {
        // Always throws; Room first applies the configuration's migrations and, if allowed, falls
        // back to dropping all tables.
        throw new IllegalStateException("No migration from database version " + oldVersion + " to " + newVersion + ".");
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        String found = storedIdentityHash(db);
        if (found != null && !found.equals(identityHash) && !found.equals(legacyHash)) {
            throw new IllegalStateException("Database schema identity mismatch: expected " + identityHash
                    + ", found " + found + ". The schema changed without a new version number.");
        }
        // Validation runs on every open here; Room validates only when the file has no
        // room_master_table.
        ValidationResult result = callback.onValidateSchema(db);
        if (!result.isValid) {
            throw new IllegalStateException("Database file has an invalid schema: " + result.expectedFoundMsg);
        }
        if (found == null) {
            // A file made before room_master_table existed: it validated, so adopt it.
            callback.onPostMigrate(db);
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, ?)", new Object[] {identityHash});
        }
        callback.onOpen(db);
    }

    /** The hash stored in room_master_table, or null when the file has no such table. */
    private static String storedIdentityHash(SupportSQLiteDatabase db) {
        try (Cursor c = db.query("SELECT name FROM sqlite_master WHERE type = 'table' AND name = 'room_master_table'")) {
            if (!c.moveToFirst()) {
                return null;
            }
        }
        try (Cursor c = db.query("SELECT identity_hash FROM room_master_table WHERE id = 42 LIMIT 1")) {
            return c.moveToFirst() ? c.getString(0) : "";
        }
    }

    public abstract static class Delegate {
        public final int version;

        public Delegate(int version) {
            this.version = version;
        }

        public abstract void createAllTables(SupportSQLiteDatabase db);

        public abstract void dropAllTables(SupportSQLiteDatabase db);

        public abstract void onCreate(SupportSQLiteDatabase db);

        public abstract void onOpen(SupportSQLiteDatabase db);

        public abstract void onPreMigrate(SupportSQLiteDatabase db);

        public abstract void onPostMigrate(SupportSQLiteDatabase db);

        public abstract ValidationResult onValidateSchema(SupportSQLiteDatabase db);
    }

    public static class ValidationResult {
        public final boolean isValid;
        public final String expectedFoundMsg;

        public ValidationResult(boolean isValid, String expectedFoundMsg) {
            this.isValid = isValid;
            this.expectedFoundMsg = expectedFoundMsg;
        }
    }
}
