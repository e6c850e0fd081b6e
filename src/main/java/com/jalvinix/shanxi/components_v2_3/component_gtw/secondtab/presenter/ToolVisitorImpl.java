/*
 * Drives the guest Wi-Fi, Wi-Fi info, attached-device and gateway binding screens: it fetches or
 * changes gateway settings and hands the results to the view. Most public queries first check the
 * cached "Local" flag. If it is not "true", the request goes through the injected HTTP API with
 * Rx, working on the io scheduler and delivering on the Android main thread. If it is "true", the
 * request goes over a TCP socket to the gateway. The socket path is a small state machine: the
 * public method saves its arguments in fields, sets number to an operation code from 1 to 7 and
 * posts message 2 to mHandler, which connects; onConnect then posts message 0, which sends the
 * command, and onReceive gathers the reply in content and posts message 1, which parses it.
 * Because number, content and the saved arguments are single fields, only one local operation can
 * be in progress at a time, and local auth relies on an earlier bind search having stored the
 * gateway MAC and challenge code.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Base64;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetGuestssidBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetWifiInfoBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.components_v2_3.http.BaseSubscriber;
import com.jalvinix.shanxi.http.EncryptUtils.MD5Util;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;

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

/**
 * Results reach the screen only through mView callbacks. Each HTTP subscription is passed to
 * addSubscrebe right after it is created, so it is tracked together with the presenter.
 */
public class ToolVisitorImpl extends RxPresenter<IToolVisitorContract.View> implements IToolVisitorContract.Presenter<IToolVisitorContract.View>{

    /**
     * Backs every HTTP request here; the socket path never calls it.
     */
    SecondtabNetApi gatewayNetApi;
    /**
     * Buffer for socket reply text. onReceive appends each chunk to it and the message 1 parsers
     * read it; it is reset to "" only in the success branch of parseAuth.
     */
    private String content="";
    /**
     * Operation code for the current local request: 1 get guest SSID, 2 set guest SSID, 3 bind
     * search, 4 local auth, 5 Wi-Fi info, 6 device info, 7 attached names. mHandler and the socket
     * callbacks read it to choose both the sender and the parser, so it must be set before message
     * 2 is posted.
     */
    private int number;
    /**
     * Guest SSID arguments saved by setVisitorData, so that message 0 can send them in
     * setLocalVisitorData and parseSetLocalVisitorData can use enable to choose the on or off
     * callback.
     */
    private String enable;private String pwd;private String ssid;private int duration;
    /**
     * Band selector saved by getWifiInfo. Both Wi-Fi parsers send "1" to show24WifiInfo and "5" to
     * show5WifiInfo; any other value produces no callback.
     */
    private String ssidIndex;
    /**
     * Target MAC saved by getDeviceInfo for the local request; the value "0" turns into an empty
     * MAC list.
     */
    private String devMac;

    /**
     * Gateway MAC from the last successful bind search; parseAuth hands it back to the view with
     * the auth result.
     */
    private String MAC;
    /**
     * Challenge code from the bind search reply. localAuth hashes it into the token, so a bind
     * search has to succeed before local auth.
     */
    private String challengeCode1;
    /**
     * Local password saved by getLocalAuth, so that localAuth can hash it when message 0 fires.
     */
    private String locPwd;

