/*
 * Presenter for a family-control screen that fetches installed mode templates, the devices bound
 * to them, per-MAC terminal info and bound names, and deletes custom templates. Each public
 * request goes one of two ways: when the cached "Local" flag is "true" it records an operation
 * code in number and posts message 2 to mHandler, otherwise it calls SecondtabNetApi on an io
 * thread and handles the reply on the main thread. On the local path, mHandler, the mTcpClient
 * callbacks, the getLocal* builders and the parse* methods form one cycle: connect, send the
 * command, collect the reply in content, then parse it. number, name, devMac and content are
 * shared across that cycle, so number has to be set before message 2 is sent.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.ModeSelectionBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.ParControlDevsBean;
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

/**
 * Both paths end in the same IParentsControlContract.View callbacks, so the view cannot tell a
 * router-socket reply from a network reply.
 */
public class ParControlImpl extends RxPresenter<IParentsControlContract.View> implements IParentsControlContract.Presenter<IParentsControlContract.View> {
    SecondtabNetApi gatewayNetApi;
    /**
     * Operation selector for the local path, read later by mHandler in cases 0 and 1: 1 mode list,
     * 2 bound devices, 3 delete mode, 4 device info, 5 bound names. It holds one operation at a
     * time, so the parser chosen is the one for the most recent call.
     */
    private int number; // 2 表示获取绑定的设备

    /**
     * Receives the network API through constructor injection; ParControlImpl_Factory supplies it.
     */
    @Inject
    public ParControlImpl(SecondtabNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }


    /**
     * id为 1
     * 家庭控制中获取已安装的模板列表
     */
    @Override
    public void getParModeList() {
        // A cached "Local" value of "true" sends the request over the socket. Any other value uses
        // the network API.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 1;
            // Message 2 only opens the connection. The command itself is written later, when
            // onConnect posts message 0 and the handler calls getLocalParModeList because number
            // is 1.
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                // The request runs on Schedulers.io() and the Observer runs on the Android main
                // thread, so the mView calls below happen on the UI thread.
                Subscription rxSubscription = gatewayNetApi.getParModeList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Any transport or stream failure reaches the view as a generic
                                // error.
                                mView.showError();
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    // The body is read into a String once here, and all later
                                    // checks use that String.
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        // SecondtabImpl.getParameter pulls the parameter payload
                                        // out of the raw response. A null result skips every view
                                        // callback, so the view is not notified.
                                        String parameter = SecondtabImpl.getParameter(response);
                                        if (parameter != null) {
                                            JSONObject obj = new JSONObject(parameter);
                                            String status = obj.optString("Status");
                                            // Only Status "0" is mapped with Gson to the bean. Any
                                            // other status, including a missing one, which
                                            // optString returns as "", goes to showError.
                                            if (status.equals("0")) {
                                                //json转换成实体对象
                                                Gson gson = new Gson();
                                                ModeSelectionBean modeSelectionBean = gson.fromJson(parameter, ModeSelectionBean.class);
                                                mView.showParModeList(modeSelectionBean);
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
                // The subscription is passed to addSubscrebe so it is held alongside this
                // presenter's other subscriptions.
                addSubscrebe(rxSubscription);
            }
        }
    }

