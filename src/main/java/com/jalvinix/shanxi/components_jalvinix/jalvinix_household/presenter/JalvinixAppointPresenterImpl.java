/*
 * Sends an appointment to the household API and reports the reply to the attached view. The
 * request carries the user id, the appointee's id, name, id card, city, district, address and
 * phone, and the date and time. The call runs on the io scheduler and its callbacks run on the
 * Android main thread, and nothing is sent when no view is attached. A non-empty reply body goes
 * to the view as raw text. Empty bodies, read failures and network errors each go to one of the
 * view's error methods.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter;

import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.service.JalvinixHouseholdApi;
import com.jalvinix.shanxi.utils.CommonUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JalvinixAppointPresenterImpl extends RxPresenter<IJalvinixAppointContract.View> implements IJalvinixAppointContract.Presenter<IJalvinixAppointContract.View>{
    JalvinixHouseholdApi mJalvinixHouseholdApi;

    @Inject
    public JalvinixAppointPresenterImpl(JalvinixHouseholdApi jalvinixHouseholdApi) {
        mJalvinixHouseholdApi = jalvinixHouseholdApi;
    }

    @Override
    public void postAppointInfo(String userId, String appointUserId, String appointUserName, String appointUserIdcard, String cityCode, String districtCode, String appointUserAddr, String appointUserTel, String applyDate, String applyTime) {
        // Without a view nothing is sent, because every callback reports to mView.
        if (mView != null) {
            Subscription rxSubscription = mJalvinixHouseholdApi.postAppointInfo(userId, appointUserId, appointUserName,appointUserIdcard,cityCode,districtCode,appointUserAddr,appointUserTel,applyDate,applyTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }
                        @Override
                        public void onError(Throwable e) {
                            // ConnectException goes to showConnectError and SocketTimeoutException
                            // goes to showNetTimeout; any other error goes to showError.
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
                                // An OkHttp body can be read only once, so its text is kept in
                                // this local.
                                String mAppointInfo = responseBody.string();
                                // Unlike the device and top-info calls, the reply's code field is
                                // not checked; any non-empty body counts as a result.
                                if (responseBody != null && !CommonUtils.isEmpty(mAppointInfo)) {
                                    mView.showAppointInfo(mAppointInfo);
                                } else {
                                    mView.showError();
                                }
                            } catch (Exception e) {
                                // Any exception while reading the body or inside showAppointInfo
                                // ends in showError.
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
