/*
 * Runs a screen that reads and edits a gateway's guest Wi-Fi settings: name, key, on/off state and
 * how long the guest network stays on. Loading is a chain of steps queued through mHandler by
 * integer codes. Code 11000 fetches connected devices, showDeviceInfo then queues 12000 for device
 * names, and showDevAttachName queues 100 in local mode or 0 otherwise; 0 ends in showVisitorData
 * filling the form. In local mode a password check may come first: code 5 pairs, showBindSuccess
 * queues 6, and showParseAuth either resumes loading or asks for the Wi-Fi password. Saving queues
 * code 3 with "ON" or "OFF", and the presenter reports back through showSetOnVisitorData or
 * showSetOffVisitorData; wifiname, wifiKey, wifiDuring, isAuthSeach, locpwd and recLen carry state
 * between these steps.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetGuestssidBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetWifiInfoBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IToolVisitorContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ToolVisitorImpl;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the presenter's view and also as formatter and listener for the two duration pickers, so
 * the picker callbacks below land on this fragment.
 */
public class ToolVisitorFragment extends WalterBaseBackMethodsFragment<ToolVisitorImpl> implements
        IToolVisitorContract.View, NumberPicker.Formatter, NumberPicker.OnValueChangeListener,
        NumberPicker.OnScrollListener {
    @Bind(R.id.ll_connect_equipment)
    LinearLayout llConnectEquipment;
    @Bind(R.id.tv_connect_count)
    TextView tvConnectCount;
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    private String title;
    private long recLen;
    @Bind(R.id.visitor_progressbar)
    ProgressBar visitorPb;
    @Bind(R.id.visitor_during_ll)
    LinearLayout visitorDuringLl;
    @Bind(R.id.visitor_key_ll)
    LinearLayout visitorKeyLl;
    @Bind(R.id.visitor_ll)
    LinearLayout visitorLl;
    @Bind(R.id.visitor_name_ll)
    LinearLayout visitorNameLl;
    @Bind(R.id.visitor_off_header_ll)
    LinearLayout visitorOffHeaderLl;
    @Bind(R.id.visitor_on_header_ll)
    LinearLayout visitorOnHeaderLl;
    @Bind(R.id.visitor_remain_tv)
    TextView visitorRemainTv;
    @Bind(R.id.addgateway_Fl)
    FrameLayout addgatewayFl;
    @Bind(R.id.iv_left_title)
    ImageView ivLeftTitle;
    @Bind(R.id.txt_left_title)
    TextView txtLeftTitle;
    @Bind(R.id.iv_right_title)
    ImageView ivRightTitle;
    @Bind(R.id.iv_right_title2)
    ImageView ivRightTitle2;
    @Bind(R.id.txt_right_title)
    TextView txtRightTitle;
    @Bind(R.id.txt_main_title)
    TextView txtMainTitle;

    @Bind(R.id.visitor_name_tv)
    ClearEditText visitorNameTv;
    @Bind(R.id.visitor_key_tv)
    ClearEditText visitorKeyTv;
    @Bind(R.id.config_bind_et_key_eye)
    ImageView configBindEtKeyEye;
    @Bind(R.id.visitor_during_tv)
    TextView visitorDuringTv;
    @Bind(R.id.visitor_cb)
    SwitchButton visitorCb;
    @Bind(R.id.visitor_data_ll)
    LinearLayout visitorDataLl;

    private View baseView;
    private boolean isAuthSeach = false;
    /**
     * Password typed into the re-authentication prompt; it is saved to the cache only after
     * showParseAuth reports success.
     */
    private String locpwd;
    private String wifiKey;
    private String wifiname;
    /**
     * Guest-network duration in minutes, held as a string; "1440" means 24 hours and stands for a
     * 0:00 picker choice.
     */
    private String wifiDuring;
    /**
     * Connected-device list, rebuilt by showDeviceInfo, given names by dealDevAttachName, cut down
     * to guest clients by dealdevsname, and handed to ConnectEquipmentFragment.
     */
    private List<NetworkDevsBean.DeviceInfoBean> nameListBean = new ArrayList<>();

    /**
     * All steps run through this handler, so each presenter callback only queues the next code and
     * the work runs later on the handler's looper.
     */
    private final Handler mHandler = new MyHandler(this);

    //获取连接设备信息
    private void todo11000(Message msg) {
        // A result of -1 from showNetNone means no network, and then the chain stops here.
        if (showNetNone()!=-1){
            showDialog();
            mPresenter.getDeviceInfo("0");
        }
    }

    //获取设备名称
    private void todo12001(Message msg) {
        if (showNetNone()!=-1){
            mPresenter.getDevAttachName();
        }
    }

    //获取访客网络数据
    public void todo0(Message msg) {
        // In local mode no new progress dialog is opened; showVisitorData decides when the
        // local-mode dialog closes.
        if (!sp.getCacheInfo(mContext, "Local").equals("true")) {
            showDialog();
        }
        isDialogFinish(getActivity());
        mPresenter.getVisitorData();
    }

    //获取密钥
    private void todo10000(Message msg) {
        if (showNetNone()!=-1){
            if (!isAuthSeach) {
                showDialog();
            }
            // Asks for a new code using the cached username and MAC plus the string carried in
            // msg.obj; showNewSn gets the result.
            mPresenter.getNewSn(sp.getCacheInfo(mContext, "username"), sp.getCacheInfo(mContext, "MAC"), (String) msg.obj);
        }
    }

    //获取WiFi信息
    private void todo00(Message msg) {
        if (!isAuthSeach) {
            showDialog();
        }
        // Requests Wi-Fi info with "1"; the local-mode result arrives in show24WifiInfo, which
        // compares the decrypted password with the cached one.
        mPresenter.getWifiInfo("1");
    }

    //独立修改名称
    public void todo1(Message msg) {
        // Renames only: keeps the current wifiKey, takes the new name from msg.obj, and always
        // sends enabled with 1440 minutes.
        showDialog();
        if (sp.getCacheInfo(mContext, "Local").equals("true")) {
            mPresenter.setVisitorData("1", CommonUtils.localEncrypt(mContext, wifiKey), (String) msg.obj, 1440);
        } else {
            mPresenter.setVisitorData("1", CommonUtils.httpEncrypt(mContext, wifiKey), (String) msg.obj, 1440);
        }
    }

    //独立修改密码
    public void todo2(Message msg) {
        // Changes the key only, taken from msg.obj, and keeps wifiname, enabled, with 1440
        // minutes.
        showDialog();
        if (sp.getCacheInfo(mContext, "Local").equals("true")) {
            mPresenter.setVisitorData("1", CommonUtils.localEncrypt(mContext, (String) msg.obj), wifiname, 1440);
        } else {
            mPresenter.setVisitorData("1", CommonUtils.httpEncrypt(mContext, (String) msg.obj), wifiname, 1440);
        }
    }

    //点击保存按钮需判断switch的状态
    public void todo3(Message msg) {
        // Without a network nothing is sent, and the matching show method is called with false,
        // which shows the failure toast.
        if (showNetNone() == -1) {
            //没有网络
            if (msg.obj.equals("ON")) {
                showSetOnVisitorData(false);
            } else if (msg.obj.equals("OFF")) {
                showSetOffVisitorData(false);
            }
        } else {
            showDialog();
            // A null duration becomes "0", so Integer.parseInt below gets a number and sends a
            // zero duration.
            if (wifiDuring == null) {
                wifiDuring = "0";
            }
            if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                if (msg.obj.equals("ON")) {
                    mPresenter.setVisitorData("1", CommonUtils.localEncrypt(mContext, wifiKey), wifiname, Integer.parseInt(wifiDuring));
                } else if (msg.obj.equals("OFF")) {
                    mPresenter.setVisitorData("0", CommonUtils.localEncrypt(mContext, wifiKey), wifiname, Integer.parseInt(wifiDuring));
                }
            } else {
                if (msg.obj.equals("ON")) {
                    mPresenter.setVisitorData("1", CommonUtils.httpEncrypt(mContext, wifiKey), wifiname, Integer.parseInt(wifiDuring));
                } else if (msg.obj.equals("OFF")) {
                    mPresenter.setVisitorData("0", CommonUtils.httpEncrypt(mContext, wifiKey), wifiname, Integer.parseInt(wifiDuring));
                }
            }

        }
    }

    //显示剩余时间
    public void todo4(Message msg) {
        // Splits recLen into hours and minutes within one day, for example recLen 5400 gives HOUR
        // 1 and MINUTE 30.
        long HOUR, MINUTE, SECOND;
        HOUR = (recLen % 86400) / 3600;//剩余小时
        MINUTE = ((recLen % 86400) % 3600) / 60;//剩余分钟
        SECOND = (((recLen % 86400) % 3600) % 60);//剩余秒

        // Exactly 24 hours is drawn as a full bar with a fixed text in another colour; the mod
        // 86400 above would turn it into 0 hours.
        if (recLen == 86400) {
            visitorPb.setProgress(100);
            String s1 = "还剩24小时0分钟自动关闭访客网络";
            SpannableString ss1 = new SpannableString(s1);
            // The span runs from after the two-character prefix to before the eight-character
            // suffix, so only the time part "24小时0分钟" is coloured.
            ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#008AFF")), 2, s1.length() - 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            visitorRemainTv.setText(ss1);
        } else {
            // Progress is the share of a day left, for example 5400 / 86400 * 100 = 6.25, which is
            // cut to 6. The method draws one snapshot, because recLen is assigned only in
            // showVisitorData and showSetOnVisitorData.
            int pb = (int) ((recLen / 86400.0f) * 100.0f);
            visitorPb.setProgress(pb);
            String s1 = "还剩" + HOUR + "小时" + MINUTE + "分钟自动关闭访客网络";
            SpannableString ss1 = new SpannableString(s1);
            ss1.setSpan(new ForegroundColorSpan(Color.parseColor("#ed8718")), 2, s1.length() - 8, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            visitorRemainTv.setText(ss1);
        }
    }

    //配对
    private void todo5(Message msg) {
        // Starts the pairing search; its result comes back through showBindSuccess or
        // showBindFail.
        mPresenter.getbindSearch();
    }

    //解析出secret
    private void todo6(Message msg) {
        // After the user has typed a password, that password is checked; otherwise the cached
        // "LocalPwdParse" value is used. showParseAuth gets the result.
        if (isAuthSeach) {
            mPresenter.getLocalAuth(locpwd);
        } else {
            mPresenter.getLocalAuth(sp.getCacheInfo(mContext, "LocalPwdParse"));
        }
    }

    /**
     * Packs the title and both beans into arguments; the list is cast to Serializable, so the
     * caller must pass a serializable List implementation.
     */
    public static ToolVisitorFragment newInstance(String cateTitle, List<NetworkDevsBean.DeviceInfoBean> nameListBean,
                                             GetAttchNameBean getAttchNameBean) {
        Bundle args = new Bundle();
        args.putString("title", cateTitle);
        args.putSerializable("nameListBean", (Serializable) nameListBean);
        args.putSerializable("getAttchNameBean", getAttchNameBean);
        ToolVisitorFragment fragment = new ToolVisitorFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_tool_visitor, container, false);
        ButterKnife.bind(this, baseView);
        // The inflated layout is wrapped by the base class's swipe-back container, and the wrapper
        // is returned as the fragment's view.
        return attachToSwipeBack(baseView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // baseCl is looked up again each time the fragment becomes visible.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    protected void initView() {
        // Any exception is only printed, so a failure in one step skips the steps after it, and
        // the screen still opens.
        try {
            initArgs();
            limitNameCet(visitorNameTv);
            limitKeyCet(visitorKeyTv);
            initHeaderView();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initArgs() {
        // Only the title is kept; the two serializable arguments are read and their values
        // dropped.
        title = getArguments().getString("title");
        getArguments().getSerializable("nameListBean");
        getArguments().getSerializable("getAttchNameBean");
    }

    /**
     * 设置光标位于文字末尾
     *
     * @param wifiNameTv 输入框
     */
    private void cursorEnd(ClearEditText wifiNameTv) {
        try {
            // Puts the cursor at the length of the trimmed text; an IndexOutOfBoundsException from
            // setSelection is swallowed so the screen keeps working.
            wifiNameTv.setSelection(wifiNameTv.getText().toString().trim().length());
        } catch (IndexOutOfBoundsException e) {

        }
    }

    /**
     * 限制wifi名称输入,只允许输入数字字母及其他特殊字符
     */
    private void limitNameCet(ClearEditText wifiNameTv) {
        CommonUtils.limitInputDigist(wifiNameTv, 128, mContext.getResources().getString(R.string.et_digits_wifi));
        CommonUtils.setEditTextInhibitInputSpace(wifiNameTv, 32, true);
    }

    /**
     * 限制wifi密码输入,只允许输入数字字母及其他特殊字符
     */
    private void limitKeyCet(ClearEditText wifiKeyTv) {
        CommonUtils.limitInputDigist(wifiKeyTv, 128, mContext.getResources().getString(R.string.et_digits_wifi));
        CommonUtils.setEditTextInhibitInputSpace(wifiKeyTv, 16, true);
        // The key starts masked; pwdShowOrHide reads the eye icon's tag, not this field's, and
        // treats a null tag as hidden, so the first tap reveals the key.
        wifiKeyTv.setTag(false);
        wifiKeyTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loading starts only after the enter animation ends, and the switch listener is attached
        // after the first load has been queued.
        initData();
        setListener();
    }

    private void initData() {
        mHandler.sendEmptyMessage(11000);
    }

    private void initHeaderView() {
        // The left button hides the keyboard before going back so the keyboard does not stay open
        // over the previous screen.
        simpleToolbar.setCommonLeft(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hideSoftInput();
                _mActivity.onBackPressed();
            }
        });
        simpleToolbar.setCommonRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String editNameTv = visitorNameTv.getText().toString().trim();
                String editKeyTv = visitorKeyTv.getText().toString().trim();
                // The fields are copied into wifiname and wifiKey before validation, so rejected
                // input still replaces the stored values.
                wifiname = editNameTv;
                wifiKey = editKeyTv;
                // Checks run only when the switch is on, in this order: empty name, characters,
                // name length 1 to 32, and key length 8 to 16 when a key is given. An empty key
                // passes, and a 7-character key is rejected. Turning the switch off saves with no
                // checks.
                if (visitorCb.isChecked()) {
                    if (CommonUtils.isEmpty(editNameTv)) {
                        CommonToast.makeText(mContext, "请输入WiFi名称");
                    } else if (CommonUtils.compileExCharWifiname(mContext, editNameTv)) {
                        CommonToast.makeText(mContext, "特殊字符只能输入 _ - . ");
                    } else if (editNameTv.length() < 1 || editNameTv.length() > 32) {
                        CommonToast.makeText(mContext, R.string.length132);
                    } else if (!CommonUtils.isEmpty(editKeyTv) && (editKeyTv.length() < 8 || editKeyTv.length() > 16)) {
                        CommonToast.makeText(mContext, R.string.length816);
                    } else {
                        Message message = mHandler.obtainMessage(3, "ON");
                        mHandler.sendMessage(message);
                    }
                } else {
                    Message message = mHandler.obtainMessage(3, "OFF");
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    private void setListener() {
        // The switch only shows or hides the settings block; nothing is sent until the save button
        // is pressed.
        visitorCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    visitorLl.setVisibility(View.VISIBLE);
                } else {
                    visitorLl.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.visitor_during_ll, R.id.ll_connect_equipment,R.id.config_bind_et_key_eye})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.visitor_during_ll:
                showVisitorDuringDialong();
                break;
            case R.id.ll_connect_equipment:
                // Opens the device screen with the filtered list from dealdevsname.
                start(ConnectEquipmentFragment.newInstance(nameListBean));
                break;
            case R.id.config_bind_et_key_eye:
                pwdShowOrHide();
                cursorEnd(visitorKeyTv);
                break;
        }
    }

    /**
     * Builds a two-picker duration dialog, hours 0 to 23 and minutes 0 to 59, opened on the
     * current wifiDuring.
     */
    private void showVisitorDuringDialong() {
        final NormalDialog dialog = new NormalDialog(mContext);
        View view = View.inflate(mContext, R.layout.dialog_time, null);
        NumberPicker hourPicker = (NumberPicker) view.findViewById(R.id.hourpicker);
        NumberPicker minutePicker = (NumberPicker) view.findViewById(R.id.minuteicker);

        setNumberPickerDividerColor(hourPicker);
        setNumberPickerDividerColor(minutePicker);

        // Blocking descendant focus keeps the pickers' inner text fields from taking focus and
        // opening the keyboard.
        hourPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        hourPicker.setFormatter(this);
        hourPicker.setOnValueChangedListener(this);
        hourPicker.setOnScrollListener(this);
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        minutePicker.setFormatter(this);
        minutePicker.setOnValueChangedListener(this);
        minutePicker.setOnScrollListener(this);
        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);

        int hour;
        int minute;
        if (wifiDuring == null) {
            wifiDuring = "0";
        }
        // 1440 minutes does not fit the 0 to 23 hour picker, so it opens as 0:00; any other value
        // splits, for example 90 gives 1 hour and 30 minutes.
        if (wifiDuring.equals("1440")) {
            hour = 0;
            minute = 0;
            hourPicker.setValue(hour);
            minutePicker.setValue(minute);
        } else {
            hour = Integer.parseInt(wifiDuring) / 60;
            minute = Integer.parseInt(wifiDuring) % 60;
            hourPicker.setValue(hour);
            minutePicker.setValue(minute);
        }

        dialog.title("时长选择");
        dialog.isContentShow(false).contentView(view).titleTextColor(getResources().getColor(R.color.base_color))
                .style(1).showAnim(mBasIn).btnNum(2)
                .btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color)).dismissAnim(mBasOut).show();
        // The first button only closes the dialog; the second stores the choice.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();

            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // 0:00 is stored as "1440" and shown as 24 hours; otherwise hours*60+minutes is
                // stored, for example 2 hours 5 minutes gives "125".
                if ((hourPicker.getValue() == 0) && (minutePicker.getValue() == 0)) {
                    wifiDuring = "1440";
                    visitorDuringTv.setText("24小时0分钟");
                } else {
                    wifiDuring = String.valueOf(hourPicker.getValue() * 60 + minutePicker.getValue());
                    visitorDuringTv.setText(hourPicker.getValue() + "小时" + minutePicker.getValue() + "分钟");
                }
                dialog.dismiss();

            }
        });
    }

    /**
     * Uses reflection to set NumberPicker's private mSelectionDivider to a transparent drawable;
     * if no such field exists, the loop ends with no change, and errors are only printed.
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        NumberPicker picker = numberPicker;
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(getResources().
                            getColor(android.R.color.transparent)));
                } catch (IllegalArgumentException e) {
                    e.printStackTrace();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }
                break;
            }
        }
    }

    @Override
    public String format(int i) {
        String tmpStr = String.valueOf(i);
        if (i < 10) {
            tmpStr = "0" + tmpStr;
        }
        return tmpStr;
    }

    /**
     * Empty, but needed by NumberPicker.OnValueChangeListener; values are read from the pickers
     * when the dialog is confirmed.
     */
    @Override
    public void onValueChange(NumberPicker numberPicker, int i, int i1) {

    }

    @Override
    public void onScrollStateChange(NumberPicker numberPicker, int i) {

    }

    @Override
    public void showNewSn(String newSn, String type) {
        if (newSn != null) {
            sp.saveCacheInfo(mContext, "RouteCode", newSn);
        }
        if (type.equals("init")) {
            mHandler.sendEmptyMessage(0);
        } else if (type.equals("ON")) {
            Message message = mHandler.obtainMessage(3, "ON");
            mHandler.sendMessage(message);
        } else if (type.equals("OFF")) {
            Message message = mHandler.obtainMessage(3, "OFF");
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void showVisitorData(GetGuestssidBean getGuestssidBean) {
        // In remote mode the progress dialog closes at once; in local mode it closes only after
        // the password branch below.
        if (!sp.getCacheInfo(mContext, "Local").equals("true")) {
            dismissDialog();
        }
        if (getGuestssidBean != null) {
            if (getGuestssidBean.getEnable() != null) {
                // "0" and "1" set the switch and headers; any other value leaves them as they are.
                if (getGuestssidBean.getEnable().equals("0")) {
                    visitorCb.setChecked(false);
                    visitorLl.setVisibility(View.GONE);
                    visitorOffHeaderLl.setVisibility(View.VISIBLE);
                    visitorOnHeaderLl.setVisibility(View.GONE);
                } else if (getGuestssidBean.getEnable().equals("1")) {
                    visitorCb.setChecked(true);
                    visitorLl.setVisibility(View.VISIBLE);
                    visitorOffHeaderLl.setVisibility(View.GONE);
                    visitorOnHeaderLl.setVisibility(View.VISIBLE);
                    if (getGuestssidBean.getRemaining() != null) {
                        recLen = Integer.valueOf(getGuestssidBean.getRemaining()) * 60;
                        mHandler.sendEmptyMessage(4);
                    }
                }
                long HOUR, MINUTE;
                // A duration other than empty or "0" is shown in hours and minutes, for example
                // "90" gives 5400 seconds and "1小时30分钟". "1440" takes the first branch and shows
                // 24 hours, while longer values wrap, so "2880" shows 0 hours. Empty or "0" falls
                // back to 720 minutes.
                if (!CommonUtils.isEmpty(getGuestssidBean.getDuration()) && (!getGuestssidBean.getDuration().equals("0"))) {
                    wifiDuring = getGuestssidBean.getDuration();
                    long wifiDuringTime = Integer.valueOf(getGuestssidBean.getDuration()) * 60;
                    if (wifiDuringTime == 86400) {
                        HOUR = wifiDuringTime / 3600;//小时
                        MINUTE = (wifiDuringTime % 3600) / 60;//分钟
                        visitorDuringTv.setText(HOUR + "小时" + MINUTE + "分钟");
                    } else {
                        HOUR = (wifiDuringTime % 86400) / 3600;//小时
                        MINUTE = ((wifiDuringTime % 86400) % 3600) / 60;//分钟
                        visitorDuringTv.setText(HOUR + "小时" + MINUTE + "分钟");
                    }
                } else {
                    wifiDuring = "720";
                    visitorDuringTv.setText("12小时0分钟");
                }
            }
            if (getGuestssidBean.getSSID() != null) {
                // A comma-separated SSID shows only its first entry; an empty first entry leaves
                // the name field as it was.
                if (getGuestssidBean.getSSID().contains(",")) {
                    List<String> Channels = Arrays.asList(getGuestssidBean.getSSID().split(","));
                    if (Channels.size() > 0 && !CommonUtils.isEmpty(Channels.get(0))) {
                        visitorNameTv.setText(Channels.get(0));
                        wifiname = Channels.get(0);
                    }
                } else {
                    wifiname = getGuestssidBean.getSSID();
                    visitorNameTv.setText(wifiname);
                }
            }
            if (getGuestssidBean.getPWD() != null) {
                String visitorPwd;
                // In local mode a key that fails to decrypt is shown raw, and pairing starts
                // unless the user has already typed a password, in which case the form is shown as
                // is.
                if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                    if (CommonUtils.localDecrypt(mContext, getGuestssidBean.getPWD()) != null) {
                        visitorPwd = CommonUtils.localDecrypt(mContext, getGuestssidBean.getPWD());
                        visitorDataLl.setVisibility(View.VISIBLE);
                        dismissDialog();
                    } else {
                        visitorPwd = getGuestssidBean.getPWD();
                        if (!isAuthSeach) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            dismissDialog();
                            visitorDataLl.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // In remote mode the form is shown at once, and a key that fails to decrypt is
                    // shown raw.
                    visitorDataLl.setVisibility(View.VISIBLE);
                    if (CommonUtils.httpDecrypt(mContext, getGuestssidBean.getPWD()) != null) {
                        visitorPwd = CommonUtils.httpDecrypt(mContext, getGuestssidBean.getPWD());
                    } else {
                        visitorPwd = getGuestssidBean.getPWD();
                    }
                }

                wifiKey = visitorPwd;
                visitorKeyTv.setText(wifiKey);
            }
        } else {
            // A null bean fills the form with the default values from errorInitView.
            errorInitView();
        }
        cursorEnd(visitorNameTv);
        cursorEnd(visitorKeyTv);
    }

    /**
     * Fills defaults (a preset name and key and 720 minutes) and shows the "off" header; the
     * switch itself is not changed.
     */
    private void errorInitView() {
        dismissDialog();
        visitorDataLl.setVisibility(View.VISIBLE);
        wifiname = "CU_Guest";
        visitorNameTv.setText(wifiname);
        wifiKey = "12345678";
        visitorKeyTv.setText(wifiKey);
        wifiDuring = "720";
        visitorDuringTv.setText("12小时0分钟");
        visitorOffHeaderLl.setVisibility(View.VISIBLE);
        visitorOnHeaderLl.setVisibility(View.GONE);
    }

    @Override
    public void showSetOnVisitorData(boolean b) {
        dismissDialog();
        if (b) {
            // Drops any queued time update, then restarts the count from the full chosen duration,
            // for example wifiDuring "720" gives recLen 43200 and a half-full bar.
            mHandler.removeMessages(4);
            recLen = Integer.parseInt(wifiDuring) * 60;
            mHandler.sendEmptyMessage(4);
            CommonToast.makeText(mContext, "设置成功");
            visitorOffHeaderLl.setVisibility(View.GONE);
            visitorOnHeaderLl.setVisibility(View.VISIBLE);
            visitorKeyTv.setText(wifiKey);
            visitorNameTv.setText(wifiname);
            cursorEnd(visitorNameTv);
            cursorEnd(visitorKeyTv);
            visitorLl.setVisibility(View.VISIBLE);
            // Leaves the screen one second after success so the success toast can be seen first.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    _mActivity.onBackPressed();
                }
            }, 1000);
        } else {
            dismissDialog();
            CommonToast.makeText(mContext, "设置失败");
        }
    }

    @Override
    public void showSetOffVisitorData(boolean b) {
        dismissDialog();
        if (b) {
            // Turning off cancels any queued time update and hides the settings block; the name
            // and key fields are written back from the stored values.
            mHandler.removeMessages(4);
            CommonToast.makeText(mContext, "设置成功");
            visitorOffHeaderLl.setVisibility(View.VISIBLE);
            visitorOnHeaderLl.setVisibility(View.GONE);
            visitorKeyTv.setText(wifiKey);
            visitorNameTv.setText(wifiname);
            cursorEnd(visitorNameTv);
            cursorEnd(visitorKeyTv);
            visitorLl.setVisibility(View.GONE);
        } else {
            dismissDialog();
            CommonToast.makeText(mContext, "设置失败");
        }
    }

    @Override
    public void showBindSuccess(String mac, String challengeCode1) {
        sp.saveCacheInfo(mContext, "MAC", mac);
        sp.saveCacheInfo(mContext, mac + "challengeCode1", challengeCode1);
        mHandler.sendEmptyMessage(6);
    }

    @Override
    public void showBindFail() {
        showSocketTimeOut();
    }

    @Override
    public void showParseAuth(boolean b, String mac) {
        if (isAuthSeach) {
            if (b) {
                sp.saveCacheInfo(mContext, mac, locpwd);
                sp.saveCacheInfo(mContext, "LocalPwdParse", locpwd);
                initData();
            } else {
                dismissDialog();
                CommonToast.makeText(mContext, "WiFi密码错误，请重新输入正确的WiFi密码进行校验");
                showInputPwdDialog();
            }
        } else {
            if (b) {
                isAuthSeach = true;
                mHandler.sendEmptyMessage(0);
            } else {
                dismissDialog();
                showInputPwdDialog();
            }
        }
    }

    @Override
    public void show24WifiInfo(GetWifiInfoBean getWifiInfoBean24) {
        if (getWifiInfoBean24.getENCRYPT() != null && getWifiInfoBean24.getPWD() != null) {
            String wifiEnPwd = getWifiInfoBean24.getPWD();
            if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                if (CommonUtils.localDecrypt(mContext, wifiEnPwd) != null) {
                    if (CommonUtils.localDecrypt(mContext, wifiEnPwd).equals(sp.getCacheInfo(mContext, "LocalPwdParse"))) {
                        mHandler.sendEmptyMessage(0);
                    } else if (!isAuthSeach) {
                        mHandler.sendEmptyMessage(5);
                    } else {
                        dismissDialog();
                        visitorDataLl.setVisibility(View.VISIBLE);
                    }
                } else if (!isAuthSeach) {
                    mHandler.sendEmptyMessage(5);
                } else {
                    dismissDialog();
                    visitorDataLl.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public void show5WifiInfo(GetWifiInfoBean getWifiInfoBean) {

    }

    /**
     * The password prompt cannot be closed by touching outside it; cancel and the back key both
     * close it and leave the screen after 500 ms.
     */
    private void showInputPwdDialog() {
        final NormalDialog dialog = new NormalDialog(mContext, true);
        View view = View.inflate(mContext, R.layout.dialog_modify_user, null);
        TextView textView = (TextView) view.findViewById(R.id.dialog_edit_tv);
        final ClearEditText clearEditText = (ClearEditText) view.findViewById(R.id.dialog_edit_et);
        textView.setText("请输入WiFi密码认证");
        clearEditText.setHint("请输入WiFi密码");
        dialog.title("重新认证");
        dialog.setCanceledOnTouchOutside(false);
        dialog.isContentShow(false).contentView(view).titleTextColor(getResources().getColor(R.color.base_color))
                .style(1).showAnim(mBasIn).btnNum(2)
                .btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color)).dismissAnim(mBasOut).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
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
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                locpwd = CommonUtils.filterBlankSpace(clearEditText.getText().toString().trim());
                if (CommonUtils.isEmpty(locpwd)) {
                    CommonToast.makeText(mContext, "请输入WiFi密码");
                } else {
                    isAuthSeach = true;
                    showDialog();
                    mHandler.sendEmptyMessage(5);
                    dialog.dismiss();
                }
            }
        });
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                switch (keyCode) {
                    case KeyEvent.KEYCODE_BACK:
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        mHandler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                _mActivity.onBackPressed();
                            }
                        }, 500);
                        break;
                }
                // Returning false means the dialog still handles the key event after this listener
                // runs.
                return false;
            }
        });
    }

    private void pwdShowOrHide() {
        // A tag of true means the key is visible: tapping then masks it, and any other tag, null
        // included, reveals it.
        if ((configBindEtKeyEye.getTag() != null) && ((boolean) configBindEtKeyEye.getTag())) {
            configBindEtKeyEye.setTag(false);
            configBindEtKeyEye.setImageResource(R.mipmap.et_pwd_off);
            visitorKeyTv.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            configBindEtKeyEye.setTag(true);
            configBindEtKeyEye.setImageResource(R.mipmap.et_pwd_on);
            visitorKeyTv.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
    }

    @Override
    public void showDeviceInfo(String json) {
        if (!json.equals("error")) {
            nameListBean.clear();
            List<String> phoneInfoList = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.optString("Status").equals("0")) {
                    String Info = jsonObject.optString("Info");
                    int Num = jsonObject.optInt("Num");
                    if (!CommonUtils.isEmpty(Info)) {
                        phoneInfoList = Arrays.asList(Info.split("/"));
                    }
                    if (Num > 0) {
                        dealDeviceInfoData(phoneInfoList);
                    }

                    mHandler.sendEmptyMessage(12000);
                } else {
                    // A bad status or invalid JSON shows the error and fills the default form; the
                    // chain does not go on to names or guest data.
                    showError();
                    errorInitView();
                }
            } catch (JSONException e) {
                showError();
                errorInitView();
            }
        } else {
            dismissDialog();
            errorInitView();
        }

    }

    private void dealDeviceInfoData(List<String> phoneInfoList) {
        // Each record is split on ":" and kept only with exactly seven parts, in the order name,
        // MAC, IP, interface, speed-up state, power level and online time. A record with extra
        // colons gives more than seven parts and is skipped.
        for (int i = 0; i < phoneInfoList.size(); i++) {
            List<String> phoneInfo = Arrays.asList(phoneInfoList.get(i).split(":"));
            NetworkDevsBean.DeviceInfoBean deviceInfoBean = new NetworkDevsBean.DeviceInfoBean();
            if (phoneInfo.size() == 7) {
                deviceInfoBean.setDevName(phoneInfo.get(0));
                deviceInfoBean.setMAC(phoneInfo.get(1));
                deviceInfoBean.setIP(phoneInfo.get(2));
                deviceInfoBean.setConnectInterface(phoneInfo.get(3));
                deviceInfoBean.setSpeedupstate(phoneInfo.get(4));
                deviceInfoBean.setPowerLevel(phoneInfo.get(5));
                deviceInfoBean.setOnlineTime(phoneInfo.get(6));
                nameListBean.add(deviceInfoBean);
            }
        }

    }

    @Override
    public void showDevAttachName(GetAttchNameBean getAttchNameBean) {
        if (getAttchNameBean.getStatus().equals("0")) {
            dealDevAttachName(getAttchNameBean);

            if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                mHandler.sendEmptyMessage(100);
            } else {
                mHandler.sendEmptyMessage(0);
            }
        } else {
            showError();
        }

    }

    private void dealDevAttachName(GetAttchNameBean getAttchNameBean) {
        // Matches devices by MAC, trimmed and upper-cased on both sides, checking every name entry
        // against every device. A name is filled only when the device has none, with the MAC used
        // when the entry's name is empty. A non-empty device type always replaces the old one.
        if (getAttchNameBean.getNameList() != null && getAttchNameBean.getNameList().size() > 0) {
            for (int a = 0; a < nameListBean.size(); a++) {
                for (int b = 0; b < getAttchNameBean.getNameList().size(); b++) {
                    if (!CommonUtils.isEmpty(getAttchNameBean.getNameList().get(b).getMAC()) &&
                            getAttchNameBean.getNameList().get(b).getMAC().toUpperCase().trim().equals(nameListBean.get(a).getMAC().toUpperCase().trim())) {
                        if (CommonUtils.isEmpty(nameListBean.get(a).getDevName())) {
                            if (!CommonUtils.isEmpty(getAttchNameBean.getNameList().get(b).getName())) {
                                nameListBean.get(a).setDevName(getAttchNameBean.getNameList().get(b).getName());
                            } else {
                                nameListBean.get(a).setDevName(nameListBean.get(a).getMAC());
                            }
                        }
                        if (!CommonUtils.isEmpty(getAttchNameBean.getNameList().get(b).getDevType())) {
                            nameListBean.get(a).setDevType(getAttchNameBean.getNameList().get(b).getDevType());
                        }

                    }
                }
            }
        }
        // Runs even when the name list is empty, so the count is always refreshed.
        dealdevsname();
    }

    private void dealdevsname() {
        // Keeps only guest clients: devices on the SSID1 or SSID5 interface, or on any interface
        // whose name contains "LAN", are removed, and the count of the rest is shown.
        int visitorCount = 0;
        if (nameListBean != null && nameListBean.size() > 0) {
            // Matches are collected first and removed after the loop, because removing from
            // nameListBean while the for-each runs would throw ConcurrentModificationException.
            List<NetworkDevsBean.DeviceInfoBean> listForRemoved = new ArrayList<>();
            for (NetworkDevsBean.DeviceInfoBean bean : nameListBean)
            {
                String connectInterface = bean.getConnectInterface();
                if ("SSID1".equals(connectInterface) || "SSID5".equals(connectInterface)
                        || connectInterface.toUpperCase().contains("LAN"))
                    listForRemoved.add(bean);
            }
            nameListBean.removeAll(listForRemoved);
            visitorCount = nameListBean.size();
        }
        tvConnectCount.setText(""+visitorCount);
    }

    @Override
    public void onBaseLocalError(String msg) {
        super.onBaseLocalError(msg);
        if (msg.contains("本地管理登录失效")) {
            showInputPwdDialog();
        }
    }

    @Override
    public void onBaseHttpError(String msg) {
        super.onBaseHttpError(msg);
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // Builds the generated Dagger component from the app component and injects this fragment,
        // which must happen before mPresenter is used.
        DaggerSecondtabcomponent.builder()
                .appComponentV23(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Holds the fragment through a WeakReference so queued messages do not keep a discarded
     * fragment in memory.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ToolVisitorFragment> mActivity;

        public MyHandler(ToolVisitorFragment activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the fragment has been collected are dropped, and unknown
            // codes are ignored.
            if (mActivity.get() != null) {
                switch (msg.what) {
                    case 0:
                        mActivity.get().todo0(msg);
                        break;
                    case 1:
                        mActivity.get().todo1(msg);
                        break;
                    case 2:
                        mActivity.get().todo2(msg);
                        break;
                    case 3:
                        mActivity.get().todo3(msg);
                        break;
                    case 4:
                        mActivity.get().todo4(msg);
                        break;
                    case 5:
                        mActivity.get().todo5(msg);
                        break;
                    case 6:
                        mActivity.get().todo6(msg);
                        break;
                    case 100:
                        mActivity.get().todo00(msg);
                        break;
                    case 10000:
                        mActivity.get().todo10000(msg);
                        break;
                    case 11000:
                        mActivity.get().todo11000(msg);
                        break;
                    // Code 12000 is the one showDeviceInfo sends, and it runs the device-name
                    // step.
                    case 12000:
                        mActivity.get().todo12001(msg);
                        break;
                    default:
                        break;
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Clears every queued message and callback so no step touches views after they are
            // unbound, including a delayed back press posted by the password prompt.
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
