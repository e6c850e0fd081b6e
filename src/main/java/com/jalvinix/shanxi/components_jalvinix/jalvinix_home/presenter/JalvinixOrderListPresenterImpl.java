/*
 * Presenter for the order list screen, running two requests through the injected net API: one for
 * an access token and one for an order's trace detail, looked up by user name and order centre id.
 * Each request runs on an IO thread, reports on the main thread, is skipped when no view is
 * attached, and passes its subscription to addSubscrebe. Replies are parsed by hand as JSON, and
 * only the code "0001" leads to a parsed detail bean.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.ProgressQueryDetailBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.service.JalvinixHomeNetApi;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class JalvinixOrderListPresenterImpl extends RxPresenter<IJalvinixOrderListContract.View>
        implements IJalvinixOrderListContract.Presenter<IJalvinixOrderListContract.View> {

    /**
     * Assigned by the injecting constructor and used by both requests.
     */
    JalvinixHomeNetApi jalvinixHomeNetApi;

    @Inject
    public JalvinixOrderListPresenterImpl(JalvinixHomeNetApi jalvinixHomeNetApi) {
        this.jalvinixHomeNetApi = jalvinixHomeNetApi;
    }

    @Override
    public void getAccessToken() {
        // No request is sent while no view is attached.
        if (mView != null) {
            Subscription rxSubscription = jalvinixHomeNetApi.getAccessToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Failures split into connection, timeout and everything else, and
                            // each has its own view message.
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
                                // The body can be read only once, so its text is held in response
                                // for parsing below.
                                String response = responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    // A missing key gives an empty string from optString, which
                                    // counts as no token.
                                    if (!CommonUtils.isEmpty(jsonObject.optString("access_token"))) {
                                        String jalvinixAccessToekn = jsonObject.optString("access_token");
                                        mView.showAccessToen(jalvinixAccessToekn);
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
            addSubscrebe(rxSubscription);
        }
    }

    /**
     * Both arguments go straight to the net API. The view learns the result in one of four ways: a
     * parsed bean, a toast with the dialog dismissed, a null bean, or an error message.
     */
    @Override
    public void getOrderDetailTraceQuery(String username, String orderCenterId) {
        if (mView != null) {
            Subscription rxSubscription = jalvinixHomeNetApi.getOrderDetailTraceQuery(username, orderCenterId)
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
                                if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                    JSONObject jsonObject = new JSONObject(response);
                                    String code = jsonObject.optString("code");
                                    String message = jsonObject.optString("message");
                                    // Example: code "0001" maps the whole JSON onto
                                    // ProgressQueryDetailBean; any other code with message "x"
                                    // shows a toast saying x; any other code with no message
                                    // passes null.
                                    if (!CommonUtils.isEmpty(code) && code.equals("0001")) {
                                        ProgressQueryDetailBean homeProinfoBean = new Gson().fromJson(jsonObject.toString(), ProgressQueryDetailBean.class);
                                        mView.showOrderDetailTraceQuery(homeProinfoBean);
                                    } else if (!CommonUtils.isEmpty(message)) {
                                        // showOrderDetailTraceQuery is not called on this path, so
                                        // the view is told separately to close its dialog.
                                        CommonToast.makeText(MyApplication.getContext(), message);
                                        mView.showDismissDialog();//取消dialog
                                    } else {
                                        mView.showOrderDetailTraceQuery(null);
                                    }
                                } else {
                                    // An empty body is reported as a general error, not as a null
                                    // detail.
                                    mView.showError();
                                }
                            } catch (Exception e) {
                                // JSON parse errors, Gson mapping errors and body read failures
                                // all end in showError.
                                e.printStackTrace();
                                mView.showError();
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }
}
