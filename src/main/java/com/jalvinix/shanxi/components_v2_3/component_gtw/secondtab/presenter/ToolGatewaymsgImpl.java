/*
 * Shows gateway system information, CPU usage and memory usage to the view, fetching each either
 * over HTTP through the injected network API or over a local TCP socket, depending on the cached
 * "Local" flag. Remote requests run on an IO thread, deliver on the main thread, unwrap the reply
 * with SecondtabImpl.getParameter and accept it only when Status is "0". Local requests step
 * through mHandler: message 2 connects, the socket's onConnect posts 0 to send the command picked
 * by number, onReceive collects text into content and posts 1 once a chunk holds a closing brace,
 * and message 1 parses content. Because number is read again at steps 0 and 1, starting another
 * local query before the reply arrives changes which command and parser run.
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

/**
 * Each of the three public queries has a remote branch and a local branch, and the view is
 * notified through showGtwmsgData, showCPUInfo, showRamInfo or one of the error callbacks.
 */
public class ToolGatewaymsgImpl extends RxPresenter<ITooGatewaymsgContract.View> implements ITooGatewaymsgContract.Presenter<ITooGatewaymsgContract.View> {
    /**
     * Source of the remote observables; set once by the injected constructor.
     */
    SecondtabNetApi gatewayNetApi;

    /**
     * Called by ToolGatewaymsgImpl_Factory.get with the provider's SecondtabNetApi.
     */
    @Inject
    public ToolGatewaymsgImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    /**
     * Selects the local query: 1 gateway info, 2 CPU, 3 memory. It is written by the public
     * getters and read by mHandler for messages 0 and 1.
     */
    private int number;

