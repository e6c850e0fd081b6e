/*
 * Presents a gateway management tab. It fetches the user's gateway list and per-device data from a
 * cloud API through RxJava, or, when the "Local" cache flag is "true", directly from the gateway
 * over a TCP socket. Local requests share one state machine: a caller sets number to pick a
 * command and posts a Handler message that (re)connects mTcpClient; onConnect posts message 0 to
 * send that command, onReceive gathers text in content until a chunk holds "}", and message 1 runs
 * the matching parse method, which reports to mView. Gateway discovery runs three single-packet
 * pings with TTL 1 to 3, retries for about two seconds, then connects to the chosen hop or the
 * stored gateway IP and sends BIND_SEARCH. Cloud replies are unwrapped by the static getParameter,
 * which sends failures to a static error listener shared by every instance.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwIsBindStatusBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.UserAllGatewayBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.listener.SetLocalCallbackErrorListener;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.components_v2_3.http.BaseSubscriber;
import com.jalvinix.shanxi.http.EncryptUtils.MD5Util;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;
import com.jalvinix.shanxi.components_v2_3.utils.TracerouteUtil;
import com.jalvinix.shanxi.push.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SecondtabImpl extends RxPresenter<ISecondtabContract.View> implements ISecondtabContract.Presenter<ISecondtabContract.View> {
    /**
     * Injected API whose Observables back every cloud request; local requests bypass it and use
     * mTcpClient.
     */
    SecondtabNetApi secondtabNetApi;
    /**
     * Hash sent with CHECK_PASSWD_PARAM; built in localAuth and passed back to the view by
     * parseAuth when the gateway accepts it.
     */
    private String Token;
    /**
     * Password text given to getLocalAuth; localAuth hashes it, and parseAuth returns it to the
     * view after a successful check.
     */
    private String key;
    /**
     * Buffer that onReceive appends every socket chunk to, read by the parse methods when message
     * 1 fires. Only parseAuth's success path resets it, so parseSearch and parseAuth read only the
     * text after the last "{" to get the newest reply.
     */
    private String content = "";
    /**
     * Challenge from the gateway, set by parseSearch or by getLocalAuth; it salts the token in
     * localAuth and is echoed to showGtwIsBindStatus.
     */
    private String challengeCode1 = "";
    /**
     * MAC reported by the last successful bind search; isGtwListHaveMac compares list rows against
     * it, so it stays empty until parseSearch succeeds.
     */
    private String MAC = "";
    private String mac;
    /**
     * Static, so one listener serves all instances and the static getParameter; while it is null,
     * getParameter still returns null but reports nothing.
     */
    public static SetLocalCallbackErrorListener localCallbackErrorListener;
    /**
     * Selects the local command: 1 bind search, 2 device info, 3 attached names, 4 traffic, 5
     * gateway name, 6 password check. The send step (message 0) and the parse step (message 1)
     * both switch on it, so its value at reply time decides which parser reads content.
     */
    private int number;
    /**
     * MAC given to getDeviceInfo; getLocalDeviceInfo reads it only once the socket connects, so a
     * newer call before then replaces it.
     */
    private String devMac;
    /**
     * Time in milliseconds when runTraceroute began; the listener compares against it to decide
     * between retrying and falling back.
     */
    private long start;

    /**
     * Hop addresses from the TTL 1, 2 and 3 pings. Each is filled by the first round that yields a
     * non-"0" value for it and is kept across retries.
     */
    private String routeFirstIp;
    private String routeSecondIp;
    private String routeThirdIp;
    /**
     * Address finally used for the bind search socket: one of the hops, or the stored gateway IP
     * on fallback.
     */
    private String routeIp;
    /**
     * Set once all three hops are known; output from later rounds is then ignored by the listener.
     */
    private boolean isGetIpSuccess;
    /**
     * 执行traceroute的线程池
     */
    private ExecutorService threadPool;

    /**
     * Only the API is injected; the Handler and socket client are built with the instance, and
     * mView comes from the RxPresenter base class.
     */
    @Inject
    public SecondtabImpl(SecondtabNetApi secondtabNetApi) {
        this.secondtabNetApi = secondtabNetApi;
    }

    /**
     * 获取网关列表
     */
    @Override
    public void getGatewayList(String username, String offset, String limit, final String opt) {
        // Nothing is requested while no view is attached. opt is passed through unchanged with
        // every result so the view can tell which call produced it.
        if (mView != null) {
            Subscription rxSubscription = secondtabNetApi.getNetgwUserList(username, offset, limit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<UserAllGatewayBean>() {
                        @Override
                        public void onStart() {
                            super.onStart();
                        }

                        @Override
                        public void onCompleted() {

                        }

                        // A network failure is reported as a null bean rather than through
                        // showError, so the view handles failure and an empty body the same way.
                        @Override
                        public void onError(Throwable e) {
                            mView.showGatewayList(null, opt);
                        }

                        @Override
                        public void onNext(UserAllGatewayBean userAllGatewayBean) {
                            if (userAllGatewayBean != null) {
                                mView.showGatewayList(userAllGatewayBean, opt);
                            } else {
                                mView.showGatewayList(null, opt);
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    /**
     * Discovery of the gateway to bind starts with a traceroute; BIND_SEARCH is sent only after
     * the listener has chosen an address.
     */
    @Override
    public void getbindSearch() {
        runTraceroute();
    }

    /**
     * Clears hop state and restarts the clock before each run, so results and timing from an
     * earlier run do not carry over. It then starts the pings and registers the listener that
     * consumes their output.
     */
    private void runTraceroute() {
        routeFirstIp = "";
        routeSecondIp = "";
        routeThirdIp = "";
        isGetIpSuccess = false;
        start = System.currentTimeMillis();
        createThreadPools();
        setResultLisener();

    }

    private void setResultLisener() {
        TracerouteUtil.setOnTracerouteLocalIpListener(new TracerouteUtil.OnTracerouteLocalIpListener() {
            @Override
            public void tracerouteLocalListener(String ips) {
                // routeIpList reaches size 3 only in a round where all three hop fields end up
                // set, and that triggers the connect below.
                List<String> routeIpList = new ArrayList<>();
                List<String> ipsList = new ArrayList<>();
                synchronized (this) {
                    // After success, output from pings still running is ignored.
                    if (!isGetIpSuccess) {
                        String result = ips;
                        // StringUtils.split treats "PING" as a set of separator characters and
                        // drops empty tokens. Exactly three tokens are needed to map output to
                        // hops; any other count takes the else branch and falls back to the stored
                        // gateway IP at once.
                        List<String> resultList = Arrays.asList(StringUtils.split(result, "PING"));
                        if (resultList.size() == 3) {
                            // The code treats "0" in this list as no address for that hop.
                            ipsList = TracerouteUtil.dealTracerouteData(resultList);
                            //三个地址都不为0时，一次性获取
                            if (!ipsList.get(0).equals("0") && !ipsList.get(1).equals("0") && !ipsList.get(2).equals("0")) {
                                //设置地址
                                if (TextUtils.isEmpty(routeFirstIp)) {
                                    routeFirstIp = ipsList.get(0);
                                }
                                if (TextUtils.isEmpty(routeSecondIp)) {
                                    routeSecondIp = ipsList.get(1);
                                }
                                if (TextUtils.isEmpty(routeThirdIp)) {
                                    routeThirdIp = ipsList.get(2);
                                }
                            }
                            // Each hop is filled on its own, so hops found in different rounds
                            // combine, and a hop already set is never overwritten. Example: round
                            // one gives [a, 0, 0] and round two gives [0, b, c]; after round two
                            // all three are set.
                            if (!ipsList.get(0).equals("0")) {
                                if (TextUtils.isEmpty(routeFirstIp)) {
                                    routeFirstIp = ipsList.get(0);
                                }
                            }
                            if (!ipsList.get(1).equals("0")) {
                                if (TextUtils.isEmpty(routeSecondIp)) {
                                    routeSecondIp = ipsList.get(1);
                                }
                            }
                            if (!ipsList.get(2).equals("0")) {
                                if (TextUtils.isEmpty(routeThirdIp)) {
                                    routeThirdIp = ipsList.get(2);
                                }
                            }
                            if (!TextUtils.isEmpty(routeFirstIp) && !TextUtils.isEmpty(routeSecondIp) && !TextUtils.isEmpty(routeThirdIp)) {
                                routeIpList.add(routeFirstIp);
                                routeIpList.add(routeSecondIp);
                                routeIpList.add(routeThirdIp);
                                isGetIpSuccess = true;
                                Long endabc = System.currentTimeMillis();
                            } else {
                                Long endabc = System.currentTimeMillis();
                                //未超时则重新traceroute，否则使用默认网关地址
                                if (endabc - start < 2001) {
                                    createThreadPools();
                                } else {
                                    routeIp = SocketUtils.getGtwIp(SharedPreferenceUtils.getInstance());
                                    runGetBindSearch(routeIp);
                                    return;
                                }
                            }
                            // getTracerouteIp picks the address from the three hops; shutdownNow
                            // interrupts the pool of the latest round, the only one the field
                            // still refers to.
                            if (routeIpList.size() == 3) {
                                routeIp = TracerouteUtil.getTracerouteIp(routeIpList);
                                runGetBindSearch(routeIp);
                                threadPool.shutdownNow();
                            }
                        } else {
                            // Output that does not split into three tokens cannot be matched to
                            // hops, so the stored gateway IP is used without a retry.
                            routeIp = SocketUtils.getGtwIp(SharedPreferenceUtils.getInstance());
                            runGetBindSearch(routeIp);
                        }
                    }

                }
            }
        });
    }

    /**
     * Setting number to 1 before message 3 makes onConnect send BIND_SEARCH and routes the reply
     * to parseSearch; message 3 connects to the given IP rather than the stored one.
     */
    public void runGetBindSearch(String routeIp) {
        number = 1;
        Message message = mHandler.obtainMessage(3, routeIp);
        mHandler.sendMessage(message);
    }


    /**
     * Each call builds a new single-thread pool for one task and replaces the field, so only the
     * newest pool is reachable later. shutdown lets that task finish while refusing new ones.
     */
    private void createThreadPools() {
        threadPool = Executors.newFixedThreadPool(1
        );
        for (int i = 0; i < 1; i++) {
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // With TTL 1, 2 and 3 each ping expires at one successive hop, so the replies
                    // name the first three routers on the path; -c 1 sends a single packet, -w 1
                    // limits it to one second, and -n keeps addresses numeric.
                    String[] strings = {"ping -n -c 1 -w 1 -s 1 -t 1 www.sina.com", "ping -n -c 1 -w 1 -s 1 -t 2 www.sina.com", "ping -n -c 1 -w 1 -s 1 -t 3 www.sina.com"};
                    TracerouteUtil.execute(strings, 2000L);
                }
            });
        }
        threadPool.shutdown();
    }

    /**
     * 判断网关列表中是否包含当前搜索到的网关MAC
     */
    @Override
    public void isGtwListHaveMac(UserAllGatewayBean userAllGatewayBeen) {
        if (mView != null) {
            // A null bean or an empty row list triggers neither view callback.
            if (userAllGatewayBeen != null && userAllGatewayBeen.getData().getRows() != null && userAllGatewayBeen.getData().getRows().size() > 0) {
                for (UserAllGatewayBean.DataBean.RowsBean info : userAllGatewayBeen.getData().getRows()) {
                    // Exact string equality against the bind-search MAC: the first matching row
                    // reports a match; if the loop finishes without one, the view is told there is
                    // no match.
                    if (MAC.equals(info.getMac())) {
                        mView.isYesGtwListHaveMac();
                        return;
                    }
                }
                mView.isNoGtwListHaveMac();
            }
        }
    }

    /**
     * 获取在线设备接口
     */
    @Override
    public void getDeviceInfo(String mac) {
        // Stored before the view check so that the local path, which reads devMac after
        // connecting, sends this MAC.
        devMac = mac;
        if (mView != null) {
            String cache = SharedPreferenceUtils.getInstance().getCacheInfo(MyApplication.getContext(), "Local");
            // Local mode goes over the socket with number 2; message 2 connects to the stored
            // gateway IP.
            if (cache.equals("true")) {
                number = 2;
                mHandler.sendEmptyMessage(2);
            } else {
                Subscription rxSubscription = secondtabNetApi.getDeviceInfo(mac)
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
                                    // getGtwOnline is checked first, so an offline reply reaches
                                    // showGtwOnline(false) without passing through getParameter
                                    // and its error listener.
                                    boolean gtwOnline = SecondtabImpl.getGtwOnline(response);
                                    if (!gtwOnline) {
                                        mView.showGtwOnline(false);
                                    } else {
                                        // getParameter is null for any Status other than "0" and
                                        // has then already reported through the static listener;
                                        // the view receives the literal "error".
                                        if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                            if (getParameter(response) != null) {
                                                mView.showDeviceInfo(getParameter(response));
                                            } else {
                                                mView.showDeviceInfo("error");
                                            }
                                        } else {
                                            mView.showError();
                                        }
                                    }

                                } catch (Exception e) {
                                    // Read or parse failures are only logged; the view gets no
                                    // callback in this case.
                                    e.printStackTrace();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }

        }
    }

    /**
     * 获取在线设备名称
     */
    @Override
    public void getDevAttachName() {
        if (mView != null) {
            String cache = SharedPreferenceUtils.getInstance().getCacheInfo(MyApplication.getContext(), "Local");
            if (cache.equals("true")) {
                // number 3 makes the connect step send GET_ATTCH_NAME and routes the reply to
                // parseGetLocalDevAttachName.
                number = 3;
                mHandler.sendEmptyMessage(2);
            } else {
                Subscription rxSubscription = secondtabNetApi.getDevAttachName()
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
                                        String parameter = getParameter(response);
                                        // A null parameter shows nothing here because getParameter
                                        // already sent its message to the error listener.
                                        if (parameter != null) {
                                            JSONObject jsonObject = new JSONObject(parameter);
                                            String Status = jsonObject.optString("Status");
                                            // The unwrapped parameter carries its own Status; only
                                            // "0" is mapped to the bean, anything else gives a
                                            // generic error.
                                            if (Status.equals("0")) {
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

    /**
     * 获取在线设备流量
     */
    @Override
    public void getAttachDeviceBandwidth() {
        if (mView != null) {
            String cache = SharedPreferenceUtils.getInstance().getCacheInfo(MyApplication.getContext(), "Local");
            if (cache.equals("true")) {
                // number 4 makes the connect step send GET_STA_TRAFFIC and routes the reply to
                // parseGetLocalAttachDeviceBandwidth.
                number = 4;
                mHandler.sendEmptyMessage(2);
            } else {
                Subscription rxSubscription = secondtabNetApi.getAttachDeviceBandwidth()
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
                                        String parameter = getParameter(response);
                                        if (parameter != null) {
                                            JSONObject jsonObject = new JSONObject(parameter);
                                            String Status = jsonObject.optString("Status");
                                            // Same nested Status check as the attached-name
                                            // request; success maps to the traffic bean that the
                                            // local path also produces.
                                            if (Status.equals("0")) {
                                                Gson gson = new Gson();
                                                NetworkDevsBean.GetStaTrafficBean getStaTrafficBean = gson.fromJson(parameter, NetworkDevsBean.GetStaTrafficBean.class);
                                                mView.showAttachDeviceBandwidth(getStaTrafficBean);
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

    /**
     * 走局域网
     */
    @Override
    public void getLocalGtwName() {
        // Has no cloud branch: it always uses the socket with number 5, sending GET_ONT_NAME to
        // the stored gateway IP whatever the Local flag holds.
        number = 5;
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void getGtwIsBindStatus(final String mac) {
        if (mView != null) {
            // mac is echoed back with the result. challengeCode1 is read when the callback runs,
            // so it carries the value from the latest bind search or getLocalAuth.
            Subscription rxSubscription = secondtabNetApi.getGtwIsBindStatus(mac)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseSubscriber<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showGtwIsBindStatus(null, mac, challengeCode1);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String response = responseBody.string();
                                if (response != null && !CommonUtils.isEmpty(response)) {
                                    Gson gson = new Gson();
                                    GtwIsBindStatusBean gtwIsBindStatusBean = gson.fromJson(response, GtwIsBindStatusBean.class);
                                    // A body that Gson maps to null produces no callback; empty
                                    // bodies, network errors and parse exceptions all give a null
                                    // bean.
                                    if (gtwIsBindStatusBean != null) {
                                        mView.showGtwIsBindStatus(gtwIsBindStatusBean, mac, challengeCode1);
                                    }
                                } else {
                                    mView.showGtwIsBindStatus(null, mac, challengeCode1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mView.showGtwIsBindStatus(null, mac, challengeCode1);
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    /**
     * 认证接口
     */
    @Override
    public void getLocalAuth(String key, String challengeCode1, String mac) {
        // localAuth reads these fields only after the socket connects, so they are set before
        // message 2 is posted.
        this.key = key;
        this.challengeCode1 = challengeCode1;
        this.mac = mac;
        number = 6;
        mHandler.sendEmptyMessage(2);
    }

    /**
     * Created with the no-argument constructor, so it is bound to the Looper of the thread that
     * constructs the presenter; socket events post here, so sending and parsing run on that
     * thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes: 0 means connected, so send the command for number; 1 means a full
            // reply is buffered, so parse it; 2 connects to the stored gateway IP; 3 connects to
            // the IP carried in msg.obj.
            switch (msg.what) {
                case 0:
                    if (number == 1) {
                        bindSearch();
                    } else if (number == 2) {
                        getLocalDeviceInfo();
                    } else if (number == 3) {
                        getLocalDevAttachName();
                    } else if (number == 4) {
                        getLocalAttachDeviceBandwidth();
                    } else if (number == 5) {
                        getLocalGwtname();
                    } else if (number == 6) {
                        localAuth();
                    }
                    break;
                case 1:
                    if (number == 1) {
                        parseSearch(content);
                    } else if (number == 2) {
                        parseGetLocalDeviceInfo(content);
                    } else if (number == 3) {
                        parseGetLocalDevAttachName(content);
                    } else if (number == 4) {
                        parseGetLocalAttachDeviceBandwidth(content);
                    } else if (number == 5) {
                        parseGetLocalGwtname(content);
                    } else if (number == 6) {
                        parseAuth(content);
                    }
                    break;
                case 2:
                    // An open connection is closed first, so each command starts on a fresh
                    // connection whose onConnect sends exactly that command.
                    if (!mTcpClient.isConnected()) {
                        mTcpClient.connect(SocketUtils.getGtwIp(SharedPreferenceUtils.getInstance()), ConstantSp.localPort);
                    } else {
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(SharedPreferenceUtils.getInstance()), ConstantSp.localPort);
                    }
                    break;
                // Posted only by runGetBindSearch, carrying the address chosen by the traceroute
                // listener.
                case 3:
                    if (!mTcpClient.isConnected()) {
                        mTcpClient.connect((String) msg.obj, ConstantSp.localPort);
                    } else {
                        mTcpClient.disConnected();
                        mTcpClient.connect((String) msg.obj, ConstantSp.localPort);
                    }
                    break;
            }
        }
    };

    /**
     * Forwards connection and reply events to mHandler, so sending and parsing happen on the
     * Handler's thread; onReceive itself only appends to content.
     */
    private SocketClient mTcpClient = new SocketClient() { //tcp客户端操作
        @Override
        public void onConnect() {
            // Connection ready: message 0 sends the command selected by number.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            if (mView != null) {
                // During bind search a timeout also reports bind failure so the binding flow ends;
                // other commands only report the timeout.
                if (number == 1) {
                    mView.showSocketTimeOut();
                    mView.showBindFail();
                } else {
                    mView.showSocketTimeOut();
                }
            }
        }

        @Override
        public void onConnectBreak() {
        }

        @Override
        public void onReceive(String results) {
            // Replies may arrive in several chunks, so each is appended. Example: chunks {"a": and
            // then 1} are joined, and parsing starts after the second because it contains "}".
            content += results;
            //收到"}"视为一条消息接收完毕
            if (results.contains("}")) {
                mHandler.sendEmptyMessage(1);
                // Closing after a complete reply means the next command's message 2 or 3 opens a
                // new connection.
                if (mTcpClient.isConnected()) {
                    mTcpClient.disConnected();
                }
            }
        }

        @Override
        public void onConnectFalied() {
            if (mView != null) {
                // Bind search reports failure as a failed bind; every other command reports a
                // connection failure.
                if (number == 1) {
                    mView.showBindFail();
                } else {
                    mView.onConnectFalied();
                }
            }
        }

        @Override
        public void onSendSuccess(String s) {
            // Logs each sent message under a fixed tag; no state changes here.
            Log.d("OpenWrt", s);
        }
    };

    /**
     * 发送绑定设备
     */
    public void bindSearch() {
        // Bind search carries no token. Every command in this class uses the same SequenceId.
        Map<String, Object> map1 = new HashMap<>();
        map1.put("CmdType", "BIND_SEARCH");
        map1.put("SequenceId", "0x00000001");
        SocketUtils.setSocketMsg(mTcpClient, map1);
    }

    /**
     * 解析bindsearch
     */
    private void parseSearch(String results) {
        if (mView != null) {
            String lastJson = "";
            // Taking the text after the last "{" skips earlier replies still held in content. With
            // no "{" at all, lastIndexOf gives -1 and substring(-1) throws, which is shown as a
            // bind failure.
            int index = results.lastIndexOf("{");
            try {
                lastJson = results.substring(index);
                Logger.d("------>", lastJson);
                JSONObject jObj = new JSONObject(lastJson);
                String returnParameter = jObj.getString("return_Parameter");
                // return_Parameter is Base64 decoded without line wrapping and holds a second JSON
                // object, which carries Status, MAC and ChallengeCode1.
                String decoded = new String(Base64.decode(returnParameter, Base64.NO_WRAP));
                JSONObject jsonObject = new JSONObject(decoded);
                Logger.d("------>", jsonObject.toString());
                if (jsonObject.getString("Status") != null && jsonObject.getString("Status").equals("0")) {
                    // These fields are read later by isGtwListHaveMac, getGtwIsBindStatus and
                    // localAuth.
                    MAC = jsonObject.getString("MAC");
                    challengeCode1 = jsonObject.getString("ChallengeCode1");
                    mView.showBindSuccess(MAC, challengeCode1);
                } else {
                    mView.showBindFail();
                }
            } catch (StringIndexOutOfBoundsException e) {
                mView.showBindFail();
            } catch (JSONException e) {
                e.printStackTrace();
                mView.showBindFail();
            }
        }
    }

    /**
     * 获取控制设备信息
     */
    private void getLocalDeviceInfo() {
        Map<String, Object> map3 = new HashMap<>();
        map3.put("CmdType", "GET_LAN_NET_INFO_EX");
        List<String> list = new ArrayList<>();
        // A devMac of "0" sends an empty MAC list; any other value sends a one-element list. The
        // token comes from SocketUtils.getLocalToken.
        if (!devMac.equals("0")) {
            list.add(devMac);
        }
        map3.put("MAC", list);
        map3.put("SequenceId", "0x00000001");
        map3.put("Token", SocketUtils.getLocalToken(SharedPreferenceUtils.getInstance()));
        SocketUtils.setSocketMsg(mTcpClient, map3);
    }

    /**
     * 解析GetLocalDeviceInfo
     */
    private void parseGetLocalDeviceInfo(String results) {
        if (mView != null) {
            // SocketUtils.parseSocketMsg extracts the payload; a JSON payload with Status "0" is
            // passed raw to showDeviceInfo.
            String parameter = SocketUtils.parseSocketMsg(results);
            if (parameter != null && !CommonUtils.isEmpty(parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(parameter);
                    String Status = jsonObject.optString("Status");
                    if (Status.equals("0")) {
                        mView.showDeviceInfo(parameter);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A non-JSON payload equal to "0", "1" or "2" is passed to showTokenExpired as
                    // that code; any other non-JSON text gets no callback.
                    if (parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * 获取设备名称
     */
    private void getLocalDevAttachName() {
        // Same request shape as device info, except that the MAC list is always empty.
        Map<String, Object> map4 = new HashMap<>();
        map4.put("CmdType", "GET_ATTCH_NAME");
        List<String> list = new ArrayList<>();
        map4.put("MAC", list);
        map4.put("SequenceId", "0x00000001");
        map4.put("Token", SocketUtils.getLocalToken(SharedPreferenceUtils.getInstance()));
        SocketUtils.setSocketMsg(mTcpClient, map4);
    }

    /**
     * 解析GetLocalDevAttachName
     */
    private void parseGetLocalDevAttachName(String results) {
        if (mView != null) {
            // Error handling matches parseGetLocalDeviceInfo; a successful payload is mapped to
            // GetAttchNameBean.
            String parameter = SocketUtils.parseSocketMsg(results);
            if (parameter != null && !CommonUtils.isEmpty(parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(parameter);
                    String Status = jsonObject.optString("Status");
                    if (Status.equals("0")) {
                        Gson gson = new Gson();
                        GetAttchNameBean getAttchNameBean = gson.fromJson(parameter, GetAttchNameBean.class);
                        mView.showDevAttachName(getAttchNameBean);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * Traffic request with an empty MAC list and the stored local token.
     */
    private void getLocalAttachDeviceBandwidth() {
        Map<String, Object> map55 = new HashMap<>();
        map55.put("CmdType", "GET_STA_TRAFFIC");
        List<String> list = new ArrayList<>();
        map55.put("MAC", list);
        map55.put("SequenceId", "0x00000001");
        map55.put("Token", SocketUtils.getLocalToken(SharedPreferenceUtils.getInstance()));
        SocketUtils.setSocketMsg(mTcpClient, map55);
    }

    /**
     * 解析GetLocalAttachDeviceBandwidth
     */
    private void parseGetLocalAttachDeviceBandwidth(String results) {
        if (mView != null) {
            // Same pattern; success maps to GetStaTrafficBean, the bean the cloud path also
            // produces, so the view handles both alike.
            String parameter = SocketUtils.parseSocketMsg(results);
            if (parameter != null && !CommonUtils.isEmpty(parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(parameter);
                    String Status = jsonObject.optString("Status");
                    if (Status.equals("0")) {
                        Gson gson = new Gson();
                        NetworkDevsBean.GetStaTrafficBean getStaTrafficBean = gson.fromJson(parameter, NetworkDevsBean.GetStaTrafficBean.class);
                        mView.showAttachDeviceBandwidth(getStaTrafficBean);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * 发送获取设备名称
     */
    private void getLocalGwtname() {
        // Gateway name request with only the stored local token; no MAC list is sent.
        Map<String, Object> map5 = new HashMap<>();
        map5.put("CmdType", "GET_ONT_NAME");
        map5.put("SequenceId", "0x00000001");
        map5.put("Token", SocketUtils.getLocalToken(SharedPreferenceUtils.getInstance()));
        SocketUtils.setSocketMsg(mTcpClient, map5);
    }

    /**
     * 解析设备名称
     */
    private void parseGetLocalGwtname(String results) {
        if (mView != null) {
            String parameter = SocketUtils.parseSocketMsg(results);
            if (parameter != null && !CommonUtils.isEmpty(parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(parameter);
                    String Status = jsonObject.optString("Status");
                    if (Status.equals("0")) {
                        // optString yields an empty string when Name is absent, and that empty
                        // name is passed to the view.
                        String Name = jsonObject.optString("Name");
                        if (Name != null) {
                            mView.showLocalGatewayName(Name);
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * 实现本地认证
     */
    private void localAuth() {
        // Example: MD5 of the key, then SHA-256 of that digest, then challengeCode1 appended and
        // SHA-256 again. The same key with a new challenge gives a different token, which is kept
        // in Token for parseAuth.
        Token = SHAUtil.SHA256(SHAUtil.SHA256(MD5Util.MD5(key)) + challengeCode1);

        Map<String, Object> paramsMap = new HashMap<>();
        paramsMap.put("CmdType", "CHECK_PASSWD_PARAM");
        paramsMap.put("SequenceId", "0x00000001");
        paramsMap.put("Token", Token);

        SocketUtils.setSocketMsg(mTcpClient, paramsMap);

    }

    /**
     * 解析本地认证
     */
    private void parseAuth(String results) {
        // Uses the same envelope as parseSearch; a buffer with no "{" makes substring throw and
        // gives showError.
        if (mView != null) {
            int index = results.lastIndexOf("{");
            try {
                String lastJson = results.substring(index);
                Logger.d("------>", lastJson);
                JSONObject jObj = new JSONObject(lastJson);
                String returnParameter = jObj.getString("return_Parameter");
                String decoded = new String(Base64.decode(returnParameter, Base64.NO_WRAP));
                JSONObject jsonObject = new JSONObject(decoded);
                if (jsonObject.getString("Status") != null && jsonObject.getString("Status").equals("0")) {
                    // Clears the buffer only on a successful check, before the result goes to the
                    // view.
                    content = "";
                    try {
                        // getString throws when SN is missing, but the normal path and both catch
                        // branches call showParseAuth with the same values, so the presence of SN
                        // does not change the result.
                        if (jsonObject.getString("SN") != null) {
                            jsonObject.getString("SN");
                        }
                        mView.showParseAuth(Token, key);
                    } catch (JSONException e) {
                        String cache = SharedPreferenceUtils.getInstance().getCacheInfo(MyApplication.getContext(), "Local");
                        if (cache.equals("true")) {
                            mView.showParseAuth(Token, key);
                        } else {
                            mView.showParseAuth(Token, key);
                        }
                    }
                } else {
                    // A rejected password is reported as token "0" with an empty key; unreadable
                    // JSON below ends the same way.
                    mView.showParseAuth("0", "");
                }
            } catch (StringIndexOutOfBoundsException e) {
                mView.showError();
            } catch (JSONException e) {
                e.printStackTrace();
                mView.showParseAuth("0", "");
            }
        }
    }

    /**
     * 判断网关是否在线
     */
    public static boolean getGtwOnline(String results) {
        try {
            JSONObject jsonObject = new JSONObject(results);
            String status = jsonObject.optString("Status");
            // Returns false only when Status is not "0" and Message is non-empty and contains the
            // fixed offline phrase. Success, an empty message, other messages and unparsable text
            // all give true; example: Status "-1" with Message "timeout" gives true.
            if (!status.equals("0")) {
                String message = jsonObject.optString("Message");
                if (!CommonUtils.isEmpty(message)) {
                    if (message.contains("网关不在线")) {
                        return false;
                    } else {
                        return true;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 解析
     *
     * @param results
     */
    public static String getParameter(String results) {
        // Status "-4" and all other non-"0" statuses take the same steps: Message, or the
        // network_error string when Message is empty, goes to the listener and the result is null.
        // Example: Status "-4" with no Message sends the network_error text and returns null.
        Context context = MyApplication.getContext();
        try {
            JSONObject jsonObject = new JSONObject(results);
            String status = jsonObject.optString("Status");
            if (status.equals("0")) {
                String parameter = jsonObject.optString("Parameter");
                // Every backslash is removed so escaped inner JSON can be parsed by the callers;
                // this also strips backslashes that belonged to the data.
                parameter = parameter.replace("\\", "");
                return parameter;
            } else if (status.equals("-4")) {
                String message = jsonObject.optString("Message");
                if (!CommonUtils.isEmpty(message)) {
                    if (localCallbackErrorListener != null) {
                        localCallbackErrorListener.localCallbackErrorListener(message);
                    }
                } else {
                    if (localCallbackErrorListener != null) {
                        localCallbackErrorListener.localCallbackErrorListener(context.getResources().getString(R.string.network_error));
                    }
                }
                return null;
            } else {
                String message = jsonObject.optString("Message");
                if (!CommonUtils.isEmpty(message)) {
                    if (localCallbackErrorListener != null) {
                        localCallbackErrorListener.localCallbackErrorListener(message);
                    }
                } else {
                    if (localCallbackErrorListener != null) {
                        localCallbackErrorListener.localCallbackErrorListener(context.getResources().getString(R.string.network_error));
                    }
                }
                return null;
            }
        } catch (JSONException e) {
            // Unparsable text is reported as a network error and falls through to return null.
            e.printStackTrace();
            if (localCallbackErrorListener != null) {
                localCallbackErrorListener.localCallbackErrorListener(context.getResources().getString(R.string.network_error));
            }
        }
        return null;
    }

    /**
     * Replaces any previous listener; because the field is static, the last caller receives errors
     * from every instance.
     */
    public static void setLocalCallbackErrorListener(SetLocalCallbackErrorListener restCallbackErrorListener) {
        localCallbackErrorListener = restCallbackErrorListener;
    }

    /**
     * After clearing, getParameter stops reporting errors; the null check does not change the
     * outcome.
     */
    public static void unRegistLocalCallbackErrorListener() {
        if (localCallbackErrorListener != null) {
            localCallbackErrorListener = null;
        }
    }
}
