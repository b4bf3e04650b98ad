/*
 * Declares the Room database over the video and record tables and holds two lazily created
 * singletons. getInstance builds a DbManager once, and that manager's constructor calls
 * createDataBase, which builds the Room database once. Only the context passed on the first call
 * is used; later calls return the existing objects whatever context they pass.
 */
package com.pridelio.tv.db.database;

import android.arch.persistence.room.Database;
import android.arch.persistence.room.Room;
import android.arch.persistence.room.RoomDatabase;
import android.content.Context;

import com.pridelio.tv.db.dao.RecordDao;
import com.pridelio.tv.db.dao.VideoDao;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.db.entity.VideoEntity;

/**
 * Raising the version without a matching migration makes Room fail on open, because the stored
 * schema no longer matches; a database from version 1 has none, so it is made anew.
 */
@Database(entities = {VideoEntity.class, RecordEntity.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;
    private static DbManager sDbManager;

    public abstract VideoDao getVideoDao();

    public abstract RecordDao getVideoRecordDao();

    // Double-checked on the class lock so that concurrent first callers create a single manager.
    public static DbManager getInstance(Context context) {
        if (sDbManager == null) {
            synchronized (AppDatabase.class) {
                if (sDbManager == null) {
                    sDbManager = new DbManager(context);
                }
            }
        }
        return sDbManager;
    }

    // Package-private, so outside this package the database is reached only through getInstance
    // and the DbManager it returns.
    static AppDatabase createDataBase(final Context context){

        if (instance == null) {
            synchronized (AppDatabase.class) {
                if (instance == null) {
                    // The file name is fixed, so every caller in the app opens the same database
                    // file.
                    instance = Room.databaseBuilder(context, AppDatabase.class, "liqiang_tv.db")
                            .allowMainThreadQueries() //不建议在主线程中查询数据库
                            .fallbackToDestructiveMigrationFrom(1)
                            .build();
                }
            }
        }
        return instance;
    }
}
