/*
 * Screen that collects a logical ID and password plus a province code, and registers them with the
 * router over a socket. Tapping Next connects `mTcpClient` to the stored router IP or a fixed
 * default. The socket callbacks post numbered messages to `mHandler`. On connect it sends a
 * Base64-wrapped JSON REGISTER request. Each reply chunk is appended to `content` and parsed.
 * Status "0" opens `LoIDProgressFragment`; anything else shows a failure toast. When the screen
 * becomes visible, it picks the province from stored preferences or the resource arrays. Other
 * controls scan a QR code, clear the fields, or toggle password visibility.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.PermissionActivity;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components.config.CaptureOwnerActivity;
import com.jalvinix.shanxi.components_v2_3.component_gtw.config.bean.ProvinceBean;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 配置 LOID 界面
 */
public class LoIDFragment extends WalterBaseBackMethodsFragment {

    @Bind(R.id.simple_toolbar)
    SimpleToolbar mSimpleToolbar;
    @Bind(R.id.province_name)
    TextView mProvinceName;
    @Bind(R.id.change_province)
    TextView mChangeProvince;
    @Bind(R.id.change_province_ll1)
    LinearLayout mChangeProvinceLl1;
    @Bind(R.id.change_province_1)
    TextView mChangeProvince1;
    @Bind(R.id.change_province_ll2)
    LinearLayout mChangeProvinceLl2;
    @Bind(R.id.loid_code_ll)
    LinearLayout mLoidCodeLl;
    @Bind(R.id.loid_nocode)
    ImageView mLoidNocode;
    @Bind(R.id.config_bind_et_id)
    EditText configLoID;
    @Bind(R.id.config_loid_clear_img)
    ImageView mLoidClearImg;
    @Bind(R.id.config_bind_et_key)
    EditText configLoIDPWD;
    @Bind(R.id.config_bind_et_key_eye)
    ImageView mConfigBindEtKeyEye;
    @Bind(R.id.config_loid_reset)
    TextView mConfigLoidReset;
    @Bind(R.id.loid_next)
    Button mLoidNext;
    /**
     * Sent as "Province" in the request. `onSupportVisible` overwrites it when a stored province
     * is found; otherwise it keeps this default.
     */
    private String provinceCode = "BEJ";//省份编码
    private String loidPWD = "";
    private String loid = "";
    /**
     * Reply chunks accumulate here across `onReceive` calls. It is reset to empty only after a
     * reply parses as JSON.
     */
    private String content = "";//用于累加返回结果数据
    /**
     * 省份及编码
     */
    private String[] provinces;
    private String[] sorts;
    private String[] provinceCodes;
    /**
     * Message codes: 0 means connected, so send the register request. 1 means data received, so
     * parse `content`. 3 and 4 mean connect timeout or failure, so close the dialog and show a
     * toast. The socket callbacks use these codes to move their work onto the Handler's thread.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    loIDRegister();
                    break;
                case 1:
                    //逻辑ID注册
                    parseLoIDRegister(content);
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
    //用于页面绑定
    private View baseView;
    /**
     * Most callbacks only log and post a code to `mHandler`. `onConnectBreak` posts nothing, so a
     * dropped connection leaves the progress dialog open.
     */
    private SocketClient mTcpClient = new SocketClient() {
        @Override
        public void onConnect() {
            Log.d("OpenWrt", "connectSuccess");
            //逻辑ID注册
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
            //接收服务器数据
            Log.d("OpenWrt", results);
            // The chunk is appended before code 1 is posted, so the parse sees it. The client then
            // disconnects after the first chunk it receives.
            content += results;
            mHandler.sendEmptyMessage(1);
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
        public void onSendSuccess(String s) {
            Log.d("OpenWrt", s);
        }

    };

    private static final int REQUEST_CODE = 1;
    private List<ProvinceBean> mCityNames = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must happen before `initHeaderView`, which uses the bound `mSimpleToolbar`.
        baseView = View.inflate(mContext, R.layout.fragment_loid_layout_v23, null);
        ButterKnife.bind(this, baseView);
        initHeaderView();

        return baseView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {

    }

    @Override
    protected void initView() {


    }

    @Override
    public void attachView() {


    }

    /**
     * 初始化HeaderView
     */
    private void initHeaderView() {
        // The left action goes back. The right "skip" action opens `PPPoEFragment` without
        // registering.
        mSimpleToolbar.setCommonLeft("上网配置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
        mSimpleToolbar.setCommonRight("跳过", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                start(new PPPoEFragment());
            }
        });

    }


