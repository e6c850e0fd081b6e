/*
 * Presenter base that holds the attached view and collects Rx subscriptions in a lazily created
 * CompositeSubscription. detachView clears the view and unsubscribes everything, then drops the
 * composite, so subscriptions added after detaching go into a fresh one.
 */
package com.jalvinix.shanxi.base;

import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Presenter基类：持有View，统一管理Rx订阅（v1与components_v2_3共用）
 */
public class RxPresenter<T> implements BaseContract.BasePresenter<T> {

    protected T mView;
    protected CompositeSubscription mCompositeSubscription;
    protected SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();

    protected void addSubscrebe(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected void unSubscribe() {
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            // An unsubscribed CompositeSubscription also unsubscribes anything added later, so it
            // is replaced rather than reused.
            mCompositeSubscription = null;
        }
    }

    @Override
    public void attachView(T view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
        unSubscribe();
    }
}
