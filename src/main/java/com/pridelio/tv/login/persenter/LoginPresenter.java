/*
 * Runs QR-code login. getTvKey fetches a URL and key, and createQrAndSet writes them into a QR
 * image once storage-write permission is granted. It then passes the path to the view and starts
 * queryResult. The timer calls syncResultStatusSuccess on each tick and exits once
 * flag_login_success is true. On timeout it requests a new key, so a fresh QR code and timer
 * replace the old ones.
 */
package com.pridelio.tv.login.persenter;

import android.Manifest;
import android.content.Context;
import android.util.Log;

import com.pridelio.saas.base.BasePresenter;
import com.pridelio.saas.permission.android.PermissionCallBack;
import com.pridelio.saas.permission.android.PermissionUtils;
import com.pridelio.service.callback.ApiCallback;
import com.pridelio.tv.App;
import com.pridelio.tv.common.MyTimerCheck;
import com.pridelio.tv.common.QRCodeUtil;
import com.pridelio.tv.common.Utils;
import com.pridelio.tv.http.ApiService;
import com.pridelio.tv.http.bean.KeyBean;
import com.pridelio.tv.http.bean.UserBean;
import com.pridelio.tv.login.iview.LoginView;

public class LoginPresenter extends BasePresenter<LoginView> {

    /**
     * If MyTimerCheck spaces its 180 checks by TIME_QUERY_DELAY, polling lasts 180 × 5 s = 900 s
     * before doTimeOutWork runs.
     */
    private static final int QUERY_RESULT_TIMES = 180;
    private MyTimerCheck loginResultCheck;
    private static final int TIME_QUERY_DELAY = 5 * 1000;
    /**
     * Set true by a successful getLoginUser response and read by the timer to stop polling. Only a
     * failed response sets it back to false.
     */
    private boolean flag_login_success = false;
    private String BASE_WEB_URL = App.Companion.getHTTP_WEB();
    private Context mContext;

    public LoginPresenter(LoginView loginView, Context context) {
        super(loginView);
        mContext = context;

    }

    public void getTvKey(String type) {

        addApiCallback(getHttpService().get(ApiService.class).getTvKey(type), new ApiCallback<KeyBean>() {
            @Override
            public void onSuccess(KeyBean bean) {
                String url = bean.getUrl();
                String userkey = bean.getKey();
                // Example: with base B, url "/tv" and key "k1", the QR encodes B + "/tv?key=k1".
                String qrUrl = BASE_WEB_URL + url + "?key=" + userkey;
                createQrAndSet(qrUrl, userkey);
            }

            @Override
            public void onFailure(int code, String msg) {
                view.showErrorToast(msg);
            }

            @Override
            public void onCompleted() {

            }
        });

    }

    public void createQrAndSet(final String url, final String key) {

        PermissionUtils.getInstance().checkPermission(getContext(), new PermissionCallBack() {
            @Override
            public void onSuccess() {
                // The random number in the name gives each image a different file name from the
                // one before.
                String path = QRCodeUtil.createQRImage(mContext, "login_" + Math.random() * 1000, url, null, false, 400, 400);
                // Polling starts only when the image was written. A null path or a denied
                // permission shows nothing and starts no timer.
                if (path != null) {
                    view.setQr(path);
                    queryResult(key);
                }
            }

            @Override
            public void onFail() {

            }
        }, Manifest.permission.WRITE_EXTERNAL_STORAGE);

    }

    public void queryResult(final String key) {
        // Each call assigns a new timer bound to this key, and stopInquiry and restartInquiry act
        // on whichever timer was assigned last.
        loginResultCheck = new MyTimerCheck() {
            @Override
            public void doTimerCheckWork() {
                Log.v("doTimeOutWork", "doTimerCheckWorkdoTimerCheckWorkdoTimerCheckWork!");
                syncResultStatusSuccess(key);
                if (flag_login_success) {
                    exit();
                }
            }

            @Override
            public void doTimeOutWork() {
                Log.v("doTimeOutWork", "sync timeout!!!");
                // A new key leads through createQrAndSet to a new image and a new timer for that
                // key.
                getTvKey("1");
                exit();
            }
        };
        loginResultCheck.start(QUERY_RESULT_TIMES, TIME_QUERY_DELAY);

    }

    public void stopInquiry() {
        if (loginResultCheck != null) loginResultCheck.exit();
    }

    /**
     * Call when the screen is back in view: polls again for the key already shown.
     */
    public void restartInquiry() {
        if (loginResultCheck != null) loginResultCheck.start(QUERY_RESULT_TIMES, TIME_QUERY_DELAY);
    }

    public void syncResultStatusSuccess(String key) {
        addApiCallback(getHttpService().get(ApiService.class).getLoginUser(key), new ApiCallback<UserBean>() {
            @Override
            public void onSuccess(UserBean model) {
                flag_login_success = true;
                // A null user still sets the flag; the view receives a user only when one is
                // present.
                if (model != null)
                    view.setUserInfos(Utils.beanToMap(model));
            }

            @Override
            public void onFailure(int code, String msg) {
                flag_login_success = false;
            }

            @Override
            public void onCompleted() {

            }
        });
    }

}