    /**
     * 获取网关信息
     */
    @Override
    public void getGtwmsgData() {
        // Only the cached value "true" takes the socket path; any other value takes the remote
        // path, and only when a view is attached.
        String IP = sp.getCacheInfo(MyApplication.getContext(), "Local");
        // 本地
        if (IP.equals("true")) {
            number = 1;
            // number is set before the connect message is posted so the later handler steps send
            // and parse the gateway command.
            mHandler.sendEmptyMessage(2);
            // 远程
        } else if (mView != null) {
            // Network work is subscribed on the IO scheduler and observed on the main thread, so
            // the view callbacks below run on the UI thread.
            Subscription rxSubscription = gatewayNetApi.getGtwmsgData()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any transport or HTTP failure is reported with the same generic
                            // error.
                            mView.showError();
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String resString = responseBody.string();
                                // An empty body shows an error.
                                if (responseBody != null && !CommonUtils.isEmpty(resString)) {
                                    String Parameter = SecondtabImpl.getParameter(resString);
                                    // When getParameter returns null, the reply is dropped without
                                    // calling the view.
                                    if (Parameter != null) {
                                        JSONObject jsonObject = new JSONObject(Parameter);
                                        String statusStr = jsonObject.optString("Status");
                                        // optString yields "" for a missing Status, so a reply
                                        // without it shows an error like any non-zero status.
                                        if (statusStr.equals("0")) {
                                            Gson gson = new Gson();
                                            // Gson maps the same parameter JSON into the bean that
                                            // the view displays.
                                            GtwSystemInfoBean gtwSystemInfoBean = gson.fromJson(Parameter, GtwSystemInfoBean.class);
                                            mView.showGtwmsgData(gtwSystemInfoBean);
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
            // Hands the subscription to the RxPresenter base so it is tracked with the presenter's
            // other subscriptions.
            addSubscrebe(rxSubscription);
        }
    }

    /**
     * 获取CPU信息
     */
    @Override
    public void getCPUInfo() {
        String IP = sp.getCacheInfo(MyApplication.getContext(), "Local");
        // 本地
        if (IP.equals("true")) {
            // Marks the CPU query for the handler's send and parse steps.
            number = 2;
            mHandler.sendEmptyMessage(2);
            // 远程
        } else if (mView != null) {
            Subscription rxSubscription = gatewayNetApi.getCPUInfo()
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
                                String resString = responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(resString)) {
                                    String Parameter = SecondtabImpl.getParameter(resString);
                                    if (Parameter != null) {
                                        JSONObject jsonObject = new JSONObject(Parameter);
                                        String statusStr = jsonObject.optString("Status");
                                        if (statusStr.equals("0")) {
                                            // optString returns an empty string rather than null
                                            // for a missing key, so a reply without Percent still
                                            // calls showCPUInfo with "".
                                            if (jsonObject.optString("Percent") != null) {
                                                String Percent = jsonObject.optString("Percent");
                                                mView.showCPUInfo(Percent);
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

    /**
     * 获取内存信息
     */
    @Override
    public void getRamInfo() {
        String IP = sp.getCacheInfo(MyApplication.getContext(), "Local");
        // 本地
        if (IP.equals("true")) {
            // Marks the memory query for the handler's send and parse steps.
            number = 3;
            mHandler.sendEmptyMessage(2);
            // 远程
        } else if (mView != null) {
            Subscription rxSubscription = gatewayNetApi.getRamInfo()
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
                                String resString = responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(resString)) {
                                    String Parameter = SecondtabImpl.getParameter(resString);
                                    if (Parameter != null) {
                                        JSONObject jsonObject = new JSONObject(Parameter);
                                        String statusStr = jsonObject.optString("Status");
                                        if (statusStr.equals("0")) {
                                            // As in the CPU branch, a missing Percent reaches the
                                            // view as an empty string.
                                            if (jsonObject.optString("Percent") != null) {
                                                String Percent = jsonObject.optString("Percent");
                                                mView.showRamInfo(Percent);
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

    /**
     * Holds the socket text received so far; onReceive appends to it and message 1 parses it.
     */
    private String content = "";

    /**
     * 本地登陆
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (number == 1) {
                        getLocalGtwmsgData();
                    } else if (number == 2) {
                        getLocalCPUInfo();
                    } else if (number == 3) {
                        getLocalRamInfo();
                    }
                    break;
                case 1:
                    if (number == 1) {
                        parseGetLocalGtwmsgData(content);
                    } else if (number == 2) {
                        parseGetLocalCPUInfo(content);
                    } else if (number == 3) {
                        parseGetLocalRamInfo(content);
                    }
                    break;
                // 连接
                case 2:
                    // An open connection is closed and reopened, so each local query starts on a
                    // new connection to the gateway address from SocketUtils.getGtwIp and
                    // ConstantSp.localPort.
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
     * Socket callbacks that feed the handler sequence and report connection problems to the view.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Rather than sending here, posts message 0 so the command is built and sent from
            // mHandler's thread.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if (mView != null) {
                // Timeouts only reach the view when one is attached; the query is not retried.
                mView.showSocketTimeOut();
            }
        }

        @Override
        public void onConnectBreak() {
            // A dropped connection is only logged.
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String s) {
            // 接收信息
            Log.d("OpenWrt", s);
            // Replies may arrive in pieces. For example, the chunks {"Status":"0", and
            // "Percent":"12"} are joined, and only the second, which holds "}", triggers parsing.
            // The first chunk holding "}" ends collection, even if that brace closes a nested
            // object.
            content = content + s;
            if(s.contains("}")){
                mHandler.sendEmptyMessage(1);
                // The connection is closed once a full reply has been seen; the next query
                // reconnects through message 2.
                if(mTcpClient.isConnected()){
                    mTcpClient.disConnected();
                }
            }
        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt", "connectFalied");
            if (mView != null) {
                // A failed connect is passed to the view's own callback, not to showError.
                mView.onConnectFalied();
            }
        }

        @Override
        public void onSendSuccess(String s) {
            Log.d("OpenWrt", s);
        }
    };

    /**
     * Builds the gateway-info command with the local token and sends it through
     * SocketUtils.setSocketMsg on mTcpClient. All three commands use the same SequenceId.
     */
    private void getLocalGtwmsgData() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_HG_SYSTEM_INFO");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    private void parseGetLocalGtwmsgData(String content) {
        if (mView != null) {
            // SocketUtils.parseSocketMsg pulls the parameter text out of the accumulated reply; a
            // null or empty result shows an error.
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String statusStr = jsonObject.optString("Status");
                    if (statusStr.equals("0")) {
                        Gson gson = new Gson();
                        GtwSystemInfoBean gtwSystemInfoBean = gson.fromJson(Parameter, GtwSystemInfoBean.class);
                        mView.showGtwmsgData(gtwSystemInfoBean);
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
     * Same request shape as the gateway query, with the CPU command type.
     */
    private void getLocalCPUInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "QUERY_CPU_INFO");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Shows Percent when Status is "0" and handles bare codes the same way as the gateway parser.
     */
    private void parseGetLocalCPUInfo(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String statusStr = jsonObject.optString("Status");
                    if (statusStr.equals("0")) {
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

            } else {
                mView.showError();
            }
        }
    }

    /**
     * Same request shape as the gateway query, with the memory command type.
     */
    private void getLocalRamInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "QUERY_MEM_INFO");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Shows memory Percent when Status is "0", with the same error and token-code handling as the
     * other local parsers.
     */
    private void parseGetLocalRamInfo(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String statusStr = jsonObject.optString("Status");
                    if (statusStr.equals("0")) {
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

            } else {
                mView.showError();
            }
        }
    }
}
