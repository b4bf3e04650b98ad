/*
 * Declares the Room data-access contract for the t_record table. It covers single and batch
 * inserts, entity-based delete and update, bulk and by-id deletes, a count of rows with a given
 * id, and reads of all rows or of one row matched by videoId.
 */
package com.pridelio.tv.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.pridelio.tv.db.entity.RecordEntity;

import java.util.List;

@Dao
public interface RecordDao {
    /**
     * Returns how many rows carry this id, so a nonzero result means the record is stored.
     */
    @Query("select count(*) FROM t_record where  id =:id")
    int exist(long id);

    @Insert
    long insert(RecordEntity user);

    @Insert
    void inserts(List<RecordEntity> user);

    @Delete
    int delete(RecordEntity user);

    @Update
    int update(RecordEntity user);

    @Query("DELETE FROM t_record")
    int deleteAll();

    @Query("DELETE FROM t_record where  t_record.id= :id")
    int deleteById(String id);

    @Query("select t_record.id,t_record.videoId,t_record.courseId,t_record.recordType,t_record.duration,t_record.courseName,t_record.videoName," +
            "t_record.record,t_record.url,t_record.state,t_record.type,t_record.videourl from t_record")
    List<RecordEntity> getAllRecord();

    /**
     * Only one entity is returned: with several matching rows the first one the cursor yields is
     * used, and no match gives null.
     */
    @Query("select t_record.id,t_record.videoId,t_record.courseId,t_record.recordType,t_record.duration,t_record.record,t_record.videoName,t_record.url," +
            "t_record.courseName,t_record.state,t_record.type,t_record.videourl from t_record where videoId =:id")
    RecordEntity getByVideoId(String id);
}
