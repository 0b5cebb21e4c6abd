/*
 * Writes history rows through the Room database's writable SQLite handle. Insert upserts the eight
 * stored columns of a HistoryItem, and delete removes the row whose conversionID equals the item's
 * id; dateText is never written.
 */
package dao;

import androidx.room.RoomDatabase;

import data.HistoryItem;

/**
 * MediaDao over conversion_details, the values bound as parameters.
 */
public final class HistoryDao_Impl implements MediaDao {
    public final RoomDatabase db;

    public HistoryDao_Impl(RoomDatabase db) {
        this.db = db;
    }

    // An item with an id already stored replaces that row.
    @Override
    public void insert(HistoryItem item) {
        // The values bind to the placeholders in column-list order, so a new column must be added
        // to both lists at the same position.
        db.openHelper.getWritableDatabase().execSQL("INSERT OR REPLACE INTO `conversion_details` (`conversionID`,`file_name`,"
                + "`file_size`,`absolute_path`,`thumb_str`,`operation_type`,`time_added`,`media_type`) VALUES (?,?,?,?,?,?,?,?)",
                new Object[] {item.id, item.fileName, item.fileSize, item.absolutePath, item.thumbStr, item.operationType,
                        item.timeAdded, item.mediaType});
    }

    @Override
    public void delete(HistoryItem item) {
        // Only item.id is read, so the item's other fields need not match the stored row.
        db.openHelper.getWritableDatabase().execSQL("DELETE FROM `conversion_details` WHERE `conversionID` = ?",
                new Object[] {item.id});
    }
}
