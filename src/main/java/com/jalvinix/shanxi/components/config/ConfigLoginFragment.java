/*
 * Runs the first-time gateway login screen, taking a username, password and gateway address typed
 * by the user or filled from a scanned QR code. On each resume it restores remembered credentials
 * and pings three hops out, writing the resulting hop address (or the gateway address as a
 * fallback) into the address field. Login is two TCP rounds, each on its own connection: a
 * BIND_SEARCH request whose reply supplies a challenge code and MAC, then a CHECK_PASSWD_PARAM
 * request carrying a token derived from the password and that challenge. The isSearch flag picks
 * the round in both the connect and receive paths of mHandler. content buffers the reply text, and
 * Token and password carry over from the first round to the second.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.base.PermissionActivity;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.http.EncryptUtils.MD5Util;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.DialogUtils;
import com.jalvinix.shanxi.utils.OnTracerouteLocalIpListener;
import com.jalvinix.shanxi.utils.SocketUtils;
import com.jalvinix.shanxi.utils.TracerouteUtil;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.apache.commons.lang.StringUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 首次配置认证页面
 */

public class ConfigLoginFragment extends BaseFragment {


    /**
     * Views bound by ButterKnife in onCreateView and unbound in onDestroyView, so they are only
     * usable between those two calls.
     */
    @Bind(R.id.sweep_code_login)
    TextView mSweepCodeLogin;
    @Bind(R.id.config_username_et)
    ClearEditText mConfigUsernameEt;
    @Bind(R.id.config_login_pwd_show_img)
    ImageView mConfigLoginPwdShowImg;
    @Bind(R.id.config_pwd_et)
    ClearEditText mConfigPwdEt;
    @Bind(R.id.config_ip_et)
    ClearEditText mConfigIpEt;
    @Bind(R.id.config_rem_info_cb)
    CheckBox mConfigRemInfoCb;
    @Bind(R.id.config_login_btn)
    Button mConfigLoginBtn;

    /**
     * Set just before the scanner activity starts, so that onResume does not overwrite the fields
     * that onActivityResult has filled from the QR code.
     */
    private boolean isZxing = false;
    /**
     * Wait dialog shown on the login tap and closed on timeout, on connect failure or when a reply
     * is parsed.
     */
    private Dialog mDialog;

    /**
     * Space-filtered password captured in parseSearch and saved as LocalPwdParse when
     * authentication succeeds.
     */
    private String password = "";
    /**
     * Challenge from the bind-search reply, appended to the hashed password to form Token.
     */
    private String challengeCode1 = "";
    /**
     * Token for the auth round, SHA256(SHA256(MD5(password)) + challengeCode1), computed in
     * parseSearch and saved on success.
     */
    private String Token = "";
    /**
     * Reply buffer that onReceive appends to. The parsers read only from its last '{', and it is
     * cleared after a successful search and after a successful auth.
     */
    private String content = "";
    /**
     * True selects the bind-search round and false the auth round. It is set true on every login
     * tap and false once the search reply has Status "0".
     */
    private boolean isSearch = true;

