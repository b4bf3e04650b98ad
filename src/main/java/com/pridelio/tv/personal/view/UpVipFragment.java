/*
 * Upgrade-to-VIP tab: it asks for a payment order, shows the order's QR code, and leaves for the
 * main screen after payment. UpdateVipPersenter is asked for an order in initData and again each
 * time the tab is shown. It delivers the QR URL through setQr and success through paySuccess.
 * Hiding the tab stops the presenter's inquiry, and setUser ignores the user it receives.
 */
package com.pridelio.tv.personal.view;

import android.widget.ImageView;

import com.pridelio.saas.base.AppComponent;
import com.pridelio.saas.base.BaseFragment;
import com.pridelio.tv.R;
import com.pridelio.tv.personal.iview.UpVipView;
import com.pridelio.tv.personal.persenter.UpdateVipPersenter;
import com.pridelio.tv.router.RouterTable;

import java.util.Map;

public class UpVipFragment extends BaseFragment<UpdateVipPersenter> implements UpVipView {

    private ImageView iv_qr;

    @Override
    protected void initView() {
        iv_qr = (ImageView) findViewById(R.id.iv_qr);
    }

    @Override
    protected void initData() {
        mBasePresenter.createOrder();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_updata_vip;
    }

    @Override
    public UpdateVipPersenter createPresenter() {
        return new UpdateVipPersenter(this);
    }

    @Override
    public void setUser(Map userBean) {
    }

    @Override
    public void setQr(String url) {
        // Goes through the shared image service, unlike ChangeAccountFragment's direct Glide load
        // with the disk cache off.
        AppComponent.getInstance().getImageService().setImage(iv_qr, url);
    }

    @Override
    public void paySuccess() {
        showRightToast("升级VIP成功");
        // The user is refreshed before routing to the main screen, so the stored user is updated
        // after the upgrade.
        refreshUser();
        getRouterService().create(RouterTable.class).MainActivity(mContext);
        finish();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mBasePresenter.stopInquiry();
        } else {
            // A reveal requests a new order rather than resuming the stopped inquiry, so revealing
            // the tab brings a fresh QR code.
            mBasePresenter.createOrder();
        }
    }

}