    private void setListener() {

        configLoID.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled, and the clear icon shown, only while the ID field has text. The
                // password field does not affect this.
                if (s.toString().length() > 0) {
                    mLoidClearImg.setVisibility(View.VISIBLE);
                    mLoidNext.setEnabled(true);
                    mLoidNext.setBackgroundResource(R.drawable.btn_login_focus_shape);
                } else {
                    mLoidClearImg.setVisibility(View.GONE);
                    mLoidNext.setEnabled(false);
                    mLoidNext.setBackgroundResource(R.drawable.btn_login_normal_shape);
                }
            }
        });

    }

    /**
     * 逻辑 ID 注册
     */
    private void loIDRegister() {
        // `loid` and `loidPWD` were set by the Next click handler before connecting, so this
        // request carries the values read at that tap.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "REGISTER");
        parameter.put("USERID", loid);
        parameter.put("PASSWORD", loidPWD);
        parameter.put("Province", provinceCode);
        parameter.put("Token", sp.getConfigInfo(mContext, "Token"));
        parameter.put("SequenceId", "0x00000001");
        JSONObject obj = new JSONObject(parameter);
        Map<String, Object> map = new HashMap<>();
        map.put("RPCMethod", "Post1");
        map.put("ID", 123);
        map.put("PluginName", "Plugin_ID");
        map.put("Version", "1.0");
        // The inner parameter JSON travels Base64-encoded as one unwrapped line inside the outer
        // envelope. `getBytes()` uses the platform default charset.
        String s = Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP);
        map.put("Parameter", s);
        JSONObject object = new JSONObject(map);
        // The length passed is the number of chars in the serialized envelope, computed from the
        // same string that is sent.
        int length = object.toString().length();
        mTcpClient.getTransceiver().sendMessage(length, object.toString());
    }

    /**
     * 逻辑 ID 注册响应数据解析
     */
    private void parseLoIDRegister(String json) {
        dismissDialog();
        // Parsing starts at the last "{". If several replies were appended, only the final one is
        // parsed, provided it is a flat object. A reply like `{"a":{"b":1}}` would be cut inside
        // its nested object.
        int index = json.lastIndexOf("{");
        String s = json.substring(index);
        try {
            JSONObject object = new JSONObject(s);
            // The reply carries its result Base64-encoded in "return_Parameter". It is decoded
            // back into a second JSON object.
            JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
            Log.d("------>", obj.toString());
            // `getString` throws `JSONException` when "Status" is absent, which the catch below
            // reports as a failure. Only the exact string "0" counts as success.
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                content = "";
                start(new LoIDProgressFragment());
            } else {
                CommonToast.makeText(mContext, "逻辑ID注册失败");
                content = "";
            }

        } catch (JSONException e) {
            e.printStackTrace();
            CommonToast.makeText(mContext, "逻辑ID注册失败");
        }
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Assigns the layout's coordinator into the inherited `baseCl` field each time the
        // fragment becomes visible.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl_loid);
        // The province list is rebuilt from resources on every visible call.
        mCityNames = getCityNames();
        if (sp.getConfigInfo(mContext, "PositionProvince") != null && !sp.getConfigInfo(mContext, "PositionProvince").equals("")) {
            mProvinceName.setText(sp.getConfigInfo(mContext, "PositionProvince"));
            // Matches the stored display name against the resource names. If several match, the
            // last one's code wins. If none match, `provinceCode` keeps its previous value.
            for (int i = 0; i < mCityNames.size(); i++) {
                if (mCityNames.get(i).getName().equals(sp.getConfigInfo(mContext, "PositionProvince"))) {
                    provinceCode = mCityNames.get(i).getCode();
                }
            }
            // Names longer than four characters switch to the second layout variant. For example,
            // a three-character name such as "北京市" uses the first.
            if (sp.getConfigInfo(mContext, "PositionProvince").length() > 4) {
                mChangeProvinceLl1.setVisibility(View.GONE);
                mChangeProvinceLl2.setVisibility(View.VISIBLE);
            } else {
                mChangeProvinceLl1.setVisibility(View.VISIBLE);
                mChangeProvinceLl2.setVisibility(View.GONE);
            }


        } else if (sp.getConfigInfo(mContext, "ProvinceCode") != null && !sp.getConfigInfo(mContext, "ProvinceCode").equals("")) {
            // Reached only when no PositionProvince name is stored. The stored code is used as is,
            // and the label and layout follow the stored name value.
            provinceCode = sp.getConfigInfo(mContext, "ProvinceCode");
            mProvinceName.setText(sp.getConfigInfo(mContext, "PositionProvince"));
            if (sp.getConfigInfo(mContext, "PositionProvince").length() > 4) {
                mChangeProvinceLl1.setVisibility(View.GONE);
                mChangeProvinceLl2.setVisibility(View.VISIBLE);
            } else {
                mChangeProvinceLl1.setVisibility(View.VISIBLE);
                mChangeProvinceLl2.setVisibility(View.GONE);
            }
        } else {
            // With nothing stored, it falls back to code "BEJ" with the label "北京市", using the
            // first layout variant.
            provinceCode = "BEJ";
            mProvinceName.setText("北京市");
            mChangeProvinceLl1.setVisibility(View.VISIBLE);
            mChangeProvinceLl2.setVisibility(View.GONE);
        }


    }

    @OnClick({R.id.change_province, R.id.change_province_1, R.id.loid_code_ll, R.id.config_bind_et_key_eye, R.id.config_loid_clear_img, R.id.config_loid_reset, R.id.loid_next})
    public void onViewClicked(View view) {
        // All clicks bound by the view binder land here. The two change-province views share one
        // case.
        switch (view.getId()) {
            case R.id.change_province:
            case R.id.change_province_1:
                start(new ProvincesListFragment());
                break;
            case R.id.loid_code_ll:
                // Below Android 6.0 there are no runtime permissions, so the host activity's
                // `cameraIsCanUse` decides. If it returns false, a dialog offers to open the app's
                // settings page. The host activity must be a `PermissionActivity`, or the cast
                // fails.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (((PermissionActivity) getActivity()).cameraIsCanUse()){
                        //扫描二维码
                        Intent intent = new Intent(mContext, CaptureOwnerActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);
                    }else {
                        //提示权限未打开

                        AlertDialog dialog = new AlertDialog.Builder(mContext)
                                .setMessage(getResources().getString(R.string.perm_tip))
                                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        //跳转到应用详情设置页面
                                        Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                        intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                        startActivity(intent);
                                    }
                                })
                                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                }).create();
                        dialog.show();
                        // Enlarges the dialog's message text by reading the AlertDialog's private
                        // controller fields through reflection. It runs after `show()`, and if a
                        // field is not found the exception is only logged.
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
                    //检查相机权限，授权后扫描二维码
                    ((PermissionActivity) getActivity()).checkPermission(new PermissionActivity.CheckPermListener() {
                        @Override
                        public void superPermission() {
                            //扫描二维码
                            Intent intent = new Intent(mContext, CaptureOwnerActivity.class);
                            startActivityForResult(intent, REQUEST_CODE);
                        }
                    }, R.string.camera, Manifest.permission.CAMERA);
                }
                break;
            case R.id.config_bind_et_key_eye:
                pwdShowOrHide();
                break;
            case R.id.config_loid_clear_img:
                configLoID.setText("");
                break;
            case R.id.config_loid_reset:
                configLoID.setText("");
                configLoIDPWD.setText("");
                break;
            case R.id.loid_next:
                //进行逻辑ID注册，解析结果，如果失败，toast提示失败，成功，跳转下一界面
                loid = CommonUtils.filterBlankSpace(configLoID.getText().toString());
                loidPWD = CommonUtils.filterBlankSpace(configLoIDPWD.getText().toString());
                if (loid.length() > 0) {

                    // Connects to the stored "routeIp" when one is present and non-empty,
                    // otherwise to a fixed default host, always on `ConstantSp.localPort`. The
                    // request itself is sent later from Handler code 0.
                    if (sp.getConfigInfo(mContext, "routeIp") != null && (sp.getConfigInfo(mContext, "routeIp").length() > 0)) {
                        mTcpClient.connect(sp.getConfigInfo(mContext, "routeIp"), ConstantSp.localPort);
                    } else {
                        mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                    }
                    showDialog();
                }

                break;
        }
    }

    /**
     * 密码显示隐藏
     */
    private void pwdShowOrHide() {
        // The eye icon's tag holds the visibility state, and a null tag counts as hidden. So the
        // first tap shows the password in plain text and the next tap masks it again.
        if (mConfigBindEtKeyEye.getTag() != null && (Boolean) mConfigBindEtKeyEye.getTag()) {
            mConfigBindEtKeyEye.setTag(false);
            mConfigBindEtKeyEye.setImageResource(R.mipmap.et_pwd_off);
            configLoIDPWD.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mConfigBindEtKeyEye.setTag(true);
            mConfigBindEtKeyEye.setImageResource(R.mipmap.et_pwd_on);
            configLoIDPWD.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }

        try {
            // Changing the transformation method can move the cursor. This puts it back at the end
            // of any existing text.
            if (configLoIDPWD.getText().length() > 0) {
                configLoIDPWD.setSelection(configLoIDPWD.getText().length());
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for `REQUEST_CODE` hides the no-code image, even when `data` is null. A
        // successful scan only logs the decoded text, and both the success and failure cases show
        // the same toast.
        if (requestCode == REQUEST_CODE) {
            mLoidNocode.setVisibility(View.INVISIBLE);
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle != null) {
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
    }

    /**
     * 获取城市名称
     */
    private List<ProvinceBean> getCityNames() {
        List<ProvinceBean> names = new ArrayList<>();
        provinces = this.getResources().getStringArray(R.array.provinces_name);
        sorts = this.getResources().getStringArray(R.array.provinces_sort);
        provinceCodes = this.getResources().getStringArray(R.array.provinces_code);
        // Reads the three resource arrays at the same index. The sort and code arrays must be at
        // least as long as the names array, or indexing throws.
        for (int i = 0; i < provinces.length; i++) {
            ProvinceBean bean = new ProvinceBean();
            bean.setName(provinces[i]);
            bean.setAlpha(sorts[i]);
            bean.setCode(provinceCodes[i]);
            names.add(i, bean);
        }
        return names;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }


}
