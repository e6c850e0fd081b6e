/*
 * Presenter that reads the gateway's name and system information, and changes its name, for an
 * attached view. For reads, a cached "Local" flag of "true" selects a TCP socket path: a method
 * stores an operation code in number and posts message 2, which connects. onConnect then posts 0,
 * which sends the command for that code. Received chunks pile up in content until one contains
 * "}", which posts 1 to parse the buffer by the same code. Other values use ToolsNetApi Rx
 * requests, and renaming always goes through ToolsNetApi. The socket callbacks and the handler
 * share number and content.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components.equipments.presenter.EquipmentPresenterImpl;
import com.jalvinix.shanxi.components.tools.bean.GtwSystemInfoBean;
import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.LogUtils;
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
 * des:修改网关名称
 */
public class ToolGatewaynameImpl extends RxPresenter<IToolGatewaynameContract.View>
        implements IToolGatewaynameContract.Presenter<IToolGatewaynameContract.View> {

    /**
     * HTTP API used by every remote request; set once by the injected constructor.
     */
    ToolsNetApi toolsNetApi;
    /**
     * Buffer of raw socket text gathered across onReceive calls; the parse step reads the whole
     * buffer, not just the last chunk.
     */
    private String content = "";
    /**
     * Operation selector read by the handler both when sending and when parsing: 1 gets the name,
     * 2 sets it, 3 gets system info. It must be set before message 2 is posted.
     */
    private int number;
    /**
     * Name sent in the SET_ONT_NAME command when the handler runs with number equal to 2.
     */
    private String gtwName;

    /**
     * Constructor injection: the factory builds the presenter with this API, then injects members.
     */
    @Inject
    public ToolGatewaynameImpl(ToolsNetApi toolsNetApi) {
        this.toolsNetApi = toolsNetApi;
    }

    //获取网关名称
    @Override
    public void getGatewayName() {
        // Mode is chosen by comparing the cached "Local" string with "true"; any other value takes
        // the remote branch.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {//本地
            // The socket request is not sent here: message 2 only connects, and the command goes
            // out after onConnect posts message 0.
            number = 1;
            mHandler.sendEmptyMessage(2);
        } else {  //远程
            // With no view attached, no request is made at all.
            if (mView != null) {
                // The request runs on the io scheduler and results arrive on the main thread, so
                // view methods are called on the UI thread.
                Subscription rxSubscription = toolsNetApi.getGatewayName().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }
                            @Override
                            public void onError(Throwable e) {
                                // Failures are mapped to three view states: connection refused,
                                // timeout, and a generic error for anything else.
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
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        // The payload is extracted from the raw response by
                                        // EquipmentPresenterImpl.getParameter. A null result only
                                        // dismisses the dialog rather than showing an error.
                                        String Parameter = EquipmentPresenterImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // Status "0" means success. optString gives "" for a
                                            // missing key, so a response without Status counts as
                                            // failure.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                String Name = jsonObject.optString("Name");
                                                LogUtils.e("name=====" + Name);
                                                // optString returns "" when Name is absent, so an
                                                // empty name can still reach the view.
                                                if (Name != null) {
                                                    mView.showGatewayName(Name);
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
                // Registers the subscription with the base presenter so it is tracked alongside
                // the others.
                addSubscrebe(rxSubscription);
            }
        }
    }

    //更改网关名称
    @Override
    public void setGtwName(String gtwName, String username, String mac) {
        // Renaming has no local-socket branch; it always goes over HTTP.
        if (mView != null) {
            Subscription rxSubscription = toolsNetApi.setOpeGtwName(gtwName, username, mac)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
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
                                if (response != null && !CommonUtils.isEmpty(response)) {
                                    // Unlike the read methods, the whole response is parsed as
                                    // JSON directly, without getParameter.
                                    JSONObject jsonObject = new JSONObject(response);
                                    String code = jsonObject.optString("code");
                                    String message = jsonObject.optString("message");
                                    // code and message are passed through as they are; a missing
                                    // key arrives as an empty string, not null.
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

    //获取网关信息
    @Override
    public void getGtwmsgData() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {//本地
            // Code 3 makes the handler send GET_HG_SYSTEM_INFO once connected and later parse the
            // reply as system info.
            number = 3;
            mHandler.sendEmptyMessage(2);
        } else {  //远程
            if (mView != null) {
                Subscription rxSubscription = toolsNetApi.getGtwmsgData().subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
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
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String Parameter = EquipmentPresenterImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // Gson maps the whole payload JSON, Status included,
                                                // onto GtwSystemInfoBean fields.
                                                Gson gson = new Gson();
                                                GtwSystemInfoBean gtwSystemInfoBean = gson.fromJson(Parameter, GtwSystemInfoBean.class);
                                                mView.showGtwmsgData(gtwSystemInfoBean);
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
    }

    //获取本地网关名称
    private void getLocalGatewayName() {
        //封装socket数据请求
        Map<String, Object> map = new HashMap<>();
        // Command map: the command type, a fixed sequence id and the local token read through sp.
        // It is written to mTcpClient, so it only makes sense once the socket has connected.
        map.put("CmdType", "GET_ONT_NAME");
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    //解析本地网关名称
    private void parseGetLocalGatewayName(String results) {
        if (mView != null) {
            // The payload is pulled out of the accumulated socket text before any JSON parsing.
            String Parameter = SocketUtils.parseSocketMsg(results);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        String Name = jsonObject.optString("Name");
                        LogUtils.e("name=====" + Name);
                        if (Name != null) {
                            mView.showGatewayName(Name);
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A payload that is not JSON but equals "0", "1" or "2" is reported as that
                    // token-expired code; any other non-JSON text gives no view callback.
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

    //设置本地网关名称
    private void setLocalGtwName(String name) {
        //封装socket数据请求
        Map<String, Object> map = new HashMap<>();
        // Same framing as the read command, plus the new Name value.
        map.put("CmdType", "SET_ONT_NAME");
        map.put("Name", name);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    //解析设置本地网关名称的结果
    private void parseSetLocalGtwName(String results) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(results);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    // Status "0" reports success to the view; any other status, including a
                    // missing one, reports failure.
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.setGtwName(true);
                    } else {
                        mView.setGtwName(false);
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

    //获取本地网关信息
    private void getLocalGtwmsgData() {
        //封装socket数据请求
        Map<String, Object> map = new HashMap<>();
        // Requests system information using the same framing as the name query.
        map.put("CmdType", "GET_HG_SYSTEM_INFO");
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    //解析本地网关信息
    private void parseGetLocalGtwmsgData(String results) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(results);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    // Only a success status is decoded into the bean; other statuses show the
                    // generic error.
                    if (jsonObject.optString("Status").equals("0")) {
                        Gson gson = new Gson();
                        GtwSystemInfoBean gtwSystemInfoBean = gson.fromJson(Parameter, GtwSystemInfoBean.class);
                        mView.showGtwmsgData(gtwSystemInfoBean);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The token-expired mapping here matches the other local parsers.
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


    // 0: 已连接, 发送请求; 1: 收到完整响应, 解析; 2: 建立连接
    public Handler mHandler = new Handler() {
        // The handler sequences the socket flow: 2 connects, 0 sends the command, 1 parses the
        // reply. Each step is chosen by number.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // A number outside 1 to 3 sends nothing, and the connection stays open with no
                    // request.
                    if (number == 1) {
                        getLocalGatewayName();
                    } else if (number == 2) {
                        setLocalGtwName(gtwName);
                    } else if (number == 3) {
                        getLocalGtwmsgData();
                    }
                    break;
                case 1:
                    if (number == 1) {
                        // Parses content, which holds every chunk received since the buffer was
                        // last assigned, not only the final one.
                        parseGetLocalGatewayName(content);
                    } else if (number == 2) {
                        parseSetLocalGtwName(content);
                    } else if (number == 3) {
                        parseGetLocalGtwmsgData(content);
                    }
                    break;
                case 2:
                    // An open connection is closed first, so connect starts afresh and onConnect
                    // fires again to post message 0 for the current operation.
                    if (!mTcpClient.isConnected()) {
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    } else {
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
     * Socket callbacks that drive the handler. Connect success and complete replies become handler
     * messages, and timeouts and failures go straight to the view.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Posting message 0 instead of sending here lets the handler's thread pick the command
            // based on number.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if (mView != null) {
                // A timeout is only shown if a view is still attached; otherwise it is just
                // logged.
                mView.showSocketTimeOut();
            }
        }

        @Override
        public void onConnectBreak() {
            // A broken connection is only logged; no view state changes.
            Log.d("OpenWrt", "connectBreak");

        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt", "connectFalied");
            if (mView != null) {
                // Connection failure is passed to the view only when one is attached.
                mView.onConnectFalied();
            }
        }

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            // The chunk is appended before the completion check, so the parse step sees every
            // piece, including the one holding "}".
            content += results;
            //收到完整响应后断开连接
            if (results.contains("}")) {
                mHandler.sendEmptyMessage(1);
                // After the parse is posted, the socket is closed; the next local operation
                // reconnects through message 2.
                if (mTcpClient.isConnected()) {
                    mTcpClient.disConnected();
                }
            }
        }

        @Override
        public void onSendSuccess(String results) {
            // Successful sends are only logged.
            Log.d("OpenWrt", results);

        }
    };
}
