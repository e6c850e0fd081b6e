/*
 * Fetches a device's network info and the list of attached-device names from the gateway, either
 * through the HTTP API or over a local TCP socket, depending on the cached "Local" flag. The
 * remote path subscribes on the io scheduler, observes on the main thread, and turns transport
 * errors and the extracted parameter into view callbacks. The local path records the operation in
 * number and posts message 2 to mHandler, which connects the socket. onConnect then posts 0 to
 * send the command, and onReceive appends chunks to content until one holds "}", then posts 1 to
 * parse. devMac, number and content are shared between the public calls and these later callbacks,
 * so an overlapping call changes what the handler sends and parses.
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

public class ParDevicesContractImpl extends RxPresenter<IParDevicesContract.View> implements IParDevicesContract.Presenter<IParDevicesContract.View> {
    /**
     * Used only when the cached "Local" flag is not "true".
     */
    EquipmentsNetApi gatewayNetApi;

    /**
     * Kept for getLocalDeviceInfo, which runs later from the handler; a value of "0" there means
     * an empty MAC list.
     */
    private String devMac;
    /**
     * Collects socket reply chunks, and message 1 hands the whole collected text to the parser
     * chosen by number.
     */
    private String content = "";
    //记录是获取设备信息还是获取设备visear名称
    private int number; // 1=获取设备信息  2=获取设备visear名称

    /**
     * Dagger calls this through ParDevicesContractImpl_Factory, and members are injected
     * afterwards.
     */
    @Inject
    public ParDevicesContractImpl(EquipmentsNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    @Override
    public void getDeviceInfo(String mac) {
        devMac = mac;
        // Only the exact string "true" picks the socket path.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            // This only starts the connection; the request goes out when onConnect posts message
            // 0.
            mHandler.sendEmptyMessage(2);
        } else {
            // With no view attached, the remote path does nothing and no callback follows.
            if (mView != null) {
                // The request runs on an io thread, and the view callbacks run on the main thread.
                Subscription rxSubscription = gatewayNetApi.getDeviceInfo(mac).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A refused connection, a timeout and any other failure each get their own
                        // view state.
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
                            if (responseBody == null || CommonUtils.isEmpty(result)) {
                                mView.showError();
                                return;
                            } else {
                                // A non-null parameter goes to the view as a raw string with no
                                // Status check, while a null one just dismisses the dialog.
                                if (EquipmentPresenterImpl.getParameter(result) != null) {
                                    mView.showDeviceInfo(EquipmentPresenterImpl.getParameter(result));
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


    @Override
    public void getDevAttachName() {
        // Takes no MAC, and the local request sends an empty MAC list.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            // Code 2 selects getLocalDevAttachName and parseGetLocalDevAttachName in the handler.
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getDevAttachName().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<ResponseBody>() {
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
                            if (responseBody == null || CommonUtils.isEmpty(result)) {
                                mView.showError();
                                return;
                            } else {

                                String parameter = EquipmentPresenterImpl.getParameter(result);

                                if (parameter != null) {
                                    // Invalid JSON throws into the catch below and produces no
                                    // view callback.
                                    JSONObject jsonObject = new JSONObject(parameter);
                                    String status = jsonObject.optString("Status");
                                    //状态：0成功，其它值为错误码
                                    if (status.equals("0")) {
                                        // Only a Status of "0" is mapped onto GetAttchNameBean
                                        // with Gson and given to the view; any other status shows
                                        // an error.
                                        Gson gson = new Gson();
                                        GetAttchNameBean getAttchNameBean = gson.fromJson(parameter, GetAttchNameBean.class);
                                        mView.showDevAttachName(getAttchNameBean);
                                    } else {
                                        mView.showError();
                                    }

                                } else {
                                    // A null parameter dismisses the dialog without any result.
                                    mView.showDismissDialog();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                // Registered only when a view was attached and the request was made.
                addSubscrebe(rxSubscription);
            }
        }
    }


    //获取本地设备信息
    private void getLocalDeviceInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_LAN_NET_INFO_EX");
        List list = new ArrayList<>();
        // For example, devMac "0" sends MAC as an empty list, while any other value sends a
        // one-element list; getDeviceInfo must run first so that devMac is set.
        if (!devMac.equals("0")) {
            list.add(devMac);
        }

        map.put("MAC", list);
        // Both local commands here send the same fixed SequenceId, so a reply is routed by number.
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    //解析本地设备信息
    private void parseGetLocalDeviceInfo(String s) {
        if (mView != null) {
            // The raw accumulated reply is reduced to its parameter string before checking.
            String Parameter = SocketUtils.parseSocketMsg(s);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {

                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String status = jsonObject.optString("Status");
                    //状态：0成功，其它值为错误码
                    if (status.equals("0")) {
                        mView.showDeviceInfo(Parameter);
                    } else {
                        mView.showError();
                    }

                } catch (JSONException e) {
                    // A parameter that is not JSON counts as a bare code: exactly "0", "1" or "2"
                    // reaches showTokenExpired, and other text gets no callback.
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


    //获取本地设备visear名称
    private void getLocalDevAttachName() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_ATTCH_NAME");
        // The MAC key is always sent as an empty list for this command.
        List list = new ArrayList<>();
        map.put("MAC", list);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    //解析本地获取visear名称返回的消息
    private void parseGetLocalDevAttachName(String s) {
        if (mView != null) {
            // A null or empty parameter falls through to showError below.
            String Parameter = SocketUtils.parseSocketMsg(s);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String status = jsonObject.optString("Status");
                    //状态：0成功，其它值为错误码
                    if (status.equals("0")) {
                        Gson gson = new Gson();
                        // Uses the same bean mapping as the remote path, so both paths give the
                        // view the same type.
                        GetAttchNameBean getAttchNameBean = gson.fromJson(Parameter, GetAttchNameBean.class);
                        mView.showDevAttachName(getAttchNameBean);
                    } else {
                        mView.showError();
                    }

                } catch (JSONException e) {
                    // Uses the same bare-code handling as parseGetLocalDeviceInfo.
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
     * Message codes run the local path in order: 2 connects, 0 sends by number, and 1 parses
     * content by number. The Handler binds to the Looper of the thread that creates the presenter.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // number 1 or 2 selects the command, and any other value sends nothing.
                    if (number == 1) {
                        getLocalDeviceInfo();
                    } else if (number == 2) {
                        getLocalDevAttachName();
                    }

                    break;
                case 1:
                    if (number == 1) {
                        parseGetLocalDeviceInfo(content);
                    } else if (number == 2) {
                        parseGetLocalDevAttachName(content);
                    }

                    break;
                case 2:
                    // An existing connection is dropped and reopened so that onConnect fires again
                    // and sends the new command.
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
     * The callbacks here feed mHandler: a connect posts 0, and a completed reply posts 1.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // The send is posted to the handler rather than done inside the callback.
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

        @Override
        public void onReceive(String s) {
            Log.d("OpenWrt", s);
            // Chunks are joined, and the first one containing "}" ends the reply; for example,
            // {"Status": then "0"} gives content {"Status":"0"}.
            content = content + s;
            if (s.contains("}")) {
                mHandler.sendEmptyMessage(1);
                // Closed once the reply is complete, so a later message 2 connects directly.
                if (mTcpClient.isConnected()) {
                    mTcpClient.disConnected();
                }

            }

        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt", "connectFalied");
            // A null check covers a view that has already detached.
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
