/*
 * Base presenter that holds its view and a CompositeDisposable, created on first use, that every
 * subscription it starts goes into, so onDestroy can stop them all at once. addApiCallback runs a
 * request Observable on an io thread and hands the result to the caller's ApiCallback on the main
 * thread through SubscriberCallBack. addDelayed runs a Runnable on the main thread, either posted
 * or after a sleep on an io thread. The service getters forward to the IComponent given to
 * attachComponent, so that call must come before any of them.
 */
package com.pridelio.saas.base;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemClock;

import com.pridelio.saas.core.base.IPresenter;
import com.pridelio.service.DbService;
import com.pridelio.service.HttpService;
import com.pridelio.service.IService;
import com.pridelio.service.ImageService;
import com.pridelio.service.PayService;
import com.pridelio.service.RouterService;
import com.pridelio.service.ShareService;
import com.pridelio.service.UserService;
import com.pridelio.service.callback.ApiCallback;
import com.pridelio.service.callback.SubscriberCallBack;
import com.pridelio.service.model.IResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * presenter通用的基础方法
 *
 */
public abstract class BasePresenter<V extends BaseView> implements IPresenter {
    /**
     * Each add method creates this on first use. onUnsubscribe uses clear rather than dispose,
     * which disposes the held items but keeps the container usable, so later adds still work.
     */
    protected CompositeDisposable mCompositeSubscription;
    protected V view;
    /**
     * Null until attachComponent runs. The getters below dereference it, so calling any of them
     * earlier throws NullPointerException.
     */
    private IComponent iComponent;

    /**
     * Forwards to the view, so it needs a non-null view. addApiCallback calls it to build its
     * subscriber.
     */
    public Context getContext() {
        return view.getContext();
    }

    public BasePresenter(V view) {
        this.view = view;
    }

    protected V getView() {
        return view;
    }

    @Override
    public void addDelayed(final Runnable runnable) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        // Posts the runnable to the main thread queue instead of running it inline, so it runs
        // after the current main-thread work. It is skipped if onDestroy clears the subscriptions
        // first.
        Disposable disposable = Observable.just(1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        runnable.run();
                    }
                });
        mCompositeSubscription.add(disposable);
    }

    @Override
    public void addDelayed(final Runnable runnable, final long time) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        // The sleep runs on an io thread, so the calling thread is not blocked.
        Disposable disposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> e) throws Exception {
                try {
                    // The finally block emits 1 on both paths, including after the catch returns,
                    // so the runnable runs once the delay ends unless the subscription was cleared
                    // before then.
                    SystemClock.sleep(time);
                } catch (Exception e1) {
                    return;
                } finally {
                    e.onNext(1);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer integer) throws Exception {
                        runnable.run();
                    }
                });
        mCompositeSubscription.add(disposable);

    }

    /**
     * A subclass that overrides this must call super. Otherwise its pending requests and delayed
     * runnables stay subscribed and can still call back into a view that has gone.
     */
    @Override
    public void onDestroy() {
        onUnsubscribe();
    }

    private void onUnsubscribe() {
        if (mCompositeSubscription != null && !mCompositeSubscription.isDisposed()) {
            mCompositeSubscription.clear();
        }
    }

    @Override
    public void addSubscription(Disposable disposable) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        mCompositeSubscription.add(disposable);
    }

    @Override
    public void attachComponent(IComponent component) {
        this.iComponent = component;
    }

    /**
     * This getter and the typed getters below all ask iComponent on each call; the presenter keeps
     * none of the services itself.
     */
    @Override
    public <T extends IService> T getService(Class<T> tClass) {
        return iComponent.getService(tClass);
    }

    @Override
    public RouterService getRouterService() {
        return iComponent.getRouterService();
    }

    @Override
    public ShareService getShareService() {
        return iComponent.getShareService();
    }

    @Override
    public ImageService getImageService() {
        return iComponent.getImageService();
    }

    @Override
    public HttpService getHttpService() {
        return iComponent.getHttpService();
    }

    @Override
    public PayService getPayService() {
        return iComponent.getPayService();
    }

    @Override
    public DbService getDbService() {
        return iComponent.getDbService();
    }

    @Override
    public UserService getUserService() {
        return iComponent.getUserService();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

    }

    @Override
    public void onResume() {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onPause() {

    }

    @Override
    public void onStop() {

    }

    /**
     * SubscriberCallBack gets the view's context and an inner ApiCallback that passes each outcome
     * on to apiCallback. A null apiCallback still sends the request but drops every result.
     */
    protected <T> void addApiCallback(Observable<? extends IResponse<T>> models, final ApiCallback<T> apiCallback) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeDisposable();
        }
        SubscriberCallBack subscriberCallBack = new SubscriberCallBack<T>(getContext(), new ApiCallback<T>() {
            @Override
            public void onSuccess(T model) {
                if (apiCallback != null) {
                    apiCallback.onSuccess(model);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                if (apiCallback != null) {
                    apiCallback.onFailure(code, msg);
                }
            }

            @Override
            public void onCompleted() {
                if (apiCallback != null) {
                    apiCallback.onCompleted();
                }
            }
        }) {
            @Override
            public void onSubscribe(Disposable s) {
                // Stores the disposable as soon as the subscription starts, so onDestroy can
                // cancel a request that is still running together with its callbacks.
                mCompositeSubscription.add(s);
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
            }

            @Override
            public void onNext(IResponse<T> baseResponse) {
                super.onNext(baseResponse);
            }
        };
        // subscribeOn moves the request onto an io thread. observeOn moves every callback,
        // including the ones passed on to apiCallback, to the main thread so they can touch views.
        models.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(subscriberCallBack);
    }

}
