/*
 * Handles a tools screen that unbinds a device through setGtwUnbind and reads the Wi-Fi channel
 * count and SSID-hidden state, either over HTTP through ToolsNetApi or, when the cached "Local"
 * value is "true", over a TCP socket to the address from SocketUtils.getGtwIp. HTTP calls run on
 * the io scheduler and deliver on the main thread, mapping each reply or error to one View
 * callback. Socket requests pass through a handler chain: message 2 opens the connection,
 * onConnect posts 0 which writes the command, and onReceive posts 1 once a chunk with a closing
 * brace arrives, which runs the parser. The fields number and ssidIndex record which local request
 * is pending, so the handler picks the matching sender and parser.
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

public class ToolUnbindImpl extends RxPresenter<IToolUnbindContract.View>
        implements IToolUnbindContract.Presenter<IToolUnbindContract.View>{

    /**
     * Set once by the constructor and used as the source of every HTTP observable in this class.
     */
    ToolsNetApi toolsNetApi;
    /**
     * Collects socket chunks until one contains a closing brace, after which handler case 1 parses
     * the whole buffer.
     */
    private String content = "";
    /**
     * SSID index of the latest getWifiHideStatus call, kept because the local send and parse steps
     * run later from the handler and need to know which band was asked for.
     */
    private String ssidIndex;
    /**
     * Selects the pending local request: 1 means channel count and 2 means hide status; any other
     * value makes handler cases 0 and 1 do nothing.
     */
    private int number;

    /**
     * Called by ToolUnbindImpl_Factory, which runs member injection on the new instance
     * afterwards.
     */
    @Inject
    public ToolUnbindImpl(ToolsNetApi toolsNetApi) {
        super();
        this.toolsNetApi = toolsNetApi;
    }
    @Override
    public void setGtwUnbind(String mac, String sn, String username, String operType) {
        if (mView!=null) {
            Subscription rxSubscription = toolsNetApi.setGtwUnbind(mac, sn, username, operType)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // ConnectException and SocketTimeoutException get their own view
                            // messages, and every other failure falls through to showError.
                            if (e instanceof ConnectException) {
                                mView.showConnectError();
                            }else if (e instanceof SocketTimeoutException) {
                                mView.showNetTimeout();
                            }else {
                                mView.showError();
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String result = responseBody.string();
                                if (result != null && !CommonUtils.isEmpty(result)) {
                                    JSONObject obj = new JSONObject(result);
                                    // optString yields an empty string rather than null for a
                                    // missing key, so a body lacking code or message still reaches
                                    // showSetGtwUnbind with empty values.
                                    String code = obj.optString("code");
                                    String message = obj.optString("message");
                                    if (code !=null && message !=null) {
                                        mView.showSetGtwUnbind(code, message);
                                    }else {
                                        mView.showError();
                                    }
                                }else {
                                    mView.showError();
                                }
                            }catch (Exception e) {
                                e.printStackTrace();
                                mView.showError();
                            }
                        }
                    });
            // The subscription goes to addSubscrebe from the base class rather than into a field
            // of this class.
            addSubscrebe(rxSubscription);
        }
    }

    /**
     * In local mode this only records number = 1 and posts message 2, and the command is written
     * later, once the socket connects; otherwise it queries over HTTP, but only if a view is
     * attached.
     */
    @Override
    public void getWifiChannelCount() {
        // sp is not declared in this class, and the cached "Local" value must equal "true" exactly
        // for the socket path to be chosen.
        if((sp.getCacheInfo(MyApplication.getContext(),"Local")).equals("true")){
            number = 1 ;
            mHandler.sendEmptyMessage(2);
        }else {
            if (mView!=null) {
                Subscription subscribe = toolsNetApi.getWifiChannelCount()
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
                                }else if (e instanceof SocketTimeoutException) {
                                    mView.showNetTimeout();
                                }else {
                                    mView.showError();
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String result = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(result)) {
                                        // getParameter extracts the payload from the raw reply,
                                        // and a null payload dismisses the dialog instead of
                                        // showing an error.
                                        String parameter = EquipmentPresenterImpl.getParameter(result);
                                        if (parameter != null) {
                                            /**
                                             *获得2.4G和5G的通道值
                                             */
                                            JSONObject json = new JSONObject(parameter);
                                            String status = json.optString("Status");
                                            // Status "0" means success, and any other status,
                                            // including a missing one, shows the error.
                                            if (status.equals("0")) {
                                                String Channel = json.optString("Channel");
                                                // A comma in Channel counts as two channels, so
                                                // "6,36" gives 2 and "6" gives 1.
                                                if (Channel!=null && Channel.contains(",")){
                                                    mView.showWifiChannelCount(2);
                                                }else if (Channel!=null){
                                                    mView.showWifiChannelCount(1);
                                                }
                                            }else {
                                                mView.showError();
                                            }
                                        }else {
                                            mView.showDismissDialog();
                                        }
                                    }else {
                                        mView.showError();
                                    }
                                }catch (Exception e) {
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
                addSubscrebe(subscribe);
            }
        }
    }

    @Override
    public void getWifiHideStatus(String SSIDIndex) {
        // Stored before branching because the local path reads it later, from the handler, when
        // the command is sent and when the reply is parsed.
        this.ssidIndex = SSIDIndex;
        if((sp.getCacheInfo(MyApplication.getContext(),"Local")).equals("true")){
            number = 2 ;
            mHandler.sendEmptyMessage(2);
        }else {
            if (mView!=null) {
                Subscription subscribe = toolsNetApi.getWifiHideStatus(SSIDIndex)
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
                                }else if (e instanceof SocketTimeoutException) {
                                    mView.showNetTimeout();
                                }else {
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
                                            JSONObject json = new JSONObject(parameter);
                                            String status = json.optString("Status");
                                            if (status.equals("0")) {
                                                String HideSSID = json.optString("HideSSID");
                                                // Only SSIDIndex "1" (2.4G) and "5" (5G) are
                                                // handled, and only HideSSID "0" or "1"; any other
                                                // value leaves the view unchanged without an error.
                                                if (SSIDIndex.equals("1")){
                                                    if (HideSSID.equals("0")) {
                                                        mView.showWifiHide24Status(false);
                                                    }else if (HideSSID.equals("1")){
                                                        mView.showWifiHide24Status(true);
                                                    }
                                                }else if (SSIDIndex.equals("5")){
                                                    if (HideSSID.equals("0")) {
                                                        mView.showWifiHide5Status(false);
                                                    }else if (HideSSID.equals("1")){
                                                        mView.showWifiHide5Status(true);
                                                    }
                                                }
                                            }else {
                                                mView.showError();
                                            }
                                        }else {
                                            mView.showDismissDialog();
                                        }
                                    }else {
                                        mView.showError();
                                    }
                                }catch (Exception e) {
                                    e.printStackTrace();
                                    mView.showError();
                                }
                            }
                        });
               addSubscrebe(subscribe);
            }
        }
    }

    /**
     *获得2.4G和5G的通道值
     */
    private void getLocalWifiChannelCount() {
        // Builds the GET_WLAN_INTF_INFO command with a fixed sequence id and the stored local
        // token, then writes it to mTcpClient; it is called from handler case 0 so it runs only
        // after the connection is up.
        Map<String,Object> body = new HashMap<>();
        body.put("CmdType","GET_WLAN_INTF_INFO");
        body.put("SequenceId","0x00000001");
        body.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,body);
    }
    /**
     *获得2.4G和5G的通道值 解析
     */
    private void parseGetLocalWifiChannelCount(String json) {
        if (mView!=null) {
            // parseSocketMsg turns the raw socket text into a payload string, and a null or empty
            // payload shows the error.
            String result = SocketUtils.parseSocketMsg(json);
            if (result != null && !CommonUtils.isEmpty(result)) {
                try {
                    JSONObject parameter = new JSONObject(result);
                    String status = parameter.optString("Status");
                    if (status.equals("0")) {
                        String Channel = parameter.optString("Channel");
                        if (Channel!=null && Channel.contains(",")){
                            mView.showWifiChannelCount(2);
                        }else if (Channel!=null){
                            mView.showWifiChannelCount(1);
                        }
                    }else {
                        mView.showError();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    // A payload that is not JSON is treated as a token status: "0", "1" or "2"
                    // goes to showTokenExpired unchanged, and any other text shows nothing.
                    if (result.equals("0")){
                        mView.showTokenExpired("0");
                    }else if (result.equals("1")){
                        mView.showTokenExpired("1");
                    }else if (result.equals("2")){
                        mView.showTokenExpired("2");
                    }
                }
            }else {
                mView.showError();
            }
        }
    }
    /**
     * 获得wifi是否隐藏
     * @param SSIDIndex 1代表2.4G,5代表5G
     */
    private void getLocalWifiHideStatus(String SSIDIndex) {
        // Uses the same envelope as the channel-count command plus SSIDIndex, which the handler
        // passes in from the ssidIndex field.
        Map<String, Object> body = new HashMap<>();
        body.put("CmdType", "GET_WIFI_HIDE");
        body.put("SSIDIndex", SSIDIndex);
        body.put("SequenceId", "0x00000001");
        body.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, body);
    }
    /**
     * 获得wifi是否隐藏------解析
     */
    private void parseGetLocalWifiHideStatus(String json) {
        if (mView!=null) {
            String result = SocketUtils.parseSocketMsg(json);
            if (result != null && !CommonUtils.isEmpty(result)) {
                try {
                    JSONObject parameter = new JSONObject(result);
                    String status = parameter.optString("Status");
                    if (status.equals("0")) {
                        String HideSSID = parameter.optString("HideSSID");
                        // Reads the field rather than a parameter, so the band shown is the one
                        // from the most recent getWifiHideStatus call.
                        if (ssidIndex.equals("1")){
                            if (HideSSID.equals("0")) {
                                mView.showWifiHide24Status(false);
                            }else if (HideSSID.equals("1")){
                                mView.showWifiHide24Status(true);
                            }
                        }else if (ssidIndex.equals("5")){
                            if (HideSSID.equals("0")) {
                                mView.showWifiHide5Status(false);
                            }else if (HideSSID.equals("1")){
                                mView.showWifiHide5Status(true);
                            }
                        }
                    }else {
                        mView.showError();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    // As in the channel-count parser, non-JSON payloads "0", "1" and "2" are
                    // reported as token states, and other text is ignored.
                    if (result.equals("0")){
                        mView.showTokenExpired("0");
                    }else if (result.equals("1")){
                        mView.showTokenExpired("1");
                    }else if (result.equals("2")){
                        mView.showTokenExpired("2");
                    }
                }
            }else {
                mView.showError();
            }
        }
    }
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the presenter, so
     * socket callbacks posting here have their send and parse steps run on that thread. For each
     * local request the messages arrive in the order 2, 0, 1.
     */
    public Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //连接成功
                    // number picks the command, and if it is neither 1 nor 2 the open connection
                    // sends nothing.
                    if (number == 1) {
                        getLocalWifiChannelCount();
                    }else if (number == 2) {
                        getLocalWifiHideStatus(ssidIndex);
                    }
                    break;
                case 1:
                    /**
                     * 收到的数据 ------解析
                     */
                    if (number == 1 ) {
                        parseGetLocalWifiChannelCount(content);
                    }else if (number == 2) {
                        parseGetLocalWifiHideStatus(content);
                    }
                    break;
                case 2:
                    /**
                     *   创建连接
                     */
                    if (!mTcpClient.isConnected()){
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }else {
                        // An open connection is dropped first, so each request starts from a fresh
                        // connect instead of reusing the existing socket.
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }
                    break;
            }
        }
    };
    /**
     * Callbacks for the local socket: only onConnect and onReceive drive the handler, while a
     * timeout or a failed connect reports straight to the view if one is attached, and a break is
     * only logged.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Posting message 0 rather than sending here moves the command write onto the
            // handler's thread.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if (mView!=null) {
                mView.showSocketTimeOut();
            }
        }

        @Override
        public void onConnectBreak() {
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt", "connectFalied");
            if (mView != null) {
                mView.onConnectFalied();
            }
        }

        @Override
        public void onSendSuccess(String msg) {
            Log.d("OpenWrt", msg);
        }

        @Override
        public void onReceive(String msg) {
            Log.d("OpenWrt", msg);
            // Replies may arrive in pieces, so chunks are appended and the first chunk containing
            // "}" ends the reply; for example, the chunks {"Status": and "0"} are joined before
            // parsing.
            content = content + msg;
            if(msg.contains("}")){
                mHandler.sendEmptyMessage(1);
                // Closing after the reply means the next case 2 finds the socket disconnected and
                // connects again.
                if (mTcpClient.isConnected()) {
                    mTcpClient.disConnected();
                }
            }
        }
    };
}
