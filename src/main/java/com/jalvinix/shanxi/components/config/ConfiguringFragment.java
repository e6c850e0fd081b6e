/*
 * Spins three images while it asks the router over a socket for the PPPoE account result, then
 * moves to GuideFragment on success. Control runs through mHandler: message 3, posted five seconds
 * after the view is created, opens the connection. The socket's onConnect then posts 0, which
 * sends the request, and onReceive appends the reply to content and posts 1, which parses it. The
 * shared content buffer collects reply text until a parse reaches the Status check, which empties
 * it. onPause drops a pending message 3 so a paused fragment does not start a connection.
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
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfiguringFragment extends BaseFragment {

    @Bind(R.id.chi_l)
    ImageView chiL;
    @Bind(R.id.chi_m)
    ImageView chiM;
    @Bind(R.id.chi_s)
    ImageView chiS;

    /**
     * Reply text from the socket builds up here across onReceive calls. parsePPPoE reads only from
     * the last '{', so earlier text is skipped. The buffer is reset only after the Status field
     * has been read.
     */
    private String content = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_configuring_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        rotateAnim();

        // Message 3 after 5000 ms opens the socket connection, so the spinners run for at least
        // five seconds before any request goes out.
        mHandler.sendEmptyMessageDelayed(3, 5 * 1000);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    protected void initView() {

    }

    @Override
    public void onResume() {
        // The casts require the host to be ConfigActivity. The title bar is made visible here
        // because GuideFragment hides it in its own onResume.
        super.onResume();
        ((ConfigActivity) mContext).setTitle("正在配置");
        ((ConfigActivity) getActivity()).home_titile.setTextColor(getResources().getColor(R.color.color_blue_on));
        ((ConfigActivity) getActivity()).home_titlebar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setUpView() {

    }

    @Override
    public void attachView() {

    }

    private void rotateAnim() {
        // Each image spins about its own centre (pivot at 0.5 of its width and height), repeats
        // without end and keeps its last frame. The large one turns clockwise once per 5 s, and
        // the middle and small ones turn counter-clockwise once per 4 s and 3 s, so the rings
        // drift against each other.
        Animation animL = new RotateAnimation(0, 360,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        animL.setFillAfter(true);
        animL.setRepeatCount(Animation.INFINITE);
        animL.setDuration(5000);
//        设置差值器
        LinearInterpolator li = new LinearInterpolator();
//        LinearInterpolator是线性差值器，意味着动画将以一个稳定的速度执行的。
        animL.setInterpolator(li);

        Animation animM = new RotateAnimation(0, -360,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        animM.setFillAfter(true); // 保持动画状态
        animM.setRepeatCount(Animation.INFINITE);
        animM.setDuration(4000);
//        设置差值器
        LinearInterpolator liM = new LinearInterpolator();
//        LinearInterpolator是线性差值器，意味着动画将以一个稳定的速度执行的。
        animM.setInterpolator(liM);

        Animation animS = new RotateAnimation(0, -360,
                Animation.RELATIVE_TO_SELF, 0.5F,
                Animation.RELATIVE_TO_SELF, 0.5F);
        animS.setFillAfter(true); // 保持动画状态
        animS.setRepeatCount(Animation.INFINITE);
        animS.setDuration(3000);
//        设置差值器
        LinearInterpolator liS = new LinearInterpolator();
//        LinearInterpolator是线性差值器，意味着动画将以一个稳定的速度执行的。
        animS.setInterpolator(liS);

        // Starting needs the views bound by ButterKnife.bind, which is why this runs from
        // onViewCreated, after onCreateView.
        chiL.startAnimation(animL);
        chiM.startAnimation(animM);
        chiS.startAnimation(animS);
    }

    /**
     * Message codes: 0 sends the request, 1 parses the buffered reply, 2 stops the spinners, and 3
     * connects. Socket callbacks post here rather than doing the work themselves, so the work runs
     * on the thread whose looper the handler was created with.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    getPPPoE();
                    break;
                }
                case 1: {
                    parsePPPoE(content);
                    break;
                }
                case 2: {
                    chiL.clearAnimation();
                    chiM.clearAnimation();
                    chiS.clearAnimation();
                    break;
                }
                case 3: {
                    // An open connection is reused. Otherwise the host is the cached "routeIp"
                    // when it is non-empty, else a fixed default address, and the port is
                    // ConstantSp.localPort.
                    if (!mTcpClient.isConnected()) {
                        if (sp.getCacheInfo(mContext, "routeIp") != null && sp.getCacheInfo(mContext, "routeIp").length() > 0) {
                            mTcpClient.connect(sp.getCacheInfo(mContext, "routeIp"), ConstantSp.localPort);
                        } else
                            mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                    }
                    break;
                }
            }
        }
    };

    /**
     * The callbacks only log, except two. onConnect triggers the request. onReceive buffers the
     * reply, schedules parsing and closes the link, so the next connect starts fresh.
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
        }

        @Override
        public void onConnectBreak() {
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            // The reply is appended rather than assigned because it may arrive in several pieces,
            // and message 1 parses whatever has arrived so far.
            content += results;
            mHandler.sendEmptyMessage(1);
            if (mTcpClient.isConnected())
                mTcpClient.disConnected();
        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt", "connectFalied");
        }

        @Override
        public void onSendSuccess(String message) {
            Log.d("OpenWrt", message);
        }
    };

    /**
     * The command fields go into an inner JSON object. That object is Base64-encoded with NO_WRAP
     * (no line breaks) and placed under "Parameter" in the outer RPC envelope. The reply mirrors
     * this with a Base64 "return_Parameter".
     */
    private void getPPPoE() {

        Map<String, Object> parameter = new HashMap<String, Object>();//请求参数对象
        parameter.put("CmdType", "GET_PPPOE_ACCOUNT");
        parameter.put("WANName", sp.getCacheInfo(mContext, "wanName"));
        parameter.put("Token", sp.getCacheInfo(mContext, "Token"));
        parameter.put("SequenceId", "0x00000001");
        JSONObject obj = new JSONObject(parameter);


        Map<String, Object> map = new HashMap<String, Object>();//请求数据的对象
        map.put("RPCMethod", "Post1");
        map.put("ID", 123);
        map.put("PluginName", "Plugin_ID");
        map.put("Version", "1.0");
        map.put("Parameter", android.util.Base64.encodeToString(obj.toString().getBytes(), android.util.Base64.NO_WRAP));
        JSONObject object = new JSONObject(map);//请求数据的对象
        // Length is the character count of the serialized envelope and is passed to the
        // transceiver along with the text. It equals the byte count only while the JSON is ASCII.
        int length = object.toString().length();

        // Sending needs the transceiver of an open connection; without one, no request is sent.
        if (mTcpClient != null) {
            if (null != mTcpClient.getTransceiver()) {
                mTcpClient.getTransceiver().sendMessage(length, object.toString());
            }
        }
    }

    /**
     * Parses from the last '{' in the buffer: for example, "noise{\"return_Parameter\":\"...\"}"
     * yields the object that starts at that brace. The outer reply is therefore read whole only
     * while it holds no nested object. The Base64 payload is then decoded back into JSON.
     */
    private void parsePPPoE(String json) {
        int index = json.lastIndexOf("{");
        String substring = json.substring(index);
        Log.d("------>",substring);
        try {
            JSONObject object = new JSONObject(substring);
            byte[] bytes = android.util.Base64.decode(object.getString("return_Parameter"), android.util.Base64.NO_WRAP);
            JSONObject obj = new JSONObject(new String(bytes));
            Log.d("------>",obj.toString());
            // Status "0" shows a success toast, clears the buffer and pushes GuideFragment onto
            // the back stack in the host container. Any other Status shows a failure toast and
            // clears the buffer.
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                CommonToast.makeText(mContext, "PPPoE账号设置成功");
                content = "";
                // These checks skip the transaction when the fragment no longer has an activity.
                if (getActivity() != null && getActivity().getSupportFragmentManager() != null && getActivity().getSupportFragmentManager().beginTransaction() != null) {
                    mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                    mFragmentTransaction.replace(R.id.base_fl_continer, new GuideFragment()).addToBackStack("GuideFragment").commit();
                }
            } else {
                CommonToast.makeText(mContext, "PPPoE账号设置失败");
                content = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only the pending connect is cancelled; messages 0 and 1 can still be delivered.
        mHandler.removeMessages(3);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the three image fields, which handler case 2 and rotateAnim read.
        ButterKnife.unbind(this);
    }
}
