/*
 * Runs a network speed test against the gateway and reports each outcome to the attached view,
 * choosing one of two transports per call. When the cached "Local" value is "true", getSpeedReq,
 * getSpeedResult and getWanName store the wanted operation in number and post message 2 to open a
 * TCP connection. onConnect then posts message 0 to send the matching command map, and onReceive
 * buffers reply chunks in content until one holds "}", posts message 1 to parse them and
 * disconnects. Otherwise those three calls, plus getSpeedUrl, run as Rx streams through
 * ToolsNetApi on the io scheduler, are delivered on the Android main thread and are registered
 * with addSubscrebe. Both paths treat Status "0" as success and end in a show* call on mView.
 */
package com.jalvinix.shanxi.components.tools.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.google.gson.Gson;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.base.RxPresenter;
import com.jalvinix.shanxi.components.equipments.presenter.EquipmentPresenterImpl;
import com.jalvinix.shanxi.components.tools.bean.NetworkSpeedBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.SpeedUrlBean;
import com.jalvinix.shanxi.components.tools.service.ToolsNetApi;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.SocketUtils;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.util.Arrays;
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

public class ToolSpeedImpl extends RxPresenter<IToolSpeedContract.View> implements IToolSpeedContract.Presenter<IToolSpeedContract.View> {

    /**
     * Source of the remote-mode observables, set once by the constructor and used by every
     * non-local request.
     */
    ToolsNetApi toolsNetApi;
    /**
     * Selects the local operation the handler runs: 1 speed request, 2 speed result, 3 WAN name
     * list. Only the latest value is kept, so if a second local call starts before the first reply
     * is parsed, messages 0 and 1 both act on the second operation.
     */
    private int number;
    /**
     * These five hold getSpeedReq's arguments because the local path needs them later, when
     * message 0 arrives after the socket connects, not during the call itself.
     */
    private String wanname;
    private String testUrl;
    private String reportUrl;
    private String downloadUrl;
    private String testMode;

    /**
     * Constructor injection supplies the API; the view and the cached settings object sp come from
     * RxPresenter.
     */
    @Inject
    public ToolSpeedImpl(ToolsNetApi toolsNetApi) {
        this.toolsNetApi = toolsNetApi;
    }

