/*
 * Shows a QR code for signing in on the TV and reacts when the login presenter reports a user.
 * setQr and setUserInfos are the LoginView callbacks. setQr loads the image URL with Glide.
 * setUserInfos stores the user map, refreshes it and closes the host activity. initData, and each
 * reveal of the tab, ask LoginPresenter for a key with "1". Polling runs only while the fragment
 * is resumed and visible: onPause and hiding stop it, and onResume restarts it unless the fragment
 * is hidden.
 */
package com.pridelio.tv.personal.view;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.pridelio.saas.base.BaseFragment;
import com.pridelio.tv.R;
import com.pridelio.tv.login.iview.LoginView;
import com.pridelio.tv.login.persenter.LoginPresenter;

import java.util.Map;

public class ChangeAccountFragment extends BaseFragment<LoginPresenter> implements LoginView {

    private ImageView iv_qr;

    @Override
    protected void initView() {
        iv_qr = (ImageView) findViewById(R.id.iv_qr);
    }

    @Override
    protected void initData() {
        mBasePresenter.getTvKey("1");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_change_account;
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter(this, getContext());
    }

    @Override
    public void setUserInfos(Map userBean) {
        getUserService().set(userBean);
        refreshUser();
        // Finishing the host activity closes the whole personal screen after a login, not just
        // this tab.
        getActivity().finish();

    }

    @Override
    public void setQr(String url) {
        // The memory cache stays on while the disk cache is off, so the QR image is never written
        // to disk.
        Glide.with(this).load(url).skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.NONE).into(iv_qr);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling that onPause stopped starts again, unless the fragment is hidden.
        if (!isHidden()) {
            mBasePresenter.restartInquiry();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mBasePresenter.stopInquiry();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mBasePresenter.stopInquiry();
        } else {
            // Revealing the tab requests a key again, as initData does, instead of calling
            // restartInquiry, so it starts from a fresh key rather than resuming the stopped
            // inquiry.
            mBasePresenter.getTvKey("1");
        }
    }
}
