/*
 * Handles two gateway requests for the view. Renaming the gateway always goes through
 * SecondtabNetApi.setOpeGtwName. Reading the gateway system information goes over a TCP socket as
 * GET_HG_SYSTEM_INFO when the cached "Local" flag is "true", and through
 * SecondtabNetApi.getGtwmsgData otherwise. API calls run on the Rx io scheduler and report on the
 * Android main thread. The socket path chains handler messages: 2 connects, the connect callback
 * posts 0 to send, and onReceive gathers the reply and posts 1 to parse it. Both read paths turn a
 * Status "0" reply into a GtwSystemInfoBean with Gson.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwSystemInfoBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class EditGtwNameImpl extends RxPresenter<IEditGtwNameContract.View>
        implements IEditGtwNameContract.Presenter<IEditGtwNameContract.View> {

    SecondtabNetApi gatewayNetApi;

    @Inject
    public EditGtwNameImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    /**
     * Has no socket path: the rename always uses the API and runs only while a view is attached.
     */
    @Override
    public void setGtwName(String gtwName, String username, String mac) {
        if (mView != null) {
            Subscription rxSubscription =
                    gatewayNetApi.setOpeGtwName(gtwName, username, mac)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<ResponseBody>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable throwable) {
                                    mView.showError();
                                }

                                @Override
                                public void onNext(ResponseBody responseBody) {
                                    try {
                                        String data = responseBody.string();
                                        if (data != null && !CommonUtils.isEmpty(data)) {
                                            // Unlike the read call, the whole body is parsed as
                                            // JSON here, so text that is not JSON throws and ends
                                            // in showError.
                                            JSONObject jsonObject = new JSONObject(data);
                                            String code = jsonObject.optString("code");
                                            String message = jsonObject.optString("message");
                                            if (code != null && message != null) {
                                                // code and message are passed to the view as they
                                                // are, and the view decides what they mean.
                                                mView.setOpeGtwName(code, message);
                                            } else {
                                                mView.showError();
                                            }
                                        } else {
                                            mView.showError();
                                        }
                                    } catch (Exception e) {
                                        // Any exception in this callback, parsing included, is
                                        // reported to the view as showError.
                                        e.printStackTrace();
                                        mView.showError();
                                    }
                                }
                            });
            addSubscrebe(rxSubscription);
        }
    }

    @Override
    public void getGtwmsgData() {
        // In local mode the view is not checked before connecting; it is checked when the reply is
        // parsed.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // 3 ties the socket messages that follow to this read; this presenter sets no other
            // value.
            number = 3;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi
                        .getGtwmsgData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String data = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(data)) {
                                        // Status and the bean fields are both read from the
                                        // parameter part of the body, so Gson receives the same
                                        // text whose Status was checked.
                                        String Parameter = SecondtabImpl.getParameter(data);
                                        // A body with no parameter part gives the view no
                                        // callback.
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            String Status = jsonObject.optString("Status");
                                            // Only "0" counts as success; optString gives an empty
                                            // string for a missing Status, so that case shows an
                                            // error.
                                            if (Status.equals("0")) {
                                                Gson gson = new Gson();
                                                GtwSystemInfoBean gtwSystemInfoBean = gson.fromJson(
                                                        Parameter,
                                                        GtwSystemInfoBean.class);
                                                mView.showGtwmsgData(gtwSystemInfoBean);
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

    /**
     * Builds the read command with the local token and sends it through mTcpClient. It is called
     * only from message 0, so it runs after the socket has connected.
     */
    private void getLocalGtwmsgData() {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("CmdType", "GET_HG_SYSTEM_INFO");
        map1.put("SequenceId", "0x00000001");
        map1.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map1);
    }

    /**
     * Parses the gathered socket reply the same way as the API read. When the parameter is not
     * JSON, the values "0", "1" and "2" are passed to showTokenExpired as they are, and any other
     * text gives no callback.
     */
    private void parseGetLocalGtwmsgData(String data) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(data);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String Status = jsonObject.optString("Status");
                    if (Status.equals("0")) {
                        Gson gson = new Gson();
                        GtwSystemInfoBean gtwSystemInfoBean =
                                gson.fromJson(Parameter, GtwSystemInfoBean.class);
                        mView.showGtwmsgData(gtwSystemInfoBean);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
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
     * Guards messages 0 and 1: they do nothing until getGtwmsgData has chosen the socket path and
     * set this to 3.
     */
    private int number;
    // 0: socket connected, 1: full response received, 2: (re)connect to the gateway
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example: in local mode, getGtwmsgData posts 2; the connect leads to 0, which sends
            // GET_HG_SYSTEM_INFO. If the reply comes as two pieces and only the second holds "}",
            // that second piece posts 1, and content, now both pieces joined, is parsed.
            switch (msg.what) {
                case 0:
                    if (number == 3) {
                        getLocalGtwmsgData();
                    }
                    break;
                case 1:
                    if (number == 3) {
                        parseGetLocalGtwmsgData(content);
                    }
                    break;
                case 2:
                    // An open connection is closed and reopened, so each request starts from a new
                    // connect call.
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
     * Holds the reply text across onReceive calls, since one reply may arrive in several pieces.
     */
    private String content = "";
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // The connect callback only posts a message; the command is built and sent when
            // mHandler handles it.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if (mView != null) {
                // Time-outs and failed connects reach the view only while one is attached; a break
                // is only logged.
                mView.showSocketTimeOut();
            }
        }

        @Override
        public void onConnectBreak() {
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String fs) {
            Log.d("OpenWrt", fs);
            content += fs;
            // The first piece holding "}" ends the reply: message 1 is posted and the socket is
            // closed, giving one command per connection.
            if (fs.contains("}")) {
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
        public void onSendSuccess(String o) {
            Log.d("OpenWrt", o);
        }
    };
}
