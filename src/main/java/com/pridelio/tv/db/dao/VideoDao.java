/*
 * Declares the Room data-access contract for the t_video table, mirroring the record DAO. It
 * covers an id count, single and batch inserts, entity delete and update, a bulk delete, and reads
 * of all rows or of one row by id.
 */
package com.pridelio.tv.db.dao;

import android.arch.persistence.room.Dao;
import android.arch.persistence.room.Delete;
import android.arch.persistence.room.Insert;
import android.arch.persistence.room.Query;
import android.arch.persistence.room.Update;

import com.pridelio.tv.db.entity.VideoEntity;

import java.util.List;

@Dao
public interface VideoDao {
    /**
     * The id is a String here, so callers pass the key as text; a nonzero count means the video is
     * stored.
     */
    @Query("select count(*) FROM t_video where  id =:id")
    int exist(String id);

    @Insert
    long insert(VideoEntity user);

    @Insert
    void inserts(List<VideoEntity> user);

    @Delete
    int delete(VideoEntity user);

    @Update
    int update(VideoEntity user);

    @Query("DELETE FROM t_video")
    int deleteAll();

    @Query("select t_video.id,t_video.courseId,t_video.videoImg,t_video.videoName,t_video.videoDuration," +
            "t_video.videoType from t_video ")
    List<VideoEntity> getAll();

    @Query("select t_video.id,t_video.courseId,t_video.videoImg,t_video.videoName,t_video.videoDuration," +
            "t_video.videoType from t_video where id =:id")
    VideoEntity getByPrimaryKey(String id);
}
