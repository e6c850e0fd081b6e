/*
 * Drives three gateway Wi-Fi operations for a view: reporting whether the gateway's Channel value
 * lists one or two entries, reading the settings of one SSID index, and writing them. Each public
 * method first checks the cached "Local" setting. When it is not "true", the request goes through
 * EquipmentsNetApi on an I/O thread, and the results come back on the main thread. Otherwise the
 * method stores its arguments and an operation code in fields and hands off to mHandler. mHandler
 * and mTcpClient then pass control back and forth: message 2 opens the socket, onConnect posts 0
 * to send the command, and the end of the reply posts 1 to parse it.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components.equipments.bean.GetWifiInfoBean;
import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.SocketUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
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

public class SignalStrengthImpl extends RxPresenter<ISignalStrengthContract.View>
        implements ISignalStrengthContract.Presenter<ISignalStrengthContract.View> {

    /**
     * Remote API, used whenever "Local" is not "true". It is set once by the injected constructor.
     */
    EquipmentsNetApi gatewayNetApi;
    /**
     * Operation code for the pending local request: 1 is the channel count, 2 is a read and 3 is a
     * write. mHandler reads it when sending the command and again when parsing the reply. A new
     * local call made before the previous reply arrives therefore changes which parser handles
     * that reply.
     */
    private int number;
    /**
     * These fields hold the arguments of the last local request. They are kept because the command
     * is built later, in mHandler, after the socket connects. The local parsers also read
     * ssidIndex to choose between the "1" and "5" view methods.
     */
    private String ssidIndex;
    private String encrypt;
    private String powerlevel;
    private String channel;
    private String enable;
    private String ssid;
    private String pwd;
    /**
     * Reply text gathered from socket chunks. Message 2 clears it before each connection, so one
     * request's reply is not appended to the previous one.
     */
    private String content = "";

    /**
     * Dagger passes the API in here. SignalStrengthImpl_Factory runs the members injector on the
     * instance after construction.
     */
    @Inject
    public SignalStrengthImpl(EquipmentsNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    /**
     * Reports through showWifiChannelCount whether the Channel value holds one or two entries. The
     * remote path runs only when a view is attached. The local path checks the view only when the
     * reply is parsed.
     */
    @Override
    public void getWifiChannelCount() {
        // On the local path, number 1 tells mHandler which command to send and which parser to run
        // once the reply is complete.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                // subscribeOn runs the HTTP call on the I/O scheduler, and observeOn delivers
                // every callback on the main thread, where the view is called. The subscription is
                // handed to the inherited addSubscrebe.
                Subscription rxSubscription = gatewayNetApi.getWifiChannelCount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // A refused connection, a timeout and any other error each map to
                                // a different view message.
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
                                    // string() reads the whole body once. The text is unwrapped by
                                    // EquipmentPresenterImpl.getParameter, and a null result only
                                    // dismisses the dialog instead of reporting an error.
                                    String result = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(result)) {
                                        String Parameter = EquipmentPresenterImpl.getParameter(result);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // Status "0" counts as success; any other status shows
                                            // the generic error.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                String Channel = jsonObject.optString("Channel");
                                                // A comma means more than one channel entry. For
                                                // example, "11,36" gives 2 and "11" gives 1.
                                                if (Channel != null && Channel.contains(",")) {
                                                    mView.showWifiChannelCount(2);
                                                } else if (Channel != null) {
                                                    mView.showWifiChannelCount(1);
                                                }
                                            } else {
                                                mView.showError();
                                            }
                                        } else {
                                            mView.showDismissDialog();
                                        }
                                    } else {
                                        mView.showError();
                                    }
                                } catch (Exception t) {
                                    t.printStackTrace();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }

    }

    /**
     * Reads one SSID index and passes a GetWifiInfoBean to show24SignalData for "1" or to
     * show5SignalData for "5". Any other index gets no callback, even on success.
     */
    @Override
    public void getSignalData(String ssidIndex) {
        // Stored before the branch because the local path later builds its command and chooses its
        // view method from this field.
        this.ssidIndex = ssidIndex;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                // The observer below uses the method's own ssidIndex parameter, so later calls
                // don't change which view method this reply reaches.
                Subscription rxSubscription = gatewayNetApi.getSignalData(ssidIndex)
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
                                    String result = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(result)) {
                                        String Parameter = EquipmentPresenterImpl.getParameter(result);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // Once the status check passes, Gson parses the same
                                                // Parameter text into the bean.
                                                Gson gson = new Gson();
                                                GetWifiInfoBean getWifiInfoBean = gson.fromJson(Parameter, GetWifiInfoBean.class);
                                                if (ssidIndex.equals("1")) {
                                                    mView.show24SignalData(getWifiInfoBean);
                                                } else if (ssidIndex.equals("5")) {
                                                    mView.show5SignalData(getWifiInfoBean);
                                                }
                                            } else {
                                                mView.showError();
                                            }
                                        } else {
                                            mView.showDismissDialog();
                                        }
                                    } else {
                                        mView.showError();
                                    }
                                } catch (Exception t) {
                                    t.printStackTrace();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Writes one SSID index's settings and reports true or false to the per-index view method.
     * Unlike the reads, a non-zero status is reported as false, not as an error.
     */
    @Override
    public void setSignalData(String ssidIndex, String encrypt, String ssid, String pwd, String powerlevel, String channel, String enable) {
        // All seven arguments go into fields because setLocalSignalData reads them back from
        // mHandler after the socket connects.
        this.ssidIndex = ssidIndex;
        this.ssid = ssid;
        this.encrypt = encrypt;
        this.pwd = pwd;
        this.powerlevel = powerlevel;
        this.channel = channel;
        this.enable = enable;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 3;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.setSignalData(ssidIndex, encrypt, ssid, pwd, powerlevel, channel, enable)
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
                                    String result = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(result)) {
                                        String Parameter = EquipmentPresenterImpl.getParameter(result);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                if (ssidIndex.equals("1")) {
                                                    mView.show24SetSignalData(true);
                                                } else if (ssidIndex.equals("5")) {
                                                    mView.show5SetSignalData(true);
                                                }
                                            } else {
                                                if (ssidIndex.equals("1")) {
                                                    mView.show24SetSignalData(false);
                                                } else if (ssidIndex.equals("5")) {
                                                    mView.show5SetSignalData(false);
                                                }
                                            }
                                        } else {
                                            mView.showDismissDialog();
                                        }
                                    } else {
                                        mView.showError();
                                    }
                                } catch (Exception t) {
                                    t.printStackTrace();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Runs each local step on the looper of the thread that created the presenter. Message 0 sends
     * the command for the current number, 1 parses the collected reply, and 2 opens the
     * connection. If number is outside 1 to 3, cases 0 and 1 do nothing.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (number == 1) {
                        getLocalWifiChannelCount();
                    } else if (number == 2) {
                        getLocalSignalData(ssidIndex);
                    } else if (number == 3) {
                        setLocalSignalData(ssidIndex, encrypt, ssid, pwd, powerlevel, channel, enable);
                    }
                    break;
                case 1:
                    if (number == 1) {
                        parseGetLocalWifiChannelCount(content);
                    } else if (number == 2) {
                        parseGetLocalSignalData(content);
                    } else if (number == 3) {
                        parseSetLocalSignalData(content);
                    }
                    break;
                case 2:
                    // start collecting a fresh reply for the new request
                    content = "";
                    // An open connection is closed and reopened, so every request starts on a new
                    // socket and the next onConnect sends its command.
                    if (!mTcpClient.isConnected()) {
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
     * Socket callbacks. Only onConnect and onReceive move a request forward. A timeout or failure
     * is passed to the view if one is attached, and a break is only logged.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if (mView != null) {
                mView.showSocketTimeOut();
            }
        }

        @Override
        public void onConnectBreak() {
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String msg) {
            Log.d("OpenWrt", msg);
            // Replies can arrive in several chunks, so each one is appended. For example, chunks
            // {"A": and 1} build {"A":1}, and only the second chunk posts message 1.
            content += msg;
            // a closing brace marks the end of the gateway's reply
            if (msg.contains("}")) {
                // Message 1 is posted before the socket closes, so parsing runs on the handler's
                // thread. content is not cleared here, only by the next message 2.
                mHandler.sendEmptyMessage(1);
                if (mTcpClient.isConnected()) {
                    mTcpClient.disConnected();
                }
            }
        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt", "connectFalied");
            if (mView != null) {
                mView.onConnectFalied();
            }
        }

        @Override
        public void onSendSuccess(String msg) {
            Log.d("OpenWrt", msg);
        }
    };

    /**
     * Called only from message 0, after onConnect, so the socket is open when the command goes
     * out. Every local command carries the fixed SequenceId and the token from
     * SocketUtils.getLocalToken.
     */
    private void getLocalWifiChannelCount() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_WLAN_INTF_INFO");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Unwraps the reply with SocketUtils.parseSocketMsg, then applies the same status and comma
     * rules as the remote path.
     */
    private void parseGetLocalWifiChannelCount(String result) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(result);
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
                    // A Parameter that is not a JSON object, such as the bare codes "0", "1" or
                    // "2", makes the JSONObject constructor throw. Those three codes are passed
                    // unchanged to showTokenExpired, and any other text gets no callback.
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
     * Same command shape as the channel count, with CmdType GET_WIFI_INFO and the SSIDIndex to
     * read.
     */
    private void getLocalSignalData(String ssidIndex) {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_WIFI_INFO");
        params.put("SSIDIndex", ssidIndex);
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Mirrors the remote read. Status "0" leads to a Gson parse of the same text, and the
     * ssidIndex field picks the view method.
     */
    private void parseGetLocalSignalData(String result) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(result);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        Gson gson = new Gson();
                        GetWifiInfoBean getWifiInfoBean = gson.fromJson(Parameter, GetWifiInfoBean.class);
                        if (ssidIndex.equals("1")) {
                            mView.show24SignalData(getWifiInfoBean);
                        } else if (ssidIndex.equals("5")) {
                            mView.show5SignalData(getWifiInfoBean);
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    // Non-object replies are handled here with the same token-code mapping as the
                    // other local parsers.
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
     * Puts each stored setting under its own key in one SET_WIFI_INFO command, together with the
     * shared SequenceId and token.
     */
    private void setLocalSignalData(String ssidIndex, String encrypt, String ssid, String pwd, String powerlevel, String channel, String enable) {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "SET_WIFI_INFO");
        params.put("SSIDIndex", ssidIndex);
        params.put("ENCRYPT", encrypt);
        params.put("SSID", ssid);
        params.put("PWD", pwd);
        params.put("PowerLevel", powerlevel);
        params.put("Channel", channel);
        params.put("Enable", enable);
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Status "0" reports true, and any other status reports false, to the view method chosen by
     * the ssidIndex field. An index other than "1" or "5" gets no callback.
     */
    private void parseSetLocalSignalData(String result) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(result);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        if (ssidIndex.equals("1")) {
                            mView.show24SetSignalData(true);
                        } else if (ssidIndex.equals("5")) {
                            mView.show5SetSignalData(true);
                        }
                    } else {
                        if (ssidIndex.equals("1")) {
                            mView.show24SetSignalData(false);
                        } else if (ssidIndex.equals("5")) {
                            mView.show5SetSignalData(false);
                        }
                    }
                } catch (JSONException e) {
                    // Non-object replies go to the same token-code mapping used by the read
                    // parsers.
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
