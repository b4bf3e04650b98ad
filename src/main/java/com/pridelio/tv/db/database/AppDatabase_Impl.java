/*
 * Implements AppDatabase on Room's runtime. It supplies the open helper that creates, drops and
 * checks the t_video and t_record schema, the invalidation tracker for those two tables, a way to
 * empty both tables, and lazily built DAO singletons. On open, Room calls createAllTables for a
 * new file, or dropAllTables followed by createAllTables for a destructive migration, or
 * validateMigration after a migration, and then onOpen. The identity hash stored in
 * room_master_table is what Room compares on later opens to detect a schema change.
 */
package com.pridelio.tv.db.database;

import android.arch.persistence.db.SupportSQLiteDatabase;
import android.arch.persistence.db.SupportSQLiteOpenHelper;
import android.arch.persistence.room.DatabaseConfiguration;
import android.arch.persistence.room.InvalidationTracker;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomOpenHelper;
import android.arch.persistence.room.util.TableInfo;

import com.pridelio.tv.db.dao.RecordDao;
import com.pridelio.tv.db.dao.RecordDao_Impl;
import com.pridelio.tv.db.dao.VideoDao;
import com.pridelio.tv.db.dao.VideoDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

@SuppressWarnings("unchecked")
public class AppDatabase_Impl extends AppDatabase {
    /**
     * volatile so the unsynchronized first check in the getter sees a fully built DAO published by
     * another thread.
     */
    private volatile VideoDao _videoDao;

