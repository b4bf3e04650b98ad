/*
 * Loads the watch history from the local record table and fetches recommendations from the server,
 * passing both to the PlayRecord view. initDbmanager has to run before getHistoryRecord, because
 * mRecordDao is null until then. The history is cut to the last 20 entries of the DAO's list and
 * then reversed, so the last stored record comes first. That record's course id is kept in
 * courseId.
 */
package com.pridelio.tv.video.watchrecord.persenter;

import android.content.Context;

import com.pridelio.saas.base.BasePresenter;
import com.pridelio.service.callback.ApiCallback;
import com.pridelio.tv.db.dao.RecordDao;
import com.pridelio.tv.db.database.AppDatabase;
import com.pridelio.tv.db.entity.RecordEntity;
import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.http.bean.RecommendBean;
import com.pridelio.tv.video.watchrecord.ivew.PlayRecord;

import java.util.Collections;
import java.util.List;

public class WatchRecordPresenter extends BasePresenter<PlayRecord> {

    /**
     * Course id of the first record handed to the view by the latest getHistoryRecord call.
     */
    String courseId;
    RecordDao mRecordDao;

    public WatchRecordPresenter(PlayRecord view) {
        super(view);
    }

    public void initDbmanager(Context context) {
        // Once the DAO is set, later calls do nothing.
        if (mRecordDao == null) {
            mRecordDao = AppDatabase.getInstance(context).getVideoRecordDao();
        }
    }

    public void getHistoryRecord() {
        List<RecordEntity> mRecordDaoAllRecord = mRecordDao.getAllRecord();
        if (mRecordDaoAllRecord != null && mRecordDaoAllRecord.size() > 0) {
            // Example: with 25 records, subList(5, 25) keeps the last 20, and reversing puts the
            // record at index 24 first; subList is a view, so the reverse also reorders the
            // backing list.
            if (mRecordDaoAllRecord.size() > 20) {
                List<RecordEntity> mNewRecord = mRecordDaoAllRecord.subList(mRecordDaoAllRecord.size() - 20, mRecordDaoAllRecord.size());
                Collections.reverse(mNewRecord);
                courseId = mNewRecord.get(0).getCourseId();
                view.loadRecordData(mNewRecord);
            } else {
                Collections.reverse(mRecordDaoAllRecord);
                courseId = mRecordDaoAllRecord.get(0).getCourseId();
                view.loadRecordData(mRecordDaoAllRecord);
            }
        } else {
            // A null or empty list shows the empty layout, and courseId keeps its old value.
            view.setEmptyLayout();
        }
    }

    public void getRecommendData() {
        addApiCallback(getHttpService().get(ApiService.class).getTvRecommend(), new ApiCallback<List<RecommendBean>>() {
            @Override
            public void onSuccess(List<RecommendBean> model) {
                view.setRecommendDatas(model);
            }

            @Override
            public void onFailure(int code, String msg) {
                // The server's message goes straight to the toast; onCompleted does nothing.
                view.showErrorToast(msg);
            }

            @Override
            public void onCompleted() {

            }
        });
    }
}
