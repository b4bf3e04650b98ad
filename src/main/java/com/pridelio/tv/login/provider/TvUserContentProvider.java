/*
 * Refreshes the stored user by fetching personal info and handing it, as a map, to the
 * UserRefreshDo. The request is subscribed on the RxJava IO scheduler, and its result is observed
 * on the Android main thread.
 */
package com.pridelio.tv.login.provider;

import com.pridelio.saas.base.AppComponent;
import com.pridelio.service.callback.ApiCallback;
import com.pridelio.service.callback.SubscriberCallBack;
import com.pridelio.service.callback.UserRefreshDo;
import com.pridelio.service.user.UserContentProvider;
import com.pridelio.tv.common.Utils;
import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.http.bean.UserBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class TvUserContentProvider extends UserContentProvider {
    @Override
    protected void refreshUser(final UserRefreshDo userRefreshDo) {
        AppComponent.getInstance().getHttpService().get(ApiService.class).getPersonalInfo("1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SubscriberCallBack<UserBean>(getContext(), new ApiCallback<UserBean>() {
                    @Override
                    public void onSuccess(UserBean model) {
                        userRefreshDo.setUser(Utils.beanToMap(model));
                    }

                    @Override
                    public void onFailure(int code, String msg) {

                    }

                    @Override
                    public void onCompleted() {

                    }
                }) {
                });
    }
}
