/*
 * Drives a login screen that authenticates the user against a local gateway over TCP, then opens
 * the LoID configuration screen. The done button is enabled only while username, password and
 * gateway IP are all filled in. Tapping it connects the socket client, whose callbacks post
 * numbered messages to mHandler. The isSearch flag sends a first exchange (BIND_SEARCH, which
 * returns a challenge) and then a second one (CHECK_PASSWD_PARAM with a Token built from the
 * password and that challenge). Each resume runs TTL-limited pings to find the gateway IP, and a
 * QR scan can fill the username and password.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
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
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components.config.CaptureOwnerActivity;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.http.EncryptUtils.MD5Util;
import com.jalvinix.shanxi.http.EncryptUtils.SHAUtil;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.EasyPermissions;
import com.jalvinix.shanxi.components_v2_3.utils.SocketUtils;
import com.jalvinix.shanxi.components_v2_3.utils.TracerouteUtil;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.uuzuche.lib_zxing.activity.CodeUtils;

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
 * Uses EasyPermissions callbacks for the camera permission that the QR scanner needs, and inherits
 * sp, mContext, _mActivity and the dialog helpers from its base fragment.
 */
public class AuthFragment extends WalterBaseBackMethodsFragment implements EasyPermissions.PermissionCallbacks {
    @Bind(R.id.simple_toolbar)
    SimpleToolbar mSimpleToolbar;
    @Bind(R.id.config_username_et)
    EditText mUsernameEt;
    @Bind(R.id.config_username_clear_img)
    ImageView mUsernameClearImg;
    @Bind(R.id.config_username_error_msg)
    TextView mUsernameErrorMsg;
    @Bind(R.id.config_pwd_et)
    EditText mPwdEt;
    @Bind(R.id.config_pwd_show_img)
    ImageView mPwdShowImg;
    @Bind(R.id.config_pwd_error_msg)
    TextView mPwdErrorMsg;
    @Bind(R.id.config_ip_et)
    EditText mIpEt;
    @Bind(R.id.config_ip_clear_img)
    ImageView mIpClearImg;
    @Bind(R.id.config_done_btn)
    Button mDoneBtn;
    @Bind(R.id.config_rem_info_cb)
    CheckBox mRemInfoCb;
    @Bind(R.id.sweep_code_login)
    TextView mSweepCode;
    private View baseView;
    /**
     * Request code for the scanner activity; onActivityResult ignores results that carry any other
     * code.
     */
    public static final int REQUEST_CODE = 1;
    /**
     * Whitespace-filtered password captured in parseSearch and stored by parseAuth after a
     * successful check.
     */
    private String password = "";
    private String challengeCode1 = "";
    /**
     * Token sent by localAuth, computed in parseSearch from the password and challengeCode1.
     */
    private String Token = "";
    /**
     * Accumulates every chunk that onReceive delivers; it is cleared only after a successful
     * search or a successful auth.
     */
    private String content = "";
    /**
     * Phase flag read by mHandler: true sends BIND_SEARCH and parses its reply, false sends
     * CHECK_PASSWD_PARAM and parses the auth reply.
     */
    private boolean isSearch = true;
    /**
     * Gateway address found by traceroute or by the SocketUtils fallback; used to connect when the
     * IP field is empty.
     */
    private String routeIp;
    /**
     * Hop addresses for TTL 1, 2 and 3, reset by runTraceroute and filled by the listener only
     * while still empty, so values collected on retries accumulate.
     */
    private String routeFirstIp;
    private String routeSecondIp;
    private String routeThirdIp;
    /**
     * Once true, any further traceroute callbacks are discarded.
     */
    private boolean isGetIpSuccess;
    /**
     * Time the traceroute began; the listener retries only within about 2 seconds of it.
     */
    private long start;
    private ExecutorService threadPool;
    /**
     * Set when a scanned QR code has filled the fields, so the onResume that follows the scanner
     * activity does not overwrite them with remembered values.
     */
    private boolean isScanResult;
    public static AuthFragment newInstance() {
        Bundle args = new Bundle();
        AuthFragment fragment = new AuthFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound before initHeaderView, because it uses the bound toolbar.
        baseView = inflater.inflate(R.layout.fragment_config_login_layout_v23, container, false);
        ButterKnife.bind(this, baseView);
        initHeaderView();
        return baseView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();

        // Refreshes the inherited baseCl reference each time the fragment becomes visible.
        baseCl = (CoordinatorLayout)baseView.findViewById(R.id.base_cl_auth);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Listeners are attached here, after onCreateView has bound the views they use.
        setListener();
    }

