/*
 * Lists, reads and deletes parental-control templates and reports the results to the attached
 * view. For each call it picks one of two paths based on the cached "Local" flag: a remote HTTP
 * API or a direct TCP exchange with the gateway. On the remote path each public method subscribes
 * to an EquipmentsNetApi call on the io scheduler, observes on the main thread and passes the
 * subscription to addSubscrebe. On the local path the method stores its argument and an operation
 * code in number, then drives mHandler: message 2 opens the TCP connection, onConnect posts 0 to
 * send the command, and onReceive accumulates content and posts 1 to parse it. Because number,
 * mac, name and content are shared fields, a local request started before the previous one
 * finishes replaces the operation the handler will run.
 */
package com.jalvinix.shanxi.components.equipments.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components.equipments.bean.GetAttachParentalCtrlBean;
import com.jalvinix.shanxi.components.equipments.bean.ModeSelectionBean;
import com.jalvinix.shanxi.components.equipments.service.EquipmentsNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.SocketUtils;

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
 * 亲友管控实现类
 */

public class ParentControlImpl extends RxPresenter<IParentControlContract.View> implements IParentControlContract.Presenter<IParentControlContract.View>{

    //Api服务类
    EquipmentsNetApi gatewayNetApi;

    /*设备的Mac地址*/
    private String mac;

    /*模板名字*/
    private String name;

    /*本地方式接收到的Json数据*/
    private String content = "";

    /*本地请求的标识*/
    private int number;

