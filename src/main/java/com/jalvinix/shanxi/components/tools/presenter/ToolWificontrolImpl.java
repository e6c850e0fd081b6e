/*
 * Presenter that reads and changes the gateway's Wi-Fi settings through one of two routes, chosen
 * on each call by the cached "Local" flag: an HTTP request through ToolsNetApi with RxJava, or a
 * command over a raw TCP socket through SocketClient. On the socket route, a public method stores
 * which request is pending in number (1 channel count, 2 Wi-Fi info, 3 set status), along with
 * ssidIndex and status, then posts message 2. mHandler then connects, onConnect posts 0 to send
 * the command, and onReceive gathers the reply into content and posts 1 to parse it. Both routes
 * end in the same view callbacks. The pending-request fields are shared, so a later call
 * overwrites what the handler acts on.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components.equipments.bean.GetWifiInfoBean;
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

public class ToolWificontrolImpl extends RxPresenter<IToolWificontrolContract.View>
        implements IToolWificontrolContract.Presenter<IToolWificontrolContract.View>{

    /**
     * Network service used on the HTTP route, supplied through the constructor.
     */
    ToolsNetApi toolsNetApi;
    /**
     * Pending socket request selector read by mHandler: 1 is channel count, 2 is Wi-Fi info, 3 is
     * set status; any other value makes messages 0 and 1 do nothing.
     */
    private int number;
    /**
     * Socket reply text built up from onReceive fragments and handed to the parser on message 1.
     */
    private String content="";
    /**
     * SSID index of the last info or status call, kept so the socket send and parse steps, which
     * run later on the handler, know which band to report.
     */
    private String ssidIndex;
    /**
     * Requested "ON" or "OFF" value of the last setWifiStatus call, read by both the socket send
     * and the socket parse steps.
     */
    private String status;

    /**
     * Called by the generated factory, which then runs member injection on the new instance.
     */
    @Inject
    public ToolWificontrolImpl(ToolsNetApi toolsNetApi){
        this.toolsNetApi=toolsNetApi;
    }


    @Override
    public void getWifiChannelCount() {
        // Only an exact "true" for the cached "Local" key selects the socket route; any other
        // value goes over HTTP.
        String type= sp.getCacheInfo(MyApplication.getContext(),"Local");
        if(type.equals("true")){
            // Selects the channel-count branches of mHandler before the connect message is posted,
            // so the send and parse steps that follow know what to do.
            number=1;
            mHandler.sendEmptyMessage(2);
        }else {
            // The HTTP request is started only while a view is attached; with no view the call
            // does nothing.
            if(mView!=null) {
                // The request runs on the io scheduler and its result is delivered on the Android
                // main thread, so the view callbacks run on the UI thread.
                Subscription rxSubscription = toolsNetApi.getWifiChannelCount()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Connection refusal, timeout and every other failure each map to
                                // their own view message.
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
                                    // The body is read once into a string; all later checks work
                                    // on that text.
                                    String result = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(result)) {
                                        // When no parameter payload can be pulled from the
                                        // response, the dialog is dismissed rather than an error
                                        // being shown.
                                        String parameter = EquipmentPresenterImpl.getParameter(result);
                                        if (parameter != null) {
                                            JSONObject jsonObject = new JSONObject(parameter);
                                            // optString returns "" for a missing key, so a reply
                                            // without Status counts as a failure.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                String channel = jsonObject.optString("Channel");
                                                // A comma in Channel means two channels, so "1,5"
                                                // gives 2 and "1" gives 1; optString never returns
                                                // null, so a missing Channel ("") also gives 1.
                                                if (channel != null && channel.contains(",")) {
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
                                    } else {
                                        mView.showError();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
                // The subscription is handed to the base presenter instead of being kept here.
                addSubscrebe(rxSubscription);
            }
        }
    }

    @Override
    public void getWifiInfo(final String ssid) {
        // Stored for the socket route, where the parse step runs later and no longer has the
        // argument.
        ssidIndex=ssid;
        String type= sp.getCacheInfo(MyApplication.getContext(),"Local");
        if(type.equals("true")){
            number=2;
            mHandler.sendEmptyMessage(2);
        }else {
            if(mView!=null) {
                Subscription rxSubscription = toolsNetApi.getWifiInfo(ssid)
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
                                    if (responseBody != null && !CommonUtils.isEmpty(result)) {
                                        String parameter = EquipmentPresenterImpl.getParameter(result);
                                        if (parameter != null) {
                                            JSONObject jsonObject = new JSONObject(parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // Gson maps the whole parameter JSON onto
                                                // GetWifiInfoBean; the Status check above already
                                                // accepted it.
                                                Gson gson = new Gson();
                                                GetWifiInfoBean wifiInfoBean = gson.fromJson(parameter, GetWifiInfoBean.class);
                                                // SSID "1" goes to show24WifiInfo and "5" to
                                                // show5WifiInfo; any other value gets no callback.
                                                if (ssid.equals("1")) {
                                                    mView.show24WifiInfo(wifiInfoBean);
                                                } else if (ssid.equals("5")) {
                                                    mView.show5WifiInfo(wifiInfoBean);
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

    @Override
    public void setWifiStatus(final String ssid, final String status) {
        // Both arguments are kept in fields because the socket route builds and parses the command
        // later on mHandler.
        ssidIndex=ssid;
        this.status=status;
        String type= sp.getCacheInfo(MyApplication.getContext(),"Local");
        if(type.equals("true")){
            number=3;
            mHandler.sendEmptyMessage(2);
        }else {
            if(mView!=null) {
                Subscription rxSubscription = toolsNetApi.setWifiStatus(ssid, status)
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
                                    if (responseBody != null && !CommonUtils.isEmpty(result)) {
                                        String parameter = EquipmentPresenterImpl.getParameter(result);
                                        if (parameter != null) {
                                            JSONObject jsonObject = new JSONObject(parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // The view is told the status that was requested,
                                                // not a value read from the reply; other SSID or
                                                // status values get no callback.
                                                if (ssid.equals("1")) {
                                                    if (status.equals("ON")) {
                                                        mView.showSet24WifiStatus("ON");
                                                    } else if (status.equals("OFF")) {
                                                        mView.showSet24WifiStatus("OFF");
                                                    }
                                                } else if (ssid.equals("5")) {
                                                    if (status.equals("ON")) {
                                                        mView.showSet5WifiStatus("ON");
                                                    } else if (status.equals("OFF")) {
                                                        mView.showSet5WifiStatus("OFF");
                                                    }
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
     * Builds the channel-count command with the local token and writes it to the socket. It is
     * called only from message 0, after the connection is up.
     */
    private void  getLocalWifiChannelCount(){
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_WLAN_INTF_INFO");
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Parses the socket reply with the same Status and comma rules as the HTTP route, but only
     * while a view is attached.
     */
    private void  parseGetLocalWifiChannelCount(String resulting){
        if(mView!=null){
            String parameter= SocketUtils.parseSocketMsg(resulting);
            if(parameter!=null&&!CommonUtils.isEmpty(parameter)){
                try {
                    JSONObject jsonObject=new JSONObject(parameter);
                    if(jsonObject.optString("Status").equals("0")) {
                        String channel = jsonObject.optString("Channel");
                        if (channel != null && channel.contains(",")) {
                            mView.showWifiChannelCount(2);
                        } else if (channel != null) {
                            mView.showWifiChannelCount(1);
                        }
                    }else {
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
            }else {
                mView.showError();
            }
        }
    }

    /**
     * Takes the SSID index as an argument. mHandler passes the field stored by getWifiInfo.
     */
    private void getLocalWifiInfo(String ssidIndex){
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_WIFI_INFO");
        params.put("SSIDIndex", ssidIndex);
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Routes the decoded bean by the stored ssidIndex, because the socket reply carries no link
     * back to the original call.
     */
    private void  parseGetLocalWifiInfo(String resulting){
        if(mView!=null){
            String parameter= SocketUtils.parseSocketMsg(resulting);
            if(parameter!=null&&!CommonUtils.isEmpty(parameter)){
                try {
                    JSONObject jsonObject=new JSONObject(parameter);
                    if(jsonObject.optString("Status").equals("0")) {
                        Gson gson=new Gson();
                        GetWifiInfoBean fiInfoBean = gson.fromJson(parameter, GetWifiInfoBean.class);
                        if(ssidIndex.equals("1")){
                            mView.show24WifiInfo(fiInfoBean);
                        }else if(ssidIndex.equals("5")){
                            mView.show5WifiInfo(fiInfoBean);
                        }
                    }else {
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
            }else {
                mView.showError();
            }
        }
    }

    /**
     * The status picks the command type: "ON" sends the enable command and "OFF" the disable
     * command. Any other value sends the map without a CmdType.
     */
    private void setLocalWifiStatus(String ssidIndex,String status){
        Map<String, Object> params = new HashMap<>();
        params.put("SSIDIndex", ssidIndex);
        params.put("SequenceId", "0x00000001");
        if(status.equals("ON")){
            params.put("CmdType", "SET_WLAN_SSID_ENABLE");
        }else if(status.equals("OFF")){
            params.put("CmdType", "SET_WLAN_SSID_DISABLE");
        }
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Reports success with the stored ssidIndex and status, so the result shown is the one
     * requested by the last setWifiStatus call.
     */
    private void  parseSetLocalWifiStatus(String resulting){
        if(mView!=null){
            String parameter= SocketUtils.parseSocketMsg(resulting);
            if(parameter!=null&&!CommonUtils.isEmpty(parameter)){
                try {
                    JSONObject jsonObject=new JSONObject(parameter);
                    if(jsonObject.optString("Status").equals("0")) {
                        if (ssidIndex.equals("1")) {
                            if (status.equals("ON")) {
                                mView.showSet24WifiStatus("ON");
                            } else if (status.equals("OFF")) {
                                mView.showSet24WifiStatus("OFF");
                            }
                        } else if (ssidIndex.equals("5")) {
                            if (status.equals("ON")) {
                                mView.showSet5WifiStatus("ON");
                            } else if (status.equals("OFF")) {
                                mView.showSet5WifiStatus("OFF");
                            }
                        }
                    }else {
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
            }else {
                mView.showError();
            }
        }
    }

    /**
     * Message codes: 2 opens the connection, 0 sends the pending command once connected, and 1
     * parses the gathered reply. Built with no Looper argument, the handler binds to the looper of
     * the thread that creates the presenter.
     */
    public Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 0:
                    // connected: send the pending local command
                    if(number==1){
                        getLocalWifiChannelCount();
                    }else if(number==2){
                        getLocalWifiInfo(ssidIndex);
                    }else if(number==3){
                        setLocalWifiStatus(ssidIndex,status);
                    }
                    break;
                // Reply is complete: parse the gathered content with the parser that matches the
                // pending request.
                case 1:
                    if(number==1){
                        parseGetLocalWifiChannelCount(content);
                    }else if(number==2){
                        parseGetLocalWifiInfo(content);
                    }else if(number==3){
                        parseSetLocalWifiStatus(content);
                    }
                    break;
                // An open connection is closed first, so each request starts on a fresh connection
                // to the gateway IP from SocketUtils at ConstantSp.localPort.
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
     * Socket callbacks that drive the local route. Connecting and receiving post messages to
     * mHandler; other events only log or tell the view.
     */
    private SocketClient mTcpClient = new  SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Sending is deferred to the handler rather than done inside the callback.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if(mView!=null){
               mView.showSocketTimeOut();
            }
        }

        @Override
        public void onConnectBreak() {
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String results) {
            final String resulting = results;
            Log.d("OpenWrt", resulting);

            content=content+resulting;
            if(resulting.contains("}")){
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
        public void onSendSuccess(String params) {
            final String params1 = params;
            Log.d("OpenWrt", params1);

        }
    };
}
