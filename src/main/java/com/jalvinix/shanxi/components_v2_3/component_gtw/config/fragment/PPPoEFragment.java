/*
 * Lets the user enter a broadband PPPoE account, password, dial mode and idle time, and sends them
 * to a gateway over a short-lived TCP socket. The field number is the step counter that every
 * callback reads. On becoming visible the fragment runs step 1, a bind search whose reply gives a
 * challenge used to build Token. Step 2 checks that Token, and step 3 queries WAN connections and
 * keeps the INTERNET one. Tapping next sets step 4 and sends the account. Socket callbacks only
 * post message codes to mHandler, which picks the request or parser for the current step; each
 * reply closes the socket, so every step opens a new connection.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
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
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.components_v2_3.http.encryptutils.AES256Util;
import com.jalvinix.shanxi.http.EncryptUtils.MD5Util;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.commonpop.CommonPopupWindow;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class PPPoEFragment extends WalterBaseBackMethodsFragment {

    @Bind(R.id.simple_toolbar)
    SimpleToolbar mSimpleToolbar;
    @Bind(R.id.pppoe_dialmode)
    TextView mPppoeDialmode;
    @Bind(R.id.pppoe_idleTime)
    EditText mPppoeIdleTime;
    @Bind(R.id.pppoe_next)
    Button mPppoeNext;
    @Bind(R.id.broadband_et_account)
    EditText broadbandEtAccount;
    @Bind(R.id.broadband_et_key)
    EditText broadbandEtKey;
    @Bind(R.id.broadband_et_key_eye)
    ImageView broadbandEtKeyEye;
    @Bind(R.id.config_pppoe_clear_img)
    ImageView mPppoeClearImg;
    @Bind(R.id.dial_ondemand_ll)
    LinearLayout mDialOndemandLl;

    /**
     * Account, password and idle time are read from the inputs only when next is tapped; mWanName
     * is filled by the step 3 reply and is sent unchanged in step 4 if no INTERNET entry was
     * found.
     */
    private String pppoe = "", pppoePWD = "", mWanName = "";
    /**
     * Defaults that are sent if the user never opens the dial mode popup or leaves the idle field
     * empty.
     */
    private String mDialmode = "DIAL_ALWAYSON", mIdleTime = "0";

    private View baseView;
    private CommonPopupWindow popupWindow;

    /**
     * Current protocol step, from 1 to 4, read by mHandler both after a connect and after a reply;
     * every place that opens a connection sets it first.
     */
    private int number = 1;
    /**
     * password is the stored local auth password, challengeCode1 comes from the step 1 reply,
     * Token is derived from both, and content collects the text received for the current step
     * until a parser clears it.
     */
    private String password = "", challengeCode1 = "", Token = "", content = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent; ButterKnife then binds the annotated views from this tree, so
        // every bound field is null before this runs.
        baseView = View.inflate(mContext, R.layout.fragment_pppoe_layout_v23, null);
        ButterKnife.bind(this, baseView);
        initHeaderView();
        return baseView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Looked up again each time the fragment becomes visible.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl_pppoe);
        // Starts the handshake only when no connection is open; resetting number to 1 makes the
        // coming onConnect send the bind search rather than repeat an older step.
        if (!mTcpClient.isConnected()) {
            number = 1;
            // Uses the stored routeIp when it is present and non-empty, otherwise a fixed default
            // gateway host; the same choice is repeated before every later connect.
            if(sp.getConfigInfo(mContext,"routeIp") != null && sp.getConfigInfo(mContext,"routeIp").length() > 0){
                mTcpClient.connect(sp.getConfigInfo(mContext,"routeIp"), ConstantSp.localPort);
            }else {
                mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
            }
        }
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
    protected void initView() {

    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Stays disabled until a watcher sees a non-blank account and password.
        mPppoeNext.setEnabled(false);

        // 同时监听账号和密码
        broadbandEtAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both fields must be non-empty after trimming and blank filtering; the password
                // is re-read from its view because this watcher only receives the account text.
                if (CommonUtils.filterBlankSpace(broadbandEtKey.getText().toString().trim()).length() > 0
                        && s.toString().trim().length() > 0) {
                    mPppoeNext.setEnabled(true);
                    mPppoeNext.setBackgroundResource(R.drawable.btn_login_focus_shape);
                } else {
                    mPppoeNext.setEnabled(false);
                    mPppoeNext.setBackgroundResource(R.drawable.btn_login_normal_shape);
                }
                // The clear icon follows the untrimmed length, so an account made only of spaces
                // still shows it even though next stays disabled.
                if (s.toString().length() > 0) {
                    mPppoeClearImg.setVisibility(View.VISIBLE);
                } else {
                    mPppoeClearImg.setVisibility(View.GONE);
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
                // Mirror of the account watcher, with the account re-read from its view.
                if (CommonUtils.filterBlankSpace(broadbandEtAccount.getText().toString().trim()).length() > 0
                        && s.toString().trim().length() > 0) {
                    mPppoeNext.setEnabled(true);
                    mPppoeNext.setBackgroundResource(R.drawable.btn_login_focus_shape);
                } else {
                    mPppoeNext.setEnabled(false);
                    mPppoeNext.setBackgroundResource(R.drawable.btn_login_normal_shape);
                }
            }
        });

        mPppoeDialmode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialmodePop();
            }
        });

        mPppoeIdleTime.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Unlike the other two watchers, this one also requires the idle field to be
                // non-empty, so clearing it disables next whatever the dial mode.
                if (CommonUtils.filterBlankSpace(broadbandEtAccount.getText().toString().trim()).length() > 0
                        && CommonUtils.filterBlankSpace(broadbandEtKey.getText().toString().trim()).length() > 0
                        && s.toString().length() > 0) {
                    mPppoeNext.setEnabled(true);
                    mPppoeNext.setBackgroundResource(R.drawable.btn_login_focus_shape);
                } else {
                    mPppoeNext.setEnabled(false);
                    mPppoeNext.setBackgroundResource(R.drawable.btn_login_normal_shape);
                }

            }
        });
    }

    @OnClick({R.id.broadband_et_key_eye, R.id.config_pppoe_clear_img, R.id.pppoe_next})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.config_pppoe_clear_img:
                broadbandEtAccount.setText("");
                break;
            case R.id.broadband_et_key_eye:
                pwdShowOrHide();
                break;
            case R.id.pppoe_next:

                // Blank characters are filtered out of all three values before use.
                pppoe = CommonUtils.filterBlankSpace(broadbandEtAccount.getText().toString());
                pppoePWD = CommonUtils.filterBlankSpace(broadbandEtKey.getText().toString());
                mIdleTime = CommonUtils.filterBlankSpace(mPppoeIdleTime.getText().toString());
                // An empty idle field is sent as 0, for example in always-on mode when the row is
                // hidden.
                if (mIdleTime.length() == 0) {
                    mIdleTime = "0";
                }

                // Sets step 4 before connecting so that onConnect leads to pppoeRegister; the
                // request itself is sent from mHandler once the socket is up.
                if (pppoePWD.length() > 0 && pppoe.length() > 0) {
                    number = 4;
                    if(sp.getConfigInfo(mContext,"routeIp") != null && sp.getConfigInfo(mContext,"routeIp").length() > 0){
                        mTcpClient.connect(sp.getConfigInfo(mContext,"routeIp"), ConstantSp.localPort);
                    }else {
                        mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                    }
                    showDialog();
                }
                break;
        }
    }

    private void pwdShowOrHide() {
        // A null tag counts as hidden, so the first tap reveals the password; the tag then
        // alternates between true and false.
        if (broadbandEtKeyEye.getTag() != null && (boolean) broadbandEtKeyEye.getTag()) {
            broadbandEtKeyEye.setTag(false);
            broadbandEtKeyEye.setImageResource(R.mipmap.et_pwd_off);
            broadbandEtKey.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            broadbandEtKeyEye.setTag(true);
            broadbandEtKeyEye.setImageResource(R.mipmap.et_pwd_on);
            broadbandEtKey.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        // Puts the cursor back at the end of the text after the transformation method changes; an
        // empty field is skipped.
        try {
            if (broadbandEtKey.getText().length() > 0) {
                broadbandEtKey.setSelection(broadbandEtKey.getText().length());
            }
        } catch (IndexOutOfBoundsException ex) {
            ex.printStackTrace();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Builds a fresh popup on each tap with two choices that set both the visible label and the
     * DialMode value sent in step 4.
     */
    private void dialmodePop() {
        popupWindow = new CommonPopupWindow.Builder(mContext)
                .setView(R.layout.pop_pppoe_dialmode_layout)
                .setWidthAndHeight(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setViewOnclickListener(new CommonPopupWindow.ViewInterface() {
                    @Override
                    public void getChildView(View view, int layoutResId) {
                        TextView btnOndemand = (TextView) view.findViewById(R.id.btn_dial_ondemand);
                        btnOndemand.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPppoeDialmode.setText("按需拨号");
                                mDialmode = "DIAL_ONDEMAND";
                                popupWindow.dismiss();

                                // On-demand mode shows the idle time row.
                                mDialOndemandLl.setVisibility(View.VISIBLE);
                            }
                        });
                        TextView btnAlwayson = (TextView) view.findViewById(R.id.btn_dial_alwayson);
                        btnAlwayson.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                mPppoeDialmode.setText("自动拨号");
                                mDialmode = "DIAL_ALWAYSON";
                                popupWindow.dismiss();
                                // INVISIBLE hides the idle row but keeps its space in the layout.
                                mDialOndemandLl.setVisibility(View.INVISIBLE);
                            }
                        });
                    }
                }).setOutsideTouchable(true).create();

        popupWindow.showAsDropDown(mPppoeDialmode);
        // Dims the whole activity window to half opacity while the popup is shown.
        setBackgroundAlpha(0.5f);
    }

    private void setBackgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;//0.0-1.0
        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        getActivity().getWindow().setAttributes(lp);
    }


    // 按当前步骤发送请求或解析应答
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Codes: 0 after a connect, 1 after data arrives, 3 on a connect timeout, 4 on a
            // connect failure; code 2 is never posted by the socket callbacks below.
            switch (msg.what) {
                case 0:
                    // After each connect, the step decides which request goes out, and step 1 also
                    // raises the progress dialog.
                    if (number == 1) {
                        showDialog();
                        bindSearch();
                    } else if (number == 2) {
                        localAuth();
                    } else if (number == 3) {
                        getWANName();
                    } else if (number == 4) {
                        pppoeRegister();
                    }
                    break;
                case 1: {
                    // Parses the whole buffer collected so far, not only the latest chunk.
                    if (number == 1) {
                        parseSearch(content);
                    } else if (number == 2) {
                        parseAuth(content);
                    } else if (number == 3) {
                        parseWANName(content);
                    } else if (number == 4) {
                        parsePPPoERegister(content);
                    }
                }
                break;
                // A timeout or failure ends the chain at whatever step it reached; number is left
                // as it was.
                case 3:
                    dismissDialog();
                    CommonToast.makeText(mContext, R.string.socket_connet_timeout);
                    break;
                case 4:
                    dismissDialog();
                    CommonToast.makeText(mContext, R.string.socket_connet_failure);
                    break;
            }
        }
    };

    /**
     * Callbacks only log and post codes to mHandler, so all view work and step changes happen on
     * the thread that created the handler.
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
            // Chunks are appended because a reply may arrive in pieces; each chunk triggers a
            // parse of the buffer so far.
            content += results;
            mHandler.sendEmptyMessage(1);
            // The connection is closed after any received data, which is why each step reconnects
            // before sending.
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
            Log.d("OpenWrt", "sendSuccess");
        }
    };

    /**
     * Step 1 request: the inner command JSON is Base64 encoded with NO_WRAP and placed in the
     * Parameter field of an outer JSON envelope with fixed RPC fields.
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
        String base64Str = Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP);
        map.put("Parameter", base64Str);
        JSONObject object = new JSONObject(map);
        // The length passed with the message is the character count of the envelope string.
        int len = object.toString().length();
        mTcpClient.getTransceiver().sendMessage(len, object.toString());
    }

    /**
     * Step 2 request; Token must already have been set by parseSearch.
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
        String base64Str = Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP);
        map.put("Parameter", base64Str);
        JSONObject object = new JSONObject(map);
        int len = object.toString().length();
        mTcpClient.getTransceiver().sendMessage(len, object.toString());
    }


    private void parseSearch(String json) {
        // Takes the text from the last opening brace, so earlier data in the buffer is skipped.
        // The payload inside is Base64 text with no braces, so this is the start of the reply
        // object.
        int i = json.lastIndexOf("{");
        String str = json.substring(i);
        try {
            JSONObject parseObj = new JSONObject(str);
            String returnPara = parseObj.getString("return_Parameter");
            // return_Parameter holds the real reply as Base64 encoded JSON.
            JSONObject returnObj = new JSONObject(new String(Base64.decode(returnPara, Base64.NO_WRAP)));
            Log.d("------>", returnObj.toString());
            // Status "0" means success; any other value ends the chain with a toast.
            if (returnObj.getString("Status") != null && returnObj.getString("Status").equals("0")) {
                challengeCode1 = returnObj.getString("ChallengeCode1");
                // Cleared so the next step's reply is parsed on its own.
                content = "";
                //密码
                password = sp.getConfigInfo(mContext, "authPWD");
                // If no auth password is stored, no further step is started.
                if (password != null && password.length() > 0) {
                    String localPassword = password + challengeCode1;
                    // Token is SHA-256 of the stored password followed by the challenge; for
                    // password "abc" and challenge "123", the hash input is "abc123".
                    Token = SHAUtil.SHA256(localPassword);
                    number = 2;
                    if(sp.getConfigInfo(mContext,"routeIp") != null && sp.getConfigInfo(mContext,"routeIp").length() > 0){
                        mTcpClient.connect(sp.getConfigInfo(mContext,"routeIp"), ConstantSp.localPort);
                    }else {
                        mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                    }
                }
            } else {
                dismissDialog();
                CommonToast.makeText(mContext, "探测失败");
            }
        } catch (JSONException e) {
            dismissDialog();
            e.printStackTrace();
        }
    }


    private void parseAuth(String json) {
        int i = json.lastIndexOf("{");
        String str = json.substring(i);
        try {
            JSONObject parseObj = new JSONObject(str);
            String returnPara = parseObj.getString("return_Parameter");
            JSONObject returnObj = new JSONObject(new String(Base64.decode(returnPara, Base64.NO_WRAP)));
            Log.d("------>", returnObj.toString());
            if (returnObj.getString("Status") != null && returnObj.getString("Status").equals("0")) {
                // The accepted Token is saved in preferences and reused in the step 3 and step 4
                // requests.
                sp.saveConfigInfo(mContext, "Token", Token);
                content = "";
                number = 3;
                if(sp.getConfigInfo(mContext,"routeIp") != null && sp.getConfigInfo(mContext,"routeIp").length() > 0){
                    mTcpClient.connect(sp.getConfigInfo(mContext,"routeIp"), ConstantSp.localPort);
                }else {
                    mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                }
            } else {
                CommonToast.makeText(mContext, "Token认证失败");
                dismissDialog();

            }
        } catch (JSONException e) {
            dismissDialog();
            e.printStackTrace();
        }
    }


    /**
     * Step 3 request asking the gateway for its WAN connections.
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
        String base64Str = Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP);
        map.put("Parameter", base64Str);
        JSONObject object = new JSONObject(map);
        int len = object.toString().length();
        mTcpClient.getTransceiver().sendMessage(len, object.toString());
    }


    private void parseWANName(String json) {

        // The dialog is closed at the start of step 3's parse because the automatic chain ends
        // here; step 4 waits for the user to tap next.
        dismissDialog();
        int i = json.lastIndexOf("{");
        String str = json.substring(i);
        Log.d("------>", str);

        try {
            JSONObject parseObj = new JSONObject(str);
            String returnPara = parseObj.getString("return_Parameter");
            JSONObject returnObj = new JSONObject(new String(Base64.decode(returnPara, Base64.NO_WRAP)));
            Log.d("------>", returnObj.toString());
            if (returnObj.getString("Status") != null && returnObj.getString("Status").equals("0")) {
                if (returnObj.getString("Description") != null) {
                    // Description is split on "/" and the last part containing INTERNET wins; for
                    // "1_TR069_R/2_INTERNET_R" the name kept is "2_INTERNET_R". With no match,
                    // mWanName keeps its previous value.
                    String[] wanStrArray = returnObj.getString("Description").split("/");
                    for (int j = 0; j < wanStrArray.length; j++) {
                        if (wanStrArray[j].contains("INTERNET")) {
                            mWanName = wanStrArray[j];
                        }
                    }
                }
                // The buffer is cleared on both status branches, but not when the JSON fails to
                // parse.
                content = "";
            } else {
                CommonToast.makeText(mContext, "获取WAN连接参数失败");
                content = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Step 4 request, sending the account, encrypted password, dial mode, idle time and Token to
     * the WAN connection found in step 3.
     */
    private void pppoeRegister() {
        Map<String, Object> parameter = new HashMap<String, Object>();
        parameter.put("CmdType", "SET_PPPOE_ACCOUNT");
        parameter.put("WANName", mWanName);
        parameter.put("Account", pppoe);
        // The password goes out encrypted by pppoeLocalEncrypt, not as plain text.
        parameter.put("Password", pppoeLocalEncrypt(mContext, pppoePWD));
        parameter.put("DialMode", mDialmode);
        // The idle time is sent as a number, so it must be parseable as an int; empty input was
        // already replaced with "0".
        parameter.put("IdleTime", Integer.parseInt(mIdleTime));
        parameter.put("Token", Token);
        parameter.put("SequenceId", "0x00000001");
        JSONObject obj = new JSONObject(parameter);

        Map<String, Object> map = new HashMap<String, Object>();
        map.put("RPCMethod", "Post1");
        map.put("ID", 123);
        map.put("PluginName", "Plugin_ID");
        map.put("Version", "1.0");
        String base64Str = Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP);
        map.put("Parameter", base64Str);
        JSONObject object = new JSONObject(map);
        int len = object.toString().length();
        mTcpClient.getTransceiver().sendMessage(len, object.toString());
    }

    /**
     * 本地密码加密
     */
    public static String pppoeLocalEncrypt(Context mContext, String originStr) {
        // Returned unchanged as an empty string if any step of the encryption throws.
        String encryptStr = "";
        try {
            // The AES key comes from the stored LocalPwdParse value passed through MD5, then
            // SHA-256, then MD5 again; the cipher output is returned as hex text.
            encryptStr = AES256Util.byte2hex(AES256Util.encrypt(
                    originStr.getBytes(), MD5Util.MD5(SHAUtil.SHA256(MD5Util
                            .MD5(SharedPreferenceUtils.getInstance()
                                    .getConfigInfo(mContext, "LocalPwdParse"))))));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encryptStr;
    }

    private void parsePPPoERegister(String json) {

        // The dialog is closed first so the result toast is visible.
        dismissDialog();
        int i = json.lastIndexOf("{");
        String str = json.substring(i);
        Log.d("------>", str);
        try {
            JSONObject parseObj = new JSONObject(str);
            String returnPara = parseObj.getString("return_Parameter");
            JSONObject returnObj = new JSONObject(new String(Base64.decode(returnPara, Base64.NO_WRAP)));
            Log.d("------>", returnObj.toString());
            if (returnObj.getString("Status") != null && returnObj.getString("Status").equals("0")) {
                CommonToast.makeText(mContext, "设置宽带账号参数成功");
                // The WAN name used for this account is saved for later screens.
                sp.saveConfigInfo(mContext, "wanName", mWanName);
                content = "";
                showMaskDialog();
                // A mask dialog is shown, then one second later it is dismissed and the progress
                // fragment is started; mHandler is used only as a timer here.
                mHandler.postDelayed(new Runnable(){
                    public void run() {
                        dismissDialog();
                        start(new PPPoEProgressFragment());
                    }
                }, 1000);
            } else {
                // On a failure status the user stays on this screen and the buffer is cleared so a
                // retry starts clean.
                CommonToast.makeText(mContext, "设置宽带账号参数失败");
                content = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
