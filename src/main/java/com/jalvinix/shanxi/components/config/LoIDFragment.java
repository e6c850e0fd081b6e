/*
 * Collects a LOID and password, sends them with the chosen province to the router over a TCP
 * socket as a REGISTER request, and moves to the progress screen when the reply reports success.
 * Pressing Next captures the inputs and connects; the socket callbacks then post codes to
 * mHandler, which sends the request once connected, parses the accumulated reply, or shows a
 * timeout. The click handler, the handler and the parser share loid, loidPWD, provinceCode,
 * content and mDialog, so the inputs must be captured before connecting. onResume decides which
 * province is shown and sent, using stored config first and a fixed default last.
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
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.component_gtw.config.bean.ProvinceBean;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.base.PermissionActivity;
import com.jalvinix.shanxi.components_v2_3.data.ConstantSp;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.http.socket.SocketClient;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.DialogUtils;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoIDFragment extends BaseFragment {
    /**
     * Lets onActivityResult recognise the result coming back from the scan activity started here.
     */
    private static final int REQUEST_CODE = 0X000001;
    @Bind(R.id.change_province)
    TextView mChangeProvince;
    @Bind(R.id.change_province_ll1)
    LinearLayout mChangeProvinceLl1;
    @Bind(R.id.change_province_1)
    TextView mChangeProvince1;
    @Bind(R.id.change_province_ll2)
    LinearLayout mChangeProvinceLl2;
    @Bind(R.id.province_name)
    TextView mProvinceName;
    @Bind(R.id.loid_next)
    Button mLoidNext;
    @Bind(R.id.loid_code_ll)
    LinearLayout mLoidCodeLl;
    @Bind(R.id.loid_nocode)
    ImageView mLoidNocode;
    @Bind(R.id.config_bind_et_id)
    ClearEditText configLoID;
    @Bind(R.id.config_bind_et_key)
    ClearEditText configLoIDPWD;
    @Bind(R.id.config_bind_et_key_eye)
    ImageView mConfigBindEtKeyEye;
    @Bind(R.id.config_loid_reset)
    TextView mConfigLoidReset;
    /**
     * Sent as the Province field of the request; onResume overwrites it each time the fragment
     * resumes.
     */
    private String provinceCode = "BEJ";
    private String[] provinces;
    private String[] provinceCodes;
    private String[] sorts;
    /**
     * Filled only when Next is clicked, so edits made while the request is in flight do not change
     * what loIDRegister sends.
     */
    private String loidPWD = "";
    private String loid = "";
    private Dialog mDialog;
    /**
     * Accumulates every received chunk of the reply; it is cleared after a reply that parses with
     * a Status, so a new attempt starts with an empty buffer.
     */
    private String content = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = View.inflate(mContext, R.layout.fragment_loid_layout, null);
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Created with the no-argument constructor, so messages run on the looper of the thread that
     * constructs the fragment. Codes are 0 to send the request after connecting, 1 to parse the
     * reply, and 3 for a failed or timed-out connection.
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
                    parseLoIDRegister(content);
                    break;
                case 3:
                    // The dialog may never have been shown if no connect was started, hence the
                    // null check.
                    if (mDialog != null) {
                        mDialog.dismiss();
                    }
                    CommonToast.makeText(mContext, R.string.socket_connet_timeout);
                    break;
            }
        }
    };
    /**
     * Socket events are not acted on directly; each one that matters posts a code to mHandler so
     * the fragment's views and the send happen on the handler's thread.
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
            // The reply may arrive in several pieces, so each piece is appended and the whole
            // buffer so far is parsed again.
            content += results;
            mHandler.sendEmptyMessage(1);
            // The connection is closed after the first data arrives, making each Next click one
            // request and one reply.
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
    private List<ProvinceBean> mCityNames = new ArrayList<>();

    @Override
    public void attachView() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Starts disabled; only the ID field's watcher enables it, so an empty password does not
        // block Next.
        mLoidNext.setEnabled(false);
        configLoID.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, typing one character gives length 1 and enables the button with the
                // focus background; deleting it gives length 0 and restores the disabled look.
                if (s.toString().length() > 0) {
                    mLoidNext.setEnabled(true);
                    mLoidNext.setBackgroundResource(R.drawable.btn_login_first_focus_shape);

                } else {
                    mLoidNext.setEnabled(false);
                    mLoidNext.setBackgroundResource(R.drawable.btn_login_first_unfocus_shape);
                }
            }
        });

        configLoIDPWD.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        mLoidNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both fields are read only here, so the values sent later are the ones present at
                // the moment of the click.
                loid = CommonUtils.filterBlankSpace(configLoID.getText().toString());
                loidPWD = CommonUtils.filterBlankSpace(configLoIDPWD.getText().toString());
                // Nothing happens on a click while the filtered ID is empty; no dialog or
                // connection is started.
                if (loid.length() > 0) {
                    //判断连接的无线路由器IP
                    if (sp.getCacheInfo(mContext, "routeIp") != null && sp.getCacheInfo(mContext, "routeIp").length() > 0) {
                        mTcpClient.connect(sp.getCacheInfo(mContext, "routeIp"), ConstantSp.localPort);
                    } else {
                        mTcpClient.connect("192.168.1.1", ConstantSp.localPort);
                    }
                    // This wait dialog is closed by handler code 3 on a failed or timed-out
                    // connection, or by parseLoIDRegister once a reply is parsed.
                    mDialog = DialogUtils.showWaitDialog(mContext, getResources().getString(R.string.network_load), false, true);
                }
            }
        });
    }

    /**
     * These ids match the views the binder wires to this method, so the listeners reach it with
     * the clicked view and the switch selects by id.
     */
    @OnClick({R.id.change_province, R.id.change_province_1, R.id.config_bind_et_key_eye, R.id.loid_code_ll, R.id.config_loid_reset})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.config_loid_reset:
                configLoID.setText("");
                configLoIDPWD.setText("");
                break;
            case R.id.change_province:  //修改省份
            case R.id.change_province_1:
                mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                // Replacing with a back-stack entry lets Back return here, and onResume then
                // rereads the province the list may have stored.
                mFragmentTransaction.replace(R.id.base_fl_continer, new ProvincesListFragment()).addToBackStack("ProvincesListFragment").commit();
                break;
            case R.id.config_bind_et_key_eye: //显示or隐藏密码
                pwdShowOrHide();
                break;
            case R.id.loid_code_ll: //二维码扫码获取
                // Below Android M there are no runtime permission prompts, so camera use is
                // checked directly; if it fails, the dialog offers to open this app's system
                // settings page.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (((PermissionActivity) getActivity()).cameraIsCanUse()) {
                        Intent intent = new Intent(mContext, CaptureOwnerActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);
                    } else {
                        AlertDialog dialog = new AlertDialog.Builder(mContext).setMessage(getResources().getString(R.string.perm_tip)).setPositiveButton("设置", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.setData(Uri.parse("package:" + getActivity().getPackageName()));
                                startActivity(intent);
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).create();
                        dialog.show();

                        //反射机制修改提示信息的大小
                        try {
                            // Reaches into the dialog's private fields to enlarge the message
                            // text; if a field is missing or inaccessible, the exception is only
                            // printed and the dialog shows with default text size.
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
                    // Returning here keeps older devices out of the runtime-permission path below.
                    return;
                }

                //判断是否打开权限
                ((PermissionActivity) getActivity()).checkPermission(new PermissionActivity.CheckPermListener() {
                    @Override
                    public void superPermission() {
                        Intent intent = new Intent(mContext, CaptureOwnerActivity.class);
                        startActivityForResult(intent, REQUEST_CODE);
                    }
                }, R.string.camera, Manifest.permission.CAMERA);
                break;
        }
    }

    private void pwdShowOrHide() {
        // A null tag counts as hidden, so the first tap shows the password; each later tap flips
        // the Boolean tag and swaps the icon and transformation to match.
        if (mConfigBindEtKeyEye.getTag() != null && ((Boolean) mConfigBindEtKeyEye.getTag())) {
            mConfigBindEtKeyEye.setTag(false);
            mConfigBindEtKeyEye.setImageResource(R.mipmap.et_pwd_off);
            configLoIDPWD.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mConfigBindEtKeyEye.setTag(true);
            mConfigBindEtKeyEye.setImageResource(R.mipmap.et_pwd_on);
            configLoIDPWD.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        try {
            // Changing the transformation can move the cursor, so it is put back at the end; an
            // empty field is skipped, and an index error is only printed.
            if (configLoIDPWD.getText().length() > 0) {
                configLoIDPWD.setSelection(configLoIDPWD.getText().length());
            }
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ConfigActivity) mContext).setTitle("首次配置");
        ((ConfigActivity) getActivity()).home_titile.setTextColor(getResources().getColor(R.color.color_blue_on));
        ((ConfigActivity) getActivity()).home_titlebar.setVisibility(View.VISIBLE);
        ((ConfigActivity) getActivity()).rightView.setVisibility(View.VISIBLE);
        ((ConfigActivity) getActivity()).rightView.setText("跳过");
        ((ConfigActivity) getActivity()).rightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });
        // The list is rebuilt from resources on every resume so name-to-code lookup matches the
        // current resources.
        mCityNames = getCityNames();
        if (sp.getConfigInfo(mContext, "PositionProvince") != null && !sp.getConfigInfo(mContext, "PositionProvince").equals("")) {
            mProvinceName.setText(sp.getConfigInfo(mContext, "PositionProvince"));
            // The loop does not stop at a match, so the last entry with that name sets the code;
            // if none matches, provinceCode keeps its earlier value.
            for (int i = 0; i < mCityNames.size(); i++) {
                if (mCityNames.get(i).getName().equals(sp.getConfigInfo(mContext, "PositionProvince"))) {
                    provinceCode = mCityNames.get(i).getCode();
                }
            }
            // A name longer than four characters switches to the second layout row; for example, a
            // three-character name shows row 1 and a five-character name shows row 2.
            if (sp.getConfigInfo(mContext, "PositionProvince").length() > 4) {
                mChangeProvinceLl1.setVisibility(View.GONE);
                mChangeProvinceLl2.setVisibility(View.VISIBLE);
            } else {
                mChangeProvinceLl1.setVisibility(View.VISIBLE);
                mChangeProvinceLl2.setVisibility(View.GONE);
            }
        } else if (sp.getConfigInfo(mContext, "ProvinceCode") != null && !sp.getConfigInfo(mContext, "ProvinceCode").equals("")) {
            // This branch runs when only a stored code exists; the code is taken as is and the
            // label shows whatever PositionProvince holds.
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
            // With nothing stored, the default code and its matching name are applied together,
            // using the short-name row.
            provinceCode = "BEJ";
            mProvinceName.setText("北京市");
            mChangeProvinceLl1.setVisibility(View.VISIBLE);
            mChangeProvinceLl2.setVisibility(View.GONE);
        }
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

    @Override
    public void onPause() {
        super.onPause();
        ((ConfigActivity) mContext).hideKeyboard();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields, matching the bind done in onCreateView.
        ButterKnife.unbind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE) {
            // The no-code image is hidden whenever a result comes back for this request code, even
            // if no data came with it.
            mLoidNocode.setVisibility(View.INVISIBLE);
            //处理扫描结果
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    return;
                }
                // Both decode outcomes show the same toast and leave the input fields unchanged.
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

    //LOID注册
    private void loIDRegister() {
        // Token comes from the cache and may be absent, and SequenceId is a fixed string; this map
        // becomes the inner JSON that is Base64-encoded below.
        Map<String, Object> parameter = new HashMap<>();
        parameter.put("CmdType", "REGISTER");
        parameter.put("USERID", loid);
        parameter.put("PASSWORD", loidPWD);
        parameter.put("Province", provinceCode);
        parameter.put("Token", sp.getCacheInfo(mContext, "Token"));
        parameter.put("SequenceId", "0x00000001");
        JSONObject obj = new JSONObject(parameter);
        Map<String, Object> map = new HashMap<>();
        map.put("RPCMethod", "Post1");
        map.put("ID", 123);
        map.put("PluginName", "Plugin_ID");
        map.put("Version", "1.0");
        // The inner JSON is Base64-encoded with NO_WRAP, so the Parameter value has no line breaks
        // and sits as one string in the outer envelope.
        map.put("Parameter", Base64.encodeToString(obj.toString().getBytes(), Base64.NO_WRAP));
        JSONObject object = new JSONObject(map);
        // The length is a character count of the outer JSON; since every key and value here is
        // ASCII, it equals the UTF-8 byte count.
        int length = object.toString().length();
        mTcpClient.getTransceiver().sendMessage(length, object.toString());
    }

    private void parseLoIDRegister(String json) {
        // Parsing starts at the last opening brace of the buffer, so any text received before the
        // final JSON object is skipped.
        int index = json.lastIndexOf("{");
        String s = json.substring(index);
        try {
            JSONObject object = new JSONObject(s);
            // The reply carries its result the same way the request did: Base64 text in
            // return_Parameter that decodes to a JSON object.
            JSONObject obj = new JSONObject(new String(Base64.decode(object.getString("return_Parameter"), Base64.NO_WRAP)));
            Log.d("------>", obj.toString());
            // The wait dialog is closed before the status is checked, so it closes on both success
            // and failure.
            DialogUtils.closeDialog(mDialog);
            // Status "0" means success; a missing Status makes getString throw, which the catch
            // below reports as a failed registration.
            if (obj.getString("Status") != null && obj.getString("Status").equals("0")) {
                content = "";
                // The progress screen is pushed onto the back stack, so Back returns to this form.
                mFragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                mFragmentTransaction.replace(R.id.base_fl_continer, new LoIDProgressFragment()).addToBackStack("LoIDProgressFragment").commit();
            } else {
                CommonToast.makeText(mContext, "LOID注册失败");
                content = "";
            }
        } catch (JSONException e) {
            e.printStackTrace();
            CommonToast.makeText(mContext, "LOID注册失败");
            DialogUtils.closeDialog(mDialog);
        }
    }

    /**
     * Builds one ProvinceBean per entry of the three parallel resource arrays by index, so the
     * sort and code arrays must be at least as long as the name array.
     */
    private List<ProvinceBean> getCityNames() {
        List<ProvinceBean> names = new ArrayList<>();
        provinces = getResources().getStringArray(R.array.provinces_name);
        sorts = getResources().getStringArray(R.array.provinces_sort);
        provinceCodes = getResources().getStringArray(R.array.provinces_code);
        for (int i = 0; i < provinces.length; i++) {
            ProvinceBean bean = new ProvinceBean();
            bean.setName(provinces[i]);
            bean.setAlpha(sorts[i]);
            bean.setCode(provinceCodes[i]);
            names.add(i, bean);
        }
        return names;
    }
}
