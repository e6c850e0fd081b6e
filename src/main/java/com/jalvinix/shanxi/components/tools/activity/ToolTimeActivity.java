/*
 * Shows and changes the WiFi on/off time window through a presenter, with a switch that enables or
 * disables the schedule and two rows for the on and off times. Work is queued on mHandler: message
 * 0 loads the current settings, and message 1 sends a change whose kind comes from the stype field
 * (0 for a switch toggle, 1 for an edited time). The presenter answers through showToolTimeData,
 * showSetToolTimeData or showSetToolTimeDataError, which cache startTime/endTime and refresh the
 * switch, texts and warning line. Because stype, isOn, startTime and endTime are shared between
 * clicks, the time dialog, the handler and these callbacks, stype must be set before message 1 is
 * sent.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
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
import com.jalvinix.shanxi.components.tools.appcomponent.DaggerToolscomponent;
import com.jalvinix.shanxi.components.tools.presenter.IToolTimeContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolTimeImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.DataUtils;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.lang.reflect.Field;

import org.greenrobot.eventbus.EventBus;

/********************************************************
 * WIFI开启关闭时间段设置
 ********************************************************/ 
public class ToolTimeActivity extends BaseMethodsActivity<ToolTimeImpl> implements IToolTimeContract.View, NumberPicker.Formatter, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {
    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.time_header_iv)
    ImageView mTimeHeaderIv;
    @Bind(R.id.time_cb)
    SwitchButton timeCb;
    @Bind(R.id.time_off_tv)
    TextView timeOffTv;
    @Bind(R.id.time_on_tv)
    TextView timeOnTv;
    @Bind(R.id.time_ll)
    LinearLayout timeLl;
    @Bind(R.id.time_warn)
    TextView timeWarn;

    /**
     * Stays -1 until the first change; it also decides whether a failed request flips the switch
     * back.
     */
    private int stype = -1;
    private String startTime; //开始时间
    private String endTime; //结束时间
    private boolean isOn; //true 选择开启时间段 false 选择关闭时间段

    /**
     * Created with no Looper argument, so messages run on the thread that builds the activity,
     * which is the UI thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: //进入页面初始化数据
                    // A result of -1 is treated as no network; the load is then skipped with no
                    // message shown.
                    if (showNetNone() != -1){ //判断是否有网
                        showDialog();
                        mPresenter.getToolTimeData();
                    }
                    break;
                case 1: //设置数据
                    if (showNetNone() != -1){ //判断是否有网
                        showDialog();
                        // A toggle carries "1" or "0" in msg.obj. Turning the switch on always
                        // sends the fixed window, e.g. (0, "07:00", "23:00", "1"), while turning
                        // it off sends the cached times with "0".
                        if(stype == 0){ //切换
                            if(timeCb.isChecked()){ //判断是否开启
                                mPresenter.setToolTimeData(stype,"07:00","23:00",(String) msg.obj);
                            }else {
                                mPresenter.setToolTimeData(stype,startTime,endTime,(String) msg.obj);
                            }
                        } else if(stype == 1){ //设置定时时间
                            // A time edit always sends the enable flag "1"; msg.obj is not used
                            // here.
                            mPresenter.setToolTimeData(stype,startTime,endTime,"1");
                        }
                    }else {
                        // Without a network the change is treated as failed, so a toggle is
                        // reverted on the switch.
                        showSetToolTimeDataError();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_time);
        // Binding must come first because every later step reads the bound views.
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        // The presenter needs its view attached before initData queues the first request.
        mPresenter.attachView(this);
        initHeaderView();
        initData();
        setListener();
    }

    private void initData() {
        //发送空消息，初始化页面
        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerToolscomponent.builder().appComponent(appComponent).build().inject(this);
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any loading dialog so it does not outlive the activity.
                dismissDialog(); //返回前关闭加载框
                finish();
            }
        });
        setHeaderTitle(headerView, toolSettingTitle(), Constants.Position.CENTER, null);
    }

    private void setListener() {
        timeCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // Both branches set stype 0; they differ only in the enable flag passed through
                // msg.obj.
                if (isChecked) {
                    stype = 0;
                    Message message=mHandler.obtainMessage(1,"1");
                    mHandler.sendMessage(message);
                } else {
                    stype = 0;
                    Message message=mHandler.obtainMessage(1,"0");
                    mHandler.sendMessage(message);
                }
            }
        });
    }

    @OnClick({R.id.time_off_ll, R.id.time_on_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_off_ll:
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
     * The pickers start at the cached time for the chosen row. Confirm stores the new value and
     * queues message 1, and cancel only closes the dialog.
     */
    private void showTimeDialog() {
        //初始化自定义dialog
        final NormalDialog dialog = new NormalDialog(mContext);
        View view = View.inflate(mContext, R.layout.dialog_time, null);

        //布局
        NumberPicker hourPicker = (NumberPicker) view.findViewById(R.id.hourpicker);
        NumberPicker minutePicker = (NumberPicker) view.findViewById(R.id.minuteicker);

        //隐藏分割线
        setNumberPickerDividerColor(hourPicker);
        setNumberPickerDividerColor(minutePicker);

        //禁止子控件获取焦点
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);

        //监听
        hourPicker.setFormatter(this);
        hourPicker.setOnValueChangedListener(this);
        hourPicker.setOnScrollListener(this);
        // Hours run from 0 to 23 and minutes from 0 to 59; format pads the labels to two digits.
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);

        minutePicker.setFormatter(this);
        minutePicker.setOnValueChangedListener(this);
        minutePicker.setOnScrollListener(this);
        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);

        //选择开启时间段
        if (isOn) {
            int hour = DataUtils.dataUserHour(startTime);
            int minute = DataUtils.dataUserMinute(startTime);

            hourPicker.setValue(hour);
            minutePicker.setValue(minute);
            dialog.title("开启WiFi时间");
        } else { //选择关闭时间段
            int hour = DataUtils.dataUserHour(endTime);
            int minute = DataUtils.dataUserMinute(endTime);

            hourPicker.setValue(hour);
            minutePicker.setValue(minute);
            dialog.title("关闭WiFi时间");
        }

        //dialog参数设置
        dialog.isContentShow(false).contentView(view).style(1)//
                .showAnim(mBasIn)//
                .btnNum(2)
                .dismissAnim(mBasOut).show();

        //监听
        dialog.setOnBtnClickL(
                new OnBtnClickL() { //取消
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() { //确定
                    @Override
                    public void onBtnClick() {
                        if (isOn) { //选择开启时间
                            // The picker values are joined as "hour-minute", e.g. 7 and 5 give
                            // "7-5", parsed by strToDate01 and formatted back by dateToStr01. The
                            // result is checked against the text of the opposite row.
                            startTime = DataUtils.dateToStr01(DataUtils.strToDate01(hourPicker.getValue() + "-" + minutePicker.getValue()));
                            if (startTime.equals(timeOffTv.getText().toString().trim())) {
                                CommonToast.makeText(mContext, "开始时间和关闭时间不能一致");
                                // Returning keeps the dialog open and sends no request.
                                return;
                            }
                        } else { //选择关闭时间
                            endTime = DataUtils.dateToStr01(DataUtils.strToDate01(hourPicker.getValue() + "-" + minutePicker.getValue()));
                            if (endTime.equals(timeOnTv.getText().toString().trim())) {
                                CommonToast.makeText(mContext, "关闭时间和开启时间不能一致");
                                return;
                            }
                        }
                        stype = 1;
                        // The 200 ms delay queues the save behind the dialog's dismissal; message
                        // 1 reads stype, so stype is set first.
                        mHandler.sendEmptyMessageDelayed(1, 200);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public String format(int value) {
        String tmpStr = String.valueOf(value);
        if (value < 10) {
            tmpStr = "0" + tmpStr;
        }
        return tmpStr;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

    }

    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {

    }

    /**
     * 设置分割线的颜色值
     *
     * @param numberPicker
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        // Uses reflection to replace NumberPicker's private mSelectionDivider with a transparent
        // drawable. If no field has that name, the loop ends with nothing changed, and exceptions
        // are printed and ignored.
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    pf.set(numberPicker, new ColorDrawable(getResources().getColor(android.R.color.transparent)));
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
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }

    /**
     * 初始化请求网络数据
     *
     * @param wifiStartTime
     * @param wifiEndTime
     * @param wifiEnable
     */
    @Override
    public void showToolTimeData(String wifiStartTime, String wifiEndTime, String wifiEnable) {
        // "0" hides the time row and turns the switch off. "1" shows the row and builds the
        // warning as end then start, e.g. "23:00关闭 07:00开启 ". Any other value leaves the switch
        // and row as they are but still fills both time texts.
        dismissDialog();
        startTime = wifiStartTime;
        endTime = wifiEndTime;
        if (wifiEnable.equals("0")) {
            timeWarn.setText(R.string.time_warn);
            timeLl.setVisibility(View.GONE);
            timeCb.setChecked(false);
            mTimeHeaderIv.setImageResource(R.mipmap.time_switch_off);
        } else if (wifiEnable.equals("1")) {
            timeWarn.setText(wifiEndTime + "关闭 " + wifiStartTime + "开启 ");
            timeLl.setVisibility(View.VISIBLE);
            timeCb.setChecked(true);
            mTimeHeaderIv.setImageResource(R.mipmap.time_switch_on);
        }
        timeOffTv.setText(wifiEndTime);
        timeOnTv.setText(wifiStartTime);
    }

    /**
     * 设置当前网络数据
     *
     * @param stype 切换状态
     * @param isSuccess 是否设置成功
     * @param startTime 起始时间
     * @param endTime 结束时间
     */
    @Override
    public void showSetToolTimeData(int stype, boolean isSuccess, String startTime, String endTime) {
        // The toast and the cached times are applied on every call whatever isSuccess is; only the
        // view updates depend on it. The stype parameter hides the field of the same name.
        dismissDialog();
        CommonToast.makeText(mContext, "设置成功");
        this.startTime = startTime;
        this.endTime = endTime;
        switch (stype) {
            case 0:
                if (isSuccess) {
                    // A toggle is shown from the switch's current state, not from the flag that
                    // was sent.
                    if (timeCb.isChecked()) {
                        timeWarn.setText(endTime + "关闭 " + startTime + "开启 ");
                        timeLl.setVisibility(View.VISIBLE);
                        mTimeHeaderIv.setImageResource(R.mipmap.time_switch_on);
                    } else {
                        timeWarn.setText(R.string.time_warn);
                        timeLl.setVisibility(View.GONE);
                        mTimeHeaderIv.setImageResource(R.mipmap.time_switch_off);
                    }
                    timeOffTv.setText(endTime);
                    timeOnTv.setText(startTime);
                }
                break;

            case 1:
                if (isSuccess) {
                    // A time edit only refreshes the texts, because the row is already visible
                    // while the schedule is on.
                    timeWarn.setText(endTime + "关闭 " + startTime + "开启 ");
                    timeOffTv.setText(endTime);
                    timeOnTv.setText(startTime);
                }
                break;
        }
    }

    /**
     * 设置当前网络报错数据
     */
    @Override
    public void showSetToolTimeDataError() {

        // With stype 0 the switch is flipped back to its state before the toggle. With 1 or the
        // initial -1 the views are left unchanged, so an edited time stays only in the cached
        // field.
        switch (stype) {
            case 0:

                if (timeCb.isChecked()) {
                    timeCb.setChecked(false);
                } else {
                    timeCb.setChecked(true);
                }

                break;
            case 1:

                break;
        }
        CommonToast.makeText(mContext, "设置失败");
        dismissDialog();
    }

    //加载框被取消时，反转开关状态
    @Override
    public void showDismissDialog() {
        super.showDismissDialog();
        // The flip is not checked against stype, so it also happens when a time edit or the first
        // load is cancelled.
        if (timeCb.isChecked()) {
            timeCb.setChecked(false);
        } else {
            timeCb.setChecked(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 200 with result code 1002 reloads the settings through message 0 and
        // posts the refresh event to other subscribers.
        switch (requestCode) {
            case 200:
                switch (resultCode) {
                    case 1002:
                       initData();
                        // 通知刷新设备数据
                        EventBus.getDefault().post(new EquipmentRefreshDataEvent(true));
                        break;
                }
                break;
        }
    }
}
