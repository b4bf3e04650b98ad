/*
 * Base activity that builds each screen in a fixed order in onCreate. It wraps or sets the
 * subclass layout and makes the status bar translucent. It then creates the toolbar helper and
 * calls initView. Next it registers a local receiver for token, crash, disabled-user and exit
 * broadcasts, and only then calls initData. Services come from the AppComponent singleton on every
 * call. The keyboard is hidden on stray touches, on finish and on back. Successful activity
 * results are also handed by reflection to every active fragment.
 */
package com.pridelio.saas.base;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.Toolbar;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.pridelio.saas.core.extension.ContextExtKt;
import com.pridelio.saas.utils.CommonUtils;
import com.pridelio.saas.utils.StatusBarUtil;
import com.pridelio.saas.utils.SystemBarUtils;
import com.pridelio.service.DbService;
import com.pridelio.service.HttpService;
import com.pridelio.service.IService;
import com.pridelio.service.ImageService;
import com.pridelio.service.PayService;
import com.pridelio.service.RouterService;
import com.pridelio.service.ShareService;
import com.pridelio.service.UserService;
import com.pridelio.style.ToolBarHelper;
import com.pridelio.widget.SystemStatusView;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

/**
 * 所有activity的基类。
 */
public abstract class CommonBaseActivity extends FragmentActivity implements BaseView, TokenReceiver.TokenReceiverListener, IComponent, ToolBarHelper.ToolBarListener {
    /**
     * Created and registered with LocalBroadcastManager in onCreate and unregistered in onDestroy,
     * so broadcasts reach onReceive only between those two calls.
     */
    private TokenReceiver mReceiver;
    /**
     * Set by initTittleBar during onCreate. Every toolbar method below uses it, so calling any of
     * them before that point throws NullPointerException.
     */
    private ToolBarHelper toolBarHelper;

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    public void setUser(Map user) {
        getService(UserService.class).set(user);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before content is added, so this comes before
        // super.onCreate and before any setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        TypedValue typedValue = new TypedValue();
        getTheme().resolveAttribute(R.style.Base_Theme, typedValue, true);
        int[] attribute = new int[]{R.attr.isHaveTitle};
        TypedArray array = getTheme().obtainStyledAttributes(typedValue.resourceId, attribute);
        // Defaults to false when the lookup finds no value. After recycle the TypedArray goes back
        // to the pool and must not be read again.
        boolean isHaveTitle = array.getBoolean(0, false);
        array.recycle();
        // With a title, the subclass layout is inflated into root_content_view inside root_layout,
        // and that whole tree becomes the content. Without one, the subclass layout is set
        // directly. A layout id of 0 means no subclass content: the titled case shows only
        // root_layout, and the untitled case sets no content view at all.
        if (isHaveTitle) {
            View rootView = LayoutInflater.from(this).inflate(R.layout.root_layout, null);
            FrameLayout rootContentView = (FrameLayout) rootView.findViewById(R.id.root_content_view);
            if (getLayoutId() != 0) {
                LayoutInflater.from(this).inflate(getLayoutId(), rootContentView, true);
            }
            setContentView(rootView);
        } else {
            if (getLayoutId() != 0) {
                LayoutInflater.from(this).inflate(getLayoutId(), null, false);
                setContentView(this.getLayoutId());
            }
        }
        // isTranslucentStatus returns true unless a subclass overrides it to keep the normal
        // status bar.
        if (isTranslucentStatus()) {
            setStatusBar();
        }
        // Runs after the content is set and before initView, so initView and initData can already
        // call the toolbar methods.
        initTittleBar();
        initView();
        StatusBarUtil.setStatusBarLightMode(this.getWindow());
        // Registered after initView and before initData, so token, crash, disabled-user and exit
        // broadcasts sent while initData runs already reach onReceive.
        mReceiver = new TokenReceiver(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction(TokenReceiver.TOKEN_ERROR);
        filter.addAction(TokenReceiver.THROWABLE_CRASH);
        filter.addAction(TokenReceiver.USER_DISABLE);
        filter.addAction(TokenReceiver.USER_EXIT);
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver, filter);
        initData();
    }