    /**
     * Built by a javax.inject provider, which supplies the HTTP API. No socket state is touched
     * until a local request starts.
     */
    @Inject
    public ToolVisitorImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    /**
     * Always uses HTTP, whatever the "Local" flag says. The body is parsed directly as JSON,
     * without the getParameter step. A value comes back only when the top-level code is "0001" and
     * data has a non-empty code of its own: {"code":"0001","data":{"code":"X"}} gives
     * showNewSn("X", type). Every other outcome, errors included, gives showNewSn(null, type), and
     * type is returned unchanged with each result.
     */
    @Override
    public void getNewSn(String username, String mac, final String type) {
        // With no view attached, nothing is requested and no callback follows.
        if (mView != null) {
            Subscription rxSubscription = gatewayNetApi.getNewSn(username,mac)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            mView.showNewSn(null,type);
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            String strResponse = null;
                            try {
                                // string() consumes the body, so it is read once here and the text
                                // is reused below.
                                strResponse = responseBody.string();

                                if (responseBody!=null&& !CommonUtils.isEmpty(strResponse)) {
                                    String Parameter = null;

                                    Parameter = strResponse;

                                    if (Parameter != null) {

                                        JSONObject object = new JSONObject(Parameter);
                                        String code = object.optString("code");

                                        if (code.equals("0001")&&object.optJSONObject("data")!=null) {
                                            JSONObject data = object.optJSONObject("data");
                                            if (!CommonUtils.isEmpty(data.optString("code"))) {
                                                mView.showNewSn(data.optString("code"),type);
                                            } else {
                                                mView.showNewSn(null,type);
                                            }
                                        } else {
                                            mView.showNewSn(null,type);
                                        }

                                    }
                                }else {
                                    mView.showNewSn(null,type);
                                }

                            } catch (Exception e) {
                                // Failures while reading the body or parsing JSON still report
                                // null, so the view gets a result on this path as well.
                                e.printStackTrace();
                                mView.showNewSn(null,type);
                            }

                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    /**
     * Reads the guest SSID settings. In local mode it sets number to 1 and hands off to the socket
     * state machine; otherwise the HTTP reply is unwrapped with SecondtabImpl.getParameter.
     */
    @Override
    public void getVisitorData() {

        if (sp.getCacheInfo(MyApplication.getContext(),"Local").equals("true")) {
            number=1;
            // Message 2 only opens the connection. The GET_GUEST_SSID command itself is sent
            // later, from onConnect through message 0.
            mHandler.sendEmptyMessage(2);
        }else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getVisitorData()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Transport errors go to showError, whereas a non-zero Status
                                // further down reports a null bean.
                                mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                String strResponse = null;
                                try {
                                    strResponse = responseBody.string();

                                    if (responseBody!=null&& !CommonUtils.isEmpty(strResponse)) {
                                        String Parameter = null;

                                        // getParameter pulls the payload out of the raw body. When
                                        // it returns null, no view method is called at all.
                                        Parameter = SecondtabImpl.getParameter(strResponse);

                                        if (Parameter != null) {

                                            JSONObject object = new JSONObject(Parameter);
                                            String code = object.optString("Status");
                                            Gson gson = new Gson();
                                            // Status "0" means success, and the same payload text
                                            // is mapped onto GetGuestssidBean by Gson. Any other
                                            // Status reports null instead of an error, so
                                            // showVisitorData has to accept a null bean.
                                            if (code.equals("0")) {
                                                GetGuestssidBean  getGuestssidBean= gson.fromJson(Parameter, GetGuestssidBean.class);
                                                mView.showVisitorData(getGuestssidBean);
                                            } else {
                                                mView.showVisitorData(null);
                                            }

                                        }
                                    }else {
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
     * The arguments go into fields first because the local path sends them later from mHandler,
     * and the local parser needs enable to choose its callback.
     */
    @Override
    public void setVisitorData(final String enable, String pwd, String ssid, int duration) {

        this.enable=enable;
        this.pwd=pwd;
        this.ssid=ssid;
        this.duration=duration;
        if (sp.getCacheInfo(MyApplication.getContext(),"Local").equals("true")) {
            number=2;
            mHandler.sendEmptyMessage(2);
        }else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.setVisitorData(enable,pwd,ssid,duration)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // All three exception branches act the same way: enable "1"
                                // reports a failed switch-on, "0" a failed switch-off, and any
                                // other enable value reports nothing.
                                if (e instanceof ConnectException){
                                    if (enable.equals("1")) {
                                        mView.showSetOnVisitorData(false);
                                    }else if (enable.equals("0")){
                                        mView.showSetOffVisitorData(false);
                                    }
                                }else if (e instanceof SocketTimeoutException){
                                    if (enable.equals("1")) {
                                        mView.showSetOnVisitorData(false);
                                    }else if (enable.equals("0")){
                                        mView.showSetOffVisitorData(false);
                                    }
                                }else {
                                    if (enable.equals("1")) {
                                        mView.showSetOnVisitorData(false);
                                    }else if (enable.equals("0")){
                                        mView.showSetOffVisitorData(false);
                                    }
                                }


                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                String strResponse = null;
                                try {
                                    strResponse = responseBody.string();

                                    if (responseBody!=null&& !CommonUtils.isEmpty(strResponse)) {
                                        String Parameter = null;

                                        Parameter = SecondtabImpl.getParameter(strResponse);

                                        if (Parameter != null) {

                                            JSONObject object = new JSONObject(Parameter);
                                            String code = object.optString("Status");

                                            // Status "0" reports success and any other Status
                                            // reports failure, each to the callback chosen by
                                            // enable. An empty body or a parse exception goes to
                                            // showError instead.
                                            if (code.equals("0")) {
                                                if (enable.equals("1")) {
                                                    mView.showSetOnVisitorData(true);
                                                }else if (enable.equals("0")){
                                                    mView.showSetOffVisitorData(true);
                                                }
                                            } else {
                                                if (enable.equals("1")) {
                                                    mView.showSetOnVisitorData(false);
                                                }else if (enable.equals("0")){
                                                    mView.showSetOffVisitorData(false);
                                                }
                                            }

                                        }
                                    }else {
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
     * Bind search has no HTTP form and ignores the "Local" flag; it always opens the socket with
     * operation 3.
     */
    @Override
    public void getbindSearch() {
        number=3;
        mHandler.sendEmptyMessage(2);
    }

    /**
     * Also socket only and not gated by the flag. The password waits in locPwd until localAuth
     * hashes it with the challenge code from the preceding bind search.
     */
    @Override
    public void getLocalAuth(String pwd) {
        this.locPwd=pwd;
        number=4;
        mHandler.sendEmptyMessage(2);
    }

    /**
     * ssidIndex is saved before the branch because the local parser reads the field and not an
     * argument.
     */
    @Override
    public void getWifiInfo(final String ssidIndex) {
        this.ssidIndex=ssidIndex;
        if (sp.getCacheInfo(MyApplication.getContext(),"Local").equals("true")) {
            number=5;
            mHandler.sendEmptyMessage(2);
        }else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getWifiInfo(ssidIndex)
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
                                String strResponse = null;
                                try {
                                    strResponse = responseBody.string();

                                    if (responseBody!=null&& !CommonUtils.isEmpty(strResponse)) {
                                        String Parameter = null;

                                        Parameter = SecondtabImpl.getParameter(strResponse);

                                        if (Parameter != null) {

                                            JSONObject object = new JSONObject(Parameter);
                                            String code = object.optString("Status");
                                            Gson gson = new Gson();
                                            if (code.equals("0")) {
                                                GetWifiInfoBean  getWifiInfoBean= gson.fromJson(Parameter, GetWifiInfoBean.class);
                                                // Each band has its own view callback; for an index
                                                // other than "1" or "5", a successful reply is
                                                // dropped without any callback.
                                                if(ssidIndex.equals("1")){
                                                    mView.show24WifiInfo(getWifiInfoBean);
                                                }else if(ssidIndex.equals("5")){
                                                    mView.show5WifiInfo(getWifiInfoBean);
                                                }
                                            } else {
                                                mView.showError();
                                            }

                                        }
                                    }else {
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
     * Here the local/HTTP check sits inside the mView guard, and the flag is read through
     * SharedPreferenceUtils.getInstance(). On HTTP the view receives the payload as an unparsed
     * string, or the literal "error" when getParameter returns null.
     */
    @Override
    public void getDeviceInfo(String mac) {
        this.devMac=mac;
        if (mView != null) {
            if (SharedPreferenceUtils.getInstance().getCacheInfo(MyApplication.getContext(),"Local").equals("true")) {
                number=6;
                mHandler.sendEmptyMessage(2);
            }else{
                Subscription rxSubscription = gatewayNetApi.getDeviceInfo(mac)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                String strResponse = null;
                                try {
                                    strResponse = responseBody.string();

                                    if (responseBody != null && !CommonUtils.isEmpty(strResponse)) {

                                        // getParameter runs twice on the same text, once as the
                                        // test and once to produce the value that is passed on.
                                        if (SecondtabImpl.getParameter(strResponse) != null) {
                                            mView.showDeviceInfo(SecondtabImpl.getParameter(strResponse));
                                        } else {
                                            mView.showDeviceInfo("error");
                                        }
                                    } else {
                                        mView.showError();
                                    }

                                } catch (Exception e) {
                                    // Exceptions are only printed, so in that case the view gets
                                    // no callback.
                                    e.printStackTrace();
                                }

                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Same pattern as getDeviceInfo, using operation 7. A Status of "0" maps the payload to
     * GetAttchNameBean, any other Status shows an error, and an exception only prints.
     */
    @Override
    public void getDevAttachName() {
        if (mView != null) {
            if (SharedPreferenceUtils.getInstance().getCacheInfo(MyApplication.getContext(),"Local").equals("true")) {
                number=7;
                mHandler.sendEmptyMessage(2);
            }else{
                Subscription rxSubscription = gatewayNetApi.getDevAttachName()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseSubscriber<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                String strResponse = null;
                                try {
                                    strResponse = responseBody.string();

                                    if (responseBody!=null&& !CommonUtils.isEmpty(strResponse)) {
                                        String Parameter = null;

                                        Parameter = SecondtabImpl.getParameter(strResponse);

                                        if (Parameter != null) {

                                            JSONObject object = new JSONObject(Parameter);
                                            String code = object.optString("Status");
                                            Gson gson = new Gson();
                                            if (code.equals("0")) {
                                                GetAttchNameBean  getAttchNameBean= gson.fromJson(Parameter, GetAttchNameBean.class);
                                                mView.showDevAttachName(getAttchNameBean);
                                            } else {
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
    }

    /**
     * Sends GET_GUEST_SSID with the fixed sequence id and the locally stored token through
     * SocketUtils; the reply returns through onReceive to parseGetLocalVisitorData.
     */
    private void getLocalVisitorData() {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("CmdType", "GET_GUEST_SSID");
        map1.put("SequenceId", "0x00000001");
        map1.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,map1);

    }

    /**
     * SocketUtils.parseSocketMsg extracts the payload. A JSON payload is handled as on the HTTP
     * path. A payload that is not JSON but equals "0", "1" or "2" goes to showTokenExpired with
     * that same value, and any other non-JSON text produces no callback. A null or empty payload
     * shows an error.
     */
    private void parseGetLocalVisitorData(String json) {
        if (mView != null) {

            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null&&!CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject object = new JSONObject(Parameter);
                    String code = object.optString("Status");
                    Gson gson = new Gson();
                    if (code.equals("0")) {
                        GetGuestssidBean getGuestssidBean = gson.fromJson(Parameter, GetGuestssidBean.class);
                        mView.showVisitorData(getGuestssidBean);
                    } else {
                        mView.showVisitorData(null);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    }else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    }else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            }else {
                mView.showError();
            }


        }

    }

    /**
     * The values are sent as given: Duration is put in as an int, while PWD, SSID and Enable are
     * strings.
     */
    private void setLocalVisitorData(final String enable, String pwd, String ssid, int duration) {
        Map<String, Object> map1 = new HashMap<>();
        map1.put("CmdType", "SET_GUEST_SSID");
        map1.put("SequenceId", "0x00000001");
        map1.put("PWD", pwd);
        map1.put("Duration",duration);
        map1.put("SSID", ssid);
        map1.put("Enable", enable);
        map1.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,map1);
    }

    /**
     * The callback is chosen from the enable field saved by setVisitorData and not from the reply,
     * so enable must still hold that call's value when message 1 runs.
     */
    private void parseSetLocalVisitorData(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null&&!CommonUtils.isEmpty(Parameter)) {
                try {
                    if (Parameter != null) {

                        JSONObject object = new JSONObject(Parameter);
                        String code = object.optString("Status");

                        if (code.equals("0")) {
                            if (enable.equals("1")) {
                                mView.showSetOnVisitorData(true);
                            }else if (enable.equals("0")){
                                mView.showSetOffVisitorData(true);
                            }
                        } else {
                            if (enable.equals("1")) {
                                mView.showSetOnVisitorData(false);
                            }else if (enable.equals("0")){
                                mView.showSetOffVisitorData(false);
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    }else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    }else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            }else {
                mView.showError();
            }

        }
    }

    /**
     * 发送绑定搜索请求，响应中含网关mac地址和挑战码
     */
    public void bindSearch(){
        // Unlike every other command here, BIND_SEARCH carries no Token.
        Map<String, Object> map_1 = new HashMap<>();
        map_1.put("CmdType", "BIND_SEARCH");
        map_1.put("SequenceId", "0x00000001");

        SocketUtils.setSocketMsg(mTcpClient,map_1);

    }

    /**
     * Keeps only the text from the last "{" onward, which drops anything before the JSON object.
     * If there is no "{", lastIndexOf returns -1, substring throws StringIndexOutOfBoundsException
     * and the bind is reported as failed. return_Parameter holds Base64 (NO_WRAP) text of a second
     * JSON object, and Status, MAC and ChallengeCode1 are read from that object.
     */
    private void parseSearch(String json){
        if (mView != null) {
            int beg=json.lastIndexOf("{");
            JSONObject object = null;
            try {
                json =json.substring(beg);
                Log.d("------>",json);
                object = new JSONObject(json);
                JSONObject obj=new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
                Log.d("------>",obj.toString());
                if (obj.getString("Status")!=null&&obj.getString("Status").equals("0")){
                    // Both values are stored before the view is told, so a local auth started from
                    // showBindSuccess finds them in place.
                    MAC=obj.getString("MAC");
                    challengeCode1=obj.getString("ChallengeCode1");
                    mView.showBindSuccess(MAC,challengeCode1);
                }else {
                    mView.showBindFail();
                }
            } catch (StringIndexOutOfBoundsException e){
                mView.showBindFail();
            }
            catch (JSONException e) {
                e.printStackTrace();
                mView.showBindFail();
            }
        }
    }

    /**
     * 通过本地密码，记录新的token（本地密码登录）
     */
    private void localAuth(){
        Map<String, Object> parameter = new HashMap<>();
        // Token = SHA256(SHA256(MD5(password)) + challengeCode1). The password digest is hashed
        // again, joined with the challenge and hashed a third time, so the token depends on both
        // the password and the current challenge.
        String Token = SHAUtil.SHA256(SHAUtil.SHA256(MD5Util.MD5(locPwd)) + challengeCode1);
        parameter.put("CmdType", "CHECK_PASSWD_PARAM");
        parameter.put("SequenceId", "0x00000001");
        parameter.put("Token", Token);

        SocketUtils.setSocketMsg(mTcpClient,parameter);
    }

    /**
     * Uses the same framing as parseSearch. Status "0" clears content and reports success when the
     * decoded object has an SN field. If SN is missing, success is reported only when the "Local"
     * flag is "true". Any other Status, or malformed JSON, reports failure with the stored MAC,
     * and a reply with no "{" shows an error instead.
     */
    private void parseAuth(String json){
        if (mView != null) {
            int beg=json.lastIndexOf("{");
            try {
                JSONObject object = null;
                json =json.substring(beg);
                Log.d("------>",json);
                object = new JSONObject(json);
                JSONObject obj=new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
                if (obj.getString("Status")!=null&&obj.getString("Status").equals("0")){

                        content="";
                            try {
                                if (obj.getString("SN")!=null){
                                    // Only the presence of SN matters: getString throws
                                    // JSONException when SN is absent, which sends control to the
                                    // inner catch.
                                    obj.getString("SN");
                                }
                                mView.showParseAuth(true,MAC);
                            } catch (JSONException e) {
                                if ( sp.getCacheInfo(MyApplication.getContext(),"Local").equals("true")){
                                    mView.showParseAuth(true,MAC);
                                }else{
                                    mView.showParseAuth(false,MAC);
                                }
                            }

                }else {
                    mView.showParseAuth(false,MAC);
                }
            } catch (StringIndexOutOfBoundsException e){
                mView.showError();
            }
            catch (JSONException e) {
                e.printStackTrace();
                mView.showParseAuth(false,MAC);
            }

        }
    }

    /**
     * The index is sent as SSIDIndex. The parser reads the ssidIndex field, which getWifiInfo set
     * to the same value.
     */
    private void getLocalWifiInfo(String ssidIndex) {
        Map<String, Object> map9 = new HashMap<>();
        map9.put("CmdType", "GET_WIFI_INFO");
        map9.put("SSIDIndex", ssidIndex);
        map9.put("SequenceId", "0x00000001");
        map9.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,map9);
    }

    private void parseGetLocalWifiInfo(String json) {

        if (mView != null) {

            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null&&!CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject object = new JSONObject(Parameter);
                    String code = object.optString("Status");
                    Gson gson = new Gson();
                    if (code.equals("0")) {
                        GetWifiInfoBean getWifiInfoBean = gson.fromJson(Parameter, GetWifiInfoBean.class);
                        if (ssidIndex.equals("1")) {
                            mView.show24WifiInfo(getWifiInfoBean);
                        } else if (ssidIndex.equals("5")) {
                            mView.show5WifiInfo(getWifiInfoBean);
                        }
                    } else {
                        mView.showError();
                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    }else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    }else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            }else {
                mView.showError();
            }
        }
    }

    /**
     * devMac "0" means no filter, so an empty MAC list is sent; any other value is sent as a
     * one-element list.
     */
    private void getLocalDeviceInfo() {
        Map<String, Object> map8 = new HashMap<>();
        map8.put("CmdType", "GET_LAN_NET_INFO_EX");
        List<String> list=new ArrayList<>();
        if (!devMac.equals("0")){
            list.add(devMac);
        }
        map8.put("MAC", list);
        map8.put("SequenceId", "0x00000001");
        map8.put("Token", SocketUtils.getLocalToken(SharedPreferenceUtils.getInstance()));
        SocketUtils.setSocketMsg(mTcpClient,map8);
    }

    /**
     * On Status "0" the whole payload string goes to showDeviceInfo, just as on the HTTP path.
     */
    private void parseGetLocalDeviceInfo(String json) {
        if (mView != null) {

            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null&&!CommonUtils.isEmpty(Parameter)) {
                try {
                    if (Parameter != null) {
                        JSONObject object = new JSONObject(Parameter);
                        String code = object.optString("Status");
                        if (code.equals("0")) {
                            mView.showDeviceInfo(Parameter);
                        } else {
                            mView.showError();
                        }

                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    }else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    }else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            }else {
                mView.showError();
            }
        }
    }

    /**
     * Always sends an empty MAC list.
     */
    private void getLocalDevAttachName() {
        Map<String, Object> map8 = new HashMap<>();
        map8.put("CmdType", "GET_ATTCH_NAME");
        List<String> list=new ArrayList<>();
        map8.put("MAC", list);
        map8.put("SequenceId", "0x00000001");
        map8.put("Token", SocketUtils.getLocalToken(SharedPreferenceUtils.getInstance()));
        SocketUtils.setSocketMsg(mTcpClient,map8);
    }

    private void parseGetLocalDevAttachName(String json) {
        if (mView != null) {

            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null&&!CommonUtils.isEmpty(Parameter)) {
                try {

                    if (Parameter != null) {

                        JSONObject object = new JSONObject(Parameter);
                        String code = object.optString("Status");
                        Gson gson = new Gson();
                        if (code.equals("0")) {
                            GetAttchNameBean getAttchNameBean = gson.fromJson(Parameter, GetAttchNameBean.class);
                            mView.showDevAttachName(getAttchNameBean);
                        } else {
                            mView.showError();
                        }

                    }
                }catch (JSONException e){
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    }else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    }else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            }else {
                mView.showError();
            }
        }
    }



    /**
     * Runs the socket steps in order on the looper of the thread that creates the presenter, since
     * the no-argument Handler constructor binds to it. Message 2 connects, 0 sends the command for
     * number, and 1 parses content for number. A number outside 1 to 7 passes through both chains
     * with no effect.
     */
    public Handler mHandler = new Handler(){
        public void handleMessage(Message msg){
            super.handleMessage(msg);
            switch (msg.what){
                // Posted by onConnect once the socket is up, so the command is never written
                // before the connection exists.
                case 0:
                    if(number==1){
                        getLocalVisitorData();
                    }else if (number==2){
                        setLocalVisitorData(enable,pwd,ssid,duration);
                    }else if(number==3){
                        bindSearch();
                    }else if (number==4){
                        localAuth();
                    }else if (number==5){
                        getLocalWifiInfo(ssidIndex);
                    }else if (number==6){
                        getLocalDeviceInfo();
                    }else if (number==7){
                        getLocalDevAttachName();
                    }
                    break;
                // Posted by onReceive. The parser reads content when the message is handled, not
                // when it was posted.
                case 1:
                    if(number==1){
                        parseGetLocalVisitorData(content);
                    }else if (number==2){
                        parseSetLocalVisitorData(content);
                    }else if(number==3){
                        parseSearch(content);
                    }else if (number==4){
                        parseAuth(content);
                    }else if (number==5){
                        parseGetLocalWifiInfo(content);
                    }else if (number==6){
                        parseGetLocalDeviceInfo(content);
                    }else if (number==7){
                        parseGetLocalDevAttachName(content);
                    }
                    break;
                // Posted by every local entry point. An open connection is closed and reopened, so
                // each request starts on a fresh connection; the outcome comes back through the
                // mTcpClient callbacks.
                case 2:
                    if (!mTcpClient.isConnected()){
                        // The gateway IP comes from SocketUtils.getGtwIp, and the port is the
                        // fixed ConstantSp.localPort.
                        mTcpClient.connect(SocketUtils.getGtwIp(sp),ConstantSp.localPort);
                    }else {
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp),ConstantSp.localPort);
                    }
                    break;
            }
        }
    };

    /**
     * Field initialisers run in text order, so mHandler already exists when this client is built
     * and its callbacks can post to it.
     */
    private SocketClient mTcpClient =new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Every valid operation code leads to the same message 0; the chain only filters out
            // codes outside 1 to 7.
            if (number==1){
                mHandler.sendEmptyMessage(0);
            }else if (number==2){
                mHandler.sendEmptyMessage(0);
            }else if(number==3){
                mHandler.sendEmptyMessage(0);
            }else if(number==4){
                mHandler.sendEmptyMessage(0);
            }else if (number==5){
                mHandler.sendEmptyMessage(0);
            }else if (number==6){
                mHandler.sendEmptyMessage(0);
            }else if (number==7){
                mHandler.sendEmptyMessage(0);
            }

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
            // A reply can arrive in several chunks, so they are joined before parsing. The reply
            // counts as complete once any single chunk contains "}": chunks {"a": and then 1} post
            // message 1 on the second chunk.
            content=content+results;
            if (results.contains("}")){
                if (number==1){
                    mHandler.sendEmptyMessage(1);
                }else if (number==2){
                    mHandler.sendEmptyMessage(1);
                }else if(number==3){
                    mHandler.sendEmptyMessage(1);
                }else if(number==4){
                    mHandler.sendEmptyMessage(1);
                }else if (number==5){
                    mHandler.sendEmptyMessage(1);
                }else if (number==6){
                    mHandler.sendEmptyMessage(1);
                }else if (number==7){
                    mHandler.sendEmptyMessage(1);
                }
                // The connection is closed right after a reply is taken, and the next request's
                // message 2 opens a new one.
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
        public void onSendSuccess(String msg) {
            // Only logs; handling of the reply starts in onReceive.
            Log.d("OpenWrt", msg);

        }
    };
}
