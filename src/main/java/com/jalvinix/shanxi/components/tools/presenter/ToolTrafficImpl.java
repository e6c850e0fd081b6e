/*
 * Fetches gateway system info, overall traffic and paged traffic history for the attached view,
 * choosing one of two routes on each call from the cached "Local" flag. When the flag is "true",
 * the public method stores which request is pending in number (1, 2 or 3) and posts message 2 to
 * mHandler. The handler connects mTcpClient; after the connect, message 0 sends the matching
 * command map, and after a complete reply, message 1 hands the gathered content to the matching
 * parse method. Otherwise the ToolsNetApi call runs on an IO thread, is observed on the main
 * thread, and its subscription goes to addSubscrebe. On both routes a Status of "0" marks success
 * before anything reaches the view. number, start and num are read again when the handler messages
 * arrive, so the most recent request decides which command is sent and which parser runs.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.jalvinix.shanxi.utils.LogUtils;
import com.jalvinix.shanxi.utils.SocketUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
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
 * 流量管理 ToolTrafficImpl
 *
 */
public class ToolTrafficImpl extends RxPresenter<IToolTrafficContract.View> implements IToolTrafficContract.Presenter<IToolTrafficContract.View> {
    /**
     * Source of the remote observables; it is set only by the injected constructor.
     */
    ToolsNetApi toolsNetApi;
    /**
     * Collects socket text across onReceive calls, because a reply can arrive in several chunks;
     * the whole string is parsed when message 1 is handled.
     */
    private String content = "";
    /**
     * number picks the pending local request for mHandler (1 system info, 2 overall traffic, 3
     * history); start and num hold the history paging arguments until the socket has connected.
     */
    private int number,start,num;

    /**
     * Dagger builds this through ToolTrafficImpl_Factory, which runs member injection only after
     * this constructor returns.
     */
    @Inject
    public ToolTrafficImpl(ToolsNetApi toolsNetApi) {
        this.toolsNetApi = toolsNetApi;
    }