    protected boolean isTranslucentStatus() {
        return true;
    }

    /**
     * 点击屏幕时自动隐藏键盘
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent gets only touches that no view consumed, so tapping an empty area
        // hides the keyboard; super still decides the return value.
        CommonUtils.hideKeyBoard(this);
        return super.onTouchEvent(event);
    }

    /**
     * finish and onBackPressed both hide the keyboard first. The toolbar's left button ends up
     * here through onLeftClick, so every way out closes the keyboard.
     */
    @Override
    public void finish() {
        CommonUtils.hideKeyBoard(this);
        super.finish();
    }

    public void onBackPressed() {
        CommonUtils.hideKeyBoard(this);
        super.onBackPressed();
    }

    // 设置沉浸式
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void setTranslucentStatus(boolean on) {
        // Sets or clears only the FLAG_TRANSLUCENT_STATUS bit and leaves the other window flags as
        // they were. For example, flags 0 with on true become just that bit, and on false then
        // clears it back to 0. setAttributes applies the change to the window.
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Installs no action bar; it only blanks the toolbar's built-in title, since titles are shown
     * through setTitle and ToolBarHelper.
     */
    public void setSupportActionBar(Toolbar toolbar) {
        toolbar.setTitle("");
    }

    public void setStatusBar() {
        // SDK 19 is KitKat, the first level with FLAG_TRANSLUCENT_STATUS, which matches the
        // TargetApi on setTranslucentStatus. Older devices keep their status bar unchanged.
        if (Build.VERSION.SDK_INT >= 19) {
            setTranslucentStatus(true);
            SystemBarUtils tintManager = new SystemBarUtils(this);
            tintManager.setStatusBarTintEnabled(true);
            tintManager.setNavigationBarTintEnabled(true);
            tintManager.setStatusBarTintResource(Color.parseColor("#00000000"));//通知栏所需颜色
            tintManager.setTintColor(Color.parseColor("#00000000"));
        }
    }

    /**********
     * 通用toolbar封装方法****
     **********/
    private final void initTittleBar() {
        toolBarHelper = new ToolBarHelper(this);
        toolBarHelper.setToolbarListener(this);
    }

    @Override
    public void setTitle(CharSequence title) {
        // A null title throws NullPointerException at toString.
        toolBarHelper.setTitle(title.toString());
    }

    @Override
    public void setTitle(int titleId) {
        toolBarHelper.setTitle(getString(titleId));
    }

    protected void hideToolBarLine() {
        toolBarHelper.hideLine();
    }

    protected void setTittleColor(@ColorRes int resId) {
        toolBarHelper.setTittleColor(resId);
    }

    protected void setLeftDrawable(int idResource) {
        toolBarHelper.setLeftDrawable(idResource);
    }

    protected void setLeftDrawableAttr(int idResource) {
        toolBarHelper.setLeftDrawableAttr(idResource);
    }

    protected void setRightDrawable(int idResource) {
        toolBarHelper.setRightDrawable(idResource);
    }

    protected void setRightDrawableAttr(int idResource) {
        toolBarHelper.setRightDrawableAttr(idResource);
    }

    public void setRightEnabled(boolean enabled) {
        toolBarHelper.setRightEnabled(enabled);
    }

    protected void setBackgroundColor(String backgroundColor) {
        toolBarHelper.setBackgroundColor(backgroundColor);
    }

    // 通过颜色值设置背景颜色
    protected void setBackgroundColor(int backgroundColor) {
        toolBarHelper.setBackgroundColor(backgroundColor);
    }

    protected void setBackgroundColorRes(int backgroundColor) {
        toolBarHelper.setBackgroundColorRes(backgroundColor);
    }

    // 通过资源ID设置
    protected void setStatusViewColor(@ColorRes int color) {
        toolBarHelper.setStatusViewColor(color);
    }

    // 设置系统状态栏颜色
    protected void setStatusViewColor(String color) {
        toolBarHelper.setStatusViewColor(color);
    }

    protected SystemStatusView getStatusView() {
        return toolBarHelper.getStatusView();
    }

    protected void setRightText(String text) {
        toolBarHelper.setRightText(text);
    }

    protected void setRightTextSize(float dimension) {
        toolBarHelper.setRightTextSize(dimension);
    }


    /**********
     * 与登录相关的封装在这里****
     **********/
    @Override
    public boolean isLogin() {
        // Asks the UserService from AppComponent each time; the activity caches no login state.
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
        ContextExtKt.showErrorToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRightToast(CharSequence message) {
        ContextExtKt.showRightToast(this, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void showWarningToast(CharSequence message) {
        ContextExtKt.showWarningToast(this, message, Toast.LENGTH_SHORT);
    }

    /**
     * Dispatches on the intent's action. A token error clears the user and finishes, while a
     * disabled or exiting user just finishes. Each reaction is a protected method that subclasses
     * can override.
     */
    @Override
    public void onReceive(Intent intent) {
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

    protected void onUserExit() {
        finish();
    }

    /**
     * Every open activity that keeps this default has its own registered receiver. So one
     * token-error broadcast clears the user once per such activity and closes them all.
     */
    protected void onTokenEvent() {
        setUser(null);
        finish();
    }

    protected void onUserDisable() {
        finish();
    }

    @Override
    public void showFail() {

    }

    @Override
    public void showSuccess() {

    }

    @Override
    public Context getAppContext() {
        return this.getApplicationContext();
    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * 处理fragment中嵌套fragment的activityResult漏掉的问题
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are passed on, and only on SDK 17 and up. super has already
        // delivered the result by its own rules. After that, the support FragmentManager's private
        // mActive field is read by reflection, and each non-null fragment in it gets the same
        // requestCode, resultCode and data.
        if (resultCode == RESULT_OK && Build.VERSION.SDK_INT >= 17) {
            try {
                // mActive is first cast to a List. If the field holds another type, the cast
                // throws ClassCastException and the SparseArray branch below reads the field
                // again.
                Field mActive = getSupportFragmentManager().getClass().getDeclaredField("mActive");
                mActive.setAccessible(true);
                List<Fragment> fragments = (List<Fragment>) mActive.get(getSupportFragmentManager());
                if (fragments != null) {
                    for (Fragment fragment : fragments) {
                        if (fragment != null) {
                            fragment.onActivityResult(requestCode, resultCode, data);
                        }
                    }
                }
            } catch (NoSuchFieldException e) {
                // If the field is missing or can't be read, only the stack trace is printed and no
                // fragment gets the extra call.
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (ClassCastException e) { // FragmentManager.mActive为SparseArray时
                Class c = getSupportFragmentManager().getClass();
                try {
                    Field mActive = c.getDeclaredField("mActive");
                    mActive.setAccessible(true);
                    SparseArray<Fragment> fragments = (SparseArray<Fragment>) mActive.get(getSupportFragmentManager());
                    if (fragments != null) {
                        // valueAt walks positions 0 to size minus 1, which covers every entry
                        // whatever its keys are.
                        int nsize = fragments.size();
                        for (int i = 0; i < nsize; i++) {
                            Fragment fragment = fragments.valueAt(i);
                            if (fragment != null) {
                                fragment.onActivityResult(requestCode, resultCode, data);
                            }
                        }
                    }
                } catch (NoSuchFieldException e1) {
                    e1.printStackTrace();
                } catch (IllegalAccessException e1) {
                    e1.printStackTrace();
                }
            }
        }

    }

    @Override
    public <T extends IService> T getService(Class<T> tClass) {
        // This getter and the typed getters below ask the AppComponent singleton on every call, so
        // the activity holds no service itself.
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
    public UserService getUserService() {
        return AppComponent.getInstance().getUserService();
    }

    /**
     * The toolbar's left button finishes the activity, while onRightClick does nothing unless a
     * subclass overrides it.
     */
    @Override
    public void onLeftClick() {
        finish();
    }

    @Override
    public void onRightClick() {

    }

    /**
     * 布局文件id
     *
     * @return id
     */
    protected abstract int getLayoutId();

    /**
     * 初始化view
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

}
