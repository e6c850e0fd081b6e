/*
 * Lets the user view and edit a gateway's 2.4G and 5G WiFi name, key and on/off state, over a
 * local or an HTTP connection chosen by the cached "Local" flag. After the enter animation,
 * mHandler messages drive the presenter in order: channel count, then 2.4G info, then 5G info on a
 * two-band gateway. Each presenter callback (show*) posts the next message. A one- or two-page
 * CommonBanner picks which band's form is visible and which band the toolbar save button writes.
 * In local mode a 2.4G key that does not match the cached one leads to bind search and local auth,
 * with a password dialog as fallback.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.text.InputFilter;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetWifiInfoBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IWifiSettingContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.WifiSettingImpl;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.RxTextTool;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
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

/**
 * mPresenter, sp, mContext, baseCl, _mActivity and the dialog helpers come from the base fragment.
 * The presenter calls back through the IWifiSettingContract.View methods below.
 */
public class WifiSettingFragment extends WalterBaseBackMethodsFragment<WifiSettingImpl> implements IWifiSettingContract.View {

    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.wifi_24_switch_cb)
    SwitchButton wifi24SwitchCb;
    @Bind(R.id.wifi_24_content_ll)
    LinearLayout wifi24ContentLl;
    @Bind(R.id.wifi_24_name_tv)
    ClearEditText wifi24NameTv;
    @Bind(R.id.wifi_24_addkey_cb)
    SwitchButton wifi24AddkeyCb;
    @Bind(R.id.wifi_24_key_tv)
    ClearEditText wifi24KeyTv;
    @Bind(R.id.wifi_24_key_iv)
    ImageView wifi24KeyIv;
    @Bind(R.id.wifi_5_switch_cb)
    SwitchButton wifi5SwitchCb;
    @Bind(R.id.wifi_5_content_ll)
    LinearLayout wifi5ContentLl;
    @Bind(R.id.wifi_5_name_tv)
    ClearEditText wifi5NameTv;
    @Bind(R.id.wifi_5_addkey_cb)
    SwitchButton wifi5AddkeyCb;
    @Bind(R.id.wifi_5_key_tv)
    ClearEditText wifi5KeyTv;
    @Bind(R.id.wifi_5_key_iv)
    ImageView wifi5KeyIv;
    @Bind(R.id.wifi_24_ll)
    LinearLayout wifi24Ll;
    @Bind(R.id.wifi_5_ll)
    LinearLayout wifi5Ll;
    @Bind(R.id.ll_banner)
    LinearLayout llBanner;
    @Bind(R.id.banner)
    CommonBanner banner;
    @Bind(R.id.wifiname_warn_tv)
    TextView wifinameWarnTv;
    @Bind(R.id.wifi_24_key_ll)
    LinearLayout wifi24KeyLl;
    @Bind(R.id.wifi_5_key_ll)
    LinearLayout wifi5KeyLl;
    @Bind(R.id.wifi_24_name_ll)
    LinearLayout wifi24NameLl;
    @Bind(R.id.wifi_5_name_ll)
    LinearLayout wifi5NameLl;
    /**
     * Both beans start non-null, so show5WifiInfoView can read their getters even when the user
     * swipes to 5G before show5WifiInfo has replaced the bean.
     */
    private GetWifiInfoBean getWifiInfoBean24 = new GetWifiInfoBean();
    private GetWifiInfoBean getWifiInfoBean5 = new GetWifiInfoBean();
    /**
     * True while the 2.4G form is redrawn after a banner swipe back to page 0, and false after a
     * fresh query. In local mode it makes show24WifiInfoView only fill the key, without rebuilding
     * the banner or posting further messages.
     */
    private boolean isBannarInfo;
    /**
     * Power level and channel are copied from the queried bean and sent back unchanged by save
     * message 2. The enable value follows the 2.4G switch.
     */
    private String powerlevel;
    private String channel;
    private String isEncrypt;
    private String wifiName;
    private String enable;
    private String wifiKey;
    private String powerlevel5;
    private String channel5;
    private String isEncrypt5;
    private String wifiName5;
    private String enable5;
    /**
     * Enable values as last loaded from the gateway, compared with the switch state to detect an
     * unchanged form.
     */
    private String old24Enable;
    private String old5Enable;
    private String wifiKey5;
    /**
     * Banner page last taken by onPageSelected: 0 is 2.4G and 1 is 5G. The save button uses it to
     * choose which form to validate.
     */
    private int pagerPosion = 0;
    /**
     * In local mode the channel count waits here until the key check passes, then goes to
     * showBanner.
     */
    private int channalCount = 0;
    /**
     * "1" or "2", set only by showBanner. The load path reads it to either close the progress
     * dialog (one band) or go on to query 5G (two bands).
     */
    private String count;
    /**
     * 1 during the first 2.4G load, and 2 when 2.4G info is re-queried just before a local save.
     * show24WifiInfoView uses it to decide between filling the form and sending save message 2.
     */
    private int num;
    /**
     * Decrypted keys as loaded or last saved, used as the baseline for change detection when
     * saving.
     */
    private String wifiParseKey;
    private String wifiParseKey5;
    /**
     * Set once the user submits the password dialog. After that, messages 0 and 10000 do not
     * reopen the progress dialog, local auth uses locpwd instead of the cached key, and a key
     * mismatch shows the banner rather than starting another bind search.
     */
    private boolean isAuthSeach = false;
    /**
     * True only during the re-query before a local 2.4G save. It makes show24WifiInfoView keep the
     * user's edited name, switches and key row instead of overwriting them with gateway values.
     */
    private boolean isSetWiFiQurey;
    /**
     * Password typed into the re-auth dialog. When auth succeeds it is cached under the MAC and
     * under "LocalPwdParse".
     */
    private String locpwd;
    private String currentMac = "";
    /**
     * Kept so onSupportVisible can look up base_cl, the CoordinatorLayout that every toast here is
     * anchored to.
     */
    private View baseView;

    /**
     * The arguments bundle is empty; all state comes from the cache and from presenter callbacks.
     */
    public static WifiSettingFragment newInstance() {
        Bundle args = new Bundle();
        WifiSettingFragment fragment = new WifiSettingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife binds the @Bind fields against the inflated layout before the view is
        // wrapped for swipe-back.
        baseView = inflater.inflate(R.layout.fragment_wifi_setting, container, false);
        ButterKnife.bind(this, baseView);
        return attachToSwipeBack(baseView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // baseCl is looked up again each time the fragment becomes visible; every CommonToast call
        // in this class passes it.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    protected void initView() {
        // Input limits are attached once here. Data loading waits for onEnterAnimationEnd.
        initHeaderView();
        initAction();
        limitNameCet(wifi24NameTv);
        limitNameCet(wifi5NameTv);
        limitKeyCet(wifi24KeyTv);
        limitKeyCet(wifi5KeyTv);
    }

    /**
     * Caps names at 32 characters with a LengthFilter, matching the 1–32 range that judgeWifiname
     * enforces on save. The field is then passed to CommonUtils helpers for allowed characters
     * (from et_digits_wifi) and for spaces.
     */
    private void limitNameCet(ClearEditText wifiNameTv) {
        wifiNameTv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        CommonUtils.limitInputDigist(wifiNameTv, 128, mContext.getResources().getString(R.string.et_digits_wifi));
        CommonUtils.setEditTextInhibitInputSpace(wifiNameTv, 32, true);
    }

    /**
     * Moves the cursor after the trimmed text. Any IndexOutOfBoundsException from setSelection is
     * swallowed, so refreshing a field never throws from here.
     */
    private void cursorEnd(ClearEditText wifiNameTv) {
        try {
            wifiNameTv.setSelection(wifiNameTv.getText().toString().trim().length());
        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * Keys use the same allowed-character set, with 16 passed to the space helper to match
     * judgeWifiKey's upper bound. Keys start masked.
     */
    private void limitKeyCet(ClearEditText wifiKeyTv) {
        CommonUtils.limitInputDigist(wifiKeyTv, 128, mContext.getResources().getString(R.string.et_digits_wifi));
        CommonUtils.setEditTextInhibitInputSpace(wifiKeyTv, 16, true);
        wifiKeyTv.setTag(false);
        wifiKeyTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }


    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loading starts only after the enter animation finishes, by posting message 0.
        initData();
    }

    private void initHeaderView() {
        simpleToolbar.setCommonLeft("WiFi", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes any open progress dialog, then leaves through the activity's back
                // handling.
                dismissDialog();
                _mActivity.onBackPressed();
            }
        });
    }


    /**
     * Returns true when the name is rejected (after showing a toast) and false when it passes.
     * Checks run in order: empty, then disallowed special characters (compileExCharWifiname
     * returning true), then length 1–32. Example: "" fails first with the enter-name toast; a
     * 33-character name passes the first two checks and fails on length; "home_1" returns false.
     */
    private boolean judgeWifiname(String currentWifiName) {
        boolean isSetFail = true;
        if (CommonUtils.isEmpty(currentWifiName)) {
            CommonToast.makeText(mContext, baseCl, "请输入WiFi名称");
        } else if (CommonUtils.compileExCharWifiname(mContext, currentWifiName)) {
            CommonToast.makeText(mContext, baseCl, "特殊字符只能输入 _ - . ");
        } else if (currentWifiName.length() >= 1 && currentWifiName.length() <= 32) {
            isSetFail = false;
        } else {
            CommonToast.makeText(mContext, baseCl, R.string.length132);
        }

        return isSetFail;
    }

    /**
     * Same inverted result as judgeWifiname: true means rejected. Length must be 8 to 16
     * inclusive. "abc" (3 characters) shows length816 and returns true; "12345678" (8 characters)
     * returns false. It is only called when the add-key switch is on.
     */
    private boolean judgeWifiKey(String currentKey) {
        boolean isSetFail = true;
        if (CommonUtils.isEmpty(currentKey)) {
            CommonToast.makeText(mContext, baseCl, "请输入WiFi密码");
        } else if (currentKey.length() >= 8 && currentKey.length() <= 16) {
            isSetFail = false;
        } else {
            CommonToast.makeText(mContext, baseCl, R.string.length816);
        }
        return isSetFail;
    }


    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // Fills mPresenter through the generated Dagger component; every handler case calls into
        // it.
        DaggerSecondtabcomponent.builder()
                .appComponentV23(appComponent)
                .build()
                .inject(this);
    }

    private void initData() {
        mHandler.sendEmptyMessage(0);
    }

    // 0: query channel count, 1: query WiFi info, 2: save WiFi info, 3: bind search, 4: local auth, 10000: refresh SN
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        // Every presenter request goes through this handler on the main thread. Callbacks chain
        // the next step by posting a what code rather than calling the presenter directly.
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The progress dialog is skipped on a restart after re-auth, where
                    // showInputPwdDialog has already opened one.
                    if (!isAuthSeach) {
                        showDialog();
                    }
                    isDialogFinish(_mActivity);
                    mPresenter.getWifiChannelCount();
                    break;
                case 1:
                    mPresenter.getWifiInfo((String) msg.obj);
                    break;
                case 2:
                    // msg.obj carries the band, "1" for 2.4G or "5" for 5G; any other value sends
                    // nothing.
                    String ssidIndex = (String) msg.obj;
                    if (ssidIndex.equals("1")) {
                        // In local mode the 2.4G confirm path has already opened a dialog in
                        // showSetWifiSure, so the save dialog is shown only in HTTP mode.
                        if (!sp.getCacheInfo(mContext, "Local").equals("true")) {
                            showSaveDialog();
                        }
                        // Sends the current form text with blanks filtered, plus the power level,
                        // channel and enable values held in the fields. The key text is encrypted
                        // and sent whatever the add-key switch says; only isEncrypt ("4" when on,
                        // "1" when off) separates the two cases. localEncrypt or httpEncrypt is
                        // chosen by the "Local" flag.
                        String wifiName = CommonUtils.filterBlankSpace(wifi24NameTv.getText().toString().trim());
                        String isEncrypt = "";
                        if (wifi24AddkeyCb.isChecked()) {
                            isEncrypt = "4";
                        } else {
                            isEncrypt = "1";
                        }
                        String wifiPwd = CommonUtils.filterBlankSpace(wifi24KeyTv.getText().toString().trim());
                        if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                            mPresenter.setWifiInfo("1", wifiName, isEncrypt, CommonUtils.localEncrypt(mContext, wifiPwd), powerlevel, channel, enable);
                        } else {
                            mPresenter.setWifiInfo("1", wifiName, isEncrypt, CommonUtils.httpEncrypt(mContext, wifiPwd), powerlevel, channel, enable);
                        }
                    } else if (ssidIndex.equals("5")) {
                        // Unlike 2.4G, the 5G save always shows the save dialog and sends at once,
                        // with no re-query first.
                        showSaveDialog();
                        String wifiName = CommonUtils.filterBlankSpace(wifi5NameTv.getText().toString().trim());
                        String isEncrypt = "";
                        if (wifi5AddkeyCb.isChecked()) {
                            isEncrypt = "4";
                        } else {
                            isEncrypt = "1";
                        }
                        String wifiPwd = CommonUtils.filterBlankSpace(wifi5KeyTv.getText().toString().trim());
                        if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                            mPresenter.setWifiInfo("5", wifiName, isEncrypt, CommonUtils.localEncrypt(mContext, wifiPwd), powerlevel5, channel5, enable5);
                        } else {
                            mPresenter.setWifiInfo("5", wifiName, isEncrypt, CommonUtils.httpEncrypt(mContext, wifiPwd), powerlevel5, channel5, enable5);
                        }
                    }
                    break;
                case 3:
                    mPresenter.getbindSearch();
                    break;
                case 4:
                    if (isAuthSeach) {
                        // After the password dialog, the typed password is checked. Otherwise the
                        // check uses the key cached by an earlier successful save or auth.
                        mPresenter.getLocalAuth(locpwd);
                    } else {
                        mPresenter.getLocalAuth(sp.getCacheInfo(mContext, "LocalPwdParse"));
                    }

                    break;
                case 10000:
                    // A result of -1 from showNetNone skips the SN request entirely.
                    int netNone = showNetNone();
                    if (netNone != -1) {
                        if (!isAuthSeach) {
                            showDialog();
                        }
                        // msg.obj is forwarded as the request's last argument.
                        mPresenter.getNewSn(sp.getCacheInfo(mContext, "username"), sp.getCacheInfo(mContext, "MAC"), (String) msg.obj);
                    }
                    break;
                default:
                    break;
            }


        }
    };

    private void initAction() {

        // The on/off switches also write enable and enable5, which message 2 sends. Turning a band
        // off hides its name and key rows but keeps their text.
        wifi24SwitchCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    wifi24ContentLl.setVisibility(View.VISIBLE);
                    enable = "1";
                } else {
                    wifi24ContentLl.setVisibility(View.GONE);
                    enable = "0";
                }
            }
        });
        wifi5SwitchCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    wifi5ContentLl.setVisibility(View.VISIBLE);
                    enable5 = "1";
                } else {
                    wifi5ContentLl.setVisibility(View.GONE);
                    enable5 = "0";
                }
            }
        });

        // The add-key switches only toggle the key row. The encryption value is read from the
        // switch again at save time.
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
     * The eye icons toggle key visibility. isFastDoubleClick drops rapid repeat taps, and the
     * cursor is moved to the end after the text is re-rendered.
     */
    @OnClick({R.id.wifi_24_key_iv, R.id.wifi_5_key_iv, R.id.wifi_24_name_ll, R.id.wifi_5_name_ll, R.id.wifi_24_key_ll, R.id.wifi_5_key_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.wifi_24_key_iv:
                if (!CommonUtils.isFastDoubleClick()) {
                    pwd24ShowOrHide();
                    cursorEnd(wifi24KeyTv);
                }
                break;
            case R.id.wifi_5_key_iv:
                if (!CommonUtils.isFastDoubleClick()) {
                    pwd5ShowOrHide();
                    cursorEnd(wifi5KeyTv);
                }
                break;
        }
    }

    /**
     * Visibility state lives in the icon's tag, not the field's (limitKeyCet tags the field
     * instead). A null tag counts as hidden, so the first tap shows plain text with the et_pwd_on
     * icon and the next tap masks it again.
     */
    private void pwd24ShowOrHide() {
        if (wifi24KeyIv.getTag() != null && (boolean) wifi24KeyIv.getTag()) {
            wifi24KeyIv.setTag(false);
            wifi24KeyIv.setImageResource(R.mipmap.et_pwd_off);
            wifi24KeyTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            wifi24KeyIv.setTag(true);
            wifi24KeyIv.setImageResource(R.mipmap.et_pwd_on);
            wifi24KeyTv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Same toggle for the 5G key field and its icon.
     */
    private void pwd5ShowOrHide() {
        if (wifi5KeyIv.getTag() != null && (boolean) wifi5KeyIv.getTag()) {
            wifi5KeyIv.setTag(false);
            wifi5KeyIv.setImageResource(R.mipmap.et_pwd_off);
            wifi5KeyTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            wifi5KeyIv.setTag(true);
            wifi5KeyIv.setImageResource(R.mipmap.et_pwd_on);
            wifi5KeyTv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    /**
     * Asks for confirmation before a write that restarts WiFi. On confirm, HTTP 2.4G saves and all
     * 5G saves post message 2 at once. A local 2.4G save instead sets num to 2 and isSetWiFiQurey,
     * then re-queries 2.4G info. show24WifiInfoView then sends message 2 if the cached key still
     * matches, or runs bind search first.
     */
    private void showSetWifiSure(final String ssidIndex) {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.title("注意").titleTextColor(getResources().getColor(R.color.base_color))
                .content("修改会导致WiFi重启，稍后\n该设备需要您手动连接WiFi")
                .style(1)
                .showAnim(mBasIn)
                .dismissAnim(mBasOut)
                .btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color))
                .btnText("取消", "确定")
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        if (ssidIndex.equals("1")) {
                            if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                                showDialog();
                                num = 2;
                                isSetWiFiQurey = true;
                                Message message = mHandler.obtainMessage(1, "1");
                                mHandler.sendMessage(message);
                            } else {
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

    @Override
    public void showNewSn(String newSn, String type) {
        if (newSn != null) {
            sp.saveCacheInfo(mContext, "RouteCode", newSn);
        }
        if (type.equals("init")) {
            mHandler.sendEmptyMessage(0);
        } else if (type.equals("setting1")) {
            Message message = mHandler.obtainMessage(2, "1");
            mHandler.sendMessage(message);
        } else if (type.equals("setting5")) {
            Message message = mHandler.obtainMessage(2, "5");
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void showWifiChannelCount(int wifiChannelCount) {
        if (sp.getCacheInfo(mContext, "Local").equals("true")) {
            num = 1;
            channalCount = wifiChannelCount;
        } else {
            showBanner(wifiChannelCount);
        }
        isSetWiFiQurey = false;
        Message message = mHandler.obtainMessage(1, "1");
        mHandler.sendMessage(message);
    }

    /**
     * A count of 1 shows only the 2.4G row, the single-band note and one image. A count of 2 shows
     * the 2.4G form first with a swipe-for-5G hint and two images. Any other count leaves count
     * unchanged and the image list empty.
     */
    private void showBanner(int wifiChannelCount) {
        llBanner.setVisibility(View.VISIBLE);
        List<Integer> images = new ArrayList<>();
        if (wifiChannelCount == 1) {
            wifi24Ll.setVisibility(View.VISIBLE);
            wifi5Ll.setVisibility(View.GONE);
            RxTextTool.getBuilder("")
                    .append("该网关为单频网关，只有")
                    .append("2.4G").setForegroundColor(getResources().getColor(R.color.base_color))
                    .append("网络")
                    .into(wifinameWarnTv);
            count = "1";
            images.add(R.mipmap.wifiname_24);
        } else if (wifiChannelCount == 2) {
            wifi24Ll.setVisibility(View.VISIBLE);
            wifi5Ll.setVisibility(View.GONE);
            RxTextTool.getBuilder("")
                    .append("信号覆盖范围广,已被广泛使用,左滑查看")
                    .append("5G").setForegroundColor(getResources().getColor(R.color.base_color))
                    .into(wifinameWarnTv);
            count = "2";
            images.add(R.mipmap.wifiname_24);
            images.add(R.mipmap.wifiname_5);
        }
        banner.setBannerStyle(CommonBanner.CIRCLE_INDICATOR);
        banner.setImageLoader(new ImageLoaderInterface<ImageView>() {
            @Override
            public void displayImage(Context context, Object path, ImageView imageView) {
                // Each path is one of the mipmap resource ids added above, loaded with Glide.
                Glide.with(context).load(path).into(imageView);
            }

            @Override
            public ImageView createImageView(Context context) {
                return null;
            }
        });
        banner.setImages(images);
        banner.setBannerAnimation(Transformer.DepthPage);
        // With auto-play off, pages change only when the user swipes.
        banner.isAutoPlay(false);
        banner.setIndicatorGravity(CommonBanner.CENTER);
        banner.start();
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Hides the keyboard as soon as a swipe starts.
                hideSoftInput();
            }

            @Override
            public void onPageSelected(int position) {
                if (banner != null) {
                    // toRealPosition maps the adapter position to the image index. Comparing it
                    // with pagerPosion ignores reselection of the current page, so the form is not
                    // refilled twice. Example: swiping away from 2.4G (pagerPosion 0) gives po 1,
                    // fills the 5G form from getWifiInfoBean5 and sets pagerPosion to 1.
                    int po = banner.toRealPosition(position);
                    if (po == 0 && po != pagerPosion) {
                        wifi24Ll.setVisibility(View.VISIBLE);
                        wifi5Ll.setVisibility(View.GONE);
                        RxTextTool.getBuilder("")
                                .append("信号覆盖范围广,已被广泛使用,左滑查看")
                                .append("5G").setForegroundColor(getResources().getColor(R.color.text_sign_red))
                                .into(wifinameWarnTv);
                        // Marks this redraw as a swipe, so the local key path only refreshes the
                        // field.
                        isBannarInfo = true;
                        show24WifiInfoView();
                        pagerPosion = 0;
                    } else if (po == 1 && po != pagerPosion) {
                        wifi24Ll.setVisibility(View.GONE);
                        wifi5Ll.setVisibility(View.VISIBLE);
                        RxTextTool.getBuilder("")
                                .append("上传下载更快,适合室内小范围覆盖,右滑查看")
                                .append("2.4G").setForegroundColor(getResources().getColor(R.color.text_sign_red))
                                .into(wifinameWarnTv);
                        show5WifiInfoView();
                        pagerPosion = 1;
                    }
                }

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @Override
    public void show24WifiInfo(GetWifiInfoBean getWifiInfoBean) {
        // Receives the 2.4G query result. isBannarInfo is cleared so show24WifiInfoView follows
        // the load or save path. The save button is attached here, so it appears only after the
        // first 2.4G result arrives. In HTTP mode a single-band gateway finishes loading here, and
        // a two-band gateway goes on to query 5G.
        getWifiInfoBean24 = getWifiInfoBean;
        isBannarInfo = false;
        show24WifiInfoView();
        showSaveView();
        if (!sp.getCacheInfo(mContext, "Local").equals("true")) {
            if (count.equals("1")) {
                dismissDialog();
            } else if (count.equals("2")) {
                Message message = mHandler.obtainMessage(1, "5");
                mHandler.sendMessage(message);
            }
        }

    }

    /**
     * For the selected page, validates the name, then the key if the add-key switch is on, then
     * compares the form with the loaded values. Example: a 2.4G form where only the key differs
     * from wifiParseKey passes and opens the confirm dialog. An unchanged form shows the
     * nothing-changed toast and sends nothing.
     */
    private void showSaveView() {
        simpleToolbar.setCommonRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!CommonUtils.isFastDoubleClick()) {
                    if (pagerPosion == 0) {
                        String currentWifiName = wifi24NameTv.getText().toString().trim();
                        String currentKey = wifi24KeyTv.getText().toString().trim();
                        if (!judgeWifiname(currentWifiName)) {
                            String currentIsEncrypt = "";
                            if (wifi24AddkeyCb.isChecked()) {
                                if (judgeWifiKey(currentKey)) {
                                    return;
                                } else {
                                    currentIsEncrypt = "4";
                                }
                            } else {
                                currentIsEncrypt = "1";
                            }

                            String currentEnable = "";
                            if (wifi24SwitchCb.isChecked()) {
                                currentEnable = "1";
                            } else {
                                currentEnable = "0";
                            }
                            if (currentEnable.equals(old24Enable) && currentWifiName.equals(wifiName) && currentIsEncrypt.equals(isEncrypt) && currentKey.equals(wifiParseKey)) {
                                CommonToast.makeText(mContext, baseCl, "未修改内容");
                            } else {
                                showSetWifiSure("1");
                            }

                        }
                    } else if (pagerPosion == 1) {
                        String currentWifiName = wifi5NameTv.getText().toString().trim();
                        String currentKey = wifi5KeyTv.getText().toString().trim();
                        if (!judgeWifiname(currentWifiName)) {
                            String currentIsEncrypt = "";
                            if (wifi5AddkeyCb.isChecked()) {
                                if (judgeWifiKey(currentKey)) {
                                    return;
                                } else {
                                    currentIsEncrypt = "4";
                                }
                            } else {
                                currentIsEncrypt = "1";
                            }

                            String currentEnable = "";
                            if (wifi5SwitchCb.isChecked()) {
                                currentEnable = "1";
                            } else {
                                currentEnable = "0";
                            }

                            if (currentEnable.equals(old5Enable) && currentWifiName.equals(wifiName5) && currentIsEncrypt.equals(isEncrypt5) && currentKey.equals(wifiParseKey5)) {
                                CommonToast.makeText(mContext, baseCl, "未修改内容");
                            } else {
                                showSetWifiSure("5");
                            }

                        }
                    }
                }
            }
        });
    }

    /**
     * Fills the 2.4G form from getWifiInfoBean24 and, in local mode, decides the next step. Power
     * level, channel, enable and SSID are copied only when not re-querying for a save. Null bean
     * fields leave the previous values in place.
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
                old24Enable = enable;
                if (enable.equals("0")) {
                    wifi24SwitchCb.setChecked(false);
                    wifi24ContentLl.setVisibility(View.GONE);
                } else {
                    wifi24SwitchCb.setChecked(true);
                    wifi24ContentLl.setVisibility(View.VISIBLE);
                }
            }
            if (getWifiInfoBean24.getSSID() != null) {
                wifiName = getWifiInfoBean24.getSSID();
                wifi24NameTv.setText(wifiName);
            }
        }

        // Any ENCRYPT value other than "1" is set to "4", the value the add-key switch produces,
        // so change detection compares like with like.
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
                    if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                        // The gateway's key is decrypted locally and compared with the cached
                        // "LocalPwdParse". A match lets loading or saving proceed. A mismatch
                        // falls to the else branch, which starts bind search.
                        if ((CommonUtils.localDecrypt(mContext, wifiKey) != null && CommonUtils.localDecrypt(mContext, wifiKey).equals(sp.getCacheInfo(mContext, "LocalPwdParse"))) || getWifiInfoBean24.getENCRYPT().equals("1")) {
                            if (isBannarInfo) {
                                // When localDecrypt returns null, the stored value is shown as it
                                // came.
                                if (CommonUtils.localDecrypt(mContext, wifiKey) != null) {
                                    set24LocalDataView(false);
                                } else {
                                    set24LocalDataView(true);
                                }
                            } else {
                                // With num 1 (first load), fills the key, builds the banner, then
                                // either stops or queries 5G according to count. With num 2
                                // (re-query before save), sends the 2.4G save.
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
                                        Message message = mHandler.obtainMessage(1, "5");
                                        mHandler.sendMessage(message);
                                    }
                                } else if (num == 2) {
                                    Message message = mHandler.obtainMessage(2, "1");
                                    mHandler.sendMessage(message);
                                }
                            }
                        } else {
                            // On a mismatch during the first load, the key is still shown. Then,
                            // unless the user has already re-authenticated, message 3 starts bind
                            // search, whose success posts local auth (message 4). After re-auth
                            // the banner is shown directly.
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
                        if (CommonUtils.httpDecrypt(mContext, wifiKey) != null) {
                            set24HttpDataView(false);
                        } else {
                            set24HttpDataView(true);
                        }
                    }
                }
            } else {
                // Open network in local mode. A swipe only resets the key row; otherwise the same
                // num 1 / num 2 split as the encrypted path applies, with no key check.
                if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                    isEncrypt = "1";
                    if (isBannarInfo) {
                        set24OpenDataView();
                    } else {
                        if (num == 1) {
                            if (!isSetWiFiQurey) {
                                wifi24KeyLl.setVisibility(View.GONE);
                                wifi24AddkeyCb.setChecked(false);
                            }
                            // The key field gets a fixed 8-character text, which passes
                            // judgeWifiKey if the user turns the key on without typing one.
                            wifi24KeyTv.setText("12345678");
                            showBanner(channalCount);
                            if (count.equals("1")) {
                                dismissDialog();
                            } else if (count.equals("2")) {
                                Message message = mHandler.obtainMessage(1, "5");
                                mHandler.sendMessage(message);
                            }
                        } else if (num == 2) {
                            Message message = mHandler.obtainMessage(2, "1");
                            mHandler.sendMessage(message);
                        }
                    }
                } else {
                    // Open network in HTTP mode: the key row is reset whatever isSetWiFiQurey
                    // says.
                    isEncrypt = "1";
                    wifi24KeyLl.setVisibility(View.GONE);
                    wifi24AddkeyCb.setChecked(false);
                    wifi24KeyTv.setText("12345678");
                }
            }
        }
        cursorEnd(wifi24NameTv);
        cursorEnd(wifi24KeyTv);
    }

    private void set24OpenDataView() {
        if (!isSetWiFiQurey) {
            wifi24KeyLl.setVisibility(View.GONE);
            wifi24AddkeyCb.setChecked(false);
        }
        wifi24KeyTv.setText("12345678");
    }

    /**
     * isNull true means httpDecrypt returned null, so the stored value is shown as it came and
     * wifiParseKey is left unchanged. Otherwise the decrypted key becomes both the field text and
     * the baseline for change detection.
     */
    private void set24HttpDataView(boolean isNull) {
        if (isNull) {
            wifi24KeyTv.setText(wifiKey);
        } else {
            String parseWifikey = CommonUtils.httpDecrypt(mContext, wifiKey);
            wifiParseKey = parseWifikey;
            wifi24KeyTv.setText(parseWifikey);
        }
    }

    /**
     * Local counterpart of set24HttpDataView, using localDecrypt.
     */
    private void set24LocalDataView(boolean isNull) {
        if (isNull) {
            wifi24KeyTv.setText(wifiKey);
        } else {
            String parseWifikey = CommonUtils.localDecrypt(mContext, wifiKey);
            wifiParseKey = parseWifikey;
            wifi24KeyTv.setText(parseWifikey);
        }
    }

    @Override
    public void show5WifiInfo(GetWifiInfoBean getWifiInfoBean) {
        // Only stores the 5G result and closes the load's progress dialog. The form is filled by
        // show5WifiInfoView when the user swipes to page 1.
        dismissDialog();
        getWifiInfoBean5 = getWifiInfoBean;
    }

    /**
     * Fills the 5G form with no save-state check, so it always overwrites the switches and key
     * row. The key is decrypted with localDecrypt or httpDecrypt according to the "Local" flag,
     * and the stored value is shown when decryption returns null.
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
            old5Enable = enable5;
            if (enable5.equals("0")) {
                wifi5SwitchCb.setChecked(false);
                wifi5ContentLl.setVisibility(View.GONE);
            } else {
                wifi5SwitchCb.setChecked(true);
                wifi5ContentLl.setVisibility(View.VISIBLE);
            }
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
                            wifi5KeyTv.setText(parseWifikey);
                        } else {
                            wifi5KeyTv.setText(wifiKey5);
                        }
                    } else {
                        if (CommonUtils.httpDecrypt(mContext, wifiKey5) != null) {
                            String parseWifikey = CommonUtils.httpDecrypt(mContext, wifiKey5);
                            wifiParseKey5 = parseWifikey;
                            wifi5KeyTv.setText(parseWifikey);
                        } else {
                            wifi5KeyTv.setText(wifiKey5);
                        }
                    }
                }
            } else {
                isEncrypt5 = "1";
                wifi5KeyLl.setVisibility(View.GONE);
                wifi5AddkeyCb.setChecked(false);
                wifi5KeyTv.setText("12345678");
            }
        }
        cursorEnd(wifi5NameTv);
        cursorEnd(wifi5KeyTv);
    }

    @Override
    public void showSetWifi24Info(boolean isSuccess) {
        // On success the saved 2.4G values become the new baseline. The plain key is cached under
        // "LocalPwdParse" and under the current MAC (through both saveCacheInfo and
        // saveNoDeleteInfo), so later local loads find a matching key. After a mask dialog, the
        // fragment goes back 1000 ms later; onDestroyView removes this runnable if the view is
        // destroyed first.
        dismissDialog();
        if (isSuccess) {
            CommonToast.makeText(mContext, baseCl, "设置成功");
            wifiName = wifi24NameTv.getText().toString().trim();
            if (wifi24AddkeyCb.isChecked()) {
                isEncrypt = "4";
            } else {
                isEncrypt = "1";
            }
            wifiParseKey = wifi24KeyTv.getText().toString().trim();
            sp.saveCacheInfo(mContext, "LocalPwdParse", wifiParseKey);
            sp.saveCacheInfo(mContext, sp.getCacheInfo(mContext, "MAC"), wifiParseKey);
            sp.saveNoDeleteInfo(mContext, sp.getCacheInfo(mContext, "MAC"), wifiParseKey);
            showMaskDialog();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    _mActivity.onBackPressed();
                }
            },1000);
        }
    }

    @Override
    public void showSetWifi5Info(boolean isSuccess) {
        // A 5G success only updates the baselines; unlike 2.4G it caches no key and stays on this
        // screen.
        dismissDialog();
        if (isSuccess) {
            CommonToast.makeText(mContext, baseCl, "设置成功");
            wifiName5 = wifi5NameTv.getText().toString().trim();
            if (wifi5AddkeyCb.isChecked()) {
                isEncrypt5 = "4";
            } else {
                isEncrypt5 = "1";
            }
            wifiParseKey5 = wifi5KeyTv.getText().toString().trim();
        }
    }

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

    @Override
    public void showParseAuth(boolean b, String MAC) {
        if (isAuthSeach) {
            if (b) {
                sp.saveCacheInfo(mContext, MAC, locpwd);
                sp.saveCacheInfo(mContext, "LocalPwdParse", locpwd);
                mHandler.sendEmptyMessage(0);
            } else {
                dismissDialog();
                CommonToast.makeText(mContext, baseCl, "WiFi密码错误，请重新输入正确的WiFi密码进行校验");
                showInputPwdDialog();
            }
        } else {
            dismissDialog();
            if (b) {
                showBanner(channalCount);
            } else {
                showInputPwdDialog();
            }
        }
    }

    /**
     * Cancel and the back key both close the dialog and leave the screen 500 ms later. Confirm
     * with an empty entry keeps the dialog open with a toast. Otherwise it sets isAuthSeach and
     * restarts bind search, so the auth step uses the typed password.
     */
    private void showInputPwdDialog() {
        final NormalDialog dialog = new NormalDialog(mContext, true);
        final View view = View.inflate(mContext, R.layout.dialog_modify_user, null);
        final TextView textView = (TextView) view.findViewById(R.id.dialog_edit_tv);
        final ClearEditText clearEditText = (ClearEditText) view.findViewById(R.id.dialog_edit_et);
        textView.setText("请输入WiFi密码认证");
        clearEditText.setHint("请输入WiFi密码");
        dialog.title("重新认证");
        dialog.setCanceledOnTouchOutside(false);
        dialog.isContentShow(false).titleTextColor(getResources().getColor(R.color.base_color))
                .contentView(view)
                .style(1)
                .showAnim(mBasIn)
                .btnNum(2)
                .btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color))
                .dismissAnim(mBasOut)
                .show();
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
                                _mActivity.onBackPressed();
                            }
                        }, 500);
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        locpwd = CommonUtils.filterBlankSpace(clearEditText.getText().toString().trim());
                        if (CommonUtils.isEmpty(locpwd)) {
                            CommonToast.makeText(mContext, baseCl, "请输入WiFi密码");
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
                            _mActivity.onBackPressed();
                        }
                    }, 500);
                }
                // Returning false lets the dialog's own back handling run as well.
                return false;
            }
        });
    }

    @Override
    public void onBaseLocalError(String msg) {
        super.onBaseLocalError(msg);
        // After base handling, a local error whose message contains the login-expired phrase opens
        // the password prompt.
        if (msg.contains("本地管理登录失效")) {
            showInputPwdDialog();
        }
    }

    @Override
    public void onBaseHttpError(String msg) {
        super.onBaseHttpError(msg);
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the keyboard whenever the fragment stops being visible.
        hideSoftInput();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Clears pending messages and the delayed back-navigation runnables, so none of them
            // runs after the view is gone.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
