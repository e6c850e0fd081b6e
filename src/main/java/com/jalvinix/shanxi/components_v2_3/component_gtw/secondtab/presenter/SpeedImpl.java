/*
 * Runs three gateway queries (start a speed test, fetch its result, list WAN names) either through
 * SecondtabNetApi with Rx or, when the cached "Local" value is "true", over a TCP socket to the
 * gateway; a fourth call, looking up speed-test URLs by MAC, only goes through the API. On the
 * socket path each public method records the request kind in number and posts message 2. The
 * handler then connects, onConnect posts 0 to send the request, onReceive appends chunks to
 * content and posts 1 once a chunk holds "}", and message 1 parses content by number. Because
 * number and content are single fields, the local requests rely on one being in flight at a time.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkSpeedBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.SpeedUrlBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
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

public class SpeedImpl extends RxPresenter<ISpeedContract.View> implements ISpeedContract.Presenter<ISpeedContract.View> {
    /**
     * Remote API used by every non-local branch; it is set only by the injected constructor.
     */
    SecondtabNetApi gatewayNetApi;
    /**
     * Copies of the getSpeedReq arguments. They are kept because the local command is built later,
     * in the handler's message 0, after the socket has connected.
     */
    private String wanname, testUrl, reportUrl, downloadUrl, testMode;

    // Accumulates the socket reply until the closing brace arrives
    private String content = "";
    // Which local socket request is pending: 1 speed test, 2 speed result, 3 WAN names
    private int number;

    @Inject
    public SpeedImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    @Override
    public void getSpeedReq(String wanname, String testUrl, String reportUrl, String downloadUrl, String testMode) {
        this.wanname = wanname;
        this.testUrl = testUrl;
        this.reportUrl = reportUrl;
        this.downloadUrl = downloadUrl;
        this.testMode = testMode;
        // The mode is read on every call, so a change of the cached value takes effect on the next
        // request; the returned value must be non-null because equals is called on it.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            // Message 2 only opens the connection; the command itself goes out from message 0 once
            // onConnect fires, with number 1 selecting getLocalSpeedReq.
            mHandler.sendEmptyMessage(2);
        } else {
            // With no view attached the remote call is skipped entirely, so nothing is reported.
            if (null != mView) {
                // The request runs on the io scheduler and its callbacks are delivered on the
                // Android main thread, where mView is used.
                Subscription rxSubscription = gatewayNetApi.getSpeedReq(wanname, testUrl, reportUrl, downloadUrl, testMode).
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Observer<ResponseBody>() {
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
                                    // string() consumes the body, so it can be read only once; a
                                    // failed read lands in the catch block and shows an error.
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        // The payload is extracted with SecondtabImpl's helper;
                                        // when it returns null, no callback reaches the view.
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // Status "0" means the gateway accepted the test; any
                                            // other value, or a missing Status (optString gives
                                            // ""), reports false.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.showSpeedReq(true);
                                            } else {
                                                mView.showSpeedReq(false);
                                            }
                                        }
                                    } else {
                                        mView.showSpeedReq(false);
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
    public void getSpeedResult() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Value 2 routes message 0 to getLocalSpeedResult and message 1 to
            // parseGetLocalSpeedResult.
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (null != mView) {
                Subscription rxSubscription = gatewayNetApi.getSpeedResult().
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Observer<ResponseBody>() {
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
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // On Status "0" the whole parameter JSON is mapped to
                                            // NetworkSpeedBean with Gson, which ignores JSON
                                            // fields the bean does not declare.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                Gson gson = new Gson();
                                                NetworkSpeedBean networkSpeedBean = gson.fromJson(Parameter, NetworkSpeedBean.class);
                                                mView.showSpeedResult(networkSpeedBean);
                                            } else {
                                                // A non-zero Status becomes a fixed message chosen
                                                // by failcode. The values "1" to "4" each get their
                                                // own text, and anything else, including a missing
                                                // failcode, gets the generic query-failure text; for
                                                // example failcode "4" selects the PPPoE message.
                                                String failcode = "";
                                                if (jsonObject.optString("failcode").equals("1")) {
                                                    failcode = "获取签约速率和下载服务器地址无响应";
                                                } else if (jsonObject.optString("failcode").equals("2")) {
                                                    failcode = "下载测速过程中无响应";
                                                } else if (jsonObject.optString("failcode").equals("3")) {
                                                    failcode = "上报测试结果无响应";
                                                } else if (jsonObject.optString("failcode").equals("4")) {
                                                    failcode = "PPPoE连接或者PPPoE拨号失败";
                                                } else {
                                                    failcode = "测速结果查询失败";
                                                }
                                                mView.showSpeedFailcodeResult(failcode);

                                            }
                                        }
                                    } else {
                                        // An empty body is shown as an error here, whereas
                                        // getSpeedReq reports it as showSpeedReq(false).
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


    @Override
    public void getWanName() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Value 3 routes the handler to getLocalWanName and then parseGetLocalWanName.
            number = 3;
            mHandler.sendEmptyMessage(2);
        } else {
            if (null != mView) {
                Subscription rxSubscription = gatewayNetApi.getWanName().
                        subscribeOn(Schedulers.io()).
                        observeOn(AndroidSchedulers.mainThread()).
                        subscribe(new Observer<ResponseBody>() {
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
                                        String Parameter = SecondtabImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // Description holds the WAN names separated by "/".
                                                // For "WAN1/WAN2" the view gets ["WAN1", "WAN2"],
                                                // and an empty Description gives a single empty
                                                // entry; the list from Arrays.asList is fixed-size.
                                                String Description = jsonObject.optString("Description");
                                                jsonObject.optString("NUM");
                                                String[] ds = Description.split("/");
                                                List<String> arrayList = Arrays.asList(ds);
                                                mView.showWanNameList(arrayList);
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
    }

    @Override
    public void getSpeedUrl(String mac) {
        // Unlike the other three requests, this one has no local socket branch and always goes
        // through the API.
        if (null != mView) {
            Subscription rxSubscription = gatewayNetApi.getSpeedUrl(mac).
                    subscribeOn(Schedulers.io()).
                    observeOn(AndroidSchedulers.mainThread()).
                    subscribe(new Observer<SpeedUrlBean>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showError();
                        }

                        @Override
                        public void onNext(SpeedUrlBean speedUrlBean) {
                            // A null bean is shown as an error instead of being passed on to
                            // showSpeedUrl.
                            if (speedUrlBean != null) {
                                mView.showSpeedUrl(speedUrlBean);
                            } else {
                                mView.showError();
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }


    /**
     * Builds the HTTP_SPEED_TEST_OVER_TESTSERVER command and writes it to the socket; it is called
     * only from message 0, once connected. downloadMode adds downloadURL to the three fields that
     * serverMode sends, and any other mode sends no WAN or URL fields at all. testMode must be
     * non-null because equals is called on it.
     */
    private void getLocalSpeedReq(String wanname, String testUrl, String reportUrl, String downloadUrl, String testMode) {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("CmdType", "HTTP_SPEED_TEST_OVER_TESTSERVER");
        if (testMode.equals("downloadMode")) {
            map1.put("WANName", wanname);
            map1.put("testURL", testUrl);
            map1.put("reportURL", reportUrl);
            map1.put("downloadURL", downloadUrl);
        } else if (testMode.equals("serverMode")) {
            map1.put("WANName", wanname);
            map1.put("testURL", testUrl);
            map1.put("reportURL", reportUrl);
        }
        map1.put("testMode", testMode);
        map1.put("Source", "Platform");
        // Every local command here uses the same fixed SequenceId, so replies are matched through
        // number rather than by id.
        map1.put("SequenceId", "0x00000001");
        // The token is looked up when the command is built, not stored in this presenter.
        map1.put("Token",SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,map1);
    }

    /**
     * Parses the accumulated socket reply to the speed-test start. A null or empty payload reports
     * false. A payload that is not JSON but equals "0", "1" or "2" is passed to showTokenExpired
     * as it is, and any other non-JSON text reaches no view callback.
     */
    private void parseGetLocalSpeedReq(String json){
        if (null != mView) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.showSpeedReq(true);
                    } else {
                        mView.showSpeedReq(false);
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
                mView.showSpeedReq(false);
            }
        }
    }

    /**
     * The status query needs only CmdType, SequenceId and Token, and is sent over the socket that
     * message 0 has just seen connect.
     */
    private void getLocalSpeedResult() {
        Map<String, Object> map2 = new HashMap<>();
        map2.put("CmdType", "QUERY_SPEEDTEST_STAT_OVER_TESTSERVER");
        map2.put("SequenceId", "0x00000001");
        map2.put("Token",SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,map2);
    }

    /**
     * Decodes the reply like the remote getSpeedResult: Status "0" gives a NetworkSpeedBean, other
     * Status values map failcode to a message, and the non-JSON codes "0" to "2" go to
     * showTokenExpired. An empty payload shows an error.
     */
    private void parseGetLocalSpeedResult(String json){
        if (null != mView) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        Gson gson = new Gson();
                        NetworkSpeedBean networkSpeedBean = gson.fromJson(Parameter, NetworkSpeedBean.class);
                        mView.showSpeedResult(networkSpeedBean);
                    } else {
                        String failcode = "";
                        if (jsonObject.optString("failcode").equals("1")) {
                            failcode = "获取签约速率和下载服务器地址无响应";
                        } else if (jsonObject.optString("failcode").equals("2")) {
                            failcode = "下载测速过程中无响应";
                        } else if (jsonObject.optString("failcode").equals("3")) {
                            failcode = "上报测试结果无响应";
                        } else if (jsonObject.optString("failcode").equals("4")) {
                            failcode = "PPPoE连接或者PPPoE拨号失败";
                        } else {
                            failcode = "测速结果查询失败";
                        }
                        mView.showSpeedFailcodeResult(failcode);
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
     * Sends QUERY_WAN_NUM; the reply is handled by parseGetLocalWanName through message 1 while
     * number is 3.
     */
    private void getLocalWanName() {
        Map<String, Object> map7 = new HashMap<>();
        map7.put("CmdType", "QUERY_WAN_NUM");
        map7.put("SequenceId", "0x00000001");
        map7.put("Token",SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,map7);
    }

    /**
     * Splits Description on "/" as the remote path does. A non-zero Status or an empty payload
     * shows an error, while a non-JSON "0", "1" or "2" goes to showTokenExpired.
     */
    private void parseGetLocalWanName(String json){
        if (null != mView) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        String Description = jsonObject.optString("Description");
                        jsonObject.optString("NUM");
                        String[] ds = Description.split("/");
                        List<String> arrayList = Arrays.asList(ds);
                        mView.showWanNameList(arrayList);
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
     * Socket callbacks that drive the local request cycle by posting to mHandler. Only the timeout
     * and failure callbacks call mView directly, and both check it for null first.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Message 0 sends whichever command number selects; it is posted from here so that the
            // command goes out only on an open connection.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if (null != mView) {
                mView.showSocketTimeOut();
            }
        }

        @Override
        public void onConnectBreak() {
            // A break is only logged. A reply cut off before any chunk containing "}" arrives
            // never posts message 1, so the view gets no result.
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            // A reply may arrive in several chunks, so they are joined in content before parsing.
            // For the chunks {"Status": and "0"}, only the second holds "}" and triggers the parse
            // of the joined text.
            content = content + results;
            // Only the current chunk is tested, so the first chunk containing "}" marks the reply
            // as complete.
            if (results.contains("}")) {
                mHandler.sendEmptyMessage(1);
                // The connection is closed once the reply is complete, so each local request opens
                // its own connection through message 2.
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
        public void onSendSuccess(String s) {
            Log.d("OpenWrt", s);
        }
    };

    // 0: connected, send request; 1: reply complete, parse it; 2: (re)connect to the gateway
    public Handler mHandler = new Handler() {
        // Runs on the looper of the thread that constructs this presenter, because the Handler is
        // created without an explicit Looper.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // number selects which command to send; any other value, such as the initial
                    // 0, sends nothing.
                    if (number == 1) {
                        getLocalSpeedReq(wanname, testUrl, reportUrl, downloadUrl, testMode);
                    } else if (number == 2) {
                        getLocalSpeedResult();
                    } else if (number == 3) {
                        getLocalWanName();
                    }
                    break;
                case 1:
                    // The parser is chosen from number as it stands when the reply completes, so
                    // starting another local request before then changes which parser runs.
                    if (number == 1) {
                        parseGetLocalSpeedReq(content);
                    } else if (number == 2) {
                        parseGetLocalSpeedResult(content);
                    } else if (number == 3) {
                        parseGetLocalWanName(content);
                    }
                    break;
                case 2:
                    // An existing connection is dropped first, so each request starts on a fresh
                    // connection to the gateway IP and ConstantSp.localPort.
                    if (mTcpClient.isConnected()) {
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp),ConstantSp.localPort);
                    }else {
                        mTcpClient.connect(SocketUtils.getGtwIp(sp),ConstantSp.localPort);
                    }
                    break;
                // Message 3 is accepted and ignored.
                case 3:
                    break;
            }
        }
    };
}
