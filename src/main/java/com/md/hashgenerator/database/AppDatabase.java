/*
 * Room database contract whose implementation supplies the MediaDao accessor.
 */
package com.md.hashgenerator.database;

import dao.MediaDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract MediaDao mediaDao();
}
