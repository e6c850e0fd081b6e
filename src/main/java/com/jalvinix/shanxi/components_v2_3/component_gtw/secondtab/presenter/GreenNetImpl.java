/*
 * Reads and changes a gateway's Wi-Fi settings for one screen: how many radio bands it has, each
 * band's signal settings, and the Wi-Fi on/off timer. Each public method either calls the remote
 * SecondtabNetApi through RxJava or, when the cached "Local" flag is "true", talks to the gateway
 * over a raw socket. On the socket path, the method stores its arguments and a request number in
 * fields and posts message 2. The Handler connects, the SocketClient's onConnect posts message 0
 * to send the command, and onReceive posts message 1 to parse the reply. Both paths finish by
 * calling the same IGreenNetContract.View callbacks.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetWifiInfoBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;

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

/**
 * Every public method copies its arguments into fields before choosing a path. The socket path
 * reads them later from the Handler, not from the original call, so they must still hold when the
 * reply arrives.
 */
public class GreenNetImpl extends RxPresenter<IGreenNetContract.View> implements IGreenNetContract.Presenter<IGreenNetContract.View> {

    /**
     * Used only on the remote path; each call returns an observable of the raw ResponseBody, which
     * this class parses itself.
     */
    SecondtabNetApi gatewayNetApi;
    // 本地请求类型，决定 socket 连接后发送和解析哪条命令
    private int number;
    private String ssid;  // 网络名称
    private String encrypt;
    private String pwd;  // 密码
    private String enable;
    private String powerlevel;  // 发射功率
    private String channel;   //信道
    /**
     * Only "1" (2.4G) and "5" (5G) lead to a view call; any other value is still sent but its
     * reply is silently dropped.
     */
    private String ssidIndex;
    private String startTime;  // 开始时间
    private String endTime;    // 结束时间
    private String enableTime;  // 开关
    /**
     * Never sent to the gateway; it is only handed back to showSetToolTimeData so the view can
     * tell which timer edit succeeded.
     */
    private int stype;

