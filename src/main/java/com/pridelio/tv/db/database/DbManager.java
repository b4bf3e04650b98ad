/*
 * Opens the shared AppDatabase and wraps each of its two DAOs in a proxy once, so callers get the
 * proxies rather than the Room DAOs.
 */
package com.pridelio.tv.db.database;

import android.content.Context;

import com.pridelio.tv.db.dao.RecordDao;
import com.pridelio.tv.db.dao.VideoDao;
import com.pridelio.tv.db.proxy.RecordDaoProxy;
import com.pridelio.tv.db.proxy.VideoDaoProxy;

public class DbManager {
    private final VideoDao videoDao;
    private final RecordDao recordDao;

    /**
     * Holds on to the database opened in the constructor, which backs both proxied DAOs.
     */
    private AppDatabase instance;

    public DbManager(Context context) {
        instance = AppDatabase.createDataBase(context);
        videoDao = new VideoDaoProxy(instance.getVideoDao());
        recordDao = new RecordDaoProxy(instance.getVideoRecordDao());
    }

    public VideoDao getVideoDao() {
        return videoDao;
    }

    public RecordDao getVideoRecordDao() {
        return recordDao;
    }
}
