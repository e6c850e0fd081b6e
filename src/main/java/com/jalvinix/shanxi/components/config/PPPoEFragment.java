/*
 * Collects a PPPoE broadband account, password, dial mode and idle time from the user and writes
 * them to a router over a TCP socket, using one request per connection. The step held in number
 * picks both the request sent when a connection opens and the parser that runs when a reply
 * arrives: 1 probes the router for a challenge code, 2 authenticates with a SHA-256 token, 3
 * queries the WAN connection names, and 4 sends the account. Steps 1 to 3 chain on their own from
 * onResume, with each parser advancing number and reconnecting; step 4 starts only from the Next
 * button. Socket callbacks post to mHandler, so parsing and view changes run on the handler's
 * thread, and received text builds up in content until a parser clears it. A successful step 4
 * replaces this screen with ConfiguringFragment.
 */
package com.jalvinix.shanxi.components.config;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.base.PermissionActivity;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.DialogUtils;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.commonpop.CommonPopupWindow;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 宽带账号配置
 */

public class PPPoEFragment extends BaseFragment {
    /**
     * Views injected by ButterKnife.bind in onCreateView and released by ButterKnife.unbind in
     * onDestroyView, so they are only usable between those two calls.
     */
    @Bind(R.id.broadband_et_account)
    ClearEditText broadbandEtAccount;
    @Bind(R.id.broadband_et_key)
    ClearEditText broadbandEtKey;
    @Bind(R.id.broadband_et_key_eye)
    ImageView broadbandEtKeyEye;
    @Bind(R.id.pppoe_idleTime)
    ClearEditText mPppoeIdleTime;
    @Bind(R.id.pppoe_dialmode)
    TextView mPppoeDialmode;
    @Bind(R.id.dial_ondemand_ll)
    LinearLayout mDialOndemandLl;
    @Bind(R.id.dial_manual_ll)
    LinearLayout mDialManualLl;
    @Bind(R.id.pppoe_next)
    Button mPppoeNext;
    @Bind(R.id.btn_connect)
    TextView mBtnConnect;
    @Bind(R.id.btn_disconnect)
    TextView mBtnDisconnect;

    @Bind(R.id.pppoe_nocode)
    ImageView mPppoeNoCode;
    @Bind(R.id.pppoe_code_ll)
    LinearLayout mPppoeCodeLl;

    /**
     * Account text after CommonUtils.filterBlankSpace, captured when Next is pressed and sent as
     * Account in step 4.
     */
    private String pppoe = "";
    /**
     * Password captured at the same moment; pppoeRegister passes it through
     * CommonUtils.localEncrypt before putting it in the request.
     */
    private String pppoePWD = "";
    /**
     * WAN connection name chosen from the step-3 reply; it keeps its previous value, initially
     * empty, when no segment contains INTERNET, and is sent as it stands in step 4.
     */
    private String mWanName = "";
    /**
     * Dial mode sent in step 4; it starts as always-on, which matches the selector when the user
     * never opens the popup.
     */
    private String mDialmode = "DIAL_ALWAYSON";
    /**
     * Idle-time text captured on Next; pppoeRegister sends an empty value as 0.
     */
    private String mIdleTime = "0";
    /**
     * Held as a field so that the option click listeners, which are built before create() returns,
     * can dismiss this popup.
     */
    private CommonPopupWindow popupWindow;
    private static final int REQUEST_CODE = 1; // 二维码请求码
    /**
     * Protocol step from 1 to 4, read by mHandler on both connect and receive; any other value
     * makes both branches do nothing.
     */
    private int number = 1;
    /**
     * Router password read from the cache key authPWD in parseSearch and hashed with the
     * challenge.
     */
    private String password = "";
    private String challengeCode1 = "";
    /**
     * SHA-256 of password followed by challengeCode1, sent in steps 2, 3 and 4; it is computed
     * only when a cached password exists, otherwise it keeps its previous value.
     */
    private String Token = "";
    /**
     * Reply buffer: onReceive appends each chunk and the parsers clear it after use, so leftover
     * text can sit ahead of a newer reply, which is why the parsers read from the last '{'.
     */
    private String content = "";
    /**
     * Wait dialog opened by the Next button and closed by the parsers or by the timeout branch of
     * mHandler.
     */
    private Dialog mDialog;

