/*
 * Renames an attached device for the view and picks the transport from the cached "Local" flag.
 * When the flag is "true", the request goes to the gateway as a SET_ATTCH_NAME command over a TCP
 * socket; otherwise it goes through SecondtabNetApi.setDeviceName as an Rx call. The socket path
 * is a chain of handler messages: setDeviceName posts 2 to (re)connect, the connect callback posts
 * 0 to send the command, and onReceive gathers the reply into content and posts 1 once a piece
 * holds "}", which parses the reply and tells the view.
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

public class EditDeviceNameImpl extends RxPresenter<IEditDeviceNameContract.View>
        implements IEditDeviceNameContract.Presenter<IEditDeviceNameContract.View> {

    SecondtabNetApi gatewayNetApi;
    /**
     * Kept in a field because, on the socket path, it is read only later, when the connect message
     * arrives.
     */
    private List<String> setNameP;

    @Inject
    public EditDeviceNameImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    /**
     * setNameP must hold at least three items, read as name, MAC and device type for both the API
     * call and the socket command.
     */
    @Override
    public void setDeviceName(List<String> setNameP) {
        this.setNameP = setNameP;
        // The socket path does not check mView here; the view is checked later, when the reply is
        // parsed.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            mHandler.sendEmptyMessage(2);
        } else {
            // With no view attached, no request is sent at all.
            if (mView != null) {
                Subscription rxSubscription =
                        gatewayNetApi
                                .setDeviceName(setNameP.get(0), setNameP.get(1), setNameP.get(2))
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<ResponseBody>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        mView.showError();
                                    }

                                    @Override
                                    public void onNext(ResponseBody responseBody) {
                                        try {
                                            String data = responseBody.string();
                                            if (responseBody != null && !CommonUtils.isEmpty(data)) {
                                                // Only the parameter part of the body is parsed; if
                                                // none is found, the view gets no callback.
                                                String Parameter = SecondtabImpl.getParameter(data);
                                                if (Parameter != null) {
                                                    JSONObject jsonObject = new JSONObject(Parameter);
                                                    String Status = jsonObject.optString("Status");
                                                    // optString gives an empty string for a missing
                                                    // Status, so a reply without one reports false; only
                                                    // "0" counts as success.
                                                    if (Status.equals("0")) {
                                                        mView.showSetDeviceName(true);
                                                    } else {
                                                        mView.showSetDeviceName(false);
                                                    }
                                                }
                                            } else {
                                                mView.showError();
                                            }
                                        } catch (Exception e) {
                                            // A parse error is only printed, and the view is not
                                            // told.
                                            e.printStackTrace();
                                        }
                                    }
                                });
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * Sends the rename command through mTcpClient with the current local token; SequenceId is the
     * same fixed value for every command.
     */
    private void setLocalDeviceName(String MD, String MacData, String DeviceData) {
        Map<String, Object> map3 = new HashMap<String, Object>();
        map3.put("CmdType", "SET_ATTCH_NAME");
        map3.put("Name", MD);
        map3.put("MAC", MacData);
        map3.put("DevType", DeviceData);
        map3.put("SequenceId", "0x00000001");
        map3.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map3);
    }

    /**
     * Unlike the API path, a non-zero Status here shows an error rather than a false result. When
     * the parameter is not JSON, the single values "0", "1" and "2" are passed on as a
     * token-expired code, and any other text gives no callback.
     */
    private void parseSetLocalDeviceName(String data) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(data);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String Status = jsonObject.optString("Status");
                    if (Status.equals("0")) {
                        mView.showSetDeviceName(true);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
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
     * Selects which operation the socket messages serve. This presenter only ever sets it to 1,
     * and messages 0 and 1 do nothing until it is.
     */
    private int number;
    // 0: socket connected, 1: full response received, 2: (re)connect to the gateway
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Example of a local rename: message 2 connects, onConnect posts 0 and the command is
            // sent, and the reply arrives in pieces in content. The piece holding "}" posts 1, and
            // case 1 then parses the whole of content.
            switch (msg.what) {
                case 0:
                    if (number == 1) {
                        setLocalDeviceName(setNameP.get(0), setNameP.get(1), setNameP.get(2));
                    }
                    break;
                case 1:
                    if (number == 1) {
                        parseSetLocalDeviceName(content);
                    }
                    break;
                case 2:
                    // An open connection is closed first, so each request starts from a new
                    // connect call.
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
     * Reply text gathered from onReceive; message 1 parses all of it, not just the last piece.
     */
    private String content = "";
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Connection events are passed on as handler messages, so the send runs on the thread
            // that owns mHandler's Looper.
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
        public void onReceive(String fs) {
            Log.d("OpenWrt", fs);
            content += fs;
            // A piece holding "}" is taken as the end of the reply. The socket is then closed, so
            // each connection carries one command and one reply.
            if (fs.contains("}")) {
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
        public void onSendSuccess(String o) {
            Log.d("OpenWrt", o);
        }
    };
}
