/*
 * Finds the local gateway, asks it over a TCP socket for its MAC and a challenge, authenticates
 * with a token derived from the password, and then binds or checks the gateway through the HTTP
 * API. getbindSearch pings a fixed host with TTL 1, 2 and 3 on a worker pool. The traceroute
 * listener turns the three hop addresses into routeIp, or falls back to SocketUtils.getGtwIp when
 * the hops cannot be found. Socket work runs through mHandler: message 3 connects, onConnect posts
 * 0 to send a request, and onReceive posts 1 to parse the reply, with the field number choosing
 * search (1) or authentication (2). The search must run before getLocalAuth, and both must run
 * before bindGtw, because each step reads routeIp, challengeCode1, MAC and SN stored by the step
 * before.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwIsBindStatusBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.EncryptUtils.MD5Util;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;
import com.jalvinix.shanxi.components_v2_3.utils.TracerouteUtil;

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
     * Socket text appended chunk by chunk in onReceive. It is cleared only after a successful
     * authentication, so the parsers read it from its last "{".
     */
    private String content = "";
    /**
     * Set in localAuth, sent to the gateway, and passed to the view after a successful check.
     */
    private String Token;
    /**
     * Challenge taken from the search reply; localAuth uses it to salt the token.
     */
    private String challengeCode1 = "";
    /**
     * Set from a successful authentication reply and sent together with MAC in bindGtw.
     */
    private String SN;
    private String MAC = "";
    /**
     * Gateway address chosen by the traceroute listener or by the fallback; getLocalAuth connects
     * to it again.
     */
    private String routeIp;
    private String password;
    /**
     * The socket exchange in progress: 1 for search, 2 for authentication. The handler and the
     * connect callbacks read it to choose what to send, what to parse and what to report.
     */
    private int number;
    /**
     * Pool running the current ping batch. It is replaced on each retry and stopped with
     * shutdownNow once the hops are known.
     */
    private ExecutorService threadPool;
    /**
     * Hop addresses for TTL 1, 2 and 3. They are kept across retries, so a hop found in one batch
     * is not lost when a later batch misses it.
     */
    private String routeFirstIp;
    private String routeSecondIp;
    private String routeThirdIp;
    /**
     * Set only when all three hops are known; after that the listener ignores further callbacks.
     */
    private boolean isGetIpSuccess;
    /**
     * Start time of the search, used to allow retries for about two seconds.
     */
    private long start;
    SecondtabNetApi gatewayNetApi;

    @Inject
    public AddGatewayImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    @Override
    public void getbindSearch() {
        runTraceroute();
    }

    //提取IP
    private void runTraceroute() {
        // Clear hops from any earlier search so a new run does not reuse them.
        routeFirstIp = "";
        routeSecondIp = "";
        routeThirdIp = "";
        isGetIpSuccess = false;
        start = System.currentTimeMillis();
        createThreadPools();

        setResultLisener();

    }

    /**
     * 监听结果
     *
     */
    private void setResultLisener() {
        // Each callback delivers the output of one ping batch, and the hop fields fill up across
        // callbacks until all three are known.
        TracerouteUtil.setOnTracerouteLocalIpListener(new TracerouteUtil.OnTracerouteLocalIpListener() {
            @Override
            public void tracerouteLocalListener(String ips) {
                Log.e("CommandUtil", "=====================isGetIpSuccessstart=============================================================" + isGetIpSuccess);
                List<String> routeIpList = new ArrayList<>();
                List<String> resultList = new ArrayList<>();
                // Locks on the listener object, so callbacks arriving on different threads do not
                // fill the hops or start a search at the same time.
                synchronized (this) {
                    Log.e("CommandUtil", "=====================Thread====================" + Thread.currentThread());
                    if (!isGetIpSuccess) {
                        String result = ips;
                        // Split the combined ping output on "PING" into one part per command. Any
                        // count other than three means the output cannot be read, and the fallback
                        // address is used at once.
                        resultList = Arrays.asList(StringUtils.split(result, "PING"));
                        if (resultList.size() == 3) {
                            // A "0" entry marks a hop this batch could not resolve. Only non-"0"
                            // values fill empty fields, and a value already set is never
                            // overwritten.
                            List<String> ipsList = TracerouteUtil.dealTracerouteData(resultList);
                            Log.e("CommandUtil", "=====================ipsList====================" + ipsList);
                            if (!ipsList.get(0).equals("0") && !ipsList.get(1).equals("0") && !ipsList.get(2).equals("0")) {
                                if (TextUtils.isEmpty(routeFirstIp)) {
                                    routeFirstIp = ipsList.get(0);
                                }
                                if (TextUtils.isEmpty(routeSecondIp)) {
                                    routeSecondIp = ipsList.get(1);
                                }
                                if (TextUtils.isEmpty(routeThirdIp) ) {
                                    routeThirdIp = ipsList.get(2);
                                }
                            }
                            if (!ipsList.get(0).equals("0") && TextUtils.isEmpty(routeFirstIp)) {
                                routeFirstIp = ipsList.get(0);
                            }
                            if (!ipsList.get(1).equals("0") && TextUtils.isEmpty(routeSecondIp)) {
                                routeSecondIp = ipsList.get(1);
                            }
                            if (!ipsList.get(2).equals("0") && TextUtils.isEmpty(routeThirdIp)) {
                                routeThirdIp = ipsList.get(2);
                            }
                            // Example: batch one yields A, 0, C and batch two yields A, B, 0.
                            // After batch two all three fields are set, so the route counts as
                            // resolved.
                            if (!TextUtils.isEmpty(routeFirstIp) && !TextUtils.isEmpty(routeSecondIp) && !TextUtils.isEmpty(routeThirdIp)) {
                                routeIpList.add(routeFirstIp);
                                routeIpList.add(routeSecondIp);
                                routeIpList.add(routeThirdIp);
                                Log.e("CommandUtil", "=====================isGetIpSuccessend====================" + routeIpList.toString());
                                isGetIpSuccess = true;
                                Long endaaaa = System.currentTimeMillis();
                                if (routeIpList.size() == 3) {

                                    // getTracerouteIp derives the gateway address from the three
                                    // hops. The pings still running are interrupted once the
                                    // socket search is queued.
                                    routeIp = TracerouteUtil.getTracerouteIp(routeIpList);
                                    Log.e("CommandUtil", routeIp + "       " + (endaaaa-start));
                                    runGetBindSearch(routeIp);
                                    threadPool.shutdownNow();
                                }
                            } else {
                                Long endabc = System.currentTimeMillis();
                                Log.e("CommandUtil", "=====================异常===1===" + routeFirstIp + "===2===" + routeSecondIp + "===3===" + routeThirdIp  + "=======time====" + (endabc-start));
                                // Within the first 2000 ms a new ping batch is started; after that
                                // the search goes to the address from SocketUtils.getGtwIp
                                // instead.
                                if((endabc-start) < 2001){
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

    //连接指定的网关地址，连接成功后发送search请求
    public void runGetBindSearch(String routeIp) {
        // Marks the exchange as a search, so onConnect sends BIND_SEARCH and the reply goes to
        // parseSearch. The connect itself happens on mHandler's thread through message 3.
        number = 1;
        Message message = mHandler.obtainMessage(3, routeIp);
        mHandler.sendMessage(message);
    }

    //创建线程池pingIP
    private void createThreadPools() {
        // One thread runs the whole batch. shutdown below lets the submitted task finish but
        // refuses new tasks.
        int threadCount = 1;
        threadPool = Executors.newFixedThreadPool(threadCount);
        for (int i = 0; i < threadCount; i++) {
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // TTL 1, 2 and 3 make each ping expire at the next router along the path, and
                    // the listener reads those router addresses as the hops.
                    String[] commands = new String[]{"ping -n -c 1 -w 1 -s 1 -t 1 www.sina.com",
                            "ping -n -c 1 -w 1 -s 1 -t 2 www.sina.com",
                            "ping -n -c 1 -w 1 -s 1 -t 3 www.sina.com"

                    };
                    TracerouteUtil.execute(commands, 2000);
                }
            } );
        }

        threadPool.shutdown();
    }

    //终端认证
    @Override
    public void getLocalAuth(String password) {
        // Requires an earlier search: localAuth salts the token with challengeCode1, and the
        // connection goes to the routeIp that the search stored.
        this.password = password;
        number = 2;//继续发送获取_CHECK_PASSWD_PARAM
        Message message = mHandler.obtainMessage(3, routeIp);
        mHandler.sendMessage(message);
    }

    //绑定网关
    @Override
    public void bindGtw(String username) {
        if (mView != null) {
            // MAC comes from the search reply and SN from the authentication reply, so both steps
            // must have succeeded first.
            Subscription rxSubscription = gatewayNetApi.bindGtw(username, MAC, SN)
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
                                try {
                                    JSONObject object = new JSONObject(response);
                                    // Code "0001" is passed to the view unchanged; any other code
                                    // passes the server's message instead. A missing code or
                                    // message raises JSONException, which is only logged, so the
                                    // view gets no call.
                                    if (object.getString("code").equals("0001")) {
                                        mView.showBindGtw("0001",MAC);
                                    } else {
                                        if (object.getString("message") != null) {
                                            mView.showBindGtw(object.getString("message"),MAC);
                                        } else {
                                            mView.showError();
                                        }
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
                            // Null tells the view the check failed. The same is sent for an empty
                            // body or an exception while reading the reply.
                            mView.showGtwIsBindStatus(null);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String json = responseBody.string();
                                if (json != null && !CommonUtils.isEmpty(json)) {
                                    GtwIsBindStatusBean gtwIsBindStatusBean = new Gson().fromJson(json,GtwIsBindStatusBean.class);
                                    // If Gson yields null, the view is not called at all.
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

    //发送search请求
    public void bindSearch() {
        // Its reply carries Status, MAC and ChallengeCode1, which parseSearch reads.
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("CmdType", "BIND_SEARCH");
        parameters.put("SequenceId", "0x00000001");
        SocketUtils.setSocketMsg(mTcpClient, parameters);
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that creates
     * the presenter. All connects and reply parsing happen there, in message order.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://连接状态
                    if (number == 1) {
                        bindSearch();
                    } else {
                        if (number == 2) {
                            localAuth();
                        }
                    }
                    break;
                case 1://发送和接收的数据
                    if (number == 1) {
                        parseSearch(content);
                    } else {
                        if (number == 2) {
                            parseAuth(content);
                        }
                    }
                    break;
                case 2:

                    // Connects to the address from SocketUtils.getGtwIp rather than to an address
                    // carried in the message.
                    if (!mTcpClient.isConnected()) {
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    } else {
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }
                    break;
                case 3:
                    // Connects to the address in msg.obj. Any open connection is dropped first, so
                    // each exchange starts on a fresh socket.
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
     * Callbacks forward their work to mHandler. onReceive is the exception: it appends to content
     * directly.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            mHandler.sendEmptyMessage(0);//连接成功
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if (mView != null) {
                // During a search, a timeout is also reported as a bind failure; during
                // authentication only the timeout is shown.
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
            // A reply may arrive in pieces. A chunk containing "}" is taken as the end, so the
            // handler parses everything collected and the socket is closed.
            content += results;
            if (results.contains("}")) {
                mHandler.sendEmptyMessage(1);
                if (mTcpClient.isConnected()) {
                    mTcpClient.disConnected();//关闭
                }
            }
        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt", "connectFalied");
            if (mView != null) {
                // Same split as for timeouts: a search failure is a bind failure, while an
                // authentication failure goes to the view's own callback.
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

    private void parseSearch(String content) {
        if (mView != null) {
            // Parsing starts at the last "{" so text left in content from earlier replies is
            // skipped. With no "{" the index is -1, substring throws, and the bind fails.
            int index = content.lastIndexOf("{");
            try {
                String jsonContent = content.substring(index);
                Log.d("------>", jsonContent);
                JSONObject object = new JSONObject(jsonContent);
                String encodeString = object.getString("return_Parameter");
                // return_Parameter holds Base64 text of a second JSON object that carries the
                // actual result.
                String response = new String(Base64.decode(encodeString, Base64.NO_WRAP));
                JSONObject responseObj = new JSONObject(response);
                Log.d("------>", responseObj.toString());
                // Status "0" supplies the MAC and challenge for the next step. Status "1" with a
                // FailReason containing "Locked" shows the locked state. Anything else, or a
                // missing field, counts as a bind failure.
                if (responseObj.getString("Status") != null && responseObj.getString("Status").equals("0")) {
                    //MAC
                    MAC = responseObj.getString("MAC");
                    challengeCode1 = responseObj.getString("ChallengeCode1");
                    mView.showBindSuccess(MAC, challengeCode1);
                } else {
                    if (responseObj.getString("Status") != null && responseObj.getString("Status").equals("1")) {
                        if (responseObj.optString("FailReason") != null && responseObj.optString("FailReason").contains("Locked")) {
                            mView.showBindLocked();
                        } else {
                            mView.showBindFail();
                        }
                    } else {
                        mView.showBindFail();
                    }

                }
            } catch (StringIndexOutOfBoundsException e) {
                mView.showBindFail();
            } catch (JSONException e) {
                e.printStackTrace();
                mView.showBindFail();
            }
        }
    }

    private void localAuth() {
        // Token = SHA256(SHA256(MD5(password)) + challengeCode1), so it depends on the challenge
        // from the last search.
        String md51 = MD5Util.MD5(password);
        String sha1 = SHAUtil.SHA256(md51);
        String shaPassWord = SHAUtil.SHA256(sha1 + challengeCode1);
        Token = shaPassWord;
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("CmdType", "CHECK_PASSWD_PARAM");//认证
        parameters.put("SequenceId", "0x00000001");
        parameters.put("Token", Token);
        SocketUtils.setSocketMsg(mTcpClient, parameters);

    }


    private void parseAuth(String content) {
        if (mView != null) {
            int index = content.lastIndexOf("{");
            try {
                String jsonContent = content.substring(index);
                Log.d("------>", jsonContent);
                JSONObject object = new JSONObject(jsonContent);
                String encodeString = object.getString("return_Parameter");
                String response = new String(Base64.decode(encodeString, Base64.NO_WRAP));
                JSONObject responseObj = new JSONObject(response);
                if (responseObj.getString("Status") != null && responseObj.getString("Status").equals("0")) {
                    // Only a successful check clears content, so later replies are parsed from an
                    // empty buffer.
                    this.content = "";
                    try {
                        // A reply without SN makes getString throw. The catch below still reports
                        // success with the same values, and SN keeps its earlier value.
                        if (responseObj.getString("SN") != null) {
                            SN = responseObj.getString("SN");
                        }
                        mView.showParseAuth(Token, password, MAC, routeIp,challengeCode1);
                    } catch (JSONException jsone) {
                        String local = sp.getCacheInfo(MyApplication.getContext(), "Local");
                        if (local.equals("true")) {
                            mView.showParseAuth(Token, password, MAC, routeIp,challengeCode1);
                        } else {
                            mView.showParseAuth(Token, password, MAC, routeIp,challengeCode1);
                        }

                    }

                } else {
                    // Failure is reported as token "0" with empty credentials; an unreadable reply
                    // gets the same result, while a reply with no "{" goes to showError.
                    mView.showParseAuth("0", "", "", "",challengeCode1);
                }
            } catch (StringIndexOutOfBoundsException e) {
                mView.showError();
            } catch (JSONException e) {
                e.printStackTrace();
                mView.showParseAuth("0", "", "", "",challengeCode1);
            }
        }

    }
}
