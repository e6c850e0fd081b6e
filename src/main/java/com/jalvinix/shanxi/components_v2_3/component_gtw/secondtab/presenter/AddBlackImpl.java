/*
 * Shows a gateway's attached-device access list in a view, blocks or allows one device by MAC, and
 * fetches device details and appliance names. Each of the four public requests checks the cached
 * "Local" flag: unless it is "true", the call goes through SecondtabNetApi on an IO thread and its
 * results come back on the main thread; when it is "true", the request runs over a TCP socket to
 * the gateway instead. The socket path is driven by mHandler: the public method stores a request
 * code in number, along with any arguments, and posts message 2, which clears content and
 * connects. onConnect then posts 0, which sends the matching command, and onReceive appends to
 * content and posts 1 once a chunk holds a closing brace, which runs the matching parser. Because
 * number, mac, internetaccessright, devMac and content are single fields, only one socket request
 * can be tracked at a time.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.components_v2_3.http.BaseSubscriber;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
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
 * mView, sp and addSubscrebe are not declared in this class and are inherited from RxPresenter.
 */
public class AddBlackImpl extends RxPresenter<IAddBlackContract.View> implements IAddBlackContract.Presenter<IAddBlackContract.View> {
    /**
     * Remote API used by every request made while the "Local" flag is not "true"; it is set once
     * by the injected constructor.
     */
    SecondtabNetApi gatewayNetApi;
    /**
     * Request code for the socket path: 1 blacklist query, 2 set access right, 3 device info, 4
     * attach names. mHandler reads it on both connect and receive to pick the sender and then the
     * parser, and any other value does nothing.
     */
    private int number;//处理socket数据
    private String mac;//mac地址
    /**
     * Also read back after a successful set to choose whether showSetDevBlack gets "0" or "1"; any
     * other value gets no success callback.
     */
    private int internetaccessright;//拉黑白名单标志
    /**
     * Collects the socket chunks for the current request. Message 2 resets it to empty before each
     * connect, and message 1 passes it to a parser.
     */
    private String content = "";
    /**
     * Saved by getDeviceInfo so that getLocalDeviceInfo can read it later, after the socket
     * connects.
     */
    private String devMac;