    /**
     * Empty BaseFragment hooks; setup happens in onCreateView and onViewCreated instead.
     */
    @Override
    protected void initView() {

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are applied; ButterKnife then
        // fills the @Bind fields from this tree.
        View view = View.inflate(mContext, R.layout.fragment_pppoe_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void attachView() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setUpView() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Next starts disabled and is only enabled by the text watchers below.
        mPppoeNext.setEnabled(false);
        // Enables Next when both the password, after filterBlankSpace and trim, and this account
        // text, trimmed, are non-empty; the password watcher mirrors it, so the button follows
        // whichever field changed last.
        broadbandEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.filterBlankSpace(broadbandEtKey.getText().toString().trim()).length() > 0 && s.toString().trim().length() > 0) {
                    mPppoeNext.setEnabled(true);
                    mPppoeNext.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
                } else {
                    mPppoeNext.setEnabled(false);
                    mPppoeNext.setBackgroundResource(R.drawable.btn_login_first_unfocus_shape);
                }
            }
        });
        broadbandEtKey.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.filterBlankSpace(broadbandEtAccount.getText().toString().trim()).length() > 0 && s.toString().trim().length() > 0) {
                    mPppoeNext.setEnabled(true);
                    mPppoeNext.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
                } else {
                    mPppoeNext.setEnabled(false);
                    mPppoeNext.setBackgroundResource(R.drawable.btn_login_first_unfocus_shape);
                }
            }
        });
        mPppoeDialmode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialmodePop();
            }
        });
        // Adds a third condition: the idle-time text must be non-empty, untrimmed. For example,
        // clearing idle time disables Next, but a later edit to the account re-enables it, because
        // that watcher ignores idle time.
        mPppoeIdleTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.filterBlankSpace(broadbandEtAccount.getText().toString().trim()).length() > 0 && CommonUtils.filterBlankSpace(broadbandEtKey.getText().toString().trim()).length() > 0 && s.toString().length() > 0) {
                    mPppoeNext.setEnabled(true);
                    mPppoeNext.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
                } else {
                    mPppoeNext.setEnabled(false);
                    mPppoeNext.setBackgroundResource(R.drawable.btn_login_first_unfocus_shape);
                }

            }
        });
        // Reads the fields again instead of relying on the watcher state, then opens a new
        // connection for step 4; mHandler sends the request once the connection opens.
        mPppoeNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pppoe = CommonUtils.filterBlankSpace(broadbandEtAccount.getText().toString());
                pppoePWD = CommonUtils.filterBlankSpace(broadbandEtKey.getText().toString());
                mIdleTime = CommonUtils.filterBlankSpace(mPppoeIdleTime.getText().toString());
                if (pppoePWD.length() > 0 && pppoe.length() > 0) {
                    // Set before connect so that the connect callback dispatches to pppoeRegister
                    // and the reply to parsePPPoERegister.
                    number = 4;
                    if(sp.getCacheInfo(mContext, "routeIp") != null && sp.getCacheInfo(mContext, "routeIp").length() > 0){
                        mTcpClient.connect(sp.getCacheInfo(mContext, "routeIp"), ConstantSp.localPort);
                    }else{
                        mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                    }
                    // Wait dialog, closed when the step-4 reply is parsed or when the connection
                    // times out or fails.
                    mDialog = DialogUtils.showWaitDialog(mContext, getResources().getString(R.string.network_load), false, true);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ConfigActivity) mContext).setTitle("宽带账号密码");
        ((ConfigActivity) getActivity()).home_titile.setTextColor(getResources().getColor(R.color.color_blue_on));
        ((ConfigActivity) getActivity()).home_titlebar.setVisibility(View.VISIBLE);
        ((ConfigActivity) getActivity()).rightView.setVisibility(View.GONE);
        // Restarts the chain at step 1 only when no socket is open, so returning to this screen
        // during an open connection does not probe again.
        if (!mTcpClient.isConnected()) {
            number = 1;
            if(sp.getCacheInfo(mContext, "routeIp") != null && sp.getCacheInfo(mContext, "routeIp").length() > 0){
                mTcpClient.connect(sp.getCacheInfo(mContext, "routeIp"), ConstantSp.localPort);
            }else{
                mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
            }
        }
    }


    /**
     * Builds a new popup each time it opens; each option sets both the visible label and mDialmode
     * and switches the on-demand section.
     */
    private void dialmodePop() {
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.pop_pppoe_dialmode_layout)
                .setWidthAndHeight(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView btnOndemand = (TextView) view.findViewById(R.id.btn_dial_ondemand);
                        btnOndemand.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPppoeDialmode.setText("按需拨号");
                                mDialmode = "DIAL_ONDEMAND";
                                popupWindow.dismiss();
                                mDialOndemandLl.setVisibility(View.VISIBLE);
                                mDialManualLl.setVisibility(View.GONE);
                            }
                        });
                        TextView btnAlwayson = (TextView) view.findViewById(R.id.btn_dial_alwayson);
                        btnAlwayson.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mPppoeDialmode.setText("自动拨号");
                                mDialmode = "DIAL_ALWAYSON";
                                popupWindow.dismiss();
                                // INVISIBLE rather than GONE keeps the space of the on-demand
                                // section reserved while it is hidden.
                                mDialOndemandLl.setVisibility(View.INVISIBLE);
                                mDialManualLl.setVisibility(View.GONE);
                            }
                        });
                    }
                })
                .setOutsideTouchable(true)
                .create();
        // Anchored below the dial-mode text, and the window behind it is dimmed by
        // setBackgroundAlpha.
        popupWindow.showAsDropDown(mPppoeDialmode);
        // 设置弹窗之后的背景颜色
        setBackgroundAlpha(0.5f);
    }

    /**
     * 设置弹窗之后的背景颜色
     */
    private void setBackgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window and adds FLAG_DIM_BEHIND; with 0.5f the
        // window is drawn at half opacity.
        WindowManager.LayoutParams layoutParams = getActivity().getWindow().getAttributes();
        layoutParams.alpha = bgAlpha;
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(layoutParams);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Step-1 request: BIND_SEARCH carries no token, and its reply provides ChallengeCode1. Every
     * request here uses the same two layers: the command JSON is Base64-encoded without line
     * breaks and stored under Parameter in a fixed Post1 envelope.
     */
    private void bindSearch() {
        Map<String, Object> parameter = new HashMap<String, Object>();
        parameter.put("CmdType", "BIND_SEARCH");
        parameter.put("SequenceId", "0x00000001");
        JSONObject obj = new JSONObject(parameter);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("RPCMethod", "Post1");
        map.put("ID", 123);
        map.put("PluginName", "Plugin_ID");
        map.put("Version", "1.0");
        map.put("Parameter", Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP));
        JSONObject object = new JSONObject(map);

        // Length is the character count of the envelope string and is sent together with that same
        // string.
        int length = object.toString().length();
        mTcpClient.getTransceiver().sendMessage(length, object.toString());
    }

    /**
     * Step-2 request: CHECK_PASSWD_PARAM with the Token hashed in parseSearch; parseAuth handles
     * the reply.
     */
    private void localAuth() {
        Map<String, Object> parameter = new HashMap<String, Object>();
        parameter.put("CmdType", "CHECK_PASSWD_PARAM");
        parameter.put("SequenceId", "0x00000001");
        parameter.put("Token", Token);
        JSONObject obj = new JSONObject(parameter);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("RPCMethod", "Post1");
        map.put("ID", 123);
        map.put("PluginName", "Plugin_ID");
        map.put("Version", "1.0");
        map.put("Parameter", Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP));
        JSONObject object = new JSONObject(map);

        int length = object.toString().length();
        mTcpClient.getTransceiver().sendMessage(length, object.toString());
    }

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that constructs the fragment. what is 0 on connect, 1 on received data, and 3 on timeout or
     * failure.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //连接成功
                    // Each opened connection carries one request, chosen by the current step.
                    if (number == 1) {
                        bindSearch();
                    } else if (number == 2) {
                        localAuth();
                    } else if (number == 3) {
                        getWANName();
                    } else if (number == 4) {
                        pppoeRegister();
                    }
                    break;
                // Only closes the dialog and shows a toast; number is left as it was, so the next
                // connect retries the same step.
                case 3: //连接超时
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    CommonToast.makeText(mContext, R.string.socket_connet_timeout);
                    break;
                // The parser reads content when this message runs, not when it was posted, so
                // chunks that arrived in between are included.
                case 1: //接收数据
                    if (number == 1) {
                        parseSearch(content);
                    } else if (number == 2) {
                        parseAuth(content);
                    } else if (number == 3) {
                        parseWANName(content);
                    } else if (number == 4) {
                        parsePPPoERegister(content);
                    }
                    break;
            }
        }
    };

    /**
     * Callbacks only log and forward to mHandler; onConnectBreak forwards nothing.
     */
    private SocketClient mTcpClient = new SocketClient() {

        @Override
        public void onConnect() {
            //发送消息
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
            // Appended rather than replaced, so a reply split across several callbacks is joined
            // before parsing.
            content = content + results;
            mHandler.sendEmptyMessage(1);
            // Closing after the first chunk means each connection holds one request and one reply;
            // the next step opens a new connection.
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
        public void onSendSuccess(String msg) {
            // 发送内容含Token和密码，不写入日志
            Log.d("OpenWrt", "sendSuccess");
        }
    };

    /**
     * Parses the step-1 reply. Base64 text contains no braces, so the last '{' marks the start of
     * the newest envelope as long as the envelope has no nested object. The decoded inner JSON
     * reports success as Status "0".
     */
    private void parseSearch(String result) {
        int index = result.lastIndexOf("{");
        String s = result.substring(index);
        try {
            JSONObject object = new JSONObject(s);
            // org.json getString throws JSONException when a key is missing, so a reply without
            // return_Parameter or Status ends in the catch and is only printed.
            JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
            Log.d("------>", obj.toString());
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                challengeCode1 = obj.getString("ChallengeCode1");
                content = "";
                password = sp.getCacheInfo(mContext, "authPWD");
                // With no cached authPWD the chain stops here without a message, and number stays
                // 1.
                if (password != null && password.length() > 0) {
                    // The hash input is the password text followed directly by the challenge; for
                    // example, password "abc" and challenge "123" give SHA256("abc123").
                    Token = SHAUtil.SHA256(password + challengeCode1);
                    number = 2;
                    if(sp.getCacheInfo(mContext, "routeIp") != null && sp.getCacheInfo(mContext, "routeIp").length() > 0){
                        mTcpClient.connect(sp.getCacheInfo(mContext, "routeIp"), ConstantSp.localPort);
                    }else{
                        mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                    }
                }
            } else {
                CommonToast.makeText(mContext, "探测失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Step-2 reply: on Status "0" it saves the token in the cache under Token, clears the buffer
     * and moves to step 3 on a new connection.
     */
    private void parseAuth(String result) {
        int index = result.lastIndexOf("{");
        String s = result.substring(index);
        try {
            JSONObject object = new JSONObject(s);
            JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
            Log.d("------>", obj.toString());
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                //获取Token存入缓存中
                sp.saveCacheInfo(mContext, "Token", Token);
                content = "";
                number = 3;
                if(sp.getCacheInfo(mContext, "routeIp") != null && sp.getCacheInfo(mContext, "routeIp").length() > 0){
                    mTcpClient.connect(sp.getCacheInfo(mContext, "routeIp"), ConstantSp.localPort);
                }else{
                    mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                }
            } else {
                CommonToast.makeText(mContext, "Token认证失败");
            }
            // Closes the wait dialog whichever Status came back.
            DialogUtils.closeDialog(mDialog);
        } catch (JSONException e) {
            e.printStackTrace();
            DialogUtils.closeDialog(mDialog);
        }
    }

    /**
     * Step-3 request: QUERY_WAN_NUM authenticated with the Token, answered in parseWANName.
     */
    private void getWANName() {
        Map<String, Object> parameter = new HashMap<String, Object>();
        parameter.put("CmdType", "QUERY_WAN_NUM");
        parameter.put("Token", Token);
        parameter.put("SequenceId", "0x00000001");
        JSONObject obj = new JSONObject(parameter);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("RPCMethod", "Post1");
        map.put("ID", 123);
        map.put("PluginName", "Plugin_ID");
        map.put("Version", "1.0");
        map.put("Parameter", Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP));
        JSONObject object = new JSONObject(map);

        int length = object.toString().length();
        mTcpClient.getTransceiver().sendMessage(length, object.toString());
    }

    /**
     * Step-3 reply: Description is a list of names separated by '/', and the last one containing
     * INTERNET wins; for example, "1_TR069_R/2_INTERNET_R_VID_10" gives "2_INTERNET_R_VID_10".
     * Nothing reconnects afterwards, so the chain waits for Next.
     */
    private void parseWANName(String result) {
        int index = result.lastIndexOf("{");
        String s = result.substring(index);
        Log.d("------>", s);
        try {
            JSONObject object = new JSONObject(s);
            JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
            Log.d("------>", obj.toString());
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                if (obj.getString("Description") != null) {
                    String[] wanStrArray = obj.getString("Description").split("/");
                    for (int i = 0; i < wanStrArray.length; i++) {
                        if (wanStrArray[i].contains("INTERNET")) {
                            mWanName = wanStrArray[i];
                        }
                    }
                }
                content = "";
            } else {
                CommonToast.makeText(mContext, "获取WAN连接参数失败");
                content = "";
            }
            DialogUtils.closeDialog(mDialog);
        } catch (JSONException e) {
            e.printStackTrace();
            DialogUtils.closeDialog(mDialog);
        }
    }

    /**
     * Step-4 request built from the values captured on Next plus Token and mWanName, so it depends
     * on steps 2 and 3 having set those two fields.
     */
    private void pppoeRegister() {
        Map<String, Object> parameter = new HashMap<String, Object>();
        parameter.put("CmdType", "SET_PPPOE_ACCOUNT");
        parameter.put("WANName", mWanName);
        parameter.put("Account", pppoe);
        parameter.put("Password", CommonUtils.localEncrypt(mContext,pppoePWD));
        parameter.put("DialMode", mDialmode);
        // Idle time goes out as an integer rather than text: "30" becomes 30 and an empty field
        // becomes 0.
        parameter.put("IdleTime", mIdleTime.length() > 0 ? Integer.parseInt(mIdleTime) : 0);
        parameter.put("Token", Token);
        parameter.put("SequenceId", "0x00000001");
        JSONObject obj = new JSONObject(parameter);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("RPCMethod", "Post1");
        map.put("ID", 123);
        map.put("PluginName", "Plugin_ID");
        map.put("Version", "1.0");
        map.put("Parameter", Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP));
        JSONObject object = new JSONObject(map);

        int length = object.toString().length();
        mTcpClient.getTransceiver().sendMessage(length, object.toString());
    }

    /**
     * Step-4 reply: on Status "0" it saves mWanName in the cache under wanName and moves on to the
     * next screen; on any other Status it only shows a toast.
     */
    private void parsePPPoERegister(String result) {
        int index = result.lastIndexOf("{");
        String s = result.substring(index);
        Log.d("------>", s);
        try {
            JSONObject object = new JSONObject(s);
            JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
            Log.d("------>", obj.toString());
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                CommonToast.makeText(mContext, "设置PPPoE账号参数成功");
                //获取mWanName存入缓存中
                sp.saveCacheInfo(mContext, "wanName", mWanName);
                content = "";
                // Replaces the base_fl_continer container with ConfiguringFragment and adds the
                // change to the back stack, so Back returns to this form.
                mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.replace(R.id.base_fl_continer, new ConfiguringFragment())
                        .addToBackStack("ConfiguringFragment").commit();
            } else {
                CommonToast.makeText(mContext, "设置PPPoE账号参数失败");
                content = "";
            }
            DialogUtils.closeDialog(mDialog);
        } catch (JSONException e) {
            e.printStackTrace();
            DialogUtils.closeDialog(mDialog);
        }
    }

    /**
     * Only the eye icon and the scan row do anything; btn_connect and btn_disconnect are bound
     * here but fall to default.
     */
    @OnClick({R.id.pppoe_code_ll, R.id.broadband_et_key_eye, R.id.btn_connect, R.id.btn_disconnect})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.broadband_et_key_eye:
                pwdShowOrHide();
                break;
            case R.id.pppoe_code_ll:
                // Below Android 6.0 there are no runtime permissions, so the activity's
                // cameraIsCanUse check decides; from 6.0 on, the activity's checkPermission
                // handles CAMERA and its callback opens the scanner.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (((PermissionActivity) getActivity()).cameraIsCanUse()) {
                        Intent intent = new Intent(mContext, CaptureOwnerActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);
                    } else {
                        // Explains that the camera is unavailable and offers a button that opens
                        // this app's details page in system settings.
                        AlertDialog dialog = new AlertDialog.Builder(mContext).setMessage(getResources().getString(R.string.perm_tip))
                                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialogInterface, int i) {
                                        dialogInterface.dismiss();
                                    }
                                })
                                .create();
                        dialog.show();
                        // Resizes the message text by reading AlertDialog's private mAlert
                        // controller and its mMessageView through reflection, after show() so the
                        // controller's views exist. If either field is absent, the exception is
                        // printed and the dialog keeps its default text size.
                        try {
                            Field mAlert = AlertDialog.class.getDeclaredField("mAlert");
                            mAlert.setAccessible(true);
                            Object mAlertController = mAlert.get(dialog);
                            Field mMessage = mAlertController.getClass().getDeclaredField("mMessageView");
                            mMessage.setAccessible(true);
                            TextView mMessageView = (TextView) mMessage.get(mAlertController);
                            mMessageView.setTextSize(getResources().getDimension(R.dimen.x10));
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    ((PermissionActivity) getActivity()).checkPermission(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            Intent intent = new Intent(mContext, CaptureOwnerActivity.class);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }, R.string.camera, Manifest.permission.CAMERA);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Toggles password visibility, with the state kept as a Boolean tag on the eye icon; a null
     * tag counts as hidden, so the first tap reveals the text.
     */
    private void pwdShowOrHide() {
        if (broadbandEtKeyEye.getTag() != null && (boolean) broadbandEtKeyEye.getTag()) {
            broadbandEtKeyEye.setTag(false);
            broadbandEtKeyEye.setImageResource(R.mipmap.et_pwd_off);
            broadbandEtKey.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            broadbandEtKeyEye.setTag(true);
            broadbandEtKeyEye.setImageResource(R.mipmap.et_pwd_on);
            broadbandEtKey.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Puts the cursor after the last character once the display mode has changed; an empty
        // field is skipped.
        try {
            if (broadbandEtKey.getText().length() > 0) {
                broadbandEtKey.setSelection(broadbandEtKey.getText().length());
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * Hides the keyboard through the activity whenever this screen leaves the foreground.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((ConfigActivity) mContext).hideKeyboard();
    }

    /**
     * Scanner result: the no-code hint is hidden for every result of this request, even a
     * cancelled one, because this happens before the null checks. On both success and failure the
     * same toast asks for a correct code, and the decoded text is only logged, never copied into a
     * field.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            mPppoeNoCode.setVisibility(View.INVISIBLE);
            if (data == null) {
                return;
            }
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {
                String result = bundle.getString(CodeUtils.RESULT_STRING);
                Log.d("zxing--->", result);
                CommonToast.makeText(mContext, "请扫描正确的二维码");
            } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                Log.d("zxing--->", "解析二维码失败");
                CommonToast.makeText(mContext, "请扫描正确的二维码");
            }
        }
    }
}
