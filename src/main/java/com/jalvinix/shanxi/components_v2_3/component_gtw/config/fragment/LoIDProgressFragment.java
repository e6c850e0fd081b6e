/*
 * Shows the progress of a gateway registration by polling the gateway over a TCP socket. onResume
 * connects, and the connect callback queues a status request. Each reply is collected, handed to
 * the main-thread handler and parsed into a progress value and message. In-progress states
 * schedule a reconnect five seconds later, which repeats the cycle, while final states stop it or
 * move on to the PPPoE screen. The socket callbacks and the handler share the reply buffer and the
 * handler's message codes, and onStop clears pending messages to end the loop.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.BGAProgressBar;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoIDProgressFragment extends WalterBaseBackMethodsFragment {
    @Bind(R.id.simple_toolbar)
    SimpleToolbar mSimpleToolbar;
    @Bind(R.id.progressbar)
    BGAProgressBar mProgressbar;
    @Bind(R.id.regist_progress_info)
    TextView mRegistProgressInfo;
    @Bind(R.id.rotate_img)
    ImageView mRotateImg;
    private View baseView;
    /**
     * Reply text accumulated by onReceive; parseLoIDQuery resets it to empty before parsing so the
     * next poll starts with a fresh buffer.
     */
    private String content = "";
    /**
     * Socket callbacks only log and post message codes to mHandler; all query sending, parsing and
     * UI work happens in the handler's handleMessage.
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

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            // Appending rather than assigning keeps any earlier fragments, which is why the parser
            // later reads only from the last opening brace.
            content += results;
            mHandler.sendEmptyMessage(1);
            // Each poll uses one connection for one reply: the socket is closed after receiving,
            // and the next poll reconnects through message 10.
            if (mTcpClient.isConnected()) {
                mTcpClient.disConnected();
            }
        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt", "connectFalied");
            mHandler.sendEmptyMessage(4);
        }

        @Override
        public void onSendSuccess(String s) {
            Log.d("OpenWrt", s);
        }
    };
    /**
     * Message codes: 0 sends the status query after connecting, 1 parses the buffered reply, 3 and
     * 4 toast a timeout or connect failure, and 10 reconnects for the next poll.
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
                case 4:
                    CommonToast.makeText(mContext, R.string.socket_connet_failure);
                    break;
                case 10:
                    // Uses the stored gateway address when it is non-null and non-empty, otherwise
                    // a fixed fallback host; onResume makes the same choice on the same port.
                    if (sp.getConfigInfo(mContext, "routeIp") != null && sp.getConfigInfo(mContext, "routeIp").length() > 0) {
                        mTcpClient.connect(sp.getConfigInfo(mContext, "routeIp"), ConstantSp.localPort);
                    } else {
                        mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                    }
                    break;
            }
        }
    };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = View.inflate(mContext, R.layout.fragment_loid_progress_layout_v23, null);
        ButterKnife.bind(this, baseView);
        // A linear interpolator keeps the rotation at constant speed, with no easing at the start
        // or end of each turn.
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_animation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        mRotateImg.startAnimation(animation);
        return baseView;
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
    }

    @Override
    protected void initView() {

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // The coordinator layout is looked up again each time the fragment becomes visible and
        // stored in the base class field baseCl.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl_loid_progress);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initHeaderView();
    }

    private void initHeaderView() {
        mSimpleToolbar.setCommonLeft("上网配置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }

    /**
     * Builds a two-level request: an inner JSON with the command, the stored token and a sequence
     * id, placed Base64-encoded inside an outer RPC envelope. Nothing is sent when the client has
     * no transceiver, and then no reply arrives to continue the poll.
     */
    private void loIDQuery() {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "REGISTER_GETSTAT");
        parameter.put("Token", sp.getConfigInfo(mContext, "Token"));
        parameter.put("SequenceId", "0x00000001");
        final JSONObject obj = new JSONObject(parameter);
        Map<String, Object> map = new HashMap<>();
        map.put("RPCMethod", "Post1");
        map.put("ID", 123);
        map.put("PluginName", "Plugin_ID");
        map.put("Version", "1.0");
        // NO_WRAP keeps the encoded text on one line, with no line breaks inserted into the JSON
        // string value.
        map.put("Parameter", Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP));
        JSONObject object = new JSONObject(map);
        // The length passed along is the character count of the serialized envelope, computed from
        // the same string that is sent.
        final int length = object.toString().length();
        if (mTcpClient.getTransceiver() != null) {
            mTcpClient.getTransceiver().sendMessage(length, object.toString());
        }

    }

    /**
     * Decodes one status reply and maps its RegisterStatus to a progress value and a message. Only
     * some in-progress states call initiateQuery, so polling continues just while registration is
     * still moving.
     */
    private void parseLoIDQuery(String json) {
        content = "";
        // Parsing starts at the last opening brace, so text before it is dropped; for example
        // "xx{\"a\":1}" becomes "{\"a\":1}".
        int index = json.lastIndexOf("{");
        String s = json.substring(index);
        try {
            JSONObject object = new JSONObject(s);
            // The reply carries the real result in return_Parameter as Base64-encoded JSON,
            // mirroring how the request wrapped its parameters.
            JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
            Log.d("------>", obj.toString());
            // Status "0" means the reply can be read further; any other status shows the generic
            // failure text.
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {

                if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_DEFAULT")) {
                    // The device has not started registering yet, so the bar stays at 0 and the
                    // poll repeats.
                    setProgressMsg(0, "初始设备未注册状态");
                    initiateQuery();
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_REGISTED")) {
                    setProgressMsg(0, "设备为已注册状态,不需要再次注册");
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_TIMEOUT")) {
                    setProgressMsg(0, "注册超时失败");
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_NOMATCH_NOLIMITED")) {
                    setProgressMsg(0, "");
                    // When RegisterResult is a non-negative number it is shown both as the bar
                    // value and as the count in the message, e.g. "2" sets progress 2.
                    if (obj.getString("RegisterResult") != null && Integer.parseInt(obj.getString("RegisterResult")) >= 0) {
                        setProgressMsg(Integer.parseInt(obj.getString("RegisterResult")), "逻辑ID与密码不匹配！请重试(剩余尝试次数：" + obj.getString("RegisterResult") + ")\n在RMS平台上注册失败，请检查逻辑ID和密码是否正确或拨打10010。");
                    } else {
                        setProgressMsg(0, "逻辑ID与密码不匹配！请重试\n在RMS平台上注册失败，请检查逻辑ID和密码是否正确或拨打10010。");
                    }
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_NOMATCH_LIMITED")) {
                    if (obj.getString("RegisterResult") != null && Integer.parseInt(obj.getString("RegisterResult")) >= 0) {
                        setProgressMsg(Integer.parseInt(obj.getString("RegisterResult")), "逻辑ID与密码不匹配！注册失败，请联系10010号\n在RMS平台上注册失败，请联系客户经理或拨打10010");
                    } else {
                        setProgressMsg(0, "逻辑ID与密码不匹配！注册失败，请联系10010号\n在RMS平台上注册失败，请联系客户经理或拨打10010");
                    }
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_NOACCOUNT_NOLIMITED")) {
                    if (obj.getString("RegisterResult") != null && Integer.parseInt(obj.getString("RegisterResult")) >= 0) {
                        setProgressMsg(Integer.parseInt(obj.getString("RegisterResult")), "密码不存在！请重试(剩余尝试次数：" + obj.getString("RegisterResult") + ")\n在RMS平台上注册失败，请检查逻辑ID和密码是否正确或拨打10010");
                    } else {
                        setProgressMsg(0, "密码不存在！请重试。\n在RMS平台上注册失败，请检查逻辑ID和密码是否正确或拨打10010");
                    }
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_NOACCOUNT_LIMITED")) {
                    setProgressMsg(0, "密码不存在！注册失败,请联系10010号\n在RMS平台上注册失败，请联系客户经理或拨打10010");
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_NOUSER_NOLIMITED")) {
                    if (obj.getString("RegisterResult") != null && Integer.parseInt(obj.getString("RegisterResult")) >= 0) {
                        setProgressMsg(Integer.parseInt(obj.getString("RegisterResult")), "逻辑ID不存在！请重试(剩余尝试次数：" + obj.getString("RegisterResult") + ")\n在RMS平台上注册失败，请检查逻辑ID和密码是否正确或拨打10010");
                    } else {
                        setProgressMsg(0, "逻辑ID不存在！请重试。\n在RMS平台上注册失败，请检查逻辑ID和密码是否正确或拨打10010");
                    }
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_NOUSER_LIMITED")) {
                    setProgressMsg(50, "在RMS上注册失败，请联系客户经理或拨打10010");
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_OLT")) {
                    // RegisterResult values 20, 30 and 40 each map to a stage message and the same
                    // bar value; any other value leaves the display unchanged but still schedules
                    // another poll.
                    if (obj.getString("RegisterResult") != null && Integer.parseInt(obj.getString("RegisterResult")) == 20) {
                        setProgressMsg(20, "正在注册OLT");
                    } else if (obj.getString("RegisterResult") != null && Integer.parseInt(obj.getString("RegisterResult")) == 30) {
                        setProgressMsg(30, "正在获取管理IP");
                    } else if (obj.getString("RegisterResult") != null && Integer.parseInt(obj.getString("RegisterResult")) == 40) {
                        setProgressMsg(40, "已获得管理IP，正在连接RMS");
                    }

                    initiateQuery();
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_OLT_FAIL")) {
                    setProgressMsg(49, "在OLT上注册失败，请检查光信号灯是否处于熄灭状态、逻辑ID 和密码是否正确或拨打10010");
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_OK_DOWN_BUSINESS")) {
                    // The branch order means the last case only sees values above 60, for example
                    // 75 sets the bar to 75 and names the service from RegisterBussNameResult. An
                    // empty progress value skips the update but still polls again.
                    if (!CommonUtils.isEmpty(obj.getString("RegisterProgressResult"))) {
                        if (Integer.parseInt(obj.getString("RegisterProgressResult")) == 50) {
                            setProgressMsg(50, "等待RMS平台下发业务数据");
                        } else if (Integer.parseInt(obj.getString("RegisterProgressResult")) == 60) {
                            setProgressMsg(60, "RMS平台正在下发业务，请勿断电或拔光纤");
                        } else if (Integer.parseInt(obj.getString("RegisterProgressResult")) >= 60) {
                            setProgressMsg(Integer.parseInt(obj.getString("RegisterProgressResult")), "RMS平台正在下发" + obj.getString("RegisterBussNameResult") + "业务，请勿断电或拔光纤");
                        }
                    }
                    initiateQuery();
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_OK")) {
                    // A negative service count shows nothing and does not move on, and no further
                    // poll is scheduled.
                    if (obj.getString("RegisterServiceResult") != null && Integer.parseInt(obj.getString("RegisterServiceResult")) >= 0) {
                        setProgressMsg(100, "注册成功,下发业务成功,共下发了" + obj.getString("RegisterServiceResult") + "个业务");
                        // Opens the PPPoE setup screen once registration and service delivery have
                        // completed.
                        start(new PPPoEFragment());
                    }
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_OK_NOW_REBOOT")) {
                    setProgressMsg(100, "注册成功,下发业务成功,网关需要重启,请等待");
                    start(new PPPoEFragment());
                } else if (obj.getString("RegisterStatus") != null && obj.getString("RegisterStatus").equals("REGISTER_POK")) {
                    setProgressMsg(100, "注册成功,下发业务失败,请联系10010号");
                }
            } else {
                if (mRegistProgressInfo != null) {
                    mRegistProgressInfo.setText("注册失败，请联系10010号");
                }
            }
        } catch (JSONException | NumberFormatException e) {
            e.printStackTrace();
            if (mRegistProgressInfo != null) {
                mRegistProgressInfo.setText("注册失败，请联系10010号");
            }
        }
    }

    // 5秒后重新连接网关，再次查询注册状态
    private void initiateQuery() {
        // Each call queues a separate delayed message 10, which the handler turns into a new
        // connection; onStop's removal cancels a poll that is still waiting.
        mHandler.sendEmptyMessageDelayed(10, 5000);
    }

    private void setProgressMsg(int num, String msg) {
        // Both views are checked because replies can arrive when the views are not bound; the
        // update is skipped rather than applied halfway.
        if (mProgressbar != null && mRegistProgressInfo != null) {
            mProgressbar.setProgress(num);
            mRegistProgressInfo.setText(msg);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Connecting here starts a poll cycle each time the fragment resumes, and the connect
        // callback then sends the first query.
        if (sp.getConfigInfo(mContext, "routeIp") != null && sp.getConfigInfo(mContext, "routeIp").length() > 0) {
            mTcpClient.connect(sp.getConfigInfo(mContext, "routeIp"), ConstantSp.localPort);
        } else {
            mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Removing all callbacks and messages stops the polling loop and drops any reply still
        // waiting to be parsed; the open socket itself is not closed here.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
