/*
 * Runs three Wi-Fi tools (read the channel count, read whether an SSID is hidden, set whether it
 * is hidden) over one of two transports, chosen on each call by whether the cached "Local" entry
 * equals "true". The remote path calls ToolsNetApi through RxJava, doing the request on the io
 * scheduler and handling the result on the Android main thread. The local path stores the
 * arguments and a request code in fields, then posts message 2 to mHandler, which opens a TCP
 * connection to the gateway through mTcpClient. The socket's onConnect posts message 0, which
 * sends the command chosen by number; onReceive gathers the reply in content and posts message 1,
 * which parses it. Because ssidIndex, hideSSid, number and content are shared between the request
 * and its later parse, a new local call made before the previous reply is parsed replaces the
 * values that parse will read.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components.equipments.presenter.EquipmentPresenterImpl;
import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;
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

public class ToolHidewifiImpl extends RxPresenter<IToolHidewifiContract.View>
        implements IToolHidewifiContract.Presenter<IToolHidewifiContract.View> {
    /**
     * Last SSID index requested; the handler and the local parse methods read it after the socket
     * reply arrives, when the original call has already returned. Only "1" and "5" lead to a view
     * update.
     */
    private String ssidIndex;
    /**
     * Last requested hide value for the local set path; "0" is reported as false and "1" as true.
     */
    private String hideSSid;
    ToolsNetApi toolsNetApi;
    /**
     * Reply text from the gateway, built up from successive onReceive chunks and passed to a parse
     * method once a chunk contains "}".
     */
    private String content="";
    /**
     * Code of the pending local request: 1 channel count, 2 read hide status, 3 set hide status.
     * Handler cases 0 and 1 dispatch on it and do nothing for any other value, including the
     * initial 0.
     */
    private int number;

    /**
     * Called by ToolHidewifiImpl_Factory, which then runs member injection on the new instance.
     */
    @Inject
    public ToolHidewifiImpl(ToolsNetApi toolsNetApi) {
        this.toolsNetApi = toolsNetApi;
    }

    @Override
    public void getWifiChannelCount() {
        // Local mode: nothing is sent here; the request goes out only after the socket connects
        // and the handler receives message 0.
        if (sp.getCacheInfo(MyApplication.getContext(),"Local").equals("true")){
            // Set before posting message 2 so that the later case 0 and case 1 pick the
            // channel-count request and parser.
            number=1;
            mHandler.sendEmptyMessage(2);
        }else {
            // On the remote path no request is made while no view is attached.
            if (mView != null) {
                Subscription rxSubscription = toolsNetApi.getWifiChannelCount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Connection refusal and timeout get their own view messages;
                                // every other failure falls back to the generic error.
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
                                    // OkHttp's ResponseBody.string() reads the whole body in one
                                    // go, so the text is kept in data and not read again.
                                    String data = responseBody.string();
                                    if ((responseBody == null) || (CommonUtils.isEmpty(data))) {
                                        mView.showError();
                                    } else {
                                        // A null result from EquipmentPresenterImpl.getParameter
                                        // only dismisses the dialog instead of reporting an error.
                                        String parseData = EquipmentPresenterImpl.getParameter(data);
                                        if (parseData != null) {
                                            JSONObject mData = new JSONObject(parseData);
                                            // Only Status "0" counts as success; any other value,
                                            // or a missing Status (optString gives ""), shows the
                                            // generic error.
                                            if (mData.optString("Status").equals("0")) {
                                                String channel = mData.optString("Channel");
                                                // The count comes from the Channel text alone: a
                                                // comma means two channels, so "6,149" gives 2,
                                                // while "6" or an empty value gives 1.
                                                if ((channel != null) && (channel.contains(","))) {
                                                    mView.showWifiChannelCount(2);
                                                } else if (channel != null) {
                                                    mView.showWifiChannelCount(1);
                                                }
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
                // Handed to the inherited addSubscrebe so the base presenter holds the
                // subscription.
                addSubscrebe(rxSubscription);
            }
        }
    }

    @Override
    public void getWifiHideStatus(String ssidIndex) {
        // Stored before choosing the path, because the local path reads the field later from the
        // handler and parse method.
        this.ssidIndex=ssidIndex;
        if (sp.getCacheInfo(MyApplication.getContext(),"Local").equals("true")){
            // Code 2 routes the handler to the read-hide-status request and parser.
            number=2;
            mHandler.sendEmptyMessage(2);
        }else {
            if (mView != null) {
                // The callbacks below see the method parameter ssidIndex, which hides the field,
                // so a later call that changes the field does not affect this request's result.
                Subscription rxSubscription = toolsNetApi.getWifiHideStatus(ssidIndex)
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
                                    String data = responseBody.string();
                                    if ((responseBody == null) || (CommonUtils.isEmpty(data))) {
                                        mView.showError();
                                    } else {
                                        String parseData = EquipmentPresenterImpl.getParameter(data);
                                        if (parseData != null) {
                                            JSONObject mData = new JSONObject(parseData);
                                            // A successful reply reports HideSSID "0" as false and
                                            // "1" as true. An index other than "1" or "5", or any
                                            // other HideSSID value, produces no view call at all.
                                            if (mData.optString("Status").equals("0")) {
                                                String hideSSid = mData.optString("HideSSID");
                                                // "1" goes to the 24 view method and "5" to the 5
                                                // view method.
                                                if (ssidIndex.equals("1")) {
                                                    if (hideSSid.equals("0")) {
                                                        mView.showWifiHide24Status(false);
                                                    } else if (hideSSid.equals("1")) {
                                                        mView.showWifiHide24Status(true);
                                                    }
                                                } else if (ssidIndex.equals("5")) {
                                                    if (hideSSid.equals("0")) {
                                                        mView.showWifiHide5Status(false);
                                                    } else if (hideSSid.equals("1")) {
                                                        mView.showWifiHide5Status(true);
                                                    }
                                                }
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

    @Override
    public void setWifiHideStatus(String ssidIndex, String hideSSid) {
        // Both arguments are kept in fields for the local path, where the handler and
        // parseSetLocalWifiHideStatus read them after the reply arrives.
        this.ssidIndex=ssidIndex;
        this.hideSSid=hideSSid;
        if (sp.getCacheInfo(MyApplication.getContext(),"Local").equals("true")){
            // Code 3 routes the handler to the set request and its parser.
            number=3;
            mHandler.sendEmptyMessage(2);
        }else {
            if (mView != null) {
                Subscription rxSubscription = toolsNetApi.setWifiHideStatus(ssidIndex,hideSSid)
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
                                    String data = responseBody.string();
                                    if ((responseBody == null) || (CommonUtils.isEmpty(data))) {
                                        mView.showError();
                                    } else {
                                        String parseData = EquipmentPresenterImpl.getParameter(data);
                                        if (parseData != null) {
                                            JSONObject mData = new JSONObject(parseData);
                                            // After Status "0" the view gets back the requested
                                            // hideSSid, not a value read from the reply; for
                                            // example, ssidIndex "5" with hideSSid "1" calls
                                            // showSetWifiHide5Status(true).
                                            if (mData.optString("Status").equals("0")) {
                                                if (ssidIndex.equals("1")) {
                                                    if (hideSSid.equals("0")) {
                                                        mView.showSetWifiHide24Status(false);
                                                    } else if (hideSSid.equals("1")) {
                                                        mView.showSetWifiHide24Status(true);
                                                    }
                                                } else if (ssidIndex.equals("5")) {
                                                    if (hideSSid.equals("0")) {
                                                        mView.showSetWifiHide5Status(false);
                                                    } else if (hideSSid.equals("1")) {
                                                        mView.showSetWifiHide5Status(true);
                                                    }
                                                }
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

    // 0: connected, send the pending request; 1: response complete, parse it; 2: (re)connect to the gateway
    public Handler mHandler = new Handler() {
        // Built with the no-argument Handler constructor, so messages run on the looper of the
        // thread that created the presenter; the socket callbacks post here instead of touching
        // the view directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // Message 0 follows a successful connect and sends the command matching number,
                // using the arguments saved in fields.
                case 0:
                    if(number==1){
                        getLocalWifiChannelCount();
                    }else if(number==2){
                        getLocalWifiHideStatus(ssidIndex);
                    }else if(number==3){
                        setLocalWifiHideStatus(ssidIndex,hideSSid);
                    }
                    break;
                // Message 1 parses whatever content holds when the message is handled.
                case 1:
                    if(number==1){
                        parseGetLocalWifiChannelCount(content);
                    }else if(number==2){
                        parseGetLocalWifiHideStatus(content);
                    }else if(number==3){
                        parseSetLocalWifiHideStatus(content);
                    }
                    break;
                case 2:
                    // Either branch ends with a new connect to the gateway IP from
                    // SocketUtils.getGtwIp and ConstantSp.localPort; an open connection is closed
                    // first so that onConnect fires again and triggers message 0.
                    if (!mTcpClient.isConnected()){
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }else {
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }
                    break;
            }
        }
    };

    /**
     * Callbacks of the local TCP connection; the request sequence depends on onConnect and
     * onReceive, while the failure callbacks only report to an attached view.
     */
    private SocketClient mTcpClient=new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt","connectSuccess");
            // Posting message 0 leaves building and sending the command to the handler rather than
            // this callback.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            // A timeout is only shown to an attached view; no reconnect is attempted here.
            Log.d("OpenWrt","connectTimeOut");
            if (mView != null) {
                mView.showSocketTimeOut();
            }
        }

        @Override
        public void onConnectBreak() {
            // A broken connection is only logged and does not notify the view.
            Log.d("OpenWrt","connectBreak");
        }

        @Override
        public void onReceive(String s) {
            Log.d("OpenWrt",s);
            // The reply may arrive in several pieces; each is appended and the first piece
            // containing "}" ends the reply. With chunks {"Status": and "0"}, the second one
            // triggers message 1 with content holding both.
            content+=s;
            if (s.contains("}")){
                mHandler.sendEmptyMessage(1);
                // After the end of the reply is seen the connection is closed, so each local
                // request uses its own connection, opened by handler case 2.
                if (mTcpClient.isConnected()){
                    mTcpClient.disConnected();
                }
            }
        }

        @Override
        public void onConnectFalied() {
            // A failed connect is only shown to an attached view.
            Log.d("OpenWrt","connectFalied");
            if (mView != null) {
                mView.onConnectFalied();
            }
        }

        @Override
        public void onSendSuccess(String s) {
            Log.d("OpenWrt",s);
        }
    };

    /**
     * Sends GET_WLAN_INTF_INFO with the fixed SequenceId 0x00000001 and the local token from
     * SocketUtils.getLocalToken; handler case 0 calls it only after onConnect, so the socket is
     * open when SocketUtils.setSocketMsg writes to it.
     */
    private void getLocalWifiChannelCount(){
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("CmdType", "GET_WLAN_INTF_INFO");
        jsonMap.put("SequenceId", "0x00000001");
        jsonMap.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,jsonMap);
    }

    /**
     * Mirrors the remote channel-count handling, but takes its payload from
     * SocketUtils.parseSocketMsg on the gathered reply and does nothing when no view is attached.
     */
    private void parseGetLocalWifiChannelCount(String content){
        if (mView != null) {
            String data = SocketUtils.parseSocketMsg(content);
            if ((data == null)||CommonUtils.isEmpty(data)) {
                mView.showError();
            } else {
                try {
                    JSONObject mData = new JSONObject(data);
                    if (mData.optString("Status").equals("0")) {
                        String channel = mData.optString("Channel");
                        if ((channel != null) && (channel.contains(","))) {
                            mView.showWifiChannelCount(2);
                        } else if (channel != null) {
                            mView.showWifiChannelCount(1);
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (data.equals("0")){
                        mView.showTokenExpired("0");
                    }else if (data.equals("1")){
                        mView.showTokenExpired("1");
                    }else if (data.equals("2")){
                        mView.showTokenExpired("2");
                    }
                }
            }
        }
    }

    /**
     * Sends GET_WIFI_HIDE for the given index; the handler passes the ssidIndex field, which
     * getWifiHideStatus or setWifiHideStatus set last.
     */
    private void getLocalWifiHideStatus(String ssidIndex){
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("CmdType", "GET_WIFI_HIDE");
        jsonMap.put("SSIDIndex", ssidIndex);
        jsonMap.put("SequenceId", "0x00000001");
        jsonMap.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,jsonMap);
    }

    /**
     * Same rules as the remote hide-status reply: Status "0" required, index "1" or "5", HideSSID
     * "0" or "1"; any other combination leaves the view unchanged.
     */
    private void parseGetLocalWifiHideStatus(String content){
        if (mView != null) {
            String data = SocketUtils.parseSocketMsg(content);
            if ((data == null)||CommonUtils.isEmpty(data)) {
                mView.showError();
            } else {
                try {
                    JSONObject mData = new JSONObject(data);
                    if (mData.optString("Status").equals("0")) {
                        String hideSSid = mData.optString("HideSSID");
                        // Reads the field ssidIndex, not an argument, so the value must still be
                        // the one used when the request was sent.
                        if (ssidIndex.equals("1")) {
                            if (hideSSid.equals("0")) {
                                mView.showWifiHide24Status(false);
                            } else if (hideSSid.equals("1")) {
                                mView.showWifiHide24Status(true);
                            }
                        } else if (ssidIndex.equals("5")) {
                            if (hideSSid.equals("0")) {
                                mView.showWifiHide5Status(false);
                            } else if (hideSSid.equals("1")) {
                                mView.showWifiHide5Status(true);
                            }
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (data.equals("0")){
                        mView.showTokenExpired("0");
                    }else if (data.equals("1")){
                        mView.showTokenExpired("1");
                    }else if (data.equals("2")){
                        mView.showTokenExpired("2");
                    }
                }
            }
        }
    }

    /**
     * Sends SET_WIFI_HIDE with the index and hide value saved by setWifiHideStatus, plus the fixed
     * SequenceId and local token.
     */
    private void setLocalWifiHideStatus(String ssidIndex,String hideSSid){
        Map<String, Object> jsonMap = new HashMap<>();
        jsonMap.put("CmdType", "SET_WIFI_HIDE");
        jsonMap.put("SSIDIndex", ssidIndex);
        jsonMap.put("HideSSID", hideSSid);
        jsonMap.put("SequenceId", "0x00000001");
        jsonMap.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,jsonMap);
    }

    /**
     * On success reports the requested hideSSid field back to the 24 or 5 set method, as the
     * remote path does.
     */
    private void parseSetLocalWifiHideStatus(String content){
        if (mView != null) {
            String data = SocketUtils.parseSocketMsg(content);
            if ((data == null)||CommonUtils.isEmpty(data)) {
                mView.showError();
            } else {
                try {
                    JSONObject mData = new JSONObject(data);
                    if (mData.optString("Status").equals("0")) {
                        // Both ssidIndex and hideSSid here are fields, filled by the latest
                        // setWifiHideStatus call.
                        if (ssidIndex.equals("1")) {
                            if (hideSSid.equals("0")) {
                                mView.showSetWifiHide24Status(false);
                            } else if (hideSSid.equals("1")) {
                                mView.showSetWifiHide24Status(true);
                            }
                        } else if (ssidIndex.equals("5")) {
                            if (hideSSid.equals("0")) {
                                mView.showSetWifiHide5Status(false);
                            } else if (hideSSid.equals("1")) {
                                mView.showSetWifiHide5Status(true);
                            }
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (data.equals("0")){
                        mView.showTokenExpired("0");
                    }else if (data.equals("1")){
                        mView.showTokenExpired("1");
                    }else if (data.equals("2")){
                        mView.showTokenExpired("2");
                    }
                }
            }
        }
    }

}