    /**
     * 网关总信息
     */
    @Override
    public void getGtwmsgData() {
        // Local mode needs the cached value to equal "true" exactly; any other value takes the
        // remote route. Setting number to 1 before posting message 2 is what makes the later
        // connect send GET_HG_SYSTEM_INFO.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number=1;
            mHandler.sendEmptyMessage(2);
        } else {
            // With no view attached, the remote call is not made and nothing is subscribed.
            if (mView != null) {
                Subscription rxSubscription = toolsNetApi.getGtwmsgData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Errors are sorted by exception type: a refused connection and a
                                // socket timeout each get their own view message, and everything
                                // else gets the generic error.
                                if (e instanceof ConnectException) {
                                    mView.showConnectError();
                                } else if (e instanceof SocketTimeoutException) {
                                    mView.showNetTimeout();
                                } else {
                                    mView.showError();
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // string() reads the whole body into one String, which is then
                                    // checked for emptiness before it is unwrapped.
                                    String response = responseBody.string();
                                    if (responseBody != null && (!CommonUtils.isEmpty(response))) {
                                        // An empty body is reported as an error, but a null result
                                        // from EquipmentPresenterImpl.getParameter only dismisses
                                        // the dialog.
                                        String Parameter = EquipmentPresenterImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            String result = jsonObject.optString("Status");
                                            // Only a Status of "0" lets Gson map the same payload
                                            // text onto GtwSystemInfoBean; any other value,
                                            // including a missing Status that optString turns into
                                            // an empty string, shows an error.
                                            if (result.equals("0")) {
                                                Gson gson = new Gson();
                                                GtwSystemInfoBean gtwSystemInfoBean = gson.fromJson(Parameter, GtwSystemInfoBean.class);
                                                mView.showGtwmsgData(gtwSystemInfoBean);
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
                                    // Any failure while reading, parsing or mapping ends here as a
                                    // generic error, so the view gets one callback on every path.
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
     * 网关整体流量统计
     */
    @Override
    public void getAllTrafficData() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // number 2 sends GET_PON_TRAFFIC once the socket connects and sends the reply to
            // parseGetLocalAllTrafficData.
            number=2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = toolsNetApi.getAllTrafficData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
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
                            public void onNext(ResponseBody responseBody) {
                                List<String> trafficBean;
                                try {
                                    String response = responseBody.string();
                                    if (responseBody != null && (!CommonUtils.isEmpty(response))) {
                                        String Parameter = EquipmentPresenterImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            String status = jsonObject.optString("Status");
                                            if (status.equals("0")) {
                                                // TrafficBase takes precedence over Traffic
                                                String json = null;
                                                // optString gives an empty string for a missing key.
                                                // TrafficBase is therefore used whenever it is
                                                // non-empty, and Traffic only otherwise; if both are
                                                // empty, json stays null and the view gets an error.
                                                if(jsonObject.optString("TrafficBase")!=null&&!TextUtils.isEmpty(jsonObject.optString("TrafficBase"))){
                                                    json =jsonObject.optString("TrafficBase");
                                                }else if(jsonObject.optString("Traffic")!=null&&!TextUtils.isEmpty(jsonObject.optString("Traffic"))){
                                                    json =jsonObject.optString("Traffic");
                                                }
                                                if (json != null) {
                                                    // The chosen value is split on '/'. For example,
                                                    // "120/340" gives ["120", "340"]. The list from
                                                    // Arrays.asList has a fixed size.
                                                    trafficBean = Arrays.asList(json.split("/"));
                                                    mView.showAllTrafficData(trafficBean);
                                                } else {
                                                    mView.showError();
                                                }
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
                                    mView.showError();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * 网关历史流量统计
     */
    @Override
    public void getHistoryTrafficData(int start, int num) {
        // These are saved before the branch because the local route sends the request only after
        // the socket connects, when message 0 reads them back.
        this.start=start;
        this.num=num;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number=3;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = toolsNetApi.getHistoryTrafficData(start, num)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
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
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    List<String> trafficBean;
                                    if (responseBody != null && (!CommonUtils.isEmpty(response))) {
                                        String Parameter = EquipmentPresenterImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            String result = jsonObject.optString("Status");
                                            if (result.equals("0")) {
                                                if (jsonObject.optString("History") != null) {
                                                    // Brackets, backslashes and double quotes are
                                                    // stripped, so an array stored as a string becomes
                                                    // plain comma-separated text. For example,
                                                    // ["10","20"] becomes 10,20.
                                                    String json = jsonObject.optString("History")
                                                            .replaceAll("\\[", "")
                                                            .replaceAll("]", "")
                                                            .replaceAll("\\\\", "")
                                                            .replaceAll("\"", "");
                                                    LogUtils.d("5.3.5.2\t\u7f51\u5173\u6574\u4f53\u6d41\u91cf\u5386\u53f2\u8bb0\u5f55GET_PON_HISTORY_TRAFFIC==History=" + json);
                                                    // An empty History splits into a single empty
                                                    // element, so checking the first element is what
                                                    // catches a reply with no records.
                                                    trafficBean = Arrays.asList(json.split(","));
                                                    if (trafficBean != null && trafficBean.size() > 0 && !TextUtils.isEmpty(trafficBean.get(0))) {
                                                        mView.showHistoryTrafficData(trafficBean);
                                                    } else {
                                                        mView.showError();
                                                    }
                                                } else {
                                                    mView.showError();
                                                }
                                            } else {
                                                // On this path a non-zero Status only dismisses the
                                                // dialog, and a null payload is reported as an
                                                // error.
                                                mView.showDismissDialog();
                                            }
                                        } else {
                                            mView.showError();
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


    /**
     * 网关监控总信息
     */
    private void getLocalGtwmsgData() {
        // Builds the GET_HG_SYSTEM_INFO command with a fixed SequenceId and the local token, and
        // writes it to mTcpClient. It runs from handler message 0, after the socket has connected.
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_HG_SYSTEM_INFO");
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * 解析网关监控总信息
     *
     * @param result 解析
     */
    private void parseGetLocalGtwmsgData(String result) {
        if (mView != null) {
            // The payload comes from SocketUtils.parseSocketMsg applied to the gathered reply; a
            // null or empty payload is reported as an error.
            String Parameter = SocketUtils.parseSocketMsg(result);
            if (Parameter != null && (!CommonUtils.isEmpty(Parameter))) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String status = jsonObject.optString("Status");
                    if (status.equals("0")) {
                        Gson gson = new Gson();
                        GtwSystemInfoBean gtwSystemInfoBean = gson.fromJson(Parameter, GtwSystemInfoBean.class);
                        mView.showGtwmsgData(gtwSystemInfoBean);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Text that is not JSON is read as a short code: "0", "1" or "2" is passed to
                    // showTokenExpired unchanged, and any other text produces no view call.
                    if (Parameter.equals("0")) {
                        //token过期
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
     * 网关整体流量统计
     */
    private void getLocalAllTrafficData() {
        // Same request shape as the system info command, with GET_PON_TRAFFIC; it runs when number
        // is 2 and the connect message arrives.
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_PON_TRAFFIC");
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * 解析网关整体流量统计
     *
     * @param result 解析
     */
    private void parseGetLocalAllTrafficData(String result) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(result);
            if (Parameter != null && (!CommonUtils.isEmpty(Parameter))) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String status = jsonObject.optString("Status");
                    if (status.equals("0")) {
                        // TrafficBase takes precedence over Traffic
                        String json = null;
                        // Uses the same TrafficBase-then-Traffic choice and '/' split as the
                        // remote path, so both routes give the view the same list shape.
                        if(jsonObject.optString("TrafficBase")!=null&&!TextUtils.isEmpty(jsonObject.optString("TrafficBase"))){
                            json =jsonObject.optString("TrafficBase");
                        }else if(jsonObject.optString("Traffic")!=null&&!TextUtils.isEmpty(jsonObject.optString("Traffic"))){
                            json =jsonObject.optString("Traffic");
                        }
                        if (json != null) {
                            List<String> trafficBean = Arrays.asList(json.split("/"));
                            mView.showAllTrafficData(trafficBean);
                        } else {
                            mView.showError();
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // The code fallback works as in parseGetLocalGtwmsgData: only "0", "1" or "2"
                    // reach showTokenExpired.
                    if (Parameter.equals("0")) {
                        //token过期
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
     * 网关历史流量统计
     */
    private void getLocalHistoryTrafficData(int start, int num) {
        // Start and Num are put in as ints, unlike the string SequenceId; the handler passes the
        // values that getHistoryTrafficData stored.
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_PON_HISTORY_TRAFFIC");
        map.put("Start", start);
        map.put("Num", num);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * 解析网关历史流量统计
     *
     * @param result 解析
     */
    private void parseGetLocalHistoryTrafficData(String result) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(result);
            if (Parameter != null && (!CommonUtils.isEmpty(Parameter))) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String status = jsonObject.optString("Status");
                    List<String> trafficBean;
                    if (status.equals("0")) {
                        if (jsonObject.optString("History") != null) {
                            // Cleaned and split exactly as on the remote history path, so
                            // ["10","20"] again yields the list [10, 20].
                            String json = jsonObject.optString("History")
                                    .replaceAll("\\[", "")
                                    .replaceAll("]", "")
                                    .replaceAll("\\\\", "")
                                    .replaceAll("\"", "");
                            LogUtils.d("5.3.5.2\t\u7f51\u5173\u6574\u4f53\u6d41\u91cf\u5386\u53f2\u8bb0\u5f55GET_PON_HISTORY_TRAFFIC==History=" + json);
                            trafficBean = Arrays.asList(json.split(","));
                            if (trafficBean != null && trafficBean.size() > 0 && !TextUtils.isEmpty(trafficBean.get(0))) {
                                mView.showHistoryTrafficData(trafficBean);
                            } else {
                                mView.showError();
                            }
                        } else {
                            mView.showError();
                        }
                    } else {
                        // Unlike the remote history path, a non-zero Status here shows an error
                        // rather than dismissing the dialog.
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Unparseable payloads map to showTokenExpired only for "0", "1" or "2".
                    if (Parameter.equals("0")) {
                        //token过期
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
     * socket通信
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 2 starts a connection, message 0 follows a successful connect and sends the
            // command, and message 1 follows a complete reply and parses it. A number other than
            // 1, 2 or 3 makes messages 0 and 1 do nothing.
            switch (msg.what) {
                case 0:// 连接成功
                    if (number==1) {
                        getLocalGtwmsgData();
                    } else if (number==2) {
                        getLocalAllTrafficData();
                    } else if (number==3) {
                        getLocalHistoryTrafficData(start,num);
                    }

                    break;
                case 1:// 接收消息
                    if (number==1) {
                        parseGetLocalGtwmsgData(content);
                    } else if (number==2) {
                        parseGetLocalAllTrafficData(content);
                    } else if (number==3) {
                        parseGetLocalHistoryTrafficData(content);
                    }

                    break;
                case 2:// 初始化
                    // An open connection is dropped first, so each request gets a fresh connect
                    // and therefore its own onConnect and message 0.
                    if (!mTcpClient.isConnected()) {
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    } else {
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }
                    break;

                default:
                    break;
            }
        }
    };
    /**
     * The socket callbacks drive the handler: onConnect posts message 0, and a received chunk
     * containing '}' posts message 1. A timeout or failed connect is reported straight to the
     * view, and only when one is attached.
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
            // A broken connection is only logged; it sends no message and calls no view method.
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            content = content + results;
            // a closing brace marks the end of the reply
            if (results.contains("}")) {
                // Message 1 is posted before the disconnect, so the parse happens on the handler
                // thread with the text gathered so far, and the socket is closed once the reply is
                // complete.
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
        public void onSendSuccess(String s) {
            Log.d("OpenWrt", s);
        }
    };
}