    private volatile RecordDao _recordDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Delegate version 2 must match the @Database version; the two hash strings are the schema
        // identity and the legacy identity that Room compares with the stored one.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // id is TEXT NOT NULL and the key; the NOT NULL integer columns match the
                // primitive fields that the DAO binds with bindLong.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_video` (`id` TEXT NOT NULL, `courseId` TEXT, `videoImg` TEXT, `videoName` TEXT, `videoDuration` INTEGER NOT NULL, `videoType` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE  INDEX `index_t_video_courseId` ON `t_video` (`courseId`)");
                // t_record's id is AUTOINCREMENT, so SQLite assigns ids and never reuses one from
                // a deleted row.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `t_record` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `videoId` TEXT, `recordType` INTEGER NOT NULL, `duration` INTEGER NOT NULL, `record` INTEGER NOT NULL, `state` INTEGER NOT NULL, `url` TEXT, `courseId` TEXT, `courseName` TEXT, `videoName` TEXT, `videourl` TEXT, `type` INTEGER NOT NULL)");
                _db.execSQL("CREATE  INDEX `index_t_record_courseId` ON `t_record` (`courseId`)");
                _db.execSQL("CREATE  INDEX `index_t_record_videoId` ON `t_record` (`videoId`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Row 42 holds the identity hash; a different stored hash on a later open tells
                // Room the schema changed.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"b0e671524921e69c95f855a38e225d69\")");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Used when the schema is recreated destructively, for example from version 1;
                // data in both tables is lost.
                _db.execSQL("DROP TABLE IF EXISTS `t_video`");
                _db.execSQL("DROP TABLE IF EXISTS `t_record`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // mCallbacks holds callbacks registered on the builder and is null when none were
                // added.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the tracker initialised before the user callbacks run, so a
                // callback that queries sees a ready database.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            protected void validateMigration(SupportSQLiteDatabase _db) {
                final HashMap<String, TableInfo.Column> _columnsTVideo = new HashMap<String, TableInfo.Column>(6);
                // Column arguments are name, declared type, NOT NULL flag and position in the
                // primary key: 1 for the key column, 0 otherwise.
                _columnsTVideo.put("id", new TableInfo.Column("id", "TEXT", true, 1));
                _columnsTVideo.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0));
                _columnsTVideo.put("videoImg", new TableInfo.Column("videoImg", "TEXT", false, 0));
                _columnsTVideo.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0));
                _columnsTVideo.put("videoDuration", new TableInfo.Column("videoDuration", "INTEGER", true, 0));
                _columnsTVideo.put("videoType", new TableInfo.Column("videoType", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTVideo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTVideo = new HashSet<TableInfo.Index>(1);
                _indicesTVideo.add(new TableInfo.Index("index_t_video_courseId", false, Arrays.asList("courseId")));
                final TableInfo _infoTVideo = new TableInfo("t_video", _columnsTVideo, _foreignKeysTVideo, _indicesTVideo);
                // TableInfo.read inspects the live table; equals compares columns, foreign keys
                // and indices, so an extra, missing or retyped column fails the check.
                final TableInfo _existingTVideo = TableInfo.read(_db, "t_video");
                // A mismatch throws, which stops the app from running with a schema the DAOs would
                // misread.
                if (! _infoTVideo.equals(_existingTVideo)) {
                    throw new IllegalStateException("Migration didn't properly handle t_video(com.pridelio.tv.db.entity.VideoEntity).\n"
                            + " Expected:\n" + _infoTVideo + "\n"
                            + " Found:\n" + _existingTVideo);
                }
                final HashMap<String, TableInfo.Column> _columnsTRecord = new HashMap<String, TableInfo.Column>(12);
                _columnsTRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
                _columnsTRecord.put("videoId", new TableInfo.Column("videoId", "TEXT", false, 0));
                _columnsTRecord.put("recordType", new TableInfo.Column("recordType", "INTEGER", true, 0));
                _columnsTRecord.put("duration", new TableInfo.Column("duration", "INTEGER", true, 0));
                _columnsTRecord.put("record", new TableInfo.Column("record", "INTEGER", true, 0));
                _columnsTRecord.put("state", new TableInfo.Column("state", "INTEGER", true, 0));
                _columnsTRecord.put("url", new TableInfo.Column("url", "TEXT", false, 0));
                _columnsTRecord.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0));
                _columnsTRecord.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0));
                _columnsTRecord.put("videoName", new TableInfo.Column("videoName", "TEXT", false, 0));
                _columnsTRecord.put("videourl", new TableInfo.Column("videourl", "TEXT", false, 0));
                _columnsTRecord.put("type", new TableInfo.Column("type", "INTEGER", true, 0));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTRecord = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesTRecord = new HashSet<TableInfo.Index>(2);
                _indicesTRecord.add(new TableInfo.Index("index_t_record_courseId", false, Arrays.asList("courseId")));
                _indicesTRecord.add(new TableInfo.Index("index_t_record_videoId", false, Arrays.asList("videoId")));
                final TableInfo _infoTRecord = new TableInfo("t_record", _columnsTRecord, _foreignKeysTRecord, _indicesTRecord);
                final TableInfo _existingTRecord = TableInfo.read(_db, "t_record");
                if (! _infoTRecord.equals(_existingTRecord)) {
                    throw new IllegalStateException("Migration didn't properly handle t_record(com.pridelio.tv.db.entity.RecordEntity).\n"
                            + " Expected:\n" + _infoTRecord + "\n"
                            + " Found:\n" + _existingTRecord);
                }
            }
        }, "b0e671524921e69c95f855a38e225d69", "d1f4d982d37ae6aa8e705f27891392c2");
        // Uses the file name from the configuration; the configured factory chooses the SQLite
        // open-helper implementation.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // Names every table that observed queries depend on; writes to these tables notify those
        // observers.
        return new InvalidationTracker(this, "t_video", "t_record");
    }

    @Override
    public void clearAllTables() {
        // Throws on the main thread unless main-thread queries were allowed on the builder.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // Both deletes commit together or neither does.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `t_video`");
            _db.execSQL("DELETE FROM `t_record`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction
            // is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public VideoDao getVideoDao() {
        // Lock-free fast path once the DAO exists; the lock and second check ensure a single
        // VideoDao_Impl per database.
        if (_videoDao != null) {
            return _videoDao;
        } else {
            synchronized(this) {
                if(_videoDao == null) {
                    _videoDao = new VideoDao_Impl(this);
                }
                return _videoDao;
            }
        }
    }

    @Override
    public RecordDao getVideoRecordDao() {
        // Same lazy, single-instance pattern as getVideoDao, for the record DAO.
        if (_recordDao != null) {
            return _recordDao;
        } else {
            synchronized(this) {
                if(_recordDao == null) {
                    _recordDao = new RecordDao_Impl(this);
                }
                return _recordDao;
            }
        }
    }
}
