/*
 * Finds the local gateway address and runs the bind-search and password check with it over a TCP
 * socket, then binds the gateway to a user and asks its bind status over REST. It sends three
 * pings limited to 1, 2 and 3 hops to pick an address, and runGetBindSearch then posts message 3
 * to mHandler to connect. The socket's onConnect posts 0 to send a command, and onReceive posts 1
 * once a '}' arrives; the shared field number picks whether bind search or auth runs. getLocalAuth
 * reuses routeIp and challengeCode1 from an earlier bind search, so it must follow one.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwIsBindStatusBean;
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

public class AddGatewayImpl extends RxPresenter<IAddGatewayContract.View> implements IAddGatewayContract.Presenter<IAddGatewayContract.View> {
    /**
     * Gathers socket reply chunks across onReceive calls. It is cleared only after a successful
     * auth, so both parsers cut at the last '{' to read the newest reply.
     */
    private String content = "";
    /**
     * Set by a successful bind search and used as the salt in the Token that localAuth builds.
     */
    private String challengeCode1 = "";
    private String MAC = "";
    private String Token;
    private String password;
    /**
     * Taken from a successful auth reply and sent by bindGtw together with MAC.
     */
    private String SN;
    /**
     * Single-thread pool that runs the pings; each retry replaces it with a new pool.
     */
    private ExecutorService threadPool;
    /**
     * Address the socket connects to: the traceroute result or the stored gateway address.
     * getLocalAuth connects to it again.
     */
    private String routeIp;
    /**
     * Hop addresses are kept across retries within one search; each is filled from the first
     * result that is not "0".
     */
    private String routeFirstIp;
    private String routeSecondIp;
    private String routeThirdIp;
    /**
     * Read by mHandler and by the socket callbacks to choose which command to send, which parser
     * to run and which failure to report.
     */
    private int number;// 1：绑定搜索，2：本地认证
    /**
     * Once set, later listener calls in the same search do nothing, so the socket is opened only
     * once.
     */
    private boolean isGetIpSuccess;
    /**
     * Start time in ms, used to decide whether a failed round may retry.
     */
    private long start;

    @Override
    public void getbindSearch() {
        runTraceroute();
    }


    /**
     * Clears the hops and the success flag first, so a new search does not reuse addresses found
     * by an earlier one.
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

    /**
     * Each ping round calls this listener with its combined output; the result goes to
     * runGetBindSearch, not back to the caller.
     */
    private void setResultLisener() {
        TracerouteUtil.setOnTracerouteLocalIpListener(new OnTracerouteLocalIpListener() {
            @Override
            public void tracerouteLocalListener(String ips) {
                Log.e("CommandUtil", "=====================isGetIpSuccessstart=============================================================" + isGetIpSuccess);
                List<String> routeIpList = new ArrayList<String>();
                List<String> ipsList = new ArrayList<>();
                synchronized (this) {
                    Log.e("CommandUtil", "=====================Thread====================" + Thread.currentThread());
                    if (!isGetIpSuccess) {
                        String result = ips;
                        // commons-lang StringUtils.split treats the characters of "PING" as a set
                        // of separators and drops empty pieces; only a split into exactly three
                        // pieces is parsed, and any other count uses the stored gateway address.
                        List<String> resultList = Arrays.asList(StringUtils.split(result, "PING"));
                        if (resultList.size() == 3) {
                            ipsList = TracerouteUtil.dealTracerouteData(resultList);
                            Log.e("CommandUtil", "=====================ipsList====================" + ipsList);
                            // An entry of "0" marks a hop that returned no address.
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
                            // Each hop is filled on its own, so partial rounds can combine: a
                            // round that gives hops 1 and 3 plus a later one that gives hop 2
                            // completes the set.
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
                            // Once all three hops are known, getTracerouteIp picks the address,
                            // the socket connection starts, and shutdownNow interrupts any ping
                            // still running.
                            if (!TextUtils.isEmpty(routeFirstIp) && !TextUtils.isEmpty(routeSecondIp) && !TextUtils.isEmpty(routeThirdIp)) {
                                routeIpList.add(routeFirstIp);
                                routeIpList.add(routeSecondIp);
                                routeIpList.add(routeThirdIp);
                                Log.e("CommandUtil", "=====================isGetIpSuccessend====================" + routeIpList.toString());
                                isGetIpSuccess = true;
                                Long endaaaa = System.currentTimeMillis();
                                if (routeIpList.size() == 3) {
                                    routeIp = TracerouteUtil.getTracerouteIp(routeIpList);
                                    Log.e("CommandUtil", routeIp + "       " + (endaaaa - start));
                                    runGetBindSearch(routeIp);
                                    threadPool.shutdownNow();//关闭线程池
                                }
                            } else {
                                Long endabc = System.currentTimeMillis();
                                Log.e("CommandUtil", "=====================异常===1===" + routeFirstIp + "===2===" + routeSecondIp + "===3===" + routeThirdIp + "=======time====" + (endabc - start));
                                // A round with a missing hop is retried while under 2001 ms have
                                // passed since start. A failure at 1500 ms starts new pings, while
                                // one at 2300 ms connects to the stored gateway address.
                                if (endabc - start < 2001) {
                                    createThreadPools();
                                } else {
                                    routeIp = SocketUtils.getGtwIp(sp);
                                    runGetBindSearch(routeIp);
                                    Log.e("CommandUtil", "=====================无法解析该网址====================");
                                }
                            }
                        } else {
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
     * Sets bind-search mode and posts the address to mHandler, so the connect runs on the
     * handler's thread rather than the ping thread.
     */
    public void runGetBindSearch(String routeIp) {
        number = 1;
        Message message = mHandler.obtainMessage(3, routeIp);
        mHandler.sendMessage(message);
    }

    /**
     * Pings a fixed public host three times with TTL 1, 2 and 3, one packet each and a one-second
     * deadline, so each reply comes from a successive hop. shutdown() lets the queued task finish
     * but accepts no new ones.
     */
    private void createThreadPools() {
        threadPool = Executors.newFixedThreadPool(1);
        for (int i = 0; i < 1; i++) {
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    String[] strings = new String[]{"ping -n -c 1 -w 1 -s 1 -t 1 www.sina.com", "ping -n -c 1 -w 1 -s 1 -t 2 www.sina.com", "ping -n -c 1 -w 1 -s 1 -t 3 www.sina.com"};
                    TracerouteUtil.execute(strings, 2000L);
                }
            });
        }
        threadPool.shutdown();
    }

    /**
     * Stores the password for localAuth and reconnects to the routeIp left by the last bind
     * search; the auth command is sent once the connection is made.
     */
    @Override
    public void getLocalAuth(String password) {
        this.password = password;
        number = 2;
        Message message = mHandler.obtainMessage(3, routeIp);
        mHandler.sendMessage(message);
    }

    /**
     * Sends the username with the MAC from the bind search and the SN from the auth reply. The
     * request runs on the io scheduler and its result is delivered on the main thread.
     */
    @Override
    public void bindGtw(String username) {
        if (mView != null) {
            Subscription rxSubscription = gatewayNetApi.bindGtw(username, MAC, SN)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof ConnectException) {
                                mView.showConnectError();//连接异常
                            } else if (e instanceof SocketTimeoutException) {
                                mView.showNetTimeout();//连接超时
                            } else {
                                mView.showError();//请求失败
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String response = responseBody.string();
                                JSONObject object = null;
                                try {
                                    object = new JSONObject(response);
                                    // Code "0001" means success. For any other code, the server's
                                    // message text goes to the view. A missing "code" or "message"
                                    // key throws JSONException, which is only printed, so the view
                                    // gets no callback.
                                    if (object.getString("code").equals("0001")) {
                                        mView.showBindGtw("0001", MAC);//绑定成功
                                    } else if (object.getString("message") != null) {
                                        mView.showDismissDialog();
                                        mView.showBindGtw(object.getString("message"), MAC);
                                    } else {
                                        mView.showError();//绑定失败
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    @Override
    public void getGtwIsBindStatus(String mac) {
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
                            mView.showGtwIsBindStatus(null);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String result = null;
                                result = responseBody.string();
                                if (result != null && !CommonUtils.isEmpty(result)) {
                                    Gson gson = new Gson();
                                    GtwIsBindStatusBean gtwIsBindStatusBean = gson.fromJson(result, GtwIsBindStatusBean.class);
                                    if (gtwIsBindStatusBean != null) {
                                        mView.showGtwIsBindStatus(gtwIsBindStatusBean);
                                    }
                                } else {
                                    mView.showGtwIsBindStatus(null);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mView.showGtwIsBindStatus(null);
                            }

                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    /**
     * Supplied through the injected constructor and used by both REST calls.
     */
    EquipmentsNetApi gatewayNetApi;

    @Inject
    public AddGatewayImpl(EquipmentsNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }


    /**
     * Sent from mHandler message 0 once the socket is connected; the reply is read in onReceive.
     */
    public void bindSearch() {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "BIND_SEARCH");
        parameter.put("SequenceId", "0x00000001");
        SocketUtils.setSocketMsg(mTcpClient, parameter);
    }

    /**
     * Without a '{' in the buffer, lastIndexOf gives -1 and substring throws
     * StringIndexOutOfBoundsException, which is reported as a bind failure.
     */
    private void parseSearch(String json) {
        if (mView != null) {
            int index = json.lastIndexOf("{");
            String s;
            JSONObject object;
            try {
                s = json.substring(index);
                Log.d("------>", s);
                object = new JSONObject(s);
                // return_Parameter holds a Base64 string (flag 2 is Base64.NO_WRAP) that decodes
                // to the inner JSON with the status fields.
                JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), 2)));
                Log.d("------>", obj.toString());
                // Status "0" stores MAC and ChallengeCode1 for later steps. Status "1" with a
                // FailReason containing "Locked" reports a lock. Anything else, including a
                // missing Status key (which throws), reports a bind failure.
                if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                    MAC = obj.getString("MAC");
                    challengeCode1 = obj.getString("ChallengeCode1");
                    mView.showBindSuccess(MAC, challengeCode1);
                } else if (obj.getString("Status") != null && obj.getString("Status").equals("1") && obj.optString("FailReason") != null && obj.optString("FailReason").contains("Locked")) {
                    mView.showBindLocked();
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
     * The token is SHA-256 over SHA-256(MD5(password)) followed by challengeCode1, so it changes
     * with each bind search's challenge. It is kept for showParseAuth.
     */
    private void localAuth() {
        Token = SHAUtil.SHA256(SHAUtil.SHA256(MD5Util.MD5(password)) + challengeCode1);
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "CHECK_PASSWD_PARAM");
        parameter.put("SequenceId", "0x00000001");
        parameter.put("Token", Token);
        SocketUtils.setSocketMsg(mTcpClient, parameter);
    }

    /**
     * On any non-zero status or bad JSON the view gets "0" as the token and empty strings. A
     * buffer without '{' goes to showError instead.
     */
    private void parseAuth(String json) {
        if (mView != null) {
            JSONObject object = null;
            int index = json.lastIndexOf("{");
            String s;
            try {
                s = json.substring(index);
                Log.d("------>", s);
                object = new JSONObject(s);
                JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), 2)));
                // Success clears the reply buffer. If the SN key is missing, the inner catch still
                // reports the same values, with SN left as before.
                if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                    content = "";
                    try {
                        if (obj.getString("SN") != null) {
                            SN = obj.getString("SN");
                        }
                        mView.showParseAuth(Token, password, MAC, routeIp, challengeCode1);
                    } catch (JSONException e) {
                        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals(true)) {
                            mView.showParseAuth(Token, password, MAC, routeIp, challengeCode1);
                        } else {
                            mView.showParseAuth(Token, password, MAC, routeIp, challengeCode1);
                        }
                    }
                } else {
                    mView.showParseAuth("0", "", "", "", challengeCode1);
                }
            } catch (StringIndexOutOfBoundsException e) {
                mView.showError();
            } catch (JSONException e) {
                e.printStackTrace();
                mView.showParseAuth("0", "", "", "", challengeCode1);
            }
        }
    }


    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that builds this presenter. Messages 2 and 3 drop any open connection first, so each command
     * gets a fresh connection.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (number == 1) {
                        bindSearch();
                    } else if (number == 2) {
                        localAuth();
                    }
                    break;
                case 1:
                    if (number == 1) {
                        parseSearch(content);
                    } else if (number == 2) {
                        parseAuth(content);
                    }
                    break;
                // Reconnects to the stored gateway address instead of an address passed in
                // msg.obj.
                case 2:
                    if (!mTcpClient.isConnected()) {
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    } else {
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }
                    break;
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
     * Socket callbacks report the connection state and the replies, and start the next step
     * through mHandler.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            mHandler.sendEmptyMessage(0);
        }

        // In bind-search mode a timeout is also reported as a bind failure, so the search screen
        // can finish.
        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if (mView != null) {
                if (number == 1) {
                    mView.showSocketTimeOut();//连接超时
                    mView.showBindFail();
                }else {
                    mView.showSocketTimeOut();//连接超时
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
            // Chunks pile up until one holds a '}'. Parsing is then posted and the socket closed,
            // so the next command must connect again.
            content += results;
            if (results.contains("}")) {
                mHandler.sendEmptyMessage(1);
                if (mTcpClient.isConnected()) {
                    mTcpClient.disConnected();
                }
            }
        }

        // Bind-search mode shows it as a bind failure, while auth mode passes it to the view's own
        // connect-failure callback.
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

}
