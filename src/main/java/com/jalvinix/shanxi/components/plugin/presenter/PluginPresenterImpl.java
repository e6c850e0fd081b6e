/*
 * Runs the plugin screen's server calls and turns their replies into view callbacks. Each method
 * does nothing unless a view is attached. It subscribes to the matching PluginNetApi call on the
 * io scheduler, gets results on the Android main thread and passes the subscription to
 * addSubscrebe. Failures map the same way everywhere: ConnectException to showConnectError,
 * SocketTimeoutException to showNetTimeout, and anything else to showError.
 */
package com.jalvinix.shanxi.components.plugin.presenter;

import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components.plugin.bean.AllFreePluginBean;
import com.jalvinix.shanxi.components.plugin.service.PluginNetApi;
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
 * 公共服务
 */

public class PluginPresenterImpl extends RxPresenter<IPluginContract.View> implements IPluginContract.Presenter<IPluginContract.View> {
    /**
     * The single collaborator, set once by constructor injection and used by every request method.
     */
    PluginNetApi pluginNetApi;

    @Inject
    public PluginPresenterImpl(PluginNetApi pluginNetApi) {
        this.pluginNetApi = pluginNetApi;
    }

    /**
     * Requests one page of all plugins. pageNum, pageSize, keywords and from are passed on as
     * untouched strings, so no paging check happens here.
     */
    @Override
    public void getAllPlugins(String mac, String pageNum, String pageSize, String keywords, String from) {
        // With no attached view the request is never sent, because every callback below writes to
        // mView.
        if (mView != null) {
            // subscribeOn runs the network call on the io pool, and observeOn makes the Observer
            // methods run on the main thread so they can update views.
            Subscription rxSubscription = pluginNetApi.getAllPlugins(mac, pageNum, pageSize,keywords,from)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AllFreePluginBean>() {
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
                        public void onNext(AllFreePluginBean allFreePluginBean) {
                            // A reply counts as a success only when its code equals the string
                            // "0001"; a null bean or any other code shows the generic error
                            // instead of the list.
                            if (allFreePluginBean != null && allFreePluginBean.getCode().equals("0001")) {
                                mView.showAllPlugins(allFreePluginBean);
                            } else {
                                mView.showError();
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    /**
     * The contract names the fifth argument areaId; it is passed unchanged in the same position to
     * getAllUserPlugins.
     */
    @Override
    public void getAllUserPlugins(String mac, String userId, String pageNum, String pageSize, String from) {
        if (mView != null) {
            Subscription rxSubscription = pluginNetApi.getAllUserPlugins(mac, userId, pageNum,pageSize, from)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<AllFreePluginBean>() {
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
                        public void onNext(AllFreePluginBean freeServiceMsgBean) {
                            if (freeServiceMsgBean != null && freeServiceMsgBean.getCode().equals("0001")) {
                                mView.showAllUserPlugins(freeServiceMsgBean);
                                // Unlike getAllPlugins, a successful user-plugin load also calls
                                // showDismissDialog; the error paths here do not call it.
                                mView.showDismissDialog();
                            } else {
                                mView.showError();
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    /**
     * The contract names the third argument signature; here it is sn and goes straight into the
     * same position of reqInstall. This call reports only a flag, while the state and percent come
     * from getInstallInfo.
     */
    @Override
    public void reqInstall(String mac, String code, String sn, String uid, String sfrom) {
        if (mView != null) {
            Subscription rxSubscription = pluginNetApi.reqInstall(mac, code, sn, uid, sfrom)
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
                                // OkHttp's string() reads the whole body and can be called only
                                // once, so the text is kept in content. Any read or JSON failure
                                // lands in the catch, which shows the generic error.
                                String content = responseBody.string();
                                if (content != null && !CommonUtils.isEmpty(content)) {
                                    JSONObject jsonObject = new JSONObject(content);
                                    // optString returns "" for a missing key, so a body without
                                    // code falls to the last branch and shows the generic error
                                    // instead of throwing. Example:
                                    // {"code":"0002","message":"busy"} calls
                                    // showReqInstall("busy"), and {"code":"0001"} calls
                                    // showReqInstall("1").
                                    String code = jsonObject.optString("code");
                                    String message = jsonObject.optString("message");
                                    if (code.equals("0001")) {
                                        mView.showReqInstall("1");
                                    } else if (code.equals("0002")) {
                                        mView.showReqInstall(message);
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
     * Sends one status query per call; this method never repeats a request, so any polling is the
     * caller's job.
     */
    @Override
    public void getInstallInfo(String mac, String code, String signature, String uid) {
        if (mView != null) {
            Subscription rxSubscription = pluginNetApi.getInstallInfo(mac, code, signature, uid)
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
                                String content = responseBody.string();
                                if (content != null && !CommonUtils.isEmpty(content)) {
                                    JSONObject jsonObject = new JSONObject(content);
                                    String code = jsonObject.optString("code");
                                    String message = jsonObject.optString("message");
                                    if (code.equals("0001")) {
                                        // getJSONObject throws when data is missing or is not an
                                        // object, and the catch below turns that into showError.
                                        JSONObject job = jsonObject.getJSONObject("data");
                                        if (job != null) {
                                            String state = job.optString("state");
                                            // optDouble gives NaN when percent is missing or not
                                            // numeric, so the view can receive NaN as progress.
                                            // Example: data {"state":"x","percent":42.5} leads to
                                            // showGetInstallInfo("1", "x", 42.5).
                                            double percent = job.optDouble("percent");
                                            mView.showGetInstallInfo("1", state, percent);
                                        }
                                    } else if (code.equals("0002")) {
                                        // The failure branch sends the server's message with an
                                        // empty state and zero progress.
                                        mView.showGetInstallInfo(message, "", 0d);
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
     * One endpoint serves three actions. sAction, the fifth argument, is sent to the server and
     * also chooses which view callback gets the result; the anonymous Observer reads it, so it
     * must stay effectively final.
     */
    @Override
    public void reqUnInstall(String mac, String code, String signature, String uid, String sAction) {
        if (mView != null) {
            Subscription rxSubscription = pluginNetApi.reqUnInstall(mac, code, signature, uid, sAction)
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
                                String content = responseBody.string();
                                if (content != null && !CommonUtils.isEmpty(content)) {
                                    JSONObject jsonObject = new JSONObject(content);
                                    String code = jsonObject.optString("code");
                                    String message = jsonObject.optString("message");
                                    // Actions are compared exactly and case-sensitively. For an
                                    // action other than "Uninstall", "Start" or "Stop", a parsed
                                    // reply produces no view callback at all. A null action throws
                                    // here, and the catch shows the generic error.
                                    if (sAction.equals("Uninstall")) {
                                        if (code.equals("0001")) {//成功
                                            mView.showReqUnInstall("1");
                                        } else if (code.equals("0002")) {
                                            mView.showReqUnInstall(message);
                                        } else {
                                            mView.showError();
                                        }
                                    } else if (sAction.equals("Start")) {
                                        // Example: action "Start" with reply {"code":"0001"} calls
                                        // showReqStart("1"), and with
                                        // {"code":"0002","message":"m"} calls showReqStart("m").
                                        if (code.equals("0001")) {//成功
                                            mView.showReqStart("1");
                                        } else if (code.equals("0002")) {
                                            mView.showReqStart(message);
                                        } else {
                                            mView.showError();
                                        }
                                    } else if (sAction.equals("Stop")) {
                                        if (code.equals("0001")) {//成功
                                            mView.showReqStop("1");
                                        } else if (code.equals("0002")) {
                                            mView.showReqStop(message);
                                        } else {
                                            mView.showError();
                                        }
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
     * Unlike getInstallInfo this takes no user id, and only the reply's code and message reach
     * showUnInstallInfo; no data object is read.
     */
    @Override
    public void getUnInstallInfo(String mac, String code, String signature) {
        if (mView != null) {
            Subscription rxSubscription = pluginNetApi.getUnInstallInfo(mac, code, signature)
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
                                String content = responseBody.string();
                                if (content != null && !CommonUtils.isEmpty(content)) {
                                    JSONObject jsonObject = new JSONObject(content);
                                    String code = jsonObject.optString("code");
                                    String message = jsonObject.optString("message");
                                    if (code.equals("0001")) {
                                        mView.showUnInstallInfo("1");
                                    } else if (code.equals("0002")) {
                                        mView.showUnInstallInfo(message);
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

    private String content = "";//发送的内容
    private String challengeCode1 = "";//挑战码一
    private String MAC = "";
    private int number;
}
