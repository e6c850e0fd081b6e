/*
 * Fetches gateway system information, CPU usage and RAM usage for a tools view, either over HTTP
 * through ToolsNetApi or, when the cached "Local" setting is "true", over a TCP socket to the
 * gateway. On the HTTP path each public getter subscribes on the IO scheduler, receives on the
 * main thread and passes the parsed result or an error kind to the view. On the socket path the
 * getter stores which query is pending in number and posts message 2, so mHandler opens a
 * connection. onConnect then posts message 0 to send the matching command, and onReceive appends
 * text to content and posts message 1 once a chunk holds "}", which runs the matching parse
 * method. The fields number and content are shared by all three queries and by the socket
 * callbacks.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import android.annotation.SuppressLint;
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

public class ToolGtwmsgImpl extends RxPresenter<IToolGtwmsgContract.View> implements IToolGtwmsgContract.Presenter<IToolGtwmsgContract.View> {
    /**
     * Injected through the constructor and used only on the HTTP branch of each getter.
     */
    ToolsNetApi toolsNetApi;

    /**
     * Collects socket text across onReceive calls until a chunk with a closing brace arrives;
     * message 1 hands it to the parse method.
     */
    private String content = "";
    /**
     * Marks the pending local query: 1 for system info, 2 for CPU, 3 for RAM. It is set before
     * message 2 is posted, and both handler branches read it, so the right command is sent and the
     * right parser runs.
     */
    private int number;

    /**
     * Dagger constructor injection; the generated factory calls this first and then injects the
     * remaining members.
     */
    @Inject
    public ToolGtwmsgImpl(ToolsNetApi toolsNetApi) {
        this.toolsNetApi = toolsNetApi;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void getGtwmsgData() {
        // A cached "Local" value of "true" selects the socket path; any other value uses HTTP.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            // Message 2 only opens the connection; the command itself is sent after onConnect
            // posts message 0.
            mHandler.sendEmptyMessage(2);
        } else {
            // The view check guards only the HTTP branch; on the socket path each parse method
            // checks the view itself.
            if (mView == null) {
                return;
            }

            // The request runs on the IO scheduler and the observer callbacks run on the Android
            // main thread, so view calls here happen on the UI thread.
            Subscription rxSubscription = toolsNetApi.getGtwmsgData().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Sorts the failure into three view messages: connection refused,
                            // timeout, or a generic error for anything else.
                            if (e instanceof ConnectException) {
                                mView.showConnectError();
                            } else if (e instanceof SocketTimeoutException) {
                                mView.showNetTimeout();
                            } else {
                                mView.showError();
                            }
                        }

                        @Override
                        public void onNext(ResponseBody body) {
                            try {
                                String result = body.string();
                                if (body == null || CommonUtils.isEmpty(result)) {
                                    mView.showError();
                                    return;
                                }
                                // getParameter extracts the payload from the raw response; a null
                                // payload dismisses the dialog instead of showing an error.
                                String Parameter = EquipmentPresenterImpl.getParameter(result);
                                if (Parameter != null) {
                                    JSONObject jsonObject = new JSONObject(Parameter);
                                    // Only Status "0" counts as success, and Gson then maps the
                                    // whole payload onto GtwSystemInfoBean.
                                    if (jsonObject.optString("Status").equals("0")) {
                                        Gson gson = new Gson();
                                        GtwSystemInfoBean gtwmsgInfo = gson.fromJson(Parameter, GtwSystemInfoBean.class);
                                        mView.showGtwmsgData(gtwmsgInfo);
                                    } else {
                                        mView.showError();
                                    }
                                } else {
                                    mView.showDismissDialog();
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
     * Same two-path flow as getGtwmsgData but for CPU usage, with number 2 tagging the local
     * query.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void getCPUInfo() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView == null) {
                return;
            }

            Subscription rxSubscription = toolsNetApi.getCPUInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        public void onNext(ResponseBody body) {
                            try {
                                String result = body.string();
                                if (body == null || CommonUtils.isEmpty(result)) {
                                    mView.showError();
                                    return;
                                }
                                String Parameter = EquipmentPresenterImpl.getParameter(result);
                                if (Parameter != null) {
                                    JSONObject jsonObject = new JSONObject(Parameter);
                                    // optString returns an empty string for a missing key, so when
                                    // Percent is absent the view gets an empty string rather than
                                    // an error.
                                    if (jsonObject.optString("Status").equals("0") && jsonObject.optString("Percent") != null) {
                                        String Percent = jsonObject.optString("Percent");
                                        mView.showCPUInfo(Percent);
                                    } else {
                                        mView.showError();
                                    }
                                } else {
                                    mView.showDismissDialog();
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
     * Mirrors getCPUInfo for memory usage, using number 3 and showRamInfo.
     */
    @SuppressWarnings("deprecation")
    @Override
    public void getRamInfo() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 3;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView == null) {
                return;
            }

            Subscription rxSubscription = toolsNetApi.getRamInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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
                        public void onNext(ResponseBody body) {
                            try {
                                String result = body.string();
                                if (body == null || CommonUtils.isEmpty(result)) {
                                    mView.showError();
                                    return;
                                }
                                String Parameter = EquipmentPresenterImpl.getParameter(result);
                                if (Parameter != null) {
                                    JSONObject jsonObject = new JSONObject(Parameter);
                                    if (jsonObject.optString("Status").equals("0") && jsonObject.optString("Percent") != null) {
                                        String Percent = jsonObject.optString("Percent");
                                        mView.showRamInfo(Percent);
                                    } else {
                                        mView.showError();
                                    }
                                } else {
                                    mView.showDismissDialog();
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
     * Handler bound to the looper of the thread that creates the presenter; socket callbacks post
     * to it so that sending, parsing and view updates run on that thread rather than in the socket
     * callbacks.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {      //用于sokect回调。。。。。
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by onConnect; sends the command for the query recorded in number.
                case 0:
                    if (number == 1) {
                        getLocalGtwmsgData();
                    } else if (number == 2) {
                        getLocalCPUInfo();
                    } else if (number == 3) {
                        getLocalRamInfo();
                    }
                    break;
                // Posted by onReceive once the reply looks complete; parses the text gathered in
                // content.
                case 1:
                    if (number == 1) {
                        parseGetLocalGtwmsgData(content);
                    } else if (number == 2) {
                        parseGetLocalCPUInfo(content);
                    } else if (number == 3) {
                        parseGetLocalRamInfo(content);
                    }
                    break;
                // Posted by the public getters. An open connection is closed first, so each query
                // uses a new connection to the gateway IP at ConstantSp.localPort.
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
     * Socket callbacks: only onConnect and onReceive move the exchange forward, while the others
     * log or report a failure to the view when one is attached.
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
            Log.d("OpenWrt", results);
            // A reply can arrive in several reads, so chunks are appended; the first chunk that
            // contains "}" ends the reply. For example, chunks {"A":1, and "B":2} are joined, and
            // only the second posts message 1 and closes the connection.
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
        public void onSendSuccess(String result) {
            Log.d("OpenWrt", result);
        }

    };

    /**
     * Builds the system-info command with the cached local token and writes it to the connected
     * socket; runs from message 0 after onConnect.
     */
    private void getLocalGtwmsgData() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_HG_SYSTEM_INFO");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Extracts the payload from the gathered socket text; a null or empty payload is shown as an
     * error.
     */
    private void parseGetLocalGtwmsgData(String content) {
        if (mView == null) return;
        String Parameter = SocketUtils.parseSocketMsg(content);
        if (Parameter == null || CommonUtils.isEmpty(Parameter)) {
            mView.showError();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(Parameter);
            // Status "0" is success, and Gson maps the payload onto GtwSystemInfoBean as on the
            // HTTP path.
            if (jsonObject.optString("Status").equals("0")) {
                Gson gson = new Gson();
                GtwSystemInfoBean gtwmsgInfo = gson.fromJson(Parameter, GtwSystemInfoBean.class);
                mView.showGtwmsgData(gtwmsgInfo);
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
    }

    /**
     * Same request shape with CmdType QUERY_CPU_INFO; the reply is handled by
     * parseGetLocalCPUInfo.
     */
    private void getLocalCPUInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "QUERY_CPU_INFO");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Same rules as the system-info parser, except that on success the Percent string goes to
     * showCPUInfo.
     */
    private void parseGetLocalCPUInfo(String content) {
        if (mView == null) return;
        String Parameter = SocketUtils.parseSocketMsg(content);
        if (Parameter == null || CommonUtils.isEmpty(Parameter)) {
            mView.showError();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(Parameter);
            if (jsonObject.optString("Status").equals("0")) {
                String Percent = jsonObject.optString("Percent");
                mView.showCPUInfo(Percent);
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
    }

    /**
     * Same request shape with CmdType QUERY_MEM_INFO; the reply is handled by
     * parseGetLocalRamInfo.
     */
    private void getLocalRamInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "QUERY_MEM_INFO");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Same rules as the CPU parser, but the Percent string goes to showRamInfo.
     */
    private void parseGetLocalRamInfo(String content) {
        if (mView == null) return;
        String Parameter = SocketUtils.parseSocketMsg(content);
        if (Parameter == null || CommonUtils.isEmpty(Parameter)) {
            mView.showError();
            return;
        }
        try {
            JSONObject jsonObject = new JSONObject(Parameter);
            if (jsonObject.optString("Status").equals("0")) {
                String Percent = jsonObject.optString("Percent");
                mView.showRamInfo(Percent);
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
    }
}
