package com.md.hashgenerator.database;

import dao.MediaDao;

import persistence.RoomDatabase;

/**
 * Subclasses supply the DAO; AppDatabase_Impl builds it lazily.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract MediaDao mediaDao();
}
