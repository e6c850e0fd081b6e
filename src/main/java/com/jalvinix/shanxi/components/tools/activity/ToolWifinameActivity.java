/*
 * Shows and edits a gateway's 2.4G and 5G WiFi name, encryption flag and key, with a swipeable
 * banner that switches between the two bands. Loading is a chain of messages on mHandler: 0 asks
 * the presenter for the channel count, showWifiChannelCount posts 1 for the 2.4G info, and
 * show24WifiInfo posts 1 again for 5G when the gateway is dual band. Saving goes from a confirm
 * dialog to message 2 and presenter.setWifiInfo, and the result callbacks reset the baseline
 * values used to detect unchanged input. When the cached "Local" flag is "true", the 2.4G key must
 * match the cached "LocalPwdParse" value before the banner shows or a save is sent. Otherwise
 * messages 3 and 4 run a bind search and a local auth, which may prompt the user for the WiFi
 * password. The flags num, isSetWiFiQurey, isBannarInfo and isAuthSeach, shared across these
 * callbacks, choose which step comes next.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.equipments.bean.GetWifiInfoBean;
import com.jalvinix.shanxi.components.tools.appcomponent.DaggerToolscomponent;
import com.jalvinix.shanxi.components.tools.presenter.IToolWifinameContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolWifinameImpl;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.LogUtils;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.banner.CommonBanner;
import com.jalvinix.shanxi.view.banner.Transformer;
import com.jalvinix.shanxi.view.banner.loader.ImageLoaderInterface;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 内部WiFi名称设置页面
 */
public class ToolWifinameActivity extends BaseMethodsActivity<ToolWifinameImpl> implements IToolWifinameContract.View {

    /**
     * These view fields are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.banner)
    CommonBanner banner;
    @Bind(R.id.ll_banner)
    LinearLayout llBanner;
    /**
     * The 2.4G panel shows the key in wifi24KeyTv when it is revealed and wifi24KeycloseTv when it
     * is hidden. The key row wifi24KeyLl is visible only while the add-key switch is checked.
     */
    @Bind(R.id.wifi_24_name_tv)
    TextView wifi24NameTv;
    @Bind(R.id.wifi_24_key_tv)
    TextView wifi24KeyTv;
    @Bind(R.id.wifi_24_keyclose_tv)
    TextView wifi24KeycloseTv;
    @Bind(R.id.wifi_24_key_iv)
    ImageView wifi24KeyIv;
    @Bind(R.id.wifi_24_key_ll)
    LinearLayout wifi24KeyLl;
    @Bind(R.id.wifi_24_addkey_cb)
    SwitchButton wifi24AddkeyCb;
    @Bind(R.id.wifi_24_ll)
    LinearLayout wifi24Ll;
    @Bind(R.id.wifi_sure)
    Button wifiSetSure;
    /**
     * These 5G panel views follow the same layout and visibility rules as the 2.4G views above.
     */
    @Bind(R.id.wifi_5_name_tv)
    TextView wifi5NameTv;
    @Bind(R.id.wifi_5_key_tv)
    TextView wifi5KeyTv;
    @Bind(R.id.wifi_5_keyclose_tv)
    TextView wifi5KeycloseTv;
    @Bind(R.id.wifi_5_key_iv)
    ImageView wifi5KeyIv;
    @Bind(R.id.wifi_5_key_ll)
    LinearLayout wifi5KeyLl;
    @Bind(R.id.wifi_5_addkey_cb)
    SwitchButton wifi5AddkeyCb;
    @Bind(R.id.wifi_5_ll)
    LinearLayout wifi5Ll;
    @Bind(R.id.wifiname_warn_tv)
    TextView wifinameWarnTv;


