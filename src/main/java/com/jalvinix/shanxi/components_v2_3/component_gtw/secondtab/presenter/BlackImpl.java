/*
 * Loads and changes the internet access right of devices attached to the gateway and reports the
 * results to the view. It uses SecondtabNetApi over HTTP, or a raw socket when getCacheInfo
 * returns "true" for the key "Local". Each HTTP call subscribes on the io scheduler, delivers on
 * the main thread and hands its Subscription to addSubscrebe. The socket path is a chain of
 * handler messages. A public method records its request kind in number, plus mac and sign. Message
 * 2 opens the socket, onConnect posts 0 to send the command, and onReceive posts 1 once a closing
 * brace arrives, which runs the matching parse method. number, mac, sign and content are shared by
 * all three requests, so the most recent call decides which command is sent and which parser runs.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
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

public class BlackImpl extends RxPresenter<IBlackContract.View>implements IBlackContract.Presenter<IBlackContract.View> {

    /**
     * Endpoint for every request made while the "Local" flag is not "true"; the constructor sets
     * it.
     */
    SecondtabNetApi gatewayNetApi;
    /**
     * Chooses the socket request for the handler: 1 is the list query, 2 the attach-name query and
     * 3 the access-right change. It starts at 0, and any value other than 1 to 3 makes messages 0
     * and 1 do nothing.
     */
    private int number;
    /**
     * Arguments of the last setBlackDevDelete call, kept so message 0 can build the
     * SET_ATTACH_DEVICE_RIGHT command once the socket has connected.
     */
    private String mac;
    private int sign;

    /**
     * Only the API arrives through this constructor; BlackImpl_Factory runs member injection after
     * it returns.
     */
    @Inject
    public BlackImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    /**
     * In local mode it only sets number to 1 and posts message 2, and the socket chain later
     * reaches showBlackList. Otherwise it requests the list over HTTP, and it does nothing at all
     * when no view is attached.
     */
    @Override
    public void getBlackList() {
        // equals is called on the returned value, so getCacheInfo must give a non-null string for
        // "Local" or this throws before either path starts.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")){
            number = 1;
            mHandler.sendEmptyMessage(2);
        }else if (mView != null){
            // Network work runs on the io scheduler and the observer runs on the main thread, so
            // the view methods below are called on the UI thread.
            Subscription rxSubscription = gatewayNetApi.getBlackList()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // Any failure the observable reports, transport or HTTP, reaches the
                            // view as the generic error.
                            mView.showError();
                        }

                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String string = responseBody.string();
                                // The body text is read before this check, and an empty text leads
                                // to showError.
                                if (responseBody != null && !CommonUtils.isEmpty(string)){
                                    // Unlike the socket path, no Status field is checked here: any
                                    // non-null result of SecondtabImpl.getParameter is passed on
                                    // as the list text, and a null result produces no callback.
                                    String parameter = SecondtabImpl.getParameter(string);
                                    if (parameter != null){
                                        mView.showBlackList(SecondtabImpl.getParameter(string));
                                    }
                                }else {
                                    mView.showError();
                                }
                            } catch (Exception e) {
                                // Exceptions from reading or handling the body are only printed,
                                // and the view gets no callback for them.
                                e.printStackTrace();
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    /**
     * In local mode it selects request 2 and starts the socket chain. Otherwise the HTTP reply
     * becomes a GetAttchNameBean through Gson only when its Status is "0".
     */
    @Override
    public void getBlackDevAttachName() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")){
            number = 2;
            mHandler.sendEmptyMessage(2);
        }else if (mView != null){
            Subscription rxSubscription = gatewayNetApi.getDevAttachName()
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
                            // Every exception inside, including malformed JSON from new
                            // JSONObject, is caught below and dropped with no output and no view
                            // callback.
                            try {
                                String string = responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(string)){
                                    String parameter = SecondtabImpl.getParameter(string);
                                    GetAttchNameBean getAttchNameBean;
                                    // A null parameter ends the call silently, with neither data
                                    // nor an error shown.
                                    if (parameter != null){
                                        JSONObject jsonObject = new JSONObject(parameter);
                                        String Status = jsonObject.optString("Status");
                                        // optString yields "" when Status is absent, so a reply
                                        // without it counts as an error, not a success.
                                        if (Status.equals("0")){
                                            Gson gson = new Gson();
                                            getAttchNameBean = gson.fromJson(parameter,GetAttchNameBean.class);
                                            mView.showBlackDevAttachName(getAttchNameBean);
                                        }else {
                                            mView.showError();
                                        }
                                    }
                                }else {
                                    mView.showError();
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    /**
     * Both arguments are stored before branching because the socket path needs them later, in
     * message 0, after the connection is up. On either path a Status of "0" calls
     * showBlackDevDelete(true) and any other Status calls showError.
     */
    @Override
    public void setBlackDevDelete(String mac, int sign) {
        this.mac = mac;
        this.sign = sign;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")){
            number = 3;
            mHandler.sendEmptyMessage(2);
        }else if (mView != null){
            // The HTTP path uses the arguments directly rather than the stored fields.
            Subscription rxSubscription = gatewayNetApi.setBlackDevDelete(mac, sign)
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
                                        String Status = jsonObject.optString("Status");
                                        if (Status.equals("0")){
                                            mView.showBlackDevDelete(true);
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
     * Starts empty, and this class only ever appends to it in onReceive; message 1 parses the
     * whole accumulated text.
     */
    private String content = "";
    /**
     * A Handler built without a Looper binds to the looper of the thread that constructs the
     * presenter, so all three message codes run there. Code 0 sends the pending command, 1 parses
     * the reply and 2 opens the connection.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by onConnect; sends the command chosen by number, so the socket is open
                // before anything is written.
                case 0:
                    if (number == 1)
                        getLocalBlackList();
                    else if (number == 2)
                        getLocalBlackDevAttachName();
                    else if (number == 3)
                        setLocalBlackDevDelete(mac, sign);
                    break;
                // Posted by onReceive once a chunk containing "}" arrives; hands the accumulated
                // content to the parser chosen by number.
                case 1:
                    if (number == 1)
                        parseGetLocalBlackList(content);
                    else if (number == 2)
                        parseGetLocalBlackDevAttachName(content);
                    else if (number == 3)
                        parseSetLocalBlackDevDelete(content);

                    break;
                // Posted by the public methods. An already open socket is closed and reopened, so
                // every request starts a new connection to the gateway address on localPort.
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
     * Ties the socket to the request chain: onConnect posts 0, and onReceive collects the reply
     * and posts 1. A timeout or failure reaches the view only when one is attached, and a break is
     * only logged.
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

            // The first chunk containing "}" is taken as the end of the reply. For example, chunks
            // {"Status" and :"0"} build content {"Status":"0"}, and only the second chunk posts
            // message 1. The socket is closed right after, so the next request connects again.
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
     * SocketUtils.setSocketMsg sends this map over mTcpClient, which is why it runs only from
     * message 0, posted after onConnect.
     */
    private void getLocalBlackList() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_ATTACH_DEVICE_RIGHT");
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * SocketUtils.parseSocketMsg gives a Parameter string. A JSON object whose Status is "0" goes
     * to showBlackList as text; any other Status, or a null or empty Parameter, calls showError.
     */
    private void parseGetLocalBlackList(String results) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(results);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)){
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String status = jsonObject.optString("Status");
                    if (status.equals("0")) {
                        mView.showBlackList(Parameter);
                    }else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    // A Parameter that is not a JSON object is read as a bare code: "0", "1" or
                    // "2" goes to showTokenExpired. For example, Parameter "1" makes new
                    // JSONObject throw and leads to showTokenExpired("1"); any other text leaves
                    // the view unchanged.
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            }else {
                mView.showError();
            }
        }
    }

    /**
     * Same command layout as the list query, but with the attach-name command type and an empty
     * list under "MAC".
     */
    private void getLocalBlackDevAttachName() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_ATTCH_NAME");
        List<String> list = new ArrayList<>();
        map.put("MAC", list);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * Mirrors the HTTP attach-name handling and adds the bare-code fallback of
     * parseGetLocalBlackList; Gson fills the bean only when Status is "0".
     */
    private void parseGetLocalBlackDevAttachName(String results) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(results);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)){
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String status = jsonObject.optString("Status");
                    GetAttchNameBean getAttchNameBean;
                    if (status.equals("0")) {
                        Gson gson = new Gson();
                        getAttchNameBean = gson.fromJson(Parameter,GetAttchNameBean.class);
                        mView.showBlackDevAttachName(getAttchNameBean);
                    }else {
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
            }else {
                mView.showError();
            }
        }
    }

    /**
     * sign is sent unchanged as InternetAccessRight, and the MAC as a single string rather than
     * the list form used by the attach-name query.
     */
    private void setLocalBlackDevDelete(String mac, int sign) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType","SET_ATTACH_DEVICE_RIGHT");
        map.put("MAC",mac);
        map.put("InternetAccessRight",sign);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * A Status of "0" reports showBlackDevDelete(true); the error and bare-code paths match
     * parseGetLocalBlackList.
     */
    private void parseSetLocalBlackDevDelete(String results) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(results);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)){
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String status = jsonObject.optString("Status");
                    if (status.equals("0")) {
                        mView.showBlackDevDelete(true);
                    }else {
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
            }else {
                mView.showError();
            }
        }
    }

}
