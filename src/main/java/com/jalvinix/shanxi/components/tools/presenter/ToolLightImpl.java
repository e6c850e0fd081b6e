/*
 * Drives the tool-light view's set and query of an LED status, choosing per call between an HTTP
 * request through ToolsNetApi and a local TCP socket to the gateway, depending on whether the
 * cached "Local" flag equals "true". The socket path runs as a small state machine on mHandler:
 * message 2 opens a connection, the SocketClient posts 0 once connected so the pending command is
 * written, and posts 1 once a received chunk contains "}" so the gathered reply is parsed. The
 * number field tells those steps which operation the round trip belongs to, and status holds the
 * value to set until the connection is up. Both paths end in a call on mView.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components.equipments.presenter.EquipmentPresenterImpl;
import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;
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

public class ToolLightImpl extends RxPresenter<IToolLightContract.View> implements IToolLightContract.Presenter<IToolLightContract.View> {
    /**
     * LED value handed to setToolLight, kept here because the socket command is only built later,
     * when message 0 arrives after the connection succeeds.
     */
    private String status;
    /**
     * Receives every chunk the socket delivers; onReceive appends to it, and the parse methods
     * read it as one reply.
     */
    private String content = "";//解析出json字符串
    /**
     * Pending local operation: 1 means set and 2 means query. mHandler reads it on messages 0 and
     * 1 to pick the builder or parser, so for any other value, including the initial 0, those
     * messages do nothing.
     */
    private int number;

    /**
     * Used only on the remote path, when the "Local" flag is not "true".
     */
    ToolsNetApi toolsNetApi;

    @Inject
    public ToolLightImpl(ToolsNetApi toolsNetApi) {
        this.toolsNetApi = toolsNetApi;
    }

    @SuppressLint ("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by onConnect: the socket is open, so the command for the pending
                // operation is written now, using the stored status for a set.
                case 0: //连接成功
                    if (number == 1) {
                        setLocalToolLight(status);
                    } else if (number == 2) {
                        getLocalToolLightStatus();
                    }
                    break;
                // Posted by onReceive after a chunk containing "}" arrived; content then holds the
                // full reply text.
                case 1:
                    if (number == 1) {
                        parseSetLocalToolLight(content);
                    } else if (number == 2) {
                        parseGetLocalToolLightStatus(content);
                    }
                    break;
                // Posted by setToolLight and getToolLightStatus to start the round trip. An open
                // connection is closed first, so both branches connect anew to
                // SocketUtils.getGtwIp(sp) on ConstantSp.localPort, and onConnect then posts
                // message 0.
                case 2:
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
     * Socket callbacks: only a successful connect and a finished reply feed back into mHandler,
     * while timeout and failure report straight to mView when a view is attached.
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
            // A "}" anywhere in a chunk marks the end of the reply. For example, a reply split
            // into two chunks, the first without "}" and the second ending with it, leaves both
            // concatenated in content; message 1 is posted on the second chunk and the connection
            // is closed.
            Log.d("OpenWrt", results);
            content += results;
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
        public void onSendSuccess(String s) {
            Log.d("OpenWrt", s);
        }
    };

    @Override
    public void setToolLight(String status) {
        this.status = status;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView == null) {
                return;
            }
            Subscription rxSubscription = toolsNetApi.setToolLight(status).subscribeOn(Schedulers.io())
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
                                // string() consumes the whole body, so the text is read once into
                                // mResult and reused below.
                                String mResult = responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(mResult)) {
                                    // When getParameter yields null, the dialog is dismissed
                                    // instead of an error being shown.
                                    String mParameter = EquipmentPresenterImpl.getParameter(mResult);
                                    if (mParameter != null) {
                                        JSONObject json = new JSONObject(mParameter);
                                        String ingStatus = json.optString("Status");
                                        // Status "0" means success; optString returns "" for an
                                        // absent key, which also leads to showError.
                                        if (ingStatus.equals("0")) {
                                            mView.showSetToolLight(true);
                                        } else {
                                            mView.showError();
                                        }
                                    } else {
                                        mView.showDismissDialog();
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

    @Override
    public void getToolLightStatus() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView == null) {
                return;
            }
            Subscription rxSubscription = toolsNetApi.getToolLightStatus().subscribeOn(Schedulers.io())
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
                                String mResult = responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(mResult)) {
                                    String mParameter = EquipmentPresenterImpl.getParameter(mResult);
                                    if (mParameter != null) {
                                        JSONObject json = new JSONObject(mParameter);
                                        String ingStatus = json.optString("Status");
                                        if (ingStatus.equals("0")) {
                                            // optString returns "" rather than null for a missing
                                            // key, so in that case the view receives "".
                                            String status = json.optString("LEDStatus");
                                            if (status != null) {
                                                mView.showToolLightStatus(status);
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
                            } catch (Exception e) {
                                e.printStackTrace();
                                mView.showError();
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    //设置设备灯状态
    private void setLocalToolLight(String mCode) {
        // Builds the SET_LED_STATUS command from mCode, a fixed SequenceId and the local token,
        // then writes it with setSocketMsg on the already connected mTcpClient. It is only reached
        // from message 0, after onConnect.
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "SET_LED_STATUS");
        params.put("LEDStatus", mCode);
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    //解析设备灯状态
    private void parseSetLocalToolLight(String mResult) {
        // Shows nothing if no view is attached. parseSocketMsg extracts the payload from the
        // gathered reply, and a null or empty payload leads to showError.
        if (mView == null) {
            return;
        }
        String Parameter = SocketUtils.parseSocketMsg(mResult);
        if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
            try {
                JSONObject json = new JSONObject(Parameter);
                String status = json.optString("Status");
                if (status.equals("0")) {
                    mView.showSetToolLight(true);
                } else {
                    mView.showError();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A payload that is not a JSON object is treated as a bare code: exactly "0", "1"
                // or "2" is passed on to showTokenExpired, and any other text leaves the view
                // unchanged.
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

    //查询设备灯状态
    private void getLocalToolLightStatus() {
        // Same map as the set command, but with CmdType GET_LED_STATUS and no LEDStatus entry.
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_LED_STATUS");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    //解析设备灯状态
    private void parseGetLocalToolLightStatus(String mResult) {
        // Mirrors parseSetLocalToolLight, except that on Status "0" it forwards LEDStatus ("" when
        // absent) to showToolLightStatus.
        if (mView == null) {
            return;
        }
        String Parameter = SocketUtils.parseSocketMsg(mResult);
        if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
            try {
                JSONObject json = new JSONObject(Parameter);
                String status = json.optString("Status");
                if (status.equals("0")) {
                    String lightStatus = json.optString("LEDStatus");
                    if (lightStatus != null) {
                        mView.showToolLightStatus(lightStatus);
                    }
                } else {
                    mView.showError();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A non-JSON payload of exactly "0", "1" or "2" goes to showTokenExpired; any
                // other text shows nothing.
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
