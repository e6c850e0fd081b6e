/*
 * Runs the home screen's two network requests and reports each outcome to the attached view. Each
 * public method first checks that a view is attached. It then takes an Observable of the raw body
 * from JalvinixHomeNetApi, runs it on the io scheduler, delivers results on the Android main
 * thread and passes the Subscription to addSubscrebe. A successful body is read as JSON and handed
 * on as a token string or a HomeProinfoBean. Failures split into connection errors, timeouts and a
 * general error.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.HomeProinfoBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.service.JalvinixHomeNetApi;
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

/**
 * 华数首页Preseter实现类
 */
public class HuishhomePresenterImpl extends RxPresenter<IJalvinixHomeContract.View> implements IJalvinixHomeContract.Presenter<IJalvinixHomeContract.View> {
    /**
     * Set once by the injected constructor; it is the only source of Observables for both
     * requests.
     */
    JalvinixHomeNetApi jalvinixHomeNetApi;

    @Inject
    public HuishhomePresenterImpl(JalvinixHomeNetApi jalvinixHomeNetApi) {
        this.jalvinixHomeNetApi = jalvinixHomeNetApi;
    }

    /**
     * 获取AccessToken
     */
    public void getAccessToken() {
        // With no view attached nothing is requested, so no callback below can run against a
        // missing view.
        if (mView != null) {
            Subscription subscription = jalvinixHomeNetApi.getAccessToken()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        // ConnectException goes to showConnectError and SocketTimeoutException to
                        // showNetTimeout. Any other Throwable goes to showError, including the
                        // HttpException that Retrofit's RxJava adapter emits for a non-2xx
                        // response.
                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof ConnectException) {
                                //TODO 请求网络错误
                                mView.showConnectError();
                            } else if (e instanceof SocketTimeoutException) {
                                //TODO 网络超时
                                mView.showNetTimeout();
                            } else {
                                mView.showError();
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // string() reads the whole body into memory. An IOException here,
                                // like a JSON parse failure below, falls into the catch and ends
                                // in showError.
                                String string = responseBody.string();
                                if (responseBody == null || string == null || CommonUtils.isEmpty(string)) {
                                    mView.showError();
                                } else {
                                    JSONObject jsonObject = new JSONObject(string);
                                    // optString yields an empty string when access_token is
                                    // absent, and that value is checked with CommonUtils.isEmpty.
                                    // For {"access_token":"abc"} the view receives "abc".
                                    if (!CommonUtils.isEmpty(jsonObject.optString("access_token"))) {
                                        String jalvinixAccessToekn = jsonObject.optString("access_token");
                                        mView.showAccessToen(jalvinixAccessToekn);
                                    } else {
                                        mView.showError();
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mView.showError();
                            }
                        }
                    });
            // Passes the Subscription to addSubscrebe from RxPresenter; without this call the
            // presenter keeps no reference to the running request.
            addSubscrebe(subscription);
        }


    }

    /**
     * 获取首页商品信息
     *
     * @param username     登录账号
     * @param templateCode 模板编码
     */
    public void getProInf(String username, String templateCode) {
        // Uses the same view check, threading and error mapping as getAccessToken. username and
        // templateCode are passed through unchanged and sent as the username and page query
        // values.
        if (mView != null) {
            Subscription subscription = jalvinixHomeNetApi.getProInf(username, templateCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof ConnectException) {
                                //TODO 请求网络错误
                                mView.showConnectError();
                            } else if (e instanceof SocketTimeoutException) {
                                //TODO 网络超时
                                mView.showNetTimeout();
                            } else {
                                mView.showError();
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String string = responseBody.string();
                                if (responseBody == null || string == null || CommonUtils.isEmpty(string)) {
                                    mView.showError();
                                } else {
                                    JSONObject jsonObject = new JSONObject(string);
                                    // The body must carry a code field, and only the exact string
                                    // "0001" counts as success. For example, {"code":"0002"} and a
                                    // body with no code both end in showError.
                                    if (!CommonUtils.isEmpty(jsonObject.optString("code"))) {
                                        if (jsonObject.optString("code").equals("0001")) {
                                            // On success the JSON is parsed twice: org.json
                                            // checked the code, and its re-serialised text is now
                                            // mapped by Gson onto HomeProinfoBean. Gson ignores
                                            // JSON keys that have no matching field in the bean.
                                            Gson gson = new Gson();
                                            HomeProinfoBean homeProinfoBean = gson.fromJson(jsonObject.toString(), HomeProinfoBean.class);
                                            mView.showProInf(homeProinfoBean);

                                        } else {
                                            mView.showError();
                                        }
                                    } else {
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
