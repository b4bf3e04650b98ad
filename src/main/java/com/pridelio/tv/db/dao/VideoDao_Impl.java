/*
 * Persists VideoEntity rows in the t_video table through Room's SQLite wrapper. The constructor
 * prepares four write statements once: insert, delete by id, full-row update keyed by id, and
 * delete-all. Each write method runs its statement inside a transaction on the shared database, so
 * an exception thrown before setTransactionSuccessful rolls the change back. The read methods take
 * a pooled query for each call, bind the id if there is one, walk the cursor to build entities,
 * and in finally close the cursor and return the query to the pool.
 */
package com.pridelio.tv.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.pridelio.tv.db.entity.VideoEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public class VideoDao_Impl implements VideoDao {
    /**
     * Database handle shared by every adapter and query here; all transactions and cursors go
     * through it.
     */
    private final RoomDatabase __db;

    /**
     * One compiled statement serves both the single insert and the batch insert.
     */
    private final EntityInsertionAdapter __insertionAdapterOfVideoEntity;

    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfVideoEntity;

    private final EntityDeletionOrUpdateAdapter __updateAdapterOfVideoEntity;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public VideoDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        // Values are bound in the order of the column list, at positions 1 to 6: id, courseId,
        // videoImg, videoName, videoDuration, videoType.
        this.__insertionAdapterOfVideoEntity = new EntityInsertionAdapter<VideoEntity>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes an insert with an id that is already stored fail with a
                // constraint error instead of replacing the row, so duplicate inserts surface as
                // exceptions.
                return "INSERT OR ABORT INTO `t_video`(`id`,`courseId`,`videoImg`,`videoName`,`videoDuration`,`videoType`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
                // Null strings need bindNull; a null id breaks the NOT NULL primary key, so that
                // insert aborts.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getCourseId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCourseId());
                }
                if (value.getVideoImg() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVideoImg());
                }
                if (value.getVideoName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVideoName());
                }

                // Duration and type are primitive ints widened to long, so they have no null case.
                stmt.bindLong(5, value.getVideoDuration());

                stmt.bindLong(6, value.getVideoType());
            }
        };
        this.__deletionAdapterOfVideoEntity = new EntityDeletionOrUpdateAdapter<VideoEntity>(__db) {
            @Override
            public String createQuery() {
                // Deletes by key only; the other fields of the entity passed in play no part.
                return "DELETE FROM `t_video` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
                // A null id matches no row, because `id = NULL` is never true in SQL, so the
                // delete reports 0.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        this.__updateAdapterOfVideoEntity = new EntityDeletionOrUpdateAdapter<VideoEntity>(__db) {
            @Override
            public String createQuery() {
                // The WHERE key picks the row and every column is rewritten; an entity whose id is
                // not stored changes no row and returns 0 instead of inserting.
                return "UPDATE OR ABORT `t_video` SET `id` = ?,`courseId` = ?,`videoImg` = ?,`videoName` = ?,`videoDuration` = ?,`videoType` = ? WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VideoEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                if (value.getCourseId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getCourseId());
                }
                if (value.getVideoImg() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getVideoImg());
                }
                if (value.getVideoName() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getVideoName());
                }

                stmt.bindLong(5, value.getVideoDuration());

                stmt.bindLong(6, value.getVideoType());
                // Position 7 feeds the WHERE clause and reads the same id as position 1, so an
                // update never changes a row's key.
                if (value.getId() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getId());
                }
            }
        };
        // Shared statement: acquire hands out a cached compiled statement that must be given back
        // with release.
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM t_video";
                return query;
            }
        };
    }

    @Override
    public long insert(VideoEntity recordEntity) {
        long result;
        // If the insert throws, setTransactionSuccessful is skipped and endTransaction rolls back.
        __db.beginTransaction();
        try {
            // Returns SQLite's rowid for the new row; because the primary key is TEXT, this is the
            // hidden rowid and not the id string.
            result = this.__insertionAdapterOfVideoEntity.insertAndReturnId(recordEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return result;
    }

    @Override
    public void inserts(List<VideoEntity> users) {
        __db.beginTransaction();
        try {
            // All entities go in one transaction: if any one aborts on a duplicate id, the
            // exception escapes before setTransactionSuccessful and none of the batch is kept. An
            // empty list commits nothing.
            this.__insertionAdapterOfVideoEntity.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int delete(VideoEntity user) {
        int total = 0;
        __db.beginTransaction();
        try {
            //noinspection ResultOfMethodCallIgnored
            total += this.__deletionAdapterOfVideoEntity.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return total;
    }

    @Override
    public int update(VideoEntity recordEntity) {
        int total = 0;
        __db.beginTransaction();
        try {
            //noinspection ResultOfMethodCallIgnored
            total += this.__updateAdapterOfVideoEntity.handle(recordEntity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
        return total;
    }

    @Override
    public int deleteAll() {
        int result;
        // Acquired before the transaction and released in finally after it ends, so the cached
        // statement goes back even when the delete throws.
        final SupportSQLiteStatement stmt = this.__preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // The count of rows removed, for example 3 for a table holding three videos and 0 for
            // an empty table.
            result = stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(stmt);
        }
        return result;
    }

    @Override
    public int exist(String id) {
        // count(*) always yields exactly one row; because id is the primary key the value is 0 or
        // 1, and a null id counts 0.
        final String _sql = "select count(*) FROM t_video where  id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final Cursor _cursor = this.__db.query(_statement);
        try {
            final int _result;
            // With count(*) the first row always exists; the else branch only keeps the result
            // defined.
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            // Runs even if reading throws: closing the cursor and then releasing the query returns
            // it to the pool for reuse.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public VideoEntity getByPrimaryKey(String id) {
        final String _sql = "select t_video.id,t_video.courseId,t_video.videoImg,t_video.videoName,t_video.videoDuration,t_video.videoType from t_video where id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        final Cursor _cursor = this.__db.query(_statement);
        try {
            // Indexes are looked up once before reading; getColumnIndexOrThrow fails fast if the
            // select list and these names drift apart.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
            final int _cursorIndexOfVideoImg = _cursor.getColumnIndexOrThrow("videoImg");
            final int _cursorIndexOfVideoName = _cursor.getColumnIndexOrThrow("videoName");
            final int _cursorIndexOfVideoDuration = _cursor.getColumnIndexOrThrow("videoDuration");
            final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
            final VideoEntity _result;
            // Only the first row is read, and the primary key allows at most one. An unknown id
            // yields null, which callers must check.
            if (_cursor.moveToFirst()) {
                _result = new VideoEntity();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpCourseId;
                _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                _result.setCourseId(_tmpCourseId);
                final String _tmpVideoImg;
                _tmpVideoImg = _cursor.getString(_cursorIndexOfVideoImg);
                _result.setVideoImg(_tmpVideoImg);
                final String _tmpVideoName;
                _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                _result.setVideoName(_tmpVideoName);
                final int _tmpVideoDuration;
                // getInt fits because videoDuration and videoType are declared NOT NULL INTEGER.
                _tmpVideoDuration = _cursor.getInt(_cursorIndexOfVideoDuration);
                _result.setVideoDuration(_tmpVideoDuration);
                final int _tmpVideoType;
                _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
                _result.setVideoType(_tmpVideoType);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public List<VideoEntity> getAll() {
        final String _sql = "select t_video.id,t_video.courseId,t_video.videoImg,t_video.videoName,t_video.videoDuration,t_video.videoType from t_video ";
        // Zero bind arguments, since this query has no placeholders.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        Cursor _cursor = this.__db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
            final int _cursorIndexOfVideoImg = _cursor.getColumnIndexOrThrow("videoImg");
            final int _cursorIndexOfVideoName = _cursor.getColumnIndexOrThrow("videoName");
            final int _cursorIndexOfVideoDuration = _cursor.getColumnIndexOrThrow("videoDuration");
            final int _cursorIndexOfVideoType = _cursor.getColumnIndexOrThrow("videoType");
            // Capacity is set to the row count to avoid regrowth; an empty table gives an empty
            // list, never null.
            final List<VideoEntity> _result = new ArrayList<VideoEntity>(_cursor.getCount());
            // Starting before the first row, moveToNext visits each row once; with no ORDER BY,
            // the order is whatever SQLite returns.
            while (_cursor.moveToNext()) {
                final VideoEntity _item;
                _item = new VideoEntity();
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpCourseId;
                _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                _item.setCourseId(_tmpCourseId);
                final String _tmpVideoImg;
                _tmpVideoImg = _cursor.getString(_cursorIndexOfVideoImg);
                _item.setVideoImg(_tmpVideoImg);
                final String _tmpVideoName;
                _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                _item.setVideoName(_tmpVideoName);
                final int _tmpVideoDuration;
                _tmpVideoDuration = _cursor.getInt(_cursorIndexOfVideoDuration);
                _item.setVideoDuration(_tmpVideoDuration);
                final int _tmpVideoType;
                _tmpVideoType = _cursor.getInt(_cursorIndexOfVideoType);
                _item.setVideoType(_tmpVideoType);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
