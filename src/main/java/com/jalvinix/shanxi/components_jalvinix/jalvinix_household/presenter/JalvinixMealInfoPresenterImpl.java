/*
 * Requests meal info for a user, type id and device flag through the injected api and reports the
 * result to the attached view. The call runs on an IO thread and its callbacks run on the Android
 * main thread, so the view methods are invoked there. A body is shown only when its JSON "code" is
 * "0001", in which case the "data" field string goes to showMealInfo; empty bodies, other codes
 * and read or parse failures end in showError. Transport failures are split into connect error,
 * timeout and generic error.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.presenter;

import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.service.JalvinixHouseholdApi;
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

public class JalvinixMealInfoPresenterImpl extends RxPresenter<IJalvinixMealInfoContract.View> implements IJalvinixMealInfoContract.Presenter<IJalvinixMealInfoContract.View> {


    /**
     * Set once by the constructor; the one request method goes through it.
     */
    JalvinixHouseholdApi mJalvinixHouseholdApi;

    @Inject
    public JalvinixMealInfoPresenterImpl(JalvinixHouseholdApi jalvinixHouseholdApi) {
        mJalvinixHouseholdApi=jalvinixHouseholdApi;
    }

    @Override
    public void getMealInfo(String username, String typeId, String deviceFlag) {
        // With no view attached the call does nothing, since every outcome is reported through
        // mView.
        if (mView!=null){
            Subscription subscription = mJalvinixHouseholdApi.getMealInfo(username, typeId, deviceFlag).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // ConnectException and SocketTimeoutException each get their own
                            // message; any other throwable falls through to showError.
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
                                if (responseBody==null||CommonUtils.isEmpty(response)){
                                    mView.showError();
                                }else{

                                    JSONObject jsonObject=new JSONObject(response);
                                    // "0001" marks a successful response
                                    if (jsonObject.getString("code")!=null&&jsonObject.getString("code").equals("0001")){
                                        // optString returns an empty string rather than throwing
                                        // when "data" is absent, so the view can receive "".
                                        String mMealInfo=jsonObject.optString("data");
                                        mView.showMealInfo(mMealInfo);
                                    }else{
                                        mView.showError();
                                    }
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
