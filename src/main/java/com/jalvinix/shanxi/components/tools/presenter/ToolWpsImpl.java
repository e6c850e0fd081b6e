/*
 * Runs three router WPS operations (query status, turn WPS on, turn WPS off), plus a bind search
 * and a password check against the router. Each WPS call goes one of two ways: over the injected
 * HTTP API, or over a local TCP socket when the cached "WPS_METHOD" value is "true". The socket
 * path is a chain of handler messages: connect, then send the command once connected, then gather
 * the reply, then parse it. The shared `number` field chooses which command is sent and which
 * parser reads the reply. The bind search first runs a three-hop traceroute to choose the router
 * address, falling back to the gateway IP. The results reach the view as JSON text or short
 * numeric codes.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components.equipments.presenter.EquipmentPresenterImpl;
import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;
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
 * Presenter for the WPS tool screen. Results are passed to view callbacks either as the reply's
 * JSON text or as the codes "2", "3" or "4", which mark a failed request.
 */
public class ToolWpsImpl extends RxPresenter<IToolWpsContract.View> implements IToolWpsContract.Presenter<IToolWpsContract.View>{

    /**
     * Remote HTTP API, used only when the cached "WPS_METHOD" flag is not "true".
     */
    ToolsNetApi toolsNetApi;

    @Inject
    public ToolWpsImpl(ToolsNetApi toolsNetApi) {
        this.toolsNetApi = toolsNetApi;
    }

