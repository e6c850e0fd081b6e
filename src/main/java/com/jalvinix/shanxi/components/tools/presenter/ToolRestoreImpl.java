/*
 * Starts a gateway restore and reports the result to the attached view, over HTTP through
 * ToolsNetApi or, when the cached "Local" value is "true", over a TCP socket. The socket path runs
 * through mHandler messages. Message 2 connects, onConnect posts 0, which sends the
 * HG_LOCAL_RECOVERY command, and onReceive adds reply chunks to content until one contains "}",
 * then posts 1 to parse them. The number field gates messages 0 and 1, so they act only once
 * setGtwRestore has chosen the local path. On both paths a reply whose Status is "0" ends in
 * showSetGtwRestore(true).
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

public class ToolRestoreImpl extends RxPresenter<IToolRestoreContract.View> implements IToolRestoreContract.Presenter<IToolRestoreContract.View> {

    /**
     * Set through the constructor and used only by the HTTP restore path.
     */
    ToolsNetApi toolsNetApi;
    /**
     * Collects socket reply chunks across onReceive calls until a chunk containing "}" triggers
     * parsing.
     */
    private String content = "";
    /**
     * Set to 1 when the local path is chosen. While it holds any other value, such as its initial
     * 0, handler messages 0 and 1 do nothing.
     */
    private int number;

    @Inject
    public ToolRestoreImpl(ToolsNetApi toolsNetApi) {
        this.toolsNetApi = toolsNetApi;
    }

    @Override
    public void setGtwRestore() {
        // An exact match against "true", so a value such as "TRUE" takes the HTTP path.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            // Hands the connection step to mHandler; the result arrives later through the
            // mTcpClient callbacks.
            mHandler.sendEmptyMessage(2);
        } else {
            // With no view attached, the HTTP request is never sent.
            if (mView != null) {
                // The request runs on the io scheduler and its callbacks run on the main thread,
                // so the view methods below are called on the UI thread.
                Subscription rxSubscription = toolsNetApi.setGtwRestore()
                                                         .subscribeOn(Schedulers.io())
                                                         .observeOn(AndroidSchedulers.mainThread())
                                                         .subscribe(new Observer<ResponseBody>() {
                                                             @Override
                                                             public void onCompleted() {

                                                             }

                                                             @Override
                                                             public void onError(Throwable e) {
                                                                 // A refused connection and a timeout each get their
                                                                 // own view message; any other failure shows the
                                                                 // generic error.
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
                                                                     String json = responseBody.string();
                                                                     if (responseBody == null || CommonUtils.isEmpty(json)) {
                                                                         mView.showError();
                                                                     } else {
                                                                         // EquipmentPresenterImpl.getParameter extracts the
                                                                         // payload. A null payload only dismisses the dialog
                                                                         // and reports no error.
                                                                         String jsonValue = EquipmentPresenterImpl.getParameter(json);
                                                                         if (jsonValue != null) {
                                                                             JSONObject mJson = new JSONObject(jsonValue);
                                                                             // Only Status "0" counts as success. A missing
                                                                             // Status gives "" from optString and is shown as an
                                                                             // error.
                                                                             if (mJson.optString("Status").equals("0")) {
                                                                                 mView.showSetGtwRestore(true);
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

    /**
     * 本地重置
     */
    private void setLocalGtwRestore() {
        // Builds the command fields that SocketUtils.setSocketMsg writes to mTcpClient; the token
        // comes from SocketUtils.getLocalToken(sp).
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "HG_LOCAL_RECOVERY");
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * Called from the handler once content holds the full reply.
     */
    private void parseSetLocalGtwRestore(String json) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            // A null or empty payload counts as an error.
            if (Parameter == null || CommonUtils.isEmpty(Parameter)) {
                mView.showError();
            } else {
                try {
                    JSONObject msg = new JSONObject(Parameter);
                    if (msg.optString("Status").equals("0")) {
                        mView.showSetGtwRestore(true);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    // A payload that is not a JSON object is read as a token status code. "0", "1"
                    // or "2" is passed to showTokenExpired, and any other text makes no view call.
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
    }

    /**
     * Created without a Looper argument, so it binds to the Looper of the thread that builds this
     * presenter and handles messages there.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Skipped unless setGtwRestore chose the local path.
                    if (number == 1) {
                        setLocalGtwRestore();
                    }
                    break;
                case 1:
                    if (number == 1) {
                        parseSetLocalGtwRestore(content);
                    }
                    break;
                case 2:
                    // An open connection is closed first, so each local restore connects afresh to
                    // the gateway IP on ConstantSp.localPort.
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
     * For the command and reply steps, the socket callbacks post to mHandler instead of calling
     * the view directly.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // The command is sent only after the connection succeeds, so setLocalGtwRestore never
            // writes before connect completes.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            // A timeout is only reported to the view; no reconnect is attempted.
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
            // A reply can arrive in several pieces. For example, "{\"Status\":" and then "\"0\"}"
            // are joined here before parsing.
            content = content + results;
            // Any "}" in the newest chunk marks the reply as complete, and the socket is closed
            // because no more data is expected.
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
            // A failed connection reaches the view only if one is attached.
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
