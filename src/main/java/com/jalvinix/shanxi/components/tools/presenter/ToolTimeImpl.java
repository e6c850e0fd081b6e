/*
 * Reads and writes the WIFI on/off schedule either over an HTTP API or, when the cached "Local"
 * value is "true", over a raw TCP socket to the gateway. The local path is asynchronous and driven
 * by mHandler: a request method records the request type in number and posts message 2 to connect.
 * The socket's onConnect posts 0 to send the GET or SET command, and onReceive gathers the reply
 * into content, then posts 1 to parse it. Both paths finish by calling the same view methods, so
 * the view cannot tell which transport answered.
 */
package com.jalvinix.shanxi.components.tools.presenter;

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

public class ToolTimeImpl extends RxPresenter<IToolTimeContract.View> implements IToolTimeContract.Presenter<IToolTimeContract.View> {

    /**
     * Used only on the remote path, when local mode is off.
     */
    ToolsNetApi toolsNetApi;

    /**
     * 待设置的WIFI定时参数
     */
    private int stype;
    /**
     * Saved by setToolTimeData so the handler can build the SET command after the socket connects;
     * the parse step also echoes them back to the view on success.
     */
    private String startTime;
    private String endTime;
    private String enable;

    /**
     * 本地请求类型：1 获取，2 设置
     */
    private int number;
    /**
     * Collects reply chunks from onReceive until one holds a closing brace; the full text is then
     * parsed in case 1.
     */
    private String content = "";

