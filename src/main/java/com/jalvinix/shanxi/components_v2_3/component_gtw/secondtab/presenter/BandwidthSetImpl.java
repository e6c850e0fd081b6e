/*
 * Presenter that reads and sets the upstream and downstream bandwidth of a device attached to the
 * gateway, reads device LAN info and reads attached device names, then sends results or errors to
 * the view. Each public request first checks the cached "Local" flag. When the flag is "true" the
 * request goes over a raw socket to the gateway; otherwise it goes through SecondtabNetApi with
 * RxJava, doing the work on an io thread and delivering results on the main thread. The socket
 * path is a chain of handler messages: message 2 connects, the connect callback posts 0 to send
 * the command chosen by number, and a reply chunk containing "}" posts 1 to parse content. The
 * fields mac, up, down, devMac and number carry a request's arguments across that chain, and each
 * new call overwrites them.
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
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.components_v2_3.http.BaseSubscriber;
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

public class BandwidthSetImpl extends RxPresenter<IBandwidthSetContract.View> implements IBandwidthSetContract.Presenter<IBandwidthSetContract.View> {

    /**
     * Remote API used when the Local flag is not "true"; set by the injected constructor.
     */
    SecondtabNetApi gatewayNetApi;
    /**
     * MAC for the device-info request; the value "0" makes the local command send an empty MAC
     * list.
     */
    private String devMac;
    /**
     * Arguments of the last bandwidth get or set call, kept so the handler can build the socket
     * command once the connection opens.
     */
    private String mac;
    /**
     * up and down are also echoed back to the view when a set succeeds, on both the remote and
     * local paths.
     */
    private String up;
    private String down;
    /**
     * Socket reply text, built by appending each chunk from onReceive and handed to the parser
     * chosen by number.
     */
    private String content = "";
    /**
     * Selects which local operation the handler runs: 1 gets bandwidth, 2 sets bandwidth, 3 reads
     * device info and 4 reads attached names; any other value makes messages 0 and 1 do nothing.
     */
    private int number;

    /**
     * Takes the remote API from the injector; the handler and the socket client are created as
     * field initialisers.
     */
    @Inject
    public BandwidthSetImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    /**
     * Stores mac for the local path, then either starts the socket chain with number 1 or
     * subscribes to the remote call. The remote path is skipped when no view is attached, but the
     * local path starts regardless.
     */
    @Override
    public void getBandwidthData(String mac) {
        this.mac = mac;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
            // Network work runs on an io thread and the observer runs on the main thread, so the
            // view callbacks below happen on the UI thread.
            Subscription rxSubscription = gatewayNetApi.getBandwidthData(mac)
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
                                // The body is read once here, and that text is reused for every
                                // check below.
                                String rjsonStr = responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(rjsonStr)) {
                                    // getParameter extracts the payload from the reply; a null
                                    // result leaves the view without any callback.
                                    String RdataStr = SecondtabImpl.getParameter(rjsonStr);
                                    if (RdataStr != null) {
                                        JSONObject obj = new JSONObject(RdataStr);
                                        // Status "0" marks success; any other status reports an
                                        // error.
                                        if (obj.optString("Status").equals("0")) {
                                            String UsBandwidth = "-1";
                                            String DsBandwidth = "-1";
                                            if (obj.optString("UsBandwidth") != null) {
                                                UsBandwidth = obj.optString("UsBandwidth");
                                            }
                                            if (obj.optString("DsBandwidth") != null) {
                                                DsBandwidth = obj.optString("DsBandwidth");
                                            }
                                            // Both values must be non-empty and not "-1". A
                                            // missing field gives an empty string from optString
                                            // and is rejected the same way. For example,
                                            // UsBandwidth "100" with DsBandwidth "-1" goes to
                                            // showError, while "100" and "200" are shown.
                                            if (!CommonUtils.isEmpty(UsBandwidth) && !UsBandwidth.equals("-1")
                                                    && !CommonUtils.isEmpty(DsBandwidth) && !DsBandwidth.equals("-1")) {
                                                mView.showBandwidthData(UsBandwidth, DsBandwidth);
                                            } else {
                                                mView.showError();
                                            }
                                        } else {
                                            mView.showError();
                                        }
                                    }
                                } else {
                                    mView.showError();
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
            // Hands the subscription to the base presenter's addSubscrebe.
            addSubscrebe(rxSubscription);
        }}
    }

    /**
     * Stores mac, up and down, then runs either the local socket chain with number 2 or the remote
     * set call. As with the get, the remote path needs an attached view.
     */
    @Override
    public void setBandwidthData(String mac, String up, String down) {
        this.mac = mac;
        this.up = up;
        this.down = down;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
            Subscription rxSubscription = gatewayNetApi.setBandwidthData(mac, up, down)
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
                                String rjsonStr = responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(rjsonStr)) {
                                    String RdataStr = SecondtabImpl.getParameter(rjsonStr);
                                    if (RdataStr != null) {
                                        JSONObject obj = new JSONObject(RdataStr);
                                        // Success echoes the requested up and down values. A
                                        // FailReason of PARAMETER_OUT_RANGE gets its own view
                                        // callback, and any other failure reports false with empty
                                        // values.
                                        if (obj.optString("Status").equals("0")) {
                                            mView.showSetBandwidthData(true, up, down);
                                        } else if (obj.optString("FailReason").equals("PARAMETER_OUT_RANGE")) {
                                            mView.showSetBandwidthOutRange();
                                        } else {
                                            mView.showSetBandwidthData(false, "", "");
                                        }
                                    }
                                } else {
                                    mView.showError();
                                }
                            } catch (Exception e) {

                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }}
    }

    /**
     * Unlike the bandwidth calls, the attached-view check covers both paths, so nothing happens
     * when no view is attached. devMac is stored for the socket command, which runs under number
     * 3.
     */
    @Override
    public void getDeviceInfo(String mac) {
        this.devMac = mac;
        if (mView != null) {
            if (SharedPreferenceUtils.getInstance().getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
                number = 3;
                mHandler.sendEmptyMessage(2);
            } else {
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
                                try {
                                    String rjsonStr = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(rjsonStr)) {
                                        String RdataStr = SecondtabImpl.getParameter(rjsonStr);
                                        // The view receives the extracted payload as raw text,
                                        // with no Status check. A null payload is reported as the
                                        // string "error" instead of through showError.
                                        if (RdataStr != null) {
                                            mView.showDeviceInfo(SecondtabImpl.getParameter(rjsonStr));
                                        } else {
                                            mView.showDeviceInfo("error");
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
    }

    /**
     * Fetches attached device names and takes no argument. The local path runs under number 4; the
     * remote path maps a Status "0" payload into GetAttchNameBean.
     */
    @Override
    public void getDevAttachName() {
        if (mView != null) {
            if (SharedPreferenceUtils.getInstance().getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
                number = 4;
                mHandler.sendEmptyMessage(2);
            } else {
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
                                try {
                                    String rjsonStr = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(rjsonStr)) {
                                        String RdataStr = SecondtabImpl.getParameter(rjsonStr);
                                        if (RdataStr != null) {
                                            JSONObject obj = new JSONObject(RdataStr);
                                            if (obj.optString("Status").equals("0")) {
                                                // The payload text already parsed as a JSONObject to
                                                // read Status is parsed again by Gson into the bean.
                                                Gson gson = new Gson();
                                                GetAttchNameBean mGetAttchNameBean = gson.fromJson(RdataStr, GetAttchNameBean.class);
                                                mView.showDevAttachName(mGetAttchNameBean);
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
    }

    /***********************************Socket开始*****************************************/

    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drives the local socket chain. Message 0 sends the command for the current number, 1
            // parses the accumulated content with the matching parser, and 2 opens a connection to
            // the gateway address and port. Posting through this handler runs each step on its
            // looper's thread rather than inside the socket callbacks.
            switch (msg.what) {
                case 0:
                    if (number == 1) {
                        getLocalBandwidthData(mac);
                    } else if (number == 2) {
                        setLocalBandwidthData(mac, up, down);
                    } else if (number == 3) {
                        getLocalDeviceInfo();
                    } else if (number == 4) {
                        getLocalDevAttachName();
                    }
                    break;
                case 1:
                    if (number == 1) {
                        parseGetLocalBandwidthData(content);
                    } else if (number == 2) {
                        parseSetLocalBandwidthData(content);
                    } else if (number == 3) {
                        parseGetLocalDeviceInfo(content);
                    } else if (number == 4) {
                        parseGetLocalDevAttachName(content);
                    }
                    break;
                case 2:
                    // An open connection is closed before reconnecting, so each request gets a
                    // fresh connection whose onConnect then posts 0.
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
     * Socket callbacks: a successful connect posts 0, and timeout and failure are passed to the
     * view when one is attached; the other callbacks only log under the OpenWrt tag.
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
        public void onReceive(String result) {
            Log.d("OpenWrt", result);
            // A reply may arrive in several chunks, so each chunk is appended to content.
            content = content + result;
            // A chunk containing "}" is taken as the end of the reply, so parsing is posted as
            // message 1 and the connection is closed. For example, the chunks {"Status": and "0"}
            // leave content holding the whole object when the second chunk triggers the parse.
            if (result.contains("}")) {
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
        public void onSendSuccess(String msg) {
            Log.d("OpenWrt", msg);
        }
    };

    /**
     * Builds the GET_ATTACH_DEVICE_BANDWIDTH command with the MAC, a fixed sequence id and the
     * locally stored token, then sends it over the connected socket through SocketUtils.
     */
    private void getLocalBandwidthData(String Mac) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_ATTACH_DEVICE_BANDWIDTH");
        map.put("MAC", Mac);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * Parses the local bandwidth reply with the same Status and value checks as the remote path,
     * and returns early when no view is attached.
     */
    private void parseGetLocalBandwidthData(String rerequest) {
        if (mView == null){
            return;
        }
        // parseSocketMsg yields the payload text; a null or empty result reports an error.
        String reposone = SocketUtils.parseSocketMsg(rerequest);
        if (reposone != null && !CommonUtils.isEmpty(reposone)) {
            try {
                JSONObject obj = new JSONObject(reposone);
                if (obj.optString("Status").equals("0")) {
                    String UsBandwidth = "-1";
                    String DsBandwidth = "-1";
                    if (obj.optString("UsBandwidth") != null) {
                        UsBandwidth = obj.optString("UsBandwidth");
                    }
                    if (obj.optString("DsBandwidth") != null) {
                        DsBandwidth = obj.optString("DsBandwidth");
                    }
                    if (!CommonUtils.isEmpty(UsBandwidth) && !UsBandwidth.equals("-1")
                            && !CommonUtils.isEmpty(DsBandwidth) && !DsBandwidth.equals("-1")) {
                        mView.showBandwidthData(UsBandwidth, DsBandwidth);
                    } else {
                        mView.showError();
                    }
                } else {
                    mView.showError();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A payload that is not JSON but equals "0", "1" or "2" is passed as that code to
                // showTokenExpired. Any other non-JSON text leaves the view without a callback.
                if (reposone.equals("0")) {
                    mView.showTokenExpired("0");
                } else if (reposone.equals("1")) {
                    mView.showTokenExpired("1");
                } else if (reposone.equals("2")) {
                    mView.showTokenExpired("2");
                }
            }
        } else {
            mView.showError();
        }
    }

    /**
     * Builds SET_ATTACH_DEVICE_BANDWIDTH with the MAC, the up and down values as given, a fixed
     * sequence id and the token.
     */
    private void setLocalBandwidthData(String Mac, String UpBand, String DownBand) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "SET_ATTACH_DEVICE_BANDWIDTH");
        map.put("MAC", Mac);
        map.put("UsBandwidth", UpBand);
        map.put("DsBandwidth", DownBand);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * Mirrors the remote set handling, except that an ordinary failure calls showError rather than
     * reporting false.
     */
    private void parseSetLocalBandwidthData(String reponse) {
        if (mView == null){
            return;
        }
        String RdataStr = SocketUtils.parseSocketMsg(reponse);
        if (RdataStr != null && !CommonUtils.isEmpty(RdataStr)) {
            try {
                JSONObject obj = new JSONObject(RdataStr);
                if (obj.optString("Status").equals("0")) {
                    mView.showSetBandwidthData(true, up, down);
                } else if (obj.optString("FailReason").equals("PARAMETER_OUT_RANGE")) {
                    mView.showSetBandwidthOutRange();
                } else {
                    mView.showError();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Uses the same token-expired mapping as the local bandwidth get.
                if (RdataStr.equals("0")) {
                    mView.showTokenExpired("0");
                } else if (RdataStr.equals("1")) {
                    mView.showTokenExpired("1");
                } else if (RdataStr.equals("2")) {
                    mView.showTokenExpired("2");
                }
            }
        } else {
            mView.showError();
        }
    }

    /**
     * Sends GET_LAN_NET_INFO_EX with MAC as a list holding devMac, or an empty list when devMac is
     * "0"; for example, getDeviceInfo("0") sends MAC [].
     */
    private void getLocalDeviceInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_LAN_NET_INFO_EX");
        List<String> lstMac = new ArrayList<>();
        // devMac must have been set by getDeviceInfo before message 0 arrives, because equals is
        // called on it directly.
        if (!devMac.equals("0")) {
            lstMac.add(this.devMac);
        }
        map.put("MAC", lstMac);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(SharedPreferenceUtils.getInstance()));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * Unlike the remote device-info path, this one checks for Status "0" and then passes the whole
     * payload text to showDeviceInfo.
     */
    private void parseGetLocalDeviceInfo(String reponse) {
        if (mView == null){
            return;
        }
        String RdataStr = SocketUtils.parseSocketMsg(reponse);
        if (RdataStr != null && !CommonUtils.isEmpty(RdataStr)) {
            try {
                JSONObject obj = new JSONObject(RdataStr);
                if (obj.optString("Status").equals("0")) {
                    mView.showDeviceInfo(RdataStr);
                } else {
                    mView.showError();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (RdataStr.equals("0")) {
                    mView.showTokenExpired("0");
                } else if (RdataStr.equals("1")) {
                    mView.showTokenExpired("1");
                } else if (RdataStr.equals("2")) {
                    mView.showTokenExpired("2");
                }
            }
        } else {
            mView.showError();
        }
    }

    /**
     * Sends GET_ATTCH_NAME with a MAC list that is always empty, plus a fixed sequence id and the
     * token.
     */
    private void getLocalDevAttachName() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_ATTCH_NAME");
        List<String> lstMac = new ArrayList<>();
        map.put("MAC", lstMac);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(SharedPreferenceUtils.getInstance()));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * On Status "0", parses the attached-name reply into GetAttchNameBean with Gson; errors and
     * token-expired codes are handled as in the other local parsers.
     */
    private void parseGetLocalDevAttachName(String reponse) {
        if (mView == null){
            return;
        }
        String RdataStr = SocketUtils.parseSocketMsg(reponse);
        if (RdataStr != null && !CommonUtils.isEmpty(RdataStr)) {
            try {
                JSONObject obj = new JSONObject(RdataStr);
                if (obj.optString("Status").equals("0")) {
                    Gson gson = new Gson();
                    GetAttchNameBean mGetAttchNameBean = gson.fromJson(RdataStr, GetAttchNameBean.class);
                    mView.showDevAttachName(mGetAttchNameBean);
                } else {
                    mView.showError();
                }
            } catch (JSONException e) {
                e.printStackTrace();
                if (RdataStr.equals("0")) {
                    mView.showTokenExpired("0");
                } else if (RdataStr.equals("1")) {
                    mView.showTokenExpired("1");
                } else if (RdataStr.equals("2")) {
                    mView.showTokenExpired("2");
                }
            }
        } else {
            mView.showError();
        }
    }

    /***************************Socket结束*****************************************/
}
