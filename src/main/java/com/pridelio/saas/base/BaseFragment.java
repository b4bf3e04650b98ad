package com.pridelio.saas.base;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * Fragment with a presenter: the presenter is made, once the fragment has its context, and joined
 * to the app's services before its views are made, and it follows the fragment's lifecycle.
 */
public abstract class BaseFragment<P extends BasePresenter> extends CommonBaseFragment {
    protected P mBasePresenter;

    public abstract P createPresenter();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, once the fragment is attached, and before onCreateView, so
        // the views can use it.
        mBasePresenter = createPresenter();
        mBasePresenter.attachComponent(AppComponent.getInstance());
        mBasePresenter.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        mBasePresenter.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        mBasePresenter.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mBasePresenter.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        mBasePresenter.onStop();
    }

    @Override
    public void onDestroy() {
        // The presenter goes first on destroy, the reverse of creation, while the fragment is
        // still whole.
        mBasePresenter.onDestroy();
        super.onDestroy();
    }
}
