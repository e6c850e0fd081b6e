/*
 * Presents gateway settings to a view and reaches the gateway either through a remote HTTP API or
 * directly over a TCP socket on the local network. Most public requests first read the cached
 * "Local" value. When it is "true", the request stores an operation code in number and posts
 * message 2; the handler opens a fresh socket connection, onConnect posts message 0 to send the
 * matching command, and reply chunks build up in content until one holds "}", which posts message
 * 1 to parse the reply. Otherwise the request subscribes to an RxJava call on the io scheduler,
 * handles the reply on the Android main thread, and reports a value, a success flag or showError
 * to the view. setGtwName and setGtwUnbind have no Local check and always go through the remote
 * API.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwSystemInfoBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.LogUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GatewaysettingImpl extends RxPresenter<IGatewaysettingContract.View> implements IGatewaysettingContract.Presenter<IGatewaysettingContract.View> {

    /**
     * Remote API received through the constructor; every remote branch in this class builds its
     * RxJava call from it.
     */
    SecondtabNetApi gatewayNetApi;
    /**
     * Collects the text of socket replies chunk by chunk in onReceive. Handler message 1 passes
     * the whole accumulated string to the parser chosen by number.
     */
    private String content = "";
    /**
     * Operation code shared by the public requests and the handler. The handler maps it as
     * follows: 1 gateway name, 2 set name, 3 system info, 4 set LED, 5 get LED, 6 restart, 7
     * channel count, 8 hidden-SSID status, 9 restore. Both the send step (message 0) and the parse
     * step (message 1) read the value current at that moment, so it must not change between
     * posting message 2 and parsing the reply.
     */
    private int number;
    /**
     * Name sent by setLocalGtwName when number is 2; the handler passes this field, not a method
     * argument.
     */
    private String gtwName;
    /**
     * LED status kept by setToolLight, because on the local path the command is built later in
     * handler message 0, after the connection is up.
     */
    private String status;
    /**
     * SSID index kept by getWifiHideStatus. On the local path it is read twice: once when the
     * command is sent, and again in parseGetLocalWifiHideStatus to choose the view callback.
     */
    private String ssidIndex;
    /**
     * Splits the local socket flow into three steps by message code: 0 sends the command for
     * number, 1 parses content for number, and 2 opens the connection. The no-argument Handler
     * constructor binds to the Looper of the thread that creates the presenter, so all three steps
     * run on that thread.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case dispatches on number. The if chains are separate statements, but number
            // holds one value at a time, so at most one branch runs; any value outside 1 to 9 does
            // nothing.
            switch (msg.what) {
                // Posted by onConnect once the socket is up. The command for the pending operation
                // can be written only now.
                case 0:
                    if (number == 1) {
                        getLocalGatewayName();
                    } else if (number == 2) {
                        setLocalGtwName(gtwName);
                    } else if (number == 3) {
                        getLocalGtwmsgData();
                    }
                    if (number == 4) {
                        setLocalToolLight(status);
                    } else if (number == 5) {
                        getLocalToolLightStatus();
                    }
                    if (number == 6) {
                        setLocalGtwRestart();
                    }
                    if (number == 7) {
                        getLocalWifiChannelCount();
                    } else if (number == 8) {
                        getLocalWifiHideStatus(ssidIndex);
                    }
                    if (number == 9) {
                        setLocalGtwRestore();
                    }
                    break;
                // Posted by onReceive after a chunk containing a closing brace arrives. The full
                // accumulated content goes to the parser of the pending operation.
                case 1:
                    if (number == 1) {
                        parseGetLocalGatewayName(content);
                    } else if (number == 2) {
                        parseSetLocalGtwName(content);
                    } else if (number == 3) {
                        parseGetLocalGtwmsgData(content);
                    }
                    if (number == 4) {
                        parseSetLocalToolLight(content);
                    } else if (number == 5) {
                        parseGetLocalToolLightStatus(content);
                    }
                    if (number == 6) {
                        parseSetLocalGtwRestart(content);
                    }
                    if (number == 7) {
                        parseGetLocalWifiChannelCount(content);
                    } else if (number == 8) {
                        parseGetLocalWifiHideStatus(content);
                    }
                    if (number == 9) {
                        parseSetLocalGtwRestore(content);
                    }
                    break;
                // Posted by each local request. If a connection is still open, it is closed first,
                // so every command goes out on a new connection, and that connection's onConnect
                // triggers message 0.
                case 2:
                    if (!mTcpClient.isConnected()) {
                        // The target is the gateway IP returned by SocketUtils.getGtwIp together
                        // with the fixed ConstantSp.localPort.
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    } else {
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }
                    break;
            }
        }
    };

    /**
     * The javax.inject constructor receives only the remote API; the handler and socket client are
     * created by field initialisers.
     */
    @Inject
    public GatewaysettingImpl(SecondtabNetApi api) {
        this.gatewayNetApi = api;
    }

    /**
     * Socket callbacks drive the local flow. A successful connect posts message 0, reply data is
     * collected into content, and a timeout or failed connect is passed straight to the view if
     * one is attached.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            // Sending is deferred to handler message 0 rather than done in the request method, so
            // the command is written only after the connection exists.
            Log.d("OpenWrt", "connectSuccess");
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            // A timeout does not go through the handler, so number keeps its value and no parser
            // runs for this attempt.
            Log.d("OpenWrt", "connectTimeOut");
            if (mView != null) {
                mView.showSocketTimeOut();
            }
        }

        @Override
        public void onConnectBreak() {
            // A broken connection is only logged; the view is not told.
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            // A reply can arrive in several pieces, so each piece is appended before the end test.
            content = content + results;

            // A chunk containing "}" marks the end of the reply. For example, the chunks
            // {"Status":"0", and "Name":"GW"} are joined, and the second one triggers parsing of
            // the whole text.
            if (results.contains("}")) {
                mHandler.sendEmptyMessage(1);
                // The connection is closed once the reply is complete. Message 1 was posted just
                // before, so parsing happens later on the handler's thread; the next local request
                // opens a new connection through message 2.
                if (mTcpClient.isConnected()) {
                    mTcpClient.disConnected();
                }
            }
        }

        @Override
        public void onConnectFalied() {
            // A failed connect is reported with the view's own callback, separate from showError.
            Log.d("OpenWrt", "connectFalied");
            if (mView != null) {
                mView.onConnectFalied();
            }
        }

        @Override
        public void onSendSuccess(String s) {
            // A finished write is only logged; the answer is handled in onReceive.
            Log.d("OpenWrt", s);
        }
    };

    /**
     * Fetches the gateway name. It uses the socket as operation 1 when the cached Local value is
     * "true" and the remote API otherwise; both paths end in showGatewayName or showError.
     */
    @Override
    public void getGatewayName() {
        // The cached value is compared with the literal "true"; any other value selects the remote
        // path.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            mHandler.sendEmptyMessage(2);
        } else {
            // With no view attached, the remote call is not started at all.
            if (mView != null) {
                // The request runs on the io scheduler and its result is delivered on the Android
                // main thread, where the view callbacks are made.
                Subscription rxSubscription = gatewayNetApi.getGatewayName()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // OkHttp's string() reads the whole body and a body can be
                                    // consumed only once, so the text is kept in this local
                                    // variable.
                                    String content = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(content)) {
                                        // The JSON handled below is whatever
                                        // SecondtabImpl.getParameter returns for the body. A null
                                        // result ends the handling with no view callback.
                                        String Parameter = SecondtabImpl.getParameter(content);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // Status "0" counts as success. optString returns ""
                                            // for a missing key, so a reply with no Status goes to
                                            // showError.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // A missing Name becomes an empty string, which
                                                // still reaches showGatewayName.
                                                String name = jsonObject.optString("Name");
                                                LogUtils.e("name=====" + name);
                                                if (name != null) {
                                                    mView.showGatewayName(name);
                                                }
                                            } else {
                                                mView.showError();
                                            }
                                        }
                                    } else {
                                        mView.showError();
                                    }
                                } catch (Exception e) {
                                    // Any exception here, including malformed JSON from the
                                    // JSONObject constructor, is shown as a generic error.
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
                // The subscription is handed to addSubscrebe, inherited from the base presenter.
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Renames the gateway through the remote API, passing the given username and MAC with the new
     * name. Unlike the requests around it, there is no Local check, so no socket is used.
     */
    @Override
    public void setGtwName(String gtwName, String username, String mac) {
        if (mView != null) {
            Subscription rxSubscription = gatewayNetApi.setOpeGtwName(gtwName, username, mac)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showError();
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String content = responseBody.string();
                                // This reply is a plain JSON object with code and message rather
                                // than a Status payload, so it is parsed directly without
                                // getParameter.
                                if (content != null && !CommonUtils.isEmpty(content)) {
                                    JSONObject jsonObject = new JSONObject(content);
                                    String code = jsonObject.optString("code");
                                    String message = jsonObject.optString("message");
                                    // optString does not return null, so both values, possibly
                                    // empty, are passed on, and the view decides from code what
                                    // happened.
                                    if (code != null && message != null) {
                                        mView.setOpeGtwName(code, message);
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
     * Loads gateway system information, as operation 3 on the local path or from the remote API
     * otherwise. The result reaches showGtwmsgData as a GtwSystemInfoBean.
     */
    @Override
    public void getGtwmsgData() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 3;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getGtwmsgData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String content = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(content)) {
                                        String Parameter = SecondtabImpl.getParameter(content);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // The JSONObject is used only to read Status. Gson
                                                // fills the bean from the same Parameter text.
                                                Gson gson = new Gson();
                                                GtwSystemInfoBean bean = gson.fromJson(Parameter, GtwSystemInfoBean.class);
                                                mView.showGtwmsgData(bean);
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
    }

    /**
     * Changes the LED state. The status is stored first because the local path sends it later from
     * handler message 0; the remote path passes it straight to the API.
     */
    @Override
    public void setToolLight(String status) {
        this.status = status;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 4;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.setToolLight(status)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String content = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(content)) {
                                        String Parameter = SecondtabImpl.getParameter(content);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // Success is reported as showSetToolLight(true); a
                                                // failure goes to showError rather than a false
                                                // value.
                                                mView.showSetToolLight(true);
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
    }

    /**
     * Reads the LED state, as operation 5 locally or from the remote API otherwise, and passes the
     * LEDStatus text unchanged to showToolLightStatus.
     */
    @Override
    public void getToolLightStatus() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 5;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getToolLightStatus()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String content = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(content)) {
                                        String Parameter = SecondtabImpl.getParameter(content);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // LEDStatus is forwarded as text; a missing key
                                                // yields an empty string, which still reaches the
                                                // view.
                                                String status = jsonObject.optString("LEDStatus");
                                                if (status != null) {
                                                    mView.showToolLightStatus(status);
                                                }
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
    }

    /**
     * Asks the gateway to restart, as operation 6 on the local path. The view receives only
     * showSetGtwRestart(true) or showError.
     */
    @Override
    public void setGtwRestart() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 6;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.setGtwRestart()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String content = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(content)) {
                                        String Parameter = SecondtabImpl.getParameter(content);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.showSetGtwRestart(true);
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
    }

    /**
     * Unbinds the gateway through the remote API only, passing mac, sn, username and operType
     * through unchanged. The reply carries code and message, as in setGtwName.
     */
    @Override
    public void setGtwUnbind(String mac, String sn, String username, String operType) {
        if (mView != null) {
            Subscription rxSubscription = gatewayNetApi.setGtwUnbind(mac, sn, username, operType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showError();
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String content = responseBody.string();
                                // The body is parsed directly, without getParameter or a Status
                                // check; interpreting code is left to the view.
                                if (content != null && !CommonUtils.isEmpty(content)) {
                                    JSONObject jsonObject = new JSONObject(content);
                                    String code = jsonObject.optString("code");
                                    String message = jsonObject.optString("message");
                                    if (code != null && message != null) {
                                        mView.showSetGtwUnbind(code, message);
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
     * Derives a count of 1 or 2 from the Channel field of the reply, using operation 7 on the
     * local path or the remote API otherwise.
     */
    @Override
    public void getWifiChannelCount() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 7;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getWifiChannelCount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String content = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(content)) {
                                        String Parameter = SecondtabImpl.getParameter(content);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                String channel = jsonObject.optString("Channel");
                                                // Any comma in Channel gives 2: "1,36" gives 2, and
                                                // so does "1,36,149". "6", or a missing key read as
                                                // "", gives 1.
                                                if (channel != null && channel.contains(",")) {
                                                    mView.showWifiChannelCount(2);
                                                } else if (channel != null) {
                                                    mView.showWifiChannelCount(1);
                                                }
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
    }

    /**
     * Reads the hidden-SSID status for the given index, as operation 8 locally. The index is
     * stored first because the local send and the later parse both read the field rather than this
     * argument.
     */
    @Override
    public void getWifiHideStatus(String ssidIndex) {
        this.ssidIndex = ssidIndex;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 8;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getWifiHideStatus(ssidIndex)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String content = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(content)) {
                                        String Parameter = SecondtabImpl.getParameter(content);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                String status = jsonObject.optString("HideSSID");
                                                // Only indexes "1" and "5" are mapped, to
                                                // showWifiHide24Status and showWifiHide5Status. Any
                                                // other index, or a HideSSID value other than "0" or
                                                // "1", produces no callback.
                                                if (ssidIndex.equals("1")) {
                                                    if (status.equals("0")) {
                                                        //WiFi 隐藏关闭
                                                        mView.showWifiHide24Status(false);
                                                    } else if (status.equals("1")) {
                                                        //WiFi 隐藏开启
                                                        mView.showWifiHide24Status(true);
                                                    }
                                                } else if (ssidIndex.equals("5")) {
                                                    if (status.equals("0")) {
                                                        //WiFi 隐藏关闭
                                                        mView.showWifiHide5Status(false);
                                                    } else if (status.equals("1")) {
                                                        //WiFi 隐藏开启
                                                        mView.showWifiHide5Status(true);
                                                    }
                                                }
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
    }

    /**
     * Requests a gateway restore, as operation 9 on the local path; success is reported as
     * showSetGtwRestore(true).
     */
    @Override
    public void setGtwRestore() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 9;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.setGtwRestore()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String content = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(content)) {
                                        String Parameter = SecondtabImpl.getParameter(content);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.showSetGtwRestore(true);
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
    }

    /**
     * Builds the GET_ONT_NAME command for operation 1 and writes it to the socket. It is called
     * only from handler message 0, after onConnect.
     */
    private void getLocalGatewayName() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("CmdType", "GET_ONT_NAME");
        // Every local command in this class carries this same SequenceId, so replies are routed by
        // number, not by sequence.
        paramMap.put("SequenceId", "0x00000001");
        // Each command carries the token returned by SocketUtils.getLocalToken.
        paramMap.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, paramMap);
    }

    /**
     * Parses the accumulated reply for operation 1. SocketUtils.parseSocketMsg supplies the
     * payload text, and a null or empty result goes to showError.
     */
    private void parseGetLocalGatewayName(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        String name = jsonObject.optString("Name");
                        LogUtils.e("name=====" + name);
                        if (name != null) {
                            mView.showGatewayName(name);
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Text that is not a JSON object lands here. A bare "0", "1" or "2" is passed
                    // to showTokenExpired with that same code; any other text ends with no view
                    // callback.
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * Builds SET_ONT_NAME; the name comes from the gtwName field via the handler.
     */
    private void setLocalGtwName(String name) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("CmdType", "SET_ONT_NAME");
        paramMap.put("Name", name);
        paramMap.put("SequenceId", "0x00000001");
        paramMap.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, paramMap);
    }

    private void parseSetLocalGtwName(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    // Unlike the other parsers, a non-zero Status here is reported as
                    // setGtwName(false) rather than showError.
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.setGtwName(true);
                    } else {
                        mView.setGtwName(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Same fallback as the other local parsers: only "0", "1" or "2" reach
                    // showTokenExpired.
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * Builds GET_HG_SYSTEM_INFO for operation 3.
     */
    private void getLocalGtwmsgData() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("CmdType", "GET_HG_SYSTEM_INFO");
        paramMap.put("SequenceId", "0x00000001");
        paramMap.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, paramMap);
    }

    private void parseGetLocalGtwmsgData(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        Gson gson = new Gson();
                        // As on the remote path, Gson builds the bean from the same text that was
                        // checked for Status.
                        GtwSystemInfoBean bean = gson.fromJson(Parameter, GtwSystemInfoBean.class);
                        mView.showGtwmsgData(bean);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * Builds SET_LED_STATUS, sending as LEDStatus the status stored by setToolLight.
     */
    private void setLocalToolLight(String status) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("CmdType", "SET_LED_STATUS");
        paramMap.put("LEDStatus", status);
        paramMap.put("SequenceId", "0x00000001");
        paramMap.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, paramMap);
    }

    private void parseSetLocalToolLight(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        // A zero Status gives showSetToolLight(true); anything else goes to
                        // showError.
                        mView.showSetToolLight(true);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * Builds GET_LED_STATUS for operation 5.
     */
    private void getLocalToolLightStatus() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("CmdType", "GET_LED_STATUS");
        paramMap.put("SequenceId", "0x00000001");
        paramMap.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, paramMap);
    }

    private void parseGetLocalToolLightStatus(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        // The LEDStatus text is forwarded as is; an absent key gives an empty
                        // string.
                        String status = jsonObject.optString("LEDStatus");
                        if (status != null) {
                            mView.showToolLightStatus(status);
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * Builds HG_COMMAND_REBOOT for operation 6.
     */
    private void setLocalGtwRestart() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("CmdType", "HG_COMMAND_REBOOT");
        paramMap.put("SequenceId", "0x00000001");
        paramMap.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, paramMap);
    }

    private void parseSetLocalGtwRestart(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        // Only a zero Status is reported as success; other values go to showError.
                        mView.showSetGtwRestart(true);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * Builds GET_WLAN_INTF_INFO for operation 7; the parser counts its Channel field.
     */
    private void getLocalWifiChannelCount() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("CmdType", "GET_WLAN_INTF_INFO");
        paramMap.put("SequenceId", "0x00000001");
        paramMap.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, paramMap);
    }

    private void parseGetLocalWifiChannelCount(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        String channel = jsonObject.optString("Channel");
                        // Same comma rule as the remote path: "1,36" gives 2, and "11" gives 1.
                        if (channel != null && channel.contains(",")) {
                            mView.showWifiChannelCount(2);
                        } else if (channel != null) {
                            mView.showWifiChannelCount(1);
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * Builds GET_WIFI_HIDE, sending the stored ssidIndex as SSIDIndex.
     */
    private void getLocalWifiHideStatus(String ssidIndex) {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("CmdType", "GET_WIFI_HIDE");
        paramMap.put("SSIDIndex", ssidIndex);
        paramMap.put("SequenceId", "0x00000001");
        paramMap.put("Token", SocketUtils.getLocalToken(sp));

        SocketUtils.setSocketMsg(mTcpClient, paramMap);
    }

    private void parseGetLocalWifiHideStatus(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        String status = jsonObject.optString("HideSSID");
                        // This reads the ssidIndex field, so it must still hold the index sent
                        // with this request when the reply is parsed.
                        if (ssidIndex.equals("1")) {
                            if (status.equals("0")) {
                                //WiFi 隐藏关闭
                                mView.showWifiHide24Status(false);
                            } else if (status.equals("1")) {
                                //WiFi 隐藏开启
                                mView.showWifiHide24Status(true);
                            }
                        } else if (ssidIndex.equals("5")) {
                            if (status.equals("0")) {
                                //WiFi 隐藏关闭
                                mView.showWifiHide5Status(false);
                            } else if (status.equals("1")) {
                                //WiFi 隐藏开启
                                mView.showWifiHide5Status(true);
                            }
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * Builds HG_LOCAL_RECOVERY for operation 9.
     */
    private void setLocalGtwRestore() {
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("CmdType", "HG_LOCAL_RECOVERY");
        paramMap.put("SequenceId", "0x00000001");
        paramMap.put("Token", SocketUtils.getLocalToken(sp));

        SocketUtils.setSocketMsg(mTcpClient, paramMap);
    }

    private void parseSetLocalGtwRestore(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    // A zero Status is reported as showSetGtwRestore(true); any other Status goes
                    // to showError.
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.showSetGtwRestore(true);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }
}
