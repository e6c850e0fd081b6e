package com.jalvinix.shanxi.components.tools.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.equipments.bean.GetWifiInfoBean;
import com.jalvinix.shanxi.components.tools.appcomponent.DaggerToolscomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetGuestssidBean;
import com.jalvinix.shanxi.components.tools.presenter.IToolVisitorContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolVisitorImpl;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the presenter's view and also as formatter, value listener and scroll listener for
 * both pickers in the duration dialog.
 */
public class ToolVisitorActivity extends BaseMethodsActivity<ToolVisitorImpl> implements IToolVisitorContract.View, NumberPicker.Formatter, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.visitor_key_tv)
    TextView visitorKeyTv;
    @Bind(R.id.visitor_name_tv)
    TextView visitorNameTv;
    @Bind(R.id.visitor_during_tv)
    TextView visitorDuringTv;
    @Bind(R.id.visitor_cb)
    SwitchButton visitorCb;
    @Bind(R.id.visitor_header_iv)
    ImageView mVisitorHeaderIv;
    @Bind(R.id.visitor_data_ll)
    LinearLayout visitorDataLl;
    @Bind(R.id.visitor_time)
    TextView visitorTime;
    @Bind(R.id.visitor_ll)
    LinearLayout visitorLl;
    @Bind(R.id.config_bind_et_key_eye)
    ImageView configBindEtKeyEye;
    @Bind(R.id.visitor_during_ll)
    LinearLayout visitorDuringLl;
    /**
     * 0 selects the name dialog and 1 the password dialog; both the dialog setup and its confirm
     * callback read it, so it must be set before showVisitorDialog is called.
     */
    private int selector;
    /**
     * Plain guest SSID shown in visitorNameTv; it is sent unencrypted as the name argument of
     * setVisitorData.
     */
    private String wifiname;
    /**
     * Plain guest password; it is encrypted with localEncrypt or httpEncrypt only at the moment it
     * is passed to the presenter.
     */
    private String wifiKey;
    private String wifiDuring = "720";
    private boolean isAuthSeach = false;
    /**
     * Password typed into the re-authentication dialog; on success it is cached under the MAC and
     * under "LocalPwdParse".
     */
    private String locpwd;
    private final Handler mHandler = new MyHandler(this);

    /**
     * Static and holding only a weak reference, so queued messages, including the delayed finish,
     * do not keep a destroyed activity alive.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ToolVisitorActivity> mActivity;

        public MyHandler(ToolVisitorActivity activity) {
            mActivity = new WeakReference<ToolVisitorActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // When the activity has already been collected, the message is simply dropped.
            if (mActivity.get() != null) {
                // Codes: 0 load guest data, 100 load Wi-Fi info for the local check, 1 and 2 save
                // name or password, 3 switch on or off, 4 redraw the remaining-time label, 5 bind
                // search, 6 local authentication.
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
                    default:
                        break;
                }
            }

        }
    }

    public void todo0(Message msg) {
        // Runs only while showNetNone() is not -1. In local mode the loading dialog was already
        // opened earlier in the auth chain, so it is not opened again here.
        if (showNetNone() != -1) {
            if (!sp.getCacheInfo(mContext, "Local").equals("true")) {
                showDialog();
            }
            isDialogFinish(this);
            mPresenter.getVisitorData();
        }
    }

    /**
     * After the user has typed a password, showInputPwdDialog has already opened the loading
     * dialog, so it is skipped here. The reply arrives in show24WifiInfo.
     */
    private void todo00(Message msg) {
        // 获取WiFi信息用于本地校验
        if (!isAuthSeach) {
            showDialog();
        }
        mPresenter.getWifiInfo("1");
    }

    /**
     * msg.obj carries the new name as a String; the current wifiKey is sent with it. Enable is
     * fixed at "1" and the duration at 1440, whatever wifiDuring holds.
     */
    public void todo1(Message msg) {
        // wifi名称
        if (showNetNone() != -1) {
            showDialog();
            if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                mPresenter.setVisitorData("1", CommonUtils.localEncrypt(mContext, wifiKey), (String) msg.obj, 1440);
            } else {
                mPresenter.setVisitorData("1", CommonUtils.httpEncrypt(mContext, wifiKey), (String) msg.obj, 1440);
            }
        }
    }

    /**
     * msg.obj carries the new plaintext password, which is encrypted before sending; the current
     * wifiname and a fixed 1440-minute duration go with it.
     */
    public void todo2(Message msg) {
        if (showNetNone() != -1) {
            showDialog();
            if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                mPresenter.setVisitorData("1", CommonUtils.localEncrypt(mContext, (String) msg.obj), wifiname, 1440);
            } else {
                mPresenter.setVisitorData("1", CommonUtils.httpEncrypt(mContext, (String) msg.obj), wifiname, 1440);
            }
        }
    }

    /**
     * msg.obj is "ON" or "OFF" from the header's right button; any other value does nothing.
     */
    public void todo3(Message msg) {
        if (showNetNone() == -1) {
            // 无网络时直接提示设置失败
            if (msg.obj.equals("ON")) {
                showSetOnVisitorData(false);
            } else if (msg.obj.equals("OFF")) {
                showSetOffVisitorData(false);
            }
        } else {
            // 访客模式开关设置
            showDialog();
            if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                if (msg.obj.equals("ON")) {
                    // Enable "1" or "0" is sent together with the current name, password and
                    // parsed duration; a non-numeric wifiDuring would throw NumberFormatException
                    // here.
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

    public void todo4(Message msg) {
        // recLen is in seconds. For example, 5430 gives hour 1 and minute 30.
        long hour = (recLen % 86400) / 3600;
        long minute = (recLen % 86400 % 3600) / 60;
        long second = recLen % 86400 % 3600 % 60;
        // Exactly 24 hours needs its own text, because 86400 % 86400 is 0 and the general branch
        // would print 0 hours.
        if (recLen == 86400) {
            visitorTime.setText("还剩24小时0分钟自动关闭访客网络");
        } else {
            visitorTime.setText("还剩" + hour + "小时" + minute
                    + "分钟自动关闭访客网络");
        }
    }

    private void todo5(Message msg) {
        // The result arrives in showBindSuccess or showBindFail.
        mPresenter.getbindSearch();
    }

    private void todo6(Message msg) {
        // Uses the freshly typed locpwd after user input, otherwise the password cached under
        // "LocalPwdParse"; the result arrives in showParseAuth.
        if (isAuthSeach) {
            mPresenter.getLocalAuth(locpwd);
        } else {
            mPresenter.getLocalAuth(sp.getCacheInfo(mContext, "LocalPwdParse"));
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, so the @Bind fields resolve.
        setContentView(R.layout.activity_tool_visitor);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        // The view is attached before initData, whose queued messages run only after onCreate
        // returns and then call the presenter.
        mPresenter.attachView(this);
        initHeaderView();
        initData();
        setListener();
    }

    // 初始化页面数据
    private void initData() {
        if (sp.getCacheInfo(mContext, "Local").equals("true")) {
            // In local mode the router's Wi-Fi password is checked against the cache first, and
            // message 0 follows only after that.
            mHandler.sendEmptyMessage(100); // 本地模式先获取WiFi信息
        } else {
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // Builds the Dagger component on top of the app component and injects this activity's
        // fields.
        DaggerToolscomponent.builder().appComponent(appComponent).build().inject(this);
    }

    private void initHeaderView() {
        LinearLayout titleLeftBtn = (LinearLayout) headerView.findViewById(R.id.title_leftBtn);
        titleLeftBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the loading dialog before finishing, so it does not outlive the activity.
                dismissDialog();
                finish();
            }
        });
        TextView titleCenterTv = (TextView) headerView.findViewById(R.id.title_center_Tv);
        titleCenterTv.setVisibility(View.VISIBLE);
        titleCenterTv.setText(toolSettingTitle());
        LinearLayout titleRightBtnLl = (LinearLayout) headerView.findViewById(R.id.title_rightBtn_ll);
        titleRightBtnLl.setVisibility(View.VISIBLE);
        Button titleRightBtn = (Button) headerView.findViewById(R.id.title_rightBtn);
        titleRightBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch state is read at click time; moving the switch alone only shows or
                // hides the form and sends nothing.
                if (visitorCb.isChecked()) {
                    Message message = mHandler.obtainMessage(3, "ON");
                    mHandler.sendMessage(message);
                } else {
                    Message message = mHandler.obtainMessage(3, "OFF");
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    private void setListener() {
        visitorCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Only shows or hides the settings block; no request is made until the right
                // header button is pressed.
                if (isChecked) {
                    visitorLl.setVisibility(View.VISIBLE);
                } else {
                    visitorLl.setVisibility(View.GONE);
                }
            }
        });
    }

    @OnClick({R.id.config_bind_et_key_eye, R.id.visitor_during_ll, R.id.visitor_key_ll, R.id.visitor_name_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.config_bind_et_key_eye:
                pwdShowOrHide();
                break;
            case R.id.visitor_during_ll:
                showVisitorDuringDialong();
                break;
            case R.id.visitor_key_ll:
                // The fast double-click guard stops two dialogs opening together; selector is set
                // before the dialog because its confirm callback reads it later.
                if (!CommonUtils.isFastDoubleClick()) {
                    selector = 1;
                    showVisitorDialog();
                }
                break;
            case R.id.visitor_name_ll:
                if (!CommonUtils.isFastDoubleClick()) {
                    selector = 0;
                    showVisitorDialog();
                }
                break;
            default:
                break;
        }
    }

    private void showVisitorDialog() {
        final NormalDialog normalDialog = new NormalDialog(mContext, true);
        View view = View.inflate(mContext, R.layout.dialog_modify_user, null);
        final TextView textView = (TextView) view.findViewById(R.id.dialog_edit_tv);
        final ClearEditText clearEditText = (ClearEditText) view.findViewById(R.id.dialog_edit_et);
        // Name: at most 32 characters, limited to the characters in R.string.et_digits_wifi, with
        // no spaces.
        if (selector == 0) {
            clearEditText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(32)});
            clearEditText.setKeyListener(DigitsKeyListener.getInstance(mContext.getResources().getString(R.string.et_digits_wifi)));
            CommonUtils.setEditTextInhibitInputSpace(clearEditText, true);
            clearEditText.setText(visitorNameTv.getText().toString().trim());
            try {
                // A length filter also applies to setText, so a longer current value is cut short;
                // a selection at the untrimmed length then throws and the cursor stays where it
                // was.
                clearEditText.setSelection(visitorNameTv.getText().toString().trim().length());
            } catch (IndexOutOfBoundsException e) {
            }
            textView.setText(getResources().getString(R.string.visitor_name_count));
            clearEditText.setHint(getResources().getString(R.string.visitor_name_hint));
            normalDialog.title("WiFi名称");
        } else if (selector == 1) {
            // Password: at most 16 characters, typed with a visible-password input type, with
            // spaces and some UTF-8 characters blocked.
            clearEditText.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(
                            16)});
            clearEditText.setInputType(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
            CommonUtils.setEditTextInhibitInputSpace(clearEditText, true);
            CommonUtils.setEditTextInhibitInputSpeUtf8(clearEditText);
            clearEditText.setText(visitorKeyTv.getText().toString().trim());
            try {
                clearEditText.setSelection(visitorKeyTv.getText().toString().trim().length());
            } catch (IndexOutOfBoundsException e) {
            }
            textView.setText(getResources().getString(R.string.visitor_key_count));
            clearEditText.setHint(getResources().getString(R.string.visitor_key_hint));
            normalDialog.title("WiFi密码");
        }
        normalDialog.isContentShow(false).contentView(view).style(1)
                .showAnim(mBasIn).btnNum(2)
                .dismissAnim(mBasOut)
                .show();
        normalDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                normalDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Confirming only updates the fields and text views; nothing reaches the router
                // until the header's right button sends message 3.
                String editTv = clearEditText.getText().toString().trim();
                if (selector == 0) {
                    if (CommonUtils.isEmpty(editTv)) {
                        CommonToast.makeText(mContext, "请输入WiFi名称");
                        return;
                    }
                    if (CommonUtils.compileExCharWifiname(mContext, editTv)) {
                        CommonToast.makeText(mContext, "特殊字符只能输入 _ - . ");
                        return;
                    }
                    if (editTv.length() < 1 || editTv.length() > 32) {
                        CommonToast.makeText(mContext, R.string.length132);
                        return;
                    }
                    wifiname = editTv;
                    visitorNameTv.setText(wifiname);
                } else if (selector == 1) {
                    // An empty password passes these checks and is stored as ""; only lengths 1 to
                    // 7, or above 16, are rejected. For example, "abc" shows the 8–16 toast.
                    if (CommonUtils.isEmpty(editTv) || editTv.length() < 8 || editTv.length() > 16) {
                        if (!CommonUtils.isEmpty(editTv)) {
                            CommonToast.makeText(mContext, R.string.length816);
                            return;
                        }
                    }
                    wifiKey = editTv;
                    visitorKeyTv.setText(wifiKey);
                }
                normalDialog.dismiss();
            }
        });
    }

    private void showVisitorDuringDialong() {
        final NormalDialog normalDialog = new NormalDialog(mContext);
        View view = View.inflate(mContext, R.layout.dialog_time, null);
        final NumberPicker hourPicker = (NumberPicker) view.findViewById(R.id.hourpicker);
        final NumberPicker minutePicker = (NumberPicker) view.findViewById(R.id.minuteicker);
        setNumberPickerDividerColor(hourPicker);
        setNumberPickerDividerColor(minutePicker);
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        hourPicker.setFormatter(this);
        hourPicker.setOnValueChangedListener(this);
        hourPicker.setOnScrollListener(this);
        // The hour picker runs 0 to 23 and the minute picker 0 to 59, so 24 hours cannot be chosen
        // directly and 00:00 stands for it.
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);
        minutePicker.setFormatter(this);
        minutePicker.setOnValueChangedListener(this);
        minutePicker.setOnScrollListener(this);
        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        // 获取访客模式的持续时间
        if (wifiDuring.equals("1440")) {
            int m = 0;
            hourPicker.setValue(m);
            minutePicker.setValue(m);
        } else {
            int h = Integer.parseInt(wifiDuring) / 60;
            int m = Integer.parseInt(wifiDuring) % 60;
            hourPicker.setValue(h);
            minutePicker.setValue(m);
        }
        normalDialog.title("时长选择");
        normalDialog.isContentShow(false).contentView(view).style(1)
                .showAnim(mBasIn).btnNum(2)
                .dismissAnim(mBasOut)
                .show();
        normalDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                normalDialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // For example, 2 hours 15 minutes stores "135", while 0 hours 0 minutes stores
                // "1440" and shows 24 hours.
                if (hourPicker.getValue() == 0 && minutePicker.getValue() == 0) {
                    wifiDuring = "1440";
                    visitorDuringTv.setText("24小时0分钟");
                } else {
                    wifiDuring = String.valueOf(hourPicker.getValue() * 60 + minutePicker.getValue());
                    visitorDuringTv.setText(hourPicker.getValue() + "小时" + minutePicker.getValue() + "分钟");
                }
                normalDialog.dismiss();
            }
        });
    }

    /**
     * Reflection replaces NumberPicker's private mSelectionDivider with a transparent drawable. If
     * no field has that name, the loop ends with no change, and any exception is only printed.
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        NumberPicker picker = numberPicker;
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider"))
            {
                pf.setAccessible(true);
                try {
                    pf.set(picker, new ColorDrawable(getResources().getColor(android.R.color.transparent)));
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

    /**
     * Pads to two digits for both pickers, so 5 becomes "05" and 12 stays "12".
     */
    @Override
    public String format(int value) {
        String tmpStr = String.valueOf(value);
        if (value < 10) {
            tmpStr = "0" + tmpStr;
        }
        return tmpStr;
    }

    /**
     * The picker values are read only when the dialog is confirmed, so this interface method needs
     * no body.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {

    }

    private long recLen;

    @Override
    public void showVisitorData(GetGuestssidBean getGuestssidBean) {
        // In local mode the loading dialog stays up, because the password branch below decides
        // when to close it.
        if (!sp.getCacheInfo(mContext, "Local").equals("true")) {
            dismissDialog();
        }
        if (getGuestssidBean != null) {
            if (getGuestssidBean.getEnable() != null) {
                if (getGuestssidBean.getEnable().equals("0")) {
                    // 关闭状态
                    visitorCb.setChecked(false);
                    visitorLl.setVisibility(View.GONE);
                    mVisitorHeaderIv.setImageResource(R.mipmap.visitor_network_off);
                    visitorTime.setText("朋友来时开启，和家庭网络隔绝，方便又安全");
                } else if (getGuestssidBean.getEnable().equals("1")) {
                    // 打开状态
                    visitorCb.setChecked(true);
                    visitorLl.setVisibility(View.VISIBLE);
                    mVisitorHeaderIv.setImageResource(R.mipmap.visitor_network_on);
                    // 设置剩余时长的显示
                    if (getGuestssidBean.getRemaining() != null) {
                        recLen = Integer.valueOf(getGuestssidBean.getRemaining()) * 60;
                        mHandler.sendEmptyMessage(4);
                    }
                }
                // 设置时间
                if (CommonUtils.isEmpty(getGuestssidBean.getDuration()) || getGuestssidBean.getDuration().equals("0")) {
                    wifiDuring = "720";
                    visitorDuringTv.setText("12小时0分钟");
                } else {
                    wifiDuring = getGuestssidBean.getDuration();
                    long wifiDuringTime = Integer.valueOf(getGuestssidBean.getDuration()) * 60;
                    // For example, "1440" gives 86400 seconds, shown as 24 hours 0 minutes, while
                    // "90" gives 5400, shown as 1 hour 30 minutes.
                    if (wifiDuringTime == 86400) {
                        long hour = (wifiDuringTime) / 3600;
                        long minute = ((wifiDuringTime) % 3600) / 60;
                        visitorDuringTv.setText(hour + "小时" + minute + "分钟");
                    } else {
                        long hour = (wifiDuringTime % 86400) / 3600;
                        long minute = ((wifiDuringTime % 86400) % 3600) / 60;
                        visitorDuringTv.setText(hour + "小时" + minute + "分钟");
                    }
                }
            }
            // 设置WiFi名称
            if (getGuestssidBean.getSSID() != null) {
                // A comma-separated SSID keeps only its first entry, so "A,B" gives "A"; when the
                // first entry is empty, the name is left unchanged.
                if (getGuestssidBean.getSSID().contains(",")) {
                    List<String> Channels = Arrays.asList(getGuestssidBean.getSSID().split(","));
                    if (Channels.size() > 0) {
                        if (!CommonUtils.isEmpty(Channels.get(0))) {
                            visitorNameTv.setText(Channels.get(0));
                            wifiname = Channels.get(0);
                        }
                    }
                } else {
                    wifiname = getGuestssidBean.getSSID();
                    visitorNameTv.setText(wifiname);
                }
            }
            // 设置WiFi密码
            if (getGuestssidBean.getPWD() != null) {
                // In local mode a password that will not decrypt is kept raw. Before any
                // authentication it starts the bind search (5); after authentication it just
                // reveals the form.
                if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                    if (CommonUtils.localDecrypt(mContext, getGuestssidBean.getPWD()) != null) {
                        wifiKey = CommonUtils.localDecrypt(mContext, getGuestssidBean.getPWD());
                        visitorDataLl.setVisibility(View.VISIBLE);
                        dismissDialog();
                    } else {
                        wifiKey = getGuestssidBean.getPWD();
                        if (!isAuthSeach) {
                            mHandler.sendEmptyMessage(5);
                        } else {
                            dismissDialog();
                            visitorDataLl.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    // In http mode the form is always shown, using the decrypted password or, if
                    // decryption returns null, the raw value.
                    visitorDataLl.setVisibility(View.VISIBLE);
                    if (CommonUtils.httpDecrypt(mContext, getGuestssidBean.getPWD()) != null) {
                        wifiKey = CommonUtils.httpDecrypt(mContext, getGuestssidBean.getPWD());
                    } else {
                        wifiKey = getGuestssidBean.getPWD();
                    }
                }
                visitorKeyTv.setText(wifiKey);
            }
        } else {
            // With no bean, default values are shown on screen only; nothing is sent to the
            // router.
            dismissDialog();
            visitorDataLl.setVisibility(View.VISIBLE);
            wifiname = "CU_Guest";
            visitorNameTv.setText(wifiname);
            wifiKey = "12345678";
            visitorKeyTv.setText(wifiKey);
            wifiDuring = "720";
            visitorDuringTv.setText("12小时0分钟");
            visitorTime.setText("朋友来时开启，和家庭网络隔绝，方便又安全");
        }
    }


    @Override
    public void showSetOnVisitorData(boolean b) {
        dismissDialog();
        if (b) {
            // 设置成功
            mHandler.removeMessages(4);
            recLen = Integer.parseInt(wifiDuring) * 60;
            mHandler.sendEmptyMessage(4);
            CommonToast.makeText(mContext, "设置成功");
            mVisitorHeaderIv.setImageResource(R.mipmap.visitor_network_on);
            visitorKeyTv.setText(wifiKey);
            visitorNameTv.setText(wifiname);
            visitorLl.setVisibility(View.VISIBLE);
        } else {
            dismissDialog();
            CommonToast.makeText(mContext, "设置失败");
        }
    }

    @Override
    public void showSetOffVisitorData(boolean b) {
        dismissDialog();
        if (b) {
            visitorTime.setText("朋友来时开启，和家庭网络隔绝，方便又安全");
            // A pending time-label update is removed, so the off text set above is not
            // overwritten.
            mHandler.removeMessages(4);
            CommonToast.makeText(mContext, "设置成功");
            mVisitorHeaderIv.setImageResource(R.mipmap.visitor_network_off);
            visitorKeyTv.setText(wifiKey);
            visitorNameTv.setText(wifiname);
            visitorLl.setVisibility(View.GONE);
        } else {
            dismissDialog();
            CommonToast.makeText(mContext, "设置失败");
        }
    }


    @Override
    public void showBindSuccess(String mac, String challengeCode1) {
        // The MAC and its challenge code, keyed as mac + "challengeCode1", are cached before
        // message 6 starts local authentication.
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
        // This branch handles a user-typed password. On success the password is cached under the
        // MAC and "LocalPwdParse", and initData restarts the chain; on failure the user is asked
        // again.
        if (isAuthSeach) {
            if (b) {
                sp.saveCacheInfo(mContext, mac, locpwd);
                sp.saveCacheInfo(mContext, "LocalPwdParse", locpwd);
                initData();
            } else {
                dismissDialog();
                CommonToast.makeText(mContext, "wifi密码错误，请重新输入正确的wifi密码进行校验");
                showInputPwdDialog();
            }
        } else {
            // 第一次进入调用校验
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
        // Acts only in local mode, and only when both ENCRYPT and PWD are present; otherwise the
        // loading dialog is left as it is.
        if (getWifiInfoBean24.getENCRYPT() != null && getWifiInfoBean24.getPWD() != null) {
            final String wifiEnPwd = getWifiInfoBean24.getPWD();
            if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                // A decrypted router password that matches the cached "LocalPwdParse" skips
                // re-authentication.
                if (CommonUtils.localDecrypt(mContext, wifiEnPwd) != null
                        && CommonUtils.localDecrypt(mContext, wifiEnPwd).equals(sp.getCacheInfo(mContext, "LocalPwdParse"))) {
                    // 密码与缓存一致，直接获取访客数据
                    mHandler.sendEmptyMessage(0);
                } else {
                    // 密码不一致，需要重新校验
                    if (!isAuthSeach) {
                        mHandler.sendEmptyMessage(5);
                    } else {
                        dismissDialog();
                        visitorDataLl.setVisibility(View.VISIBLE);
                    }
                }
            }

        }
    }

    @Override
    public void show5WifiInfo(GetWifiInfoBean getWifiInfoBean) {

    }

    /**
     * 弹窗输入WiFi密码重新认证
     */
    private void showInputPwdDialog() {
        final NormalDialog normalDialog = new NormalDialog(mContext, true);
        View view = View.inflate(mContext, R.layout.dialog_modify_user, null);
        final TextView textView = (TextView) view.findViewById(R.id.dialog_edit_tv);
        final ClearEditText clearEditText = (ClearEditText) view.findViewById(R.id.dialog_edit_et);
        textView.setText("请输入WiFi密码认证");
        clearEditText.setHint("请输入WiFi密码");
        normalDialog.title("重新认证");
        normalDialog.setCanceledOnTouchOutside(false);
        normalDialog.isContentShow(false).contentView(view).style(1)
                .showAnim(mBasIn).btnNum(2)
                .dismissAnim(mBasOut)
                .show();
        // Cancel closes the dialog and finishes the screen after 500 ms.
        normalDialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                if (normalDialog != null) {
                    normalDialog.dismiss();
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
                // Blank spaces are removed; an empty result keeps the dialog open. Otherwise a
                // fresh bind search starts using this password.
                locpwd = CommonUtils.filterBlankSpace(clearEditText.getText().toString().trim());
                if (CommonUtils.isEmpty(locpwd)) {
                    CommonToast.makeText(mContext, "请输入WiFi密码");
                } else {
                    isAuthSeach = true;
                    showDialog();
                    mHandler.sendEmptyMessage(5);
                    normalDialog.dismiss();
                }
            }
        });
        normalDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back behaves like cancel: it closes the dialog and finishes after 500 ms.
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
                // Returning false leaves the key event unconsumed.
                return false;
            }
        });
    }

    @Override
    public void showDismissDialog() {
        super.showDismissDialog();
        // After the base handling, the switch is flipped to its opposite state.
        if (visitorCb.isChecked()) {
            visitorCb.setChecked(false);
        } else {
            visitorCb.setChecked(true);
        }
    }

    // 显示或隐藏密码函数
    private void pwdShowOrHide() {
        // The tag holds whether the password is visible; a null tag counts as hidden, so the first
        // tap shows plain text.
        if (configBindEtKeyEye.getTag() != null && (boolean) configBindEtKeyEye.getTag()) {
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
    public void onBaseLocalError(String msg) {
        // A message containing the local-login-expired text asks for the Wi-Fi password again; any
        // other error closes the screen.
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
        if (mHandler != null) {
            // Clears queued messages and the delayed finish runnables, so none of them run after
            // destruction.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with result 1002 reloads the data and posts
        // EquipmentRefreshDataEvent(true) on the default EventBus.
        switch (requestCode) {
            case 200:
                switch (resultCode) {
                    case 1002:
                        initData();
                        EventBus.getDefault().post(new EquipmentRefreshDataEvent(true));
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }
}
