/*
 * Runs the two network calls of the wisdom screen and reports their results to the attached view.
 * Each call starts only when a view is attached, runs on the IO scheduler, delivers on the Android
 * main thread, and is passed to addSubscrebe. Responses are read as raw text and parsed as JSON,
 * and a code field equal to the string 0001 counts as success. Every loading failure ends in
 * showWisdomInitData(null), while posting failures map to separate connection, timeout or general
 * error callbacks.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.presenter;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.bean.WisdomBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_wisdom.service.JalvinixWisdomNetApi;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.toastview.CommonToast;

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

/**
 * 智慧服务的业务实现类，请求数据并把结果回调给 IJalvinixWisdomContract.View
 */
public class JalvinixWisdomPresenterImpl extends RxPresenter<IJalvinixWisdomContract.View>
        implements IJalvinixWisdomContract.Presenter<IJalvinixWisdomContract.View> {
    /**
     * Set by the constructor; it supplies the observables for both requests below.
     */
    JalvinixWisdomNetApi jalvinixHouseholdNetApi;

    /**
     * 在构造方法上进行 @inject 注解，
     * 意思是说，不用外部进行创建类本身，内部自动进行实例化
     */
    @Inject
    public JalvinixWisdomPresenterImpl(JalvinixWisdomNetApi jalvinixHouseholdNetApi) {
        this.jalvinixHouseholdNetApi = jalvinixHouseholdNetApi;
    }

    @Override
    public void getWisdomInitData(String userName) {

        // With no attached view no request starts, since every outcome is delivered to mView.
        if (mView != null) {
            Subscription rxSubscription = jalvinixHouseholdNetApi.getWisdomInitData(userName)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Connection, timeout and any other error all lead to the same null
                            // callback, so the view must treat null as a failed load.
                            if (e instanceof ConnectException) {
                                ((IJalvinixWisdomContract.View) mView).showWisdomInitData(null);

                            } else if (e instanceof SocketTimeoutException) {
                                ((IJalvinixWisdomContract.View) mView).showWisdomInitData(null);

                            } else {
                                ((IJalvinixWisdomContract.View) mView).showWisdomInitData(null);

                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                // string() reads the whole body once, and the text is then kept in
                                // standard_message for the checks below.
                                String standard_message = responseBody.string();
                                if(null != responseBody && !CommonUtils.isEmpty(standard_message)){
                                    JSONObject jsonObject = new JSONObject(standard_message);
                                    String code = jsonObject.optString("code");
                                    String message = jsonObject.optString("message");

                                    // On success Gson maps the whole JSON onto WisdomBean and only
                                    // its data part is passed on; a missing data part arrives as
                                    // null.
                                    if(!CommonUtils.isEmpty(code) && code.equals("0001")){
                                        Gson gson = new Gson();
                                        WisdomBean wisdomBean = gson.fromJson(jsonObject.toString(),WisdomBean.class);

                                        WisdomBean.DataBean dataBean = wisdomBean.getData();
                                        ((IJalvinixWisdomContract.View) mView).showWisdomInitData(dataBean);

                                    }else if(!CommonUtils.isEmpty(message)){
                                        // A failed code that comes with a message shows that
                                        // message as a toast and closes the dialog instead of
                                        // reporting data.
                                        CommonToast.makeText(MyApplication.getContext(),message);
                                        ((IJalvinixWisdomContract.View) mView).showDismissDialog();

                                    }else{
                                        ((IJalvinixWisdomContract.View) mView).showWisdomInitData(null);

                                    }
                                }else{
                                    ((IJalvinixWisdomContract.View) mView).showWisdomInitData(null);
                                }

                            } catch (Exception e) {
                                // Any read or parse failure, such as malformed JSON, falls back to
                                // the null callback so the view still hears back.
                                e.printStackTrace();
                                ((IJalvinixWisdomContract.View) mView).showWisdomInitData(null);

                            }
                        }
                    });

            // Handing the subscription to addSubscrebe leaves its lifetime to the RxPresenter base
            // class.
            addSubscrebe(rxSubscription);
        }
    }

    @Override
    public void postWisdomData(Map<String, String>map) {

        if (mView != null) {
            Subscription rxSubscription = jalvinixHouseholdNetApi.postWisdomData(map)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Unlike the loading call, posting reports each kind of failure
                            // through its own view callback.
                            if (e instanceof ConnectException) {
                                ((IJalvinixWisdomContract.View) mView).showConnectError();

                            } else if (e instanceof SocketTimeoutException) {
                                ((IJalvinixWisdomContract.View) mView).showNetTimeout();

                            } else {
                                ((IJalvinixWisdomContract.View) mView).showError();

                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String standard_message = responseBody.string();
                                if(null != responseBody && !CommonUtils.isEmpty(standard_message)){
                                    JSONObject jsonObject = new JSONObject(standard_message);
                                    String code = jsonObject.optString("code");
                                    String message = jsonObject.optString("message");

                                    // The view gets status 0 for the success code and 1 for any
                                    // other code, including an empty one; an empty body gives
                                    // showError instead.
                                    if(!CommonUtils.isEmpty(code) && code.equals("0001")){
                                        ((IJalvinixWisdomContract.View) mView).showPostWisdomData("0");

                                    }else{
                                        ((IJalvinixWisdomContract.View) mView).showPostWisdomData("1");

                                    }
                                }else{
                                    ((IJalvinixWisdomContract.View) mView).showError();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                                ((IJalvinixWisdomContract.View) mView).showError();
                            }
                        }
                    });

            addSubscrebe(rxSubscription);
        }
    }
}
