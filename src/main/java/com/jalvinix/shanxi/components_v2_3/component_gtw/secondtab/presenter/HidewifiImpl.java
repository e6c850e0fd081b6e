/*
 * Reads and changes the hide-SSID setting of a gateway's Wi-Fi bands and counts its bands, then
 * reports the results to the attached view. Each public request checks the cached "Local" value.
 * When it is "true", the request goes over a TCP socket: it stores its arguments and an operation
 * code in fields, then posts handler message 2. Message 2 connects, onConnect posts 0 to send the
 * command, and a complete reply posts 1 to parse it. Any other "Local" value sends the request
 * through SecondtabNetApi with RxJava and parses the reply in the observer.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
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

public class HidewifiImpl extends RxPresenter<IHidewifiContract.View>
        implements IHidewifiContract.Presenter<IHidewifiContract.View> {

    /**
     * Selects the socket operation that handler messages 0 and 1 run: 1 counts bands, 2 reads hide
     * status, 3 sets hide status. Any other value, including the initial 0, makes both messages do
     * nothing. Only one socket request is tracked at a time, so a later call replaces the code the
     * handler will read.
     */
    private int number;
    /**
     * Kept in a field because the handler and the parse methods run later and take no request
     * arguments. "1" routes results to the 24 callbacks and "5" to the 5 callbacks; any other
     * index reports nothing.
     */
    private String ssidIndex;
    /**
     * Requested hide value for a set request, "0" or "1". The set path reports this value back to
     * the view instead of reading it from the reply.
     */
    private String hideSSid;
    /**
     * Collects socket reply chunks in the order onReceive gets them; the parse methods get the
     * whole collected string.
     */
    private String content = "";

    // Rx相关的引用
    SecondtabNetApi gatewayNetApi;

    /**
     * Injected API used only for the non-local HTTP path; HidewifiImpl_Factory supplies it.
     */
    @Inject
    public HidewifiImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    /**
     * A no-argument Handler is bound to the looper of the thread that builds the presenter. Socket
     * callbacks post what 0, 1 or 2 here, so sending, parsing and view updates run on that thread
     * rather than on the socket's callback thread.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Connected: sends the command chosen by number, using the ssidIndex and hideSSid
                // fields set by the public method.
                case 0://连接成功
                    if (number == 1) {
                        getLocalWifiChannelCount();//获取Wi-Fi频段个数
                    } else if (number == 2) {
                        getLocalWifiHideStatus(ssidIndex);//获取wifi隐藏SSID状态
                    } else if (number == 3) {
                        setLocalWifiHideStatus(ssidIndex, hideSSid);//设置Wi-Fi SSID隐藏
                    } 
                    break;
                // Full reply received: parses content with the parser that matches the same number
                // that chose the command.
                case 1://接收数据完成
                    if (number == 1) {
                        parseGetLocalWifiChannelCount(content);//解析Wi-Fi频段个数
                    } else if (number == 2) {
                        parseGetLocalWifiHideStatus(content);//解析wifi隐藏SSID状态
                    } else if (number == 3) {
                        parseSetLocalWifiHideStatus(content);//解析设置Wi-Fi SSID隐藏
                    } 
                    break;
                // Posted by the public methods. An open connection is closed first, so every
                // request gets a fresh connect, and its onConnect then posts message 0.
                case 2://主动连接
                    if(!mTcpClient.isConnected()) {
                        // Host comes from SocketUtils.getGtwIp and port from ConstantSp.localPort;
                        // both branches use the same target.
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }else{
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }

                    break;

                default:
                    break;
            }
        }
    };
    /**
     * Only onConnect and onReceive move a request forward. A timeout or failure goes straight to
     * the view when one is attached, and a break is only logged, so none of these posts a handler
     * message.
     */
    private SocketClient mTcpClient = new SocketClient() {
            @Override
            public void onConnect() {//连接成功
                Log.d("OpenWrt", "connectSuccess");
                // Hands the send step to the handler thread instead of writing from inside the
                // connect callback.
                mHandler.sendEmptyMessage(0);
            }

            @Override
            public void onConnectTimeOut() {//连接超时
                Log.d("OpenWrt", "connectTimeOut");
                if (mView != null) {
                    mView.showSocketTimeOut();
                }
            }

            @Override
            public void onConnectBreak() {//连接断开
                Log.d("OpenWrt", "connectBreak");
            }

            @Override
            public void onReceive(String results) {//接收服务器信息
                Log.d("OpenWrt", results);
                // A reply can arrive in several chunks, so each one is appended before the end of
                // the reply is tested.
                content += results;
                // A chunk holding "}" marks the reply as complete. For example, chunks
                // {"Status":"0", and "Channel":"1"} post message 1 only after the second chunk,
                // and the parser sees both joined.
                if (results.contains("}")) {
                    mHandler.sendEmptyMessage(1);
                    // Closes the socket once the reply is complete; the next request opens a new
                    // one through message 2.
                    if (mTcpClient.isConnected()) {
                        mTcpClient.disConnected();
                    }
                }
            }

            @Override
            public void onConnectFalied() {//连接失败
                Log.d("OpenWrt", "connectFalied");
                if (mView != null) {
                    mView.onConnectFalied();
                }
            }

        @Override
        public void onSendSuccess(String s) {
            Log.d("OpenWrt", s);
        }
    };

    /**
     * 获取Wi-Fi频段个数
     */
    @Override
    public void getWifiChannelCount() {
        // "true" picks the socket path; any other cached value picks the HTTP path.
        if ((sp.getCacheInfo(MyApplication.getContext(), "Local")).equals("true")) {
            // Set before posting so the handler, running later, knows to send GET_WLAN_INTF_INFO.
            number = 1;
            mHandler.sendEmptyMessage(2);
        } else {
            // The HTTP request is only made when a view is attached at call time; otherwise the
            // call does nothing.
            if (mView != null) {
                // The request runs on the io scheduler and results arrive on the Android main
                // thread. The subscription is registered through addSubscrebe.
                Subscription rxSubscription = gatewayNetApi.getWifiChannelCount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        // SecondtabImpl.getParameter gives the JSON text that is
                                        // parsed here. A null result calls no view method at all,
                                        // while an empty body shows an error.
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // A Status of "0" is success. org.json's optString
                                            // turns a missing Status into "", which fails this
                                            // test and shows an error.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                String Channel = jsonObject.optString("Channel");
                                                // A comma in Channel means two bands, otherwise one.
                                                // optString never returns null, so a missing Channel
                                                // becomes "" and is reported as 1.
                                                if (Channel != null && Channel.contains(",")) {
                                                    mView.showWifiChannelCount(2);
                                                } else if (Channel != null) {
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
                                    // Any failure, including reading the body or malformed JSON,
                                    // ends in showError.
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
     * 获取wifi隐藏SSID状态
     * @param ssidIndex
     */
    @Override
    public void getWifiHideStatus(final String ssidIndex) {
        // Stored before branching because the socket path reads it only later, when the command is
        // sent and the reply is parsed.
        this.ssidIndex = ssidIndex;
        if ((sp.getCacheInfo(MyApplication.getContext(), "Local")).equals("true")) {
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getWifiHideStatus(ssidIndex)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // HideSSID "1" shows hidden (true) and "0" shows
                                                // visible (false); any other value, or an index
                                                // other than "1" or "5", produces no callback.
                                                String HideSSID = jsonObject.optString("HideSSID");
                                                if (ssidIndex.equals("1")) {
                                                    if (HideSSID.equals("0")) {
                                                        mView.showWifiHide24Status(false);
                                                    } else if (HideSSID.equals("1")) {
                                                        mView.showWifiHide24Status(true);
                                                    }
                                                } else if (ssidIndex.equals("5")) {
                                                    if (HideSSID.equals("0")) {
                                                        mView.showWifiHide5Status(false);
                                                    } else if (HideSSID.equals("1")) {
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
     * 设置Wi-Fi SSID隐藏
     * @param ssidIndex
     * @param hideSSid
     */
    @Override
    public void setWifiHideStatus(final String ssidIndex, final String hideSSid) {
        this.ssidIndex = ssidIndex;
        // Both arguments are stored for the socket path; the HTTP observer uses the final
        // parameters directly.
        this.hideSSid = hideSSid;
        if ((sp.getCacheInfo(MyApplication.getContext(), "Local")).equals("true")) {
            number = 3;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.setWifiHideStatus(ssidIndex, hideSSid)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }

                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // On success the view gets the requested hideSSid, not
                                            // a value read from the reply. For example, ("5", "1")
                                            // calls showSetWifiHide5Status(true).
                                            if (jsonObject.optString("Status").equals("0")) {
                                                if (ssidIndex.equals("1")) {
                                                    if (hideSSid.equals("0")) {
                                                        mView.showSetWifiHide24Status(false);
                                                    } else if (hideSSid.equals("1")) {
                                                        mView.showSetWifiHide24Status(true);
                                                    }
                                                } else if (ssidIndex.equals("5")) {
                                                    if (hideSSid.equals("0")) {
                                                        mView.showSetWifiHide5Status(false);
                                                    } else if (hideSSid.equals("1")) {
                                                        mView.showSetWifiHide5Status(true);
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
     * 局域网获取Wi-Fi频段个数
     */
    private void getLocalWifiChannelCount() {
        // Every socket command carries CmdType, the same fixed SequenceId and the token from
        // SocketUtils.getLocalToken. SocketUtils.setSocketMsg writes the map to mTcpClient, which
        // must already be connected, hence the handler order.
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_WLAN_INTF_INFO");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }
    private void parseGetLocalWifiChannelCount(String json) {
        if (mView != null) {
            // SocketUtils.parseSocketMsg pulls the parameter text out of the collected reply; null
            // or empty text shows an error.
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        String Channel = jsonObject.optString("Channel");
                        if (Channel != null && Channel.contains(",")) {
                            mView.showWifiChannelCount(2);
                        } else if (Channel != null) {
                            mView.showWifiChannelCount(1);
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    // Reached when the parameter text is not a JSON object. The bare values "0",
                    // "1" and "2" are passed to showTokenExpired; for example, "2" gives
                    // showTokenExpired("2"). Any other text reports nothing.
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
     * 局域网获取wifi隐藏SSID状态
     */
    private void getLocalWifiHideStatus(final String ssidIndex) {
        // Same envelope as GET_WLAN_INTF_INFO, plus the SSIDIndex being queried.
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_WIFI_HIDE");
        params.put("SSIDIndex", ssidIndex);
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }
    private void parseGetLocalWifiHideStatus(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        String HideSSID = jsonObject.optString("HideSSID");
                        // Uses the ssidIndex field, so the reply is routed by the most recently
                        // requested index.
                        if (ssidIndex.equals("1")) {
                            if (HideSSID.equals("0")) {
                                mView.showWifiHide24Status(false);
                            } else if (HideSSID.equals("1")) {
                                mView.showWifiHide24Status(true);
                            }
                        } else if (ssidIndex.equals("5")) {
                            if (HideSSID.equals("0")) {
                                mView.showWifiHide5Status(false);
                            } else if (HideSSID.equals("1")) {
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
     * 局域网设置Wi-Fi SSID隐藏
     * @param ssidIndex
     * @param hideSSid
     */
    private void setLocalWifiHideStatus(final String ssidIndex, final String hideSSid) {
        // SET_WIFI_HIDE carries both the index and the requested HideSSID value.
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "SET_WIFI_HIDE");
        params.put("SSIDIndex", ssidIndex);
        params.put("HideSSID", hideSSid);
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }
    private void parseSetLocalWifiHideStatus(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    // Success echoes the stored request fields, as the HTTP set path does.
                    if (jsonObject.optString("Status").equals("0")) {
                        if (ssidIndex.equals("1")) {
                            if (hideSSid.equals("0")) {
                                mView.showSetWifiHide24Status(false);
                            } else if (hideSSid.equals("1")) {
                                mView.showSetWifiHide24Status(true);
                            }
                        } else if (ssidIndex.equals("5")) {
                            if (hideSSid.equals("0")) {
                                mView.showSetWifiHide5Status(false);
                            } else if (hideSSid.equals("1")) {
                                mView.showSetWifiHide5Status(true);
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
}