    @Inject
    public GreenNetImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }


    @Override
    public void getWifiChannelCount() {
        // The "Local" cache flag chooses the path; any value other than "true" uses the remote
        // API, and then only while a view is attached.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            // Message 2 only opens the socket; the command itself is built and sent after
            // onConnect posts message 0.
            mHandler.sendEmptyMessage(2);
        } else if (mView != null) {
            // The request runs on the IO scheduler and results come back on the main thread, so
            // the view callbacks below touch the UI on the right thread.
            Subscription rxSubscription = gatewayNetApi.getWifiChannelCount()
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
                                // An empty body goes straight to showError without any JSON
                                // parsing.
                                if (responseBody != null && !CommonUtils.isEmpty(response)) {

                                    // When the extracted parameter is null, no view callback fires
                                    // at all, not even showError.
                                    String Parameter = SecondtabImpl.getParameter(response);
                                    if (Parameter != null) {
                                        JSONObject statusObj = new JSONObject(Parameter);
                                        //报文状态：0:处理成功
                                        if (statusObj.optString("Status").equals("0")) {
                                            String Channel = statusObj.optString("Channel");
                                            //判断GetWifiInfo是否返回逗号
                                            if (Channel != null && Channel.contains(",")) { //返回了逗号
                                                mView.showWifiChannelCount(2);
                                            } else if (Channel != null && !Channel.contains(",")) { //未返回逗号
                                                mView.showWifiChannelCount(1);
                                            }
                                        } else {
                                            mView.showError();
                                        }
                                    }
                                } else {
                                    mView.showError();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
            // Registering with the base presenter ties the subscription's lifetime to the
            // presenter.
            addSubscrebe(rxSubscription);
        }
    }

    @Override
    public void getSignalData(final String ssidIndex) {
        this.ssidIndex = ssidIndex;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else if (mView != null) {
            Subscription rxSubscription = gatewayNetApi.getSignalData(ssidIndex)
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
                                if (responseBody != null && !CommonUtils.isEmpty(response)) {

                                    String Parameter = SecondtabImpl.getParameter(response);
                                    if (Parameter != null) {
                                        JSONObject statusObj = new JSONObject(Parameter);
                                        //报文状态：0:处理成功
                                        if (statusObj.optString("Status").equals("0")) {
                                            Gson gson = new Gson();
                                            // The whole parameter JSON, not just the status, is
                                            // mapped onto GetWifiInfoBean.
                                            GetWifiInfoBean getWifiInfoBean = gson.fromJson(Parameter, GetWifiInfoBean.class);
                                            // This check uses the final parameter captured by the
                                            // observer, so a later call that overwrites the field
                                            // does not affect this reply.
                                            if (ssidIndex.equals("1")) {   //2.4G
                                                mView.show24SignalData(getWifiInfoBean);
                                            } else if (ssidIndex.equals("5")) { //5G
                                                mView.show5SignalData(getWifiInfoBean);
                                            }

                                        } else {
                                            mView.showError();
                                        }
                                    }
                                } else {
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

    @Override
    public void setSignalData(final String ssidIndex, String encrypt, String ssid, String pwd, String powerlevel, String channel, String enable) {
        this.ssidIndex = ssidIndex;
        this.ssid = ssid;
        this.encrypt = encrypt;
        this.pwd = pwd;
        this.powerlevel = powerlevel;
        this.channel = channel;
        this.enable = enable;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 3;
            mHandler.sendEmptyMessage(2);
        } else if (mView != null) {
            Subscription rxSubscription = gatewayNetApi.setSignalData(ssidIndex, encrypt, ssid, pwd, powerlevel, channel, enable)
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
                                if (responseBody != null && !CommonUtils.isEmpty(response)) {

                                    String Parameter = SecondtabImpl.getParameter(response);
                                    if (Parameter != null) {
                                        JSONObject statusObj = new JSONObject(Parameter);
                                        //报文状态：0:处理成功
                                        if (statusObj.optString("Status").equals("0")) {
                                            if (ssidIndex.equals("1")) {
                                                mView.show24SetSignalData(true);
                                            } else if (ssidIndex.equals("5")) {
                                                mView.show5SetSignalData(true);
                                            }
                                        } else {
                                            if (ssidIndex.equals("1")) {
                                                mView.show24SetSignalData(false);
                                            } else if (ssidIndex.equals("5")) {
                                                mView.show5SetSignalData(false);
                                            }
                                        }
                                    }
                                } else {
                                    // Only an empty body reaches showError; a null parameter again
                                    // produces no callback.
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

    @Override
    public void getToolTimeData() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 4;
            mHandler.sendEmptyMessage(2);
        } else if (mView != null) {
            Subscription rxSubscription = gatewayNetApi.getToolTimeData()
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
                                if (responseBody != null && !CommonUtils.isEmpty(response)) {

                                    String Parameter = SecondtabImpl.getParameter(response);
                                    if (Parameter != null) {
                                        JSONObject statusObj = new JSONObject(Parameter);
                                        //报文状态：0:处理成功
                                        if (statusObj.optString("Status").equals("0")) {
                                            String start_time;
                                            String end_time;
                                            String enable;

                                            // 开始时间
                                            if (!CommonUtils.isEmpty(statusObj.optString("wifiStartTime"))) {
                                                start_time = statusObj.optString("wifiStartTime");
                                            } else if (!CommonUtils.isEmpty(statusObj.optString("StartTime"))) {
                                                start_time = statusObj.optString("StartTime");
                                            } else {
                                                start_time = "07:00";
                                            }

                                            // 结束时间
                                            if (!CommonUtils.isEmpty(statusObj.optString("wifiEndTime"))) {
                                                end_time = statusObj.optString("wifiEndTime");
                                            } else if (!CommonUtils.isEmpty(statusObj.optString("EndTime"))) {
                                                end_time = statusObj.optString("EndTime");
                                            } else {
                                                end_time = "23:00";
                                            }

                                            // 开关
                                            if (!CommonUtils.isEmpty(statusObj.optString("wifiEnable"))) {
                                                enable = statusObj.optString("wifiEnable");
                                            } else if (!CommonUtils.isEmpty(statusObj.optString("Enable"))) {
                                                enable = statusObj.optString("Enable");
                                            } else {
                                                enable = "0";
                                            }

                                            mView.showToolTimeData(start_time, end_time, enable);
                                        } else {
                                            mView.showError();
                                        }
                                    }
                                } else {
                                    mView.showError();
                                }
                            } catch (Exception e) {
                                // Unlike the other remote handlers, a parse failure here also
                                // tells the view through showError.
                                e.printStackTrace();
                                mView.showError();
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    @Override
    public void setToolTimeData(final int stype, String startTime, String endTime, String enableTime) {
        this.stype = stype;
        this.startTime = startTime;
        this.endTime = endTime;
        this.enableTime = enableTime;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 5;
            mHandler.sendEmptyMessage(2);
        } else if (mView != null) {
            Subscription rxSubscription = gatewayNetApi.setToolTimeData(startTime, endTime, enableTime)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // All three branches make the same call, so the exception type does
                            // not change what the user sees.
                            if (e instanceof ConnectException) {
                                mView.showSetToolTimeDataError();
                            } else if (e instanceof SocketTimeoutException) {
                                mView.showSetToolTimeDataError();
                            } else {
                                mView.showSetToolTimeDataError();
                            }
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String response = responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(response)) {

                                    String Parameter = SecondtabImpl.getParameter(response);
                                    if (Parameter != null) {
                                        JSONObject statusObj = new JSONObject(Parameter);
                                        //报文状态：0:处理成功
                                        if (statusObj.optString("Status").equals("0")) {
                                            // The view receives the times that were sent, not
                                            // values read back from the gateway.
                                            mView.showSetToolTimeData(stype, true, startTime, endTime);
                                        } else {
                                            mView.showSetToolTimeDataError();
                                        }
                                    }
                                } else {
                                    mView.showSetToolTimeDataError();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                // A parse exception uses the generic showError, while every other
                                // failure in this method uses showSetToolTimeDataError.
                                mView.showError();
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    /**
     * Collects socket text across onReceive calls until a chunk containing "}" arrives, then is
     * handed whole to the parse step.
     */
    private String content = "";
    /**
     * Created with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that builds the presenter. Socket callbacks therefore reach the view on that thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes are 2 to connect, 0 to send the pending command after connecting, and
            // 1 to parse the collected reply.
            switch (msg.what) {
                // The request builders read the stored fields, because the public call that set
                // them has already returned.
                case 0:
                    if (number == 1) {
                        getLocalWifiChannelCount();
                    } else if (number == 2) {
                        getLocalSignalData(ssidIndex);
                    } else if (number == 3) {
                        setLocalSignalData(ssidIndex, encrypt, ssid, pwd, powerlevel, channel, enable);
                    } else if (number == 4) {
                        getLocalToolTimeData();
                    } else if (number == 5) {
                        setLocalToolTimeData(stype, startTime, endTime, enableTime);
                    }
                    break;
                // Each parser reads ssidIndex, stype, startTime and endTime from the fields where
                // needed, not from the reply.
                case 1:
                    if (number == 1) {
                        parseGetLocalWifiChannelCount(content);
                    } else if (number == 2) {
                        parseGetLocalSignalData(content);
                    } else if (number == 3) {
                        parseSetLocalSignalData(content);
                    } else if (number == 4) {
                        parseGetLocalToolTimeData(content);
                    } else if (number == 5) {
                        parseSetLocalToolTimeData(content);
                    }
                    break;
                // An open connection is closed and reopened, so each request's command is sent on
                // a fresh connection and triggers a new onConnect.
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
    /**
     * Callbacks only log or post Handler messages, except that timeout and failure call the view
     * directly, guarded by a null check.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Sending the command is deferred to the Handler rather than done inside the callback.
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
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            content += results;
            // Completeness is judged on this chunk alone. For example, chunks "{\"Status\":" then
            // "\"0\"}" parse once, after the second chunk, with both joined in content.
            if (results.contains("}")) {
                mHandler.sendEmptyMessage(1);
                // The socket is closed once a full reply is seen, so the next request's message 2
                // takes the fresh-connect branch.
                if (mTcpClient.isConnected()) {
                    mTcpClient.disConnected();
                }
            }
        }

        @Override
        public void onConnectFalied() {
            // Failure to connect is passed to the view only when one is attached; nothing is sent.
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
     * Builds the GET_WLAN_INTF_INFO command; SocketUtils serializes the map and writes it to the
     * open socket.
     */
    private void getLocalWifiChannelCount() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_WLAN_INTF_INFO");
        // Every local command uses this same fixed SequenceId and the token that SocketUtils reads
        // from the cache.
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }


    /**
     * Socket counterpart of the remote channel-count handler, with the same comma rule; a detached
     * view skips parsing entirely.
     */
    private void parseGetLocalWifiChannelCount(String content) {
        if (mView != null) {
            // An empty or null result goes to showError. A result that is not JSON is checked
            // against the codes "0", "1" and "2" in the catch below.
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject statusObj = new JSONObject(Parameter);
                    //报文状态：0:处理成功
                    if (statusObj.optString("Status").equals("0")) {
                        // optString never returns null, so only the comma test decides between 1
                        // and 2.
                        String Channel = statusObj.optString("Channel");
                        //判断GetWifiInfo是否返回逗号
                        if (Channel != null && Channel.contains(",")) { //返回了逗号
                            mView.showWifiChannelCount(2);
                        } else if (Channel != null && !Channel.contains(",")) { //未返回逗号
                            mView.showWifiChannelCount(1);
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

            } else {
                mView.showError();
            }
        }
    }

    /**
     * Builds GET_WIFI_INFO for one band; SSIDIndex carries "1" or "5" as given by the caller.
     */
    private void getLocalSignalData(final String ssidIndex) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_WIFI_INFO");
        map.put("SSIDIndex", ssidIndex);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * Same rules as the remote signal handler, except that failures fall into the token-code check
     * below.
     */
    private void parseGetLocalSignalData(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject statusObj = new JSONObject(Parameter);
                    //报文状态：0:处理成功
                    if (statusObj.optString("Status").equals("0")) {
                        Gson gson = new Gson();
                        GetWifiInfoBean getWifiInfoBean = gson.fromJson(Parameter, GetWifiInfoBean.class);
                        // Reads the ssidIndex field stored by getSignalData, so it reflects the
                        // most recent request.
                        if (ssidIndex.equals("1")) {   //2.4G
                            mView.show24SignalData(getWifiInfoBean);
                        } else if (ssidIndex.equals("5")) { //5G
                            mView.show5SignalData(getWifiInfoBean);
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

            } else {
                mView.showError();
            }
        }
    }

    /**
     * Sends every setting under the gateway's key names; a null argument is put into the map as
     * given, and how it is written is left to SocketUtils.
     */
    private void setLocalSignalData(final String ssidIndex, String encrypt, String ssid, String pwd, String powerlevel, String channel, String enable) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_WIFI_INFO");
        map.put("SSIDIndex", ssidIndex);
        map.put("ENCRYPT", encrypt);
        map.put("SSID", ssid);
        map.put("PWD", pwd);
        map.put("PowerLevel", powerlevel);
        map.put("Channel", channel);
        map.put("Enable", enable);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * Success and rejection are both reported through the band-specific callbacks; only an empty
     * reply uses showError.
     */
    private void parseSetLocalSignalData(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {

                try {
                    JSONObject statusObj = new JSONObject(Parameter);
                    //报文状态：0:处理成功
                    if (statusObj.optString("Status").equals("0")) {
                        if (ssidIndex.equals("1")) {
                            mView.show24SetSignalData(true);
                        } else if (ssidIndex.equals("5")) {
                            mView.show5SetSignalData(true);
                        }
                    } else {
                        // A non-zero Status becomes false for the band that was written, decided
                        // by the stored ssidIndex.
                        if (ssidIndex.equals("1")) {
                            mView.show24SetSignalData(false);
                        } else if (ssidIndex.equals("5")) {
                            mView.show5SetSignalData(false);
                        }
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

            } else {
                mView.showError();
            }
        }
    }

    /**
     * Builds GET_HG_WIFI_TIMER; it carries no arguments beyond the sequence id and token.
     */
    private void getLocalToolTimeData() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_HG_WIFI_TIMER");
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * Parses the local timer reply into start, end and enable strings for showToolTimeData.
     */
    private void parseGetLocalToolTimeData(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject statusObj = new JSONObject(Parameter);
                    //报文状态：0:处理成功
                    if (statusObj.optString("Status").equals("0")) {

                        String start_time;
                        String end_time;
                        String enable;

                        // 开始时间
                        if (!CommonUtils.isEmpty(statusObj.optString("wifiStartTime"))) {
                            start_time = statusObj.optString("wifiStartTime");
                        } else {
                            start_time = "07:00";
                        }

                        // 结束时间
                        if (!CommonUtils.isEmpty(statusObj.optString("wifiEndTime"))) {
                            end_time = statusObj.optString("wifiEndTime");
                        } else {
                            end_time = "23:00";
                        }

                        // 开关
                        if (!CommonUtils.isEmpty(statusObj.optString("wifiEnable"))) {
                            enable = statusObj.optString("wifiEnable");
                        } else {
                            enable = "0";
                        }

                        mView.showToolTimeData(start_time, end_time, enable);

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

            } else {
                mView.showError();
            }
        }
    }

    /**
     * stype is accepted but not placed in the command; it stays in the field for the parse step.
     */
    private void setLocalToolTimeData(int stype, String startTime, String endTime, String enableTime) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_HG_WIFI_TIMER");
        map.put("StartTime", startTime);
        map.put("EndTime", endTime);
        // The timer's on/off flag travels under the key Enable, taken from enableTime.
        map.put("Enable", enableTime);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * Mirrors the remote timer-write handler, reporting success with the stored stype and times,
     * or showSetToolTimeDataError on a non-zero Status.
     */
    private void parseSetLocalToolTimeData(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject statusObj = new JSONObject(Parameter);
                    //报文状态：0:处理成功
                    if (statusObj.optString("Status").equals("0")) {
                        // stype, startTime and endTime come from the fields set by
                        // setToolTimeData, so they match the request that opened this connection.
                        mView.showSetToolTimeData(stype, true, startTime, endTime);

                    } else {
                        mView.showSetToolTimeDataError();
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

            } else {
                mView.showError();
            }
        }
    }
}
