// Stand-in for Room (DatabaseConfiguration): what a RoomDatabase is built from.
package androidx.room;

import android.content.Context;

import java.util.List;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Only four settings here; Room's also carries migrations and journal mode.
 */
public class DatabaseConfiguration {
    public final Context context;
    public final String name;
    public final SupportSQLiteOpenHelper.Factory openHelperFactory;
    public final List<RoomDatabase.Callback> callbacks;

    public DatabaseConfiguration(Context context, String name, SupportSQLiteOpenHelper.Factory openHelperFactory,
            List<RoomDatabase.Callback> callbacks) {
        this.context = context;
        this.name = name;
        this.openHelperFactory = openHelperFactory;
        this.callbacks = callbacks;
    }
}
