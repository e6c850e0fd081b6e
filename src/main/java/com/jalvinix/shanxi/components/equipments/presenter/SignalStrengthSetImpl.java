/*
 * Reads and writes the Wi-Fi settings of one SSID index, and reports results to the attached view.
 * When the cached "Local" entry is "true", it talks to the gateway over a TCP socket; otherwise it
 * calls gatewayNetApi over HTTP. On the socket path, the public methods save their arguments in
 * fields, set number and post message 2. That message connects; onConnect posts 0, which sends the
 * command, and a received chunk containing "}" posts 1, which parses the accumulated reply. On the
 * HTTP path, the call runs on the io scheduler, delivers on the main thread and is registered
 * through addSubscrebe.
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

/**
 * 信号强度设置
 *
 */
public class SignalStrengthSetImpl extends RxPresenter<ISignalStrengthSetContract.View> implements ISignalStrengthSetContract.Presenter<ISignalStrengthSetContract.View> {
    /**
     * Used only on the HTTP path, and set once by the injected constructor.
     */
    EquipmentsNetApi gatewayNetApi;
    /**
     * Holds the socket reply chunks appended by onReceive, and is handed whole to the parse
     * methods when message 1 arrives.
     */
    private String content = "";
    /**
     * Holds the arguments of the last request, because the socket command is built later in
     * handler case 0, after the asynchronous connect succeeds.
     */
    private String ssidIndex, ssid, encrypt, pwd, powerlevel, channel, enable;
    /**
     * Selects which socket operation the handler runs: 1 reads the settings, and 2 writes them. It
     * must be set before message 2 is posted.
     */
    private int number;

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates the presenter. The socket callbacks funnel their work through it.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Connection is up: send the command chosen by number.
                case 0:
                    if (number == 1) getLocalSignalData(ssidIndex);
                    else if (number == 2) {
                        setLocalSignalData(ssidIndex, encrypt, ssid, pwd, powerlevel, channel, enable);
                    }
                    break;
                // A reply ending chunk has arrived: parse content according to number.
                case 1:
                    if (number == 1) parseGetLocalSignalData(content);
                    else if (number == 2) parseSetLocalSignalData(content);
                    break;
                // Opens the connection to the gateway IP from sp. An already open connection is
                // closed and reopened, so onConnect fires again and case 0 sends the new request.
                case 2:
                    if (!mTcpClient.isConnected())
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    else {
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }
                    break;
            }
        }
    };
    /**
     * These callbacks do no parsing themselves: success and data are posted to mHandler, and
     * connection timeout and failure go straight to the view when one is attached.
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
        public void onReceive(String results) {
            Log.d("OpenWrt", "receive");
            // A reply can arrive in pieces, for example a first chunk of {"Status" and a second of
            // :"0"}. Only the second contains "}", so it posts message 1, which parses the joined
            // text; the socket is then closed.
            content = content + results;
            if (results.contains("}")) {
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
        public void onSendSuccess(String data) {
            Log.d("OpenWrt", "sendSuccess");
        }
    };

    /**
     * sp and mView are not declared here and come from RxPresenter.
     */
    @Inject
    public SignalStrengthSetImpl(EquipmentsNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    /**
     * The SSID index is stored first so that the socket path can read it when the connection
     * opens. On the HTTP path, nothing is requested unless a view is attached.
     */
    @Override
    public void getSignalData(String ssidIndex) {
        this.ssidIndex = ssidIndex;
        // Any cached value other than "true" takes the HTTP branch below.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getSignalData(ssidIndex)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Maps the failure to a view message: a refused connection, a
                                // timeout, or anything else as a generic error.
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
                                    // The body is read once into response; an empty result shows
                                    // an error.
                                    String response = responseBody.string();
                                    if (responseBody == null || CommonUtils.isEmpty(response)) {
                                        mView.showError();
                                    } else {
                                        // When getParameter yields null, only the dialog is
                                        // dismissed. When it yields JSON, Status "0" is decoded
                                        // into GetWifiInfoBean, and any other status shows an
                                        // error.
                                        String Parameter = EquipmentPresenterImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            String status = jsonObject.optString("Status");
                                            if (status.equals("0")) {
                                                Gson gson = new Gson();
                                                GetWifiInfoBean getWifiInfoBean = gson.fromJson(Parameter, GetWifiInfoBean.class);
                                                mView.showSignalData(getWifiInfoBean);
                                            } else {
                                                mView.showError();
                                            }
                                        } else {
                                            mView.showDismissDialog();
                                        }
                                    }
                                } catch (Exception e) {
                                    // Malformed JSON or a failed body read is only logged, and the
                                    // view gets no callback.
                                    e.printStackTrace();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * All seven values are kept in fields, because on the socket path handler case 0 rebuilds the
     * command from them after connecting.
     */
    @Override
    public void setSignalData(String ssidIndex, String encrypt, String ssid, String pwd, String powerlevel, String channel, String enable) {
        this.ssidIndex = ssidIndex;
        this.ssid = ssid;
        this.encrypt = encrypt;
        this.pwd = pwd;
        this.powerlevel = powerlevel;
        this.channel = channel;
        this.enable = enable;
        // The same "Local" switch as getSignalData: "true" writes over the socket, anything else
        // over HTTP.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 2;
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
                                    String response = responseBody.string();
                                    if (responseBody == null || CommonUtils.isEmpty(response)) {
                                        mView.showError();
                                    } else {
                                        // As in getSignalData, a null parameter only dismisses the
                                        // dialog. Here, Status "0" reports success (true) and any
                                        // other status reports failure (false).
                                        String Parameter = EquipmentPresenterImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            String status = jsonObject.optString("Status");
                                            if (status.equals("0")) {
                                                mView.showSetSignalData(true);
                                            } else {
                                                mView.showSetSignalData(false);
                                            }
                                        } else {
                                            mView.showDismissDialog();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Builds the GET_WIFI_INFO command with a fixed SequenceId and the local token from sp, then
     * hands it to SocketUtils to send on mTcpClient.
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
     * Extracts the parameter text from the raw socket reply; a null or empty result shows an
     * error. A JSON object with Status "0" becomes a GetWifiInfoBean for the view.
     */
    private void parseGetLocalSignalData(String msg) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(msg);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(Parameter);
                    String status = jsonObject.optString("Status");
                    if (status.equals("0")) {
                        Gson gson = new Gson();
                        GetWifiInfoBean getWifiInfoBean = gson.fromJson(Parameter, GetWifiInfoBean.class);
                        mView.showSignalData(getWifiInfoBean);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Text that is not JSON may be a bare code. The codes "0", "1" and "2" are
                    // passed to showTokenExpired, and any other text gives no callback.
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
     * Builds the SET_WIFI_INFO command from the stored values under the gateway's key names, plus
     * the fixed SequenceId and the local token.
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
     * Same extraction as parseGetLocalSignalData, but the result is only Status "0" mapped to true
     * and any other status to false.
     */
    private void parseSetLocalSignalData(String msg) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(msg);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(Parameter);
                    String status = jsonObject.optString("Status");
                    if (status.equals("0")) {
                        mView.showSetSignalData(true);
                    } else {
                        mView.showSetSignalData(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Non-JSON codes "0", "1" and "2" go to showTokenExpired; any other text gives
                    // no callback.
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
