/*
 * Reads and writes the Wi-Fi settings of a gateway for the 2.4G band (ssidIndex "1") or the 5G
 * band (ssidIndex "5"), and counts how many bands the gateway has. When the cached "Local" flag is
 * not "true", each call goes through ToolsNetApi on an IO thread, and the reply is handled on the
 * main thread. When the flag is "true", the call instead stores its arguments and an operation
 * code in number, then posts message 2 to mHandler. Message 2 opens the socket, onConnect posts 0
 * to send the command, and onReceive collects the reply into content and posts 1 to parse it. The
 * bind search must finish before local auth, because localAuth hashes with the challengeCode1 that
 * parseSearch stores.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components.equipments.bean.GetWifiInfoBean;
import com.jalvinix.shanxi.components.equipments.presenter.EquipmentPresenterImpl;
import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.EncryptUtils.MD5Util;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.SocketUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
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
 * Wi-Fi名称-2.4G-5G Presenter
 */

public class ToolWifinameImpl extends RxPresenter<IToolWifinameContract.View> implements IToolWifinameContract.Presenter<IToolWifinameContract.View> {

    /**
     * Injected through the constructor and used only on the remote path, when the "Local" flag is
     * not "true".
     */
    ToolsNetApi toolsNetApi;
    /**
     * getWifiInfo and setWifiInfo store this before any request starts, so that both the Rx
     * observers and the socket parsers can choose the 2.4G or 5G view callback.
     */
    private String ssidIndex;//SSIDIndex GET_WIFI_INFO
    // 1：	2.4G
    // 5：	5G
    private String name;//ssid
    /**
     * Together with name and the next four fields, this holds the arguments of the last
     * setWifiInfo call until the socket connects and mHandler passes them to setLocalWifiInfo.
     */
    private String encrypt;//加密格式
    private String key;//密码
    private String powerlevel;
    private String channel;
    private String enable;
    /**
     * Operation code for the socket path: 1 channel count, 2 get Wi-Fi info, 3 set Wi-Fi info, 4
     * bind search, 5 local auth. mHandler reads it both when sending the command and when parsing
     * the reply, so a new call made before a reply arrives changes which parser handles that
     * reply.
     */
    private int number;

    /**
     * Dagger supplies the API through this constructor; ToolWifinameImpl_Factory calls it.
     */
    @Inject
    public ToolWifinameImpl(ToolsNetApi toolsNetApi) {
        this.toolsNetApi = toolsNetApi;
    }


