/*
 * Runs per-device gateway operations and reports each result to the attached view: renaming an
 * attached device, reading and setting its blocked state, reading and setting its bandwidth, and
 * reading total traffic. Every public method first reads the cached "Local" value. When it is
 * "true" the request goes over a TCP socket to the gateway; otherwise it goes through the injected
 * HTTP API with Rx, which works on the io scheduler and delivers on the main thread. The socket
 * path is a three-step sequence through mHandler: message 2 (re)connects, onConnect posts message
 * 0 to send the command chosen by number, and onReceive posts message 1 to parse the buffered
 * reply with the matching parser. Arguments are parked in fields between those steps, so number
 * and the parked values always belong to the most recent local call.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.LogUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;

import java.util.Arrays;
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
 * Presenter for IDeviceInfoContract.View; mView and addSubscrebe come from RxPresenter, and each
 * HTTP subscription built here is handed to addSubscrebe.
 */
public class DeviceInfoImpl extends RxPresenter<IDeviceInfoContract.View> implements IDeviceInfoContract.Presenter<IDeviceInfoContract.View> {
    /**
     * HTTP API used whenever the cached "Local" value is not "true"; supplied through the
     * javax.inject constructor.
     */
    SecondtabNetApi gatewayNetApi;


    /**
     * Name arguments parked for the local path; setLocalDeviceName reads index 0 as the name, 1 as
     * the MAC and 2 as the device type.
     */
    private List<String> setNameP;

    /**
     * Arguments of the last local call, kept so handler case 0 can send them after the socket
     * connects; up and down are also echoed to the view by parseSetLocalBandwidthData on success.
     */
    private String mac, up, down;
    private int internetaccessright;

