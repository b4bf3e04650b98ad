/*
 * Implements RecordDao by forwarding each call to the RecordDao given to the constructor. Only
 * insert adds logic: it turns a plain insert into an upsert by first asking the wrapped DAO
 * whether the record's id already exists.
 */
package com.pridelio.tv.db.proxy;

import com.pridelio.tv.db.dao.RecordDao;
import com.pridelio.tv.db.entity.RecordEntity;

import java.util.List;

public class RecordDaoProxy extends BaseDaoProxy<RecordDao> implements RecordDao {

    public RecordDaoProxy(RecordDao appDatabase) {
        super(appDatabase);
    }


    @Override
    public int exist(long id) {
        return appDatabase.exist(id);

    }


    @Override
    public RecordEntity getByVideoId(String id) {

        return appDatabase.getByVideoId(id);
    }


    @Override
    public List<RecordEntity> getAllRecord() {
        return appDatabase.getAllRecord();
    }

    @Override
    public long insert(RecordEntity recordEntity) {

        // If exist reports one or more matches, the record is updated and the update count is
        // returned widened to long; otherwise the wrapped insert's result is returned.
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
    public void inserts(List<RecordEntity> users) {
        appDatabase.inserts(users);
    }

    @Override
    public int update(RecordEntity recordEntity) {

        return appDatabase.update(recordEntity);
    }

    @Override
    public int delete(RecordEntity recordEntity) {

        return appDatabase.delete(recordEntity);
    }

    @Override
    public int deleteAll() {
        return appDatabase.deleteAll();
    }

    @Override
    public int deleteById(String id) {
        return appDatabase.deleteById(id);
    }
}
