/*
 * Fetches one parental-control template's details and binds a device MAC to a template, reaching
 * the gateway either through the HTTP API or through a raw TCP socket, picked by the cached
 * "Local" flag. On the HTTP path each request is an Rx subscription run on an io thread and
 * delivered on the main thread. On the socket path a request method stores its arguments and an
 * operation code in fields, then posts message 2. The handler connects, onConnect posts 0 to send
 * the command, and onReceive gathers the reply and posts 1 to parse it. The handler and socket
 * callbacks share the fields name, modeMac, modeName, number and content.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.ModeSelectionInfoBean;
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

/**
 * Presenter for the parental-mode detail screen; every result goes back through the attached
 * mView.
 */
public class ParModeDetailImpl extends RxPresenter<IParModeDetailContract.View> implements IParModeDetailContract.Presenter<IParModeDetailContract.View> {

    /**
     * Used only on the HTTP path, when the "Local" flag is not "true".
     */
    SecondtabNetApi gatewayNetApi;
    /**
     * Created with the no-argument Handler constructor, so it runs on the Looper of the thread
     * that builds the presenter, and the socket steps run in message order there.
     */
    public Handler mHandler;

    @Inject
    public ParModeDetailImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                // Message 2 opens the connection, 0 sends the command once connected, and 1 parses
                // the finished reply.
                switch (msg.what) {
                    case 0:
                        // number picks the operation: 1 is template detail, 2 is bind, and any
                        // other value makes messages 0 and 1 do nothing.
                        if (number == 1) {
                            getLocalParModeDetail(name);
                        }else if (number == 2) {
                            bindLocalParMode(modeMac,modeName);
                        }
                        break;
                    case 1:
                        if (number == 1) {
                            parseGetLocalParModeDetail(content);
                        }else if (number == 2) {
                            parseBindLocalParMode(content);
                        }
                        break;
                    case 2:
                        // An open connection is dropped and reopened so the command is sent only
                        // after a new onConnect, which posts message 0.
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
    }

    @Override
    public void getParModeDetail(String name) {
        this.name = name;
        // Only the exact string "true" picks the socket path; any other cached value uses HTTP.
        if (sp.getCacheInfo(MyApplication.getContext(),"Local").equals("true")) {
            // number must be set before message 2 is posted, because the handler reads it later
            // when the connection completes.
            number =1;
            mHandler.sendEmptyMessage(2);
        }else {
            // With no view attached the HTTP request is skipped and nothing is reported.
            if (null != mView) {
                Subscription rxSubscription = gatewayNetApi.getParModeDetail(name)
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
                                    // The body is read into a string once here; an okhttp
                                    // ResponseBody can be consumed only once.
                                    String response = responseBody.string();
                                    if (null != responseBody && !CommonUtils.isEmpty(response)) {
                                        // If getParameter returns null, no callback reaches the
                                        // view for this request.
                                        String parameter = SecondtabImpl.getParameter(response);
                                        if (parameter != null) {
                                            // Status "0" means success. A missing Status makes
                                            // optString return "", so it is treated as failure and
                                            // shows the error.
                                            if (new JSONObject(parameter).optString("Status").equals("0")) {
                                                Gson gson = new Gson();
                                                ModeSelectionInfoBean modeSelectionInfoBean = gson.fromJson(parameter, ModeSelectionInfoBean.class);
                                                mView.showParModeDetail(modeSelectionInfoBean);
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
                // Registered with the base presenter's subscription list through addSubscrebe.
                addSubscrebe(rxSubscription);
            }
        }

    }

    @Override
    public void bindParMode(String modeMac, String modeName) {
        this.modeMac = modeMac;
        this.modeName = modeName;
        if (sp.getCacheInfo(MyApplication.getContext(),"Local").equals("true")) {
            number =2;
            mHandler.sendEmptyMessage(2);
        }else {
            if (null != mView) {
                Subscription rxSubscription = gatewayNetApi.bindParMode(modeMac,modeName)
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
                                    if (null != responseBody && !CommonUtils.isEmpty(response)) {
                                        String parameter = SecondtabImpl.getParameter(response);
                                        if (parameter != null) {
                                            if (new JSONObject(parameter).optString("Status").equals("0")) {
                                                // A non-zero Status is reported as
                                                // showBindParMode(false), while transport or parse
                                                // failures go to showError.
                                                mView.showBindParMode(true);
                                            } else {
                                                mView.showBindParMode(false);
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
     * Kept for the handler, which sends the template request after the socket connects.
     */
    private String name;

    /**
     * Runs from message 0, so mTcpClient is already connected; the request carries a fixed
     * SequenceId and the local token read through sp.
     */
    private void getLocalParModeDetail(String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_PARENTAL_CTRL_TEMPLATE");
        params.put("Name", name);
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }


    private void parseGetLocalParModeDetail(String json) {
        if (null != mView) {
            // The accumulated socket text is reduced to its parameter string before the Status
            // check.
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    if (new JSONObject(Parameter).optString("Status").equals("0")) {
                        Gson gson = new Gson();
                        ModeSelectionInfoBean modeSelectionInfoBean = gson.fromJson(Parameter, ModeSelectionInfoBean.class);
                        mView.showParModeDetail(modeSelectionInfoBean);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parameter that is not JSON is read as a token-state code: "0", "1" or "2"
                    // goes to showTokenExpired unchanged, and any other non-JSON text gives no
                    // callback.
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    }else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * Stored by bindParMode so the handler can build the bind command after connecting.
     */
    private String modeMac,modeName;
    /**
     * Sends SET_ATTCH_PARENTAL_CTR with the device MAC and the template name under the same token
     * and SequenceId fields as the detail request.
     */
    private void bindLocalParMode(String modeMac, String modeName) {
        Map<String,Object> params = new HashMap<>();
        params.put("CmdType","SET_ATTCH_PARENTAL_CTR");
        params.put("MAC",modeMac);
        params.put("TemplateName",modeName);
        params.put("SequenceId","0x00000001");
        params.put("Token",SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,params);
    }

    private void parseBindLocalParMode(String json) {
        if (null != mView) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    // Same Status rule as the HTTP bind path: "0" is true and anything else,
                    // including a missing Status, is false.
                    if (new JSONObject(Parameter).optString("Status").equals("0")) {
                        mView.showBindParMode(true);
                    }else {
                        mView.showBindParMode(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Same token-state mapping as the detail parser for parameters that are not
                    // JSON.
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    }else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * Set only by the two public request methods, to 1 or 2.
     */
    private int number;
    /**
     * Starts empty, and onReceive appends every chunk that arrives.
     */
    private String content = "";

    /**
     * Each callback only logs, tells the view, or posts to mHandler, so all request and parse work
     * happens on the handler's thread.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Message 0 triggers sending the command chosen by number.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if (null != mView) {
                // The view is told only if one is attached; no retry is made.
                mView.showSocketTimeOut();
            }

        }

        @Override
        public void onConnectBreak() {
            // A dropped connection is only logged, and no view callback follows.
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            // Replies can arrive in pieces, so chunks are joined before parsing.
            content = content + results;
            // The reply counts as complete once a chunk contains "}". For example, chunks
            // {"Status": and "0"} join into {"Status":"0"}, and the second chunk triggers message
            // 1. The socket is then closed so the next request reconnects.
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
                // A failed connect goes to the view's onConnectFalied instead of showError.
                mView.onConnectFalied();
            }
        }

        @Override
        public void onSendSuccess(String s) {
            // Send confirmation is only logged, and the reply is handled in onReceive.
            Log.d("OpenWrt", s);
        }
    };
}
