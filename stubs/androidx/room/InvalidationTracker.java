// Stand-in for Room (InvalidationTracker): knows the tables a database tracks and the database it was started on.
package androidx.room;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class InvalidationTracker {
    /** Tracked table names, lower case, each replaced by its shadow table where one is mapped. */
    public final List<String> tableNames;
    public volatile SupportSQLiteDatabase database;

    /** There are no views to expand here; owner is the database being tracked. */
    public InvalidationTracker(RoomDatabase owner, Map<String, String> shadowTablesMap,
            Map<String, Set<String>> viewTables, String... tableNames) {
        String[] names = new String[tableNames.length];
        for (int i = 0; i < names.length; i++) {
            names[i] = shadowTablesMap.getOrDefault(tableNames[i], tableNames[i]).toLowerCase(Locale.US);
        }
        this.tableNames = Arrays.asList(names);
    }

    /** Called once the database is open; observers (none in this app) would be attached from here. */
    public void init(SupportSQLiteDatabase db) {
        database = db;
    }
}
