/*
 * Fetches gateway and attached-device data either from a remote API through RxJava or straight
 * from a local gateway over a TCP socket, chosen by a cached "Local" flag. A local request stores
 * a command code in number and posts message 2, or message 3 with an address, to mHandler. The
 * handler connects mTcpClient, whose onConnect posts message 0 to send the command matching
 * number. Reply chunks build up in content until one holds "}", and then message 1 routes content
 * to the matching parse method, which reports to the view. Bind search first traces three hops
 * with ping to pick the gateway address, and falls back to SocketUtils.getGtwIp after about two
 * seconds. The static getParameter and getGtwOnline read the JSON envelope of remote replies and
 * report errors through a static listener.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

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
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.listener.SetLocalCallbackErrorListener;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentBean;
import com.jalvinix.shanxi.components.equipments.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwIsBindStatusBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.UserAllGatewayBean;
import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.EncryptUtils.MD5Util;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.OnTracerouteLocalIpListener;
import com.jalvinix.shanxi.utils.SocketUtils;
import com.jalvinix.shanxi.utils.TracerouteUtil;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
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

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Presenter for the equipment screen; mView, sp and addSubscrebe are inherited and are used here
 * without being declared.
 */
public class EquipmentPresenterImpl extends RxPresenter<IEquipmentContract.View> implements IEquipmentContract.Presenter<IEquipmentContract.View> {
    /**
     * Set once all three traceroute hops are known; after that, listener callbacks do nothing
     * until runTraceroute clears it again.
     */
    private boolean isGetIpSuccess;
    /**
     * Addresses of hops 1, 2 and 3. An empty string means the hop is still unknown, and each slot
     * is filled at most once per run.
     */
    private String routeFirstIp, routeSecondIp, routeThirdIp;
    /**
     * Time the traceroute run began, used to stop retrying after about two seconds.
     */
    private long start;
    /**
     * Current single-thread pool running the ping commands; each retry replaces it with a new
     * pool.
     */
    private ExecutorService threadPool;
    /**
     * Selects the local command: 1 bind search, 2 device info, 3 attached names, 4 bandwidth, 5
     * gateway name, 6 auth. mHandler reads it both to send the request and to route the reply, so
     * a later request that changes it before a reply arrives sends that reply to the later
     * command's parser.
     */
    private int number;
    /**
     * devMac is read by getLocalDeviceInfo; key and mac are stored by getLocalAuth, and Token is
     * computed by localAuth and later handed to the view together with key.
     */
    private String devMac, key, Token, mac;
    /**
     * Socket reply buffer. onReceive appends every chunk, and only a successful parseAuth empties
     * it, so parseSearch and parseAuth take the text after the last "{" to read the newest reply.
     */
    private String content = "";
    /**
     * Challenge from the last bind search or from getLocalAuth; localAuth hashes it into Token,
     * and getGtwIsBindStatus passes it to the view.
     */
    private String challengeCode1 = "";
    /**
     * Gateway MAC from the last successful bind search; it stays empty until then, and
     * isGtwListHaveMac compares rows against it.
     */
    private String MAC = "";
    /**
     * Static, so every instance shares it; getParameter reports remote errors through it and skips
     * the report when it is null.
     */
    public static SetLocalCallbackErrorListener localCallbackErrorListener;
    EquipmentsNetApi gatewayNetApi;
    /**
     * Address chosen by the traceroute listener or by the fallback, passed to runGetBindSearch.
     */
    private String routeIp;
    /**
     * Created with no Looper argument, so it handles messages on the thread that built the
     * presenter. what 0 sends the command for number, 1 parses content with the matching parser, 2
     * connects to the stored gateway address and 3 connects to the address in msg.obj.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by onConnect: the socket is open, so the request for the current command
                // is written now.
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

                // Posted by onReceive once a chunk containing a closing brace arrives; content
                // then holds the whole buffered reply.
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

                // An already connected socket is closed and reopened, so every request gets a
                // fresh onConnect, and onConnect is what triggers the send.
                case 2:
                    if (!mTcpClient.isConnected()) {
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    } else {
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }
                    break;
                // Used by runGetBindSearch, with the traceroute result in msg.obj instead of the
                // stored gateway address.
                case 3:
                    if (!mTcpClient.isConnected()) {
                        mTcpClient.connect((String) msg.obj, ConstantSp.localPort);
                    } else {
                        mTcpClient.disConnected();
                        mTcpClient.connect((String) msg.obj, ConstantSp.localPort);
                    }
                    break;
                default:
                    break;
            }
        }
    };
    /**
     * The socket callbacks only post to mHandler or notify the view; sending and parsing happen on
     * the handler's thread.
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
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);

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
                if (number == 1) {
                    mView.showBindFail();
                } else {
                    mView.onConnectFalied();
                }
            }
        }

        @Override
        public void onSendSuccess(String s) {
            Log.d("OpenWrt", s);
        }
    };


    @Inject
    public EquipmentPresenterImpl(EquipmentsNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    @Override
    public void getGatewayList(String username, String offset, String limit, final String opt) {
        if (mView != null) {
            Subscription rxSubscription = gatewayNetApi.getNetgwUserList(username, offset, limit)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<UserAllGatewayBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showGatewayList(null, opt);
                        }

                        @Override
                        public void onNext(UserAllGatewayBean userAllGatewayBean) {
                            if (userAllGatewayBean != null && userAllGatewayBean.getCode().equals("0001")) {
                                mView.showGatewayList(userAllGatewayBean, opt);
                            } else {
                                mView.showGatewayList(null, opt);
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    @Override
    public void getbindSearch() {
        runTraceroute();
    }

    /**
     * Clears the hops and the done flag so a new search is not blocked by the previous result,
     * records the start time, then starts the pings and installs the listener that reads their
     * output.
     */
    private void runTraceroute() {
        routeFirstIp = "";
        routeSecondIp = "";
        routeThirdIp = "";
        isGetIpSuccess = false;
        start = System.currentTimeMillis();
        //初始化Traceroute获取网关Ip的线程池
        createThreadPools();
        setResultLisener();

    }