    @Inject
    public AddBlackImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    //获取黑白名单
    @Override
    public void getBlackList() {
        // When the cached "Local" flag is "true", the network API is skipped and the socket
        // request is queued as code 1. The result then reaches the view later through mHandler,
        // not from this call.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            mHandler.sendEmptyMessage(2);
            return;
        }
        // With no attached view nothing is requested on the remote path, because every callback
        // reports to mView.
        if (mView != null) {
            // subscribeOn runs the request on an IO thread, and observeOn delivers the callbacks
            // on the Android main thread, where the view is updated.
            Subscription rxSubscription = gatewayNetApi.getBlackList()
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
                                String response = responseBody.string();
                                // An empty body is reported as an error, while a non-empty body
                                // whose parameter extraction gives null is dropped with no
                                // callback.
                                if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                    if (SecondtabImpl.getParameter(response) != null) {
                                        mView.showBlackList(SecondtabImpl.getParameter(response));
                                    }
                                } else {
                                    mView.showError();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    //拉黑名单
    @Override
    public void setDevBlack(final String mac, final int internetaccessright) {
        // The arguments are stored in fields first because the socket path sends them later from
        // mHandler, and the remote success callback uses internetaccessright to echo the new
        // state.
        this.mac = mac;
        this.internetaccessright = internetaccessright;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 2;
            mHandler.sendEmptyMessage(2);
            return;
        }
        if (mView != null) {
            Subscription rxSubscription = gatewayNetApi.setDevBlack(mac, internetaccessright)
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
                                String response = responseBody.string();
                                String Parameter = SecondtabImpl.getParameter(response);
                                // A null parameter ends here without a callback. Only a parsed
                                // Status of "0" counts as success; any other status, or JSON that
                                // fails to parse, shows an error.
                                if (Parameter != null) {
                                    try {
                                        JSONObject jsonObject = new JSONObject(Parameter);
                                        if (jsonObject.optString("Status").equals("0")) {
                                            // The view gets the requested right as text, so
                                            // internetaccessright 1 becomes "1".
                                            if (internetaccessright == 0) {
                                                mView.showSetDevBlack("0");
                                            } else if (internetaccessright == 1) {
                                                mView.showSetDevBlack("1");
                                            }
                                        } else {
                                            mView.showError();
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                        mView.showError();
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

    //获取设备信息
    @Override
    public void getDeviceInfo(String mac) {
        // Saved before the local check so that getLocalDeviceInfo can read it once the socket
        // connects.
        devMac = mac;
        // The view check comes before the local-flag check here, so with no view neither path
        // runs. This check reads SharedPreferenceUtils.getInstance() directly, while the first two
        // requests read sp.
        if (mView != null) {
            if (SharedPreferenceUtils.getInstance().getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
                number = 3;
                mHandler.sendEmptyMessage(2);
                return;
            } else {
                Subscription rxSubscription = gatewayNetApi.getDeviceInfo(mac)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<ResponseBody>() {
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
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        // A missing parameter is reported through showDeviceInfo
                                        // as the literal "error" rather than through showError, so
                                        // the view must handle that value.
                                        if (SecondtabImpl.getParameter(response) != null) {
                                            mView.showDeviceInfo(SecondtabImpl.getParameter(response));
                                        } else {
                                            mView.showDeviceInfo("error");
                                        }
                                    } else {
                                        mView.showError();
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

    //获取设备别名所有电器名称接口
    @Override
    public void getDevAttachName() {
        if (mView != null) {
            if (SharedPreferenceUtils.getInstance().getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
                number = 4;
                mHandler.sendEmptyMessage(2);
                return;
            } else {
                Subscription rxSubscription = gatewayNetApi.getDevAttachName()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<ResponseBody>() {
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
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String parameter = SecondtabImpl.getParameter(response);
                                        if (parameter != null) {
                                            JSONObject jsonObject = new JSONObject(parameter);
                                            // Status is checked with org.json first, and only on
                                            // "0" is the same text mapped with Gson into
                                            // GetAttchNameBean. A JSON syntax error here falls to
                                            // the outer catch and is only printed.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                Gson gson = new Gson();
                                                GetAttchNameBean getAttchNameBean = gson.fromJson(parameter, GetAttchNameBean.class);
                                                mView.showDevAttachName(getAttchNameBean);
                                            } else {
                                                mView.showError();
                                            }
                                        }
                                    } else {
                                        mView.showError();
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

    //Local
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 0 means connected, 1 means the response is complete, and 2 starts a
            // new socket request. number picks which of the four requests the code applies to.
            switch (msg.what) {
                case 0://连接成功
                    if (number == 1) {
                        getLocalBlackList();
                    } else if (number == 2) {
                        // Uses the mac and right stored by setDevBlack, because these empty
                        // messages carry no arguments.
                        setLocalDevBlack(mac, internetaccessright);
                    } else if (number == 3) {
                        getLocalDeviceInfo();
                    }
                    else if (number == 4){
                        getLocalDevAttachName();
                    }
                    break;
                case 1://收到数据
                    if (number == 1) {
                        // content is read when the message is handled, so it holds every chunk
                        // appended up to that point.
                        parseGetLocalBlackList(content);
                    } else if (number == 2) {
                        parseSetLocalDevBlack(content);
                    } else if (number == 3) {
                        parseGetLocalDeviceInfo(content);
                    }
                    else if (number == 4){
                        parseGetLocalDevAttachName(content);
                    }
                    break;
                case 2:
                    //新请求开始前清空上一次的响应数据
                    content = "";
                    // An open connection is closed and reopened so that each request starts on a
                    // new connection. The gateway address comes from sp through SocketUtils, and
                    // the port is ConstantSp.localPort.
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
     * The socket callbacks only log, post to mHandler or notify the view. A timeout or failure
     * ends the request with a view callback and no retry, and a break is only logged.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Sending happens in message 0 rather than here, so the command is built on mHandler's
            // thread.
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
            // Chunks are joined in arrival order, and the first chunk containing a closing brace
            // anywhere marks the reply complete. For example, {"Status":"0"} arriving as
            // {"Status": and then "0"} completes on the second chunk. The socket is then closed if
            // it is still connected.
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
            if (mView != null)
                mView.onConnectFalied();
        }

        @Override
        public void onSendSuccess(String s) {
            Log.d("OpenWrt", s);
        }
    };

    /**
     * 获取黑名单列表
     */
    private void getLocalBlackList() {
        // Builds the GET_ATTACH_DEVICE_RIGHT command with the stored local token and the fixed
        // SequenceId shared by every command here, then writes it to the socket through
        // SocketUtils.
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_ATTACH_DEVICE_RIGHT");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Unwraps the raw socket text with SocketUtils.parseSocketMsg. Null or empty text goes to
     * showError, JSON with Status "0" goes to showBlackList, and JSON with any other status goes
     * to showError. Non-JSON text equal to "0", "1" or "2" is passed to showTokenExpired as that
     * code, and any other non-JSON text gets no callback. The other three parsers follow the same
     * pattern.
     */
    private void parseGetLocalBlackList(String json) {
        if (mView != null) {
            json = SocketUtils.parseSocketMsg(json);
            if (json != null && !CommonUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.showBlackList(json);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (json.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (json.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (json.equals("2")) {
                        mView.showTokenExpired("2");
                    }

                }
            } else {
                mView.showError();
            }
        }

    }

    /**
     * 拉黑设备
     */
    private void setLocalDevBlack(String mac, int internetaccessright) {
        // Same command shape as the blacklist query, plus the target MAC and the numeric
        // InternetAccessRight, both taken from the fields stored by setDevBlack.
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "SET_ATTACH_DEVICE_RIGHT");
        params.put("MAC", mac);
        params.put("InternetAccessRight", internetaccessright);
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * On Status "0" the stored internetaccessright is echoed to showSetDevBlack as "0" or "1".
     * Error and token-code handling matches parseGetLocalBlackList.
     */
    private void parseSetLocalDevBlack(String json) {
        if (mView != null) {
            json = SocketUtils.parseSocketMsg(json);
            if (json != null && !CommonUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("Status").equals("0")) {
                        if (internetaccessright == 0) {
                            mView.showSetDevBlack("0");
                        } else if (internetaccessright == 1) {
                            mView.showSetDevBlack("1");
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (json.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (json.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (json.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * Requests LAN device info for the MAC saved by getDeviceInfo, sent as a JSON list. A devMac
     * of "0" sends an empty list, and any other value sends a list holding just that MAC.
     */
    private void getLocalDeviceInfo() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_LAN_NET_INFO_EX");
        List list = new ArrayList<>();
        if(!devMac.equals("0")) {
            list.add(devMac);
        }
        params.put("MAC", list);
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(SharedPreferenceUtils.getInstance()));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * On Status "0" the unwrapped JSON text goes to showDeviceInfo unchanged. Unlike the remote
     * path, a failed unwrap goes to showError and never to the "error" string.
     */
    private void parseGetLocalDeviceInfo(String json) {
        if (mView != null) {
            json = SocketUtils.parseSocketMsg(json);
            if (json != null && !CommonUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.showDeviceInfo(json);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (json.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (json.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (json.equals("2")) {
                        mView.showTokenExpired("2");
                    }

                }
            } else {
                mView.showError();
            }
        }

    }

    /**
     * 获取设备别名和所有电器名称接口
     */
    private void getLocalDevAttachName() {
        // GET_ATTCH_NAME is always sent with an empty MAC list, in the same map shape as the
        // device-info request.
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_ATTCH_NAME");
        List list = new ArrayList<>();
        params.put("MAC", list);
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(SharedPreferenceUtils.getInstance()));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * On Status "0" the unwrapped text is mapped with Gson into GetAttchNameBean for the view.
     * Error and token-code handling matches parseGetLocalBlackList.
     */
    private void parseGetLocalDevAttachName(String json) {
        if (mView != null) {
            json = SocketUtils.parseSocketMsg(json);
            if (json != null && !CommonUtils.isEmpty(json)) {
                try {
                    JSONObject jsonObject = new JSONObject(json);
                    if (jsonObject.optString("Status").equals("0")) {
                        Gson gson = new Gson();
                        GetAttchNameBean getAttchNameBean = gson.fromJson(json, GetAttchNameBean.class);
                        mView.showDevAttachName(getAttchNameBean);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (json.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (json.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (json.equals("2")) {
                        mView.showTokenExpired("2");
                    }

                }
            } else {
                mView.showError();
            }
        }

    }

}
