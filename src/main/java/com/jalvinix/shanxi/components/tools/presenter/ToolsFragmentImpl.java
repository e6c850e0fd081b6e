/*
 * Fetches a SpeedUrlBean for a mac through the injected ToolsNetApi and reports the outcome to the
 * attached view via showSpeedUrl. The request runs on the RxJava io scheduler, its callbacks
 * arrive on the Android main thread, and the Subscription goes to the base presenter through
 * addSubscrebe. A non-null bean means success, and null stands for every failure.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.SpeedUrlBean;
import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.inject.Inject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ToolsFragmentImpl extends RxPresenter<IToolsFragmentContract.View> implements IToolsFragmentContract.Presenter<IToolsFragmentContract.View> {

    ToolsNetApi toolsNetApi;
    private String content = "";
    private int number;

    @Inject
    public ToolsFragmentImpl(ToolsNetApi toolsNetApi) {
        this.toolsNetApi = toolsNetApi;
    }

    @Override
    public void getSpeedUrl(String mac) {
        // The view is checked once, before the request is built; with no view attached nothing is
        // requested.
        if (mView != null) {
            Subscription rxSubscription = toolsNetApi.getSpeedUrl(mac).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SpeedUrlBean>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Connection failures, timeouts and all other errors take the same path, so
                    // the view needs only a null check.
                    if (e instanceof ConnectException) {
                        mView.showSpeedUrl(null);
                    } else if (e instanceof SocketTimeoutException) {
                        mView.showSpeedUrl(null);
                    } else {
                        mView.showSpeedUrl(null);
                    }
                }

                @Override
                public void onNext(SpeedUrlBean speedUrlBean) {
                    // A null emission is treated like an error.
                    if (speedUrlBean != null) {
                        mView.showSpeedUrl(speedUrlBean);

                    } else {
                        mView.showSpeedUrl(null);
                    }
                }
            });

            addSubscrebe(rxSubscription);
        }
    }
}