    /**
     * Installs the callback that turns ping output into hop addresses, merges them across rounds
     * and either starts the bind search, retries or falls back.
     */
    private void setResultLisener() {
        TracerouteUtil.setOnTracerouteLocalIpListener(new OnTracerouteLocalIpListener() {
            @Override
            public void tracerouteLocalListener(String ips) {
                Log.e("CommandUtil", "=====================isGetIpSuccessstart=============================================================" + isGetIpSuccess);
                List<String> routeIpList = new ArrayList<>();
                List<String> ipsList = new ArrayList<>();
                // The lock is the listener object, so callbacks on it run one at a time, and the
                // isGetIpSuccess check turns any callback after success into a no-op.
                synchronized (this) {
                    Log.e("CommandUtil", "=====================Thread===================="
                            + Thread.currentThread());
                    if (!isGetIpSuccess) {
                        String result = ips;
                        // The output must split into exactly three pieces, one per hop; any other
                        // count skips retrying and goes straight to the fallback address.
                        List<String> resultList = Arrays.asList(StringUtils.split(result, "PING"));
                        if (resultList.size() == 3) {
                            ipsList = TracerouteUtil.dealTracerouteData(resultList);
                            Log.e("CommandUtil", "=====================ipsList===================="
                                    + ipsList);
                            //分别取得三跳的IP
                            if (!ipsList.get(0).equals("0") && !ipsList.get(1).equals("0") && !ipsList.get(2).equals("0")) {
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
                            //单跳取得IP时也补上尚为空的地址
                            if (!ipsList.get(0).equals("0") && TextUtils.isEmpty(routeFirstIp)) {
                                routeFirstIp = ipsList.get(0);
                            }
                            if (!ipsList.get(1).equals("0") && TextUtils.isEmpty(routeSecondIp)) {
                                routeSecondIp = ipsList.get(1);
                            }
                            if (!ipsList.get(2).equals("0") && TextUtils.isEmpty(routeThirdIp)) {
                                routeThirdIp = ipsList.get(2);
                            }
                            //三跳IP均取得后确定网关Ip
                            if (!TextUtils.isEmpty(routeFirstIp) && !TextUtils.isEmpty(routeSecondIp) && !TextUtils.isEmpty(routeThirdIp)) {
                                routeIpList.add(routeFirstIp);
                                routeIpList.add(routeSecondIp);
                                routeIpList.add(routeThirdIp);

                                Log.e("CommandUtil", "=====================isGetIpSuccessend===================="
                                        + routeIpList.toString());
                                isGetIpSuccess = true;
                                Long endaaaa = System.currentTimeMillis();
                                if (routeIpList.size() == 3) {
                                    // getTracerouteIp derives the gateway address from the three
                                    // hops, and the bind search is started against it.
                                    routeIp = TracerouteUtil.getTracerouteIp(routeIpList);
                                    Log.e("CommandUtil", routeIp + "       " + (endaaaa - start));
                                    runGetBindSearch(routeIp);
                                    //绑定搜索后结束线程池
                                    threadPool.shutdownNow();

                                }
                            } else {
                                Long endabc = System.currentTimeMillis();
                                Log.e("CommandUtil", "=====================异常===1===" +
                                        routeFirstIp + "===2===" + routeSecondIp + "===3===" + routeThirdIp + "=======time====" + (endabc - start));

                                // Incomplete result. If fewer than 2001 ms have passed since
                                // start, another round of pings runs in a new pool: a callback at
                                // 1500 ms retries, while one at 2300 ms gives up and uses
                                // SocketUtils.getGtwIp.
                                if (endabc - start < 2001) {
                                    createThreadPools();
                                } else {
                                    routeIp = SocketUtils.getGtwIp(sp);
                                    runGetBindSearch(routeIp);
                                    Log.e("CommandUtil", "=====================无法解析该网址====================");
                                }

                            }
                        } else {
                            // Output that does not split into three pieces gets no retry and uses
                            // the fallback address at once.
                            routeIp = SocketUtils.getGtwIp(sp);
                            runGetBindSearch(routeIp);
                            Log.e("CommandUtil", "=====================无法解析该网址====================");

                        }
                    }
                }

            }
        });
    }

    /**
     * Sets number to 1 so that onConnect sends BIND_SEARCH and the reply goes to parseSearch.
     * Posting through mHandler moves the connect off the calling thread onto the handler's thread.
     */
    public void runGetBindSearch(String routeIp) {
        number = 1;
        Message message = mHandler.obtainMessage(3, routeIp);
        mHandler.sendMessage(message);
    }

    /**
     * Each call builds a new single-thread pool with one task, and shutdown lets that task finish
     * but refuses more work. The three pings use TTL 1, 2 and 3 with one packet and a one-second
     * wait, so each reports one hop; TracerouteUtil.execute gets a 2000 ms limit.
     */
    private void createThreadPools() {
        threadPool = Executors.newFixedThreadPool(1);
        for (int i = 0; i < 1; i++) {
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    //两秒内未获取到ip放弃
                    String[] strings = new String[3];
                    strings[0] = "ping -n -c 1 -w 1 -s 1 -t 1 www.sina.com";
                    strings[1] = "ping -n -c 1 -w 1 -s 1 -t 2 www.sina.com";
                    strings[2] = "ping -n -c 1 -w 1 -s 1 -t 3 www.sina.com";
                    TracerouteUtil.execute(strings, 2000L);
                }
            });
        }
        threadPool.shutdown();

    }


    @Override
    public void isGtwListHaveMac(UserAllGatewayBean userAllGatewayBeen) {
        if (mView != null && userAllGatewayBeen != null && userAllGatewayBeen.getData().getRows() != null && userAllGatewayBeen.getData().getRows().size() > 0) {
            for (UserAllGatewayBean.DataBean.RowsBean rowsBean : userAllGatewayBeen.getData().getRows()) {
                if (MAC.equals(rowsBean.getMac())) {
                    mView.isYesGtwListHaveMac();
                    return;
                }
            }
            mView.isNoGtwListHaveMac();
        }
    }

    @Override
    public void getDeviceInfo(String mac) {
        devMac = mac;
        if (mView != null) {
            if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
                number = 2;
                mHandler.sendEmptyMessage(2);

            } else {
                Subscription rxSubscription = gatewayNetApi.getDeviceInfo(mac)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof ConnectException) {//连接失败
                                    mView.showConnectError();
                                } else if (e instanceof SocketTimeoutException) {//请求超时
                                    mView.showNetTimeout();
                                } else {//其他
                                    mView.showError();
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // The body is read into a string once and reused, since an
                                    // OkHttp response body can be consumed only once.
                                    String response = responseBody.string();
                                    boolean isGtwOnline = EquipmentPresenterImpl.getGtwOnline(response);
                                    // An offline gateway is reported before the payload is
                                    // examined. getGtwOnline returns true for any response it
                                    // cannot parse, so such responses go on to getParameter.
                                    if (!isGtwOnline) {
                                        mView.showGtwOnline(isGtwOnline);
                                    } else {
                                        if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                            // getParameter returns null for any status other than
                                            // "0", after reporting through the static listener,
                                            // and the view then gets the text "error".
                                            if (EquipmentPresenterImpl.getParameter(response) != null) {
                                                mView.showDeviceInfo(EquipmentPresenterImpl.getParameter(response));
                                            } else {
                                                mView.showDeviceInfo("error");
                                            }
                                        } else {
                                            mView.showError();
                                        }
                                    }
                                } catch (Exception e) {
                                    // Failures while reading or handling the body are only logged;
                                    // the view is not told.
                                    e.printStackTrace();
                                }
                            }
                        });

                addSubscrebe(rxSubscription);

            }
        }
    }

    @Override
    public void getDevAttachName() {
        if (mView != null) {
            if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
                number = 3;
                mHandler.sendEmptyMessage(2);

            } else {
                Subscription rxSubscription = gatewayNetApi.getDevAttachName()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof ConnectException) {//连接失败
                                    mView.showConnectError();
                                } else if (e instanceof SocketTimeoutException) {//请求超时
                                    mView.showNetTimeout();
                                } else {//其他
                                    mView.showError();
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String parameter = EquipmentPresenterImpl.getParameter(response);
                                        if (parameter != null) {
                                            JSONObject jsonObject = new JSONObject(parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                Gson gson = new Gson();
                                                GetAttchNameBean getAttchNameBean = gson.fromJson(parameter, GetAttchNameBean.class);
                                                mView.showDevAttachName(getAttchNameBean);
                                            } else {
                                                mView.showError();
                                            }
                                        } else {
                                            // A null parameter has already been reported through
                                            // the static listener, so the view only closes its
                                            // dialog.
                                            mView.showDismissDialog();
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

    @Override
    public void getAttachDeviceBandwidth() {
        if (mView != null) {
            if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
                number = 4;
                mHandler.sendEmptyMessage(2);

            } else {
                Subscription rxSubscription = gatewayNetApi.getAttachDeviceBandwidth()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                if (e instanceof ConnectException) {//连接失败
                                    mView.showConnectError();
                                } else if (e instanceof SocketTimeoutException) {//请求超时
                                    mView.showNetTimeout();
                                } else {//其他
                                    mView.showError();
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String parameter = EquipmentPresenterImpl.getParameter(response);
                                        if (parameter != null) {
                                            JSONObject jsonObject = new JSONObject(parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                Gson gson = new Gson();
                                                EquipmentBean.GetStaTrafficBean getStaTrafficBean = gson.fromJson(parameter, EquipmentBean.GetStaTrafficBean.class);
                                                mView.showAttachDeviceBandwidth(getStaTrafficBean);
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
                                }

                            }
                        });

                addSubscrebe(rxSubscription);

            }
        }
    }

    @Override
    public void getLocalGtwName() {
        number = 5;
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void getGtwIsBindStatus(final String mac) {
        if (mView != null) {
            Subscription rxSubscription = gatewayNetApi.getGtwIsBindStatus(mac)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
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
                                    GtwIsBindStatusBean bindStatusBean = gson.fromJson(response, GtwIsBindStatusBean.class);
                                    if (bindStatusBean != null) {
                                        mView.showGtwIsBindStatus(bindStatusBean, mac, challengeCode1);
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

    @Override
    public void getLocalAuth(String key, String challengeCode1, String mac) {
        this.key = key;
        this.challengeCode1 = challengeCode1;
        this.mac = mac;
        number = 6;
        mHandler.sendEmptyMessage(2);

    }

    /**
     * Token is SHA-256 of the SHA-256 of MD5(key), followed by challengeCode1: with key k and
     * challenge c it is SHA256(SHA256(MD5(k)) + c). It is kept in Token so parseAuth can hand it
     * to the view.
     */
    private void localAuth() {
        Token = SHAUtil.SHA256(SHAUtil.SHA256(MD5Util.MD5(key)) + challengeCode1);
        Map<String, Object> map5 = new HashMap<String, Object>();
        map5.put("CmdType", "CHECK_PASSWD_PARAM");
        map5.put("SequenceId", "0x00000001");
        map5.put("Token", Token);
        SocketUtils.setSocketMsg(mTcpClient, map5);

    }

    /**
     * Takes the newest reply, the text after the last "{", decodes its Base64 return_Parameter
     * into JSON and checks Status.
     */
    private void parseAuth(String json) {
        if (mView != null) {

            int index = json.lastIndexOf("{");
            try {
                // If content has no "{", index is -1, and substring(-1) throws
                // StringIndexOutOfBoundsException, which becomes showError.
                String s = json.substring(index);
                Log.d("------>", s);
                JSONObject object = new JSONObject(s);
                JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
                // getString throws JSONException when Status is missing, and the outer catch turns
                // that into the failed result ("0", "").
                if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                    // Only a successful auth clears the reply buffer.
                    content = "";
                    try {
                        // SN is read but not used. Whether it is present or missing (getString
                        // then throws), the view receives Token and key.
                        if (obj.getString("SN") != null) {
                            obj.getString("SN");
                        }
                        mView.showParseAuth(Token, key);
                    } catch (JSONException e) {
                        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
                            mView.showParseAuth(Token, key);
                        } else {
                            mView.showParseAuth(Token, key);
                        }
                    }

                } else {
                    // Failure is signalled to the view by token "0" and an empty key.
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
     * Sends GET_ONT_NAME with the stored local token from SocketUtils.getLocalToken.
     */
    private void getLocalGwtname() {
        Map<String, Object> map5 = new HashMap<String, Object>();
        map5.put("CmdType", "GET_ONT_NAME");
        map5.put("SequenceId", "0x00000001");
        map5.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map5);
    }

    /**
     * A parameter that is not JSON but equals "0", "1" or "2" goes to showTokenExpired as that
     * code; any other non-JSON value gives no callback. optString returns an empty string when
     * Name is absent, so the view may get an empty name.
     */
    private void parseGetLocalGwtname(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        String Name = jsonObject.optString("Name");
                        if (Name != null) {
                            mView.showLocalGatewayName(Name);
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
     * The only local command here that is sent without a Token.
     */
    public void bindSearch() {
        Map<String, Object> map2 = new HashMap<String, Object>();
        map2.put("CmdType", "BIND_SEARCH");
        map2.put("SequenceId", "0x00000001");
        SocketUtils.setSocketMsg(mTcpClient, map2);
    }


    /**
     * Decodes the reply the same way as parseAuth. On success it stores MAC and challengeCode1 in
     * fields for isGtwListHaveMac and getGtwIsBindStatus, while a missing key, bad JSON or a
     * buffer without "{" reports bind failure.
     */
    private void parseSearch(String json) {
        if (mView != null) {
            int index = json.lastIndexOf("{");
            try {
                String s = json.substring(index);
                Log.d("------>", s);
                JSONObject object = new JSONObject(s);
                JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
                Log.d("------>", obj.toString());
                if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                    MAC = obj.getString("MAC");
                    challengeCode1 = obj.getString("ChallengeCode1");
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
     * devMac "0" sends an empty MAC list, and any other value sends a one-element list with that
     * MAC. getDeviceInfo must have set devMac before this runs.
     */
    private void getLocalDeviceInfo() {
        Map<String, Object> map8 = new HashMap<String, Object>();
        map8.put("CmdType", "GET_LAN_NET_INFO_EX");
        List<String> list = new ArrayList<>();
        if (!devMac.equals("0")) {
            list.add(devMac);
        }
        map8.put("MAC", list);
        map8.put("SequenceId", "0x00000001");
        map8.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map8);
    }

    /**
     * On Status "0" the raw parameter string, not a bean, goes to showDeviceInfo, as on the remote
     * path; token-expired codes are handled as in parseGetLocalGwtname.
     */
    private void parseGetLocalDeviceInfo(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {

                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.showDeviceInfo(Parameter);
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
     * Always sends an empty MAC list with the stored local token.
     */
    private void getLocalDevAttachName() {
        Map<String, Object> map8 = new HashMap<String, Object>();
        map8.put("CmdType", "GET_ATTCH_NAME");
        List<String> list = new ArrayList<>();
        map8.put("MAC", list);
        map8.put("SequenceId", "0x00000001");
        map8.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map8);

    }

    /**
     * Maps the parameter to GetAttchNameBean only when its Status is "0"; other statuses show an
     * error, and non-JSON values follow the token-expired rule.
     */
    private void parseGetLocalDevAttachName(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        Gson gson = new Gson();
                        GetAttchNameBean getAttchNameBean = gson.fromJson(Parameter, GetAttchNameBean.class);

                        mView.showDevAttachName(getAttchNameBean);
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
     * Sends GET_STA_TRAFFIC with an empty MAC list and the stored local token.
     */
    private void getLocalAttachDeviceBandwidth() {
        Map<String, Object> map55 = new HashMap<String, Object>();
        map55.put("CmdType", "GET_STA_TRAFFIC");
        List<String> list = new ArrayList<>();
        map55.put("MAC", list);
        map55.put("SequenceId", "0x00000001");
        map55.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map55);

    }


    /**
     * Parses like parseGetLocalDevAttachName, but into GetStaTrafficBean for the bandwidth view.
     */
    private void parseGetLocalAttachDeviceBandwidth(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        Gson gson = new Gson();
                        EquipmentBean.GetStaTrafficBean getStaTrafficBean = gson.fromJson(Parameter, EquipmentBean.GetStaTrafficBean.class);
                        mView.showAttachDeviceBandwidth(getStaTrafficBean);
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
     * Returns false only when Status is not "0" and Message contains the gateway-offline text. A
     * "0" status, an empty or different message, or unparsable JSON all return true.
     */
    public static boolean getGtwOnline(String results) {
        boolean isGtwOnline = true;
        try {
            JSONObject jsonObject = new JSONObject(results);
            if (!jsonObject.optString("Status").equals("0")) {
                String message = jsonObject.optString("Message");
                if (!CommonUtils.isEmpty(message)) {
                    if (message.contains("网关不在线")) {
                        isGtwOnline = false;
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return isGtwOnline;
    }

    /**
     * The class keeps holding the listener until unRegistLocalCallbackErrorListener clears it.
     */
    public static void setLocalCallbackErrorListener(SetLocalCallbackErrorListener errorListener) {
        localCallbackErrorListener = errorListener;
    }

    public static void unRegistLocalCallbackErrorListener() {
        if (localCallbackErrorListener != null) {
            localCallbackErrorListener = null;
        }
    }

    /**
     * Reads the JSON envelope of a remote reply. On Status "0" it returns Parameter with every
     * backslash removed, so {\"Status\":\"0\"} becomes {"Status":"0"}, ready for new JSONObject.
     * Any other status, "-4" included (it takes the same steps), returns null after passing
     * Message, or network_error when Message is empty, to the listener.
     */
    public static String getParameter(String results) {
        Context context = MyApplication.getContext();
        String parameter = null;
        try {
            JSONObject jsonObject = new JSONObject(results);
            String Status = jsonObject.optString("Status");
            if (Status.equals("0")) {
                parameter = jsonObject.optString("Parameter").replace("\\", "");
            } else if (Status.equals("-4")) {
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
            }
        } catch (JSONException e) {
            // Unparsable replies report network_error through the listener and return null.
            e.printStackTrace();
            if (localCallbackErrorListener != null) {
                localCallbackErrorListener.localCallbackErrorListener(context.getResources().getString(R.string.network_error));
            }
        }
        return parameter;
    }

}
