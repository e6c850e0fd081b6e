/*
 * Reads and writes a gateway's Wi-Fi settings, and runs a bind-and-authenticate handshake, for a
 * view that receives every result and error through callbacks. Each request goes one of two ways.
 * When the cached "Local" flag is "true", it goes over a TCP socket. Otherwise it uses
 * SecondtabNetApi HTTP calls, which run on the io scheduler and report on the main thread. The
 * local path is a small state machine. A public method stores its arguments in fields, sets
 * `number`, and posts message 2, which connects mTcpClient. onConnect posts 0, which sends the
 * command picked by `number`. onReceive fills `content` until a chunk contains "}", then posts 1,
 * which runs the matching parser. A successful bind search saves MAC and challengeCode1, and
 * localAuth needs challengeCode1 to build its token, so the search must come first.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetWifiInfoBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.EncryptUtils.MD5Util;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;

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

public class WifiSettingImpl extends RxPresenter<IWifiSettingContract.View> implements IWifiSettingContract.Presenter<IWifiSettingContract.View> {

    /**
     * Supplied through the constructor and used only on the non-local path, where each call
     * returns an Observable of the raw ResponseBody.
     */
    SecondtabNetApi secondtabNetApi;
    /**
     * This field and the six after it keep the arguments of the latest getWifiInfo or setWifiInfo
     * call, so the handler can send them once the socket connects. ssidIndex also decides which
     * view callback a reply goes to: "1" selects the 2.4 callbacks and "5" the 5 callbacks.
     */
    private String ssidIndex;
    private String name;
    private String encrypt;
    private String key;
    private String powerlevel;
    private String channel;
    private String enable;
    /**
     * Selects the local operation for both the send on message 0 and the parse on message 1: 1 is
     * channel count, 2 is get Wi-Fi info, 3 is set Wi-Fi info, 4 is bind search and 5 is local
     * auth. Each new request overwrites it, so a reply is always parsed as the latest request.
     */
    private int number;
    /**
     * Set by a successful bind search and passed back to the view with every auth result. It is
     * null until a search succeeds.
     */
    private String MAC;
    /**
     * Set by a successful bind search. localAuth appends it to the hashed password, so it must be
     * set before getLocalAuth is called.
     */
    private String challengeCode1;
    private String locPwd;//本地认证输入的密码
    /**
     * Socket text gathered across onReceive chunks, which every parser receives whole. The only
     * place that resets it to empty is a successful parseAuth.
     */
    private String content = "";

    @Inject
    public WifiSettingImpl(SecondtabNetApi secondtabNetApi) {
        this.secondtabNetApi = secondtabNetApi;
    }

    /**
     * Asks the server for a code for username and mac. The view gets exactly one showNewSn call
     * per response. A network error, a blank body, a top-level code other than "0001", a missing
     * data object, a blank data.code or any exception all send null with the same type.
     */
    @Override
    public void getNewSn(String username, String mac, final String type) {
        if (mView != null) {
            // The request runs on the io scheduler and the observer runs on the main thread, so
            // the mView calls below are on the UI thread. Nothing happens when no view is
            // attached.
            Subscription rxSubscription = secondtabNetApi.getNewSn(username, mac)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {

                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showNewSn(null, type);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String parameter = responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(parameter)) {
                                    if (parameter != null) {
                                        JSONObject jsonObject = new JSONObject(parameter);
                                        // Unlike the other HTTP calls, this body is read as JSON
                                        // directly, with no getParameter step. For example,
                                        // {"code":"0001","data":{"code":"X"}} gives showNewSn("X",
                                        // type).
                                        if (jsonObject.optString("code").equals("0001")) {
                                            if (jsonObject.optJSONObject("data") != null) {
                                                JSONObject data = jsonObject.optJSONObject("data");
                                                if (!CommonUtils.isEmpty(data.optString("code"))) {
                                                    mView.showNewSn(data.optString("code"), type);
                                                } else {
                                                    mView.showNewSn(null, type);
                                                }
                                            } else {
                                                mView.showNewSn(null, type);
                                            }
                                        } else {
                                            mView.showNewSn(null, type);
                                        }
                                    }
                                } else {
                                    mView.showNewSn(null, type);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                mView.showNewSn(null, type);
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    @Override
    public void getWifiChannelCount() {
        // Local mode is chosen only when the cached value equals "true". In that case number 1 is
        // set and message 2 starts the socket round trip instead of the HTTP call.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = secondtabNetApi.getWifiChannelCount()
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
                                    String parameter = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(parameter)) {
                                        // The raw body goes through SecondtabImpl.getParameter
                                        // before JSON parsing. If that returns null, the branch
                                        // ends without any view callback.
                                        parameter = SecondtabImpl.getParameter(parameter);
                                        if (parameter != null) {
                                            JSONObject jsonObject = new JSONObject(parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                String channel = jsonObject.optString("Channel");
                                                // The band count comes from the Channel text: "6,36"
                                                // has a comma and gives 2, "6" gives 1. optString
                                                // returns "" for a missing key, so a missing Channel
                                                // also gives 1.
                                                if (channel != null && channel.contains(",")) {
                                                    mView.showWifiChannelCount(2);
                                                } else {
                                                    if (channel != null) {
                                                        mView.showWifiChannelCount(1);
                                                    }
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
                                    mView.showError();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    @Override
    public void getWifiInfo(final String ssidIndex) {
        // Saved before the branch because the local path reads the field later, from the handler,
        // when it sends the command and parses the reply.
        this.ssidIndex = ssidIndex;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = secondtabNetApi.getWifiInfo(ssidIndex)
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
                                    String parameter = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(parameter)) {
                                        parameter = SecondtabImpl.getParameter(parameter);
                                        if (parameter != null) {
                                            JSONObject jsonObject = new JSONObject(parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // The payload is parsed twice: as a JSONObject to
                                                // check Status, then by Gson into GetWifiInfoBean.
                                                // Only an ssidIndex of "1" or "5" leads to a view
                                                // callback; any other index finishes silently.
                                                Gson gson = new Gson();
                                                GetWifiInfoBean getWifiInfoBean = gson.fromJson(parameter, GetWifiInfoBean.class);
                                                if (ssidIndex.equals("1")) {
                                                    mView.show24WifiInfo(getWifiInfoBean);
                                                } else if (ssidIndex.equals("5")) {
                                                    mView.show5WifiInfo(getWifiInfoBean);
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
                                    mView.showError();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    @Override
    public void setWifiInfo(final String ssidIndex, final String name, final String encrypt, final String key, final String powerlevel, final String channel, final String enable) {
        // All seven arguments are cached first because, in local mode, setLocalWifiInfo is sent
        // from the handler only after the socket connects.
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
            if (mView != null) {
                Subscription rxSubscription = secondtabNetApi.setWifiInfo(ssidIndex, name, encrypt, key, powerlevel, channel, enable)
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
                                    String parameter = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(parameter)) {
                                        parameter = SecondtabImpl.getParameter(parameter);
                                        if (parameter != null) {
                                            JSONObject jsonObject = new JSONObject(parameter);
                                            if (jsonObject.optString("Status").equals("0")) {
                                                // A Status of "0" is reported per band as true, and
                                                // any other Status goes to showError. As in
                                                // getWifiInfo, an index other than "1" or "5"
                                                // produces no callback.
                                                if (ssidIndex.equals("1")) {
                                                    mView.showSetWifi24Info(true);
                                                } else if (ssidIndex.equals("5")) {
                                                    mView.showSetWifi5Info(true);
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
                                    mView.showError();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Always uses the socket, whatever the "Local" flag says. It is the first step of binding, and
     * its reply supplies MAC and challengeCode1.
     */
    @Override
    public void getbindSearch() {
        number = 4;
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void getLocalAuth(String pwd) {
        // The password is held until the socket connects, when localAuth hashes it with
        // challengeCode1 from the earlier bind search.
        locPwd = pwd;
        number = 5;
        mHandler.sendEmptyMessage(2);
    }

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates the presenter. onConnect and onReceive post here, so sending and parsing happen on
     * that thread. Message 2 connects, 0 sends the request and 1 parses the reply.
     */
    public Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The switch handles message codes 0, 1 and 2; any other code is ignored.
            switch (msg.what) {
                case 0:
                    if (number == 1) {
                        getLocalWifiChannelCount();
                    } else if (number == 2) {
                        getLocalWifiInfo(ssidIndex);
                    } else if (number == 3) {
                        setLocalWifiInfo(ssidIndex, name, encrypt, key, powerlevel, channel, enable);
                    } else if (number == 4) {
                        bindSearch();
                    } else if (number == 5) {
                        localAuth();
                    }
                    break;
                case 1:
                    if (number == 1) {
                        parseGetLocalWifiChannelCount(content);
                    } else if (number == 2) {
                        parseGetLocalWifiInfo(content);
                    } else if (number == 3) {
                        parseSetLocalWifiInfo(content);
                    } else if (number == 4) {
                        parseSearch(content);
                    } else if (number == 5) {
                        parseAuth(content);
                    }
                    break;
                case 2:
                    // An open connection is closed and reopened, so every request makes a fresh
                    // connect call. The request itself is sent only from onConnect, through
                    // message 0.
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
     * Socket callbacks. A successful connect leads to the send, and a reply that contains "}"
     * leads to the parse and a disconnect. Timeouts and connect failures go straight to the view
     * and leave `number` unchanged.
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
            // A reply can arrive in several chunks. The first chunk containing "}" is treated as
            // the end. For example, chunks {"a": and 1} post message 1 only after the second
            // chunk.
            content += s;
            if (s.contains("}")) {
                // The parse is posted to run later on the handler's thread, and the socket is then
                // closed here, so the parsers work only on the buffered `content`.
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

    // 获取wifi信道数
    private void getLocalWifiChannelCount() {
        // Sends GET_WLAN_INTF_INFO with the token that SocketUtils.getLocalToken reads from sp.
        // setSocketMsg writes it to mTcpClient, which is already connected because this runs from
        // onConnect.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "GET_WLAN_INTF_INFO");
        parameter.put("SequenceId", "0x00000001");
        String token = SocketUtils.getLocalToken(sp);
        parameter.put("Token", token);
        SocketUtils.setSocketMsg(mTcpClient, parameter);
    }

    private void parseGetLocalWifiChannelCount(String content) {
        if (mView != null) {
            // SocketUtils.parseSocketMsg pulls the payload out of the whole buffer. A null or
            // blank result goes to showError.
            String parameter = SocketUtils.parseSocketMsg(content);
            if (parameter != null && !CommonUtils.isEmpty(parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(parameter);
                    // Uses the same comma rule as the HTTP path: a comma in Channel gives 2,
                    // otherwise 1.
                    if (jsonObject.optString("Status").equals("0")) {
                        String channel = jsonObject.optString("Channel");
                        if (channel != null && channel.contains(",")) {
                            mView.showWifiChannelCount(2);
                        } else {
                            if (channel != null) {
                                mView.showWifiChannelCount(1);
                            }
                        }
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    // A payload that is not JSON is checked for exactly "0", "1" or "2", and that
                    // value goes to showTokenExpired. Any other text that is not JSON produces no
                    // view callback.
                    e.printStackTrace();
                    if (parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    // 获取wifi信息
    private void getLocalWifiInfo(String ssidIndex) {
        // Only the band index and the token travel with GET_WIFI_INFO. The reply has the same
        // shape that Gson maps into GetWifiInfoBean on the HTTP path.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "GET_WIFI_INFO");
        parameter.put("SSIDIndex", ssidIndex);
        parameter.put("SequenceId", "0x00000001");
        String token = SocketUtils.getLocalToken(sp);
        parameter.put("Token", token);
        SocketUtils.setSocketMsg(mTcpClient, parameter);
    }

    private void parseGetLocalWifiInfo(String content) {
        if (mView != null) {
            String parameter = SocketUtils.parseSocketMsg(content);
            if (parameter != null && !CommonUtils.isEmpty(parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        Gson gson = new Gson();
                        GetWifiInfoBean getWifiInfoBean = gson.fromJson(parameter, GetWifiInfoBean.class);
                        // Reads the ssidIndex field set by getWifiInfo, not an argument, because
                        // this runs later from the handler.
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
                    // Same fallback as the channel-count parser: a payload that is not JSON but
                    // equals "0", "1" or "2" is reported as an expired token.
                    if (parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    // 设置wifi信息
    private void setLocalWifiInfo(String ssidIndex, String name, String encrypt, String key, String powerlevel, String channel, String enable) {
        // Maps the presenter's arguments onto the gateway's keys: name becomes SSID, key becomes
        // PWD and encrypt becomes ENCRYPT. The power level, channel and enable strings are passed
        // through unchanged.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "SET_WIFI_INFO");
        parameter.put("SSIDIndex", ssidIndex);
        parameter.put("ENCRYPT", encrypt);
        parameter.put("SSID", name);
        parameter.put("PWD", key);
        parameter.put("PowerLevel", powerlevel);
        parameter.put("Channel", channel);
        parameter.put("Enable", enable);
        parameter.put("SequenceId", "0x00000001");
        String token = SocketUtils.getLocalToken(sp);
        parameter.put("Token", token);
        SocketUtils.setSocketMsg(mTcpClient, parameter);
    }

    private void parseSetLocalWifiInfo(String content) {
        if (mView != null) {
            String parameter = SocketUtils.parseSocketMsg(content);
            if (parameter != null && !CommonUtils.isEmpty(parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(parameter);
                    if (jsonObject.optString("Status").equals("0")) {
                        // Success is reported per band from the stored ssidIndex, as on the HTTP
                        // path.
                        if (ssidIndex.equals("1")) {
                            mView.showSetWifi24Info(true);
                        } else if (ssidIndex.equals("5")) {
                            mView.showSetWifi5Info(true);
                        }
                    } else {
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
            } else {
                mView.showError();
            }
        }
    }

    //绑定搜索
    public void bindSearch() {
        // Unlike the other socket commands, BIND_SEARCH carries no Token.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "BIND_SEARCH");
        parameter.put("SequenceId", "0x00000001");
        SocketUtils.setSocketMsg(mTcpClient, parameter);
    }

    private void parseSearch(String s) {
        if (mView != null) {
            // The reply is taken from the last "{" in the buffer, so earlier text left in
            // `content` is skipped. With no "{", lastIndexOf returns -1, and substring(-1) throws
            // StringIndexOutOfBoundsException, which is reported as a bind failure.
            int index = s.lastIndexOf("{");
            try {
                String substring = s.substring(index);
                Log.d("------>", substring);
                JSONObject object = new JSONObject(substring);
                String body = object.getString("return_Parameter");
                // return_Parameter holds Base64 text, decoded with NO_WRAP and turned into a
                // String with the platform default charset. The result is parsed again as JSON
                // holding Status, MAC and ChallengeCode1.
                body = new String(Base64.decode(body, Base64.NO_WRAP));
                JSONObject obj = new JSONObject(body);
                Log.d("------>", obj.toString());
                if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                    // Both values are kept in fields: challengeCode1 feeds localAuth, and MAC is
                    // returned with every later auth result.
                    MAC = obj.getString("MAC");
                    challengeCode1 = obj.getString("ChallengeCode1");
                    mView.showBindSuccess(MAC, challengeCode1);
                } else {
                    //网关已锁定或其他原因，绑定失败
                    mView.showBindFail();
                }
            } catch (StringIndexOutOfBoundsException e) {
                mView.showBindFail();
            } catch (JSONException e) {
                e.printStackTrace();
                //返回结果格式不对
                mView.showBindFail();
            }
        }
    }

    //RefreshToken=sha256（sha256（MD5（password））+ChallengeCode1）
    private void localAuth() {
        // For password p and challenge c, the token is SHA256(SHA256(MD5(p)) + c). It is sent as
        // the Token of CHECK_PASSWD_PARAM instead of the stored local token.
        String md5 = MD5Util.MD5(locPwd);
        String sha2561 = SHAUtil.SHA256(md5);
        String newStr = sha2561 + challengeCode1;
        String refreshToken = SHAUtil.SHA256(newStr);
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "CHECK_PASSWD_PARAM");
        parameter.put("SequenceId", "0x00000001");
        parameter.put("Token", refreshToken);
        SocketUtils.setSocketMsg(mTcpClient, parameter);
    }

    private void parseAuth(String s) {
        if (mView != null) {
            // Finds and decodes the reply the same way as parseSearch: last "{", Base64
            // return_Parameter, inner JSON.
            int index = s.lastIndexOf("{");
            try {
                String substring = s.substring(index);
                Log.d("------>", substring);
                JSONObject object = new JSONObject(substring);
                String body = object.getString("return_Parameter");
                body = new String(Base64.decode(body, Base64.NO_WRAP));
                JSONObject obj = new JSONObject(body);
                // getString throws JSONException when Status is missing, and the outer catch turns
                // that into showParseAuth(false, MAC).
                if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                    // The buffer is cleared only after a successful auth, so later replies are not
                    // appended to this one.
                    content = "";//清空
                    try {
                        // The SN value itself is not used; only whether it exists matters. Without
                        // SN, getString throws, and the inner catch reports success only when the
                        // "Local" flag is "true".
                        if (obj.getString("SN") != null) {
                            obj.getString("SN");
                        }
                        mView.showParseAuth(true, MAC);
                    } catch (JSONException exception) {
                        //返回中没有SN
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
                // A reply with no "{" is reported as a general error, not as a failed auth.
                mView.showError();
            } catch (JSONException e) {
                e.printStackTrace();
                mView.showParseAuth(false, MAC);
            }
        }
    }
}
