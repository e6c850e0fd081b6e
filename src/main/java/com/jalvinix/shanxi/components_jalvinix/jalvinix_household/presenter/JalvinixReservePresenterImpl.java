/*
 * Submits a reservation built from ten string fields through the injected api and reports the
 * outcome to the attached view. The work runs on an IO thread, with callbacks on the Android main
 * thread. Unlike the meal presenters, this one does not parse the body or check a status code. Any
 * non-empty body is passed unchanged to showReserveInfo, so the view must decide success or
 * failure itself. An empty or unreadable body goes to showError, and transport failures go to the
 * connect, timeout or generic messages.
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

public class JalvinixReservePresenterImpl extends RxPresenter<IJalvinixReserveContract.View> implements IJalvinixReserveContract.Presenter<IJalvinixReserveContract.View> {

    JalvinixHouseholdApi mJalvinixHouseholdApi;
    @Inject
    public JalvinixReservePresenterImpl(JalvinixHouseholdApi jalvinixHouseholdApi) {
        mJalvinixHouseholdApi=jalvinixHouseholdApi;
    }

    @Override
    public void postReserveInfo(String id, String username, String name, String idCard, String cityCode, String districtCode, String address, String telNum, String appointmentTime, String timeQuantum) {
        if (mView!=null){
            // Arguments are forwarded in the order received, and because all ten are strings, a
            // reordering in either signature would still compile while sending the wrong fields.
            Subscription subscription = mJalvinixHouseholdApi.postReserveInfo(id, username, name, idCard, cityCode, districtCode, address, telNum, appointmentTime, timeQuantum)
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
                                String response = responseBody.string();
                                // Only an empty string counts as failure here; an error payload
                                // from the server still takes the showReserveInfo path.
                                if (responseBody==null||CommonUtils.isEmpty(response)){
                                    mView.showError();
                                }else{
                                    mView.showReserveInfo(response);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mView.showError();
                            }
                        }
                    });
            addSubscrebe(subscription);
        }
    }
}