    @Override
    public void getWpsQy() {
        // A "true" flag selects the local socket path. Setting `number` before sending message 2
        // matters, because the connect, send and parse steps all read it later.
        if (sp.getCacheInfo(MyApplication.getContext(),"WPS_METHOD").equals("true")){
            number = 1;
            mHandler.sendEmptyMessage(2);
        }else {
            if (mView != null) {
                // The request runs on an IO thread and the callbacks run on the Android main
                // thread. When no view is attached, nothing is sent.
                Subscription rxSubscription = toolsNetApi
                        .getWpsQy()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Maps network failures to codes for the view: "2" when the
                                // connection could not be made, "3" on timeout, and "4" for any
                                // other error.
                                if (e instanceof ConnectException){
                                    mView.getWpsQy("2");
                                }else if (e instanceof SocketTimeoutException){
                                    mView.getWpsQy("3");
                                }else {
                                    mView.getWpsQy("4");
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // The body can be read only once, so the text is kept in
                                    // `result` and used for the rest of the parsing.
                                    String result = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(result)) {

                                        // `getParameter` pulls the payload out of the raw
                                        // response. A null payload only dismisses the dialog and
                                        // sends no result.
                                        String Parameter = EquipmentPresenterImpl.getParameter(result);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // Both branches hand the view the same full JSON text,
                                            // so the Status value does not change what the view
                                            // receives.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.getWpsQy(jsonObject.toString());
                                            } else {
                                                mView.getWpsQy(jsonObject.toString());
                                            }
                                        } else {
                                            mView.showDismissDialog();
                                        }
                                    } else {
                                        // An empty body is reported with the same code "4" as an
                                        // unexpected error.
                                        mView.getWpsQy("4");
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any exception while reading or parsing the body, such as
                                    // malformed JSON, ends in a general error on the view.
                                    mView.showError();
                                }
                            }
                        });

                // Registers the subscription with the base presenter alongside its other
                // subscriptions.
                addSubscrebe(rxSubscription);
            }
        }
    }

    @Override
    public void setWpsOn() {
        if (sp.getCacheInfo(MyApplication.getContext(),"WPS_METHOD").equals("true")){
            // Same flow as getWpsQy, with `number` 2 selecting the WPS_ON command and its parser.
            number = 2;
            mHandler.sendEmptyMessage(2);
        }else {
            if (mView != null) {
                Subscription rxSubscription = toolsNetApi
                        .setWpsOn()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Same error code mapping as getWpsQy, delivered through setWpsOn.
                                if (e instanceof ConnectException){
                                    mView.setWpsOn("2");
                                }else if (e instanceof SocketTimeoutException){
                                    mView.setWpsOn("3");
                                }else {
                                    mView.setWpsOn("4");
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String result = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(result)) {

                                        String Parameter = EquipmentPresenterImpl.getParameter(result);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.setWpsOn(jsonObject.toString());
                                            } else {
                                                mView.setWpsOn(jsonObject.toString());
                                            }
                                        } else {
                                            mView.showDismissDialog();
                                        }
                                    } else {
                                        mView.setWpsOn("4");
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

    @Override
    public void setWpsOff() {
        if (sp.getCacheInfo(MyApplication.getContext(),"WPS_METHOD").equals("true")){
            // `number` 3 selects the WPS_OFF command. It also makes a socket connect timeout go to
            // showWpsOffSocketTimeOut instead of the general timeout.
            number = 3;
            mHandler.sendEmptyMessage(2);
        }else {
            if (mView != null) {
                Subscription rxSubscription = toolsNetApi
                        .setWpsOff()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {

                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Same error code mapping as getWpsQy, delivered through
                                // setWpsOff.
                                if (e instanceof ConnectException){
                                    mView.setWpsOff("2");
                                }else if (e instanceof SocketTimeoutException){
                                    mView.setWpsOff("3");
                                }else {
                                    mView.setWpsOff("4");
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String result = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(result)) {

                                        String Parameter = EquipmentPresenterImpl.getParameter(result);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.setWpsOff(jsonObject.toString());
                                            } else {
                                                mView.setWpsOff(jsonObject.toString());
                                            }
                                        } else {
                                            mView.showDismissDialog();
                                        }
                                    } else {
                                        mView.setWpsOff("4");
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

    /**
     * Accumulates socket reply chunks in onReceive. Only a successful parseAuth clears it, so
     * earlier replies stay in front of newer ones.
     */
    private String content = "";
    /**
     * Computed in localAuth and handed to the view after the router accepts it.
     */
    private String Token;
    /**
     * Password given to getLocalAuth, and the input of the token hash.
     */
    private String key;
    /**
     * Challenge code used in the token hash. parseSearch sets it from the router's reply, and
     * getLocalAuth overwrites it with its argument.
     */
    private String challengeCode1 = "";
    /**
     * Router MAC taken from a successful bind search and reported again after authentication.
     */
    private String MAC = "";
    private String mac;

    @Override
    public void getbindSearch() {
        // The bind search does not connect right away. The traceroute first picks the address, and
        // its listener starts the connection.
        runTraceroute();
    }

    /**
     * Address chosen for the bind search, either from the traceroute hops or from the gateway IP.
     * parseAuth reports it.
     */
    private String routeIp;

    /**
     * Start time of the traceroute. It sets the window, about two seconds, in which failed hop
     * lookups are retried.
     */
    private long start;
    /**
     * Addresses of hops 1 to 3. Each is filled once and kept across retries until all three are
     * known.
     */
    private String routeFirstIp;
    private String routeSecondIp;
    private String routeThirdIp;
    /**
     * Becomes true once all three hops are known. After that, later listener callbacks are
     * ignored, so the bind search starts only once.
     */
    private boolean isGetIpSuccess ;
    /**
     * Pool running the current ping batch. Every retry replaces it with a new pool.
     */
    private ExecutorService threadPool;

    private void runTraceroute() {
        // Resets the hop state before the pings start, so results from an earlier search do not
        // carry over.
        isGetIpSuccess = false;
        routeFirstIp = "";
        routeSecondIp = "";
        routeThirdIp = "";
        start = System.currentTimeMillis();
        createThreadPools();
        setResultLisener();

    }

    /**
     * 设置解析本地ip接口
     **/
    private void setResultLisener() {
        // The callback receives the combined ping output. From it, it either finishes with a route
        // address, retries the pings, or falls back to the gateway IP.
        TracerouteUtil.setOnTracerouteLocalIpListener(new OnTracerouteLocalIpListener() {
            @Override
            public void tracerouteLocalListener(String s) {
                Log.e("CommandUtil","=====================isGetIpSuccessstart============================================================="+isGetIpSuccess);
                List<String> ipsList;
                List<String> ipsTemp = new ArrayList<>();
                List<String> ips = new ArrayList<>();
                // Locks the listener object so that only one callback at a time updates the hop
                // fields and the success flag.
                synchronized (this){
                    Log.e("CommandUtil", "=====================Thread====================" + Thread.currentThread());
                    if (!isGetIpSuccess) {
                        // `StringUtils.split` treats "PING" as a set of separator characters and
                        // drops empty pieces. Parsing continues only when exactly three pieces
                        // come out, one per ping.
                        ips = Arrays.asList(StringUtils.split(s, "PING"));
                        if (ips.size() == 3) {
                            // Turns the three ping outputs into one entry per hop. An entry of "0"
                            // means that hop produced no address.
                            ipsTemp = TracerouteUtil.dealTracerouteData(ips);
                            Log.e("CommandUtil", "=====================ipsList====================" + ipsTemp);
                            if (!ipsTemp.get(0).equals("0") && !ipsTemp.get(1).equals("0") && !ipsTemp.get(2).equals("0")){
                                if (TextUtils.isEmpty(routeFirstIp)) {
                                    routeFirstIp = ipsTemp.get(0);
                                }
                                if (TextUtils.isEmpty(routeSecondIp)) {
                                    routeSecondIp = ipsTemp.get(1);
                                }
                                if (TextUtils.isEmpty(routeThirdIp)) {
                                    routeThirdIp = ipsTemp.get(2);
                                }
                            }
                            // Hops are filled one at a time. For example, a first run giving [A,
                            // 0, C] sets hops 1 and 3; a retry giving [0, B, 0] then fills hop 2
                            // and completes the route.
                            if (!ipsTemp.get(0).equals("0") && TextUtils.isEmpty(routeFirstIp)) {
                                routeFirstIp = ipsTemp.get(0);
                            }
                            if (!ipsTemp.get(1).equals("0") && TextUtils.isEmpty(routeSecondIp)) {
                                routeSecondIp = ipsTemp.get(1);
                            }
                            if (!ipsTemp.get(2).equals("0") && TextUtils.isEmpty(routeThirdIp)) {
                                routeThirdIp = ipsTemp.get(2);
                            }
                            // With all three hops known, the flag is set first so that any later
                            // callback does nothing.
                            if (!TextUtils.isEmpty(routeFirstIp) && !TextUtils.isEmpty(routeSecondIp) && !TextUtils.isEmpty(routeThirdIp)) {
                                ipsList = new ArrayList<>();
                                ipsList.add(routeFirstIp);
                                ipsList.add(routeSecondIp);
                                ipsList.add(routeThirdIp);
                                Log.e("CommandUtil", "=====================isGetIpSuccessend====================" + ipsList.toString());
                                isGetIpSuccess = true;
                                Long end = System.currentTimeMillis();
                                if (ipsList.size() == 3){
                                    // Derives the bind address from the three hop addresses.
                                    routeIp = TracerouteUtil.getTracerouteIp(ipsList);
                                    Log.e("CommandUtil",routeIp+"       "+(end - start));
                                    runGetBindSearch(routeIp);
                                    // Stops the ping pool once a result exists, interrupting any
                                    // task still running.
                                    threadPool.shutdownNow();
                                }
                            }else if (ipsTemp.get(0).equals("0") && ipsTemp.get(1).equals("0") && ipsTemp.get(2).equals("0")){
                                // A difference below 2001 means up to 2000 ms has passed, so the
                                // pings run again. After that, the gateway IP is used.
                                Long end = System.currentTimeMillis();
                                Log.e("CommandUtil", "=====================异常===1===" + routeFirstIp+"===2==="+routeSecondIp+"===3==="+routeThirdIp+"=======time===="+(end - start));
                                // retry for about two seconds, then fall back to the gateway ip
                                if ((end - start) < 2001){
                                    createThreadPools();
                                }else {
                                    routeIp = SocketUtils.getGtwIp(sp);
                                    runGetBindSearch(routeIp);
                                    Log.e("CommandUtil", "=====================无法解析该网址====================");
                                }
                            }else {
                                // Some hops are still unknown. This branch uses the same
                                // two-second retry and the same gateway fallback as the all-"0"
                                // case.
                                Long end = System.currentTimeMillis();
                                Log.e("CommandUtil", "=====================异常===1===" + routeFirstIp+"===2==="+routeSecondIp+"===3==="+routeThirdIp+"=======time===="+(end - start));
                                if ((end - start) < 2001){
                                    createThreadPools();
                                }else {
                                    routeIp = SocketUtils.getGtwIp(sp);
                                    runGetBindSearch(routeIp);
                                    Log.e("CommandUtil", "=====================无法解析该网址====================");
                                }
                            }
                        }else {
                            // The output did not split into three pieces, so there is no retry and
                            // the gateway IP is used right away.
                            routeIp = SocketUtils.getGtwIp(sp);
                            runGetBindSearch(routeIp);
                            Log.e("CommandUtil", "=====================无法解析该网址====================");
                        }

                    }
                }
            }
        });
    }

    public void runGetBindSearch(String ip){
        // `number` 4 makes the connect step send BIND_SEARCH and the parse step call parseSearch.
        number = 4;
        // Message 3 carries the target IP in `obj`. Unlike message 2, it does not always use the
        // gateway address.
        Message ms = mHandler.obtainMessage(3, ip);
        mHandler.sendMessage(ms);
    }

    private void createThreadPools() {
        // A single-thread pool with one task. `shutdown` right after submitting lets the task
        // finish but accepts no further work.
        threadPool = Executors.newFixedThreadPool(1);

        for (int i = 0; i < 1; i++) {

            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // Pings a public host with TTL values 1, 2 and 3, one packet each, a
                    // one-second deadline, a one-byte payload and numeric output. Each ping stops
                    // at one hop, which reveals that router's address.
                    String [] command = {"ping -n -c 1 -w 1 -s 1 -t 1 www.sina.com","ping -n -c 1 -w 1 -s 1 -t 2 www.sina.com","ping -n -c 1 -w 1 -s 1 -t 3 www.sina.com",};
                    // Runs the three commands through the traceroute helper with 2000L. The
                    // listener set in setResultLisener receives the output.
                    TracerouteUtil.execute(command, 2000L);
                }
            });
        }

        threadPool.shutdown();
    }

    @Override
    public void getLocalAuth(String pwd, String challengeCode1, String mac) {
        // Stores the inputs for localAuth, which is invoked once the socket to the gateway IP (not
        // routeIp) connects.
        key = pwd;
        this.challengeCode1 = challengeCode1;
        this.mac = mac;
        number = 5;
        mHandler.sendEmptyMessage(2);
    }

    public void bindSearch() {
        // Asks the router to report its MAC and challenge code. The fixed sequence id is sent on
        // every command.
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType","BIND_SEARCH");
        params.put("SequenceId","0x00000001");

        SocketUtils.setSocketMsg(mTcpClient,params);

    }

    private void parseSearch(String s) {
        if (mView != null) {
            // `content` may still hold earlier replies, so parsing starts at the last "{". If
            // there is no "{", the index is -1, the substring throws, and the bind is reported as
            // failed.
            int index = s.lastIndexOf("{");
            String json;
            JSONObject jsonObject = null;
            try {
                json = s.substring(index);
                Log.d("------>",json);
                jsonObject = new JSONObject(json);
                // `return_Parameter` is Base64 text, with no line wrapping, that decodes to the
                // JSON result. `getString` throws if the key is missing, which lands in the JSON
                // catch.
                JSONObject jsonObject1 = new JSONObject(new String(Base64.decode(jsonObject.getString("return_Parameter"), Base64.NO_WRAP)));
                Log.d("------>",jsonObject1.toString());
                // Status "0" stores the MAC and challenge code for the later password check and
                // the final report.
                if (jsonObject1.getString("Status") != null && jsonObject1.getString("Status").equals("0")) {
                    MAC = jsonObject1.getString("MAC");
                    challengeCode1 = jsonObject1.getString("ChallengeCode1");
                    mView.showBindSuccess(MAC, challengeCode1);
                }else if (jsonObject1.getString("Status") != null && jsonObject1.getString("Status").equals("1") && jsonObject1.optString("FailReason") != null && jsonObject1.optString("FailReason").contains("Locked")){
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

    private void localAuth() {
        // The token is SHA-256 of (SHA-256 of the MD5 of the password, followed by the challenge
        // code). The same password therefore gives a different token for each challenge code.
        Token = SHAUtil.SHA256((SHAUtil.SHA256(MD5Util.MD5(key)) + challengeCode1));
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType","CHECK_PASSWD_PARAM");
        params.put("SequenceId","0x00000001");
        params.put("Token",Token);

        SocketUtils.setSocketMsg(mTcpClient,params);

    }

    private void parseAuth(String s) {
        if (mView != null) {
            // Same extraction as parseSearch: the JSON that starts at the last "{", with a Base64
            // `return_Parameter`.
            int index = s.lastIndexOf("{");
            String json;
            JSONObject jsonObject = null;
            try {
                json = s.substring(index);
                Log.d("------>",json);
                jsonObject = new JSONObject(json);
                JSONObject jsonObject1 = new JSONObject(new String(Base64.decode(jsonObject.getString("return_Parameter"), Base64.NO_WRAP)));

                if (jsonObject1.getString("Status") != null && jsonObject1.getString("Status").equals("0")) {
                    // Clearing `content` here means the next exchange starts with an empty reply
                    // buffer.
                    content = "";
                    // On success, the view receives the token, password, MAC, route address and
                    // challenge code.
                    mView.showParseAuth(Token, key, MAC, routeIp, challengeCode1);
                } else {
                    // On rejection or malformed JSON, the view receives "0" in place of a token,
                    // empty strings and the challenge code.
                    mView.showParseAuth("0","","", "", challengeCode1);
                }
            } catch (StringIndexOutOfBoundsException e) {
                // No "{" in the reply gives a general error here, unlike the rejection result in
                // the JSON catch.
                mView.showError();
            } catch (JSONException e) {
                e.printStackTrace();
                mView.showParseAuth("0","","", "", challengeCode1);
            }

        }
    }

    /**
     * Selects the current socket operation: 1 query, 2 WPS on, 3 WPS off, 4 bind search, 5
     * password check. Starting another operation before a reply arrives changes it, and the reply
     * is then parsed by the newer operation's parser.
     */
    private int number;

    /*
     * 获取wps当前的状态
     */
    private void getLocalWpsQy(){
        Map<String,Object> params = new HashMap<>();
        // Status query for SSID index "1", carrying the local token read from shared preferences.
        params.put("CmdType", "WPS_QY");
        params.put("SequenceId", "0x00000001");
        params.put("SSID", "1");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);

    }

    private void parseGetLocalWpsQy(String s) {
        if (mView != null) {
            // `parseSocketMsg` pulls the payload out of the accumulated reply. An empty or null
            // payload is reported as code "4".
            String Parameter = SocketUtils.parseSocketMsg(s);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.getWpsQy(jsonObject.toString());
                    } else {
                        mView.getWpsQy(jsonObject.toString());
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    // A payload of "0", "1" or "2" that is not JSON is passed on as a token expiry
                    // code. Any other non-JSON value reaches no view method.
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.getWpsQy("4");
            }
        }
    }

    private void setLocalWpsOn(){
        Map<String,Object> params = new HashMap<>();
        // Turns WPS on for SSID index "1". The Timeout value "120" is sent along with it.
        params.put("CmdType", "WPS_ON");
        params.put("SequenceId", "0x00000001");
        params.put("SSID", "1");
        params.put("Timeout", "120");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    private void parseSetLocalWpsOn(String s) {
        if (mView != null) {
            // Same payload handling as parseGetLocalWpsQy, delivered through setWpsOn.
            String Parameter = SocketUtils.parseSocketMsg(s);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.setWpsOn(jsonObject.toString());
                    } else {
                        mView.setWpsOn(jsonObject.toString());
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
                mView.setWpsOn("4");
            }
        }
    }

    private void setLocalWpsOff(){
        Map<String,Object> params = new HashMap<>();
        // Turns WPS off for SSID index "1", carrying the same local token.
        params.put("CmdType", "WPS_OFF");
        params.put("SequenceId", "0x00000001");
        params.put("SSID", "1");
        params.put("Token", SocketUtils.getLocalToken(sp));

        SocketUtils.setSocketMsg(mTcpClient, params);

    }

    private void parseSetLocalWpsOff(String s) {
        if (mView != null) {
            // Same payload handling as parseGetLocalWpsQy, delivered through setWpsOff.
            String Parameter = SocketUtils.parseSocketMsg(s);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.setWpsOff(jsonObject.toString());
                    } else {
                        mView.setWpsOff(jsonObject.toString());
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
                mView.setWpsOff("4");
            }
        }
    }

    /**
     * The no-argument Handler is tied to the Looper of the thread that builds this presenter.
     * Socket callbacks post here, so sending commands and parsing replies run on that thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 0 comes from onConnect and sends the command that `number` selects.
                case 0:
                    if (number == 1) {
                        getLocalWpsQy();
                    } else if (number == 2) {
                        setLocalWpsOn();
                    } else if (number == 3) {
                        setLocalWpsOff();
                    }else if (number == 4){
                        bindSearch();
                    }else if (number == 5){
                        localAuth();
                    }
                    break;
                // Message 1 comes from onReceive once a reply chunk holds "}". It parses the
                // buffered `content`.
                case 1:
                    if (number == 1) {
                        parseGetLocalWpsQy(content);
                    } else if (number == 2) {
                        parseSetLocalWpsOn(content);
                    } else if (number == 3) {
                        parseSetLocalWpsOff(content);
                    }else if (number == 4){
                        parseSearch(content);
                    }else if (number == 5){
                        parseAuth(content);
                    }
                    break;
                // Message 2 connects to the gateway IP taken from preferences. Any open connection
                // is closed first, so each operation starts on a new connection.
                case 2:
                    if (!mTcpClient.isConnected()){
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }else {
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }
                    break;
                // Message 3 does the same reconnect as message 2, but to the IP in `msg.obj`.
                case 3:
                    String ip = (String)msg.obj;
                    if (!mTcpClient.isConnected()){
                        mTcpClient.connect(ip, ConstantSp.localPort);
                    }else {
                        mTcpClient.disConnected();
                        mTcpClient.connect(ip, ConstantSp.localPort);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Socket callbacks that move the handler chain forward. Some of them also choose a view
     * message based on `number`.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Sending is deferred to the handler, so the command goes out only after the
            // connection is up.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if (mView != null) {
                // A timeout during WPS off uses its own view message. Every other operation uses
                // the general timeout.
                if (number == 3) {
                    mView.showWpsOffSocketTimeOut();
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
        public void onReceive(String s) {
            Log.d("OpenWrt", s);
            // Replies may arrive in chunks. A chunk containing "}" is treated as the end of the
            // reply, which triggers the parse and closes the connection.
            content = content + s;
            if (s.contains("}")){
                mHandler.sendEmptyMessage(1);
                if (mTcpClient.isConnected()){
                    mTcpClient.disConnected();
                }
            }
        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt", "connectFalied");
            if (mView != null) {
                // A failed connection during the bind search counts as a bind failure. Other
                // operations get the general connect failure.
                if (number == 4) {
                    mView.showBindFail();
                }else {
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