    /*本地Tcp连接的消息Handler*/
    public Handler mHandler = new Handler() {
        // The no-argument Handler binds to the Looper of the thread that constructs the presenter,
        // so every case below runs there. It dispatches on msg.what: 2 starts the connection, 0
        // (posted by onConnect) sends the command chosen by number, and 1 (posted by onReceive)
        // parses content with the matching parser. Any other what value, or a number outside 1 to
        // 3, does nothing.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // The command reads the mac and name fields saved by getBindParMode and
                // deleteParMode, so those must be set before message 2 is posted.
                case 0: //Tcp连接成功后发送指令
                    if (number == 1) {
                        getLocalParModeList();
                    }else if (number == 2){
                        getLocalBindParMode(mac);
                    }else if (number == 3){
                        deleteLocalParMode(name);
                    }
                    break;
                // content holds every fragment appended by onReceive, so the parser sees the
                // concatenated text, not only the last fragment.
                case 1: //收到完整数据后解析
                    if (number == 1) {
                        parseGetLocalParModeList(content);
                    }else if (number == 2){
                        parseGetLocalBindParMode(content);
                    }else if (number == 3){
                        parseDeleteLocalParMode(content);
                    }
                    break;
                case 2: //连接Tcp，已连接则先断开再重连
                    // Disconnecting an open socket first means each local request starts on a
                    // fresh connection to the gateway address read from sp at
                    // ConstantSp.localPort. Success comes back through onConnect, which posts
                    // message 0.
                    if (!mTcpClient.isConnected()) {
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    } else {
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only onConnect and onReceive move a local request forward. Timeout and failure are reported
     * to the view when one is attached, while a break or a send confirmation is only logged.
     */
    private SocketClient mTcpClient =  new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            // 连接成功后通知Handler发送指令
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
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            // A reply may arrive in several fragments. For example, receiving {"Status": and then
            // "0"} leaves content holding the joined object, and only the second fragment, which
            // contains a closing brace, triggers parsing.
            content = content + results;
            if (results.contains("}")){
                mHandler.sendEmptyMessage(1);
                // Message 1 is queued before the socket is closed, so parsing runs later on the
                // handler's thread while the exchange ends here.
                if (mTcpClient.isConnected()){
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
     * Only the API is injected through the constructor; the factory's members injector runs
     * afterwards on the new instance.
     */
    @Inject
    public ParentControlImpl(EquipmentsNetApi gatewayNetApi) {
        this.gatewayNetApi = gatewayNetApi;
    }

    /**
     * Lists the templates. The local branch stores operation code 1, so the reply goes to
     * parseGetLocalParModeList. The remote branch sends no request at all when no view is
     * attached.
     */
    @Override
    public void getParModeList() {
        //若为本地方式登录
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")){
            number = 1;
            //先发条消息给Handler，让Handler先连接Tcp,连接成功后再发送指令
            mHandler.sendEmptyMessage(2);
        }else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getParModeList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Observer<ResponseBody>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Connection refusal and socket timeout get their own view
                                // messages; every other failure becomes a generic error.
                                if (e instanceof ConnectException) {
                                    mView.showConnectError();
                                }else if (e instanceof SocketTimeoutException){
                                    mView.showNetTimeout();
                                } else {
                                    mView.showError();
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    // The body is read as a string and the payload is extracted
                                    // with EquipmentPresenterImpl.getParameter. A null payload
                                    // dismisses the dialog instead of reporting an error.
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String Parameter = EquipmentPresenterImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            String status = jsonObject.optString("Status");
                                            // optString returns an empty string when Status is
                                            // missing, so a missing field falls to showError just
                                            // as any value other than "0" does.
                                            if (status.equals("0")) {
                                                Gson gson = new Gson();
                                                ModeSelectionBean modeSelectionBean = gson.fromJson(Parameter, ModeSelectionBean.class);
                                                mView.showParModeList(modeSelectionBean);
                                            } else {
                                                mView.showError();
                                            }
                                        } else {
                                            mView.showDismissDialog();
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
     * Fetches the template attached to one device. The MAC is saved in the mac field so the local
     * branch can send it once the connection is up, and code 2 routes the reply to
     * parseGetLocalBindParMode.
     */
    @Override
    public void getBindParMode(String mac) {
        this.mac = mac;
        //若为本地方式登录
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")){
            number = 2;
            //先发条消息给Handler，让Handler先连接Tcp,连接成功后再发送指令
            mHandler.sendEmptyMessage(2);
        }else {
            if (mView != null) {
                Subscription rxSubscription = gatewayNetApi.getBindParMode(mac)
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
                                }else if (e instanceof SocketTimeoutException){
                                    mView.showNetTimeout();
                                }else if (e instanceof JsonSyntaxException){
                                    mView.showDismissDialog();
                                }else {
                                    mView.showError();
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String Parameter = EquipmentPresenterImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            String Status = jsonObject.optString("Status");
                                            if (Status.equals("0")) {
                                                Gson gson = new Gson();
                                                GetAttachParentalCtrlBean getAttachParentalCtrlBean = gson.fromJson(Parameter, GetAttachParentalCtrlBean.class);
                                                mView.showBindParMode(getAttachParentalCtrlBean);
                                            } else {
                                                mView.showError();
                                            }
                                        } else {
                                            mView.showDismissDialog();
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
     * Deletes the named template, and code 3 routes the local reply to parseDeleteLocalParMode. On
     * both paths a non-zero Status is reported as showDeleteParMode(false) rather than as an
     * error.
     */
    @Override
    public void deleteParMode(String name) {
        this.name = name;
        //若为本地方式登录
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")){
            number = 3;
            //先发条消息给Handler，让Handler先连接Tcp,连接成功后再发送指令
            mHandler.sendEmptyMessage(2);
        }else {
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
                                if (e instanceof ConnectException) {
                                    mView.showConnectError();
                                }else if (e instanceof SocketTimeoutException){
                                    mView.showNetTimeout();
                                } else {
                                    mView.showError();
                                }
                            }

                            @Override
                            public void onNext(ResponseBody responseBody) {
                                try {
                                    String response = responseBody.string();
                                    if (responseBody != null && !CommonUtils.isEmpty(response)) {
                                        String Parameter = EquipmentPresenterImpl.getParameter(response);
                                        if (Parameter != null) {
                                            JSONObject jsonObject = new JSONObject(Parameter);
                                            String Status = jsonObject.optString("Status");
                                            if (Status.equals("0")) {
                                                mView.showDeleteParMode(true);
                                            } else {
                                                mView.showDeleteParMode(false);
                                            }
                                        } else {
                                            mView.showDismissDialog();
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
     * 本地(局域网)方式发送指令获取模板列表
     */
    private void getLocalParModeList() {
        // Builds the command map and hands it, with the socket, to SocketUtils.setSocketMsg. The
        // token comes from SocketUtils.getLocalToken(sp), and all three local commands send the
        // same SequenceId value.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("CmdType", "GET_PARENTAL_CTRL_TEMPLATES_LIST");
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,map);
    }

    /**
     * 解析本地(局域网)方式发送指令获取模板列表返回的Json数据
     */
    private void parseGetLocalParModeList(String json) {
        if (mView != null) {
            // SocketUtils.parseSocketMsg pulls the payload out of the accumulated reply; a null or
            // empty payload ends in showError.
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String Status = jsonObject.optString("Status");
                    if (Status.equals("0")) {
                        Gson gson = new Gson();
                        ModeSelectionBean modeSelectionBean = gson.fromJson(Parameter, ModeSelectionBean.class);
                        mView.showParModeList(modeSelectionBean);
                    } else {
                        mView.showError();
                    }
                } catch (JsonSyntaxException e) {
                    mView.showDismissDialog();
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
            } else {
                mView.showError();
            }
        }
    }

    /**
     * 本地(局域网)方式发送指令获取关联指定设备的亲友管控模板
     */
    private void getLocalBindParMode(String mac){
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("CmdType", "GET_ATTCH_PARENTAL_CTRL");
        List<String> list = new ArrayList<>();
        // The device MAC is sent as a one-element list under the "MAC" key, not as a plain string.
        list.add(mac);
        map.put("MAC", list);
        map.put("SequenceId", "0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,map);
    }

    /**
     * 解析本地(局域网)方式发送指令获取关联指定设备的亲友管控模板返回的JSON数据
     */
    private void parseGetLocalBindParMode(String json){
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String Status = jsonObject.optString("Status");
                    if (Status.equals("0")) {
                        // The Gson conversion has its own try block. A bean mismatch dismisses the
                        // dialog, while a JSONException from the outer parse still reaches the
                        // token-code check.
                        try {
                            Gson gson = new Gson();
                            GetAttachParentalCtrlBean getAttachParentalCtrlBean = gson.fromJson(Parameter, GetAttachParentalCtrlBean.class);
                            mView.showBindParMode(getAttachParentalCtrlBean);
                        } catch (JsonSyntaxException e) {
                            mView.showDismissDialog();
                        }
                    } else {
                        mView.showError();
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    }else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    }else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }

    /**
     * 本地方式发送指令删除指定亲友管控模板
     */
    private void deleteLocalParMode(String name){
        // The template name stored by deleteParMode is sent under "Name"; SocketUtils.setSocketMsg
        // turns the map into the message sent on the socket.
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("CmdType", "DEL_PARENTAL_CTRL_TEMPLATE");
        map.put("SequenceId", "0x00000001");
        map.put("Name", name);
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,map);
    }

    /**
     * 解析本地方式发送指令删除指定亲友管控模板返回的JSON数据
     */
    private void parseDeleteLocalParMode(String json){
        if (mView != null) {
            String Parameter = SocketUtils.parseSocketMsg(json);
            if (Parameter != null && !CommonUtils.isEmpty(Parameter)) {
                try {
                    JSONObject jsonObject = new JSONObject(Parameter);
                    String Status = jsonObject.optString("Status");
                    if (Status.equals("0")) {
                        mView.showDeleteParMode(true);
                    } else {
                        mView.showDeleteParMode(false);
                    }
                }catch (JSONException e) {
                    e.printStackTrace();
                    if (Parameter.equals("0")) {
                        mView.showTokenExpired("0");
                    }else if (Parameter.equals("1")) {
                        mView.showTokenExpired("1");
                    }else if (Parameter.equals("2")) {
                        mView.showTokenExpired("2");
                    }
                }
            } else {
                mView.showError();
            }
        }
    }
}
