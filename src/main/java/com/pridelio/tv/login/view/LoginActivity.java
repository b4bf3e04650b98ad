/*
 * Shows the login QR code and closes once login succeeds. It asks the presenter for a key when its
 * data is set up and loads each QR file into the image view. It pauses and resumes polling with
 * its lifecycle. On success it stores the user map, refreshes the user and finishes.
 */
package com.pridelio.tv.login.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pridelio.saas.base.BaseActivity;
import com.pridelio.tv.R;
import com.pridelio.tv.login.iview.LoginView;
import com.pridelio.tv.login.persenter.LoginPresenter;

import java.util.Map;

public class LoginActivity extends BaseActivity<LoginPresenter> implements LoginView {


    private ImageView iv_login_qr;

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this, LoginActivity.this);
    }

    @Override
    protected void initView() {
        iv_login_qr = (ImageView) findViewById(R.id.iv_login_qr);
    }

    @Override
    protected void initData() {
        mBasePresenter.getTvKey("1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void setUserInfos(Map userBean) {

        showRightToast("登录成功");
        getUserService().set(userBean);
        refreshUser();
        finish();
    }

    @Override
    public void setQr(String qrcodepath) {

        // The disk cache is turned off, so each QR file is read from its path rather than from a
        // cached copy.
        Glide.with(this)
                .load(qrcodepath)
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .into(iv_login_qr);
    }


    @Override
    protected void onResume() {
        super.onResume();
        // restartInquiry does nothing until queryResult has created a timer.
        mBasePresenter.restartInquiry();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Polling stops on pause and starts again on resume.
        mBasePresenter.stopInquiry();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

}
