/*
 * Vip upgrade screen. The presenter creates an order on every resume and stops its inquiry on
 * pause. It supplies a QR image URL through setQr and calls paySuccess, which shows a toast,
 * refreshes the user, opens the main page and closes this screen.
 */
package com.pridelio.tv.video.videodetail.view;

import android.widget.ImageView;

import com.pridelio.saas.base.AppComponent;
import com.pridelio.saas.base.BaseActivity;
import com.pridelio.tv.R;
import com.pridelio.tv.personal.iview.UpVipView;
import com.pridelio.tv.personal.persenter.UpdateVipPersenter;
import com.pridelio.tv.router.RouterTable;

import java.util.Map;

public class UpVipActivity extends BaseActivity<UpdateVipPersenter> implements UpVipView {

    private ImageView iv_qr;
    @Override
    public UpdateVipPersenter createPresenter() {
        return new UpdateVipPersenter(this);
    }
    @Override
    protected void initView() {
        iv_qr =  (ImageView) findViewById(R.id.iv_qr);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_updata_vip;
    }

    @Override
    public void setUser(Map userBean) {

    }

    @Override
    public void setQr(String url) {
        // Loads the QR image URL into iv_qr through the app-wide image service.
        AppComponent.getInstance().getImageService().setImage(iv_qr,url);
    }

    @Override
    public void paySuccess() {
        showRightToast("升级VIP成功");
        this.refreshUser();
        getRouterService().create(RouterTable.class).MainActivity(this);
        this.finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping here on pause means the inquiry does not keep going while another screen covers
        // this one.
        mBasePresenter.stopInquiry();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so coming back to this screen requests a new order.
        mBasePresenter.createOrder();
    }


}
