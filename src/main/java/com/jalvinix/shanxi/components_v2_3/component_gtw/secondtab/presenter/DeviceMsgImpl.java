/*
 * Asks the gateway how one device, given by its MAC, is connected, and hands the Info field of the
 * reply to showDevConnectType. Over HTTP it calls SecondtabNetApi on the io scheduler and reports
 * on the main thread. When getCacheInfo returns "true" for "Local" it runs a socket chain instead:
 * message 2 connects, onConnect posts 0 to send GET_DEV_WIFI_INFO, and onReceive posts 1 once a
 * "}" arrives so the accumulated content is parsed. mac and number are stored so the handler can
 * use them after the connection opens.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;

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
 * 这里是操作View和数据处理的地方
 */

public class DeviceMsgImpl extends RxPresenter<IDeviceMsgContract.View>implements IDeviceMsgContract.Presenter<IDeviceMsgContract.View> {

    SecondtabNetApi gatewayNetApi;
    /**
     * Only the value 1 is handled. getDevConnectType sets it in local mode, and until then
     * messages 0 and 1 do nothing.
     */
    private int number;
    private String mac;

    @Inject
    public DeviceMsgImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    /**
     * mac is stored before branching so message 0 can send it later. Remote replies pass through
     * SecondtabImpl.getParameter: with Status "0" the Info string reaches the view, otherwise
     * showError, and a null parameter produces no callback.
     */
    @Override
    public void getDevConnectType(String mac) {
        this.mac = mac;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")){
            number = 1;
            mHandler.sendEmptyMessage(2);
        }else if (mView != null){
            Subscription rxSubscription = gatewayNetApi.getDevConnectType(mac)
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
                                String string = responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(string)){
                                    String parameter = SecondtabImpl.getParameter(string);
                                    if (parameter != null){
                                        JSONObject jsonObject = new JSONObject(parameter);
                                        // optString returns "" for a missing field, so a reply
                                        // lacking Status is treated as an error and one lacking
                                        // Info shows an empty string.
                                        String Status = jsonObject.optString("Status");
                                        if (Status.equals("0")){
                                            String Info = jsonObject.optString("Info");
                                            mView.showDevConnectType(Info);
                                        }else {
                                            mView.showError();
                                        }
                                    }
                                }else {
                                    mView.showError();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }
    /**
     * Starts empty, and only onReceive appends to it; message 1 parses all of it.
     */
    private String content = "";
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (number == 1)
                        getLocalDevConnectType(mac);
                    break;
                case 1:
                    if (number == 1)
                        parseGetLocalDevConnectType(content);
                    break;
                // Any open connection is dropped and reopened, so each request uses a new socket.
                case 2:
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

    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if (mView != null)
                mView.showSocketTimeOut();
        }

        @Override
        public void onConnectBreak() {
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            content += results;

            // The first chunk holding "}" ends collection: it posts message 1 and then closes the
            // socket.
            if (results.contains("}")) {
                mHandler.sendEmptyMessage(1);
                if (mTcpClient.isConnected())
                    mTcpClient.disConnected();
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
     * The MAC is wrapped in a one-element list under "MAC"; this runs only from message 0, after
     * onConnect.
     */
    private void getLocalDevConnectType(String mac) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_DEV_WIFI_INFO");
        List<String> list= new ArrayList<>();
        list.add(mac);
        map.put("MAC", list);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * A JSON object with Status "0" gives its Info to showDevConnectType; any other Status, or a
     * null or empty Parameter, calls showError.
     */
    private void parseGetLocalDevConnectType(String results) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(results);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String Status = jsonObject.optString("Status");
                    if (Status.equals("0")){
                        String Info = jsonObject.optString("Info");
                        mView.showDevConnectType(Info);
                    }else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    // Non-JSON Parameter values "0", "1" and "2" go to showTokenExpired. For
                    // example, "2" fails to parse as an object and leads to showTokenExpired("2"),
                    // while any other non-JSON text shows nothing.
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
}