    private void initHeaderView() {
        mSimpleToolbar.setCommonLeft("上网配置", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                 _mActivity.onBackPressed();
            }
        });
    }

    /**
     * All three watchers apply one rule: the done button is enabled only if the other two fields
     * are non-empty after trimming and blank filtering and the edited field is non-empty. The
     * edited field is checked by raw length, so a username of two spaces counts as filled until
     * another field changes.
     */
    private void setListener() {
        mUsernameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.filterBlankSpace(mPwdEt.getText().toString().trim()).length() > 0
                        && CommonUtils.filterBlankSpace(mIpEt.getText().toString().trim()).length() > 0
                        && (s.toString().length() > 0)) {
                    mDoneBtn.setEnabled(true);
                    mDoneBtn.setBackgroundResource(R.drawable.btn_login_focus_shape);
                } else {
                    mDoneBtn.setEnabled(false);
                    mDoneBtn.setBackgroundResource(R.drawable.btn_login_normal_shape);
                }

                if (s.toString().length() > 0) {
                    //登录名输入不为空，显示“X”按钮
                    mUsernameClearImg.setVisibility(View.VISIBLE);
                } else {
                    mUsernameClearImg.setVisibility(View.GONE);
                }
            }
        });

        mPwdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (CommonUtils.filterBlankSpace(mUsernameEt.getText().toString().trim()).length() > 0
                        && CommonUtils.filterBlankSpace(mIpEt.getText().toString().trim()).length() > 0
                        && (s.toString().length() > 0)) {
                    //按钮可用
                    mDoneBtn.setEnabled(true);
                    mDoneBtn.setBackgroundResource(R.drawable.btn_login_focus_shape);
                } else {
                    mDoneBtn.setEnabled(false);
                    mDoneBtn.setBackgroundResource(R.drawable.btn_login_normal_shape);
                }
            }
        });

        mIpEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (CommonUtils.filterBlankSpace(mUsernameEt.getText().toString().trim()).length() > 0
                        && CommonUtils.filterBlankSpace(mPwdEt.getText().toString().trim()).length() > 0
                        && (s.toString().length() > 0)) {
                    mDoneBtn.setEnabled(true);
                    mDoneBtn.setBackgroundResource(R.drawable.btn_login_focus_shape);
                } else {
                    mDoneBtn.setEnabled(false);
                    mDoneBtn.setBackgroundResource(R.drawable.btn_login_normal_shape);

                }
            }
        });

        // Every toggle of the remember box immediately saves or clears the stored credentials
        // through savePWD.
        mRemInfoCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                savePWD(b);
            }
        });
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    /**
     * The remember checkbox id is bound here too, but it has no case and falls to default; its
     * behaviour comes from the checked-change listener.
     */
    @OnClick({R.id.config_username_clear_img, R.id.config_pwd_show_img, R.id.config_rem_info_cb, R.id.sweep_code_login, R.id.config_done_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.config_username_clear_img:
                mUsernameEt.setText("");
                break;
            case R.id.config_pwd_show_img:
                pwdShowOrHide();
                break;
            case R.id.config_done_btn:
                // Resets the phase so every attempt starts with BIND_SEARCH, even after a previous
                // search flipped the flag.
                isSearch = true;
                // The connect target is the typed IP first, then the traced routeIp, then a
                // hard-coded default address; the onConnect callback then triggers the first
                // request.
                String etIp = mIpEt.getText().toString().trim();
                if (!CommonUtils.isEmpty(etIp)) {
                    mTcpClient.connect(etIp, ConstantSp.localPort);
                } else {
                    if ((routeIp != null) && (routeIp.length()>0)) {
                        mTcpClient.connect(routeIp, ConstantSp.localPort);
                    } else {
                        mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                    }
                }
                // The dialog is dismissed later by the timeout or failure messages, or by the
                // parse methods.
                showDialog();
                break;
            case R.id.sweep_code_login:
                doRequestPermission();
                break;
            default:
                break;
        }
    }


    /**
     * 显示或隐藏密码
     */
    private void pwdShowOrHide() {
        // The tag records whether the password is currently visible; on the first tap it is null,
        // so the else branch makes the password visible.
        if (mPwdShowImg.getTag() != null && (Boolean) mPwdShowImg.getTag()) {
            //密码隐藏
            mPwdShowImg.setTag(false);
            mPwdShowImg.setImageResource(R.mipmap.et_pwd_off);
            mPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            //密码可见
            mPwdShowImg.setTag(true);
            mPwdShowImg.setImageResource(R.mipmap.et_pwd_on);
            mPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Switching the transformation method resets the cursor, so it is moved back to the end of
        // the text.
        try {
            if (mPwdEt.getText().length() > 0) {
                mPwdEt.setSelection(mPwdEt.getText().length());
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    /**
     * When checked, an empty username or password is not written, so any earlier stored value
     * stays. When unchecked, both stored values are cleared and the flag is set to false.
     */
    private void savePWD(boolean isTrue) {
        if (isTrue) {
            if (mUsernameEt.getText() != null && mUsernameEt.getText().toString().length() > 0) {
                sp.saveConfigInfo(mContext, "configUsername", mUsernameEt.getText().toString());
            }
            if (mPwdEt.getText() != null && mPwdEt.getText().toString().length() > 0) {
                sp.saveConfigInfo(mContext, "configPwd", mPwdEt.getText().toString());
            }
            sp.saveConfigInfo(mContext, "configRemInfo", "true");
        } else {
            sp.saveConfigInfo(mContext, "configUsername", "");
            sp.saveConfigInfo(mContext, "configPwd", "");
            sp.saveConfigInfo(mContext, "configRemInfo", "false");
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Runs when camera access is refused; EasyPermissions shows the perm_tip prompt with
        // settings and cancel buttons if the permissions are denied for good.
        EasyPermissions.checkDeniedPermissionsNeverAskAgain(this, getString(R.string.perm_tip), R.string.setting, R.string.cancel, null, perms);
    }

    @Override
    public void onPermissionsAllGranted() {
        Intent intent = new Intent(mContext, CaptureOwnerActivity.class);
        startActivityForResult(intent, REQUEST_CODE);
    }


    /**
     * Before API 23 permissions are granted at install, so the scanner opens at once. On newer
     * versions a missing camera permission is requested with code 127, and the result is routed
     * through onRequestPermissionsResult to EasyPermissions.
     */
    private void doRequestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList<String> permissions = new ArrayList<>();
            if (mContext.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.CAMERA);
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), 127);
            } else {
                Intent intent = new Intent(mContext, CaptureOwnerActivity.class);
                startActivityForResult(intent, REQUEST_CODE);
            }
        } else { //api<23
            Intent intent = new Intent(mContext, CaptureOwnerActivity.class);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Forwards the result so that EasyPermissions calls back onPermissionsAllGranted or
        // onPermissionsDenied on this fragment.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, AuthFragment.this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_SUCCESS) {

                    String result = bundle.getString(CodeUtils.RESULT_STRING);
                    //针对result做解析操作

                    Log.d("zxing--->", result);
                    // Accepts only text with the expected prefix that holds both keys. It splits
                    // on '&', and each segment containing "username" or "pwd" gives the text after
                    // its first '='. Example: a segment "pwd=abc" yields "abc".
                    if (result.startsWith("http://op.vendor-portal.example/app/download?") && result.contains("username=") && result.contains("pwd=")) {

                        // Read and cleared by the onResume that runs when the scanner activity
                        // returns.
                        isScanResult = true;
                        String[] sourceStrArray = result.split("&");
                        for (int i = 0; i < sourceStrArray.length; i++) {
                            if (sourceStrArray[i].contains("username")) {
                                mUsernameEt.setText(sourceStrArray[i].substring(sourceStrArray[i].indexOf("=") + 1));
                            }
                            if (sourceStrArray[i].contains("pwd")) {
                                mPwdEt.setText(sourceStrArray[i].substring(sourceStrArray[i].indexOf("=") + 1));
                            }
                        }

                    } else {
                        CommonToast.makeText(mContext, "请扫描正确的二维码");
                    }

                } else if (bundle.getInt(CodeUtils.RESULT_TYPE) == CodeUtils.RESULT_FAILED) {
                    Log.d("zxing--->", "解析二维码失败");
                    CommonToast.makeText(mContext, "请扫描正确的二维码");
                }
            }
        }

    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Gateway discovery restarts on every resume, which also resets the hop fields and the
        // success flag.
        runTraceroute();

        //记住用户名、密码
        if (isScanResult) {
            isScanResult = false;
        } else if (sp.getConfigInfo(mContext, "configRemInfo") != null && sp.getConfigInfo(mContext, "configRemInfo").equals("true")) {
            mRemInfoCb.setChecked(true);
            mUsernameEt.setText(sp.getConfigInfo(mContext, "configUsername"));
            mPwdEt.setText(sp.getConfigInfo(mContext, "configPwd"));
            mDoneBtn.setEnabled(true);
            mDoneBtn.setBackgroundResource(R.drawable.btn_login_focus_shape);
        } else {
            mRemInfoCb.setChecked(false);
            mUsernameEt.setText("");
            mPwdEt.setText("");
            mDoneBtn.setEnabled(false);
            mDoneBtn.setBackgroundResource(R.drawable.btn_login_normal_shape);
        }
    }

    /**
     *执行路由刷新
     */
    private void runTraceroute(){
        routeFirstIp = "";
        routeSecondIp = "";
        routeThirdIp = "";
        isGetIpSuccess = false;
        start = System.currentTimeMillis();
        createThreadPools();
        setResultLisener();
    }

    /**
     * 创建线程池，执行TTL为1、2、3的ping命令
     */
    private void createThreadPools(){
        // Replaces threadPool on every call, including retries from the listener. One worker runs
        // a single task, which hands the three ping commands to TracerouteUtil.execute along with
        // 2000, which it presumably treats as a timeout.
        threadPool = Executors.newFixedThreadPool(1);
        for (int i = 0; i < 1; i++) {
            threadPool.execute(new Runnable() {
                @Override
                public void run() {
                    //获取T1，T2，T3
                    String[] strings = new String[3];
                    strings[0] = "ping -n -c 1 -w 1 -s 1 -t 1 www.sina.com";//TTL=1
                    strings[1] = "ping -n -c 1 -w 1 -s 1 -t 2 www.sina.com";//TTL=2
                    strings[2] = "ping -n -c 1 -w 1 -s 1 -t 3 www.sina.com";//TTL=3
                    TracerouteUtil.execute(strings,2000);
                }
            });
        }
        // shutdown lets the queued task finish but accepts no new ones; a later success calls
        // shutdownNow to interrupt it.
        threadPool.shutdown();
    }

    /**
     * ping命令执行完成后的回调，此监听逻辑有可能会被多次执行
     */
    private void setResultLisener(){
        // The listener is registered again on every resume. The synchronized block locks this
        // anonymous listener object, which serializes callbacks that arrive on several threads.
        TracerouteUtil.setOnTracerouteLocalIpListener(new TracerouteUtil.OnTracerouteLocalIpListener() {
            @Override
            public void tracerouteLocalListener(String ips) {
                Log.e("CommandUtil","=====================isGetIpSuccessstart============================================================="+isGetIpSuccess);
                List<String> routeIpList = new ArrayList<>();
                List<String> resultList = new ArrayList<>();
                synchronized (this){
                    Log.e("CommandUtil","=====================Thread===================="+Thread.currentThread());
                    if(!isGetIpSuccess) {//只有未获取IP成功时进行下一步获取，否则不进行下一步获取，丢弃结果
                        //判断返回的结果是否获取到三个TTL值
                        String result = ips;
                        // Commons Lang split treats each of the letters P, I, N and G as a
                        // separator and drops empty pieces, so a reply is usable only if it breaks
                        // into exactly three parts.
                        resultList = Arrays.asList(StringUtils.split(result, "PING"));
                        //再次判断返回结果是否有三个结果
                        if(resultList.size()==3) {
                            //按照一个TTL值拼一个IP返回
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

                            // Each slot takes the first non-"0" value seen across attempts, so one
                            // reply can supply hop 1 and a later retry can supply hop 3.
                            if (!ipsList.get(0).equals("0")) {
                                if (TextUtils.isEmpty(routeFirstIp)) {
                                    routeFirstIp = ipsList.get(0);
                                }
                            }
                            if (!ipsList.get(1).equals("0")) {
                                if (TextUtils.isEmpty(routeSecondIp)) {
                                    routeSecondIp = ipsList.get(1);
                                }
                            }
                            if (!ipsList.get(2).equals("0")) {
                                if (TextUtils.isEmpty(routeThirdIp)) {
                                    routeThirdIp = ipsList.get(2);
                                }
                            }
                            // Only when all three hops are known does the code pick the gateway
                            // and mark success, which makes later callbacks be dropped.
                            if (!TextUtils.isEmpty(routeFirstIp) && !TextUtils.isEmpty(routeSecondIp) && !TextUtils.isEmpty(routeThirdIp)) {
                                //成功执行下一步所需
                                routeIpList.add(routeFirstIp);
                                routeIpList.add(routeSecondIp);
                                routeIpList.add(routeThirdIp);
                                Log.e("CommandUtil", "=====================isGetIpSuccessend====================" + routeIpList.toString());
                                isGetIpSuccess = true;
                                Long endaaaa = System.currentTimeMillis();
                                if (routeIpList.size() == 3) {
                                    // getTracerouteIp chooses the gateway address from the three
                                    // hop addresses.
                                    routeIp = TracerouteUtil.getTracerouteIp(routeIpList);
                                    Log.e("CommandUtil", routeIp + "       " + (endaaaa - start));
                                    runGetBindSearch(routeIp);
                                    // Interrupts any ping task that is still running, since its
                                    // result is no longer needed.
                                    threadPool.shutdownNow();//中断所持有线程
                                }
                            } else {
                                Long endabc = System.currentTimeMillis();
                                Log.e("CommandUtil", "=====================异常===1===" + routeFirstIp + "===2===" + routeSecondIp + "===3===" + routeThirdIp + "=======time====" + (endabc - start));
                                // If a hop is missing within 2001 ms of start, a fresh pool pings
                                // again. Example: a failure after 1500 ms retries, while one after
                                // 2100 ms falls back to the gateway IP from SocketUtils. The
                                // fallback does not set isGetIpSuccess, so later callbacks can
                                // still overwrite routeIp.
                                if (endabc - start < 2001) { //解析异常处理，以及多余步骤
                                    createThreadPools();
                                } else {
                                    routeIp = SocketUtils.getGtwIp(sp); //此处在无法获取IP前提下使用
                                    runGetBindSearch(routeIp);
                                    Log.e("CommandUtil", "=====================无法解析该网址====================");
                                }
                            }
                        }else{
                            // A reply that does not break into exactly three parts goes straight
                            // to the SocketUtils fallback, with no retry.
                            routeIp = SocketUtils.getGtwIp(sp); //此处在无法获取IP前提下使用
                            runGetBindSearch(routeIp);
                            Log.e("CommandUtil", "=====================无法解析该网址====================");
                        }
                    }
                }
            }
        });
    }

    /**
     * 将获取到的网关IP填入输入框并保存
     * @param routeIp
     */
    private void runGetBindSearch(final String routeIp){
        // The listener runs off the main thread, so the field update is posted to the EditText's
        // UI thread. The null check skips it when views are not bound.
        if(mIpEt!=null){
            mIpEt.post(new Runnable() {
                @Override
                public void run() {
                    mIpEt.setText(routeIp);
                    sp.saveConfigInfo(mContext,"routeIp",routeIp);
                }
            });
        }
    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    //BIND_SEARCH指令
    private void bindSearch() {
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "BIND_SEARCH");
        parameter.put("SequenceId", "0x00000001");
        JSONObject obj = new JSONObject(parameter);

        Map<String, Object> map = new HashMap<>();
        map.put("RPCMethod", "Post1");
        map.put("ID", 123);
        map.put("PluginName", "Plugin_ID");
        map.put("Version", "1.0");
        map.put("Parameter", Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP));
        JSONObject object = new JSONObject(map);
        int length = object.toString().length();
        mTcpClient.getTransceiver().sendMessage(length, object.toString());
    }

    //CHECK_PASSWD_PARAM指令
    private void localAuth() {
        //发送Token进行认证
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "CHECK_PASSWD_PARAM");
        parameter.put("SequenceId", "0x00000001");
        parameter.put("Token", Token);
        JSONObject obj = new JSONObject(parameter);

        Map<String, Object> map = new HashMap<>();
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
     * Parses from the last '{' so that, with content accumulated across replies, only the newest
     * JSON object is read. The reply's return_Parameter is Base64 JSON whose Status "0" means
     * success.
     */
    private void parseSearch(String json) {
        int index = json.lastIndexOf("{");
        String s = json.substring(index);
        try {
            JSONObject object = new JSONObject(s);
            JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
            Log.d("------>", obj.toString());
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                //获取到页面返回的 ChallengeCode1
                challengeCode1 = obj.getString("ChallengeCode1");

                // Flipping the phase makes the next onConnect send CHECK_PASSWD_PARAM and the next
                // reply go to parseAuth. Clearing content keeps the search reply out of the auth
                // parse.
                isSearch = false;
                content = "";

                //使用SHA256两次MD5密码和Challenge Code连接产生的结果生成Token
                password = CommonUtils.filterBlankSpace(mPwdEt.getText().toString());
                if (password != null && password.length() > 0) {
                    // Token is SHA256 of the hex text of SHA256(MD5(password)) joined with the
                    // challenge; only that inner hash is stored as authPWD.
                    Token = SHAUtil.SHA256(SHAUtil.SHA256(MD5Util.MD5(password)) + challengeCode1);
                    sp.saveConfigInfo(mContext, "authPWD", SHAUtil.SHA256(MD5Util.MD5(password)));
                    // A reconnect is needed because onReceive disconnects after each reply; its
                    // onConnect then sends localAuth.
                    String etIp = mIpEt.getText().toString().trim();
                    if (!CommonUtils.isEmpty(etIp)) {
                        mTcpClient.connect(etIp, ConstantSp.localPort);
                    } else {
                        if ((routeIp != null) && (routeIp.length()>0)) {
                            mTcpClient.connect(routeIp, ConstantSp.localPort);
                        } else {
                            mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                        }
                    }
                }

            } else {
                // A non-zero Status or malformed JSON ends the attempt and closes the progress
                // dialog.
                dismissDialog();
                CommonToast.makeText(mContext, "认证失败");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            dismissDialog();
            CommonToast.makeText(mContext, "认证失败");
        }

    }

    /**
     * Dismisses the progress dialog first, whatever the outcome. On a failed Status content is not
     * cleared, so the next attempt still relies on lastIndexOf to read its own, newest reply.
     */
    private void parseAuth(String json) {
        dismissDialog();
        int index = json.lastIndexOf("{");
        String s = json.substring(index);
        try {
            JSONObject object = new JSONObject(s);
            JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
            Log.d("------>", obj.toString());
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                //SP保存密码和Token
                sp.saveConfigInfo(mContext, "LocalPwdParse", password);
                sp.saveConfigInfo(mContext, "Token", Token);

                CommonToast.makeText(mContext, "认证成功");

                content = "";

                //记住用户名、密码
                if (mRemInfoCb.isChecked()) {
                    sp.saveConfigInfo(mContext, "configUsername", mUsernameEt.getText().toString());
                    sp.saveConfigInfo(mContext, "configPwd", mPwdEt.getText().toString());
                }

                showMaskDialog();

                //延迟一秒进入LoID配置页面
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        start(new LoIDFragment());
                    }
                }, 1000);

            } else {
                CommonToast.makeText(mContext, "用户名或密码错误");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * Created with the thread that constructs the fragment, so socket callbacks from other threads
     * are handled there. What 0 (connected), 1 (data received), 3 (timeout) and 4 (failure) mean
     * comes from mTcpClient's sends.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case 0:
                    if (isSearch) {
                        bindSearch();
                    } else {
                        localAuth();
                    }
                    break;
                case 1:
                    if (isSearch) {
                        parseSearch(content);
                    } else {
                        parseAuth(content);
                    }
                    break;
                case 3:
                    dismissDialog();
                    CommonToast.makeText(mContext, R.string.socket_connet_timeout);
                    break;
                case 4:
                    dismissDialog();
                    CommonToast.makeText(mContext, R.string.socket_connet_failure);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Each connection carries one request and one reply: onReceive appends to content, posts
     * message 1 and disconnects, so a second request needs a new connect.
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
            // A broken connection is only logged; it does not dismiss the dialog.
            Log.d("OpenWrt", "connectBreak");
        }

        @Override
        public void onReceive(String results) {
            Log.d("OpenWrt", results);
            content += results;
            mHandler.sendEmptyMessage(1);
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
}
