/*
 * Implements VideoDao by passing every call through to the wrapped VideoDao, except insert, which
 * first checks whether a video with the same id exists and updates it instead of inserting.
 */
package com.pridelio.tv.db.proxy;

import com.pridelio.tv.db.dao.VideoDao;
import com.pridelio.tv.db.entity.VideoEntity;

import java.util.List;

public class VideoDaoProxy extends BaseDaoProxy<VideoDao> implements VideoDao {

    public VideoDaoProxy(VideoDao appDatabase) {
        super(appDatabase);
    }

    @Override
    public int exist(String id) {
        return appDatabase.exist(id);
    }

    @Override
    public VideoEntity getByPrimaryKey(String id) {
        return appDatabase.getByPrimaryKey(id);
    }

    @Override
    public List<VideoEntity> getAll() {
        return appDatabase.getAll();
    }

    @Override
    public long insert(VideoEntity recordEntity) {

        // Same upsert as RecordDaoProxy but keyed by a String id; inserts gets no such check and
        // forwards the whole list unchanged.
        int count = appDatabase.exist(recordEntity.getId());
        long resule;
        if (count > 0) {
            resule = appDatabase.update(recordEntity);
        } else {
            resule = appDatabase.insert(recordEntity);
        }
        return resule;
    }


    @Override
    public void inserts(List<VideoEntity> users) {
        appDatabase.inserts(users);
    }

    @Override
    public int update(VideoEntity recordEntity) {
        return appDatabase.update(recordEntity);
    }

    @Override
    public int delete(VideoEntity user) {
        return appDatabase.delete(user);
    }

    @Override
    public int deleteAll() {
        return appDatabase.deleteAll();
    }


}
