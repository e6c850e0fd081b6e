/*
 * Presenter for a device blacklist screen. It fetches the blacklist, fetches device alias names
 * and changes a device's internet access right, either over HTTP through EquipmentsNetApi or, when
 * the cached "Local" flag is "true", over a direct TCP socket to the gateway. The HTTP path runs
 * each call on an IO thread, returns to the main thread and maps the reply or error onto view
 * callbacks. The socket path is a chain of messages on mHandler: message 2 connects, the socket's
 * onConnect posts 0 to send the command chosen by number, and onReceive posts 1 once a chunk
 * containing "}" arrives, so the buffered content is parsed. The fields number, MAC and sign carry
 * the pending request across these asynchronous steps, so each public method sets them before
 * posting message 2.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components.equipments.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.SocketUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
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
 * Presenter side of the blacklist contract; mView and addSubscrebe come from RxPresenter.
 */
public class BlackPresenterImpl extends RxPresenter<IBlackContract.View> implements IBlackContract.Presenter<IBlackContract.View> {
    EquipmentsNetApi gatewayNetApi;

    @Inject
    public BlackPresenterImpl(EquipmentsNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    @Override
    public void getBlackList() {
        // The flag is read on every call, so a change takes effect on the next request; only the
        // exact string "true" selects the socket path.
        String Local = sp.getCacheInfo(MyApplication.getContext(), "Local");
        if (Local.equals("true")) {
            // number 1 makes the handler send GET_ATTACH_DEVICE_RIGHT after connecting and parse
            // the reply with parseGetLocalBlackList.
            number = 1;
            mHandler.sendEmptyMessage(2);
        } else {
            // With no attached view the HTTP request is not started at all, and nothing is
            // reported.
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getBlackList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Refused connections and timeouts each get their own view
                                // message; any other failure falls back to the generic error.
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
                                    // string() reads the whole body. getParameter extracts the
                                    // payload, and a null payload counts as nothing to show, so
                                    // only the loading dialog is dismissed.
                                    String result = responseBody.string();
                                    if (null == responseBody || CommonUtils.isEmpty(result)) {
                                        mView.showError();
                                    } else if (EquipmentPresenterImpl.getParameter(result) != null) {
                                        // Unlike the socket path, the payload goes to the view
                                        // without a check of its Status field.
                                        mView.showBlackList(EquipmentPresenterImpl.getParameter(result));
                                    } else {
                                        mView.showDismissDialog();
                                    }
                                } catch (Exception e) {
                                    // Failures while reading or parsing are only printed, so the
                                    // view gets no error callback in that case.
                                    e.printStackTrace();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    @Override
    public void getBlackDevAttachName() {
        String Local = sp.getCacheInfo(MyApplication.getContext(), "Local");
        if (Local.equals("true")) {
            // number 2 makes the handler send GET_ATTCH_NAME and parse the reply with
            // parseGetLocalBlackDevAttachName.
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getDevAttachName()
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
                                    String result = responseBody.string();
                                    if (null == responseBody || CommonUtils.isEmpty(result)) {
                                        mView.showError();
                                    } else {
                                        String Parameter = EquipmentPresenterImpl.getParameter(result);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // optString yields an empty string when Status is
                                            // missing, so a payload without Status counts as a
                                            // failure. Only "0" is success, and only then is the
                                            // payload mapped onto GetAttchNameBean with Gson.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                Gson gson = new Gson();
                                                GetAttchNameBean getAttchNameBean = gson.fromJson(Parameter, GetAttchNameBean.class);
                                                mView.showBlackDevAttachName(getAttchNameBean);
                                            } else {
                                                mView.showError();
                                            }
                                        } else {
                                            mView.showDismissDialog();
                                        }
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    @Override
    public void setBlackDevDelete(String MAC, int DeviceType) {
        // MAC and DeviceType are stored before the branch because the socket path sends the
        // command later, from the handler, once the connection succeeds.
        this.MAC = MAC;
        sign = DeviceType;
        String Local = sp.getCacheInfo(MyApplication.getContext(), "Local");
        if (Local.equals("true")) {
            // number 3 makes the handler send SET_ATTACH_DEVICE_RIGHT with the stored MAC and
            // sign.
            number = 3;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                // DeviceType is forwarded unchanged here; on the socket path the same value is
                // sent as InternetAccessRight.
                Subscription rxSubscription = gatewayNetApi.setBlackDevDelete(MAC, DeviceType)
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
                                    String result = responseBody.string();
                                    if (null == responseBody || CommonUtils.isEmpty(result)) {
                                        mView.showError();
                                    } else {
                                        String Parameter = EquipmentPresenterImpl.getParameter(result);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // Status "0" is reported as a successful change with
                                            // true; any other status, including a missing one,
                                            // shows the generic error.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.showBlackDevDelete(true);
                                            } else {
                                                mView.showError();
                                            }
                                        } else {
                                            mView.showDismissDialog();
                                        }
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

    /**
     * Handler() with no Looper argument binds to the thread that constructs the presenter, so
     * these steps run on that thread. Message 2 opens the socket, 0 sends the pending command and
     * 1 parses the collected reply. A number outside 1 to 3, such as the default 0, makes messages
     * 0 and 1 do nothing.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (number == 1) {
                        getLocalBlackList();
                    } else if (number == 2) {
                        getLocalBlackDevAttachName();
                    } else if (number == 3) {
                        setLocalBlackDevDelete(MAC, sign);
                    }
                    break;
                case 1:
                    if (number == 1) {
                        parseGetLocalBlackList(content);
                    } else if (number == 2) {
                        parseGetLocalBlackDevAttachName(content);
                    } else if (number == 3) {
                        parseSetLocalBlackDevDelete(content);
                    }
                    break;
                case 2:
                    // An open connection is dropped and reopened so that onConnect fires again and
                    // posts message 0 for the new request.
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
     * Reply text gathered from the onReceive chunks and read by the parse methods when message 1
     * is handled.
     */
    private String content = "";
    /**
     * Socket callbacks do no protocol work themselves: a successful connect posts 0 and a
     * completed reply posts 1 to mHandler.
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
            // A timeout or failed connect reaches the view only if one is attached; a broken
            // connection is only logged.
            if (mView != null) {
                mView.showSocketTimeOut();
            }
        }

        @Override
        public void onConnectBreak() {
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String s) {
            Log.d("OpenWrt", s);
            // A chunk containing "}" is taken as the end of the reply. For example, chunks
            // {"Status": and "0"} build {"Status":"0"}, and only the second chunk posts message 1.
            content = content + s;
            if (s.contains("}")) {
                mHandler.sendEmptyMessage(1);
                // The socket is closed once the reply is complete, so the next request connects
                // again through message 2.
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
     * Pending socket request: 1 list, 2 alias names, 3 access change. The public methods set it
     * before posting message 2, and the handler reads it for messages 0 and 1.
     */
    private int number;
    /**
     * MAC of the pending access change, replayed by the handler into setLocalBlackDevDelete.
     */
    private String MAC;
    /**
     * Access value of the pending change, stored from setBlackDevDelete's DeviceType.
     */
    private int sign;
    // 黑名单列表
    private void getLocalBlackList() {
        // The map is passed to SocketUtils.setSocketMsg, which sends it on mTcpClient. The
        // sequence id is fixed, and the token comes from SocketUtils.getLocalToken.
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_ATTACH_DEVICE_RIGHT");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    private void parseGetLocalBlackList(String json) {
        if (mView != null) {
            // parseSocketMsg extracts the payload from the buffered reply; a null or empty payload
            // shows the generic error.
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (null == Parameter || CommonUtils.isEmpty(Parameter)) {
                    mView.showError();
            } else {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(Parameter);
                    if (!jsonObject.optString("Status").equals("0")) {
                        mView.showError();
                    } else {
                        mView.showBlackList(Parameter);
                    }
                } catch (JSONException e) {
                    // A payload that is not a JSON object is read as a bare code. For example,
                    // payload "1" makes new JSONObject throw, which leads to
                    // showTokenExpired("1"); any text other than "0", "1" or "2" shows nothing.
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            }
        }
    }
    // 获取设备别名列表
    private void getLocalBlackDevAttachName() {
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_ATTCH_NAME");
        List<String> list = new ArrayList<>();
        // The MAC field is sent as an empty list.
        params.put("MAC", list);
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }
    private void parseGetLocalBlackDevAttachName(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (null == Parameter || CommonUtils.isEmpty(Parameter)) {
                mView.showError();
            } else {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(Parameter);
                    if (!jsonObject.optString("Status").equals("0")) {
                        mView.showError();
                    } else {
                        Gson gson = new Gson();
                        // Only a reply whose Status is "0" is mapped onto GetAttchNameBean; the
                        // same bean type is used on the HTTP path.
                        GetAttchNameBean getAttchNameBean = gson.fromJson(Parameter, GetAttchNameBean.class);
                        mView.showBlackDevAttachName(getAttchNameBean);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Same bare-code handling as parseGetLocalBlackList: "0", "1" or "2" go to
                    // showTokenExpired, and anything else is ignored.
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            }
        }
    }
    //设置上网权限
    private void setLocalBlackDevDelete(String MAC, int DeviceType){
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "SET_ATTACH_DEVICE_RIGHT");
        params.put("MAC",MAC);
        // DeviceType from setBlackDevDelete is sent as InternetAccessRight.
        params.put("InternetAccessRight", DeviceType);
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    private void parseSetLocalBlackDevDelete(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (null == Parameter || CommonUtils.isEmpty(Parameter)) {
                mView.showError();
            } else {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(Parameter);
                    // Only Status "0" reports success; a missing Status yields an empty string and
                    // shows the error.
                    if (!jsonObject.optString("Status").equals("0")) {
                        mView.showError();
                    } else {
                        mView.showBlackDevDelete(true);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Non-JSON payloads "0", "1" or "2" are passed to showTokenExpired; any other
                    // text shows nothing.
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            }
        }
    }
}
