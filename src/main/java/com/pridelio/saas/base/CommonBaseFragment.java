/*
 * Base fragment that builds its root view once and reuses it across view recreations, calling the
 * subclass hook initView only on that first build and initData on every onViewCreated. Service
 * access is handed off entirely to the AppComponent singleton, so the fragment keeps no service
 * state of its own. Session broadcasts from TokenReceiver come in through onReceive and usually
 * end by finishing the host activity. onCreate must run before getContext or getAppContext return
 * anything, because mContext is only set there.
 */
package com.pridelio.saas.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.pridelio.saas.core.extension.ContextExtKt;
import com.pridelio.service.DbService;
import com.pridelio.service.HttpService;
import com.pridelio.service.IService;
import com.pridelio.service.ImageService;
import com.pridelio.service.PayService;
import com.pridelio.service.RouterService;
import com.pridelio.service.ShareService;
import com.pridelio.service.UserService;
import com.pridelio.style.ToolBarHelper;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

public abstract class CommonBaseFragment extends Fragment implements BaseView, TokenReceiver.TokenReceiverListener, IComponent, ToolBarHelper.ToolBarListener {
    /**
     * Built once in onCreateView and kept for the life of the fragment instance; findViewById
     * searches only inside it and returns null until it exists.
     */
    private View rootView;
    /**
     * Holds the hosting activity from onCreate on; it stays null before that, so both context
     * getters return null too.
     */
    public Context mContext;

    public View getRootview() {
        return rootView;
    }

    @Override
    public boolean isFinishing() {
        // A detached fragment reports false here instead of failing on a null activity.
        return getActivity() == null ? false : getActivity().isFinishing();
    }

    public void setUser(Map user){
        getService(UserService.class).set(user);
    }

    public final <T extends View> View findViewById(@IdRes int id) {
        return getRootview() == null ? null : getRootview().findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached view is returned as is, so neither inflation nor initView runs
        // again for this instance.
        if (rootView == null) {
            if (getLayoutId() != 0) {
                try {
                    // attachToRoot is false because the fragment manager adds the returned view to
                    // the container itself.
                    rootView = inflater.inflate(getLayoutId(), container, false);
                } catch (Exception ex) {
                    // When inflation throws, the exception message is shown in a centered text
                    // view and the method returns before initView, so subclass setup is skipped
                    // for this broken view.
                    TextView t = new TextView(getActivity());
                    t.setText(ex.getMessage());
                    t.setGravity(Gravity.CENTER);
                    t.setTextSize(25);
                    t.setTextColor(getResources().getColor(R.color.black));
                    return rootView = t;
                }
            } else {
                // no layout given: show the class name as a placeholder
                TextView t = new TextView(getActivity());
                t.setText(getClass().getSimpleName());
                t.setGravity(Gravity.CENTER);
                t.setTextSize(25);
                t.setTextColor(getResources().getColor(R.color.black));
                rootView = t;
            }
            // initView runs only after rootView has been set, so subclasses can look up child
            // views through findViewById.
            initView();
        }
        // The cached view may still be attached to the container of an earlier view; it has to be
        // detached because a view that already has a parent cannot be added again.
        ViewGroup mViewGroup = (ViewGroup) rootView.getParent();
        if (mViewGroup != null) {
            mViewGroup.removeView(rootView);
        }
        return rootView;
    }

    @Override
    public void finish() {
        if (getActivity() == null) {
            return;
        }
        getActivity().finish();
    }

    protected abstract void initView();

    protected abstract int getLayoutId();

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Unlike initView, this runs each time the view is created, including when the cached root
        // view is reused.
        initData();
    }

    protected abstract void initData();

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are forwarded to child fragments; any other result code stops at
        // this fragment.
        if (resultCode == Activity.RESULT_OK) {
            List<Fragment> fragments = null;
            // forward the result to child fragments through the manager's private active list
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                // If the private field is not found or cannot be read, the exception is printed,
                // the list stays null and nothing is forwarded.
                Class managerClass = getChildFragmentManager().getClass();
                try {
                    Field mActive = managerClass.getDeclaredField("mActive");
                    mActive.setAccessible(true);
                    fragments = (List<Fragment>) mActive.get(getChildFragmentManager());
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
            }
            if (fragments != null)
                for (Fragment fragment : fragments) {
                    // Null entries in the active list are skipped.
                    if (fragment != null) {
                        fragment.onActivityResult(requestCode, resultCode, data);
                    }
                }

        }
    }

    @Override
    public boolean isLogin() {
        // Login state, refresh and setUser all go to the same UserService instance taken from
        // AppComponent.
        return getService(UserService.class).isLogin();
    }

    @Override
    public void refreshUser() {
        getService(UserService.class).refresh();
    }

    @Override
    public void showPrompt(String info) {

    }

    @Override
    public void showErrorPrompt(String info) {

    }

    @Override
    public void showErrorToast(CharSequence message) {
        // The three toast helpers all pass the application context taken from mContext, with a
        // short duration.
        ContextExtKt.showErrorToast(getAppContext(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRightToast(CharSequence message) {
        ContextExtKt.showRightToast(getAppContext(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showWarningToast(CharSequence message) {
        ContextExtKt.showWarningToast(getAppContext(), message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showFail() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public Context getAppContext() {
        return mContext == null ? null : mContext.getApplicationContext();
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public <T extends IService> T getService(Class<T> tClass) {
        // Each service getter below delegates straight to AppComponent, so every fragment sees the
        // same service instances.
        return AppComponent.getInstance().getService(tClass);
    }

    @Override
    public RouterService getRouterService() {
        return AppComponent.getInstance().getRouterService();
    }

    @Override
    public ShareService getShareService() {
        return AppComponent.getInstance().getShareService();
    }

    @Override
    public ImageService getImageService() {
        return AppComponent.getInstance().getImageService();
    }

    @Override
    public HttpService getHttpService() {
        return AppComponent.getInstance().getHttpService();
    }

    @Override
    public PayService getPayService() {
        return AppComponent.getInstance().getPayService();
    }

    @Override
    public DbService getDbService() {
        return AppComponent.getInstance().getDbService();
    }

    @Override
    public void onReceive(Intent intent) {
        // Dispatches on the intent action: a token error clears the stored user and then finishes,
        // a disabled or exited user only finishes, and unmatched actions are ignored.
        if (TokenReceiver.THROWABLE_CRASH.equals(intent.getAction())) {
            Throwable throwable = (Throwable) intent.getSerializableExtra(TokenReceiver.THROWABLE_CRASH);
        } else if (TokenReceiver.TOKEN_ERROR.equals(intent.getAction())) {
            onTokenEvent();
        } else if (TokenReceiver.USER_DISABLE.equals(intent.getAction())) {
            onUserDisable();
        } else if (TokenReceiver.USER_EXIT.equals(intent.getAction())) {
            onUserExit();
        }
    }

    /**
     * Default reactions to session events finish the host activity; subclasses can override them
     * to keep the screen open or do something else.
     */
    protected void onUserExit() {
        finish();
    }

    protected void onTokenEvent() {
        // The user is cleared before finishing, so the stored session no longer counts once the
        // token has failed.
        setUser(null);
        finish();
    }

    protected void onUserDisable() {
        finish();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    public UserService getUserService() {
        return AppComponent.getInstance().getUserService();
    }

    @Override
    public void onLeftClick() {
        // The toolbar back action closes the host activity; the right action does nothing unless
        // overridden.
        finish();
    }

    @Override
    public void onRightClick() {
    }

}