    /**
     * Selects which local command and which parser run: 1 rename, 2 read blocked state, 3 set
     * access right, 4 read bandwidth, 5 set bandwidth, 6 total traffic. The initial 0 matches no
     * branch, so a message 0 or 1 before any local call does nothing.
     */
    private int number;
    /**
     * Reply text accumulated chunk by chunk in onReceive and handed to the parser selected by
     * number when handler case 1 runs.
     */
    private String content = "";
    @Inject
    public DeviceInfoImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    /**
     * Renames an attached device. setNameP must hold at least three entries, because both paths
     * read indexes 0 to 2; the local path reads them later, in handler case 0.
     */
    @Override
    public void setDeviceName(List<String> setNameP) {
        this.setNameP = setNameP;
        // Routing test repeated in every public method: only a cached "Local" value equal to
        // "true" selects the socket path, and any other value uses HTTP.
        String status = sp.getCacheInfo(MyApplication.getContext(), "Local");
        if (status.equals("true")) {
            number = 1;
            // Parks the command code, then message 2 opens a fresh socket; the command itself is
            // sent later from handler case 0, after onConnect fires.
            mHandler.sendEmptyMessage(2);
        } else {
            // The HTTP request is made only while a view is attached; with no view, nothing
            // happens and no callback runs.
            if (mView != null) {
                // The request runs on the io scheduler and the callbacks below run on the main
                // thread; the subscription is registered through addSubscrebe.
                Subscription rxSubscription = gatewayNetApi.setDeviceName(setNameP.get(0), setNameP.get(1), setNameP.get(2))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any transport or HTTP failure surfaces as the generic error
                                // callback.
                                mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String result = responseBody.string();
                                    // An empty body shows the error. A payload for which
                                    // SecondtabImpl.getParameter returns null produces no callback
                                    // at all.
                                    if (responseBody != null && !CommonUtils.isEmpty(result)) {
                                        String Parameter = SecondtabImpl.getParameter(result);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // Status "0" means success. Any other value shows the
                                            // error, as does a missing Status, because optString
                                            // then returns "".
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.showSetDeviceName(true);
                                            } else {
                                                mView.showError();
                                            }
                                        }
                                    } else {
                                        mView.showError();
                                    }
                                } catch (Exception e) {
                                    // Exceptions from reading the body or from parsing the JSON
                                    // are only printed; the view is not notified.
                                    e.printStackTrace();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Decides whether the given MAC is on the gateway's blocked list. The MAC is stored first
     * because the local parser reads it only after the reply arrives.
     */
    @Override
    public void getDeviceIsBlack(String mac) {
        this.mac = mac;
        String status = sp.getCacheInfo(MyApplication.getContext(), "Local");
        if (status.equals("true")) {
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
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
                                    String result = responseBody.string();
                                    // Unlike setDeviceName, this handler does not check the body
                                    // for emptiness; JSON errors in the payload are caught below
                                    // and shown as the error.
                                    String Parameter = SecondtabImpl.getParameter(result);
                                    if (Parameter != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                boolean isconnect = false;
                                                // MACList is one "/"-separated string; for example,
                                                // "AA:BB:CC:00:11:22/aa:bb:cc:00:11:33" splits into
                                                // two entries.
                                                List<String> list = Arrays.asList(jsonObject.optString("MACList").split("/"));
                                                LogUtils.d("MACList==" + list.toString());
                                                // A match needs the list to hold the MAC in
                                                // all-upper or all-lower case. With mac
                                                // "aa:bb:cc:00:11:22", the upper-cased form hits the
                                                // first entry above and the view receives true. A
                                                // list entry in mixed case never matches.
                                                if (list.contains(mac.toUpperCase()) || list.contains(mac.toLowerCase())) {
                                                    isconnect = true;
                                                }
                                                if (isconnect) {
                                                    mView.showDeviceIsBlack(true);
                                                } else if (!isconnect) {
                                                    mView.showDeviceIsBlack(false);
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
    }

    /**
     * Sets one device's access right; on success the view is told "0" or "1".
     */
    @Override
    public void setDevBlack(String mac, int internetaccessright) {
        this.mac = mac;
        // Kept in a field so parseSetLocalDevBlack can report which right was applied once the
        // socket reply arrives.
        this.internetaccessright = internetaccessright;

        String status = sp.getCacheInfo(MyApplication.getContext(), "Local");
        if (status.equals("true")) {
            number = 3;
            mHandler.sendEmptyMessage(2);
        } else {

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
                                    String result = responseBody.string();
                                    String Parameter = SecondtabImpl.getParameter(result);
                                    if (Parameter != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // Only the values 0 and 1 are echoed to the view, as
                                                // "0" or "1"; any other right value accepted by the
                                                // gateway gets no callback.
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
    }

    /**
     * Reads one device's upstream and downstream bandwidth strings.
     */
    @Override
    public void getBandwidthData(String mac) {
        this.mac = mac;
        String status = sp.getCacheInfo(MyApplication.getContext(), "Local");
        if (status.equals("true")) {
            number = 4;
            mHandler.sendEmptyMessage(2);
        } else {

            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getBandwidthData(mac)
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
                                // All of this, JSON parsing included, sits in one try whose catch
                                // is empty, so any exception ends without a view callback.
                                try {
                                    String result = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(result)) {
                                        String Parameter = SecondtabImpl.getParameter(result);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                String up = "-1";
                                                String down = "-1";
                                                // optString returns "" rather than null for a
                                                // missing key, so these null checks always pass and
                                                // a missing key replaces the "-1" default with "".
                                                if (jsonObject.optString("UsBandwidth") != null) {
                                                    up = jsonObject.optString("UsBandwidth");
                                                }
                                                if (jsonObject.optString("DsBandwidth") != null) {
                                                    down = jsonObject.optString("DsBandwidth");
                                                }
                                                // Both directions must be non-empty and not "-1"
                                                // before data is shown. For example, UsBandwidth
                                                // "100" with DsBandwidth "-1" shows the error
                                                // instead.
                                                if (!CommonUtils.isEmpty(up) && !up.equals("-1") && !CommonUtils.isEmpty(down) && !down.equals("-1")) {
                                                    mView.showBandwidthData(up, down);
                                                } else {
                                                    mView.showError();
                                                }
                                            } else {
                                                mView.showError();
                                            }
                                        }
                                    } else {
                                        mView.showError();
                                    }
                                } catch (Exception e) {

                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Sets one device's bandwidth, and reports an out-of-range rejection separately from other
     * failures.
     */
    @Override
    public void setBandwidthData(String mac, String up, String down) {
        this.mac = mac;
        this.up = up;
        this.down = down;
        String status = sp.getCacheInfo(MyApplication.getContext(), "Local");
        if (status.equals("true")) {
            number = 5;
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
                                mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                // Exceptions here land in an empty catch, so a malformed payload
                                // produces no view callback.
                                try {
                                    String result = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(result)) {
                                        String Parameter = SecondtabImpl.getParameter(result);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // There are three outcomes. Status "0" reports success
                                            // with the up and down parameters of this call.
                                            // FailReason "PARAMETER_OUT_RANGE" triggers the
                                            // out-of-range callback. Anything else reports failure
                                            // with empty strings.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.showSetBandwidthData(true, up, down);
                                            } else if (jsonObject.optString("FailReason").equals("PARAMETER_OUT_RANGE")){
                                                mView.showSetBandwidthOutRange();
                                            } else {
                                                mView.showSetBandwidthData(false, "", "");
                                            }
                                        }
                                    } else {
                                        mView.showError();
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Reads the total traffic value and hands it to the view as a list of its "/"-separated parts.
     */
    @Override
    public void getAllTrafficData() {
        String status = sp.getCacheInfo(MyApplication.getContext(), "Local");
        if (status.equals("true")) {
            number = 6;
            mHandler.sendEmptyMessage(2);
        } else {

            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getAllTrafficData()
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
                                    String result = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(result)) {
                                        String Parameter = SecondtabImpl.getParameter(result);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                String allTraffic = null;
                                                // TrafficBase is preferred; Traffic is used only
                                                // when TrafficBase is missing or empty. If neither
                                                // has a value, allTraffic stays null and the error
                                                // is shown.
                                                if (jsonObject.optString("TrafficBase") != null && !TextUtils.isEmpty(jsonObject.optString("TrafficBase"))) {
                                                    allTraffic = jsonObject.optString("TrafficBase");
                                                } else if (jsonObject.optString("Traffic") != null && !TextUtils.isEmpty(jsonObject.optString("Traffic"))) {
                                                    allTraffic = jsonObject.optString("Traffic");
                                                }
                                                if (allTraffic != null) {
                                                    // The chosen value is split on "/" and passed on as
                                                    // is; for example, "120/340" becomes ["120", "340"].
                                                    List<String> list = Arrays.asList(allTraffic.split("/"));
                                                    mView.showAllTrafficData(list);
                                                } else {
                                                    mView.showError();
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
                                    // Unlike the other HTTP handlers, a parsing exception here
                                    // also shows the error.
                                    mView.showError();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }

    }

    /**
     * Builds the rename command and hands it, together with mTcpClient, to
     * SocketUtils.setSocketMsg; it is called only from handler case 0, after onConnect.
     */
    private void setLocalDeviceName(String name, String mac, String type) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_ATTCH_NAME");
        map.put("Name", name);
        map.put("MAC", mac);
        map.put("DevType", type);
        // Every local command uses this same fixed SequenceId plus a Token from
        // SocketUtils.getLocalToken, so replies are matched to requests only through number.
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * Shape shared by the six local parsers: SocketUtils.parseSocketMsg extracts the payload, a
     * null or empty payload shows the error, a JSON payload is checked for Status, and a non-JSON
     * payload is read as a token code.
     */
    private void parseSetLocalDeviceName(String message) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(message);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.showSetDeviceName(true);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A payload of exactly "0", "1" or "2" is passed unchanged to
                    // showTokenExpired; any other non-JSON payload gets no callback.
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
     * Created with the no-argument constructor, so it dispatches on the Looper of the thread that
     * built the presenter; msg.what selects one of the three socket steps.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Sent by onConnect: transmits the command for the parked number using the parked
                // arguments.
                case 0:
                    //连接成功的回调
                    if (number == 1) {
                        setLocalDeviceName(setNameP.get(0), setNameP.get(1), setNameP.get(2));

                    } else if (number == 2) {
                        getLocalDeviceIsBlack(mac);

                    } else if (number == 3) {
                        setLocalDevBlack(mac, internetaccessright);

                    } else if (number == 4) {
                        getLocalBandwidthData(mac);

                    } else if (number == 5) {
                        setLocalBandwidthData(mac, up, down);

                    } else if (number == 6) {
                        getLocalAllTrafficData();
                    }
                    break;
                // Sent by onReceive once a chunk containing "}" has been appended: parses the
                // accumulated content with the parser that matches number.
                case 1:
                    //回调返回消息
                    if (number == 1) {
                        parseSetLocalDeviceName(content);
                    } else if (number == 2) {
                        parseGetLocalDeviceIsBlack(content);
                    } else if (number == 3) {
                        parseSetLocalDevBlack(content);
                    } else if (number == 4) {
                        parseGetLocalBandwidthData(content);
                    } else if (number == 5) {
                        parseSetLocalBandwidthData(content);
                    } else if (number == 6) {
                        parseGetLocalAllTrafficData(content);
                    }
                    break;
                // Starts every local request. An existing connection is closed first so that
                // connect always runs and onConnect fires again, which is what leads to case 0.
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
     * Socket callbacks: onConnect, onReceive and the two failure callbacks drive the flow, while
     * the others only log.
     */
    private SocketClient mTcpClient = new SocketClient() {

        @Override
        public void onConnect() {
            //连接成功的回调
            Log.d("OpenWrt", "connectSuccess");
            // Hands off to the handler instead of sending here, so each command is built and sent
            // inside handleMessage.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            //连接失败的回调
            Log.d("OpenWrt", "connectTimeOut");
            // Timeout and failure go straight to the view, not through mHandler; number keeps its
            // value until the next public call overwrites it.
            if (mView != null) {
                mView.showSocketTimeOut();
            }
        }

        @Override
        public void onConnectBreak() {
            Log.d("OpenWrt", "connectBreak");
            //连接断开的回调
        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt", "connectFalied");
            if (mView != null) {
                mView.onConnectFalied();
            }
            //连接失败的回调
        }

        @Override
        public void onSendSuccess(String msg) {
            Log.d("OpenWrt", msg);
            //发送消息成功的回调
        }

        @Override
        public void onReceive(String result) {
            //接收SERVER的回调
            Log.d("OpenWrt", result);
            // Replies can arrive in pieces, so each chunk is appended. For example, chunks
            // {"Status": and "0"} build one JSON text, and only the second, which contains "}",
            // triggers parsing.
            content = content + result;
            if (result.contains("}")) {
                mHandler.sendEmptyMessage(1);
                // Once a closing brace is seen, the connection is dropped, so each local request
                // uses its own connection.
                if (mTcpClient.isConnected()) {
                    mTcpClient.disConnected();
                }
            }

        }
    };

    /**
     * Requests the blocked-device list without sending a MAC; parseGetLocalDeviceIsBlack compares
     * the parked mac against the reply.
     */
    private void getLocalDeviceIsBlack(String mac) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_ATTACH_DEVICE_RIGHT");
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * Uses the same upper/lower-case MAC matching as the HTTP path in getDeviceIsBlack, applied to
     * the mac field parked by the last call.
     */
    private void parseGetLocalDeviceIsBlack(String message) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(message);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        boolean isconnect = false;
                        List<String> list = Arrays.asList(jsonObject.optString("MACList").split("/"));
                        LogUtils.d("MACList==" + list.toString());
                        if (list.contains(mac.toUpperCase()) || list.contains(mac.toLowerCase())) {
                            isconnect = true;
                        }
                        if (isconnect) {
                            mView.showDeviceIsBlack(true);
                        } else if (!isconnect) {
                            mView.showDeviceIsBlack(false);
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
     * InternetAccessRight is put in as an int, while the other commands carry string values.
     */
    private void setLocalDevBlack(String mac, int internetaccessright) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_ATTACH_DEVICE_RIGHT");
        map.put("MAC", mac);
        map.put("InternetAccessRight", internetaccessright);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * Reports success from the parked internetaccessright field; values other than 0 and 1 get no
     * success callback.
     */
    private void parseSetLocalDevBlack(String message) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(message);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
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
     * Requests one device's bandwidth by MAC.
     */
    private void getLocalBandwidthData(String mac) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_ATTACH_DEVICE_BANDWIDTH");
        map.put("MAC", mac);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * Applies the same rule as getBandwidthData: UsBandwidth and DsBandwidth must both be
     * non-empty and not "-1".
     */
    private void parseGetLocalBandwidthData(String message) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(message);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        String up = "-1";
                        String down = "-1";
                        if (jsonObject.optString("UsBandwidth") != null) {
                            up = jsonObject.optString("UsBandwidth");
                        }
                        if (jsonObject.optString("DsBandwidth") != null) {
                            down = jsonObject.optString("DsBandwidth");
                        }
                        if (!CommonUtils.isEmpty(up) && !up.equals("-1") && !CommonUtils.isEmpty(down) && !down.equals("-1")) {
                            mView.showBandwidthData(up, down);
                        } else {
                            mView.showError();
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
     * UsBandwidth and DsBandwidth carry the strings exactly as they were passed to
     * setBandwidthData.
     */
    private void setLocalBandwidthData(String mac, String up, String down) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_ATTACH_DEVICE_BANDWIDTH");
        map.put("MAC", mac);
        map.put("UsBandwidth", up);
        map.put("DsBandwidth", down);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * On success, echoes the up and down fields parked by setBandwidthData, not values taken from
     * the reply.
     */
    private void parseSetLocalBandwidthData(String message) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(message);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.showSetBandwidthData(true, up, down);
                    } else if (jsonObject.optString("FailReason").equals("PARAMETER_OUT_RANGE")){
                        mView.showSetBandwidthOutRange();
                    } else {
                        mView.showSetBandwidthData(false, "", "");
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
     * Requests total traffic; no MAC is needed, so only command code 6 matters here.
     */
    private void getLocalAllTrafficData() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_PON_TRAFFIC");
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * Picks TrafficBase over Traffic and splits the result on "/", as getAllTrafficData does.
     */
    private void parseGetLocalAllTrafficData(String message) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(message);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        String allTraffic = null;
                        if (jsonObject.optString("TrafficBase") != null && !TextUtils.isEmpty(jsonObject.optString("TrafficBase"))) {
                            allTraffic = jsonObject.optString("TrafficBase");
                        } else if (jsonObject.optString("Traffic") != null && !TextUtils.isEmpty(jsonObject.optString("Traffic"))) {
                            allTraffic = jsonObject.optString("Traffic");
                        }
                        if (allTraffic != null) {
                            List<String> list = Arrays.asList(allTraffic.split("/"));
                            mView.showAllTrafficData(list);
                        } else {
                            mView.showError();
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
