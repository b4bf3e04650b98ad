package com.pridelio.saas.base;

import android.os.Bundle;

/**
 * Activity with a presenter: the presenter is made and joined to the app's services before the
 * screen's initView and initData run, and it follows the activity's lifecycle.
 */
public abstract class BaseActivity<P extends BasePresenter> extends CommonBaseActivity {
    protected P mBasePresenter;

    public abstract P createPresenter();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Made and attached before super.onCreate, so the presenter is ready when the base class
        // builds the screen.
        mBasePresenter = createPresenter();
        mBasePresenter.attachComponent(AppComponent.getInstance());
        mBasePresenter.onCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mBasePresenter.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBasePresenter.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBasePresenter.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        mBasePresenter.onStop();
    }

    @Override
    protected void onDestroy() {
        // The presenter is torn down before the activity, the reverse of the setup order.
        mBasePresenter.onDestroy();
        super.onDestroy();
    }
}
