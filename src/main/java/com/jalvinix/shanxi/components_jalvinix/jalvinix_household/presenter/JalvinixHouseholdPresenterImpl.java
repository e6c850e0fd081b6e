/*
 * Fetches the top-info data for a send type and a cycle range through JalvinixNetworkApi, which
 * comes from the network component and not the household one, and passes it to the attached view.
 * The request runs on the io scheduler and its callbacks run on the main thread, only while a view
 * is attached. A reply whose JSON "code" is "0001" has its "data" member given to showTopInfo. Any
 * other reply, a parse failure or a network error goes to showConnectError, showNetTimeout or
 * showError.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter;

import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service.JalvinixNetworkApi;
import com.jalvinix.shanxi.utils.CommonUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JalvinixHouseholdPresenterImpl extends RxPresenter<IJalvinixHouseholdContract.View> implements IJalvinixHouseholdContract.Presenter<IJalvinixHouseholdContract.View> {

    @Inject
    public JalvinixHouseholdPresenterImpl(JalvinixNetworkApi jalvinixNetworkApi) {
        this.jalvinixNetworkApi = jalvinixNetworkApi;
    }

    /**
     * Declared after the constructor, but the constructor assigns it before any other method can
     * run.
     */
    JalvinixNetworkApi jalvinixNetworkApi;


    @Override
    public void getTopInfo(String sendType, String cycleRange) {
        // With no view attached the request is not sent at all.
        if (mView != null) {
            Subscription rxSubscription = jalvinixNetworkApi.getTopInfo(sendType,cycleRange)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Connection and timeout failures get their own view methods; every
                            // other error goes to showError.
                            if (e instanceof ConnectException) {
                                mView.showConnectError();
                            } else if (e instanceof SocketTimeoutException) {
                                mView.showNetTimeout();
                            } else {
                                mView.showError();
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // The body can be read only once, so its text is kept here for the
                                // checks below.
                                String mTopInfo = responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(mTopInfo)) {
                                    JSONObject jsonObject = new JSONObject(mTopInfo);
                                    // getString throws when "code" is absent, and the catch turns
                                    // that into showError. For example, {"code":"0001","data":"x"}
                                    // passes "x" to showTopInfo.
                                    if (jsonObject.getString("code") != null&&jsonObject.getString("code").equals("0001")) {
                                        // optString yields an empty string when "data" is missing,
                                        // and showTopInfo is still called with it.
                                        mTopInfo = jsonObject.optString("data");
                                        mView.showTopInfo(mTopInfo);
                                    } else {
                                        mView.showError();
                                    }
                                } else {
                                    mView.showError();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mView.showError();
                            }
                        }
                    });
            // Hands the subscription to RxPresenter's addSubscrebe.
            addSubscrebe(rxSubscription);
        }
    }
}
