// Stand-in for Room (FrameworkSQLiteOpenHelperFactory): SupportSQLiteOpenHelpers over android.database.sqlite.SQLiteOpenHelper.
package androidx.sqlite.db.framework;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class FrameworkSQLiteOpenHelperFactory implements SupportSQLiteOpenHelper.Factory {
    @Override
    public SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        return new Helper(configuration);
    }

    static final class Helper implements SupportSQLiteOpenHelper {
        private final SQLiteOpenHelper framework;
        private FrameworkSQLiteDatabase wrapper;

        Helper(final Configuration configuration) {
            final Callback callback = configuration.callback;
            String name = configuration.name;
            if (name != null && configuration.useNoBackupDirectory) {
                name = new File(configuration.context.getNoBackupFilesDir(), name).getAbsolutePath();
            }
            // This stub gives the framework helper no error handler, so corruption gets Android's
            // default handling, while androidx passes one that reports corruption to the Callback.
            framework = new SQLiteOpenHelper(configuration.context, name, null, callback.version) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                    callback.onCreate(wrap(db));
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                    callback.onUpgrade(wrap(db), oldVersion, newVersion);
                }

                @Override
                public void onOpen(SQLiteDatabase db) {
                    callback.onOpen(wrap(db));
                }
            };
        }

        /** One wrapper per open SQLiteDatabase, so callbacks and callers see the same object. */
        private synchronized FrameworkSQLiteDatabase wrap(SQLiteDatabase db) {
            if (wrapper == null || wrapper.delegate != db) {
                wrapper = new FrameworkSQLiteDatabase(db);
            }
            return wrapper;
        }

        @Override
        public SupportSQLiteDatabase getWritableDatabase() {
            return wrap(framework.getWritableDatabase());
        }
    }
}