    /**
     * Request code that ties the scanner activity's result back to onActivityResult.
     */
    public static final int REQUEST_CODE = 1;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates without a parent, so the container argument is not used for layout parameters.
        View view = View.inflate(mContext, R.layout.fragment_config_login_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts enabled whatever the fields hold; the watchers below change the state only after
        // the first edit.
        mConfigLoginBtn.setEnabled(true);
        // All three watchers apply one rule: the button is enabled only when username, password
        // and address are all non-empty. The two other fields are checked after trimming and
        // filterBlankSpace, but the edited field is checked by its raw length.
        mConfigUsernameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.filterBlankSpace(mConfigPwdEt.getText().toString().trim()).length() > 0 && CommonUtils.filterBlankSpace(mConfigIpEt.getText().toString().trim()).length() > 0
                        && s.toString().length() > 0) {
                    mConfigLoginBtn.setEnabled(true);
                    mConfigLoginBtn.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
                } else {
                    mConfigLoginBtn.setEnabled(false);
                    mConfigLoginBtn.setBackgroundResource(R.drawable.btn_login_first_unfocus_shape);
                }
            }
        });

        mConfigPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.filterBlankSpace(mConfigUsernameEt.getText().toString().trim()).length() > 0 && CommonUtils.filterBlankSpace(mConfigIpEt.getText().toString().trim()).length() > 0
                        && s.toString().length() > 0) {
                    mConfigLoginBtn.setEnabled(true);
                    mConfigLoginBtn.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
                } else {
                    mConfigLoginBtn.setEnabled(false);
                    mConfigLoginBtn.setBackgroundResource(R.drawable.btn_login_first_unfocus_shape);
                }
            }
        });

        mConfigIpEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.filterBlankSpace(mConfigUsernameEt.getText().toString().trim()).length() > 0 && CommonUtils.filterBlankSpace(mConfigPwdEt.getText().toString().trim()).length() > 0
                        && s.toString().length() > 0) {
                    mConfigLoginBtn.setEnabled(true);
                    mConfigLoginBtn.setBackgroundResource(R.drawable.btn_login_first_focus_shape);
                } else {
                    mConfigLoginBtn.setEnabled(false);
                    mConfigLoginBtn.setBackgroundResource(R.drawable.btn_login_first_unfocus_shape);
                }
            }
        });
    }

    /**
     * BaseFragment hooks left empty; this fragment does its setup in onViewCreated and onResume.
     */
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
     * Traceroute state: the first three hop addresses found so far, a flag that ends the search,
     * the start time used to limit retries, the pool running the pings, and the chosen address
     * that login falls back to when the field is empty.
     */
    private String routeFirstIp;
    private String routeSecondIp;
    private String routeThirdIp;
    private boolean isGetIpSuccess;
    private long start;
    private ExecutorService threadPool;
    private String routeIp;

    /**
     * Clears the hop slots and the flag, and records the start time so the listener can measure
     * elapsed time. It then starts the pings and registers the result listener.
     */
    private void runTraceroute() {
        routeFirstIp = "";
        routeSecondIp = "";
        routeThirdIp = "";
        isGetIpSuccess = false;
        start = System.currentTimeMillis();
        createThreadPools();
        setResultLisener();

    }

    /**
     * One task on a single-thread pool runs three pings with TTL 1, 2 and 3, so each reply should
     * name the router at that hop distance. shutdown lets the queued task finish while refusing
     * new ones, which is why each retry builds a new pool.
     */
    private void createThreadPools() {
        threadPool = Executors.newFixedThreadPool(1);
        for (int i = 0; i < 1; i++) {
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    String[] strings = new String[]{"ping -n -c 1 -w 1 -s 1 -t 1 www.sina.com", "ping -n -c 1 -w 1 -s 1 -t 2 www.sina.com", "ping -n -c 1 -w 1 -s 1 -t 3 www.sina.com"};
                    TracerouteUtil.execute(strings, 2000 * 1L);
                }
            });
        }
        threadPool.shutdown();
    }

    /**
     * The listener splits the ping output on "PING" into per-command chunks and needs exactly
     * three. dealTracerouteData turns them into three hop strings, where "0" means that hop gave
     * no address.
     */
    private void setResultLisener() {
        TracerouteUtil.setOnTracerouteLocalIpListener(new OnTracerouteLocalIpListener() {
            @Override
            public void tracerouteLocalListener(String ips) {
                Log.e("CommandUtil", "=====================isGetIpSuccessstart=============================================================" + isGetIpSuccess);
                List<String> routeIpList = new ArrayList<>();
                List<String> resultList = new ArrayList<>();
                // The lock is the listener object itself, so calls to this same listener instance
                // run one at a time.
                synchronized (this) {
                    Log.e("CommandUtil", "=====================Thread====================" + Thread.currentThread());
                    // Once a full route has been found, later callbacks change nothing.
                    if (!isGetIpSuccess) {
                        String result = ips;
                        resultList = Arrays.asList(StringUtils.split(result, "PING"));
                        if (resultList.size() == 3) {
                            List<String> ipsList = TracerouteUtil.dealTracerouteData(resultList);
                            Log.e("CommandUtil", "=====================ipsList====================" + ipsList);
                            if (!ipsList.get(0).equals("0") && !ipsList.get(1).equals("0") && !ipsList.get(2).equals("0")) {
                                if (TextUtils.isEmpty(routeFirstIp)) {
                                    routeFirstIp = ipsList.get(0);
                                }
                                if (TextUtils.isEmpty(routeSecondIp)) {
                                    routeSecondIp = ipsList.get(1);
                                }
                                if (TextUtils.isEmpty(routeThirdIp)) {
                                    routeThirdIp = ipsList.get(2);
                                }
                            }
                            // Each non-zero hop fills only an empty slot, so partial results add
                            // up across retries. For example, a first run giving [a,0,c] and a
                            // retry giving [x,b,y] leave the slots as a, b, c.
                            if (!ipsList.get(0).equals("0") && TextUtils.isEmpty(routeFirstIp)) {
                                routeFirstIp = ipsList.get(0);
                            }
                            if (!ipsList.get(1).equals("0") && TextUtils.isEmpty(routeSecondIp)) {
                                routeSecondIp = ipsList.get(1);
                            }
                            if (!ipsList.get(2).equals("0") && TextUtils.isEmpty(routeThirdIp)) {
                                routeThirdIp = ipsList.get(2);
                            }

                            // With all three hops known, getTracerouteIp picks the address, it is
                            // pushed to the UI and any running ping is interrupted.
                            if (!TextUtils.isEmpty(routeFirstIp) && !TextUtils.isEmpty(routeSecondIp) && !TextUtils.isEmpty(routeThirdIp)) {
                                routeIpList.add(routeFirstIp);
                                routeIpList.add(routeSecondIp);
                                routeIpList.add(routeThirdIp);
                                Log.e("CommandUtil", "=====================isGetIpSuccessend====================" + routeIpList.toString());
                                isGetIpSuccess = true;
                                Long endaaaa = System.currentTimeMillis();
                                if (routeIpList.size() == 3) {
                                    routeIp = TracerouteUtil.getTracerouteIp(routeIpList);
                                    Log.e("CommandUtil", routeIp + "       " + (endaaaa - start));
                                    runGetBindSearch(routeIp);
                                    threadPool.shutdownNow();
                                }
                            } else {
                                Long endabc = System.currentTimeMillis();
                                Log.e("CommandUtil", "=====================异常===1===" + routeFirstIp + "===2===" + routeSecondIp + "===3===" + routeThirdIp + "=======time====" + (endabc - start));
                                // Missing hops trigger another ping run while less than 2001 ms
                                // have passed since start. After that the gateway address from
                                // SocketUtils is used instead.
                                if (endabc - start < 2001) {
                                    createThreadPools();
                                } else {
                                    routeIp = SocketUtils.getGtwIp(sp);
                                    runGetBindSearch(routeIp);
                                    Log.e("CommandUtil", "=====================无法解析该网址====================");
                                }
                            }
                        } else {
                            // 无法解析时使用网关地址
                            routeIp = SocketUtils.getGtwIp(sp);
                            // Output that did not split into three chunks skips the retries and
                            // goes straight to the gateway address.
                            runGetBindSearch(routeIp);
                            Log.e("CommandUtil", "=====================无法解析该网址====================");
                            return;
                        }
                    }
                }
            }
        });
    }

    /**
     * Callers run on the ping thread, so the update is posted to the view's thread. The null check
     * skips it once the views are unbound. Setting the text also fires the address watcher, so the
     * button state is recomputed.
     */
    private void runGetBindSearch(final String routeIp) {
        if (mConfigIpEt != null) {
            mConfigIpEt.post(new Runnable() {
                @Override
                public void run() {
                    mConfigIpEt.setText(routeIp);
                    sp.saveCacheInfo(mContext, "routeIp", routeIp);
                }
            });
        }
    }

    /**
     * The checkbox id is registered but has no case; its checked state is read only in onPause.
     */
    @OnClick({R.id.config_login_btn, R.id.sweep_code_login, R.id.config_login_pwd_show_img, R.id.config_rem_info_cb})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.config_login_btn:
                // Each tap restarts at the search round. Host choice: the typed address first,
                // then the traceroute result, then a fixed default address.
                isSearch = true;
                String etIp = mConfigIpEt.getText().toString().trim();
                if (!CommonUtils.isEmpty(etIp)) {
                    mTcpClient.connect(etIp, ConstantSp.localPort);
                } else if (routeIp != null && routeIp.length() > 0) {
                    mTcpClient.connect(routeIp, ConstantSp.localPort);
                } else {
                    mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                }
                mDialog = DialogUtils.showWaitDialog(mContext, getResources().getString(R.string.network_load), false, true);
                break;
            case R.id.config_login_pwd_show_img:
                pwdShowOrHide();
                break;
            case R.id.sweep_code_login:
                // Below API 23 there are no runtime permissions, so the host activity tests camera
                // use directly. On newer systems the CAMERA permission is requested and the
                // scanner starts in the grant callback. Both paths require the host to be a
                // PermissionActivity.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (((PermissionActivity) getActivity()).cameraIsCanUse()) {
                        isZxing = true;
                        Intent intent = new Intent(mContext, CaptureOwnerActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);

                    } else {
                        // Without camera access, this dialog offers a jump to this app's system
                        // details page, where permissions can be changed.
                        AlertDialog dialog = new AlertDialog.Builder(mContext).setMessage(getResources().getString(R.string.perm_tip)).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(
                                        android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:"
                                        + getActivity().getPackageName()));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                        dialog.show();
                        // Reaches AlertDialog's private controller and its message TextView
                        // through reflection to resize the message text. This runs after show(),
                        // which builds the dialog views. If a field is missing, the exception is
                        // printed and the default size stays.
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
                            isZxing = true;
                            Intent intent = new Intent(mContext, CaptureOwnerActivity.class);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }, R.string.camera, Manifest.permission.CAMERA);
                }
                break;
        }
    }

    //密码显示或者隐藏
    private void pwdShowOrHide() {
        // The image tag stores whether the password is visible, and null counts as hidden, so the
        // first tap reveals the password.
        if (mConfigLoginPwdShowImg.getTag() != null && (boolean) mConfigLoginPwdShowImg.getTag()) {
            mConfigLoginPwdShowImg.setTag(false);
            mConfigLoginPwdShowImg.setImageResource(R.mipmap.config_et_off);
            mConfigPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mConfigLoginPwdShowImg.setTag(true);
            mConfigLoginPwdShowImg.setImageResource(R.mipmap.config_et_on);
            mConfigPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());

        }
        // Puts the cursor back at the end of the text after the transformation change; an empty
        // field is skipped.
        try {
            if (mConfigPwdEt.getText().length() > 0)
                mConfigPwdEt.setSelection(mConfigPwdEt.getText().length());
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }

    }

    //记住或者删除记录
    private void isRemPwd(final boolean isRem) {
        // Remembering saves each non-empty field on its own, so an empty field keeps its older
        // saved value. Forgetting blanks both. onResume restores only when both saved values are
        // non-empty.
        if (isRem) {
            if (mConfigUsernameEt.getText() != null && mConfigUsernameEt.getText().toString().length() > 0)
                sp.saveConfigInfo(mContext, "ConfigUsername", mConfigUsernameEt.getText().toString());
            if (mConfigPwdEt.getText() != null && mConfigPwdEt.getText().toString().length() > 0)
                sp.saveConfigInfo(mContext, "ConfigPwd", mConfigPwdEt.getText().toString());
        } else {
            sp.saveConfigInfo(mContext, "ConfigUsername", "");
            sp.saveConfigInfo(mContext, "ConfigPwd", "");
        }
    }

    /**
     * Built on the thread that creates the fragment, so socket callbacks reach the UI through it.
     * The what codes are 0 for connected, 1 for data received and 3 for connect timeout.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 连接成功，发送绑定搜索或认证请求
                    if (isSearch) {
                        bindSearch();
                    } else {
                        localAuth();
                    }
                    break;
                case 1:
                    if (isSearch) {
                        // Parses the whole accumulated buffer, not just the latest chunk.
                        parseSearch(content);
                    } else {
                        parseAuth(content);
                    }
                    break;
                case 3:
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    CommonToast.makeText(mContext, R.string.socket_connet_timeout);
                    break;
            }
        }
    };

    /**
     * Socket callbacks: onConnect, onConnectTimeOut and onReceive only post messages to mHandler,
     * while onConnectFalied closes the dialog and shows a toast directly.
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
            // Appends the chunk, asks the handler to parse it and then drops the connection. That
            // is why parseSearch must reconnect to send the auth request.
            content = content + results;
            mHandler.sendEmptyMessage(1);
            // 关闭连接
            if (mTcpClient.isConnected()) {
                mTcpClient.disConnected();
            }
        }

        @Override
        public void onConnectFalied() {
            Log.d("OpenWrt", "connectFalied");
            if (mDialog != null) {
                mDialog.dismiss();
            }
            CommonToast.makeText(mContext, "未能连接到网关，请稍后再试");
        }

        @Override
        public void onSendSuccess(String s) {
            Log.d("OpenWrt", s);
        }
    };

    // 绑定搜索
    private void bindSearch() {

        // The command JSON is Base64-encoded without line breaks into the Parameter field of the
        // RPC envelope. The length passed is the envelope string's character count, which equals
        // its byte count here because every key and value is ASCII.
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
        int length = object.toString().length();
        mTcpClient.getTransceiver().sendMessage(length, object.toString());
    }

    private void localAuth() {

        // Uses the same envelope as bindSearch but sends Token, so it depends on parseSearch
        // having set Token in the same login attempt.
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

    // 绑定搜索解析
    private void parseSearch(String json) {

        // Parses from the last '{' in the buffer, decodes return_Parameter from Base64 into the
        // inner JSON and treats Status "0" as success. A missing key throws JSONException and ends
        // in the failure toast.
        int index = json.lastIndexOf("{");
        String s = json.substring(index);
        JSONObject object;
        JSONObject obj = null;
        try {
            object = new JSONObject(s);
            obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
            Log.d("------>", obj.toString());
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                challengeCode1 = obj.getString("ChallengeCode1");
                String MAC = obj.getString("MAC");
                sp.saveCacheInfo(mContext, "MAC", MAC);
                // Switches to the auth round and clears the buffer before reconnecting, so the
                // next reply is parsed alone. Only a non-empty password goes on to the second
                // connection.
                isSearch = false;
                content = "";
                password = CommonUtils.filterBlankSpace(mConfigPwdEt.getText().toString());
                if (password != null && password.length() > 0) {
                    // 即ChallengeKey=SHA256(SHA256(认证密钥) + ChallengeCode)
                    Token = SHAUtil.SHA256(SHAUtil.SHA256(MD5Util.MD5(password)) + challengeCode1);
                    // Caches the hashed password without the challenge part; the reconnect below
                    // uses the same host order as the login tap.
                    sp.saveCacheInfo(mContext, "authPWD", SHAUtil.SHA256(MD5Util.MD5(password)));
                    String etIp = mConfigIpEt.getText().toString().trim();
                    if (!CommonUtils.isEmpty(etIp)) {
                        mTcpClient.connect(etIp, ConstantSp.localPort);
                    } else if (routeIp != null && routeIp.length() > 0) {
                        mTcpClient.connect(routeIp, ConstantSp.localPort);
                    } else {
                        mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                    }
                }
            } else {
                DialogUtils.closeDialog(mDialog);
                CommonToast.makeText(mContext, "认证失败");
            }

        } catch (JSONException e) {
            e.printStackTrace();
            DialogUtils.closeDialog(mDialog);
            CommonToast.makeText(mContext, "认证失败");
        }
    }

    private void parseAuth(String json) {

        // Same reply extraction as parseSearch. On Status "0" it saves the password and token,
        // clears the buffer and replaces the container with ConfigFragment on the back stack. The
        // dialog is closed whether or not the status is "0".
        int index = json.lastIndexOf("{");
        String s = json.substring(index);
        JSONObject object;
        JSONObject obj = null;
        try {
            object = new JSONObject(s);
            obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
            Log.d("------>", obj.toString());
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                // 认证成功，跳转至配置页面
                sp.saveCacheInfo(mContext, "LocalPwdParse", password);
                sp.saveCacheInfo(mContext, "Token", Token);
                CommonToast.makeText(mContext, "认证成功");
                content = "";
                mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.replace(R.id.base_fl_continer, new ConfigFragment()).addToBackStack("ConfigFragment").commit();
            } else {
                CommonToast.makeText(mContext, "用户名或密码错误");
            }
            DialogUtils.closeDialog(mDialog);
        } catch (JSONException e) {
            e.printStackTrace();
            DialogUtils.closeDialog(mDialog);
        }
    }

    /**
     * Unless returning from the scanner, restores remembered credentials and ticks the box only
     * when both values were saved. The toolbar updates require the host to be a ConfigActivity,
     * and its right button opens the system Wi-Fi settings. The traceroute runs again on every
     * resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (!isZxing) {
            if (sp.getConfigInfo(mContext, "ConfigUsername").length() > 0 && sp.getConfigInfo(mContext, "ConfigPwd").length() > 0) {
                mConfigRemInfoCb.setChecked(true);
                mConfigUsernameEt.setText(sp.getConfigInfo(mContext, "ConfigUsername"));
                mConfigPwdEt.setText(sp.getConfigInfo(mContext, "ConfigPwd"));
            } else {
                mConfigRemInfoCb.setChecked(false);
                mConfigUsernameEt.setText("");
                mConfigPwdEt.setText("");
            }
        }
        getActivity().setTitle("首次配置");
        ((ConfigActivity) getActivity()).home_titile.setTextColor(getResources().getColor(R.color.color_blue_on));
        ((ConfigActivity) getActivity()).rightView.setVisibility(View.VISIBLE);
        ((ConfigActivity) getActivity()).rightView.setText("关联WiFi");
        ((ConfigActivity) getActivity()).rightView.setTextSize(12);
        ((ConfigActivity) getActivity()).rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        runTraceroute();
    }

    /**
     * The checkbox state at pause time decides whether the typed credentials are saved or the
     * saved ones are cleared.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((ConfigActivity) mContext).hideKeyboard();
        if (mConfigRemInfoCb.isChecked()) {
            isRemPwd(true);
        } else {
            isRemPwd(false);
        }
    }


    /**
     * Unbinding nulls the bound views, which runDetBindSearch's null check relies on after this
     * point.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * @param requestCode 请求码
     * @param resultCode  结果码
     * @param data        返回的intent
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Android delivers this result before onResume, and isZxing keeps onResume from clearing
        // the filled fields. The scanned text must have the expected prefix and contain both
        // username= and pwd=. It is split on '&', and each part keeps the text after its first
        // '='. For example, parts ending in "?username=admin" and "pwd=1234" fill in admin and
        // 1234.
        if (requestCode == REQUEST_CODE) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {//解析二维码成功
                        String result = bundle.getString(CodeUtils.RESULT_STRING);
                        Log.d("zxing--->", "result_string received");
                        if (!result.startsWith("http://op.gateway-vendor.example/app/download?") || !result.contains("username=") || !result.contains("pwd=")) {
                            CommonToast.makeText(mContext, "请扫描正确的二维码");
                            return;
                        }
                        String sourceString = result;
                        String[] sourceStrArray = sourceString.split("&");
                        for (int i = 0; i < sourceStrArray.length; i++) {
                            if (sourceStrArray[i].contains("username")) {
                                mConfigUsernameEt.setText(sourceStrArray[i].substring(sourceStrArray[i].indexOf("=") + 1));
                            }
                            if (sourceStrArray[i].contains("pwd")) {
                                mConfigPwdEt.setText(sourceStrArray[i].substring(sourceStrArray[i].indexOf("=") + 1));
                            }
                        }
                    } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {//解析二维码失败
                        Log.d("zxing--->", "解析二维码失败");
                        CommonToast.makeText(mContext, "请扫描正确的二维码");
                    }
                }
            }
        }
    }


}