    /**
     * Reports one or two Wi-Fi bands to the view. On the local path it sets number to 1 and starts
     * a socket connect; otherwise it asks the API.
     */
    @Override
    public void getWifiChannelCount() {

        // sp comes from the base presenter; the cached "Local" value "true" selects the socket
        // path.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            mHandler.sendEmptyMessage(2);
        } else {

            // Only the remote path checks mView here; the local parsers check it when the reply
            // arrives.
            if (mView == null) return;

            Subscription rxSubscription = toolsNetApi.getWifiChannelCount()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A refused connection maps to showConnectError, a timeout to
                            // showNetTimeout, and anything else to the generic error.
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
                                    return;
                                }
                                // A null result from EquipmentPresenterImpl.getParameter only
                                // dismisses the dialog; any other result is parsed as JSON and
                                // checked for Status "0".
                                String s = EquipmentPresenterImpl.getParameter(response);
                                final String channel;
                                JSONObject jsonObject;
                                if (s != null) {
                                    jsonObject = new JSONObject(s);
                                    //解析返回信息
                                    if (jsonObject.optString("Status").equals("0")) {
                                        // optString returns "" for a missing key, so channel is
                                        // never null here. A value of "1,36" contains a comma and
                                        // reports 2 bands; "6" or a missing key reports 1.
                                        channel = jsonObject.optString("Channel");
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
                            } catch (Exception e) {
                                // Any failure, including an unreadable body or malformed JSON,
                                // ends in the generic error.
                                e.printStackTrace();
                                mView.showError();
                            }

                        }
                    });
            // Registers the subscription with the RxPresenter base.
            addSubscrebe(rxSubscription);
        }
    }

    /**
     * Fetches the settings of one band. ssidIndex is stored first because the socket path reads it
     * later, in mHandler and in parseGetLocalWifiInfo.
     */
    @Override
    public void getWifiInfo(String ssidIndex) {
        this.ssidIndex = ssidIndex;

        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView == null) return;

            Subscription rxSubscription = toolsNetApi.getWifiInfo(ssidIndex)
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
                                    return;
                                }
                                String s = EquipmentPresenterImpl.getParameter(response);
                                JSONObject jsonObject;
                                if (s != null) {
                                    jsonObject = new JSONObject(s);
                                    //解析返回信息
                                    if (jsonObject.optString("Status").equals("0")) {
                                        //解析WIFI信息
                                        GetWifiInfoBean getWifiInfoBean;
                                        Gson gson = new Gson();
                                        // Gson maps the whole payload onto GetWifiInfoBean. An
                                        // ssidIndex other than "1" or "5" parses fine but gets no
                                        // view callback.
                                        getWifiInfoBean = gson.fromJson(s, GetWifiInfoBean.class);
                                        if (ssidIndex.equals("1")) {
                                            mView.show24WifiInfo(getWifiInfoBean);
                                        } else if (ssidIndex.equals("5")) {
                                            mView.show5WifiInfo(getWifiInfoBean);
                                        }
                                    } else {
                                        //错误信息
                                        mView.showError();
                                    }
                                } else {
                                    mView.showDismissDialog();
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

    /**
     * Writes the SSID, encryption, password, power level, channel and enable state of one band.
     * Every argument is copied into a field first, so the socket path can send them after the
     * connection opens.
     */
    @Override
    public void setWifiInfo(String ssidIndex, String name, String encrypt, String key, String powerlevel, String channel, String enable) {
        this.ssidIndex = ssidIndex;
        this.name = name;
        this.encrypt = encrypt;
        this.key = key;
        this.powerlevel = powerlevel;
        this.channel = channel;
        this.enable = enable;

        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 3;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView == null) return;

            Subscription rxSubscription = toolsNetApi.setWifiInfo(ssidIndex, name, encrypt, key, powerlevel, channel, enable)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Unlike the two read calls, this call also reports an unknown host as
                            // a connection error.
                            if (e instanceof ConnectException) {
                                mView.showConnectError();
                            } else if (e instanceof SocketTimeoutException) {
                                mView.showNetTimeout();
                            } else if (e instanceof UnknownHostException) {
                                mView.showConnectError();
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
                                    return;
                                }
                                String s = EquipmentPresenterImpl.getParameter(response);
                                JSONObject jsonObject;
                                if (s != null) {
                                    jsonObject = new JSONObject(s);
                                    //解析返回信息
                                    if (jsonObject.optString("Status").equals("0")) {
                                        // Success is reported to the band-specific view method
                                        // with true; a Status other than "0" shows the generic
                                        // error instead.
                                        if (ssidIndex.equals("1")) {
                                            mView.showSetWifi24Info(true);
                                        } else if (ssidIndex.equals("5")) {
                                            mView.showSetWifi5Info(true);
                                        }
                                    } else {
                                        //错误信息
                                        mView.showError();
                                    }
                                } else {
                                    mView.showDismissDialog();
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


    /**
     * Always uses the socket, whatever the "Local" flag says. A successful reply supplies the MAC
     * and ChallengeCode1 that localAuth needs.
     */
    @Override
    public void getbindSearch() {
        number = 4;
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void getLocalAuth(String pwd) {
        // The password is kept in a field because localAuth runs later, from mHandler, after the
        // socket connects.
        this.locPwd=pwd;
        number = 5;
        mHandler.sendEmptyMessage(2);
    }


    /*******************************************本地接口*********************************************/



    private String content = "";//用于接收socket返回的数据，数据会分次接收，返回数据以“}”结束

    /**
     * Sends GET_WLAN_INTF_INFO with the stored local token; the reply comes back through
     * mTcpClient.onReceive and goes to parseGetLocalWifiChannelCount.
     */
    private void getLocalWifiChannelCount() {
        //发送socket
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_WLAN_INTF_INFO");
        // Every command in this class sends the same fixed SequenceId.
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Applies the same band rule as the remote path to the payload that SocketUtils.parseSocketMsg
     * extracts from the collected socket text.
     */
    private void parseGetLocalWifiChannelCount(String msg) {
        if (mView != null) {
            final String channel;
            String Parameter = SocketUtils.parseSocketMsg(msg);
            if (Parameter == null || CommonUtils.isEmpty(Parameter)) {
                mView.showError();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(Parameter);
                if (jsonObject.optString("Status").equals("0")) {
                    //解析返回信息
                    channel = jsonObject.optString("Channel");
                    // For example, "1,36" reports two bands and returns early; a value without a
                    // comma reports one.
                    if (channel != null && channel.contains(",")) {
                        mView.showWifiChannelCount(2);
                        return;
                    }
                    if (channel != null) {
                        mView.showWifiChannelCount(1);
                    }
                } else {
                    //错误信息
                    mView.showError();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // When the payload is not JSON, a bare "0", "1" or "2" goes to showTokenExpired
                // unchanged. Any other non-JSON text gets no view callback at all.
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

    /**
     * Sends GET_WIFI_INFO for the given band; the reply is parsed by parseGetLocalWifiInfo.
     */
    private void getLocalWifiInfo(String ssidIndex) {
        //发送socket
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "GET_WIFI_INFO");
        params.put("SSIDIndex", ssidIndex);
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Parses the reply to GET_WIFI_INFO. It follows the same Status and non-JSON token rules as
     * the channel count parser.
     */
    private void parseGetLocalWifiInfo(String msg) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(msg);
            if (Parameter == null || CommonUtils.isEmpty(Parameter)) {
                mView.showError();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(Parameter);
                if (jsonObject.optString("Status").equals("0")) {
                    //解析WIFI信息
                    GetWifiInfoBean getWifiInfoBean;
                    Gson gson = new Gson();
                    getWifiInfoBean = gson.fromJson(Parameter, GetWifiInfoBean.class);
                    // Reads the ssidIndex field, which was set by the getWifiInfo call that
                    // started this exchange.
                    if (ssidIndex.equals("1")) {
                        mView.show24WifiInfo(getWifiInfoBean);
                    } else if (ssidIndex.equals("5")) {
                        mView.show5WifiInfo(getWifiInfoBean);
                    }
                } else {
                    mView.showError();
                }
            } catch (JSONException e) {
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

    /**
     * Parameter names map to protocol keys: encryptEntry to "ENCRYPT", key8 to "PWD", autoChannel
     * to "Channel" and wifiEnable to "Enable".
     */
    private void setLocalWifiInfo(String ssidIndex, String name, String encryptEntry, String key8, String powerLevel, String autoChannel, String wifiEnable) {
        //发送socket
        Map<String, Object> params = new HashMap<>();
        params.put("CmdType", "SET_WIFI_INFO");
        params.put("SSIDIndex", ssidIndex);
        params.put("ENCRYPT", encryptEntry);
        params.put("SSID", name);
        params.put("PWD", key8);
        params.put("PowerLevel", powerLevel);
        params.put("Channel", autoChannel);
        params.put("Enable", wifiEnable);
        params.put("SequenceId", "0x00000001");
        params.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, params);
    }

    /**
     * Confirms a SET_WIFI_INFO reply to the view for the band held in ssidIndex.
     */
    private void parseSetLocalWifiInfo(String msg) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(msg);
            if (Parameter == null || CommonUtils.isEmpty(Parameter)) {
                mView.showError();
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(Parameter);
                if (jsonObject.optString("Status").equals("0")) {
                    //解析返回信息
                    if (ssidIndex.equals("1")) {
                        mView.showSetWifi24Info(true);
                    } else if (ssidIndex.equals("5")) {
                        mView.showSetWifi5Info(true);
                    }
                } else {
                    //错误信息
                    mView.showError();
                }
            } catch (JSONException e) {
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

    /*******************************************设备查绑定*********************************************/
    /**
     * 设备查绑定部分
     * <p>
     * 字段说明：
     * 1. Status取值：0为成功
     * 2. Status为0时，返回MAC, ChallengeCode1
     */
    //mac等数据
    private String MAC;
    /**
     * Set by parseSearch when Status is "0" and combined with locPwd in localAuth. MAC is likewise
     * passed back in every parseAuth result.
     */
    private String challengeCode1;
    private String locPwd;//本地密码
    /**
     * Starts the bind search. Unlike the other commands, BIND_SEARCH carries no Token.
     */
    public void bindSearch() {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "BIND_SEARCH");
        parameter.put("SequenceId", "0x00000001");
        SocketUtils.setSocketMsg(mTcpClient, parameter);
    }

    /**
     * @param content socket返回的数据
     */
    private void parseSearch(String content) {
        // Returns silently when no view is attached.
        if (mView == null) return;
        // Only the text from the last "{" is parsed, so earlier text still held in content is
        // skipped. If there is no "{", lastIndexOf gives -1, substring throws
        // StringIndexOutOfBoundsException, and the bind fails.
        int index = content.lastIndexOf("{");
        try {
            String st = content.substring(index);
            Log.d("------>", st);
            JSONObject object = new JSONObject(st);
            // The outer object's return_Parameter is Base64 without line wrapping, and it decodes
            // to the inner JSON that holds Status.
            JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
            Log.d("------>", obj.toString());
            // getString throws JSONException when Status, MAC or ChallengeCode1 is missing, so any
            // of these missing also ends in showBindFail.
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                MAC = obj.getString("MAC");
                challengeCode1 = obj.getString("ChallengeCode1");
                mView.showBindSuccess(MAC, challengeCode1);
            } else {
                mView.showBindFail();
            }
        } catch (StringIndexOutOfBoundsException e) {
            mView.showBindFail();
        } catch (JSONException e) {
            e.printStackTrace();
            mView.showBindFail();
        }
    }

    /**
     * 本地认证
     * <p>
     * 字段说明：
     * 1. Status取值：0为成功，其他为失败
     * 2. Status为0时，返回SN
     */
    private void localAuth() {
        // The token is SHA256(SHA256(MD5(password)) + challengeCode1), so it depends on the
        // challenge from the preceding bind search.
        String localKey = SHAUtil.SHA256(SHAUtil.SHA256(MD5Util.MD5(locPwd)) + challengeCode1);
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "CHECK_PASSWD_PARAM");
        parameter.put("SequenceId", "0x00000001");
        parameter.put("Token", localKey);
        SocketUtils.setSocketMsg(mTcpClient, parameter);
    }

    /**
     * Interprets the CHECK_PASSWD_PARAM reply, using the same last-"{" and Base64 unwrapping as
     * parseSearch.
     */
    private void parseAuth(String content) {
        if (mView == null) return;
        int index = content.lastIndexOf("{");
        try {
            String st = content.substring(index);
            Log.d("------>", st);
            JSONObject object = new JSONObject(st);
            JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                // content is cleared only here, after a successful auth; the other parsers leave
                // the collected text in place.
                this.content = "";
                try {
                    // getString throws when SN is absent, and that sends control to the inner
                    // catch instead of reporting success.
                    if (obj.getString("SN") != null) {
                        obj.getString("SN");
                    }
                    mView.showParseAuth(true, MAC);
                } catch (JSONException e) {//兼容ap 返回状态码为0，但是没有SN,直接走共享数据的逻辑
                    // When Status is "0" but SN is absent, the result follows the cached "Local"
                    // flag: "true" reports success, anything else reports failure.
                    if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
                        mView.showParseAuth(true, MAC);
                    } else {
                        mView.showParseAuth(false, MAC);
                    }
                }
            } else {
                mView.showParseAuth(false, MAC);
            }
        } catch (StringIndexOutOfBoundsException e) {
            // Content with no "{" shows the generic error here, not an auth failure.
            mView.showError();
        } catch (JSONException e) {
            e.printStackTrace();
            mView.showParseAuth(false, MAC);
        }
    }

    /**
     * Drives the socket path. Message 2 connects, message 0 sends the command chosen by number,
     * and message 1 parses content with the matching parser. It is built without a Looper
     * argument, so it runs on the thread that creates the presenter.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (number == 1) {
                        //查询频段数
                        getLocalWifiChannelCount();
                    } else if (number == 2) {
                        //查询wifi信息
                        getLocalWifiInfo(ssidIndex);
                    } else if (number == 3) {
                        //设置wifi-24/5G
                        setLocalWifiInfo(ssidIndex, name, encrypt, key, powerlevel, channel, enable);
                    } else if (number == 4) {
                        //绑定查询
                        bindSearch();
                    } else if (number == 5) {
                        //本地认证
                        localAuth();
                    }
                    break;
                case 1:
                    //解析
                    if (number == 1) {
                        //查询频段数
                        parseGetLocalWifiChannelCount(content);
                    } else if (number == 2) {
                        //查询wifi信息
                        parseGetLocalWifiInfo(content);
                    } else if (number == 3) {
                        //设置wifi-24/5G
                        parseSetLocalWifiInfo(content);
                    } else if (number == 4) {
                        //查绑定
                        parseSearch(content);
                    } else if (number == 5) {
                        //本地认证
                        parseAuth(content);
                    }
                    break;
                case 2:
                    //创建socket连接
                    if (!mTcpClient.isConnected()) {
                        // Connects to the gateway address from SocketUtils on the fixed
                        // ConstantSp.localPort.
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
     * Socket callbacks that feed mHandler. A timeout or a failed connect goes to the view, while a
     * broken connection is only logged.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // The command is sent from mHandler, not from this callback.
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
            // A reply can arrive in several pieces, and each piece is appended to content. For
            // example, the pieces {"a": and 1} build {"a":1}, and only the second one, which
            // contains "}", triggers parsing.
            content += s;
            if (s.contains("}")) {
                mHandler.sendEmptyMessage(1);
                // Closes the socket once the reply is complete; the next operation reconnects
                // through message 2.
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


}
