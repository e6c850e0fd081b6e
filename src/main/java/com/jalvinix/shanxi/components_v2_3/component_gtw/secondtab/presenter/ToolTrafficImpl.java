/*
 * Loads a gateway's overall traffic history and passes it to the view as a list of strings, using
 * one of two routes. Normally it calls SecondtabNetApi over HTTP on an IO thread and handles the
 * reply on the main thread. When the cached "Local" flag is "true", it instead opens a TCP socket
 * and sends a GET_PON_HISTORY_TRAFFIC command. Socket callbacks step the exchange forward by
 * posting messages to mHandler: 2 connects, 0 sends the request, and 1 parses the reply gathered
 * in content. The fields start, num, number and content carry state between these steps.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.annotation.SuppressLint;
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

public class ToolTrafficImpl extends RxPresenter<IToolTrafficContract.View> implements IToolTrafficContract.Presenter<IToolTrafficContract.View> {


    /**
     * Source of the HTTP history request; it is supplied once through the injected constructor.
     */
    SecondtabNetApi gatewayNetApi;

    @Inject
    public ToolTrafficImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    /**
     * Set to 1 only when the local socket route starts; handler messages 0 and 1 do nothing unless
     * it is 1.
     */
    private int number;
    /**
     * start and num keep the request range so the socket request, which is sent later from the
     * handler, uses the same values.
     */
    private int start;
    private int num;
    /**
     * Collects the socket reply across onReceive chunks; it is cleared before each local request
     * so an earlier reply is not parsed again.
     */
    private String content = "";

    @Override
    public void getHistoryTrafficData(int start, int num) {
        this.start = start;
        this.num = num;
        // The cached value is compared with the exact string "true"; any other value takes the
        // HTTP route.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            content = "";
            // The socket route is asynchronous: message 2 only connects, and the request is sent
            // after onConnect posts message 0.
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView == null) {
                return;
            }
            // Results are delivered on the main thread, so the view methods below are called
            // there.
            Subscription rxSubscription = gatewayNetApi.getHistoryTrafficData(start, num)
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
                                if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                    // The payload is pulled out by SecondtabImpl.getParameter; if
                                    // that returns null, the view is not notified at all.
                                    String parameter = SecondtabImpl.getParameter(response);
                                    if (parameter != null) {
                                        JSONObject jsonObject = new JSONObject(parameter);

                                        //返回的状态码
                                        if (jsonObject.optString("Status").equals(0 + "")) {
                                            if (jsonObject.optString("History") != null) {
                                                String History = jsonObject.optString("History");
                                                // Removes brackets, backslashes and quotes so a JSON
                                                // array turns into plain comma-separated text, e.g.
                                                // ["12","34"] becomes 12,34 and then the list [12,
                                                // 34].
                                                History = History.replaceAll("\\[", "")
                                                        .replaceAll("]", "")
                                                        .replaceAll("\\\\", "")
                                                        .replaceAll("\"", "");
                                                LogUtils.d("5.3.5.2	网关整体流量历史记录GET_PON_HISTORY_TRAFFIC==History=" + History);
                                                List<String> list = Arrays.asList(History.split(","));

                                                if (list != null && list.size() > 0) {
                                                    // An empty History splits into a single empty
                                                    // element, so an empty history ends in showError
                                                    // instead of an empty chart.
                                                    if (!TextUtils.isEmpty(list.get(0))) {

                                                        //! 获取数据
                                                        mView.showHistoryTrafficData(list);
                                                    } else {
                                                        mView.showError();
                                                    }
                                                }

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
                                mView.showError();
                            }

                        }
                    });
            // Registering the subscription with the presenter base lets it be managed together
            // with the presenter's other subscriptions.
            addSubscrebe(rxSubscription);
        }

    }

    /**
     * Built with the no-argument constructor, so messages run on the looper of the thread that
     * creates the presenter; this moves socket callbacks onto that thread.
     */
    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (number == 1) {
                        //获取流量历史记录
                        getLocalHistoryTrafficData(ToolTrafficImpl.this.start, ToolTrafficImpl.this.num);
                    }

                    break;
                case 1:
                    if (number == 1) {
                        parseGetLocalHistoryTrafficData(content);
                    }
                    break;
                case 2:
                    // Any open connection is closed first, so each local request begins a new
                    // session.
                    if (mTcpClient.isConnected()) {
                        mTcpClient.disConnected();
                    }
                    //connect客户端，连接服务器
                    mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Sends the history command over the already connected socket; SequenceId is fixed and the
     * token is read through SocketUtils.getLocalToken.
     */
    private void getLocalHistoryTrafficData(int start, int num) {

        Map<String, Object> paramter = new HashMap<>();
        paramter.put("CmdType", "GET_PON_HISTORY_TRAFFIC");
        paramter.put("Start", start);
        paramter.put("Num", num);
        paramter.put("SequenceId", "0x00000001");
        paramter.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, paramter);
    }

    /**
     * Parses the full reply in the same way as the HTTP route, after SocketUtils.parseSocketMsg
     * takes out the payload.
     */
    private void parseGetLocalHistoryTrafficData(String checkedString) {

        if (mView == null) {
            return;
        }
        String parameter = SocketUtils.parseSocketMsg(checkedString);

        if (parameter != null && !CommonUtils.isEmpty(parameter)) {
            try {
                //解析Result数据
                JSONObject jsonObject = new JSONObject(parameter);

                // 获取数据
                if (jsonObject.optString("Status").equals(0 + "")) {

                    // 流量历史数据
                    if (jsonObject.optString("History") != null) {
                        String History = jsonObject.optString("History");
                        History = History.replaceAll("\\[", "")
                                .replaceAll("]", "")
                                .replaceAll("\\\\", "")
                                .replaceAll("\"", "");
                        LogUtils.d("5.3.5.2	网关整体流量历史记录GET_PON_HISTORY_TRAFFIC==History=" + History);
                        List<String> list = Arrays.asList(History.split(","));
                        // 历史流量数据
                        if (list != null && list.size() > 0) {
                            if (!TextUtils.isEmpty(list.get(0))) {
                                //! 获取数据
                                mView.showHistoryTrafficData(list);
                            } else {
                                mView.showError();
                            }
                        }
                    } else {
                        mView.showError();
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
            // A null or empty payload is reported as an error.
            mView.showError();
        }

    }


    /**
     * Socket listener that drives the local exchange; the outcome of each connection is reported
     * to the view or turned into a handler message.
     */
    private SocketClient mTcpClient = new SocketClient() {

        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            //连接成功后获取流量历史记录
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if (mView != null) {
                mView.showSocketTimeOut();
            }
        }

        // Losing the connection has no effect here, so a reply that was already gathered is still
        // parsed.
        @Override
        public void onConnectBreak() {
            Log.d("OpenWrt", "connectBreak");
            //断开处理
        }

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            //收到消息
            content = content + results;
            if (results.contains("}")) {
                // Parsing runs later in the handler, which reads content at that moment, and the
                // socket is closed right after the reply is complete.
                mHandler.sendEmptyMessage(1);
                if (mTcpClient.isConnected()) {
                    mTcpClient.disConnected();
                }
            }
        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt", "connectFalied");
            //连接服务器失败
            if (mView != null) {
                mView.onConnectFalied();
            }
        }

        @Override
        public void onSendSuccess(String sendMsg) {
            //发送成功
            Log.d("OpenWrt", "sendSuccess");

        }

    };

}
