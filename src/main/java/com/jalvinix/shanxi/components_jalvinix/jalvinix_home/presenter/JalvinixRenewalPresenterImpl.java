/*
 * Fetches an access token and submits an appointment form through the injected JalvinixHomeNetApi,
 * reporting each outcome to the attached view. Requests run on the RxJava IO scheduler and their
 * callbacks run on the Android main thread. Both methods do nothing while no view is attached, and
 * both register their subscription with the RxPresenter base through addSubscrebe. Transport
 * failures are split into connect, timeout and generic errors, and the appointment result reaches
 * the view as a string flag rather than the parsed reply.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter;

import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.service.JalvinixHomeNetApi;
import com.jalvinix.shanxi.utils.CommonUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JalvinixRenewalPresenterImpl extends RxPresenter<IJalvinixRenewalContract.View> implements IJalvinixRenewalContract.Presenter<IJalvinixRenewalContract.View> {

    JalvinixHomeNetApi jalvinixHomeNetApi;

    @Inject
    public JalvinixRenewalPresenterImpl(JalvinixHomeNetApi jalvinixHomeNetApi) {
        this.jalvinixHomeNetApi = jalvinixHomeNetApi;
    }

    /**
     * 获取华视私人accessToekn
     */
    @Override
    public void getAccessToken() {
        // Every callback reports through mView, so no request is started while it is null.
        if (null != mView) {
            Subscription rxSubscription = jalvinixHomeNetApi.getAccessToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // ConnectException maps to showConnectError, SocketTimeoutException to
                            // showNetTimeout, and every other failure to showError.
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
                                // The full body is read as a string; an empty one is reported as
                                // an error without parsing.
                                String result = responseBody.string();
                                if (null == responseBody || CommonUtils.isEmpty(result)) {
                                    mView.showError();
                                    return;
                                }
                                JSONObject jsonObject = new JSONObject(result);
                                // optString gives an empty string when access_token is absent, so
                                // a reply such as {} ends in showError.
                                if (CommonUtils.isEmpty(jsonObject.optString("access_token"))) {
                                    mView.showError();
                                    return;
                                }
                                String jalvinixAccessToekn = jsonObject.optString("access_token"); //华视accessToekn
                                mView.showAccessToen(jalvinixAccessToekn);
                            } catch (Exception e) {
                                e.printStackTrace();
                                mView.showError();
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    /**
     * 提交预约信息
     */
    @Override
    public void postSubmitAppointment(Map<String, String> map) {
        if (null != mView) {
            // The caller's map is passed straight to the API; this presenter neither reads nor
            // checks its entries.
            Subscription rxSubscription = jalvinixHomeNetApi.postSubmitAppointment(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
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
                                String result = responseBody.string();
                                if (null == responseBody || CommonUtils.isEmpty(result)) {
                                    mView.showError();
                                    return;
                                }
                                JSONObject rootObject = new JSONObject(result);
                                String code = rootObject.optString("code"); //0001 成功 其他失败
                                String message = rootObject.optString("message");

                                // Any other code, including a missing one that optString turns
                                // into an empty string, sends "1", and only a matching code sends
                                // "0"; a reply with code "0002" therefore yields "1".
                                if (CommonUtils.isEmpty(code) || !code.equals("0001")) {
                                    mView.showPostSubmitAppointment("1");
                                } else {
                                    mView.showPostSubmitAppointment("0");
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mView.showError();
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }
}
