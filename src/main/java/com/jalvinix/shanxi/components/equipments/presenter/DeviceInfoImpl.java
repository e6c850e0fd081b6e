/*
 * Implements a presenter that renames an attached device, checks whether a device's MAC is on the
 * gateway's block list, and sets a device's internet access right. Each call picks one of two
 * paths from the cached "Local" flag. The remote path calls EquipmentsNetApi through Rx. The local
 * path stores its arguments and an operation number in fields, then posts message 2 to mHandler.
 * The handler connects the socket, and onConnect posts 0 to send the matching command. onReceive
 * collects the reply into content and posts 1 to parse it. Both paths report through the same
 * mView callbacks, so a local call made before the previous reply arrives replaces the state that
 * reply is parsed with.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;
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

public class DeviceInfoImpl extends RxPresenter<IDeviceInfoContract.View> implements IDeviceInfoContract.Presenter<IDeviceInfoContract.View> {

    EquipmentsNetApi gatewayNetApi;

    @Inject
    public DeviceInfoImpl(EquipmentsNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    /**
     * Selects the local operation that handler messages 0 and 1 run: 1 renames, 2 queries the
     * block list, 3 sets the access right; any other value makes both messages do nothing.
     */
    private int number;
    private String mac;
    private int internetaccessright;
    /**
     * Holds name, MAC and device type at indices 0, 1 and 2, in the order both setDeviceName and
     * setLocalDeviceName read them, so the list needs at least three elements.
     */
    private List<String> setNameP;
    /**
     * Message codes form the local sequence: 2 opens the socket, 0 follows a successful connect
     * and sends the request, 1 follows a complete reply and parses it.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (number == 1){
                        setLocalDeviceName(setNameP.get(0),setNameP.get(1),setNameP.get(2));
                    }else if (number == 2){
                        getLocalDeviceIsBlack(mac);
                    }else if (number == 3){
                        setLocalDevBlack(mac,internetaccessright);
                    }
                    break;
                // An open connection is closed before connecting again, so every local operation
                // starts with a new connect and its own onConnect, which is what posts message 0.
                case 2:
                    if (!mTcpClient.isConnected()) {
                        mTcpClient.connect(SocketUtils.getGtwIp(sp),ConstantSp.localPort);
                    } else {
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp),ConstantSp.localPort);
                    }
                    break;
                // Parses the accumulated content with the parser that belongs to the operation
                // that sent the request.
                case 1:
                    if (number == 1){
                        parseSetLocalDeviceName(content);
                    }else if (number == 2){
                        parseGetLocalDeviceIsBlack(content);
                    }else if (number == 3){
                        parseSetLocalDevBlack(content);
                    }
                    break;
            }
        }
    };
    /**
     * Every chunk passed to onReceive is appended here, and the parse methods receive the whole
     * accumulated string.
     */
    private String content = "";
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt","connectSuccess");
            // Posts to the handler instead of sending from inside the callback, so the request is
            // built on the handler's thread.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt","connectTimeOut");
            // The view may already be detached when the socket reports back, so each view call is
            // guarded.
            if (mView != null) {
                mView.showSocketTimeOut();
            }
        }

        @Override
        public void onConnectBreak() {
            Log.d("OpenWrt","connectBreak");
        }

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            // Appending before the test lets a reply split across chunks be rebuilt; chunks
            // {"Status": and "0"} arrive separately, and message 1 is posted only after the
            // second, with both in content.
            content = content + results;
            // a closing brace marks the end of the reply
            if (results.contains("}")) {
                mHandler.sendEmptyMessage(1);
                // The connection is dropped once a reply is complete; the next local call opens a
                // new one through message 2.
                if (mTcpClient.isConnected()) {
                    mTcpClient.disConnected();
                }
            }
        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt","connectFalied");
            if (mView != null) {
                mView.onConnectFalied();
            }
        }

        @Override
        public void onSendSuccess(String s) {
            Log.d("OpenWrt", s);

        }
    };


    @Override
    public void setDeviceName(List<String> setNameP) {
        this.setNameP = setNameP;
        // Only the exact cached string "true" selects the socket path; any other value uses the
        // HTTP API.
        boolean isLocal = sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true");
        if (isLocal){
            number = 1;
            // Nothing is sent yet: the rename command goes out from handler case 0 once the
            // connection is up.
            mHandler.sendEmptyMessage(2);
        }else {
            if (mView != null) {
                // Work runs on the io scheduler and callbacks on the main thread, so the observer
                // can call mView directly.
                Subscription rxSubscription = gatewayNetApi.setDeviceName(setNameP.get(0),setNameP.get(1),setNameP.get(2))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Maps the failure type to a view message: ConnectException gives
                                // a connection error, SocketTimeoutException a timeout, anything
                                // else a generic error.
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
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        // A null result from getParameter closes the dialog
                                        // without an error, while a parsed reply whose Status is
                                        // not "0" reports an error.
                                        String Parameter = EquipmentPresenterImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            // optString returns an empty string for a missing key,
                                            // so a reply without Status counts as a failure.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.showSetDeviceName(true);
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
                                }

                            }
                        });
                // The subscription is handed to the RxPresenter base through addSubscrebe.
                addSubscrebe(rxSubscription);
            }
        }
    }

    @Override
    public void getDeviceIsBlack(String mac) {
        this.mac = mac;
        boolean isLocal = sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true");
        if (isLocal){
            number = 2;
            mHandler.sendEmptyMessage(2);
        }else {
            if (mView != null) {
                // The whole block list is fetched and no MAC is sent, so membership is decided on
                // the client.
                Subscription rxSubscription = gatewayNetApi.getBlackList()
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
                                    String Parameter = EquipmentPresenterImpl.getParameter(response);
                                    boolean isconnect = false;
                                    if (Parameter != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // MACList is split on '/'. For example,
                                                // "AA:BB:CC:DD:EE:FF/11:22:33:44:55:66" gives two
                                                // entries, and a query for "aa:bb:cc:dd:ee:ff"
                                                // matches through its upper-case form.
                                                List<String> list = Arrays.asList(jsonObject.optString("MACList").split("/"));
                                                LogUtils.d("MACList==" + list.toString());
                                                // Entries are compared with equals, so the MAC is
                                                // tried in both all-upper and all-lower case.
                                                if (list.contains(mac.toUpperCase()) || list.contains(mac.toLowerCase())) {
                                                    isconnect = true;
                                                }

                                                if (isconnect) {
                                                    mView.showDeviceIsBlack(true);
                                                } else if (!isconnect) {
                                                    mView.showDeviceIsBlack(false);
                                                }
                                            } else {
                                                mView.showError();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            mView.showError();
                                        }
                                    } else {
                                        mView.showDismissDialog();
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
    public void setDevBlack(String mac, int internetaccessright) {
        this.mac = mac;
        this.internetaccessright = internetaccessright;
        boolean isLocal = sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true");
        if (isLocal){
            number = 3;
            mHandler.sendEmptyMessage(2);
        }else {
            if (mView != null) {
                // The request uses the method parameters, while the observer below reads the
                // captured internetaccessright.
                Subscription rxSubscription = gatewayNetApi.setDevBlack(mac,internetaccessright)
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
                                    String Parameter = EquipmentPresenterImpl.getParameter(response);
                                    if (Parameter != null) {
                                        try {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // On success the requested right is echoed as "0" or
                                                // "1"; any other value produces no view callback.
                                                if (internetaccessright == 0){
                                                    mView.showSetDevBlack("0");
                                                }else if (internetaccessright == 1){
                                                    mView.showSetDevBlack("1");
                                                }
                                            } else {
                                                mView.showError();
                                            }
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                            mView.showError();
                                        }
                                    } else {
                                        mView.showDismissDialog();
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
     * Sends SET_ATTCH_NAME with a fixed SequenceId and the current local token through
     * SocketUtils.setSocketMsg. It relies on an open connection, which is why only handler case 0
     * calls it.
     */
    private void setLocalDeviceName(String name,String mac,String type){
        Map<String,Object> map3 = new HashMap<>();
        map3.put("CmdType","SET_ATTCH_NAME");
        map3.put("Name",name);
        map3.put("MAC",mac);
        map3.put("DevType",type);
        map3.put("SequenceId","0x00000001");
        map3.put("Token",SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,map3);
    }

    /**
     * SocketUtils.parseSocketMsg extracts the payload. A JSON object is checked for Status "0". A
     * payload that is not JSON but equals "0", "1" or "2" is passed to showTokenExpired. Any other
     * non-JSON payload leads to no callback.
     */
    private void parseSetLocalDeviceName(String json){
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        mView.showSetDeviceName(true);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reaching this branch means the payload is a bare code rather than an object.
                    if (Parameter.equals("0")){
                        mView.showTokenExpired("0");
                    }else if (Parameter.equals("1")){
                        mView.showTokenExpired("1");
                    }else if (Parameter.equals("2")){
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * The mac argument is not put into the request: the whole device-right list is requested, and
     * parseGetLocalDeviceIsBlack compares against the mac field.
     */
    private void getLocalDeviceIsBlack(String mac){
        Map<String,Object> map11 = new HashMap<>();
        map11.put("CmdType","GET_ATTACH_DEVICE_RIGHT");
        map11.put("SequenceId","0x00000001");
        map11.put("Token",SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,map11);
    }

    /**
     * Uses the same '/'-split, two-case matching as the remote path, against the mac stored by
     * getDeviceIsBlack.
     */
    private void parseGetLocalDeviceIsBlack(String json){
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            boolean isconnect = false;
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        List<String> list = Arrays.asList(jsonObject.optString("MACList").split("/"));
                        LogUtils.d("MACList==" + list.toString());
                        if (list.contains(mac.toUpperCase()) || list.contains(mac.toLowerCase())) {
                            isconnect = true;
                        }


                        if (isconnect) {
                            mView.showDeviceIsBlack(true);
                        } else if (!isconnect) {
                            mView.showDeviceIsBlack(false);
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")){
                        mView.showTokenExpired("0");
                    }else if (Parameter.equals("1")){
                        mView.showTokenExpired("1");
                    }else if (Parameter.equals("2")){
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * InternetAccessRight goes into the map as an Integer, while the other values are strings.
     */
    private void setLocalDevBlack(String mac, int internetaccessright){
        Map<String,Object> map12 = new HashMap<>();
        map12.put("CmdType","SET_ATTACH_DEVICE_RIGHT");
        map12.put("MAC",mac);
        map12.put("InternetAccessRight",internetaccessright);
        map12.put("SequenceId","0x00000001");
        map12.put("Token",SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,map12);
    }

    /**
     * The echoed right comes from the field, which holds the value from the most recent
     * setDevBlack call.
     */
    private void parseSetLocalDevBlack(String json){
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        if (internetaccessright == 0){
                            mView.showSetDevBlack("0");
                        }else if (internetaccessright == 1){
                            mView.showSetDevBlack("1");
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")){
                        mView.showTokenExpired("0");
                    }else if (Parameter.equals("1")){
                        mView.showTokenExpired("1");
                    }else if (Parameter.equals("2")){
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }
}