    /**
     * Starts a speed test. The arguments are stored before the mode check so the local path can
     * reuse them. The remote branch is skipped when no view is attached, but the local branch
     * still connects and sends, because its view check happens only when the reply is parsed.
     */
    @Override
    public void getSpeedReq(String wanname,String testUrl,String reportUrl,String downloadUrl,String testMode) {
        this.wanname=wanname;
        this.testUrl=testUrl;
        this.reportUrl=reportUrl;
        this.downloadUrl=downloadUrl;
        this.testMode=testMode;
        // Only an exact "true" from the cache selects the local socket path; any other value goes
        // to the remote branch.
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")){//处于本地
            number=1;
            // Message 2 only opens the socket; the command itself is sent from message 0 once
            // onConnect fires.
            mHandler.sendEmptyMessage(2);
        }else if (mView!=null){
            Subscription rxSubscription = toolsNetApi.getSpeedReq(wanname,testUrl,reportUrl,downloadUrl,testMode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ResponseBody>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            // Transport failures map to view messages: a refused connection and a
                            // timeout each have their own, and every other throwable falls back to
                            // showError.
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
                                // string() reads the whole body once; the resulting content is
                                // what gets checked and parsed below.
                                String content=responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(content)) {
                                    // getParameter extracts the payload from the raw response; a
                                    // null result means no usable payload, and the view is only
                                    // told to dismiss its dialog, with no error shown.
                                    String parameter= EquipmentPresenterImpl.getParameter(content);
                                    if (parameter!=null){
                                        JSONObject jsonObject = new JSONObject(parameter);
                                        // optString gives an empty string when Status is absent,
                                        // so a missing status counts as a refused request rather
                                        // than throwing.
                                        String status = jsonObject.optString("Status");
                                        if (status.equals("0")){
                                            mView.showSpeedReq(true);
                                        }else {
                                            mView.showSpeedReq(false);
                                        }
                                    }else {
                                        mView.showDismissDialog();
                                    }
                                } else {
                                    // An empty body is reported as a failed request, not as an
                                    // error.
                                    mView.showSpeedReq(false);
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

    /**
     * Fetches the current speed test outcome through the same local/remote split as getSpeedReq,
     * using number 2 for the local path; the request carries no arguments.
     */
    @Override
    public void getSpeedResult() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")){//处于本地
            number=2;
            mHandler.sendEmptyMessage(2);
        }else if (mView!=null){
            Subscription rxSubscription = toolsNetApi.getSpeedResult()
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
                            } else if (e instanceof SocketTimeoutException) {
                                mView.showNetTimeout();
                            } else {
                                mView.showError();
                            }
                        }
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String content = responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(content)) {
                                    String parameter= EquipmentPresenterImpl.getParameter(content);
                                    if (parameter!=null){
                                        JSONObject jsonObject = new JSONObject(parameter);
                                        String status = jsonObject.optString("Status");
                                        if (status.equals("0")){//返回测试结果
                                            // On success Gson fills NetworkSpeedBean from the same
                                            // payload text that was just parsed for Status; JSON
                                            // keys with no matching bean field are ignored.
                                            Gson gson=new Gson();
                                            NetworkSpeedBean networkSpeedBean=gson.fromJson(parameter,NetworkSpeedBean.class);
                                            mView.showSpeedResult(networkSpeedBean);
                                        }else {//返回错误信息
                                            // failcode picks the message shown: 1 no response
                                            // while getting the subscribed rate and download
                                            // server address, 2 no response during the download
                                            // test, 3 no response while reporting the result, 4
                                            // PPPoE connection or dial failure. Any other value,
                                            // including a missing one read as an empty string,
                                            // gives the generic query-failed message.
                                            String failcode = jsonObject.optString("failcode");
                                            String info="";
                                            if (failcode.equals("1")){
                                                info="获取签约速率和下载服务器地址无响应";
                                            }else if (failcode.equals("2")){
                                                info="下载测速过程中无响应";
                                            }else if (failcode.equals("3")){
                                                info="上报测试结果无响应";
                                            }else if (failcode.equals("4")){
                                                info="PPPoE连接或者PPPoE拨号失败";
                                            }else{
                                                info="测速结果查询失败";
                                            }
                                            mView.showSpeedFailcodeResult(info);
                                        }
                                    }else {
                                        mView.showDismissDialog();
                                    }
                                } else {
                                    // Unlike getSpeedReq, an empty body here is shown as an error.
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

    /**
     * Fetches the WAN connection names, using number 3 for the local path.
     */
    @Override
    public void getWanName() {
        if (sp.getCacheInfo(MyApplication.getContext(), "Local").equals("true")){//处于本地
            number=3;
            mHandler.sendEmptyMessage(2);
        }else if (mView!=null){
            Subscription rxSubscription = toolsNetApi.getWanName()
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
                            } else if (e instanceof SocketTimeoutException) {
                                mView.showNetTimeout();
                            } else {
                                mView.showError();
                            }
                        }
                        @Override
                        public void onNext(ResponseBody responseBody) {
                            try {
                                String content=responseBody.string();
                                if (responseBody != null && !CommonUtils.isEmpty(content)) {
                                    String parameter= EquipmentPresenterImpl.getParameter(content);
                                    if (parameter!=null){
                                        JSONObject jsonObject = new JSONObject(parameter);
                                        String status = jsonObject.optString("Status");
                                        if (status.equals("0")){//返回名称列表
                                            // Description holds the names joined by "/", so "A/B"
                                            // becomes [A, B]. String.split drops trailing empty
                                            // pieces, so "A/B/" gives the same two items, and an
                                            // absent Description gives a one-element list holding
                                            // an empty string.
                                            String description = jsonObject.optString("Description");
                                            String wanName = jsonObject.optString("NUM");
                                            String[] split = description.split("/");
                                            // Arrays.asList returns a fixed-size list backed by
                                            // the array, so the view cannot add or remove entries
                                            // in it.
                                            List<String> list = Arrays.asList(split);
                                            mView.showWanNameList(list);
                                        }else {
                                            mView.showError();
                                        }
                                    }else {
                                        mView.showDismissDialog();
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

    /**
     * Has no local branch: the URL lookup for the given MAC always goes through ToolsNetApi and is
     * skipped when no view is attached. The response arrives already converted to SpeedUrlBean.
     */
    @Override
    public void getSpeedUrl(String mac) {
        if (mView!=null){
            Subscription rxSubscription = toolsNetApi.getSpeedUrl(mac)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SpeedUrlBean>() {
                        @Override
                        public void onCompleted() {
                        }
                        @Override
                        public void onError(Throwable e) {
                            if (e instanceof ConnectException) {
                                mView.showConnectError();
                            } else if (e instanceof SocketTimeoutException) {
                                mView.showNetTimeout();
                            } else {
                                mView.showError();
                            }
                        }
                        @Override
                        public void onNext(SpeedUrlBean speedUrlBean) {
                            // A null bean is shown as an error rather than passed to the view.
                            if (speedUrlBean!=null){
                                mView.showSpeedUrl(speedUrlBean);
                            }else {
                                mView.showError();
                            }
                        }
                    });
            addSubscrebe(rxSubscription);
        }
    }

    //Socket

    private String content="";
    /**
     * Built with the no-argument Handler constructor, so messages run on the Looper of the thread
     * that created the presenter. Socket callbacks and command sending are serialised through it
     * using what codes 0, 1 and 2.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Follows a successful connect and sends the command picked by number; the
                // arguments saved by getSpeedReq are read here.
                case 0://判断连接成功做什么操作
                    if (number==1){
                        getLocalSpeedReq(wanname,testUrl,reportUrl,downloadUrl,testMode);
                    }else if (number==2){
                        getLocalSpeedResult();
                    }else if (number==3){
                        getLocalWanName();
                    }
                    break;
                // Parses the buffered reply text in content with the parser picked by number.
                case 1://判断解析什么数据
                    if (number==1){
                        parseGetLocalSpeedReq(content);
                    }else if (number==2){
                        parseGetLocalSpeedResult(content);
                    }else if (number==3){
                        parseGetLocalWanName(content);
                    }
                    break;
                case 2:
                    // Connects to the gateway address from SocketUtils on the fixed local port; an
                    // open connection is closed first, so each request starts on a fresh socket.
                    if (!mTcpClient.isConnected()) {
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }else {
                        mTcpClient.disConnected();
                        mTcpClient.connect(SocketUtils.getGtwIp(sp), ConstantSp.localPort);
                    }
                    break;
            }
        }
    };
    /**
     * Socket layer callbacks; each one only logs, notifies the view or posts to mHandler, and
     * parsing happens on the handler.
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
            // A connect timeout only notifies the view; no retry is made and number keeps its
            // value.
            if (mView!=null){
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
            // Replies may arrive in pieces, so chunks are appended, and the first chunk containing
            // "}" triggers the parse. For example, chunks {"Status":"0" and } trigger one parse,
            // after the second chunk.
            content+=results;
            if (results.contains("}")){
                mHandler.sendEmptyMessage(1);
                // The socket is closed after the reply, so the next local request reconnects
                // through message 2.
                if (mTcpClient.isConnected()){
                    mTcpClient.disConnected();
                }
            }
        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt", "connectFalied");
            // A failed connect is passed to the view only when one is attached; nothing is
            // retried.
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
     * Builds the speed test command. downloadMode sends WANName, testURL, reportURL and
     * downloadURL; serverMode sends the same without downloadURL; any other mode sends none of
     * those four. testMode, Source, the fixed SequenceId and the token are added in every case.
     * testMode must not be null, since equals is called on it.
     */
    private void getLocalSpeedReq(String wanname, String testUrl, String reportUrl, String downloadUrl, String testMode) {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "HTTP_SPEED_TEST_OVER_TESTSERVER");
        if (testMode.equals("downloadMode")){
            map.put("WANName",wanname);
            map.put("testURL",testUrl);
            map.put("reportURL",reportUrl);
            map.put("downloadURL",downloadUrl);
        }else if (testMode.equals("serverMode")){
            map.put("WANName",wanname);
            map.put("testURL",testUrl);
            map.put("reportURL",reportUrl);
        }
        map.put("testMode",testMode);
        map.put("Source", "Platform");
        map.put("SequenceId","0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        //使用socket
        SocketUtils.setSocketMsg(mTcpClient,map);
    }
    /**
     * Handles the local speed request reply with the same Status rule as the remote path: "0"
     * means accepted, anything else refused.
     */
    private void parseGetLocalSpeedReq(String result){
        if (mView!=null){
            String parameter= SocketUtils.parseSocketMsg(result);
            // A null or empty payload from parseSocketMsg counts as a refused request.
            if (parameter!=null&&!CommonUtils.isEmpty(parameter)){
                try {
                    JSONObject jsonObject = new JSONObject(parameter);
                    String status=jsonObject.optString("Status");
                    if (status.equals("0")){
                        mView.showSpeedReq(true);
                    }else {
                        mView.showSpeedReq(false);
                    }
                } catch (JSONException e) {
                    // Codes "0", "1" and "2" are passed to showTokenExpired as they are; any other
                    // non-JSON text leads to no view call at all.
                    e.printStackTrace();
                    //非JSON时为token校验码
                    if (parameter.equals("0")){
                        mView.showTokenExpired("0");
                    }else if (parameter.equals("1")){
                        mView.showTokenExpired("1");
                    }else if (parameter.equals("2")){
                        mView.showTokenExpired("2");
                    }
                }
            }else {
                mView.showSpeedReq(false);
            }
        }
    }

    /**
     * The query carries only CmdType, SequenceId and token; it names no particular test.
     */
    private void getLocalSpeedResult() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "QUERY_SPEEDTEST_STAT_OVER_TESTSERVER");
        map.put("SequenceId","0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        SocketUtils.setSocketMsg(mTcpClient,map);
    }
    /**
     * Mirrors getSpeedResult's remote handling, failcode messages included, except that a non-JSON
     * payload is read as a token code instead of raising an error.
     */
    private void parseGetLocalSpeedResult(String result){
        if (mView!=null){
            String parameter= SocketUtils.parseSocketMsg(result);
            if (parameter!=null&&!CommonUtils.isEmpty(parameter)){
                try {
                    JSONObject jsonObject = new JSONObject(parameter);
                    String status = jsonObject.optString("Status");
                    if (status.equals("0")){//返回测试结果
                        Gson gson=new Gson();
                        NetworkSpeedBean networkSpeedBean=gson.fromJson(parameter,NetworkSpeedBean.class);
                        mView.showSpeedResult(networkSpeedBean);
                    }else {//返回错误信息
                        String failcode = jsonObject.optString("failcode");
                        String info="";
                        if (failcode.equals("1")){
                            info="获取签约速率和下载服务器地址无响应";
                        }else if (failcode.equals("2")){
                            info="下载测速过程中无响应";
                        }else if (failcode.equals("3")){
                            info="上报测试结果无响应";
                        }else if (failcode.equals("4")){
                            info="PPPoE连接或者PPPoE拨号失败";
                        }else{
                            info="测速结果查询失败";
                        }
                        mView.showSpeedFailcodeResult(info);
                    }
                } catch (JSONException e) {
                    // As in the speed request parser, only "0", "1" and "2" reach the view; other
                    // non-JSON text is dropped after logging.
                    e.printStackTrace();
                    //非JSON时为token校验码
                    if (parameter.equals("0")){
                        mView.showTokenExpired("0");
                    }else if (parameter.equals("1")){
                        mView.showTokenExpired("1");
                    }else if (parameter.equals("2")){
                        mView.showTokenExpired("2");
                    }
                }
            }else {
                // An empty parsed payload is an error here, as in the remote result path.
                mView.showError();
            }
        }
    }

    /**
     * Requests the WAN name list with the same three fields as the result query but a different
     * CmdType.
     */
    private void getLocalWanName() {
        Map<String, Object> map = new HashMap<>();
        map.put("CmdType", "QUERY_WAN_NUM");
        map.put("SequenceId","0x00000001");
        map.put("Token", SocketUtils.getLocalToken(sp));
        //使用socket
        SocketUtils.setSocketMsg(mTcpClient,map);
    }
    /**
     * Splits Description on "/" exactly as getWanName does, so the same empty and
     * trailing-separator cases apply.
     */
    private void parseGetLocalWanName(String result){
        if(mView!=null){
            String parameter= SocketUtils.parseSocketMsg(result);
            if (parameter!=null&&!CommonUtils.isEmpty(parameter)){
                try {
                    JSONObject jsonObject = new JSONObject(parameter);
                    String status = jsonObject.optString("Status");
                    if (status.equals("0")){//返回名称列表
                        String description = jsonObject.optString("Description");
                        String wanName = jsonObject.optString("NUM");
                        String[] split = description.split("/");
                        List<String> list = Arrays.asList(split);
                        mView.showWanNameList(list);
                    }else {
                        // A non-zero Status is shown as a plain error; no failcode is read for
                        // this command.
                        mView.showError();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    //非JSON时为token校验码
                    if (parameter.equals("0")){
                        mView.showTokenExpired("0");
                    }else if (parameter.equals("1")){
                        mView.showTokenExpired("1");
                    }else if (parameter.equals("2")){
                        mView.showTokenExpired("2");
                    }
                }
            }else {
                mView.showError();
            }
        }
    }
}
