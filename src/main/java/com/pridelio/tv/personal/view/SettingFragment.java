/*
 * Settings tab with two actions: clearing the cache and checking for an app update. initData
 * labels the clear button with the total cache size from ClearCacheUtil. Clicking the button asks
 * SettingPersenter to clear, and the updateUi callback then resets the label to "0M". Clicking the
 * update frame asks Bugly's Beta to check for an upgrade.
 */
package com.pridelio.tv.personal.view;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.pridelio.saas.base.BaseFragment;
import com.pridelio.tv.R;
import com.pridelio.tv.personal.iview.SettingIView;
import com.pridelio.tv.personal.persenter.SettingPersenter;
import com.pridelio.tv.personal.utils.ClearCacheUtil;
import com.tencent.bugly.beta.Beta;

public class SettingFragment extends BaseFragment<SettingPersenter> implements SettingIView, View.OnClickListener {

    private Button btn_clean;
    private FrameLayout fl_update;

    @Override
    protected void initView() {
        btn_clean = (Button) findViewById(R.id.btn_clean);
        btn_clean.setOnClickListener(this);
        fl_update = (FrameLayout) findViewById(R.id.fl_update);
        fl_update.setOnClickListener(this);

    }

    @Override
    protected void initData() {
        String totalCacheSize = ClearCacheUtil.getTotalCacheSize(getActivity());
        btn_clean.setText(totalCacheSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_setting;
    }


    @Override
    public SettingPersenter createPresenter() {
        return new SettingPersenter(this, getActivity());
    }

    @Override
    public void onClick(View v) {
        // The two checks are independent ifs, but a view has one id, so at most one action runs
        // per click.
        int id = v.getId();
        if (id == R.id.btn_clean) {
            mBasePresenter.clear();

        }
        if (id == R.id.fl_update) {
            // In Bugly's API the arguments mark this as a manual, non-silent check, so the user
            // sees its outcome.
            Beta.checkUpgrade(true, false);
        }

    }

    @Override
    public void updateUi() {
        // The label is set directly rather than re-measured through ClearCacheUtil.
        btn_clean.setText("0M");
    }
}
