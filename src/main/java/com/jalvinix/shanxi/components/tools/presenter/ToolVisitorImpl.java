/*
 * Presenter for guest SSID settings, Wi-Fi info and local bind and login, with two transports
 * chosen by the cached "Local" flag. When the flag is "true", requests go over a socket to the
 * gateway; otherwise they go through ToolsNetApi as Rx calls that run on the io scheduler and
 * deliver on the main thread. The socket path is a message loop on mHandler: message 2 connects,
 * onConnect posts 0 to send the command chosen by number, and onReceive posts 1 once a chunk holds
 * "}" so the matching parser reads content. Each public method stores its arguments in fields
 * first because the handler reads them later. getbindSearch must succeed before getLocalAuth,
 * since auth uses the challenge it stores.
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
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetGuestssidBean;
import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.EncryptUtils.MD5Util;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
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

public class ToolVisitorImpl extends RxPresenter<IToolVisitorContract.View> implements IToolVisitorContract.Presenter<IToolVisitorContract.View> {

    /**
     * Remote API used whenever the cached "Local" flag is not "true"; it is set once by the
     * injected constructor.
     */
    ToolsNetApi toolsNetApi;
    /**
     * Arguments of the last setVisitorData call, kept so the handler can build the socket command
     * later and parseSetLocalVisitorData can choose between the on and off callbacks when the
     * reply arrives.
     */
    private String enable;
    private String pwd;
    private String ssid;
    private int duration;
    /**
     * Last requested band index; both parsers map "1" to show24WifiInfo and "5" to show5WifiInfo,
     * and any other value shows nothing.
     */
    private String ssidIndex;
    /**
     * Receive buffer: onReceive appends every chunk, so parsers see all text received since the
     * last reset, and only a successful parseAuth resets it to empty.
     */
    private String content = "";
    /**
     * Selects the pending socket command, 1 to 5, for both the send step and the parse step; it
     * must stay unchanged until the reply is parsed, or a different parser handles that reply.
     */
    private int number;
    /**
     * Set from a successful BIND_SEARCH reply and echoed back to the view by parseAuth.
     */
    private String MAC;
    /**
     * Password passed to getLocalAuth; localAuth hashes it rather than sending it as given.
     */
    private String locPwd;
    /**
     * Challenge from the last successful BIND_SEARCH reply; localAuth joins it to the password
     * hash to build the auth token.
     */
    private String challengeCode1;


    @Inject
    public ToolVisitorImpl(ToolsNetApi toolsNetApi) {
        this.toolsNetApi = toolsNetApi;
    }

    @Override
    public void getVisitorData() {

        // The flag is read on every call, so changing it switches the transport for the next
        // request; the local branch goes to the socket without checking mView first.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                // Without an attached view no request is sent, since every result path reports
                // through mView.
                Subscription rxSubscription = toolsNetApi.getVisitorData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Connection refusals, timeouts and all other errors map to three
                                // separate view errors.
                                if (e instanceof ConnectException) {
                                    mView.showConnectError();
                                } else if (e instanceof SocketTimeoutException) {
                                    mView.showNetTimeout();
                                } else
                                    mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody value) {
                                try {
                                    // The body is read once into json; an empty body is treated as
                                    // an error.
                                    String json = value.string();
                                    if (value == null || CommonUtils.isEmpty(json)) {
                                        mView.showError();
                                        return;
                                    }
                                    // getParameter extracts the payload. A null result only
                                    // dismisses the dialog, while a Status other than "0" passes
                                    // null to showVisitorData.
                                    String r = EquipmentPresenterImpl.getParameter(json);
                                    if (r != null) {
                                        JSONObject jsonObject = new JSONObject(r);
                                        if (jsonObject.optString("Status").equals("0")) {
                                            Gson gson = new Gson();
                                            GetGuestssidBean getGuessSsidBean = gson.fromJson(r, GetGuestssidBean.class);
                                            mView.showVisitorData(getGuessSsidBean);
                                        } else {
                                            mView.showVisitorData(null);
                                        }
                                    } else mView.showDismissDialog();

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    // Any read or parse failure, including a malformed JSON
                                    // payload, ends here as a generic error.
                                    mView.showError();
                                }

                            }
                        });
                // Registered with the base presenter so the subscription can be released along
                // with the view.
                addSubscrebe(rxSubscription);
            }
        }
    }

    @Override
    public void setVisitorData(final String enable, String pwd, String ssid, int duration) {
        // Stored before branching, because the local path reads these fields later from the
        // handler.
        this.enable = enable;
        this.pwd = pwd;
        this.ssid = ssid;
        this.duration = duration;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = toolsNetApi.setVisitorData(enable, pwd, ssid, duration)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Every error kind reports the same failure; enable "1" routes to
                                // the on callback, "0" to the off callback, and any other value
                                // reports nothing.
                                if (e instanceof ConnectException) {
                                    if (enable.equals("1")) {
                                        mView.showSetOnVisitorData(false);
                                    } else if (enable.equals("0")) {
                                        mView.showSetOffVisitorData(false);
                                    }
                                } else if (e instanceof SocketTimeoutException) {
                                    if (enable.equals("1")) {
                                        mView.showSetOnVisitorData(false);
                                    } else if (enable.equals("0")) {
                                        mView.showSetOffVisitorData(false);
                                    }
                                } else {
                                    if (enable.equals("1")) {
                                        mView.showSetOnVisitorData(false);
                                    } else if (enable.equals("0")) {
                                        mView.showSetOffVisitorData(false);
                                    }
                                }
                            }

                            @Override
                            public void onNext(ResponseBody value) {
                                try {
                                    String json = value.string();
                                    if (value == null || CommonUtils.isEmpty(json)) {
                                        mView.showError();
                                        return;
                                    }
                                    String r = EquipmentPresenterImpl.getParameter(json);
                                    if (r != null) {
                                        JSONObject jsonObject = new JSONObject(r);
                                        String status = jsonObject.optString("Status");
                                        // Status "0" reports success for the requested direction,
                                        // and any other status reports failure for it.
                                        if (status.equals("0")) {
                                            if (enable.equals("1")) {
                                                mView.showSetOnVisitorData(true);
                                            } else if (enable.equals("0")) {
                                                mView.showSetOffVisitorData(true);
                                            }
                                        } else {
                                            if (enable.equals("1")) {
                                                mView.showSetOnVisitorData(false);
                                            } else if (enable.equals("0")) {
                                                mView.showSetOffVisitorData(false);
                                            }
                                        }
                                    } else mView.showDismissDialog();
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
    public void getbindSearch() {
        // Bind search always uses the socket, whatever the "Local" flag says.
        number = 3;
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void getLocalAuth(String value) {
        // Meant to follow a successful bind search, which sets challengeCode1 for the token.
        locPwd = value;
        number = 4;
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void getWifiInfo(String ssidIndex) {
        // Kept in the field as well, so the local parser can tell which band callback to use.
        this.ssidIndex = ssidIndex;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 5;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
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
                                } else
                                    mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody value) {
                                try {
                                    String json = value.string();
                                    if (value == null || CommonUtils.isEmpty(json)) {
                                        mView.showError();
                                        return;
                                    }
                                    String r = EquipmentPresenterImpl.getParameter(json);
                                    if (r != null) {
                                        JSONObject jsonObject = new JSONObject(r);
                                        if (jsonObject.optString("Status").equals("0")) {
                                            Gson gson = new Gson();
                                            GetWifiInfoBean getWifiInfoBean = gson.fromJson(r, GetWifiInfoBean.class);
                                            // Only indexes "1" and "5" reach the view; with Status
                                            // "0" and any other index, the reply is dropped.
                                            if (ssidIndex.equals("1")) {
                                                mView.show24WifiInfo(getWifiInfoBean);
                                            } else if (ssidIndex.equals("5")) {
                                                mView.show5WifiInfo(getWifiInfoBean);
                                            }
                                        } else {
                                            mView.showError();
                                        }
                                    } else mView.showDismissDialog();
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
     * Bound to the Looper of the thread that creates the presenter, so socket callbacks are
     * handled there in order: message 0 sends, 1 parses and 2 connects.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Runs after connecting and sends the command for the current number; numbers
                    // outside 1 to 5 do nothing.
                    if (number == 1) {
                        getLocalVisitorData();
                    } else if (number == 2) {
                        setLocalVisitorData(enable, pwd, ssid, duration);
                    } else if (number == 3) {
                        bindSearch();
                    } else if (number == 4) {
                        localAuth();
                    } else if (number == 5) {
                        getLocalWifiInfo(ssidIndex);
                    }

                    break;
                case 1:
                    // Runs after a full reply and hands the buffered content to the parser
                    // matching number.
                    if (number == 1) {
                        parseGetLocalVisitorData(content);
                    } else if (number == 2) {
                        parseSetLocalVisitorData(content);
                    } else if (number == 3) {
                        parseSearch(content);
                    } else if (number == 4) {
                        parseAuth(content);
                    } else if (number == 5) {
                        parseGetLocalWifiInfo(content);
                    }

                    break;
                case 2:
                    // A live connection is dropped and reopened, so each command starts on a fresh
                    // connection to the gateway address and local port.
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
     * Socket callbacks only log, post handler messages or report to the view; sending and parsing
     * both happen on the handler.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {

            Log.d("OpenWrt", "connectSuccess");
            // Sending is deferred to message 0 rather than done inside the callback.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if (mView != null) {
                // Timeout and connect failure are reported only while a view is attached; a broken
                // connection is only logged.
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
            // A reply may arrive in pieces: a chunk ending mid-object is only appended, and the
            // next chunk containing "}" posts message 1 and closes the connection.
            content += results;
            if (results.contains("}")) {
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
        public void onSendSuccess(String s) {
            Log.d("OpenWrt", s);
        }
    };


    private void getLocalVisitorData() {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "GET_GUEST_SSID");
        // Every local command in this presenter sends the same sequence id.
        parameter.put("SequenceId", "0x00000001");
        parameter.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, parameter);
    }

    private void parseGetLocalVisitorData(String values) {
        if (mView != null) {
            // parseSocketMsg yields either a JSON payload or a short code. Codes "0", "1" and "2"
            // are not JSON, so they land in the catch and go to showTokenExpired unchanged.
            String r = SocketUtils.parseSocketMsg(values);
            if (r != null && !CommonUtils.isEmpty(r)) {
                try {
                    JSONObject jsonObject = new JSONObject(r);

                    if (jsonObject.optString("Status").equals("0")) {
                        Gson gson = new Gson();
                        GetGuestssidBean getGuestssidBean = gson.fromJson(r, GetGuestssidBean.class);
                        mView.showVisitorData(getGuestssidBean);
                    } else {
                        mView.showVisitorData(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (r.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (r.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (r.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                // A null or empty payload is reported as a generic error.
                mView.showError();
            }
        }
    }

    private void setLocalVisitorData(String enable, String pwd, String ssid, int duration) {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "SET_GUEST_SSID");
        parameter.put("SequenceId", "0x00000001");
        parameter.put("PWD", pwd);
        // Duration is put in as an int; the other values are strings.
        parameter.put("Duration", duration);
        parameter.put("SSID", ssid);
        parameter.put("Enable", enable);
        parameter.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, parameter);

    }

    private void parseSetLocalVisitorData(String value) {
        if (mView != null) {
            String r = SocketUtils.parseSocketMsg(value);
            if (r != null && !CommonUtils.isEmpty(r)) {
                try {
                    JSONObject jsonObject = new JSONObject(r);
                    String status = jsonObject.optString("Status");
                    if (status.equals("0")) {
                        // enable here is the field set by setVisitorData, not a parameter of this
                        // method.
                        if (enable.equals("1")) {
                            mView.showSetOnVisitorData(true);
                        } else if (enable.equals("0")) {
                            mView.showSetOffVisitorData(true);
                        }
                    } else {
                        if (enable.equals("1")) {
                            mView.showSetOnVisitorData(false);
                        } else if (enable.equals("0")) {
                            mView.showSetOffVisitorData(false);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (r.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (r.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (r.equals("2")) {
                        mView.showTokenExpired("2");
                    }

                }
            } else {
                mView.showError();
            }
        }
    }


    /**
     * Sent without a token, since bind search is the step that starts local login.
     */
    public void bindSearch() {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "BIND_SEARCH");
        parameter.put("SequenceId", "0x00000001");
        SocketUtils.setSocketMsg(mTcpClient, parameter);
    }


    private void parseSearch(String values) {
        if (mView != null) {
            // The reply is parsed from the last "{" onward, which skips older text left in
            // content; with no "{", start is -1, substring throws, and a bind failure is shown.
            int start = values.lastIndexOf("{");
            try {
                String data = values.substring(start);
                Log.d("------>", data);
                JSONObject jsonObject = new JSONObject(data);
                // return_Parameter holds unwrapped Base64 text that decodes to the inner JSON
                // object.
                String parameter = jsonObject.getString("return_Parameter");
                JSONObject json = new JSONObject(new String(Base64.decode(parameter, Base64.NO_WRAP)));
                Log.d("------>", json.toString());
                if (json.getString("Status") != null) {
                    // Status "0" stores MAC and ChallengeCode1 for localAuth; any other status,
                    // locked or not, ends in showBindFail, and a missing Status throws
                    // JSONException, which is also a bind failure.
                    if (json.getString("Status").equals("0")) {
                        MAC = json.getString("MAC");
                        challengeCode1 = json.getString("ChallengeCode1");
                        mView.showBindSuccess(MAC, challengeCode1);
                    } else if (json.getString("Status") != null) {
                        if (json.getString("Status").equals("1")) {
                            if (json.optString("FailReason") != null) {
                                if (json.optString("FailReason").contains("Locked")) {
                                    mView.showBindFail();
                                    return;
                                }
                            }
                        }
                        mView.showBindFail();
                    }
                }
            } catch (StringIndexOutOfBoundsException e) {
                mView.showBindFail();

            } catch (JSONException e) {
                e.printStackTrace();
                mView.showBindFail();

            }
        }
    }


    private void localAuth() {
        // Token = SHA256(SHA256(MD5(password)) + challenge code from BIND_SEARCH)
        String pwdHash = SHAUtil.SHA256(MD5Util.MD5(locPwd));
        String token = SHAUtil.SHA256(pwdHash + challengeCode1);
        Map<String, Object> parameter = new HashMap<>();
        // Only the derived token is sent in CHECK_PASSWD_PARAM; the password itself is never sent.
        parameter.put("CmdType", "CHECK_PASSWD_PARAM");
        parameter.put("SequenceId", "0x00000001");
        parameter.put("Token", token);
        SocketUtils.setSocketMsg(mTcpClient, parameter);

    }

    private void parseAuth(String values) {
        if (mView != null) {
            // Uses the same framing as parseSearch: parse from the last "{" and decode
            // return_Parameter.
            int start = values.lastIndexOf("{");
            try {
                String data = values.substring(start);
                Log.d("------>", data);
                JSONObject jsonObject = new JSONObject(data);
                String parameter = jsonObject.getString("return_Parameter");
                JSONObject json = new JSONObject(new String(Base64.decode(parameter, Base64.NO_WRAP)));
                if (json.getString("Status") != null && json.getString("Status").equals("0")) {
                    // Success clears the receive buffer, so the next reply is parsed on its own.
                    content = "";
                    try {
                        // getString throws when the response carries no SN
                        if (json.getString("SN") != null) {
                            json.getString("SN");
                        }
                        mView.showParseAuth(true, MAC);
                    } catch (JSONException e) {
                        // Without SN, success is still reported when the "Local" flag is "true";
                        // otherwise failure is reported.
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
                // A reply with no "{" gives a generic error here, while bad JSON reports an auth
                // failure.
                mView.showError();
            } catch (JSONException e) {
                e.printStackTrace();
                mView.showParseAuth(false, MAC);
            }
        }
    }


    private void getLocalWifiInfo(String ssidIndex) {


        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "GET_WIFI_INFO");
        // SSIDIndex is sent as given; the reply is routed by the ssidIndex field.
        parameter.put("SSIDIndex", ssidIndex);
        parameter.put("SequenceId", "0x00000001");
        parameter.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, parameter);
    }


    private void parseGetLocalWifiInfo(String value) {
        if (mView != null) {
            String r = SocketUtils.parseSocketMsg(value);
            if (r != null && !CommonUtils.isEmpty(r)) {
                try {
                    JSONObject jsonObject = new JSONObject(r);
                    if (jsonObject.optString("Status").equals("0")) {
                        Gson gson = new Gson();
                        GetWifiInfoBean getWifiInfoBean = gson.fromJson(r, GetWifiInfoBean.class);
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
                    if (r.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (r.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (r.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }
}
