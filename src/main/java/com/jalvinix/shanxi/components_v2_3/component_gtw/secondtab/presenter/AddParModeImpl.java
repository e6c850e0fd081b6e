/*
 * Saves a parental-control template and binds a device MAC to a template, either through
 * SecondtabNetApi HTTP calls or, when the cached "Local" flag is "true", over a TCP socket to the
 * gateway. On the local path, setMode or bindParMode stores its arguments in fields, sets number
 * to 1 or 2 and posts message 2, which opens the connection. onConnect posts 0, and the handler
 * then sends the command that number selects. onReceive appends chunks to content until one
 * contains "}", then posts 1 so the handler parses the buffer with the matching parser. Both paths
 * report through the same view callbacks.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.service.SecondtabNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;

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

public class AddParModeImpl extends RxPresenter<IAddParModeContract.View> implements IAddParModeContract.Presenter<IAddParModeContract.View> {

    /**
     * Buffer for the gateway reply; onReceive appends each chunk here, and the parsers read the
     * whole string.
     */
    private String content = "";
    // 1: 本地设置模板, 2: 本地绑定模板
    private int number;
    /**
     * Only used on the remote (non-"Local") path.
     */
    SecondtabNetApi gatewayNetApi;
    @Inject
    public AddParModeImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    /**
     * The no-argument Handler binds to the looper of the thread that creates the presenter, so
     * socket callbacks that post here send commands, parse replies and call the view on that
     * thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0://连接成功
                    // number picks the pending request; if it is still 0 because neither public
                    // method has taken the local path, nothing is sent or parsed.
                    if (number == 1){
                        setLocalMode(name, postDuration, urlFilterEnable, urlFilterPolicy, blackNames);
                    }else if (number == 2){
                        bindLocalParMode(modeMac, modeName);
                    }
                    break;
                case 1://收到数据
                    if (number == 1){
                        parseSetLocalMode(content);
                    }else if (number == 2){
                        parseBindLocalParMode(content);
                    }
                    break;
                case 2://开始连接
                    // When a connection is already open it is closed first, so each local request
                    // runs over a fresh connection.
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

    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {//连接成功
            Log.d("OpenWrt", "connectSuccess");
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {//连接超时
            Log.d("OpenWrt", "connectTimeOut");
            // Skipped when no view is attached; nothing else reports the timeout.
            if (mView != null)
                mView.showSocketTimeOut();
        }

        @Override
        public void onConnectBreak() {//连接异常中断
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            content += results;
            // A chunk containing "}" is taken as the end of the reply; for example, chunks
            // {"Status": and "0"} leave content as {"Status":"0"}, and only the second chunk
            // triggers parsing.
            if (results.contains("}")) {
                mHandler.sendEmptyMessage(1);
                // Closing after the reply means the next request goes through connect again and
                // gets a new onConnect.
                if (mTcpClient.isConnected()) {
                    mTcpClient.disConnected();
                }
            }
        }

        @Override
        public void onConnectFalied() {//连接失败
            Log.d("OpenWrt", "connectFalied");
            if (mView != null) {
                mView.onConnectFalied();
            }
        }

        @Override
        public void onSendSuccess(String sends) {//发送成功
            Log.d("OpenWrt", sends);

        }
    };

    /**
     * These fields carry setMode's arguments across the asynchronous connect; handler case 0 reads
     * them.
     */
    private String name;
    private List postDuration;
    private String urlFilterEnable;
    private String urlFilterPolicy;
    private List<String> blackNames;

    @Override
    public void setMode(String name, List postDuration, String urlFilterEnable, String urlFilterPolicy, List<String> blackNames) {
        this.name = name;
        this.postDuration = postDuration;
        this.urlFilterEnable = urlFilterEnable;
        this.urlFilterPolicy = urlFilterPolicy;
        this.blackNames = blackNames;
        // The local branch returns right after starting the connection; the outcome arrives later
        // through the handler and parseSetLocalMode.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            mHandler.sendEmptyMessage(2);
            return;
        }
        if (mView != null) {
            // The HTTP call runs on the io scheduler and its result is delivered on the main
            // thread; the request is only made while a view is attached.
            Subscription rxSubscription = gatewayNetApi.setMode(name, postDuration, urlFilterEnable, urlFilterPolicy, blackNames)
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
                                String msg = responseBody.string();
                                // An empty body shows a generic error.
                                if (responseBody != null && !CommonUtils.isEmpty(msg)) {
                                    String code = SecondtabImpl.getParameter(msg);
                                    // If SecondtabImpl.getParameter returns null, the view gets no
                                    // callback at all.
                                    if (code != null) {
                                        JSONObject object = new JSONObject(code);
                                        // Status "0" means success; otherwise FailReason
                                        // "TEMPLATE_ULTRALIMIT" gets its own message, and any
                                        // other failure shows a plain false.
                                        if (object.optString("Status").equals("0")) {
                                            mView.showSetMode(true);
                                        } else if(object.optString("FailReason").equals("TEMPLATE_ULTRALIMIT")){
                                            mView.showSetTemplateUltralimit();
                                        } else {
                                            mView.showSetMode(false);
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
            // Handing the subscription to addSubscrebe lets the RxPresenter base keep track of it.
            addSubscrebe(rxSubscription);
        }
    }

    private String modeMac;
    private String modeName;
    /**
     * Binds the device with this MAC to the named template, using the same local or remote split
     * as setMode.
     */
    @Override
    public void bindParMode(String mac, String name) {
        modeMac = mac;
        modeName = name;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 2;
            mHandler.sendEmptyMessage(2);
            return;
        }
        if (mView != null) {
            Subscription rxSubscription = gatewayNetApi.bindParMode(mac, name)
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
                                String msg = responseBody.string();
                                // An empty body shows a generic error; a null result from
                                // getParameter shows nothing.
                                if (responseBody != null && !CommonUtils.isEmpty(msg)) {
                                    String code = SecondtabImpl.getParameter(msg);
                                    if (code != null) {
                                        JSONObject object = new JSONObject(code);
                                        // There is no template-limit case here: any Status other
                                        // than "0" reports false.
                                        if (object.optString("Status").equals("0")) {
                                            mView.showBindParMode(true);
                                        } else {
                                            mView.showBindParMode(false);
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

    /**
     * Builds the SET_PARENTAL_CTRL_TEMPLATE command map, with the lists put in as they are, a
     * fixed SequenceId and the token SocketUtils.getLocalToken reads from sp;
     * SocketUtils.setSocketMsg sends it on mTcpClient.
     */
    private void setLocalMode(String name, List postDuration, String urlFilterEnable, String urlFilterPolicy, List<String> blackNames) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_PARENTAL_CTRL_TEMPLATE");
        map.put("Name", name);
        map.put("Duration", postDuration);
        map.put("UrlFilterEnable", urlFilterEnable);
        map.put("UrlFilterPolicy", urlFilterPolicy);
        map.put("UrlFilterList", blackNames);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    private void parseSetLocalMode(String data) {
        if (mView != null) {
            // SocketUtils.parseSocketMsg extracts the payload from the raw buffer; null or empty
            // payloads fall through to showError.
            String code = SocketUtils.parseSocketMsg(data);
            if (code != null && !CommonUtils.isEmpty(code)) {
                try {
                    JSONObject object = new JSONObject(code);
                    if (object.optString("Status").equals("0")) {
                        mView.showSetMode(true);
                    } else if(object.optString("FailReason").equals("TEMPLATE_ULTRALIMIT")){
                        mView.showSetTemplateUltralimit();
                    } else {
                        mView.showSetMode(false);
                    }
                } catch (JSONException e) {
                    // A payload that is not a JSON object, such as "1", lands here: "0", "1" or
                    // "2" is passed unchanged to showTokenExpired, and any other text produces no
                    // view callback.
                    e.printStackTrace();
                    if (code.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (code.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (code.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * Same sending scheme as setLocalMode, with the SET_ATTCH_PARENTAL_CTR command carrying the
     * MAC and TemplateName.
     */
    private void bindLocalParMode(String mac, String name) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_ATTCH_PARENTAL_CTR");
        map.put("MAC", mac);
        map.put("TemplateName", name);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * Handles the bind reply like parseSetLocalMode, including the "0"/"1"/"2" token-expired
     * codes, but without the template-limit branch.
     */
    private void parseBindLocalParMode(String code) {
        if (mView != null) {
            String data = SocketUtils.parseSocketMsg(code);
            if (data != null && !CommonUtils.isEmpty(data)) {
                try {
                    JSONObject object = new JSONObject(data);
                    if (object.optString("Status").equals("0")) {
                        mView.showBindParMode(true);
                    } else {
                        mView.showBindParMode(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (data.equals("0")) {
                        mView.showTokenExpired("0");
                    } else if (data.equals("1")) {
                        mView.showTokenExpired("1");
                    } else if (data.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }
}
