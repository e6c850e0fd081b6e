/*
 * Shows and changes the Wi-Fi signal strength of the 2.4G radio, and of a 5G radio when there is
 * one, plus a daily Wi-Fi on/off schedule. Every presenter request is queued through mHandler. The
 * View callbacks below chain the next request, so loading runs in order: channel count, then 2.4G
 * data, then 5G data if present, then schedule data. Taps on the rows open dialogs that queue
 * change requests through the same handler. The result callbacks and error hooks use the shared
 * fields stype, isClickCb, startTime, endTime and setPowerleverPosition to decide what to show or
 * roll back.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetWifiInfoBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.GreenNetImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IGreenNetContract;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.DataUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.lang.reflect.Field;

/**
 * 绿色上网
 */

public class GreenNetFragment extends WalterBaseBackMethodsFragment<GreenNetImpl> implements IGreenNetContract.View, NumberPicker.Formatter, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    /**
     * The views below are null until ButterKnife.bind in onCreateView fills them, so no handler
     * message that touches them may run earlier.
     */
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.iv_right_title)
    ImageView ivRightTitle;
    @Bind(R.id.iv_left_title)
    ImageView ivLeftTitle;
    @Bind(R.id.txt_left_title)
    TextView txtLeftTitle;
    @Bind(R.id.txt_main_title)
    TextView txtMainTitle;
    @Bind(R.id.txt_right_title)
    TextView txtRightTitle;
    @Bind(R.id.iv_right_title2)
    ImageView ivRightTitle2;
    @Bind(R.id.time_cb)
    SwitchButton timeCb;
    @Bind(R.id.time_off_tv)
    TextView timeOffTv;
    @Bind(R.id.time_off_ll)
    LinearLayout timeOffLl;
    @Bind(R.id.time_on_tv)
    TextView timeOnTv;
    @Bind(R.id.time_on_ll)
    LinearLayout timeOnLl;
    @Bind(R.id.time_ll)
    LinearLayout timeLl;
    @Bind(R.id.tv_sign_24G)
    TextView tvSign24G;
    @Bind(R.id.left_ll)
    LinearLayout leftLl;
    @Bind(R.id.right_ll)
    LinearLayout rightLl;
    @Bind(R.id.addgateway_Fl)
    FrameLayout addgatewayFl;
    @Bind(R.id.greennet_sign_24_tv)
    TextView greennetSign24Tv;
    @Bind(R.id.greennet_sign_5_tv)
    TextView greennetSign5Tv;
    @Bind(R.id.greennet_sign_5_ll)
    LinearLayout greennetSign5Ll;
    @Bind(R.id.greennet_sign_5_basell)
    LinearLayout greennetSign5Basell;
    @Bind(R.id.greennet_sign_24_ll)
    LinearLayout greennetSign24Ll;

    /**
     * Root of the inflated layout, kept so that onSupportVisible can look up base_cl inside it.
     */
    private View baseView;

    /**
     * Last 2.4G radio settings received, starting as an empty bean. Handler case 2 resends its
     * encrypt, SSID, password, channel and enable values with only the power level changed, and
     * first checks them for null.
     */
    GetWifiInfoBean get24WifiInfoBean = new GetWifiInfoBean();//2.4的对象
    GetWifiInfoBean get5WifiInfoBean = new GetWifiInfoBean();//5的对象
    /**
     * Shared by both show*SignalDataView methods, which overwrite it only when their bean has a
     * non-null level; a 5G bean without a level therefore shows the grade of the 2.4G value left
     * here.
     */
    String powerlevel;//信号强度
    //给时间控件赋值，开启时间、关闭时间
    private String startTime;
    /**
     * startTime and endTime preselect the time dialog and are sent by handler case 101;
     * showToolTimeData, showSetToolTimeData and the time dialog's confirm button update them.
     */
    private String endTime;
    /**
     * -1 until the first schedule change; 0 means the switch was toggled, 1 means one time was
     * edited. It picks the request in handler case 101 and decides whether
     * showSetToolTimeDataError flips the switch back.
     */
    private int stype = -1;
    /**
     * True while the dialog edits the start time, false while it edits the end time.
     */
    private boolean isOn;

    /**
     * Label of the grade picked in the signal dialog, written before the change request runs and
     * shown by show24SetSignalData or show5SetSignalData on success.
     */
    String setPowerleverPosition;
    /**
     * 判断是几个信号源共存
     */
    private String count;
    /**
     * 是否点击wifi定时开关按钮
     */
    private boolean isClickCb = false;

    /**
     * The arguments bundle stays empty; the screen reads no arguments.
     */
    public static GreenNetFragment newInstance() {

        Bundle args = new Bundle();

        GreenNetFragment fragment = new GreenNetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without attaching; attachToSwipeBack wraps the view and its result is what the
        // fragment shows.
        baseView = inflater.inflate(R.layout.fragment_green_net, container, false);
        ButterKnife.bind(this, baseView);
        return attachToSwipeBack(baseView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Looked up again each time the fragment becomes visible; baseCl is a field of the base
        // class.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    protected void initView() {
        initHeaderView();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loading begins only after the enter animation ends.
        initSignalStrength();
        setListener();
    }

    private void initSignalStrength() {
        // Message 0 shows the progress dialog and asks for the channel count, which starts the
        // loading chain.
        mHandler.sendEmptyMessage(0);
    }

    private void initHeaderView() {
        simpleToolbar.setCommonLeft("绿色上网", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }

    private void setListener() {
        // Both states set stype to 0 and queue message 101, with the new state as "1" (on) or "0"
        // (off) in obj.
        timeCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                isClickCb = true;
                if (isChecked) {
                    //开启定时
                    stype = 0;
                    Message message = mHandler.obtainMessage(101, "1");
                    mHandler.sendMessage(message);
                } else {
                    //关闭定时
                    stype = 0;
                    Message message = mHandler.obtainMessage(101, "0");
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    /**
     * Message codes: 0 asks for the channel count, 1 asks for signal data of the band in obj, 2
     * sets the strength (arg1 is the grade index, obj the band), 100 asks for schedule data, 101
     * sends a schedule change.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Local value that hides the field; it keeps "100" if arg1 matches none of the grades.
            String powerlevel = "100";
            switch (msg.what) {
                case 0:
                    showDialog();
                    mPresenter.getWifiChannelCount();
                    break;
                case 1://获取WiFi信息
                    mPresenter.getSignalData((String) msg.obj);
                    break;
                case 2://点击设置wifi信号
                    showDialog();
                    // Grade index to power level: 0 gives "60", 1 gives "80", 2 gives "100". For
                    // example, picking 2级 sends arg1 1, so "80" is sent.
                    if (msg.arg1 == 0) {//1级
                        powerlevel = "60";
                    } else if (msg.arg1 == 1) {//2级
                        powerlevel = "80";
                    } else if (msg.arg1 == 2) {//3级
                        powerlevel = "100";
                    }
                    // obj "1" means the 2.4G band and "5" the 5G band; the same strings are passed
                    // on to setSignalData. The password is sent without a null check.
                    if (msg.obj.equals("1")) {
                        if (get24WifiInfoBean.getENCRYPT() == null ||
                                get24WifiInfoBean.getSSID() == null || get24WifiInfoBean.getChannel() == null ||
                                get24WifiInfoBean.getEnable() == null) {
                            CommonToast.makeText(mContext, "信号强度设置失败，请稍后重试~");
                            dismissDialog();
                        } else {
                            mPresenter.setSignalData("1", get24WifiInfoBean.getENCRYPT(),
                                    get24WifiInfoBean.getSSID(),
                                    get24WifiInfoBean.getPWD(),
                                    powerlevel,
                                    get24WifiInfoBean.getChannel(),
                                    get24WifiInfoBean.getEnable());
                        }
                    } else if (msg.obj.equals("5")) {
                        if (get5WifiInfoBean.getENCRYPT() == null ||
                                get5WifiInfoBean.getSSID() == null || get5WifiInfoBean.getChannel() == null ||
                                get5WifiInfoBean.getEnable() == null) {
                            CommonToast.makeText(mContext, "信号强度设置失败，请稍后重试~");
                            dismissDialog();
                        } else {
                            mPresenter.setSignalData("5", get5WifiInfoBean.getENCRYPT(),
                                    get5WifiInfoBean.getSSID(),
                                    get5WifiInfoBean.getPWD(),
                                    powerlevel,
                                    get5WifiInfoBean.getChannel(),
                                    get5WifiInfoBean.getEnable());
                        }
                    }
                    break;
                case 100: //获取WiFi定时数据
                    mPresenter.getToolTimeData();
                    break;
                case 101: //设置WiFi定时
                    showDialog();
                    // For a switch toggle, turning the schedule on always sends the fixed window
                    // "07:00" to "23:00", while turning it off sends the stored times with state
                    // "0". A single time edit always sends state "1".
                    if (stype == 0) {
                        if (timeCb.isChecked()) {
                            mPresenter.setToolTimeData(stype, "07:00", "23:00", (String) msg.obj);
                        } else {
                            mPresenter.setToolTimeData(stype, startTime, endTime, (String) msg.obj);
                        }
                    } else if (stype == 1) {
                        mPresenter.setToolTimeData(stype, startTime, endTime, "1");
                    }
                    break;
            }
        }
    };

    @Override
    public void showWifiChannelCount(int channelCount) {
        // A count of 1 shows only the 2.4G row under a plain label. A count of 2 adds "2.4G" to
        // the label and reveals the 5G row. Any other count leaves count unset.
        if (channelCount == 1) {   //单2.4
            count = "1";
            tvSign24G.setText("信号强度");
        } else if (channelCount == 2) {
            count = "2";
            tvSign24G.setText("信号强度 2.4G");
            greennetSign5Basell.setVisibility(View.VISIBLE);
        }
        // Next step in the chain: request 2.4G data.
        Message message = mHandler.obtainMessage(1, "1");
        mHandler.sendMessage(message);
    }

    @Override
    public void show24SignalData(GetWifiInfoBean signalData) {//根据2.4的数据显示正确的信号强度
        // With one radio the schedule is fetched next; with two, the 5G data comes first and
        // show5SignalData then fetches the schedule.
        get24WifiInfoBean = signalData;
        show24SignalDataView();
        if (count.equals("1")) {
            mHandler.sendEmptyMessage(100);//获取WiFi定时信息
        } else if (count.equals("2")) {
            Message message = mHandler.obtainMessage(1, "5");
            mHandler.sendMessage(message);
        }

    }

    public void show24SignalDataView() {
        if (get24WifiInfoBean.getPowerLevel() != null) {
            powerlevel = get24WifiInfoBean.getPowerLevel();
        }
        if (!CommonUtils.isEmpty(powerlevel)) {
            // Power level to grade: "20", "40" and "60" show 1级, "80" shows 2级, "100" shows 3级.
            // Any other non-empty value leaves the text unchanged, and an empty level shows a
            // toast.
            if (powerlevel.equals("20") || powerlevel.equals("40") || powerlevel.equals("60")) {
                greennetSign24Tv.setText("1级");
            } else if (powerlevel.equals("80")) {
                greennetSign24Tv.setText("2级");
            } else if (powerlevel.equals("100")) {
                greennetSign24Tv.setText("3级");
            }
        } else {
            CommonToast.makeText(mContext, "没有信号强度数据");
        }
    }

    @Override
    public void show5SignalData(GetWifiInfoBean getWifiInfoBean) {
        get5WifiInfoBean = getWifiInfoBean;
        // The message is only queued, so the schedule request runs after show5SignalDataView has
        // returned.
        mHandler.sendEmptyMessage(100);//获取WiFi定时信息
        show5SignalDataView();
    }

    public void show5SignalDataView() {
        if (get5WifiInfoBean.getPowerLevel() != null) {
            powerlevel = get5WifiInfoBean.getPowerLevel();
        }
        if (!CommonUtils.isEmpty(powerlevel)) {
            // Same mapping as the 2.4G row, but written to the 5G label.
            if (powerlevel.equals("20") || powerlevel.equals("40") || powerlevel.equals("60")) {
                greennetSign5Tv.setText("1级");
            } else if (powerlevel.equals("80")) {
                greennetSign5Tv.setText("2级");
            } else if (powerlevel.equals("100")) {
                greennetSign5Tv.setText("3级");
            }
        } else {
            CommonToast.makeText(mContext, "没有信号强度数据");
        }

    }

    @Override
    public void show24SetSignalData(boolean b) {
        // On success the label picked in the dialog is shown; the device is not read again.
        if (b) {
            dismissDialog();
            CommonToast.makeText(mContext, "修改成功");
            greennetSign24Tv.setText(setPowerleverPosition);

        } else {
            dismissDialog();
            CommonToast.makeText(mContext, "修改失败");
        }
    }

    @Override
    public void show5SetSignalData(boolean b) {
        if (b) {
            dismissDialog();
            CommonToast.makeText(mContext, "修改成功");
            greennetSign5Tv.setText(setPowerleverPosition);
        } else {
            dismissDialog();
            CommonToast.makeText(mContext, "修改失败");
        }
    }

    @Override
    public void showToolTimeData(String stimestart, String stimeend, String state) {
        // Clears isClickCb first, so setting the switch from device data is not treated as a user
        // tap by the error hooks.
        dismissDialog();
        isClickCb = false;
        startTime = stimestart;
        endTime = stimeend;
        // State "0" hides the time rows and unchecks the switch, and "1" shows and checks them.
        // Any other state leaves both alone, but the times are still written.
        if (state.equals("0")) {//关闭
            timeLl.setVisibility(View.GONE);
            timeCb.setChecked(false);
        } else if (state.equals("1")) {//开启
            timeLl.setVisibility(View.VISIBLE);
            timeCb.setChecked(true);
        }
        timeOffTv.setText(stimeend);
        timeOnTv.setText(stimestart);

    }

    @Override
    public void showSetToolTimeData(int stype, boolean b, String startTime, String endTime) {
        dismissDialog();
        CommonToast.makeText(mContext, "设置成功");
        this.startTime = startTime;
        this.endTime = endTime;
        switch (stype) {
            case 0: //定时开关按钮设置成功
                // For a toggle, the time rows follow the switch's current state.
                if (b) {
                    if (timeCb.isChecked()) {
                        timeLl.setVisibility(View.VISIBLE);
                    } else {
                        timeLl.setVisibility(View.GONE);
                    }
                    timeOffTv.setText(endTime);
                    timeOnTv.setText(startTime);
                }

                break;
            case 1: //定时开关每一项设置
                if (b) {
                    timeOffTv.setText(endTime);
                    timeOnTv.setText(startTime);
                }
                break;
        }
    }

    @Override
    public void showSetToolTimeDataError() {
        // Only a failed toggle puts the switch back to its previous state; a failed time edit
        // leaves it as it is.
        if (stype == 0) {
            if (timeCb.isChecked()) {
                timeCb.setChecked(false);
            } else {
                timeCb.setChecked(true);
            }
        }
        CommonToast.makeText(mContext, "设置失败");
        dismissDialog();
    }

    /**
     * The sign rows pass their band ("5" or "1") and the current grade label so the dialog can
     * highlight it. The time rows ignore fast repeat taps and set isOn before opening the dialog.
     */
    @OnClick({R.id.greennet_sign_5_ll, R.id.greennet_sign_24_ll, R.id.time_off_ll, R.id.time_on_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.greennet_sign_5_ll:
                showSignDialog("5", greennetSign5Tv.getText().toString().trim());
                break;
            case R.id.greennet_sign_24_ll:
                showSignDialog("1", greennetSign24Tv.getText().toString().trim());
                break;
            case R.id.time_off_ll: //关闭时间点击
                if (!CommonUtils.isFastDoubleClick()) {
                    isOn = false;
                    showTimeDialog();
                }
                break;
            case R.id.time_on_ll:
                if (!CommonUtils.isFastDoubleClick()) {
                    isOn = true;
                    showTimeDialog();
                }
                break;
        }
    }

    /**
     * Builds an hour picker (0–23) and a minute picker (0–59), both zero-padded by format, and
     * preselects the stored start or end time depending on isOn.
     */
    private void showTimeDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        @SuppressLint("InflateParams")
        View dialogTime = View.inflate(mContext, R.layout.dialog_time, null);
        final NumberPicker hourPicker = (NumberPicker) dialogTime.findViewById(R.id.hourpicker);
        final NumberPicker minutePicker = (NumberPicker) dialogTime.findViewById(R.id.minuteicker);
        //设置numberpick分割线的颜色
        setNumberPickerDividerColor(hourPicker);
        setNumberPickerDividerColor(minutePicker);
        //设置NumberPicker的不可获取焦点
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        //设置每个数字前的0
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

        //选中原有的时间
        if (isOn) {
            // DataUtils splits the stored "HH:mm"-style time into hour and minute for the pickers.
            int hour = DataUtils.dataUserHour(startTime);
            int minute = DataUtils.dataUserMinute(startTime);
            hourPicker.setValue(hour);
            minutePicker.setValue(minute);
            dialog.title("开启WiFi时间");
        } else {
            int hour = DataUtils.dataUserHour(endTime);
            int minute = DataUtils.dataUserMinute(endTime);
            hourPicker.setValue(hour);
            minutePicker.setValue(minute);
            dialog.title("关闭WiFi时间");
        }

        dialog.isContentShow(false)
                .contentView(dialogTime)
                .titleTextColor(getResources().getColor(R.color.base_color))
                .style(1)
                .showAnim(mBasIn)
                .btnNum(2)
                .btnTextColor(getResources().getColor(R.color.network_tv_color),
                        getResources().getColor(R.color.base_color))
                .dismissAnim(mBasOut)
                .show();
        // The first button only closes the dialog; the second confirms the picked time.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // Builds "hour-minute" without padding and round-trips it through DataUtils. For
                // example, hour 7 and minute 5 give "7-5" before formatting.
                String date01 = DataUtils.dateToStr01(DataUtils.strToDate01(hourPicker.getValue() + "-" + minutePicker.getValue()));
                if (isOn) {
                    // The new time is compared with the other row's text, and a match ends with a
                    // toast and no request.
                    if (date01.equals(timeOffTv.getText().toString().trim())) {
                        CommonToast.makeText(mContext, "开启时间和关闭时间不能一致");
                        return;
                    } else {
                        startTime = date01;
                    }
                } else {
                    if (date01.equals(timeOnTv.getText().toString().trim())) {
                        CommonToast.makeText(mContext, "关闭时间和开启时间不能一致");
                        return;
                    } else {
                        endTime = date01;
                    }
                }
                // Marks this as a single-time edit; the field is updated before the request is
                // sent, and message 101 is queued 200 ms later.
                stype = 1;
                mHandler.sendEmptyMessageDelayed(101, 200);
            }
        });
    }

    //设置numberpick分割线的颜色
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        // Uses reflection to find NumberPicker's private mSelectionDivider field and replace it
        // with a transparent drawable. If no such field exists, nothing changes, and errors are
        // only printed.
        NumberPicker picker = numberPicker;
        @SuppressLint("PrivateApi")
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        // Stops at the first field with that name.
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    //设置透明
                    pf.set(picker, new ColorDrawable(this.getResources().getColor(android.R.color.transparent)));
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

    //设置每个hour/minute的值
    @Override
    public String format(int value) {
        // Pads single digits: 7 gives "07", 12 stays "12".
        String tmpStr = String.valueOf(value);
        if (value < 10) {
            tmpStr = "0" + tmpStr;
        }
        return tmpStr;
    }

    /**
     * Empty, but registered on both pickers as their change listener.
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
    }

    /**
     * Empty, but registered on both pickers as their scroll listener.
     */
    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {
    }

    /**
     * Shows three grade choices and colours the current one. Tapping a different grade queues
     * message 2 with index 0, 1 or 2 and the band, and records the label; tapping the current
     * grade only closes the dialog.
     */
    private void showSignDialog(final String signType, final String number) {
        final NormalDialog dialog = new NormalDialog(mContext);
        @SuppressLint("InflateParams")
        View dialogTime = View.inflate(mContext, R.layout.dialog_greennet_sign, null);
        TextView tv1 = (TextView) dialogTime.findViewById(R.id.dialog_sign_1);
        TextView tv2 = (TextView) dialogTime.findViewById(R.id.dialog_sign_2);
        TextView tv3 = (TextView) dialogTime.findViewById(R.id.dialog_sign_3);
        // If number matches none of the three labels, no option is highlighted.
        if (number.equals("1级")) {
            tv1.setTextColor(getResources().getColor(R.color.base_color));
        } else if (number.equals("2级")) {
            tv2.setTextColor(getResources().getColor(R.color.base_color));
        } else if (number.equals("3级")) {
            tv3.setTextColor(getResources().getColor(R.color.base_color));
        }
        tv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!number.equals("1级")) {
                    Message message = mHandler.obtainMessage(2, 0, 0, signType);
                    mHandler.sendMessage(message);
                    setPowerleverPosition = "1级";
                }
                dialog.dismiss();
            }
        });
        tv2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!number.equals("2级")) {
                    Message message = mHandler.obtainMessage(2, 1, 0, signType);
                    mHandler.sendMessage(message);
                    setPowerleverPosition = "2级";
                }
                dialog.dismiss();
            }
        });
        tv3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!number.equals("3级")) {
                    Message message = mHandler.obtainMessage(2, 2, 0, signType);
                    mHandler.sendMessage(message);
                    setPowerleverPosition = "3级";
                }
                dialog.dismiss();
            }
        });

        dialog.isTitleShow(false)
                .isContentShow(false)
                .titleTextColor(getResources().getColor(R.color.base_color))
                .contentView(dialogTime)
                .style(1)
                .showAnim(mBasIn)
                .btnNum(1)
                .btnText("取消")
                .dismissAnim(mBasOut)
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
    }

    /**
     * After the base handling, flips the switch back, but only when the error followed a user
     * toggle.
     */
    @Override
    public void onBaseLocalError(String errMsg) {
        super.onBaseLocalError(errMsg);
        if (isClickCb) {
            isClickCb = false;
            if (timeCb.isChecked()) {
                timeCb.setChecked(false);
            } else {
                timeCb.setChecked(true);
            }
        }
    }

    /**
     * Same rollback as onBaseLocalError, for HTTP errors.
     */
    @Override
    public void onBaseHttpError(String errMsg) {
        super.onBaseHttpError(errMsg);
        if (isClickCb) {
            isClickCb = false;
            if (timeCb.isChecked()) {
                timeCb.setChecked(false);
            } else {
                timeCb.setChecked(true);
            }
        }
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // Builds the Dagger component from the app component and injects this fragment's members.
        DaggerSecondtabcomponent.builder()
                .appComponentV23(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
