/*
 * Room's concrete database for AppDatabase: it creates and checks the conversion_details and
 * setting_info tables, and it builds the DAO on demand. createOpenHelper wires a version-1
 * delegate into a RoomOpenHelper, and Room calls back into it to create tables, validate the
 * schema after opening or migrating, and record the open database. createInvalidationTracker tells
 * Room which tables to watch for changes, and mediaDao lazily builds one shared HistoryDao_Impl
 * bound to this database. The two tables, their column lists and the master-table hash have to
 * stay consistent across createAllTables, onValidateSchema and the invalidation tracker.
 */
package com.md.hashgenerator.database;

import android.content.Context;

import dao.HistoryDao_Impl;
import dao.MediaDao;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.ValidationResult;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

public final class AppDatabase_Impl extends AppDatabase {
  public volatile MediaDao _mediaDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 1 passed to Delegate is the schema version; the first hash string passed after the
    // delegate is the same one createAllTables writes into room_master_table, so changing either
    // alone makes them disagree.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        ((FrameworkSQLiteDatabase) _db).delegate.execSQL("CREATE TABLE IF NOT EXISTS `conversion_details` (`conversionID` TEXT NOT NULL, `file_name` TEXT, `file_size` TEXT, `absolute_path` TEXT, `thumb_str` TEXT, `operation_type` TEXT, `time_added` INTEGER NOT NULL, `media_type` INTEGER NOT NULL, PRIMARY KEY(`conversionID`))");
        ((FrameworkSQLiteDatabase) _db).delegate.execSQL("CREATE TABLE IF NOT EXISTS `setting_info` (`sID` INTEGER NOT NULL, `language_id` INTEGER NOT NULL, `use_default` INTEGER NOT NULL, PRIMARY KEY(`sID`))");
        ((FrameworkSQLiteDatabase) _db).delegate.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        ((FrameworkSQLiteDatabase) _db).delegate.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '77a1317b9b5d820ccd20ed5fd6eaa10a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        ((FrameworkSQLiteDatabase) _db).delegate.execSQL("DROP TABLE IF EXISTS `conversion_details`");
        ((FrameworkSQLiteDatabase) _db).delegate.execSQL("DROP TABLE IF EXISTS `setting_info`");
        // Registered callbacks are only checked for null here and in onCreate; onOpen is the only
        // hook that actually calls them.
        if (AppDatabase_Impl.this.callbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.callbacks.get(_i));
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (AppDatabase_Impl.this.callbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.callbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(AppDatabase_Impl.this.callbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker is set up, and both happen
        // before callbacks run, so callbacks see a ready database.
        AppDatabase_Impl.this.database = _db;
        AppDatabase_Impl.this.initInvalidationTracker(_db);
        if (AppDatabase_Impl.this.callbacks != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.callbacks.size(); _i < _size; _i++) {
            AppDatabase_Impl.this.callbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // After a migration, leftover sync triggers are dropped.
        DBUtil.dropSyncTriggers(_db);
      }

      @Override
      public ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each TableColumn lists name, SQL type, not-null flag, primary-key position, default
        // value and creation source; conversionID is NOT NULL with position 1, so it is the sole
        // key, while time_added is NOT NULL with position 0, so it is not part of the key.
        final HashMap<String, TableInfo.TableColumn> _columnsConversionDetails = new HashMap<String, TableInfo.TableColumn>(8);
        _columnsConversionDetails.put("conversionID", new TableInfo.TableColumn("conversionID", "TEXT", true, 1, null, 1));
        _columnsConversionDetails.put("file_name", new TableInfo.TableColumn("file_name", "TEXT", false, 0, null, 1));
        _columnsConversionDetails.put("file_size", new TableInfo.TableColumn("file_size", "TEXT", false, 0, null, 1));
        _columnsConversionDetails.put("absolute_path", new TableInfo.TableColumn("absolute_path", "TEXT", false, 0, null, 1));
        _columnsConversionDetails.put("thumb_str", new TableInfo.TableColumn("thumb_str", "TEXT", false, 0, null, 1));
        _columnsConversionDetails.put("operation_type", new TableInfo.TableColumn("operation_type", "TEXT", false, 0, null, 1));
        _columnsConversionDetails.put("time_added", new TableInfo.TableColumn("time_added", "INTEGER", true, 0, null, 1));
        _columnsConversionDetails.put("media_type", new TableInfo.TableColumn("media_type", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.TableForeignKey> _foreignKeysConversionDetails = new HashSet<TableInfo.TableForeignKey>(0);
        final HashSet<TableInfo.TableIndex> _indicesConversionDetails = new HashSet<TableInfo.TableIndex>(0);
        final TableInfo _infoConversionDetails = new TableInfo("conversion_details", _columnsConversionDetails, _foreignKeysConversionDetails, _indicesConversionDetails);
        // The expected description is compared with the one read from the live database; a
        // mismatch in any column, key or index fails validation.
        final TableInfo _existingConversionDetails = TableInfo.read(_db, "conversion_details");
        // Validation stops at the first table that differs, so a bad conversion_details hides any
        // problem in setting_info; the message carries both the expected and the found layouts.
        if (! _infoConversionDetails.equals(_existingConversionDetails)) {
          return new ValidationResult(false, "conversion_details(com.md.hashgenerator.database.MediaInfo).\n"
                  + " Expected:\n" + _infoConversionDetails + "\n"
                  + " Found:\n" + _existingConversionDetails);
        }
        final HashMap<String, TableInfo.TableColumn> _columnsSettingInfo = new HashMap<String, TableInfo.TableColumn>(3);
        _columnsSettingInfo.put("sID", new TableInfo.TableColumn("sID", "INTEGER", true, 1, null, 1));
        _columnsSettingInfo.put("language_id", new TableInfo.TableColumn("language_id", "INTEGER", true, 0, null, 1));
        _columnsSettingInfo.put("use_default", new TableInfo.TableColumn("use_default", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.TableForeignKey> _foreignKeysSettingInfo = new HashSet<TableInfo.TableForeignKey>(0);
        final HashSet<TableInfo.TableIndex> _indicesSettingInfo = new HashSet<TableInfo.TableIndex>(0);
        final TableInfo _infoSettingInfo = new TableInfo("setting_info", _columnsSettingInfo, _foreignKeysSettingInfo, _indicesSettingInfo);
        final TableInfo _existingSettingInfo = TableInfo.read(_db, "setting_info");
        if (! _infoSettingInfo.equals(_existingSettingInfo)) {
          return new ValidationResult(false, "setting_info(com.md.hashgenerator.database.SettingInfo).\n"
                  + " Expected:\n" + _infoSettingInfo + "\n"
                  + " Found:\n" + _existingSettingInfo);
        }
        // Success is reported only after both tables match.
        return new ValidationResult(true, null);
      }
    }, "77a1317b9b5d820ccd20ed5fd6eaa10a", "eb2705a242ca33ea801dce2966fb1264");
    final Context _context = configuration.context;
    final String _name = configuration.name;
    // A missing context is rejected before the helper factory is called; the name may be null.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openCallback, false);
    return configuration.openHelperFactory.create(_sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are declared, so only the two named tables are tracked; a table
    // added to createAllTables also has to be listed here, or its changes are not observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "conversion_details","setting_info");
  }

  @Override
  public MediaDao mediaDao() {
    // Double-checked locking: the volatile read avoids locking once the DAO exists, and the second
    // check inside the lock makes sure racing threads create only one instance per database
    // object.
    if (_mediaDao != null) {
      return _mediaDao;
    } else {
      synchronized(this) {
        if(_mediaDao == null) {
          _mediaDao = new HistoryDao_Impl(this);
        }
        return _mediaDao;
      }
    }
  }
}