    /**
     * id为 2
     * 获取已绑定的设备
     */
    @Override
    public void getAttchParentalCtrl() {
        // Same Local/network split as getParModeList, with operation code 2.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 2;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getAttchParentalCtrl()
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
                                        String parameter = SecondtabImpl.getParameter(response);
                                        if (parameter != null) {
                                            JSONObject obj = new JSONObject(parameter);
                                            String status = obj.optString("Status");
                                            if (status.equals("0")) {
                                                //json转换成实体对象
                                                Gson gson = new Gson();
                                                ParControlDevsBean parControlDevsBean = gson.fromJson(parameter, ParControlDevsBean.class);
                                                mView.showAttchParentalCtrl(parControlDevsBean);
                                            } else {
                                                // Unlike the mode list, a non-zero Status here is
                                                // reported as a null device bean rather than as an
                                                // error, so the view must handle null.
                                                mView.showAttchParentalCtrl(null);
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

    /**
     * id为 3
     * 家庭模式中 删除自定义的模式
     * 要删除的模式名称
     */
    private String name;

    @Override
    public void deleteParMode(String name) {
        // The name is stored before the branch because on the local path the handler reads the
        // field later, after the socket connects, and passes it to deleteLocalParMode.
        this.name = name;
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
            number = 3;
            mHandler.sendEmptyMessage(2);
        } else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.deleteParMode(name)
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
                                        String parameter = SecondtabImpl.getParameter(response);
                                        if (parameter != null) {
                                            JSONObject obj = new JSONObject(parameter);
                                            String status = obj.optString("Status");
                                            if (status.equals("0")) {
                                                // The delete result reaches the view as a boolean:
                                                // true only for Status "0".
                                                mView.showDeleteParMode(true);
                                            } else {
                                                mView.showDeleteParMode(false);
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

    /**
     * id为 4
     * 根据mac获取终端信息
     */
    private String devMac;

    @Override
    public void getDeviceInfo(String mac) {
        // The MAC is kept in devMac for getLocalDeviceInfo, which builds the command only after
        // the connection succeeds.
        devMac = mac;
        // Here mView is checked before the Local branch, so with no view attached neither path
        // runs.
        if (mView != null) {
            if (SharedPreferenceUtils.getInstance().getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
                number = 4;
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
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        // The raw parameter string is passed through without
                                        // checking Status. getParameter is called a second time to
                                        // produce the value that is shown.
                                        if (SecondtabImpl.getParameter(response) != null) {
                                            mView.showDeviceInfo(SecondtabImpl.getParameter(response));
                                        } else {
                                            // A missing parameter reaches the view as the literal
                                            // string "error" through showDeviceInfo, not through
                                            // showError.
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
     * id为 5
     * 获取设备绑定的名称
     */
    @Override
    public void getDevAttachName() {
        // Operation 5 follows the same pattern as getDeviceInfo, and the success path maps Status
        // "0" to GetAttchNameBean.
        if (mView != null) {
            if (SharedPreferenceUtils.getInstance().getCacheInfo(MyApplication.getContext(), "Local").equals("true")) {
                number = 5;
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
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String parameter = SecondtabImpl.getParameter(response);
                                        if (parameter != null) {
                                            JSONObject obj = new JSONObject(parameter);
                                            String status = obj.optString("Status");
                                            if (status.equals("0")) {
                                                //json转换成实体对象
                                                Gson gson = new Gson();
                                                GetAttchNameBean getAttchNameBean = gson.fromJson(parameter, GetAttchNameBean.class);
                                                mView.showDevAttachName(getAttchNameBean);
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

    /**
     * 局域网情况下，与路由器建立socket连接
     */
    private String content = "";//接收到的数据
    /**
     * Main-thread state machine for the local path. Message 2 opens the connection, 0 means
     * connected so the command is sent, and 1 means the reply arrived so it is parsed. The number
     * field picks which builder or parser runs.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message codes are only posted from within this class: 2 from the public methods, 0
            // from onConnect, 1 from onReceive.
            switch (msg.what) {
                // An unrecognised number value falls through all branches, so nothing is sent.
                case 0:
                    //连接成功
                    if (number == 1) {
                        getLocalParModeList();
                    } else if (number == 2) {
                        //获取已绑定的设备
                        getLocalAttchParentalCtrl();
                    } else if (number == 3) {
                        //删除一个自定义的模板
                        deleteLocalParMode(name);
                    } else if (number == 4) {
                        //根据mac获取终端信息
                        getLocalDeviceInfo();
                    } else if (number == 5) {
                        //获取设备绑定的名称
                        getLocalDevAttachName();
                    }
                    break;
                // Each parser receives the whole accumulated content string, not just the last
                // chunk.
                case 1:
                    //接收到返回的消息
                    if (number == 1) {
                        parseGetLocalParModeList(content);
                    } else if (number == 2) {
                        //获取已绑定的设备
                        parseAttchParentalCtrl(content);
                    } else if (number == 3) {
                        //删除一个自定义的模板
                        parseDeleteLocalParMode(content);
                    } else if (number == 4) {
                        //根据mac获取终端信息
                        parseGetLocalDeviceInfo(content);
                    } else if (number == 5) {
                        //获取设备绑定的名称
                        parseGetLocalDevAttachName(content);
                    }
                    break;
                // The connection always goes to SocketUtils.getGtwIp(sp) on ConstantSp.localPort.
                case 2:
                    //判断连接，连接操作
                    if (!mTcpClient.isConnected()) {
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    } else {
                        // An open connection is closed and reopened, so every request gets a new
                        // connect and therefore a fresh onConnect that posts message 0.
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }
                    break;
            }
        }
    };
    /**
     * Socket callbacks do not touch parsing directly. They post to mHandler or notify mView.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // Posting 0 instead of sending here lets the command be built and written from
            // mHandler.
            mHandler.sendEmptyMessage(0);
        }

        @Override
        public void onConnectTimeOut() {
            Log.d("OpenWrt", "connectTimeOut");
            // Timeouts and connect failures go to the view only when one is attached. No retry is
            // made.
            if (mView != null) {
                mView.showSocketTimeOut();
            }
        }

        @Override
        public void onConnectBreak() {
            // A broken connection is only logged, so the view gets no callback for it.
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            // Replies can arrive in several chunks, so each chunk is appended to content before
            // the check below.
            content = content + results;
            // A chunk containing "}" is taken as the end of the reply. For example, chunks
            // "{\"Status\":" then "\"0\"}" give one message 1 after the second chunk, with content
            // holding both.
            if (results.contains("}")) {
                mHandler.sendEmptyMessage(1);
                // The connection is closed once the reply is complete, and the next request opens
                // its own in case 2.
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

    /**
     * 局域网情况下 获取已安装的模板列表
     */
    private void getLocalParModeList() {
        // Every local command is a map with a CmdType, a SequenceId and the token from
        // SocketUtils.getLocalToken(sp), which SocketUtils.setSocketMsg writes to mTcpClient.
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_PARENTAL_CTRL_TEMPLATES_LIST");
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * 解析局域网情况下 获取已安装的模板列表
     */
    private void parseGetLocalParModeList(String content) {
        if (mView != null) {
            // SocketUtils.parseSocketMsg extracts the parameter from the collected content. A null
            // or empty result shows an error.
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    // A JSON object with Status "0" becomes a ModeSelectionBean, and any other
                    // Status shows an error.
                    JSONObject obj = new JSONObject(Parameter);
                    String status = obj.optString("Status");
                    if (status.equals("0")) {
                        //json转换成实体对象
                        Gson gson = new Gson();
                        ModeSelectionBean modeSelectionBean = gson.fromJson(Parameter, ModeSelectionBean.class);
                        mView.showParModeList(modeSelectionBean);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A bare code such as "1" is not a JSON object, so the JSONObject constructor
                    // throws. The catch then forwards "0", "1" or "2" to showTokenExpired. Any
                    // other unparsable value gets no view callback.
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
     * 局域网情况下 获取已绑定的设备
     */
    private void getLocalAttchParentalCtrl() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_ATTCH_PARENTAL_CTRL");
        // The MAC list is sent empty.
        List<String> MAC = new ArrayList<>();
        map.put("MAC", MAC);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * 局域网情况下 解析获取已绑定的设备
     */
    private void parseAttchParentalCtrl(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject obj = new JSONObject(Parameter);
                    String status = obj.optString("Status");
                    if (status.equals("0")) {
                        //json转换成实体对象
                        Gson gson = new Gson();
                        ParControlDevsBean parControlDevsBean = gson.fromJson(Parameter, ParControlDevsBean.class);
                        mView.showAttchParentalCtrl(parControlDevsBean);
                    } else {
                        // A non-zero Status is reported as a null bean, as on the network path of
                        // getAttchParentalCtrl.
                        mView.showAttchParentalCtrl(null);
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
     * 局域网情况下 删除一个自定义的模板
     */
    private void deleteLocalParMode(String Name) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "DEL_PARENTAL_CTRL_TEMPLATE");
        map.put("SequenceId", "0x00000001");
        // Name comes from the name field that deleteParMode set before connecting.
        map.put("Name", Name);
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * 局域网情况下 解析一个删除的模板
     */
    private void parseDeleteLocalParMode(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject obj = new JSONObject(Parameter);
                    String status = obj.optString("Status");
                    if (status.equals("0")) {
                        mView.showDeleteParMode(true);
                    } else {
                        mView.showDeleteParMode(false);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Same token-code handling as the other local parsers.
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
     * 局域网情况下 获取单个终端信息
     */
    private void getLocalDeviceInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_LAN_NET_INFO_EX");
        List<String> MAC = new ArrayList<>();
        // A devMac of "0" sends an empty MAC list, and any other value sends a list holding just
        // that MAC. For example, "0" gives [] while "aa:bb" gives ["aa:bb"].
        if (!devMac.equals("0")) {
            MAC.add(devMac);
        }
        map.put("MAC", MAC);
        map.put("SequenceId", "0x00000001");
        // This builder takes the token from SharedPreferenceUtils.getInstance() rather than the sp
        // field.
        map.put("Token", SocketUtils.getLocalToken(SharedPreferenceUtils.getInstance()));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * 局域网情况下 解析获取单个终端信息
     */
    private void parseGetLocalDeviceInfo(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject obj = new JSONObject(Parameter);
                    String status = obj.optString("Status");
                    if (status.equals("0")) {
                        // On Status "0" the unparsed parameter string goes to the view, matching
                        // what the network path passes to showDeviceInfo.
                        mView.showDeviceInfo(Parameter);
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
     * 局域网情况下 获取设备绑定的名称
     */
    private void getLocalDevAttachName() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "GET_ATTCH_NAME");
        List<String> MAC = new ArrayList<>();
        map.put("MAC", MAC);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(SharedPreferenceUtils.getInstance()));
        SocketUtils.setSocketMsg(mTcpClient, map);
    }

    /**
     * 局域网情况下 解析获取设备绑定的名称
     */
    private void parseGetLocalDevAttachName(String content) {
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(content);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject obj = new JSONObject(Parameter);
                    String status = obj.optString("Status");
                    if (status.equals("0")) {
                        //json转换成实体对象
                        Gson gson = new Gson();
                        // The same GetAttchNameBean mapping as the network path, and any other
                        // Status shows an error.
                        GetAttchNameBean getAttchNameBean = gson.fromJson(Parameter, GetAttchNameBean.class);
                        mView.showDevAttachName(getAttchNameBean);
                    } else {
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Token codes "0", "1" and "2" are forwarded unchanged to the view.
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
