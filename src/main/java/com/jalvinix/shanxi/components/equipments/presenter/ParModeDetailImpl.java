/*
 * Loads and binds parental-control templates for a device view. Each call picks an HTTP request or
 * a direct TCP exchange with the gateway, depending on whether the cached "Local" flag equals
 * "true". The HTTP path runs each request on the io scheduler, delivers on the main thread and
 * maps the reply or error to view callbacks. The local path is a message chain: a request stores
 * its arguments and an operation code in fields, then posts message 2 to connect. The socket's
 * connect callback posts 0 to send the command, and a received chunk containing "}" posts 1 to
 * parse the accumulated text. The fields mac, name, number and content carry state between these
 * steps, so the handler acts on whatever values were last stored.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components.equipments.bean.ModeSelectionInfoBean;
import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.SocketUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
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

public class ParModeDetailImpl extends RxPresenter<IParModeDetailContract.View>
        implements IParModeDetailContract.Presenter<IParModeDetailContract.View> {

    /**
     * Device address for the local bind command; set by bindParMode and read when message 0 sends
     * the command.
     */
    private String mac;
    /**
     * Template name used by both local commands, taken from the latest getParModeDetail or
     * bindParMode call.
     */
    private String name;
    /**
     * Local operation code read by the handler for messages 0 and 1: 1 selects the detail request
     * and its parser, 2 selects the bind request and its parser, any other value does nothing.
     */
    private int number;
    EquipmentsNetApi gatewayNetApi;
    /**
     * Text gathered from socket chunks by onReceive and handed whole to the parser when message 1
     * arrives.
     */
    private String content = "";

    @Inject
    public ParModeDetailImpl(EquipmentsNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    @Override
    public void getParModeDetail(final String name) {
        this.name = name;
        // The string comparison means only the exact cached value "true" selects the socket path;
        // any other value falls through to HTTP.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Code 1 makes message 0 send GET_PARENTAL_CTRL_TEMPLATE and message 1 parse it as a
            // template detail.
            number = 1;
            mHandler.sendEmptyMessage(2);
        } else {
            // With no attached view the HTTP request is not started at all, so nothing is
            // subscribed.
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getParModeDetail(name)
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
                                    // An empty body is reported as an error before any parsing is
                                    // tried.
                                    if (responseBody == null || CommonUtils.isEmpty(response)) {
                                        mView.showError();
                                    } else {
                                        String Parameter = EquipmentPresenterImpl.getParameter(response);
                                        // A null extracted parameter is treated as a case to close
                                        // the dialog, not as an error.
                                        if (Parameter != null) {
                                            JSONObject jsonObj = new JSONObject(Parameter);
                                            // Only a Status of exactly "0" counts as success; a
                                            // missing Status yields an empty string and goes to
                                            // showError.
                                            if (jsonObj.optString("Status").equals("0")) {
                                                Gson gson = new Gson();
                                                ModeSelectionInfoBean modeSelectionInfoBean = gson.fromJson(Parameter, ModeSelectionInfoBean.class);
                                                mView.showParModeDetail(modeSelectionInfoBean);
                                            } else {
                                                mView.showError();
                                            }
                                        } else {
                                            mView.showDismissDialog();
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mView.showError();
                                }

                            }
                        });
                // Registering the subscription hands its lifetime to the base presenter.
                addSubscrebe(rxSubscription);
            }
        }
    }

    @Override
    public void bindParMode(final String mac, final String name) {
        this.mac = mac;
        this.name = name;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Code 2 makes message 0 send SET_ATTCH_PARENTAL_CTR and message 1 report a bind
            // result.
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.bindParMode(mac, name)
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
                                    if (responseBody == null || CommonUtils.isEmpty(response)) {
                                        mView.showError();
                                    } else {
                                        String Parameter = EquipmentPresenterImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObj = new JSONObject(Parameter);
                                            if (jsonObj.optString("Status").equals("0")) {
                                                mView.showBindParMode(true);
                                            } else {
                                                mView.showError();
                                            }
                                        } else {
                                            mView.showDismissDialog();
                                        }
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
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * builds the presenter. Example local detail call: message 2 connects, onConnect posts 0,
     * number 1 sends the request, the reply posts 1 and parseGetLocalParModeDetail reads content.
     */
    public Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (number == 1) {
                        getLocalParModeDetail(name);
                    } else if (number == 2) {
                        bindLocalParMode(mac, name);
                    }
                    break;
                case 1:
                    if (number == 1) {
                        parseGetLocalParModeDetail(content);
                    } else if (number == 2) {
                        parseBindLocalParMode(content);
                    }
                    break;
                // Message 2 always starts from a fresh connection: an open socket is closed first,
                // then both branches connect to the gateway address from SocketUtils at the fixed
                // local port.
                case 2:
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
     * The socket callbacks drive the local chain; only a successful connect moves it forward,
     * while a timeout or failed connect is reported to the view if one is attached.
     */
    private SocketClient mTcpClient = new SocketClient() {

        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Sending the command is posted to the handler instead of done here, so it runs on the
            // handler's thread after the connection is up.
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
            Log.d("OpenWrt", "connectBreak");
        }

        // Replies may arrive in several chunks. Each chunk is appended, and the first chunk
        // containing "}" ends the read. For example, chunks {"A": and 1} leave content as {"A":1}
        // when message 1 is posted.
        @Override
        public void onReceive(final String results) {
            Log.d("OpenWrt", results);
            content += results;
            if (results.contains("}")) {
                mHandler.sendEmptyMessage(1);
                // The socket is closed once the end marker is seen; the posted message 1 still
                // reads content later on the handler thread.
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


    /**
     * 本地方式获取家长模板详情
     *
     * @param name
     */
    private void getLocalParModeDetail(String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_PARENTAL_CTRL_TEMPLATE");
        map.put("Name", name);
        // The sequence id is the same fixed value for every local command in this class.
        map.put("SequenceId", "0x00000001");
        // The local token goes with each command; the parsers map some non-JSON replies to
        // showTokenExpired.
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * 本地方式获取家长模板详情
     *
     * @param json
     */
    private void parseGetLocalParModeDetail(String json) {
        // Without a view the reply is dropped and no callback fires.
        if (mView != null) {
            // SocketUtils extracts the payload from the raw socket text; a null or empty result is
            // reported as an error.
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter == null || CommonUtils.isEmpty(Parameter)) {
                mView.showError();
            } else {
                try {
                    JSONObject jsonObj = new JSONObject(Parameter);
                    // Same success rule as the HTTP path: only Status "0" deserializes the payload
                    // into ModeSelectionInfoBean for display.
                    if (jsonObj.optString("Status").equals("0")) {
                        Gson gson = new Gson();
                        ModeSelectionInfoBean modeSelectionInfoBean = gson.fromJson(Parameter, ModeSelectionInfoBean.class);
                        mView.showParModeDetail(modeSelectionInfoBean);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A payload that is not a JSON object is checked for the plain codes "0", "1"
                    // and "2", which are forwarded unchanged to showTokenExpired. Any other
                    // non-JSON text produces no view call.
                    if (Parameter.equals("0")){
                        mView.showTokenExpired("0");
                    }else if (Parameter.equals("1")){
                        mView.showTokenExpired("1");
                    }else if (Parameter.equals("2")){
                        mView.showTokenExpired("2");
                    }

                }

            }
        }
    }

    /**
     * 本地方式绑定家长模板
     *
     * @param mac
     * @param name
     */
    private void bindLocalParMode(String mac, String name) {
        // Builds the bind command from the device address and template name and sends it over the
        // connected socket.
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_ATTCH_PARENTAL_CTR");
        map.put("MAC", mac);
        map.put("TemplateName", name);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * 本地方式绑定家长模板
     *
     * @param json
     */
    private void parseBindLocalParMode(String json) {
        // Mirrors parseGetLocalParModeDetail but reports only success or failure of the bind
        // through showBindParMode(true) or showError.
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter == null || CommonUtils.isEmpty(Parameter)) {
                mView.showError();
            } else {
                try {
                    JSONObject jsonObj = new JSONObject(Parameter);
                    if (jsonObj.optString("Status").equals("0")) {
                        mView.showBindParMode(true);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Non-JSON codes are handled exactly as in the detail parser: "0", "1" and "2"
                    // reach showTokenExpired, and other text is ignored.
                    if (Parameter.equals("0")){
                        mView.showTokenExpired("0");
                    }else if (Parameter.equals("1")){
                        mView.showTokenExpired("1");
                    }else if (Parameter.equals("2")){
                        mView.showTokenExpired("2");
                    }

                }

            }
        }
    }

}
