/*
 * Reads and sets the upstream and downstream bandwidth limit of one attached device, chosen by
 * MAC. It uses the remote gateway API or, when the cached "Local" flag is "true", a TCP socket
 * command to the gateway. Both public methods store their arguments in fields, and on the socket
 * path set number to 1 for a read or 2 for a write before posting message 2. mHandler then drives
 * the sequence: message 2 connects, onConnect posts 0 which sends GET_ or
 * SET_ATTACH_DEVICE_BANDWIDTH, and onReceive buffers the reply in content and posts 1, which hands
 * it to the parser chosen by number.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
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

public class BandwidthSetImpl extends RxPresenter<IBandwidthSetContract.View> implements IBandwidthSetContract.Presenter<IBandwidthSetContract.View> {
    EquipmentsNetApi gatewayNetApi;
    /**
     * mac, up and down are held in fields because the socket command is sent from the handler
     * after connecting. up and down are also what a successful write reports back to the view.
     */
    private String mac;
    /**
     * 1 means read and 2 means write; any other value, including the initial 0, makes handler
     * messages 0 and 1 do nothing. A later call overwrites it and the stored arguments before an
     * earlier reply is parsed.
     */
    private int number;
    /**
     * Reply text gathered from socket chunks; it starts as an empty string so the first append
     * adds no "null" prefix.
     */
    private String content;
    private String up;
    private String down;

    @Inject
    public BandwidthSetImpl(EquipmentsNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
        content = "";
    }

    /**
     * 获取设备带宽，本地模式走 socket，否则走网络接口
     */
    @Override
    public void getBandwidthData(String mac) {
        this.mac = mac;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Marks the pending socket request as a read, so message 0 sends
            // GET_ATTACH_DEVICE_BANDWIDTH and message 1 calls parseGetLocalBandwidthData.
            number = 1;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                // The call runs on the io scheduler and delivers to the main thread. In onError,
                // connection refusal and timeout get their own messages and other failures get
                // showError.
                Subscription rxSubscription = gatewayNetApi.getBandwidthData(mac)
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
                                // Read or JSON errors fall into the empty catch below and leave
                                // the view without a result.
                                try {
                                    // A null body produces no view call at all, while an empty
                                    // body is shown as an error.
                                    if (responseBody != null) {
                                        String response = responseBody.string();
                                        if (!CommonUtils.isEmpty(response)) {
                                            String parameter = EquipmentPresenterImpl.getParameter(response);
                                            if (parameter != null) {
                                                JSONObject jsonObject = new JSONObject(parameter);
                                                if (jsonObject.optString("Status").equals("0")) {
                                                    // Both values start at "-1" and must end up
                                                    // non-empty and different from "-1". For example,
                                                    // UsBandwidth "100" with DsBandwidth "-1" gives
                                                    // showError instead of showBandwidthData.
                                                    String upBandwidth = "-1";
                                                    String downBandwidth = "-1";
                                                    if (jsonObject.optString("UsBandwidth") != null) {
                                                        upBandwidth = jsonObject.optString("UsBandwidth");
                                                    }
                                                    if (jsonObject.optString("DsBandwidth") != null) {
                                                        downBandwidth = jsonObject.optString("DsBandwidth");
                                                    }
                                                    if (!CommonUtils.isEmpty(upBandwidth) && !upBandwidth.equals("-1") && !CommonUtils.isEmpty(downBandwidth) && !downBandwidth.equals("-1")) {
                                                        mView.showBandwidthData(upBandwidth, downBandwidth);
                                                    } else {
                                                        mView.showError();
                                                    }
                                                } else {
                                                    // Any Status other than "0" is a plain error for a
                                                    // read; reads have no FailReason handling.
                                                    mView.showError();
                                                }
                                            } else {
                                                // A null payload from getParameter only dismisses
                                                // the dialog.
                                                mView.showDismissDialog();
                                            }
                                        } else {
                                            mView.showError();
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * 设置设备带宽，本地模式走 socket，否则走网络接口
     */
    @Override
    public void setBandwidthData(String mac, String up, String down) {
        this.mac = mac;
        this.up = up;
        this.down = down;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Marks the pending socket request as a write, so message 0 sends
            // SET_ATTACH_DEVICE_BANDWIDTH with the stored up and down.
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.setBandwidthData(mac, up, down)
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
                                    if (responseBody != null) {
                                        String response = responseBody.string();
                                        if (!CommonUtils.isEmpty(response)) {
                                            String parameter = EquipmentPresenterImpl.getParameter(response);
                                            if (parameter != null) {
                                                JSONObject jsonObject = new JSONObject(parameter);
                                                if (jsonObject.optString("Status").equals("0")) {
                                                    // Success echoes the requested up and down values
                                                    // rather than anything read from the reply.
                                                    mView.showSetBandwidthData(true, up, down);
                                                } else if (jsonObject.optString("FailReason").equals("PARAMETER_OUT_RANGE")) {
                                                    mView.showSetBandwidthOutRange();
                                                } else {
                                                    mView.showSetBandwidthData(false, "", "");
                                                }
                                            } else {
                                                mView.showDismissDialog();
                                            }
                                        } else {
                                            mView.showError();
                                        }
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    // 本地方式获取带宽数据
    private void getLocalBandwidthData(String mac) {
        // The MAC selects the device; SequenceId is a fixed string and the Token comes from
        // SocketUtils.getLocalToken.
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_ATTACH_DEVICE_BANDWIDTH");
        map.put("MAC", mac);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    private void parseGetLocalBandwidthData(String json) {
        if (mView == null) {
            return;
        }
        // parseSocketMsg extracts the payload from the buffered reply; a null or empty payload
        // becomes showError.
        String Parameter = SocketUtils.parseSocketMsg(json);
        if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
            try {
                JSONObject jsonObject = new JSONObject(Parameter);
                if (jsonObject.optString("Status").equals("0")) {
                    // Same acceptance rule as the remote read: both values must be non-empty and
                    // not "-1".
                    String upBandwidth = "-1";
                    String downBandwidth = "-1";
                    if (jsonObject.optString("UsBandwidth") != null) {
                        upBandwidth = jsonObject.optString("UsBandwidth");
                    }
                    if (jsonObject.optString("DsBandwidth") != null) {
                        downBandwidth = jsonObject.optString("DsBandwidth");
                    }
                    if (!CommonUtils.isEmpty(upBandwidth) && !upBandwidth.equals("-1") && !CommonUtils.isEmpty(downBandwidth) && !downBandwidth.equals("-1")) {
                        mView.showBandwidthData(upBandwidth, downBandwidth);
                    } else {
                        mView.showError();
                    }
                } else {
                    mView.showError();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A payload that is not a JSON object is taken as a bare code: "2", for example,
                // becomes showTokenExpired("2"), and other non-JSON values produce no view call.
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

    private void setLocalBandwidthData(String mac, String up, String down) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_ATTACH_DEVICE_BANDWIDTH");
        map.put("MAC", mac);
        // up and down go out as the strings the caller passed, with no range check here; a
        // PARAMETER_OUT_RANGE reply is handled in parseSetLocalBandwidthData.
        map.put("UsBandwidth", up);
        map.put("DsBandwidth", down);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    private void parseSetLocalBandwidthData(String json) {
        if (mView == null) {
            return;
        }
        String Parameter = SocketUtils.parseSocketMsg(json);
        if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
            try {
                JSONObject jsonObject = new JSONObject(Parameter);
                if (jsonObject.optString("Status").equals("0")) {
                    // Success reports the stored up and down fields, which hold the values of the
                    // latest setBandwidthData call.
                    mView.showSetBandwidthData(true, up, down);
                } else if (jsonObject.optString("FailReason").equals("PARAMETER_OUT_RANGE")) {
                    mView.showSetBandwidthOutRange();
                } else {
                    // Unlike the remote path, other failures here go to showError rather than to
                    // showSetBandwidthData(false, ...).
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

    // 0: 连接成功后发送命令；1: 收到完整响应；2: (重新)建立 socket 连接
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the looper of the creating thread, so socket callbacks are handled there in
            // order. number decides which command message 0 sends and which parser message 1
            // calls.
            switch (msg.what) {
                case 0:     // 连接成功
                    if (number == 1) {
                        getLocalBandwidthData(mac);
                    } else if (number == 2) {
                        setLocalBandwidthData(mac, up, down);
                    }
                    break;
                case 1:
                    if (number == 1) {
                        parseGetLocalBandwidthData(content);
                    } else if (number == 2) {
                        parseSetLocalBandwidthData(content);
                    }
                    break;
                case 2:
                    // 每次请求前清空接收缓存
                    content = "";
                    // Closing an open connection first gives each request a fresh connection, and
                    // with it the onConnect that posts message 0.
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

    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Only posts message 0; the command is sent from the handler, not from this socket
            // callback.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            // Timeout and connect failure reach the view only when one is attached; a dropped
            // connection in onConnectBreak is only logged.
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
            Log.d("OpenWrt", results);
            // The first chunk containing a closing brace ends the reply. With chunks
            // {"Status":"0", and "UsBandwidth":"100"}, both are joined in content and the second
            // one posts message 1. The test looks at the chunk, not the whole buffer.
            content = content + results;
            if (results.contains("}")) {
                mHandler.sendEmptyMessage(1);
                // The socket is closed right after posting, and the parse runs later on the
                // handler, reading content as it is then.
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
        public void onSendSuccess(String results) {
            Log.d("OpenWrt", results);
        }
    };
}
