/*
 * Shows a device's registration progress by polling a gateway over a TCP socket and updating a
 * progress bar and a status text. On resume it connects to the cached route IP, or to a fixed
 * default host if none is cached. A successful connect queues a status request; the reply is
 * buffered, parsed and its Base64 parameter decoded, and the socket is closed. States that are
 * still in progress schedule a reconnect five seconds later, so the connect, query and parse cycle
 * repeats until a final state arrives or onStop empties the handler queue. Socket callbacks reach
 * the UI only through handler message codes, and they share the content buffer with the handler.
 */
package com.jalvinix.shanxi.components.config;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.view.BGAProgressBar;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoIDProgressFragment extends BaseFragment {

    @Bind(R.id.progressbar)
    BGAProgressBar mProgressbar;
    @Bind(R.id.regist_progress_info)
    TextView mRegistProgressInfo;
    /**
     * Collects received chunks until parseLoIDQuery resets it, so a reply split over several
     * onReceive calls is parsed as one string.
     */
    private String content = "";
    /**
     * The no-argument constructor binds this handler to the looper of the thread that builds the
     * fragment. Socket callbacks post message codes here instead of touching views directly: 0
     * sends the query, 1 parses the reply, 3 shows a connection error toast, and 10 reconnects.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loIDQuery();
                    break;
                case 1:
                    parseLoIDQuery(content);
                    break;
                case 3:
                    CommonToast.makeText(mContext, R.string.socket_connet_timeout);
                    break;
                // Posted by initiateQuery after a delay. It repeats the host choice made in
                // onResume, so each polling round opens a fresh connection.
                case 10:
                    if (sp.getCacheInfo(mContext, "routeIp") != null && sp.getCacheInfo(mContext, "routeIp").length() > 0) {
                        mTcpClient.connect(sp.getCacheInfo(mContext, "routeIp"), ConstantSp.localPort);
                    } else {
                        mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                    }
                    break;
            }
        }
    };
    /**
     * Each callback only logs and posts a message code. The query is sent only after the connect
     * succeeds, because message 0 is posted from onConnect.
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
            mHandler.sendEmptyMessage(3);
        }

        @Override
        public void onConnectBreak() {
            Log.d("OpenWrt", "connectBreak");
        }

        // Appends before posting message 1, so the parse sees every chunk received so far. The
        // socket is then closed, which is why the next poll must reconnect through message 10.
        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            content = content + results;
            mHandler.sendEmptyMessage(1);
            if (mTcpClient.isConnected()) {
                mTcpClient.disConnected();
            }
        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt", "connectFalied");
            mHandler.sendEmptyMessage(3);
        }

        @Override
        public void onSendSuccess(String s) {
            Log.d("OpenWrt", s);
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_loid_progress_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Unbinding nulls the bound views, while handler messages may still arrive. setProgressMsg and
     * the failure branches check for null for this reason.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void attachView() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Builds the REGISTER_GETSTAT command with the cached Token and wraps it as the Base64
     * Parameter of an RPC envelope. The inner JSON is encoded with NO_WRAP so the value has no
     * line breaks inside the outer JSON string.
     */
    private void loIDQuery() {
        Map<String, Object> parameter = new HashMap();
        parameter.put("CmdType", "REGISTER_GETSTAT");
        parameter.put("Token", sp.getCacheInfo(mContext, "Token"));
        parameter.put("SequenceId", "0x00000001");
        JSONObject obj = new JSONObject(parameter);
        Map<String, Object> map = new HashMap<>();
        map.put("RPCMethod", "Post1");
        map.put("ID", 123);
        map.put("PluginName", "Plugin_ID");
        map.put("Version", "1.0");
        map.put("Parameter", Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP));
        JSONObject object = new JSONObject(map);
        // The length passed to sendMessage is the character count of the envelope string, which is
        // computed separately from the payload it describes.
        int length = object.toString().length();
        mTcpClient.getTransceiver().sendMessage(length, object.toString());
    }

    /**
     * Must run on the handler thread because it writes views. It expects the last JSON object in
     * the buffer to carry return_Parameter, a Base64-encoded JSON object whose Status and
     * RegisterStatus fields choose the message shown.
     */
    private void parseLoIDQuery(String json) {
        // Clears the shared buffer before parsing, so the next reply starts empty even if this
        // parse throws.
        content = "";
        // Parses only from the last opening brace. For example, with buffer
        // "xx{\"return_Parameter\":\"…\"}" the substring starts at that brace. A buffer with no
        // brace gives index -1, and substring(-1) throws.
        int index = json.lastIndexOf("{");
        String s = json.substring(index);
        try {
            JSONObject object = new JSONObject(s);
            // With org.json, getString throws JSONException when a key is absent, so a missing
            // field in the reply ends up in the catch below rather than in the null checks.
            JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
            Log.d("------>", obj.toString());
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                // REGISTER_DEFAULT, REGISTER_OLT and REGISTER_OK_DOWN_BUSINESS are the only
                // branches that call initiateQuery. Every other branch stops polling.
                if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_DEFAULT")) {
                    setProgressMsg(0, "初始设备未注册状态");
                    initiateQuery();
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_REGISTED")) {//已注册
                    setProgressMsg(0, "设备为已注册状态,不需要再次注册");
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_TIMEOUT")) {//注册超时
                    setProgressMsg(0, "注册超时失败");
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_NOMATCH_NOLIMITED")) {//未匹配无限制
                    // The bar value is then set to the remaining attempt count itself. For
                    // example, a RegisterResult of "3" sets the bar to 3 and shows 3 in the text.
                    setProgressMsg(0, "");
                    if (obj.getString("RegisterResult") != null && Integer.parseInt(obj.getString("RegisterResult")) >= 0) {
                        setProgressMsg(Integer.parseInt(obj.getString("RegisterResult")), "逻辑ID与密码不匹配！请重试(剩余尝试次数：" + obj.getString("RegisterResult") + ")\n在RMS平台上注册失败，请检查逻辑ID和密码是否正确或拨打10010。");
                    } else {
                        setProgressMsg(0, "逻辑ID与密码不匹配！请重试\n在RMS平台上注册失败，请检查逻辑ID和密码是否正确或拨打10010。");
                    }
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_NOMATCH_LIMITED")) {//未匹配有限制
                    if (obj.getString("RegisterResult") != null && Integer.parseInt(obj.getString("RegisterResult")) >= 0) {
                        setProgressMsg(Integer.parseInt(obj.getString("RegisterResult")), "逻辑ID与密码不匹配！注册失败，请联系10010号\n在RMS平台上注册失败，请联系客户经理或拨打10010");
                    } else {
                        setProgressMsg(0, "逻辑ID与密码不匹配！注册失败，请联系10010号\n在RMS平台上注册失败，请联系客户经理或拨打10010");
                    }
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_NOACCOUNT_NOLIMITED")) {//没有账号、无限制
                    if (obj.getString("RegisterResult") != null && Integer.parseInt(obj.getString("RegisterResult")) >= 0) {
                        setProgressMsg(Integer.parseInt(obj.getString("RegisterResult")), "密码不存在！请重试(剩余尝试次数：" + obj.getString("RegisterResult") + ")\n在RMS平台上注册失败，请检查逻辑ID和密码是否正确或拨打10010");
                    } else {
                        setProgressMsg(0, "密码不存在！请重试。\n在RMS平台上注册失败，请检查逻辑ID和密码是否正确或拨打10010");
                    }
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_NOACCOUNT_LIMITED")) {//没有账号、有限制
                    setProgressMsg(0, "密码不存在！注册失败,请联系10010号\n在RMS平台上注册失败，请联系客户经理或拨打10010");
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_NOUSER_NOLIMITED")) {//有账号、逻辑ID不存在、无限制
                    if (obj.getString("RegisterResult") != null && Integer.parseInt(obj.getString("RegisterResult")) >= 0) {
                        setProgressMsg(Integer.parseInt(obj.getString("RegisterResult")), "逻辑ID不存在！请重试(剩余尝试次数：" + obj.getString("RegisterResult") + ")\n在RMS平台上注册失败，请检查逻辑ID和密码是否正确或拨打10010");
                    } else {
                        setProgressMsg(0, "逻辑ID不存在！请重试。\n在RMS平台上注册失败，请检查逻辑ID和密码是否正确或拨打10010");
                    }
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_NOUSER_LIMITED")) {//有账号、逻辑ID不存在、有限制
                    setProgressMsg(50, "在RMS上注册失败，请联系客户经理或拨打10010");
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_OLT")) {//OLT注册进度
                    // Only the values 20, 30 and 40 update the display. Any other RegisterResult
                    // leaves the bar and text unchanged, but polling still continues.
                    if (obj.getString("RegisterResult") != null && Integer.parseInt(obj.getString("RegisterResult")) == 20) {
                        setProgressMsg(20, "正在注册OLT");
                    } else if (obj.getString("RegisterResult") != null && Integer.parseInt(obj.getString("RegisterResult")) == 30) {
                        setProgressMsg(30, "正在获取管理IP");
                    } else if (obj.getString("RegisterResult") != null && Integer.parseInt(obj.getString("RegisterResult")) == 40) {
                        setProgressMsg(40, "已获得管理IP，正在连接RMS");
                    }
                    initiateQuery();
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_OLT_FAIL")) {//OLT注册结果失败
                    setProgressMsg(49, "在OLT上注册失败，请检查光信号灯是否处于熄灭状态、逻辑ID 和密码是否正确或拨打10010");
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_OK_DOWN_BUSINESS")) {//注册成功，正在下发业务进度
                    if (obj.getString("RegisterProgressResult") != null && Integer.parseInt(obj.getString("RegisterProgressResult")) == 50) {
                        setProgressMsg(50, "等待RMS平台下发业务数据");
                    } else if (obj.getString("RegisterProgressResult") != null && Integer.parseInt(obj.getString("RegisterProgressResult")) == 60) {
                        setProgressMsg(60, "RMS平台正在下发业务，请勿断电或拔光纤");
                    } else if (obj.getString("RegisterProgressResult") != null && Integer.parseInt(obj.getString("RegisterProgressResult")) >= 60) {
                        setProgressMsg(Integer.parseInt(obj.getString("RegisterProgressResult")), "RMS平台正在下发" + obj.getString("RegisterBussNameResult") + "业务，请勿断电或拔光纤");
                    }
                    initiateQuery();
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_OK")) {
                    // A negative service count leaves the display unchanged. No poll is scheduled,
                    // so the screen stays on the previous message.
                    if (obj.getString("RegisterServiceResult") != null && Integer.parseInt(obj.getString("RegisterServiceResult")) >= 0) {
                        setProgressMsg(100, "注册成功,下发业务成功,共下发了" + obj.getString("RegisterServiceResult") + "个业务");
                    }
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_OK_NOW_REBOOT")) {//注册成功,下发业务成功,网关需要重启,请等待
                    setProgressMsg(100, "注册成功,下发业务成功,网关需要重启,请等待");
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_POK")) {//注册成功,下发业务失败请联系10010号
                    setProgressMsg(100, "注册成功,下发业务失败,请联系10010号");
                }
            } else {
                if (mRegistProgressInfo != null) {
                    mRegistProgressInfo.setText("注册失败，请联系10010号");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (mRegistProgressInfo != null) {
                mRegistProgressInfo.setText("注册失败，请联系10010号");
            }
        }
    }

    /**
     * Posts message 10 instead of reconnecting at once, which spaces the polls five seconds apart.
     */
    private void initiateQuery() {
        mHandler.sendEmptyMessageDelayed(10, 5000);
    }

    /**
     * Both views must be bound, otherwise the update is skipped entirely. This keeps late replies
     * from crashing after onDestroyView.
     */
    private void setProgressMsg(int num, String msg) {
        if (mProgressbar != null && mRegistProgressInfo != null) {
            mProgressbar.setProgress(num);
            mRegistProgressInfo.setText(msg);
        }
    }

    /**
     * Assumes the host activity is ConfigActivity, since its title view and right view are cast
     * and changed here. Every resume starts a new polling cycle.
     */
    @Override
    public void onResume() {
        super.onResume();
        getActivity().setTitle("首次配置");
        ((ConfigActivity) getActivity()).home_titile.setTextColor(getResources().getColor(R.color.color_blue_on));
        ((ConfigActivity) getActivity()).rightView.setVisibility(View.GONE);
        if (sp.getCacheInfo(mContext, "routeIp") != null && sp.getCacheInfo(mContext, "routeIp").length() > 0) {
            mTcpClient.connect(sp.getCacheInfo(mContext, "routeIp"), ConstantSp.localPort);
        } else {
            mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Dropping all pending messages stops polling, because no delayed message 10 is left to
        // reconnect. A reply that arrives later can still post messages.
        mHandler.removeCallbacksAndMessages(null);
    }
}
