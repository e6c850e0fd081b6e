/*
 * Submits an order for a user through JalvinixNetworkApi and reports the outcome to the attached
 * view. postOrderInfo passes its twelve text fields to the service, runs the request on the IO
 * scheduler and receives callbacks on the Android main thread. The reply body is handed to
 * showOrderInfo as raw text with no JSON parsing or code check, so the view decides whether the
 * order succeeded. Network failures and empty or unreadable bodies go to the view's error methods.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.presenter;

import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.service.JalvinixNetworkApi;
import com.jalvinix.shanxi.utils.CommonUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JalvinixOrderPresenterImpl extends RxPresenter<IJalvinixOrderContract.View>
        implements IJalvinixOrderContract.Presenter<IJalvinixOrderContract.View> {

    /**
     * Set once by the injected constructor; postOrderInfo is the only call made on it here.
     */
    JalvinixNetworkApi jalvinixNetworkApi;

    @Inject
    public JalvinixOrderPresenterImpl(JalvinixNetworkApi jalvinixNetworkApi) {
        this.jalvinixNetworkApi = jalvinixNetworkApi;

    }

    /**
     * Every field, including appointmentTime, timeQuantum and installFlag, is forwarded in the
     * same order with no checks or conversion in this presenter.
     */
    @Override
    public void postOrderInfo(String username, String name, String idCard, String cityCode, String districtCode, String address, String netMealId, String telNum, String houseArea, String appointmentTime, String timeQuantum, String installFlag) {
        // No order is sent while mView is null.
        if (mView != null) {
            Subscription rxSubscription = jalvinixNetworkApi.postOrderInfo(username, name, idCard, cityCode, districtCode, address, netMealId, telNum, houseArea, appointmentTime, timeQuantum, installFlag).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Connection failures and socket timeouts get their own messages;
                            // other errors fall back to showError.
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
                                // The body is read once into response, since string() consumes it.
                                String response = responseBody.string();
                                // Only a body CommonUtils.isEmpty reports as empty counts as a
                                // failure here; any other text, even an error reply from the
                                // server, goes to showOrderInfo.
                                if (responseBody == null || CommonUtils.isEmpty(response)) {
                                    mView.showError();
                                } else {
                                    mView.showOrderInfo(response);
                                }
                            } catch (Exception e) {
                                // A failure while reading the body, or thrown by the view call, is
                                // printed and shown as a generic error.
                                e.printStackTrace();
                                mView.showError();
                            }
                        }

                    });
            // Registers the order request with RxPresenter through addSubscrebe.
            addSubscrebe(rxSubscription);
        }
    }
}