    @Inject
    public ToolTimeImpl(ToolsNetApi toolsNetApi) {
        this.toolsNetApi = toolsNetApi;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the presenter, so
     * socket callbacks are moved onto that thread before the view is touched.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Connected: send the command that matches the pending request type.
                case 0:
                    if (number == 1) {//获取本地WIFI定时
                        getLocalToolTimeData();
                    } else if (number == 2) {
                        setLocalToolTimeData(stype, startTime, endTime, enable);

                    }
                    break;
                // Reply complete: parse the gathered text with the parser for the pending request
                // type.
                case 1:
                    if (number == 1) {//获取本地WIFI定时
                        parseGetLocalToolTimeData(content);
                    } else if (number == 2) {
                        parseSetLocalToolTimeData(content);
                    }
                    break;
                case 2://建立TCP连接，已连接则重新连接
                    if (!mTcpClient.isConnected()) {
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    } else {
                        // An open socket is closed before reconnecting, so each request gets a new
                        // connection whose onConnect triggers case 0.
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }
                    break;
            }
        }
    };

    /**
     * Socket callbacks that drive the handler's state machine; timeout and failure go straight to
     * the view when one is attached.
     */
    private SocketClient mTcpClient = new SocketClient() {

        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Message 0 makes the handler send the command for the current value of number.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if (mView != null)
                mView.showSocketTimeOut();
        }

        @Override
        public void onConnectBreak() {
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            // Replies may arrive in several chunks, so each one is appended rather than replacing
            // content.
            content += results;
            // For example, chunks `{"Status":"0",` and then `"wifiEnable":"1"}` arrive; only the
            // second contains a brace, so message 1 fires with both joined, and the socket is
            // closed.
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
            if (mView != null)
                mView.onConnectFalied();
        }

        @Override
        public void onSendSuccess(String content) {
            Log.d("OpenWrt", content);
        }

    };

    /**
     * 获取WIFI定时信息
     */
    @Override
    public void getToolTimeData() {
        // Picks the transport: the local TCP path when the cached flag is "true", the HTTP API
        // otherwise.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Must be set before message 2 is posted, since the handler reads it later, when the
            // connection is made.
            number = 1;
            //先建立TCP连接
            mHandler.sendEmptyMessage(2);
        } else {
            // With no attached view, the remote path makes no request at all.
            if (mView != null) {
                Subscription rxSubscription = toolsNetApi.getToolTimeData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Transport errors are split so the view can tell a refused
                                // connection and a timeout apart from other failures.
                                if (e instanceof ConnectException) {
                                    mView.showConnectError();
                                } else if (e instanceof SocketTimeoutException) {
                                    mView.showNetTimeout();
                                } else {
                                    mView.showError();
                                }
                            }

                            @Override
                            public void onNext(ResponseBody response) {
                                try {
                                    String content = response.string();
                                    if (response == null || CommonUtils.isEmpty(content)) {
                                        mView.showError();
                                        return;
                                    }
                                    //获取Parameter内容
                                    String parameter = EquipmentPresenterImpl.getParameter(content);
                                    // No Parameter section in the body closes the dialog instead
                                    // of reporting an error.
                                    if (parameter == null) {
                                        mView.showDismissDialog();
                                        return;
                                    }
                                    JSONObject jsonObject = new JSONObject(parameter);
                                    // Only Status "0" counts as success; any other value,
                                    // including a missing one, shows an error.
                                    if (jsonObject.optString("Status").equals("0")) {
                                        String startTime = "";
                                        String endTime = "";
                                        String enable = "";
                                        // Each field tries the wifi-prefixed key, then the plain
                                        // key, then a default; e.g.
                                        // {"Status":"0","StartTime":"08:00"} yields start "08:00",
                                        // end "23:00", enable "0".
                                        if (!CommonUtils.isEmpty(jsonObject.optString("wifiStartTime"))) {
                                            startTime = jsonObject.optString("wifiStartTime");
                                        } else if (!CommonUtils.isEmpty(jsonObject.optString("StartTime"))) {
                                            startTime = jsonObject.optString("StartTime");
                                        } else {
                                            startTime = "07:00";
                                        }
                                        if (!CommonUtils.isEmpty(jsonObject.optString("wifiEndTime"))) {
                                            endTime = jsonObject.optString("wifiEndTime");
                                        } else if (!CommonUtils.isEmpty(jsonObject.optString("EndTime"))) {
                                            endTime = jsonObject.optString("EndTime");
                                        } else {
                                            endTime = "23:00";
                                        }
                                        if (!CommonUtils.isEmpty(jsonObject.optString("wifiEnable"))) {
                                            enable = jsonObject.optString("wifiEnable");
                                        } else if (!CommonUtils.isEmpty(jsonObject.optString("Enable"))) {
                                            enable = jsonObject.optString("Enable");
                                        } else {
                                            enable = "0";
                                        }

                                        mView.showToolTimeData(startTime, endTime, enable);
                                    } else {
                                        mView.showError();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
                // Hands the subscription to the base presenter's addSubscrebe.
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * 设置WIFI定时信息
     */
    @Override
    public void setToolTimeData(final int stype, String startTime, String endTime, String enable) {
        // Stored before the transport is chosen because the local path sends them later, from the
        // handler.
        this.stype = stype;
        this.startTime = startTime;
        this.endTime = endTime;
        this.enable = enable;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 2;
            //先建立TCP连接
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                // Only start, end and enable reach the API; stype is kept just to pass back to the
                // view.
                Subscription rxSubscription = toolsNetApi.setToolTimeData(startTime, endTime, enable)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Every error type ends in the same setToolTimeDataError call.
                                if (e instanceof ConnectException) {
                                    mView.showSetToolTimeDataError();
                                } else if (e instanceof SocketTimeoutException) {
                                    mView.showSetToolTimeDataError();
                                } else {
                                    mView.showSetToolTimeDataError();
                                }
                            }

                            @Override
                            public void onNext(ResponseBody response) {
                                try {
                                    String content = response.string();
                                    if (null == response || CommonUtils.isEmpty(content)) {
                                        mView.showSetToolTimeDataError();
                                        return;
                                    }
                                    //获取Parameter内容
                                    String parameter = EquipmentPresenterImpl.getParameter(content);
                                    if (parameter == null) {
                                        mView.showDismissDialog();
                                        return;
                                    }
                                    JSONObject jsonObject = new JSONObject(parameter);
                                    if (jsonObject.optString("Status").equals("0")) {
                                        // Success returns the caller's own arguments rather than
                                        // values read from the response.
                                        mView.showSetToolTimeData(stype, true, startTime, endTime);
                                    } else {
                                        mView.showSetToolTimeDataError();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Read or JSON failures report through showError, not through
                                    // the set-specific error call.
                                    mView.showError();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * 创建命令获取本地WIFI定时信息
     */
    private void getLocalToolTimeData() {
        // Builds the GET_HG_WIFI_TIMER command with a fixed SequenceId and the local token;
        // SocketUtils.setSocketMsg sends it on mTcpClient.
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_HG_WIFI_TIMER");
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * 解析返回来的数据
     */
    private void parseGetLocalToolTimeData(String socketMsg) {
        // Without a view there is nothing to update, so the reply is dropped.
        if (mView == null) {
            return;
        }
        // Pulls the parameter text out of the raw socket reply.
        String Parameter = SocketUtils.parseSocketMsg(socketMsg);
        if (Parameter == null || CommonUtils.isEmpty(Parameter)) {
            mView.showError();
            return;
        }
        try {
            JSONObject JsonObject = new JSONObject(Parameter);
            if (JsonObject.optString("Status").equals("0")) {
                String startTime = "";
                String endTime = "";
                String enable = "";
                // Only the wifi-prefixed keys are read here; a missing value takes the same
                // defaults as the remote path.
                if (!CommonUtils.isEmpty(JsonObject.optString("wifiStartTime"))) {
                    startTime = JsonObject.optString("wifiStartTime");
                } else {
                    startTime = "07:00";
                }
                if (!CommonUtils.isEmpty(JsonObject.optString("wifiEndTime"))) {
                    endTime = JsonObject.optString("wifiEndTime");
                } else {
                    endTime = "23:00";
                }
                if (!CommonUtils.isEmpty(JsonObject.optString("wifiEnable"))) {
                    enable = JsonObject.optString("wifiEnable");
                } else {
                    enable = "0";
                }
                mView.showToolTimeData(startTime, endTime, enable);
            } else {
                mView.showError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Reached when Parameter is not a JSON object; e.g. Parameter "1" makes new JSONObject
            // throw, and showTokenExpired("1") is called. Strings other than "0", "1" or "2" lead
            // to no view call.
            if (Parameter.equals("0")) {//TOKEN过期
                mView.showTokenExpired("0");
            } else if (Parameter.equals("1")) {
                mView.showTokenExpired("1");
            } else if (Parameter.equals("2")) {
                mView.showTokenExpired("2");
            }
        }
    }

    /**
     * 创建命令设置本地WIFI定时信息
     */
    private void setLocalToolTimeData(int stype, String startTime, String endTime, String enable) {
        // The SET command uses the plain keys StartTime, EndTime and Enable and does not include
        // stype.
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_HG_WIFI_TIMER");
        map.put("StartTime", startTime);
        map.put("EndTime", endTime);
        map.put("Enable", enable);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * 解析返回来的数据
     */
    private void parseSetLocalToolTimeData(String socketMsg) {
        if (mView == null) {
            return;
        }
        // Same extraction as the GET parser; null or empty text is shown as an error.
        String Parameter = SocketUtils.parseSocketMsg(socketMsg);
        if (Parameter == null || CommonUtils.isEmpty(Parameter)) {
            mView.showError();
            return;
        }
        try {
            JSONObject JsonObject = new JSONObject(Parameter);
            if (JsonObject.optString("Status").equals("0")) {
                // On Status "0" the values saved by setToolTimeData are echoed back to the view.
                mView.showSetToolTimeData(stype, true, startTime, endTime);
            } else {
                mView.showSetToolTimeDataError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Same token-code mapping as the GET parser.
            if (Parameter.equals("0")) {//TOKEN过期
                mView.showTokenExpired("0");
            } else if (Parameter.equals("1")) {
                mView.showTokenExpired("1");
            } else if (Parameter.equals("2")) {
                mView.showTokenExpired("2");
            }
        }
    }
}
