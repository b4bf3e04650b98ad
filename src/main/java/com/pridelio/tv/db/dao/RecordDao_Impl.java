/*
 * Implements RecordDao against a RoomDatabase by pairing each method with SQL for the t_record
 * table. The constructor builds one adapter or shared statement per write path. Insert, delete and
 * update hand an entity to an adapter that binds its fields by position, while deleteAll and
 * deleteById borrow a shared statement and return it afterwards. Each write runs in its own
 * transaction that commits only if setTransactionSuccessful is reached, so an exception rolls it
 * back. Reads bind their arguments into a pooled RoomSQLiteQuery, copy cursor rows into
 * RecordEntity objects, and close the cursor and release the query in finally.
 */
package com.pridelio.tv.db.dao;

import android.arch.persistence.db.SupportSQLiteStatement;
import android.arch.persistence.room.EntityDeletionOrUpdateAdapter;
import android.arch.persistence.room.EntityInsertionAdapter;
import android.arch.persistence.room.RoomDatabase;
import android.arch.persistence.room.RoomSQLiteQuery;
import android.arch.persistence.room.SharedSQLiteStatement;
import android.database.Cursor;

import com.pridelio.tv.db.entity.RecordEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public class RecordDao_Impl implements RecordDao {
    // Database that every adapter and statement below is bound to; it also supplies the
    // transactions and cursors used by each method.
    private final RoomDatabase __db;

    // Produces and binds the INSERT used by both insert and inserts, reusing one statement across
    // calls.
    private final EntityInsertionAdapter __insertionAdapterOfRecordEntity;

    // Deletes one row by id; only the entity's id is bound, and its other fields play no part.
    private final EntityDeletionOrUpdateAdapter __deletionAdapterOfRecordEntity;

    // Rewrites every column of the row whose id equals the entity's id.
    private final EntityDeletionOrUpdateAdapter __updateAdapterOfRecordEntity;

    // Reusable parameterless statement that empties the table for deleteAll.
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    // Reusable one-parameter statement for deleteById; it must be acquired before binding and
    // released afterwards.
    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public RecordDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfRecordEntity = new EntityInsertionAdapter<RecordEntity>(__db) {
            public String createQuery() {
                // The id placeholder is wrapped in nullif, so an entity whose id is 0 binds NULL
                // for that column instead of 0. OR ABORT makes a constraint conflict throw, and
                // the calling method's transaction then rolls back.
                return "INSERT OR ABORT INTO `t_record`(`id`,`videoId`,`recordType`,`duration`,`record`,`state`,`url`,`courseId`,`courseName`,`videoName`,`videourl`,`type`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds fields in the column order of the INSERT above, not in the entity's
            // declaration order. Positions 1 to 12 must stay in step with that column list; for
            // example, 6 is state, 7 is url and 12 is type.
            public void bind(SupportSQLiteStatement stmt, RecordEntity value) {
                stmt.bindLong(1, value.getId());
                // String fields are checked first and bound with bindNull when null, because
                // bindString does not accept a null value; the numeric getters are bound directly
                // with bindLong.
                if (value.getVideoId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVideoId());
                }
                stmt.bindLong(3, value.getRecordType());
                stmt.bindLong(4, value.getDuration());
                stmt.bindLong(5, value.getRecord());
                stmt.bindLong(6, value.getState());
                if (value.getUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUrl());
                }
                if (value.getCourseId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCourseId());
                }
                if (value.getCourseName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCourseName());
                }
                if (value.getVideoName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getVideoName());
                }
                if (value.getVideourl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getVideourl());
                }
                stmt.bindLong(12, value.getType());
            }
        };
        this.__deletionAdapterOfRecordEntity = new EntityDeletionOrUpdateAdapter<RecordEntity>(__db) {
            public String createQuery() {
                // Only the id identifies the row, so two entities with the same id delete the same
                // row.
                return "DELETE FROM `t_record` WHERE `id` = ?";
            }

            public void bind(SupportSQLiteStatement stmt, RecordEntity value) {
                stmt.bindLong(1, value.getId());
            }
        };
        this.__updateAdapterOfRecordEntity = new EntityDeletionOrUpdateAdapter<RecordEntity>(__db) {
            public String createQuery() {
                // Placeholders 1 to 12 set the columns and placeholder 13 picks the row. Because
                // both the new id and the WHERE id come from getId, the key is written back with
                // its own value.
                return "UPDATE OR ABORT `t_record` SET `id` = ?,`videoId` = ?,`recordType` = ?,`duration` = ?,`record` = ?,`state` = ?,`url` = ?,`courseId` = ?,`courseName` = ?,`videoName` = ?,`videourl` = ?,`type` = ? WHERE `id` = ?";
            }

            // Uses the same 1 to 12 positions as the insert binder, plus the extra WHERE key at
            // 13.
            public void bind(SupportSQLiteStatement stmt, RecordEntity value) {
                stmt.bindLong(1, value.getId());
                if (value.getVideoId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getVideoId());
                }
                stmt.bindLong(3, value.getRecordType());
                stmt.bindLong(4, value.getDuration());
                stmt.bindLong(5, value.getRecord());
                stmt.bindLong(6, value.getState());
                if (value.getUrl() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getUrl());
                }
                if (value.getCourseId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCourseId());
                }
                if (value.getCourseName() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getCourseName());
                }
                if (value.getVideoName() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getVideoName());
                }
                if (value.getVideourl() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getVideourl());
                }
                stmt.bindLong(12, value.getType());
                // Binds the WHERE key. An unbound parameter is NULL in SQLite, and id = NULL
                // matches no row.
                stmt.bindLong(13, value.getId());
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Has no placeholders, so deleteAll executes it without binding anything.
                String _query = "DELETE FROM t_record";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            public String createQuery() {
                // Its single placeholder is filled by deleteById before execution.
                String _query = "DELETE FROM t_record where  t_record.id= ?";
                return _query;
            }
        };
    }

    // Returns the rowid of the new row as reported by insertAndReturnId. The commit flag is set
    // only after that call returns, so a failed insert is never marked successful.
    public long insert(RecordEntity recordEntity) {
        __db.beginTransaction();
        try {
            long _result = __insertionAdapterOfRecordEntity.insertAndReturnId(recordEntity);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; otherwise it rolls
            // back, so a failed insert leaves no row.
            __db.endTransaction();
        }
    }

    // The whole list goes in under one transaction: if any entity aborts, none of the list is
    // kept. An empty list inserts nothing and still commits.
    public void inserts(List<RecordEntity> users) {
        __db.beginTransaction();
        try {
            __insertionAdapterOfRecordEntity.insert(users);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    // handle returns the number of rows the DELETE removed, for example 0 when no row has the
    // entity's id.
    public int delete(RecordEntity user) {
        // Accumulator for handle's row count, returned only after the commit flag is set.
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __deletionAdapterOfRecordEntity.handle(user);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    // Returns the number of rows changed. An entity whose id is absent changes nothing, yields 0,
    // and inserts no new row.
    public int update(RecordEntity recordEntity) {
        int _total = 0;
        __db.beginTransaction();
        try {
            _total += __updateAdapterOfRecordEntity.handle(recordEntity);
            __db.setTransactionSuccessful();
            return _total;
        } finally {
            __db.endTransaction();
        }
    }

    public int deleteAll() {
        // The shared statement is borrowed before the transaction and handed back in finally after
        // endTransaction, so it is reusable even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
            // Returns the number of rows removed, for example 0 on an already empty table.
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            // Releasing marks the statement free again, so the next deleteAll can reuse it instead
            // of preparing a new one.
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    // Binds the id as text into the borrowed statement, then executes it inside a transaction and
    // returns the number of rows deleted.
    public int deleteById(String id) {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        __db.beginTransaction();
        try {
            int _argIndex = 1;
            // A null id binds NULL, and since id = NULL is never true in SQL, nothing is deleted
            // and 0 is returned.
            if (id == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, id);
            }
            int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    // Binds the long id into a pooled query sized for one argument. count(*) yields exactly one
    // row, so the 0 fallback covers only a cursor with no rows; for example, a stored id gives 1.
    public int exist(long id) {
        final String _sql = "select count(*) FROM t_record where  id =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, id);
        // Reads run without a transaction; the cursor must be closed before the pooled query is
        // released.
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _result;
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
            // Returns the RoomSQLiteQuery to its pool, so it must not be used after this line.
            _statement.release();
        }
    }

    // Fetches the row whose videoId matches, building a RecordEntity from its columns, or returns
    // null when none matches.
    public RecordEntity getByVideoId(String videoId) {
        final String _sql = "select t_record.id,t_record.videoId,t_record.courseId,t_record.recordType,t_record.duration,t_record.record,t_record.videoName,t_record.url," +
                "t_record.courseName,t_record.state,t_record.type,t_record.videourl from t_record where videoId =?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null videoId binds NULL, which equals no value in SQL, so the method returns null.
        if (videoId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, videoId);
        }
        final Cursor _cursor = __db.query(_statement);
        try {
            // Columns are located by name, so the SELECT order here may differ from getAllRecord's
            // without effect. getColumnIndexOrThrow throws IllegalArgumentException if a column is
            // missing from the result.
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
            final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
            final int _cursorIndexOfRecordType = _cursor.getColumnIndexOrThrow("recordType");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfRecord = _cursor.getColumnIndexOrThrow("record");
            final int _cursorIndexOfVideoName = _cursor.getColumnIndexOrThrow("videoName");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfVideourl = _cursor.getColumnIndexOrThrow("videourl");
            final RecordEntity _result;
            // Only the first row is read; an empty result returns null rather than an empty
            // entity.
            if (_cursor.moveToFirst()) {
                _result = new RecordEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _result.setId(_tmpId);
                final String _tmpVideoId;
                _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                _result.setVideoId(_tmpVideoId);
                final String _tmpCourseId;
                _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                _result.setCourseId(_tmpCourseId);
                final int _tmpRecordType;
                _tmpRecordType = _cursor.getInt(_cursorIndexOfRecordType);
                _result.setRecordType(_tmpRecordType);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _result.setDuration(_tmpDuration);
                final int _tmpRecord;
                _tmpRecord = _cursor.getInt(_cursorIndexOfRecord);
                _result.setRecord(_tmpRecord);
                final String _tmpVideoName;
                _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                _result.setVideoName(_tmpVideoName);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _result.setUrl(_tmpUrl);
                final String _tmpCourseName;
                _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
                _result.setCourseName(_tmpCourseName);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _result.setState(_tmpState);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _result.setType(_tmpType);
                final String _tmpVideourl;
                _tmpVideourl = _cursor.getString(_cursorIndexOfVideourl);
                _result.setVideourl(_tmpVideourl);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    // Reads every row of t_record into a new list, one RecordEntity per row, in the order the
    // cursor returns them.
    public List<RecordEntity> getAllRecord() {
        final String _sql = "select t_record.id,t_record.videoId,t_record.courseId,t_record.recordType,t_record.duration,t_record.courseName,t_record.videoName," +
                "t_record.record,t_record.url,t_record.state,t_record.type,t_record.videourl from t_record";
        // The query has no placeholders, so the pooled query is sized for zero arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = _cursor.getColumnIndexOrThrow("id");
            final int _cursorIndexOfVideoId = _cursor.getColumnIndexOrThrow("videoId");
            final int _cursorIndexOfCourseId = _cursor.getColumnIndexOrThrow("courseId");
            final int _cursorIndexOfRecordType = _cursor.getColumnIndexOrThrow("recordType");
            final int _cursorIndexOfDuration = _cursor.getColumnIndexOrThrow("duration");
            final int _cursorIndexOfCourseName = _cursor.getColumnIndexOrThrow("courseName");
            final int _cursorIndexOfVideoName = _cursor.getColumnIndexOrThrow("videoName");
            final int _cursorIndexOfRecord = _cursor.getColumnIndexOrThrow("record");
            final int _cursorIndexOfUrl = _cursor.getColumnIndexOrThrow("url");
            final int _cursorIndexOfState = _cursor.getColumnIndexOrThrow("state");
            final int _cursorIndexOfType = _cursor.getColumnIndexOrThrow("type");
            final int _cursorIndexOfVideourl = _cursor.getColumnIndexOrThrow("videourl");
            // Presized to the cursor's row count. An empty table yields an empty list, never null.
            final List<RecordEntity> _result = new ArrayList<RecordEntity>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row once,
            // including the first.
            while (_cursor.moveToNext()) {
                final RecordEntity _item;
                _item = new RecordEntity();
                final long _tmpId;
                _tmpId = _cursor.getLong(_cursorIndexOfId);
                _item.setId(_tmpId);
                final String _tmpVideoId;
                _tmpVideoId = _cursor.getString(_cursorIndexOfVideoId);
                _item.setVideoId(_tmpVideoId);
                final String _tmpCourseId;
                _tmpCourseId = _cursor.getString(_cursorIndexOfCourseId);
                _item.setCourseId(_tmpCourseId);
                final int _tmpRecordType;
                _tmpRecordType = _cursor.getInt(_cursorIndexOfRecordType);
                _item.setRecordType(_tmpRecordType);
                final int _tmpDuration;
                _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
                _item.setDuration(_tmpDuration);
                final String _tmpCourseName;
                _tmpCourseName = _cursor.getString(_cursorIndexOfCourseName);
                _item.setCourseName(_tmpCourseName);
                final String _tmpVideoName;
                _tmpVideoName = _cursor.getString(_cursorIndexOfVideoName);
                _item.setVideoName(_tmpVideoName);
                final int _tmpRecord;
                _tmpRecord = _cursor.getInt(_cursorIndexOfRecord);
                _item.setRecord(_tmpRecord);
                final String _tmpUrl;
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
                _item.setUrl(_tmpUrl);
                final int _tmpState;
                _tmpState = _cursor.getInt(_cursorIndexOfState);
                _item.setState(_tmpState);
                final int _tmpType;
                _tmpType = _cursor.getInt(_cursorIndexOfType);
                _item.setType(_tmpType);
                final String _tmpVideourl;
                _tmpVideourl = _cursor.getString(_cursorIndexOfVideourl);
                _item.setVideourl(_tmpVideourl);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query released even if mapping a row throws.
            _cursor.close();
            _statement.release();
        }
    }
}
