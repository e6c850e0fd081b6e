/*
 * Fetches the device list for a user and device type from the household API and passes it to the
 * attached view. The request runs on the io scheduler and its callbacks run on the main thread,
 * and it is sent only when a view is attached. A reply is accepted only when it is a JSON object
 * whose "code" is "0001". The "data" member of such a reply goes to showDeviceInfo as a string.
 * Every other outcome, network errors included, calls showErrorInfo with the same fixed message.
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

public class JalvinixDevicePresenterImpl extends RxPresenter<IJalvinixDeviceContract.View> implements IJalvinixDeviceContract.Presenter<IJalvinixDeviceContract.View>{
    JalvinixHouseholdApi mJalvinixHouseholdApi;
    @Inject
    public JalvinixDevicePresenterImpl(JalvinixHouseholdApi jalvinixNetworkApi) {
        mJalvinixHouseholdApi = jalvinixNetworkApi;
    }

    @Override
    public void getDeviceInfo(String username, String deviceType) {
        if (mView != null) {
            Subscription rxSubscription = mJalvinixHouseholdApi.getDeviceInfo(username,deviceType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // All three branches pass the same message, so the view cannot tell a
                            // refused connection from a timeout.
                            if (e instanceof ConnectException) {
                                mView.showErrorInfo("网络异常，请检查网络");
                            } else if (e instanceof SocketTimeoutException) {
                                mView.showErrorInfo("网络异常，请检查网络");
                            } else {
                                mView.showErrorInfo("网络异常，请检查网络");
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // The body is read once into this local; an OkHttp body cannot be
                                // read a second time.
                                String mDeviceInfo = responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(mDeviceInfo)) {
                                    JSONObject jsonObject = new JSONObject(mDeviceInfo);
                                    // A missing "code" makes getString throw, and the catch below
                                    // reports an error. For example, {"code":"0001","data":{...}}
                                    // is accepted, while {"code":"0002"} takes the else branch.
                                    if (jsonObject.getString("code") != null&&jsonObject.getString("code").equals("0001")) {
                                        // optString gives an empty string when "data" is missing,
                                        // and showDeviceInfo is still called with it.
                                        mDeviceInfo = jsonObject.optString("data");
                                        mView.showDeviceInfo(mDeviceInfo);
                                    } else {
                                        mView.showErrorInfo("网络异常，请检查网络");
                                    }
                                } else {
                                    mView.showErrorInfo("网络异常，请检查网络");
                                }
                            } catch (Exception e) {
                                // A JSON parse failure, or an exception thrown inside
                                // showDeviceInfo, ends here as an error message.
                                e.printStackTrace();
                                mView.showErrorInfo("网络异常，请检查网络");
                            }
                        }
                    });
            // Hands the subscription to RxPresenter's addSubscrebe.
            addSubscrebe(rxSubscription);
        }
    }
}
