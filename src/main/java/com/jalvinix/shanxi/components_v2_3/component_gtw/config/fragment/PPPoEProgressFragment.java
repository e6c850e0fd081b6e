/*
 * Shows a spinning progress screen while it polls a gateway over a socket with a GET_PPPOE_ACCOUNT
 * request, then moves on or retries depending on the Status in the reply. onResume schedules
 * message 10 on mHandler, which connects mTcpClient. Its callbacks post messages 0, 1, 3 or 4 back
 * to mHandler, so the query, the parse and the toasts all run on the handler's thread. A reply
 * with Status "0" leads to AddGatewayFragment, and any other Status reconnects after five seconds
 * until num passes 5. The fields content and num carry the reply text and the attempt count
 * between steps, and onStop drops every pending message.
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
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.AddGatewayFragment;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.view.BGAProgressBar;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PPPoEProgressFragment extends WalterBaseBackMethodsFragment {

    @Bind(R.id.progressbar)
    BGAProgressBar mProgressbar;
    @Bind(R.id.regist_progress_info)
    TextView mRegistProgressInfo;
    @Bind(R.id.rotate_img)
    ImageView mRotateImg;
    @Bind(R.id.simple_toolbar)
    SimpleToolbar mSimpleToolbar;
    private View baseView;
    /**
     * Attempt counter for the current round: onResume resets it to 1, and each failed reply under
     * the limit raises it.
     */
    private int num = 1;
    /**
     * Collects raw text from onReceive until a reply is parsed, and is emptied after a parsed
     * reply so the next attempt starts from an empty buffer.
     */
    private String content="";
    @Override
    protected void initView() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView=View.inflate(mContext, R.layout.fragment_loid_progress_layout,null);
        ButterKnife.bind(this,baseView);
        //设置旋转动画
        Animation animation = AnimationUtils.loadAnimation(mContext, R.anim.rotate_animation);
        LinearInterpolator lin = new LinearInterpolator();
        animation.setInterpolator(lin);
        mRotateImg.startAnimation(animation);
        mRegistProgressInfo.setText("拼命配置中，不要走开...");
        return baseView;
    }
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Each time the fragment becomes visible, stores this layout's CoordinatorLayout in the
        // inherited baseCl field.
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
    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
    /**
     * Handler() built without a Looper uses the Looper of the thread that creates the fragment.
     * Message 10 connects, 0 sends the query, 1 parses, and 3 and 4 only show a toast without
     * scheduling a retry.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    pppoeQuery();
                    break;
                case 1:
                    parsePppoeQuery(content);
                    break;
                case 3:
                    CommonToast.makeText(mContext, R.string.socket_connet_timeout);
                    break;
                case 4:
                    CommonToast.makeText(mContext, R.string.socket_connet_failure);
                    break;
                case 10:
                    // Prefers the gateway address saved under "routeIp" and falls back to a fixed
                    // default address when that entry is null or empty.
                    if (sp.getConfigInfo(mContext,"routeIp")!=null&&
                            sp.getConfigInfo(mContext,"routeIp").length()>0){
                        //连接网关
                        mTcpClient.connect(sp.getConfigInfo(mContext,"routeIp"), ConstantSp.localPort);
                    }else{
                        //连接网关
                        mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                    }
                    break;
            }
        }
    };
    /**
     * Each callback only logs and, for most of them, posts a message number to mHandler;
     * onConnectBreak and onSendSuccess post nothing.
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
            // Each chunk is appended rather than assigned, and message 1 is posted per chunk, so
            // parsing sees everything received since content was last cleared.
            content=content+results;
            mHandler.sendEmptyMessage(1);
            // The connection closes after the first received chunk, and the next attempt opens a
            // fresh one through message 10.
            if (mTcpClient.isConnected()) {
                mTcpClient.disConnected();
            }
        }

        @Override
        public void onConnectFalied() {
            mHandler.sendEmptyMessage(4);
            Log.d("OpenWrt", "connectFalied");
        }

        @Override
        public void onSendSuccess(String data) {
            Log.d("OpenWrt", data);
        }
    };
    //查询
    private void pppoeQuery(){
        /**
         * 查询上网
         */
        Map<String, Object> parameter = new HashMap<>();
        // The inner request carries the command, the WAN name and the Token read from stored
        // config. It is serialized to JSON and Base64-encoded with NO_WRAP, then travels as one
        // string under "Parameter" in the outer envelope.
        parameter.put("CmdType", "GET_PPPOE_ACCOUNT");
        parameter.put("WANName", sp.getConfigInfo(mContext, "wanName"));
        parameter.put("Token", sp.getConfigInfo(mContext, "Token"));
        parameter.put("SequenceId", "0x00000001");
        JSONObject obj = new JSONObject(parameter);
        Map<String, Object> map = new HashMap<>();
        map.put("RPCMethod", "Post1");
        map.put("ID", 123);
        map.put("PluginName", "Plugin_ID");
        map.put("Version", "1.0");
        map.put("Parameter", Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP));
        //转换为 JSON 格式
        JSONObject object = new JSONObject(map);
        //计算字符串的 Send Length
        int length = object.toString().length();
        mTcpClient.getTransceiver().sendMessage(length, object.toString());
    }
    private void parsePppoeQuery(String json) {
        // Parsing starts at the last "{" in the buffer, so any text before the final JSON object
        // is ignored. The reply mirrors the request: return_Parameter holds Base64 text that
        // decodes to a second JSON object carrying Status.
        int index=json.lastIndexOf("{");
        String s1=json.substring(index);
        Log.d("------>",s1);
        JSONObject object = null;
        try {
            object = new JSONObject(s1);
            JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
            Log.d("------>",obj.toString());
            // Only the exact string "0" counts as success, and any other Status, such as "1", goes
            // to the retry branch.
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                content="";
                CommonToast.makeText(mContext, "设置宽带账号参数成功");
                showMaskDialog();
                // The one-second delay runs through mHandler, so an onStop before it fires cancels
                // it and no navigation happens; 200 is the request code for the result.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        startForResult(AddGatewayFragment.newInstance("ppoeAdd"), 200);
                    }
                }, 1000);
            } else {
                dismissDialog();
                // The first query runs with num 1, and failures at num 1 through 5 each schedule
                // another query and raise num. So the failure seen at num 6 is the sixth reply,
                // and it resets num to 1, shows a toast and goes back.
                if (num > 5) {
                    CommonToast.makeText(mContext, "设置宽带账号参数失败");
                    num = 1;
                    _mActivity.onBackPressed();
                } else {
                    initiateQuery();
                }
                content="";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 间隔5秒再查
     */
    private void initiateQuery() {
        // Sends message 10, which reconnects rather than resending, because the socket was closed
        // after the last reply.
        mHandler.sendEmptyMessageDelayed(10, 5000);
        num++;
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each return to the foreground starts a fresh round of attempts, with the first connect
        // delayed three seconds.
        num=1;
        mHandler.sendEmptyMessageDelayed(10, 3000);
    }
    @Override
    public void onStop() {
        super.onStop();
        // Passing null removes every pending message and posted Runnable. This stops the retry
        // loop and cancels a pending move to AddGatewayFragment.
        mHandler.removeCallbacksAndMessages(null);
    }
}