    /**
     * Both beans start empty, so the band views can be drawn before any reply arrives. Each getter
     * then returns null, and every field guarded by a null check is skipped.
     */
    private GetWifiInfoBean getWifiInfoBean24 = new GetWifiInfoBean();
    private GetWifiInfoBean getWifiInfoBean5 = new GetWifiInfoBean();
    /**
     * wifiName, isEncrypt and wifiParseKey hold the last loaded or saved values, and the header
     * save button compares the edited views against them. wifiKey is the key as received, before
     * it is decrypted.
     */
    private String wifiName, isEncrypt, wifiKey;
    private String wifiName5, isEncrypt5, wifiKey5;
    /**
     * Power level, channel and enable are copied from the loaded beans and sent back unchanged
     * with each setWifiInfo call.
     */
    private String powerlevel, channel, enable;
    private String powerlevel5, channel5, enable5;
    /**
     * Set by showBanner to "1" for a single-band gateway or "2" for a dual-band one. It decides
     * whether a 5G fetch follows the 2.4G one.
     */
    private String count;
    private String wifiParseKey;
    private String wifiParseKey5;
    /**
     * In local mode, 1 marks the initial load and 2 marks the 2.4G re-query that runs before a
     * save. showWifiChannelCount and showSetWifiSure set it.
     */
    private int num;
    /**
     * True during the pre-save re-query. show24WifiInfoView then leaves the edited name, switch
     * and power settings untouched.
     */
    private boolean isSetWiFiQurey;
    /**
     * True when show24WifiInfoView runs because the banner returned to page 0. In that case it
     * only redraws and does not advance the load or save sequence.
     */
    private boolean isBannarInfo;
    /**
     * The real banner page: 0 is 2.4G and 1 is 5G. The header save button uses it to pick the
     * band.
     */
    private int pagerPosion = 0;
    /**
     * Which field showWifiDialog edits: 0 is the 2.4G name, 1 the 2.4G key, 2 the 5G name, 3 the
     * 5G key. The dialog's confirm button reads it again when clicked.
     */
    private int selector;
    /**
     * The password typed into showInputPwdDialog, used for local auth once isAuthSeach is set.
     */
    private String locpwd;
    /**
     * Kept in local mode so that showBanner can wait until the key has been verified.
     */
    private int channalCount = 0;
    /**
     * Becomes true once the user submits a password in showInputPwdDialog. It then changes how
     * messages 0 and 4 and showParseAuth behave.
     */
    private boolean isAuthSeach = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_wifiname);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        // The presenter must be attached before initData, because the messages it posts call
        // mPresenter.
        mPresenter.attachView(this);
        //加载头部布局
        initHeaderView();
        //加载数据
        initData();
        //点击事件
        initAction();

    }

    /**
     * The switches only show or hide the key rows. The encryption code sent later is read from
     * isChecked at save time ("4" when checked, "1" when off).
     */
    private void initAction() {
        wifi24AddkeyCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    wifi24KeyLl.setVisibility(View.VISIBLE);
                } else {
                    wifi24KeyLl.setVisibility(View.GONE);
                }
            }
        });

        wifi5AddkeyCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    wifi5KeyLl.setVisibility(View.VISIBLE);
                } else {
                    wifi5KeyLl.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Builds the tools component from the app component and injects this activity.
     */
    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerToolscomponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Starts the load chain by posting message 0 instead of calling the presenter directly.
     * onActivityResult also calls it to reload.
     */
    private void initData() {
        /**
         * 分步走；
         * 1、获取wifi信道个数；
         * 2、获取2.4G的wifi信息，双频时再获取5G的wifi信息；
         * 3、滑动banner切换显示2.4G和5G的wifi信息。
         */
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Dispatches the steps by message code: 0 fetches the channel count, 1 fetches the info for
     * the band in msg.obj, 2 sends the settings for that band, 3 runs a bind search and 4 runs
     * local auth. Because the handler is built without a looper, it runs on the thread that
     * creates the activity.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    //1、网络分支
                    if (showNetNone() != -1) {
                        // After the user has entered a password, showInputPwdDialog has already
                        // shown the progress dialog, so a second one is not opened.
                        if (!isAuthSeach) {
                            showDialog();
                        }
                        isDialogFinish(ToolWifinameActivity.this);
                        //获取wifi信道个数
                        mPresenter.getWifiChannelCount();

                    }
                    break;

                case 1:
                    //2、网络分支
                    if (showNetNone() != -1) {
                        mPresenter.getWifiInfo((String) msg.obj);
                    }
                    break;


                case 2:
                    //3、网络分支
                    if (showNetNone() != -1) {
                        // msg.obj is "1" for the 2.4G band or "5" for the 5G band.
                        String obj = (String) msg.obj;
                        if (obj.equals("1")) {
                            // In local mode showSetWifiSure already opened the progress dialog
                            // before the re-query, so it is opened here only in the other mode.
                            if (!sp.getCacheInfo(mContext, "Local").equals("true")){
                                showDialog();
                            }
                            // The name is trimmed and then passed through filterBlankSpace before
                            // it is sent.
                            String name24 = CommonUtils.filterBlankSpace(wifi24NameTv.getText().toString().trim());
                            String encrypt24;
                            if (wifi24AddkeyCb.isChecked()) {
                                encrypt24 = "4";
                            } else {
                                encrypt24 = "1";
                            }
                            String key24 = CommonUtils.filterBlankSpace(wifi24KeyTv.getText().toString().trim());

                            // The key goes through localEncrypt in local mode and httpEncrypt
                            // otherwise, even when the switch is off. For example, name "Home",
                            // switch on and key "abcd1234" call setWifiInfo("1", "Home", "4",
                            // localEncrypt(key), powerlevel, channel, enable).
                            if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                                mPresenter.setWifiInfo("1", name24, encrypt24, CommonUtils.localEncrypt(mContext, key24), powerlevel, channel, enable);
                            } else {
                                mPresenter.setWifiInfo("1", name24, encrypt24, CommonUtils.httpEncrypt(mContext, key24), powerlevel, channel, enable);
                            }

                        } else if (obj.equals("5")) {
                            showDialog();
                            String name5 = CommonUtils.filterBlankSpace(wifi5NameTv.getText().toString().trim());
                            String encrypt5;
                            if (wifi5AddkeyCb.isChecked()) {
                                encrypt5 = "4";
                            } else {
                                encrypt5 = "1";
                            }
                            String key5 = CommonUtils.filterBlankSpace(wifi5KeyTv.getText().toString().trim());
                            if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                                mPresenter.setWifiInfo("5", name5, encrypt5, CommonUtils.localEncrypt(mContext, key5), powerlevel5, channel5, enable5);
                            } else {
                                mPresenter.setWifiInfo("5", name5, encrypt5, CommonUtils.httpEncrypt(mContext, key5), powerlevel5, channel5, enable5);
                            }
                        }
                    }
                    break;
                case 3:
                    //4、网络分支
                    mPresenter.getbindSearch();

                    break;

                case 4:
                    // Uses the password the user just typed when re-authenticating, and the cached
                    // "LocalPwdParse" value otherwise.
                    if (isAuthSeach) {
                        mPresenter.getLocalAuth(locpwd);
                    } else {
                        mPresenter.getLocalAuth(sp.getCacheInfo(mContext, "LocalPwdParse"));
                    }
                    break;
            }
        }
    };

    /**
     * The back button dismisses the progress dialog before finishing, so the dialog does not
     * outlive the activity.
     */
    private void initHeaderView() {
        LinearLayout title_leftBtn = (LinearLayout) headerView.findViewById(R.id.title_leftBtn);
        title_leftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
                finish();
            }
        });

        TextView title_center_Tv = (TextView) headerView.findViewById(R.id.title_center_Tv);
        title_center_Tv.setVisibility(View.VISIBLE);
        title_center_Tv.setText(toolSettingTitle());

        LinearLayout title_rightBtn_ll = (LinearLayout) headerView.findViewById(R.id.title_rightBtn_ll);
        title_rightBtn_ll.setVisibility(View.VISIBLE);
        Button title_rightBtn = (Button) headerView.findViewById(R.id.title_rightBtn);
        title_rightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves only the band on the current banner page. If the trimmed name, encryption
                // code and key all equal the baselines, a "no changes" toast is shown and no
                // request is made. If the key was never decrypted, wifiParseKey is null, the
                // comparison fails and the confirm dialog opens.
                if (pagerPosion == 0) {
                    if (!CommonUtils.isFastDoubleClick()) {
                        String currentWifiName = wifi24NameTv.getText().toString().trim();
                        String currentIsEncrypt;
                        if (wifi24AddkeyCb.isChecked()) {
                            currentIsEncrypt = "4";
                        } else {
                            currentIsEncrypt = "1";
                        }
                        String currentKey = wifi24KeyTv.getText().toString().trim();

                        if (currentWifiName.equals(wifiName) && currentIsEncrypt.equals(isEncrypt) && currentKey.equals(wifiParseKey)) {
                            CommonToast.makeText(mContext, "未修改内容");
                        } else {
                            showSetWifiSure("1");
                        }
                    }
                } else if (pagerPosion == 1) {
                    if (!CommonUtils.isFastDoubleClick()) {
                        String currentWifiName = wifi5NameTv.getText().toString().trim();
                        String currentIsEncrypt;
                        if (wifi5AddkeyCb.isChecked()) {
                            currentIsEncrypt = "4";
                        } else {
                            currentIsEncrypt = "1";
                        }
                        String currentKey = wifi5KeyTv.getText().toString().trim();
                        if (currentWifiName.equals(wifiName5) && currentIsEncrypt.equals(isEncrypt5) && currentKey.equals(wifiParseKey5)) {
                            CommonToast.makeText(mContext, "未修改内容");
                        } else {
                            showSetWifiSure("5");
                        }
                    }
                }
            }
        });
    }


    /**
     * The in-panel sure buttons go straight to the confirm dialog without the no-change check that
     * the header button does. Each branch is guarded by isFastDoubleClick.
     */
    @OnClick({R.id.wifi_sure, R.id.wifi_5_sure, R.id.wifi_24_key_ll, R.id.wifi_24_name_ll, R.id.wifi_24_key_iv, R.id.wifi_5_key_ll, R.id.wifi_5_key_iv, R.id.wifi_5_name_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wifi_sure:
                if (!CommonUtils.isFastDoubleClick()) {
                    showSetWifiSure("1");
                }
                break;
            case R.id.wifi_5_sure:
                if (!CommonUtils.isFastDoubleClick()) {
                    showSetWifiSure("5");
                }
                break;

            case R.id.wifi_24_name_ll:
                if (!CommonUtils.isFastDoubleClick()) {
                    selector = 0;
                    showWifiDialog();
                }
                break;

            case R.id.wifi_24_key_ll:
                if (!CommonUtils.isFastDoubleClick()) {
                    selector = 1;
                    showWifiDialog();
                }
                break;

            case R.id.wifi_24_key_iv:
                if (!CommonUtils.isFastDoubleClick()) {
                    // Toggles the cached "24key" flag between "0" (key hidden) and "1" (key
                    // shown). Any other value does nothing, and show24WifiInfoView seeds "0" when
                    // the flag is empty.
                    if (sp.getCacheInfo(mContext, "24key").equals("0")) {
                        wifi24KeyIv.setImageResource(R.mipmap.open_key);
                        wifi24KeyTv.setVisibility(View.VISIBLE);
                        wifi24KeycloseTv.setVisibility(View.GONE);
                        sp.saveCacheInfo(mContext, "24key", "1");
                    } else if (sp.getCacheInfo(mContext, "24key").equals("1")) {
                        wifi24KeyIv.setImageResource(R.mipmap.close_key);
                        wifi24KeyTv.setVisibility(View.GONE);
                        wifi24KeycloseTv.setVisibility(View.VISIBLE);
                        sp.saveCacheInfo(mContext, "24key", "0");
                    }
                }
                break;

            case R.id.wifi_5_name_ll:
                if (!CommonUtils.isFastDoubleClick()) {
                    selector = 2;
                    showWifiDialog();
                }
                break;

            case R.id.wifi_5_key_ll:
                if (!CommonUtils.isFastDoubleClick()) {
                    selector = 3;
                    showWifiDialog();
                }
                break;

            case R.id.wifi_5_key_iv:
                if (!CommonUtils.isFastDoubleClick()) {
                    // Same toggle for the 5G key, using the cached "5key" flag.
                    if (sp.getCacheInfo(mContext, "5key").equals("0")) {
                        wifi5KeyIv.setImageResource(R.mipmap.open_key);
                        wifi5KeyTv.setVisibility(View.VISIBLE);
                        wifi5KeycloseTv.setVisibility(View.GONE);
                        sp.saveCacheInfo(mContext, "5key", "1");
                    } else if (sp.getCacheInfo(mContext, "5key").equals("1")) {
                        wifi5KeyIv.setImageResource(R.mipmap.close_key);
                        wifi5KeyTv.setVisibility(View.GONE);
                        wifi5KeycloseTv.setVisibility(View.VISIBLE);
                        sp.saveCacheInfo(mContext, "5key", "0");
                    }
                }
                break;
        }
    }

    /**
     * Asks for confirmation because changing the WiFi settings restarts WiFi. The confirm button
     * only posts messages. The actual send happens in handler case 2.
     */
    private void showSetWifiSure(final String ssidIndex) {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.title("" + "注意").content("修改WiFi信息会导致WiFi重启，是否执行此操作？").style(1)
                .showAnim(mBasIn).dismissAnim(mBasOut).btnText("取消", "确定").show();

        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // For 2.4G in local mode the save does not go out directly. The code sets
                        // num to 2 and isSetWiFiQurey to true and re-fetches the 2.4G info.
                        // show24WifiInfoView then posts message 2 only if the stored key still
                        // matches "LocalPwdParse", and starts a bind search otherwise.
                        if (ssidIndex.equals("1")) {
                            if (sp.getCacheInfo(mContext, "Local").equals("true")){
                                showDialog();
                                num = 2;
                                isSetWiFiQurey = true;
                                Message message = mHandler.obtainMessage(1, "1");
                                mHandler.sendMessage(message);
                            }else {
                                Message message = mHandler.obtainMessage(2, "1");
                                mHandler.sendMessage(message);
                            }

                        } else if (ssidIndex.equals("5")) {
                            Message message = mHandler.obtainMessage(2, "5");
                            mHandler.sendMessage(message);
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * One dialog layout is reused for all four fields, and selector picks the limits, allowed
     * characters, prefill and title.
     */
    private void showWifiDialog() {
        final NormalDialog dialog = new NormalDialog(mContext, true);
        View view = View.inflate(mContext, R.layout.dialog_modify_user, null);
        TextView textView = (TextView) view.findViewById(R.id.dialog_edit_tv);
        final ClearEditText clearEditText = (ClearEditText) view.findViewById(R.id.dialog_edit_et);
        if (selector == 0) {
            // Names are capped at 32 characters, limited to the characters in
            // R.string.et_digits_wifi, and spaces are blocked.
            clearEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            clearEditText.setKeyListener(DigitsKeyListener.getInstance(mContext.getResources().getString(R.string.et_digits_wifi)));
            CommonUtils.setEditTextInhibitInputSpace(clearEditText, true);
            clearEditText.setText(wifi24NameTv.getText().toString().trim());
            // setText passes through the length filter, so a longer current value is cut.
            // Selecting at its uncut length would then throw, and this catch lets the dialog still
            // open.
            try {
                clearEditText.setSelection(wifi24NameTv.getText().toString().trim().length());
            } catch (IndexOutOfBoundsException e) {

            }
            textView.setText(getResources().getString(R.string.visitor_name_count));
            clearEditText.setHint(getResources().getString(R.string.visitor_name_hint));
            dialog.title("" + "2.4GWiFi名称");
        } else if (selector == 1) {
            // Keys are capped at 16 characters, entered as visible-password text, and spaces and
            // some UTF-8 input are blocked.
            clearEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            clearEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            CommonUtils.setEditTextInhibitInputSpace(clearEditText, true);
            CommonUtils.setEditTextInhibitInputSpeUtf8(clearEditText);
            clearEditText.setText(wifi24KeyTv.getText().toString().trim());
            try {
                clearEditText.setSelection(wifi24KeyTv.getText().toString().trim().length());
            } catch (IndexOutOfBoundsException e) {

            }
            textView.setText(getResources().getString(R.string.visitor_key_count));
            clearEditText.setHint(getResources().getString(R.string.visitor_key_hint));
            dialog.title("" + "2.4GWiFi密码");
        } else if (selector == 2) {
            clearEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
            clearEditText.setKeyListener(DigitsKeyListener.getInstance(mContext.getResources().getString(R.string.et_digits_wifi)));
            CommonUtils.setEditTextInhibitInputSpace(clearEditText, true);
            clearEditText.setText(wifi5NameTv.getText().toString().trim());
            try {
                clearEditText.setSelection(wifi5NameTv.getText().toString().trim().length());
            } catch (IndexOutOfBoundsException e) {

            }
            textView.setText(getResources().getString(R.string.visitor_name_count));
            clearEditText.setHint(getResources().getString(R.string.visitor_name_hint));
            dialog.title("" + "5GWiFi名称");
        } else if (selector == 3) {
            clearEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
            textView.setText(getResources().getString(R.string.visitor_key_count));
            clearEditText.setHint(getResources().getString(R.string.visitor_key_hint));
            clearEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            CommonUtils.setEditTextInhibitInputSpace(clearEditText, true);
            CommonUtils.setEditTextInhibitInputSpeUtf8(clearEditText);
            clearEditText.setText(wifi5KeyTv.getText().toString().trim());
            try {
                clearEditText.setSelection(wifi5KeyTv.getText().toString().trim().length());
            } catch (IndexOutOfBoundsException e) {

            }
            dialog.title("" + "5GWiFi密码");
        }
        dialog.isContentShow(false).contentView(view).style(1)
                .showAnim(mBasIn).btnNum(2).show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Each early return keeps the dialog open with a toast. Names must be
                        // non-empty, free of disallowed special characters and 1 to 32 characters
                        // long. Keys must be 8 to 16 characters, so "abc123" (6) is rejected with
                        // the length816 message.
                        String wifi = CommonUtils.filterBlankSpace(clearEditText.getText().toString().trim());
                        if (selector == 0 || selector == 2) {
                            if (CommonUtils.isEmpty(wifi)) {
                                CommonToast.makeText(mContext, "请输入WiFi名称");
                                return;
                            }
                            if (CommonUtils.compileExCharWifiname(mContext, wifi)) {
                                CommonToast.makeText(mContext, "特殊字符只能输入 _ - . ");
                                return;
                            }

                            if (wifi.length() < 1 || wifi.length() > 32) {
                                CommonToast.makeText(mContext, R.string.length132);
                                return;
                            }
                        } else if (selector == 1 || selector == 3) {
                            if (CommonUtils.isEmpty(wifi)) {
                                CommonToast.makeText(mContext, "请输入WiFi密码");
                                return;
                            }
                            if (wifi.length() < 8 || wifi.length() > 16) {
                                CommonToast.makeText(mContext, R.string.length816);
                                return;
                            }
                        }

                        // Only the panel text is updated here. Nothing is sent until the user
                        // saves.
                        if (selector == 0) {
                            wifi24NameTv.setText(wifi);
                        } else if (selector == 1) {
                            wifi24KeyTv.setText(wifi);
                        } else if (selector == 2) {
                            wifi5NameTv.setText(wifi);
                        } else if (selector == 3) {
                            wifi5KeyTv.setText(wifi);
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * In local mode the banner is deferred: the count is stored and num is set to 1 until the 2.4G
     * key is checked. Otherwise the banner is shown at once. isSetWiFiQurey is cleared so that
     * this fresh load overwrites the panel fields.
     */
    @Override
    public void showWifiChannelCount(int wificount) {
        if (sp.getCacheInfo(mContext, "Local").equals("true")) {
            num = 1;
            channalCount = wificount;
        } else {
            showBanner(wificount);
        }
        isSetWiFiQurey = false;
        /**
         * 2、获取并显示WiFi信息；
         *    count = "1"情况，获取完wifi信息之后销毁dialog；
         */
        Message message = mHandler.obtainMessage(1, "1");
        mHandler.sendMessage(message);
    }

    /**
     * A count of 1 gives one banner image and count "1". A count of 2 gives two images and count
     * "2". Any other value leaves count unchanged and the image list empty. Both cases start on
     * the 2.4G panel.
     */
    private void showBanner(int wificount) {
        llBanner.setVisibility(View.VISIBLE);
        List<Integer> images = new ArrayList<>();
        if (wificount == 1) {
            wifi24Ll.setVisibility(View.VISIBLE);
            wifi5Ll.setVisibility(View.GONE);
            wifinameWarnTv.setText("该网关为单频网关，只有2.4G网络");
            count = "1";
            images.add(R.mipmap.wifiname_24);
        } else if (wificount == 2) {
            wifi24Ll.setVisibility(View.VISIBLE);
            wifi5Ll.setVisibility(View.GONE);
            wifinameWarnTv.setText("该网关WiFi分2.4G和5G两个频段，左右滑动查看");
            count = "2";
            images.add(R.mipmap.wifiname_24);
            images.add(R.mipmap.wifiname_5);
        }
        // Circle indicator, depth-page animation and no autoplay, so pages change only when the
        // user swipes.
        banner.setBannerStyle(CommonBanner.CIRCLE_INDICATOR);
        banner.setImageLoader(new ImageLoaderInterface<ImageView>() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                Glide.with(context).load(path).into(imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                return null;
            }
        });
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.DepthPage);//整套动画
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(CommonBanner.CENTER);
        banner.start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {


            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // toRealPosition maps the adapter position to the real page. Panels switch only
                // when the page differs from pagerPosion, so repeated callbacks for the same page
                // are ignored.
                int po = banner.toRealPosition(position);
                LogUtils.d("toRealPositionheheheheheheheheheh==" + po);
                if (po == 0 && po != pagerPosion) {
                    wifi24Ll.setVisibility(View.VISIBLE);
                    wifi5Ll.setVisibility(View.GONE);
                    // Set to true so that redrawing the 2.4G panel on a swipe back does not
                    // trigger another fetch, save or banner rebuild.
                    isBannarInfo = true;
                    show24WifiInfoView();
                    pagerPosion = 0;
                    LogUtils.d("toRealPosition==" + po);

                } else if (po == 1 && po != pagerPosion) {
                    wifi24Ll.setVisibility(View.GONE);
                    wifi5Ll.setVisibility(View.VISIBLE);
                    /**
                     * 3、显示5G信息；
                     */
                    show5WifiInfoView();
                    pagerPosion = 1;
                    LogUtils.d("toRealPosition==" + po);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Stores the reply and clears isBannarInfo so the load sequence can advance. Outside local
     * mode, count decides the next step: "1" ends the load and "2" fetches 5G. In local mode
     * show24WifiInfoView decides.
     */
    @Override
    public void show24WifiInfo(GetWifiInfoBean getWifiInfoBean) {
        getWifiInfoBean24 = getWifiInfoBean;
        isBannarInfo = false;
        show24WifiInfoView();
        if (!sp.getCacheInfo(mContext, "Local").equals("true")) {
            if (count.equals("1")) {
                dismissDialog();
            } else if (count.equals("2")) {
                /**
                 * 3、获取5G信息；
                 */
                Message message = mHandler.obtainMessage(1, "5");
                mHandler.sendMessage(message);
            }
        }
    }

    /**
     * During the re-query, the name, power settings and switch keep the user's edits, and only the
     * encryption and key checks run.
     */
    public void show24WifiInfoView() {
        if (!isSetWiFiQurey) {
            if (getWifiInfoBean24.getPowerLevel() != null) {
                powerlevel = getWifiInfoBean24.getPowerLevel();
            }
            if (getWifiInfoBean24.getChannel() != null) {
                channel = getWifiInfoBean24.getChannel();
            }
            if (getWifiInfoBean24.getEnable() != null) {
                enable = getWifiInfoBean24.getEnable();
            }

            if (CommonUtils.isEmpty(sp.getCacheInfo(mContext, "24key"))) {
                sp.saveCacheInfo(mContext, "24key", "0");
                wifi24KeyIv.setImageResource(R.mipmap.close_key);
            }

            if (getWifiInfoBean24.getSSID() != null) {
                wifiName = getWifiInfoBean24.getSSID();
                wifi24NameTv.setText(wifiName);
            }
        }

        // Any encryption code other than "1" is treated as "4", and the key row and switch are
        // shown (except during the re-query).
        if (getWifiInfoBean24.getENCRYPT() != null) {
            isEncrypt = getWifiInfoBean24.getENCRYPT();
            if (!isEncrypt.equals("1")) {
                isEncrypt = "4";
                if (!isSetWiFiQurey) {
                    wifi24KeyLl.setVisibility(View.VISIBLE);
                    wifi24AddkeyCb.setChecked(true);
                }

                if (getWifiInfoBean24.getPWD() != null) {
                    wifiKey = getWifiInfoBean24.getPWD();
                    // In local mode the decrypted key must equal the cached "LocalPwdParse".
                    // Example: num 1, decrypt gives "abcd1234" and the cache holds "abcd1234". The
                    // key is drawn, the banner is shown, and with count "2" message 1 "5" fetches
                    // 5G.
                    if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                        if ((CommonUtils.localDecrypt(mContext, wifiKey) != null &&
                                CommonUtils.localDecrypt(mContext, wifiKey).equals(sp.getCacheInfo(mContext, "LocalPwdParse")))
                                || (getWifiInfoBean24.getENCRYPT().equals("1"))) {
                            if (isBannarInfo) {
                                if (CommonUtils.localDecrypt(mContext, wifiKey) != null) {
                                    set24LocalDataView(false);
                                } else {
                                    set24LocalDataView(true);
                                }
                            } else {
                                // num 1 completes the initial load. num 2 means the key was
                                // verified for a pending save, so the save message is posted.
                                if (num == 1) {
                                    if (CommonUtils.localDecrypt(mContext, wifiKey) != null) {
                                        set24LocalDataView(false);
                                    } else {
                                        set24LocalDataView(true);
                                    }
                                    showBanner(channalCount);
                                    if (count.equals("1")) {
                                        dismissDialog();
                                    } else if (count.equals("2")) {
                                        /**
                                         * 3、获取5G信息；
                                         */
                                        Message message = mHandler.obtainMessage(1, "5");
                                        mHandler.sendMessage(message);
                                    }

                                } else if (num == 2) {
                                    Message message = mHandler.obtainMessage(2, "1");
                                    mHandler.sendMessage(message);
                                }
                            }

                        } else {
                            // On a mismatch, the code starts a bind search (message 3) to
                            // re-authenticate. If the user has already entered a password
                            // (isAuthSeach), it shows the banner instead.
                            if (num == 1) {
                                if (CommonUtils.localDecrypt(mContext, wifiKey) != null) {
                                    set24LocalDataView(false);
                                } else {
                                    set24LocalDataView(true);
                                }
                                if (!isAuthSeach) {
                                    mHandler.sendEmptyMessage(3);
                                } else {
                                    showBanner(channalCount);
                                }

                            } else if (num == 2) {
                                if (!isAuthSeach) {
                                    mHandler.sendEmptyMessage(3);
                                } else {
                                    showBanner(channalCount);
                                }
                            }
                        }
                    } else {
                        // Outside local mode, the key is decrypted with httpDecrypt and no
                        // password check is made.
                        if (CommonUtils.httpDecrypt(mContext, wifiKey) != null) {
                            set24HttpDataView(false);
                        } else {
                            set24HttpDataView(true);
                        }
                    }
                }
            } else if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                isEncrypt = "1";
                if (isBannarInfo) {
                    set24OpenDataView();
                } else {
                    if (num == 1) {
                        if (!isSetWiFiQurey) {
                            wifi24KeyLl.setVisibility(View.GONE);
                            wifi24AddkeyCb.setChecked(false);
                        }

                        wifi24KeyIv.setImageResource(R.mipmap.close_key);
                        wifi24KeyTv.setVisibility(View.GONE);
                        wifi24KeycloseTv.setVisibility(View.VISIBLE);
                        wifi24KeyTv.setText("12345678");
                        sp.saveCacheInfo(mContext, "24key", "0");

                        showBanner(channalCount);

                        if (count.equals("1")) {
                            dismissDialog();
                        } else if (count.equals("2")) {
                            /**
                             * 3、获取5G信息；
                             */
                            Message message = mHandler.obtainMessage(1, "5");
                            mHandler.sendMessage(message);
                        }

                    } else if (num == 2) {
                        Message message = mHandler.obtainMessage(2, "1");
                        mHandler.sendMessage(message);
                    }
                }
            } else {
                isEncrypt = "1";
                wifi24KeyLl.setVisibility(View.GONE);
                wifi24AddkeyCb.setChecked(false);

                wifi24KeyIv.setImageResource(R.mipmap.close_key);
                wifi24KeyTv.setVisibility(View.GONE);
                wifi24KeycloseTv.setVisibility(View.VISIBLE);
                wifi24KeyTv.setText("12345678");
                sp.saveCacheInfo(mContext, "24key", "0");
            }
        }
    }

    /**
     * Resets the 2.4G panel to the open-network state. It is used only when the banner returns to
     * page 0 in local mode.
     */
    private void set24OpenDataView() {
        if (!isSetWiFiQurey) {
            wifi24KeyLl.setVisibility(View.GONE);
            wifi24AddkeyCb.setChecked(false);
        }
        wifi24KeyIv.setImageResource(R.mipmap.close_key);
        wifi24KeyTv.setVisibility(View.GONE);
        wifi24KeycloseTv.setVisibility(View.VISIBLE);
        wifi24KeyTv.setText("12345678");
        sp.saveCacheInfo(mContext, "24key", "0");
    }

    /**
     * isNull true means httpDecrypt returned null, so the raw key is shown and wifiParseKey is
     * left unchanged. The key is always drawn hidden, with "24key" reset to "0" to match the
     * closed icon.
     */
    private void set24HttpDataView(boolean isNull) {
        if (isNull) {
            wifi24KeyTv.setText(wifiKey);
        } else {
            String parseWifikey = CommonUtils.httpDecrypt(mContext, wifiKey);
            wifiParseKey = parseWifikey;
            wifi24KeyTv.setText(parseWifikey);
        }
        wifi24KeyIv.setImageResource(R.mipmap.close_key);
        wifi24KeyTv.setVisibility(View.GONE);
        wifi24KeycloseTv.setVisibility(View.VISIBLE);
        sp.saveCacheInfo(mContext, "24key", "0");

    }

    /**
     * Same as set24HttpDataView but with localDecrypt for local mode.
     */
    private void set24LocalDataView(boolean isNull) {
        if (isNull) {
            wifi24KeyTv.setText(wifiKey);
        } else {
            String parseWifikey = CommonUtils.localDecrypt(mContext, wifiKey);
            wifiParseKey = parseWifikey;
            wifi24KeyTv.setText(parseWifikey);
        }
        wifi24KeyIv.setImageResource(R.mipmap.close_key);
        wifi24KeyTv.setVisibility(View.GONE);
        wifi24KeycloseTv.setVisibility(View.VISIBLE);
        sp.saveCacheInfo(mContext, "24key", "0");
    }

    /**
     * Only stores the 5G reply and ends the progress dialog. The 5G panel is drawn later, when the
     * banner moves to page 1.
     */
    @Override
    public void show5WifiInfo(GetWifiInfoBean getWifiInfoBean) {
        dismissDialog();
        getWifiInfoBean5 = getWifiInfoBean;
    }

    /**
     * Mirrors the 2.4G drawing without the re-query or auth branches. Each call rewrites the 5G
     * name, switch and key views from the stored bean.
     */
    public void show5WifiInfoView() {
        if (getWifiInfoBean5.getPowerLevel() != null) {
            powerlevel5 = getWifiInfoBean5.getPowerLevel();
        }
        if (getWifiInfoBean5.getChannel() != null) {
            channel5 = getWifiInfoBean5.getChannel();
        }
        if (getWifiInfoBean5.getEnable() != null) {
            enable5 = getWifiInfoBean5.getEnable();
        }

        if (CommonUtils.isEmpty(sp.getCacheInfo(mContext, "5key"))) {
            sp.saveCacheInfo(mContext, "5key", "0");
            wifi5KeyIv.setImageResource(R.mipmap.close_key);
        }

        if (getWifiInfoBean5.getSSID() != null) {
            wifiName5 = getWifiInfoBean5.getSSID();
            wifi5NameTv.setText(wifiName5);
        }

        if (getWifiInfoBean5.getENCRYPT() != null) {
            isEncrypt5 = getWifiInfoBean5.getENCRYPT();
            if (!isEncrypt5.equals("1")) {
                isEncrypt5 = "4";
                wifi5KeyLl.setVisibility(View.VISIBLE);
                wifi5AddkeyCb.setChecked(true);

                if (getWifiInfoBean5.getPWD() != null) {
                    wifiKey5 = getWifiInfoBean5.getPWD();
                    if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                        if (CommonUtils.localDecrypt(mContext, wifiKey5) != null) {
                            String parseWifikey = CommonUtils.localDecrypt(mContext, wifiKey5);
                            wifiParseKey5 = parseWifikey;
                            wifi5KeyIv.setImageResource(R.mipmap.close_key);
                            wifi5KeyTv.setVisibility(View.GONE);
                            wifi5KeycloseTv.setVisibility(View.VISIBLE);
                            wifi5KeyTv.setText(parseWifikey);
                            sp.saveCacheInfo(mContext, "5key", "0");
                        } else {
                            wifi5KeyIv.setImageResource(R.mipmap.close_key);
                            wifi5KeyTv.setVisibility(View.GONE);
                            wifi5KeycloseTv.setVisibility(View.VISIBLE);
                            wifi5KeyTv.setText(wifiKey5);
                            sp.saveCacheInfo(mContext, "5key", "0");
                        }

                    } else {
                        if (CommonUtils.httpDecrypt(mContext, wifiKey5) != null) {
                            String parseWifikey = CommonUtils.httpDecrypt(mContext, wifiKey5);
                            wifiParseKey5 = parseWifikey;
                            wifi5KeyIv.setImageResource(R.mipmap.close_key);
                            wifi5KeyTv.setVisibility(View.GONE);
                            wifi5KeycloseTv.setVisibility(View.VISIBLE);
                            wifi5KeyTv.setText(parseWifikey);
                            sp.saveCacheInfo(mContext, "5key", "0");
                        } else {
                            wifi5KeyIv.setImageResource(R.mipmap.close_key);
                            wifi5KeyTv.setVisibility(View.GONE);
                            wifi5KeycloseTv.setVisibility(View.VISIBLE);
                            wifi5KeyTv.setText(wifiKey5);
                            sp.saveCacheInfo(mContext, "5key", "0");
                        }
                    }
                }
            } else {
                isEncrypt5 = "1";
                wifi5KeyLl.setVisibility(View.GONE);
                wifi5AddkeyCb.setChecked(false);

                wifi5KeyIv.setImageResource(R.mipmap.close_key);
                wifi5KeyTv.setVisibility(View.GONE);
                wifi5KeycloseTv.setVisibility(View.VISIBLE);
                wifi5KeyTv.setText("12345678");
                sp.saveCacheInfo(mContext, "5key", "0");
            }
        }
    }

    /**
     * On success the edited views become the new baselines, so the header check then reports no
     * change. The new key is also cached as "LocalPwdParse", so later local loads match it.
     */
    @Override
    public void showSetWifi24Info(boolean success) {
        dismissDialog();
        if (success) {
            CommonToast.makeText(mContext, "设置成功");
            wifiName = wifi24NameTv.getText().toString().trim();
            if (wifi24AddkeyCb.isChecked()) {
                isEncrypt = "4";
            } else {
                isEncrypt = "1";
            }
            wifiParseKey = wifi24KeyTv.getText().toString().trim();
            sp.saveCacheInfo(mContext, "LocalPwdParse", wifiParseKey);
        }
    }

    /**
     * Same baseline reset for 5G. The 5G key is not written to "LocalPwdParse".
     */
    @Override
    public void showSetWifi5Info(boolean success) {
        dismissDialog();
        if (success) {
            CommonToast.makeText(mContext, "设置成功");
            wifiName5 = wifi5NameTv.getText().toString().trim();
            if (wifi5AddkeyCb.isChecked()) {
                isEncrypt5 = "4";
            } else {
                isEncrypt5 = "1";
            }
            wifiParseKey5 = wifi5KeyTv.getText().toString().trim();
        }
    }

    /**
     * Caches the MAC and its challenge code under the MAC followed by "challengeCode1", then posts
     * message 4 for local auth.
     */
    @Override
    public void showBindSuccess(String mac, String challengeCode1) {
        sp.saveCacheInfo(mContext, "MAC", mac);
        sp.saveCacheInfo(mContext, mac + "challengeCode1", challengeCode1);
        mHandler.sendEmptyMessage(4);

    }

    @Override
    public void showBindFail() {
        showSocketTimeOut();
    }

    /**
     * With a user-entered password, success caches that password under the MAC and as
     * "LocalPwdParse" and restarts the whole load from message 0, so the stored key now matches.
     * Failure shows a wrong-password toast and prompts again. Without one, success shows the
     * deferred banner and failure prompts.
     */
    @Override
    public void showParseAuth(boolean success, String MAC) {
        if (isAuthSeach) {
            if (success) {
                sp.saveCacheInfo(mContext, MAC, locpwd);
                sp.saveCacheInfo(mContext, "LocalPwdParse", locpwd);
                /**
                 * 1、获取显示信道个数；
                 */
                mHandler.sendEmptyMessage(0);
            } else {
                dismissDialog();
                CommonToast.makeText(mContext, "wifi密码错误，请重新输入正确的wifi密码进行校验");
                showInputPwdDialog();
            }
        } else {
            dismissDialog();
            if (success) {
                showBanner(channalCount);
            } else {
                showInputPwdDialog();
            }
        }

    }

    /**
     * Cancel or Back closes the dialog and finishes the activity 500 ms later through mHandler.
     * Confirm with an empty entry shows a toast and keeps the dialog open. Otherwise it marks
     * isAuthSeach and starts a bind search.
     */
    private void showInputPwdDialog() {

        final NormalDialog dialog = new NormalDialog(mContext, true);
        View view = View.inflate(mContext, R.layout.dialog_modify_user, null);
        TextView textView = (TextView) view.findViewById(R.id.dialog_edit_tv);
        final ClearEditText clearEditText = (ClearEditText) view.findViewById(R.id.dialog_edit_et);
        textView.setText("请输入WiFi密码认证");
        clearEditText.setHint("请输入WiFi密码");
        dialog.title("" + "重新认证");
        dialog.setCanceledOnTouchOutside(false);
        dialog.isContentShow(false).contentView(view).style(1)
                .showAnim(mBasIn).btnNum(2).dismissAnim(mBasOut).show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 500);
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        locpwd = CommonUtils.filterBlankSpace(clearEditText.getText().toString().trim());
                        if (CommonUtils.isEmpty(locpwd)) {
                            CommonToast.makeText(mContext, "请输入WiFi密码");

                        } else {
                            isAuthSeach = true;
                            showDialog();
                            mHandler.sendEmptyMessage(3);
                            dialog.dismiss();
                        }
                    }
                });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                    mHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 500);

                }
                // Returning false lets the back event continue to the dialog's default handling.
                return false;
            }
        });
    }

    @Override
    public void onBaseLocalError(String msg) {

        // A local error whose message says the local management login has expired prompts for the
        // WiFi password. Any other local error closes the screen.
        if (msg.contains("本地管理登录失效")) {
            showInputPwdDialog();
        } else {
            finish();
        }
    }

    @Override
    public void onBaseHttpError(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending steps and the delayed finish runnables so that none of them run against
        // the destroyed activity.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 200 with result 1002 reloads the WiFi info and posts an
        // EquipmentRefreshDataEvent(true) on the default EventBus.
        if (requestCode == 200) {
            switch (resultCode) {
                case 1002:
                    initData();
                    EventBus.getDefault().post(new EquipmentRefreshDataEvent(true));
                    break;
            }
        }
    }
}
