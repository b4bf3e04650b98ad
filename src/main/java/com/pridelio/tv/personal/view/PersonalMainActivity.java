/*
 * Hosts the personal center: four radio buttons and a content area that shows the matching
 * fragment. Moving D-pad focus onto a button checks it and swaps in the fragment at the same index
 * of fragments: history, settings, change account, upgrade VIP. Each fragment is added to
 * fl_main_content the first time it is chosen, and is hidden or shown after that. This keeps each
 * fragment's state and delivers onHiddenChanged to it on every switch. When the user is logged in,
 * the header shows the avatar and account. For vipstate "2" it also shows the VIP end date and
 * hides the VIP button.
 */
package com.pridelio.tv.personal.view;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.pridelio.saas.base.BaseActivity;
import com.pridelio.tv.R;
import com.pridelio.tv.personal.persenter.PersonalMainPersenter;

import java.util.ArrayList;

public class PersonalMainActivity extends BaseActivity<PersonalMainPersenter> implements android.view.View.OnFocusChangeListener, WatchHistoryFragment.requestFocusListener {

    private RadioGroup mRadioGroup;
    /**
     * Fragment currently shown in fl_main_content; null until the first switch, so the first add
     * hides nothing.
     */
    private Fragment mTempFragment;
    private RadioButton rb_history;
    private RadioButton rb_setting;
    private RadioButton rb_change_account;
    private RadioButton rb_vip;
    private ImageView iv_user_head;
    private TextView tv_username;
    private TextView tv_deadline;
    private ArrayList<Fragment> fragments;
    /**
     * Index into fragments for the last focused button; a focused view with no match leaves it
     * unchanged, so switchFragment then gets the fragment already shown and does nothing.
     */
    int position;


    @Override
    public PersonalMainPersenter createPresenter() {
        return new PersonalMainPersenter(this);
    }

    @Override
    protected void initView() {
        mRadioGroup = (RadioGroup) findViewById(R.id.rg_group);
        rb_history = (RadioButton) findViewById(R.id.rb_history);
        rb_history.setOnFocusChangeListener(this);
        rb_setting = (RadioButton) findViewById(R.id.rb_setting);
        rb_setting.setOnFocusChangeListener(this);
        rb_change_account = (RadioButton) findViewById(R.id.rb_change_account);
        rb_change_account.setOnFocusChangeListener(this);
        rb_vip = (RadioButton) findViewById(R.id.rb_vip);
        rb_vip.setOnFocusChangeListener(this);
        iv_user_head = (ImageView) findViewById(R.id.iv_user_head);
        tv_username = (TextView) findViewById(R.id.tv_username);
        tv_deadline = (TextView) findViewById(R.id.tv_deadline);
        if (isLogin()) {
            // With vipstate "2" the upgrade button is gone, so focus never selects the upgrade tab
            // through it.
            if ("2".equals(getUserService().get().get("vipstate"))) {
                rb_vip.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void initData() {
        fragments = new ArrayList<>();
        WatchHistoryFragment watchHistoryFragment = new WatchHistoryFragment();
        // Only the history fragment gets this listener, which lets it send focus back to the
        // buttons through setUpFocus.
        watchHistoryFragment.setOnRequestFocusListener(this);
        fragments.add(watchHistoryFragment);
        fragments.add(new SettingFragment());
        fragments.add(new ChangeAccountFragment());
        fragments.add(new UpVipFragment());
        // Requested only after fragments is filled, because gaining focus runs onFocusChange,
        // which indexes fragments to show the history tab.
        rb_history.requestFocus();
        if (isLogin()) {
            getImageService().setCircleImage(iv_user_head, getUserService().get().get("headimgurl"), R.mipmap.icon_head);
            tv_username.setText((CharSequence) getUserService().get().get("account"));
            if ("2".equals(getUserService().get().get("vipstate"))) {
                tv_deadline.setText((CharSequence) getUserService().get().get("vipendtime"));
                tv_deadline.setVisibility(View.VISIBLE);
            } else {
                tv_deadline.setVisibility(View.GONE);
            }

        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_main;
    }


    private void switchFragment(Fragment fragment) {
        // Choosing the fragment already shown is a no-op.
        if (fragment != mTempFragment) {
            if (!fragment.isAdded()) { // 先判断是否被add过
                FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

                if (mTempFragment != null) {
                    fragmentTransaction.hide(mTempFragment);
                    // 隐藏当前的fragment
                }
                // commitAllowingStateLoss lets the switch commit even after the activity's state
                // is saved, at the cost of the transaction being lost on restore.
                fragmentTransaction.add(R.id.fl_main_content, fragment).commitAllowingStateLoss(); // 添加到队列中
            } else {
                // Here mTempFragment is non-null, because a fragment is added only by an earlier
                // switch, which also set it.
                getSupportFragmentManager().beginTransaction().hide(mTempFragment).show(fragment).commitAllowingStateLoss();
                // 隐藏当前的fragment，显示下一个
            }
            mTempFragment = fragment;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int id = v.getId();
        if (hasFocus) {
            if (id == R.id.rb_history) {
                position = 0;
                mRadioGroup.check(R.id.rb_history);
            } else if (id == R.id.rb_setting) {
                position = 1;
                mRadioGroup.check(R.id.rb_setting);
            } else if (id == R.id.rb_change_account) {
                position = 2;
                mRadioGroup.check(R.id.rb_change_account);
            } else if (id == R.id.rb_vip) {
                position = 3;
                mRadioGroup.check(R.id.rb_vip);
            }
            // View.getId returns -1 (View.NO_ID) for a view without an id.
            if (id != -1) {
                switchFragment(fragments.get(position));
            }
        }
    }

    @Override
    public void setUpFocus(int page) {
        // Only page 1 is handled: focusing the history button also shows the history fragment
        // through onFocusChange.
        switch (page) {
            case 1:
                rb_history.requestFocus();
                break;
        }
    }
}
