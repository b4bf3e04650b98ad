/*
 * Clears the app cache for the settings screen. clear checks the reported size and calls
 * clearCache unless it reads "0.0M". clearCache records the size and runs
 * ClearCacheUtil.clearAllCache. On success it shows that size in a toast and asks the view to
 * update.
 */
package com.pridelio.tv.personal.persenter;

import android.content.Context;

import com.pridelio.saas.base.BasePresenter;
import com.pridelio.tv.personal.iview.SettingIView;
import com.pridelio.tv.personal.utils.ClearCacheUtil;

import io.reactivex.functions.Consumer;

public class SettingPersenter extends BasePresenter<SettingIView> {
    private Context mContext;

    public SettingPersenter(SettingIView settingIView, Context baseContext) {
        super(settingIView);
        mContext = baseContext;
    }

    public void clear() {
        // The size is compared as text, so any value not written exactly as "0.0M" counts as
        // something to clear.
        if (ClearCacheUtil.getTotalCacheSize(mContext).equals("0.0M")) {
            view.showRightToast("很干净,没有垃圾");
        } else {
            clearCache();
        }

    }

    public void clearCache() {
        // Read before clearing, so the toast reports the amount removed, for example "1.5M" rather
        // than the size left afterward.
        final String cacheSize = ClearCacheUtil.getTotalCacheSize(mContext);
        try {

            if (!ClearCacheUtil.getTotalCacheSize(mContext).equals("0.0M")) {
                ClearCacheUtil.clearAllCache(mContext).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        view.showRightToast("清理缓存" + cacheSize);
                        view.updateUi();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // The clearing runs on a worker thread, so its failure arrives here.
                        view.showErrorToast("清理失败");
                    }
                });
            } else {
                view.showRightToast("很干净,没有垃圾");
            }

        } catch (Exception e) {
            // Reached for exceptions thrown while the call runs, such as while reading the size or
            // subscribing.
            view.showErrorToast("清理失败");
        }

    }
}
