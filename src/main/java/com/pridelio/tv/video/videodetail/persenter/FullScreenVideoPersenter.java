/*
 * Writes watch-history records for the full-screen player through the app database's record DAO.
 * initDbmanager must run first; until it does, mRecordDao is null and saveHistoryRecord does
 * nothing.
 */
package com.pridelio.tv.video.videodetail.persenter;

import android.content.Context;

import com.pridelio.saas.base.BasePresenter;
import com.pridelio.tv.db.dao.RecordDao;
import com.pridelio.tv.db.database.AppDatabase;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.video.videodetail.iview.FullScreenIView;

public class FullScreenVideoPersenter extends BasePresenter<FullScreenIView>{

    RecordDao mRecordDao;

    public FullScreenVideoPersenter(FullScreenIView view) {
        super(view);
    }


    /**
     * 初始化数据库
     *
     * @param context
     */
    public void initDbmanager(Context context) {
        mRecordDao = AppDatabase.getInstance(context).getVideoRecordDao();
    }


    /**
     * 更新观看历史
     * @param recordEntity
     */
    public void saveHistoryRecord(RecordEntity recordEntity) {
        if (mRecordDao != null) {
            // Any existing row for the same video id is deleted before the insert, so each video
            // keeps one history row that holds the newest data.
            RecordEntity mRecord = mRecordDao.getByVideoId(recordEntity.getVideoId());
            if (mRecord != null) {
                mRecordDao.delete(mRecord);
            }
            mRecordDao.insert(recordEntity);
        }
    }
}
