/*
 * Saves a parental-control template in one of two ways. It either calls the remote gateway API or,
 * when the cached "Local" flag is "true", sends a SET_PARENTAL_CTRL_TEMPLATE command over a TCP
 * socket to the gateway. setMode stores its arguments in fields, then either subscribes to the
 * network call or posts message 2 to mHandler. The socket path is a chain of callbacks: message 2
 * opens the connection, onConnect posts message 0 which sends the command, and onReceive gathers
 * the reply into content and posts message 1, which parses it. Both paths treat a Status of "0" as
 * success and give a FailReason of "TEMPLATE_ULTRALIMIT" its own view call.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.SocketUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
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
    EquipmentsNetApi gatewayNetApi;
    /**
     * The arguments are kept in fields because the socket path uses them later, when the handler
     * gets message 0 after connecting. A second setMode call before then replaces them.
     */
    private String name;
    private List postDuration;
    private String urlFilterEnable;
    private String urlFilterPolicy;
    private List<String> blackNames;
    /**
     * Gates handler messages 0 and 1: setMode sets it to 1, and while it still holds its initial 0
     * those messages do nothing.
     */
    private int number;
    /**
     * Reply text gathered from socket chunks; cleared by message 2 before each connect and read by
     * message 1.
     */
    private String content;

    @Inject
    public AddParModeImpl(EquipmentsNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
        // Starting from an empty string keeps the first concatenation in onReceive from producing
        // a "null" prefix.
        content = "";
    }

    /**
     * 保存家长控制模板，本地模式走 socket，否则走网络接口
     */
    @Override
    public void setMode(String name, List postDuration, String urlFilterEnable, String urlFilterPolicy, List<String> blackNames) {
        this.name = name;
        this.postDuration = postDuration;
        this.urlFilterEnable = urlFilterEnable;
        this.urlFilterPolicy = urlFilterPolicy;
        this.blackNames = blackNames;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            // Message 2 clears the buffer and (re)connects; the command itself goes out only once
            // onConnect posts message 0.
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                // The request runs on the io scheduler and its callbacks are delivered on the main
                // thread, where the view is updated.
                Subscription rxSubscription = gatewayNetApi.setMode(name, postDuration, urlFilterEnable, urlFilterPolicy, blackNames)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Connection refusal and timeout get their own messages; every
                                // other failure falls back to showError.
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
                                    if (responseBody != null && !CommonUtils.isEmpty(response)){
                                        // getParameter pulls the payload out of the raw body; a
                                        // null result only dismisses the dialog, reporting neither
                                        // success nor failure.
                                        String parameter = EquipmentPresenterImpl.getParameter(response);
                                        if (parameter != null) {
                                            JSONObject jsonObject = new JSONObject(parameter);
                                            // Status "0" wins even if a FailReason is present;
                                            // otherwise only "TEMPLATE_ULTRALIMIT" is told apart
                                            // from other failures.
                                            if (jsonObject.optString("Status").equals("0")) {
                                                mView.showSetMode(true);
                                            } else if (jsonObject.optString("FailReason").equals("TEMPLATE_ULTRALIMIT")){
                                                mView.showSetTemplateUltralimit();
                                            }else {
                                                mView.showSetMode(false);
                                            }
                                        } else {
                                            mView.showDismissDialog();
                                        }
                                    }else {
                                        mView.showError();
                                    }
                                } catch (Exception e) {
                                    // Read or JSON errors are only printed, leaving the view with
                                    // no result for this request.
                                    e.printStackTrace();
                                }
                            }
                        });
                addSubscrebe(rxSubscription);
            }
        }
    }


    // 本地方式确认修改
    private void setLocalMode(String name, List postDuration, String urlFilterEnable, String urlFilterPolicy, List<String> blackNames) {
        // Builds the socket command with the caller's List objects as the Duration and
        // UrlFilterList values and a Token from SocketUtils.getLocalToken.
        Map<String, Object> map7 = new HashMap<>();
        map7.put("CmdType", "SET_PARENTAL_CTRL_TEMPLATE");
        map7.put("Name", name);
        map7.put("Duration", postDuration);
        map7.put("UrlFilterEnable", urlFilterEnable);
        map7.put("UrlFilterPolicy", urlFilterPolicy);
        map7.put("UrlFilterList", blackNames);
        map7.put("SequenceId", "0x00000001");
        map7.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map7);
    }

    private void parseSetLocalMode(String json) {
        if (mView == null) {
            return;
        }
        // parseSocketMsg extracts the payload from the collected reply text; a null or empty
        // payload becomes showError.
        String Parameter = SocketUtils.parseSocketMsg(json);
        if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
            try {
                JSONObject jsonObject = new JSONObject(Parameter);
                if (jsonObject.optString("Status").equals("0")) {
                    mView.showSetMode(true);
                } else if (jsonObject.optString("FailReason").equals("TEMPLATE_ULTRALIMIT")){
                    mView.showSetTemplateUltralimit();
                } else {
                    mView.showSetMode(false);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A payload that is not a JSON object is treated as a bare code: "1" fails to
                // parse and becomes showTokenExpired("1"), while any value other than "0", "1" or
                // "2" produces no view call.
                if (Parameter.equals("0")){
                    mView.showTokenExpired("0");
                } else if (Parameter.equals("1")){
                    mView.showTokenExpired("1");
                } else if (Parameter.equals("2")){
                    mView.showTokenExpired("2");
                }
            }
        } else {
            mView.showError();
        }
    }

    // 0: 连接成功后发送命令；1: 收到完整响应；2: (重新)建立 socket 连接
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the looper of the thread that created the presenter, so socket callbacks are
            // handled there in order: 0 after connecting, 1 after a complete reply, 2 to start a
            // request.
            switch (msg.what) {
                case 0:     // 连接成功
                    if (number == 1) {
                        setLocalMode(name, postDuration, urlFilterEnable, urlFilterPolicy, blackNames);
                    }
                    break;
                case 1:
                    if (number == 1) {
                        parseSetLocalMode(content);
                    }
                    break;
                case 2:
                    // 每次请求前清空接收缓存
                    content = "";
                    // An open connection is closed and reopened, so each request gets a fresh
                    // connection and its own onConnect, which is what triggers sending.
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
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            if (mView != null) {
                // Timeout and connect failure reach the view only when one is attached; a dropped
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
            // Chunks are appended until one containing a closing brace arrives. With chunks
            // {"Status" and ":"0"}, the first is only buffered and the second posts message 1,
            // which parses the joined text. The test looks at the chunk, not the whole buffer.
            content = content + results;
            if (results.contains("}")) {
                mHandler.sendEmptyMessage(1);
                // The socket is closed right after posting; message 1 is only queued, so parsing
                // runs later on the handler and reads whatever content holds then.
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
        public void onSendSuccess(String results) {
            Log.d("OpenWrt", results);
        }
    };
}
