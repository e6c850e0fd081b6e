/*
 * Edits one entry of a time schedule: a start time, an end time and a set of repeat weekdays,
 * shown in three rows that each open a dialog. The entry is chosen by the position argument from a
 * serializable list of maps passed through newInstance. initData fills the fields from that map's
 * StartTime, EndTime and RepeatDay keys, or from defaults. The dialogs write straight into the
 * startTime, endTime, repeatDay and repeatDayName fields. Back navigation, from the toolbar or the
 * system, is caught by onBackPressedSupport, checked in onClickBackEvent, and reported to the
 * caller through setFragmentResult before the fragment really closes.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.DataUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

/**
 * The fragment is its own Formatter and listener for both NumberPickers in the time dialog; only
 * format does any work.
 */
public class AddTimeSetFragment extends WalterBaseBackMethodsFragment implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {

    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.time_on_tv)
    TextView timeOnTv;
    @Bind(R.id.time_on_ll)
    LinearLayout timeOnLl;
    @Bind(R.id.time_off_tv)
    TextView timeOffTv;
    @Bind(R.id.time_off_ll)
    LinearLayout timeOffLl;
    @Bind(R.id.time_repeat_tv)
    TextView timeRepeatTv;
    @Bind(R.id.time_repeat_ll)
    LinearLayout timeRepeatLl;
    /**
     * Result map, created fresh in initData; onClickBackEvent fills it with StartTime, EndTime and
     * RepeatDay and sends it back.
     */
    private Map<String, Object> map;
    private String startTime;
    private String endTime;
    /**
     * Comma-separated day numbers 1 to 7, where 1 is Monday (周一) and 7 is Sunday (周日);
     * repeatDayName holds the same days as Chinese names in the same order.
     */
    private String repeatDay;
    /**
     * Tells showTimeDialog and its confirm button whether they edit startTime (true) or endTime
     * (false); onViewClicked sets it before each dialog opens.
     */
    private boolean isOn;
    private int position;
    private boolean isDone;
    private String repeatDayName;
    /**
     * Set by onClickBackEvent just before showExitDialog, which shows it as the reason in the
     * prompt.
     */
    private String errorMsg;
    private List<Map> timeList = new ArrayList<>();
    /**
     * Starts true so that the first back press is intercepted for validation; it is cleared just
     * before the fragment pops itself, so the next onBackPressed reaches the superclass and the
     * fragment actually closes.
     */
    private boolean onBackPress = true;
    private View baseView;

    /**
     * 新建fragment实例
     */
    public static AddTimeSetFragment newInstance(int position, List<Map> mcList) {
        // The list is stored with putSerializable, so mcList must be a Serializable implementation
        // such as ArrayList, or the cast fails; position must be a valid index into it, because
        // initData reads timeList.get(position).
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("timelist", (Serializable) mcList);
        AddTimeSetFragment fragment = new AddTimeSetFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_add_time_set, container, false);
        ButterKnife.bind(this, baseView);
        // The inflated view is kept in baseView so that onSupportVisible can look up the
        // coordinator layout later; the swipe-back wrapper is what gets returned.
        return attachToSwipeBack(baseView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Runs on every time the fragment becomes visible and assigns the inherited baseCl from
        // the layout.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    protected void initView() {
        initHeaderView();
        // The -1 default is not a usable index; initData reads timeList.get(position), so a
        // missing argument fails there.
        position = getArguments().getInt("position", -1);
        //上一个页面传过来的用于编辑的时间包
        timeList.addAll((List) getArguments().getSerializable("timelist"));
        initData();
    }

    private void initHeaderView() {
        simpleToolbar.setCommonLeft("时间设置", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }

    /**
     * Fills the three values and their TextViews. An empty map, as for a new entry, gives 18:00,
     * 21:00 and Monday to Friday. A non-empty map takes each key that is present and non-empty and
     * defaults only the missing ones.
     */
    private void initData() {
        map = new HashedMap();
        if (timeList.get(position).size() > 0) {
            if (!CommonUtils.isEmpty((String) timeList.get(position).get("StartTime"))) {
                startTime = (String) timeList.get(position).get("StartTime");
                timeOnTv.setText(startTime);
            } else {
                startTime = "18:00";
                timeOnTv.setText(startTime);
            }

            if (!CommonUtils.isEmpty((String) timeList.get(position).get("EndTime"))) {
                endTime = (String) timeList.get(position).get("EndTime");
                timeOffTv.setText(endTime);
            } else {
                endTime = "21:00";
                timeOffTv.setText(endTime);
            }

            if (!CommonUtils.isEmpty((String) timeList.get(position).get("RepeatDay"))) {
                repeatDay = (String) timeList.get(position).get("RepeatDay");
                // Day codes are turned into names one by one. For example "1,3" gives "周一,周三"; a
                // code outside 1 to 7 adds nothing, and because the comma is only added when the
                // builder already has text, such a code leaves no stray separator.
                List<String> repeatS = Arrays.asList(repeatDay.split(","));
                StringBuilder repeatDaySb = new StringBuilder();
                for (String day : repeatS) {
                    if (!CommonUtils.isEmpty(repeatDaySb.toString()))
                        repeatDaySb.append(",");
                    if (day.equals("1"))
                        repeatDaySb.append("周一");
                    else if (day.equals("2"))
                        repeatDaySb.append("周二");
                    else if (day.equals("3"))
                        repeatDaySb.append("周三");
                    else if (day.equals("4"))
                        repeatDaySb.append("周四");
                    else if (day.equals("5"))
                        repeatDaySb.append("周五");
                    else if (day.equals("6"))
                        repeatDaySb.append("周六");
                    else if (day.equals("7"))
                        repeatDaySb.append("周日");
                }
                repeatDayName = repeatDaySb.toString();
                timeRepeatTv.setText(repeatDayName);
            } else {
                repeatDay = "1,2,3,4,5";
                repeatDayName = "周一,周二,周三,周四,周五";
                timeRepeatTv.setText(repeatDayName);
            }
        } else {
            startTime = "18:00";
            timeOnTv.setText(startTime);
            endTime = "21:00";
            timeOffTv.setText(endTime);
            repeatDay = "1,2,3,4,5";
            repeatDayName = "周一,周二,周三,周四,周五";
            timeRepeatTv.setText(repeatDayName);
        }

    }

    @Override
    public boolean onBackPressedSupport() {
        // Any back press while onBackPress is true is consumed here and sent to validation instead
        // of closing the fragment.
        if (onBackPress) {
            onClickBackEvent();
            return true;
        }
        return super.onBackPressedSupport();
    }

    /**
     * The checks run in this order: all three values empty, then either time empty, then end later
     * than start, then repeat days present. The first failing check sets errorMsg and isDone=false
     * and asks whether to leave anyway.
     */
    private void onClickBackEvent() {
        if (CommonUtils.isEmpty(startTime) && CommonUtils.isEmpty(endTime) && CommonUtils.isEmpty(repeatDay)) {
            errorMsg = "信息未填写";
            isDone = false;
            showExitDialog();
        } else if (CommonUtils.isEmpty(startTime) || CommonUtils.isEmpty(endTime)) {
            errorMsg = "请选择时间";
            isDone = false;
            showExitDialog();
        } else if (Integer.valueOf(DataUtils.dataUserTime(endTime)) - Integer.valueOf(DataUtils.dataUserTime(startTime)) > 0) {
            // Both times are put into map before the repeat-day check, so they stay in map even
            // when that check fails.
            map.put("StartTime", startTime);
            map.put("EndTime", endTime);
            if (CommonUtils.isEmpty(repeatDay)) {
                errorMsg = "请选择设置日期";
                isDone = false;
                showExitDialog();
            } else {
                map.put("RepeatDay", repeatDay);
                isDone = true;
                // On success the caller gets the full map, the display names, the position and
                // isDone=true.
                Bundle bundle = new Bundle();
                bundle.putSerializable("map", (Serializable) map);
                bundle.putString("repeatDayName", repeatDayName);
                bundle.putInt("position", position);
                bundle.putBoolean("isDone", isDone);
                setFragmentResult(RESULT_OK, bundle);
                // Clearing the flag before calling onBackPressed lets that second back press pass
                // through to the superclass and close the fragment.
                onBackPress = false;
                _mActivity.onBackPressed();
            }
        } else {
            errorMsg = "结束时间要大于开始时间";
            isDone = false;
            showExitDialog();
        }

    }

    /**
     * The first button only closes the prompt and keeps the user on the page. The second button
     * leaves without saving and returns a bundle with just isDone=false and the position, still
     * under RESULT_OK.
     */
    private void showExitDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.title("信息提示");
        dialog.content(errorMsg + "，确定退出吗？")
                .style(1)
                .showAnim(mBasIn)
                .btnNum(2)
                .btnTextColor(getResources().getColor(R.color.base_black_tv), getResources().getColor(R.color.base_color))
                .titleTextColor(getResources().getColor(R.color.base_color));
        dialog.show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                Bundle bundle = new Bundle();
                bundle.putBoolean("isDone", isDone);
                bundle.putInt("position", position);
                setFragmentResult(RESULT_OK, bundle);
                onBackPress = false;
                _mActivity.onBackPressed();
            }
        });
    }

    @OnClick({R.id.time_on_ll, R.id.time_off_ll, R.id.time_repeat_ll})
    public void onViewClicked(View view) {
        // Each row is ignored when CommonUtils.isFastDoubleClick reports a fast repeat, which
        // stops two dialogs opening from one double tap.
        switch (view.getId()) {
            case R.id.time_on_ll:
                if (!CommonUtils.isFastDoubleClick()) {
                    // isOn must be set before showTimeDialog, because the dialog reads it to
                    // choose its title and initial values.
                    isOn = true;
                    showTimeDialog();
                }
                break;
            case R.id.time_off_ll:
                if (!CommonUtils.isFastDoubleClick()) {
                    isOn = false;
                    showTimeDialog();
                }
                break;
            case R.id.time_repeat_ll:
                if (!CommonUtils.isFastDoubleClick()) {
                    showSimpleDayDialog();
                }
                break;
        }
    }

    /**
     * 简单选项dialog
     */
    private void showSimpleDayDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        View view = View.inflate(mContext, R.layout.dialog_partime_simple, null);
        final TextView oneTv = (TextView) view.findViewById(R.id.dialogpartimesimple_everyday_tv);
        final TextView twoTv = (TextView) view.findViewById(R.id.dialogpartimesimple_onetofive_tv);
        final TextView threeTv = (TextView) view.findViewById(R.id.dialogpartimesimple_custom_tv);
        // Matching uses the displayed text, so any day set other than the exact seven-day or
        // five-weekday strings highlights the custom option.
        if (timeRepeatTv.getText().toString().trim().equals("周一,周二,周三,周四,周五,周六,周日"))
            oneTv.setTextColor(mContext.getResources().getColor(R.color.base_color));
        else if (timeRepeatTv.getText().toString().trim().equals("周一,周二,周三,周四,周五"))
            twoTv.setTextColor(mContext.getResources().getColor(R.color.base_color));
        else
            threeTv.setTextColor(mContext.getResources().getColor(R.color.base_color));
        dialog.isTitleShow(false).isContentShow(false)
                .contentView(view)
                .style(1)
                .showAnim(mBasIn)
                .btnNum(1)
                .btnText("取消");
        dialog.show();
        oneTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                oneTv.setTextColor(mContext.getResources().getColor(R.color.base_color));
                // Picking every day writes both the codes and the names together, keeping
                // repeatDay and repeatDayName in step.
                repeatDay = "1,2,3,4,5,6,7";
                repeatDayName = "周一,周二,周三,周四,周五,周六,周日";
                timeRepeatTv.setText(repeatDayName);
                dialog.dismiss();
            }
        });
        twoTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                twoTv.setTextColor(mContext.getResources().getColor(R.color.base_color));
                repeatDay = "1,2,3,4,5";
                repeatDayName = "周一,周二,周三,周四,周五";
                timeRepeatTv.setText(repeatDayName);
                dialog.dismiss();
            }
        });
        threeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                threeTv.setTextColor(mContext.getResources().getColor(R.color.base_color));
                // The simple dialog is closed before the checkbox dialog opens, so only one dialog
                // is shown at a time.
                dialog.dismiss();
                showDayDialog();
            }
        });
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        });
    }

    /**
     * 选择重复时间的dialog
     */
    private void showDayDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        View view = View.inflate(mContext, R.layout.dialog_partime_cb, null);
        CheckBox cb1 = (CheckBox) view.findViewById(R.id.cb1);
        CheckBox cb2 = (CheckBox) view.findViewById(R.id.cb2);
        CheckBox cb3 = (CheckBox) view.findViewById(R.id.cb3);
        CheckBox cb4 = (CheckBox) view.findViewById(R.id.cb4);
        CheckBox cb5 = (CheckBox) view.findViewById(R.id.cb5);
        CheckBox cb6 = (CheckBox) view.findViewById(R.id.cb6);
        CheckBox cb7 = (CheckBox) view.findViewById(R.id.cb7);
        // List order is what maps a checkbox to a day: index i stands for day number i+1.
        final List<CheckBox> cbList = new ArrayList<>();
        cbList.add(cb1);
        cbList.add(cb2);
        cbList.add(cb3);
        cbList.add(cb4);
        cbList.add(cb5);
        cbList.add(cb6);
        cbList.add(cb7);
        dialog.title(getResources().getString(R.string.par_addmode_repeattime));
        dialog.isContentShow(false).titleTextColor(getResources().getColor(R.color.base_color)).contentView(view).style(1).showAnim(mBasIn)
                .btnNum(2).btnTextColor(getResources().getColor(R.color.base_black_tv), getResources().getColor(R.color.base_color)).dismissAnim(mBasOut);
        dialog.show();
        //设置对应时间checkbox是否选中
        List<String> repeatS = Arrays.asList(repeatDayName.split(","));
        for (String day : repeatS) {
            if (day.equals("周一"))
                cb1.setChecked(true);
            else if (day.equals("周二"))
                cb2.setChecked(true);
            else if (day.equals("周三"))
                cb3.setChecked(true);
            else if (day.equals("周四"))
                cb4.setChecked(true);
            else if (day.equals("周五"))
                cb5.setChecked(true);
            else if (day.equals("周六"))
                cb6.setChecked(true);
            else if (day.equals("周日"))
                cb7.setChecked(true);
        }
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // Builds codes and names side by side. For example, with cb1 and cb3 checked, sb
                // becomes "1,3" and sbName becomes "周一,周三"; a comma is added only once both
                // builders already hold text.
                StringBuilder sb = new StringBuilder();
                StringBuilder sbName = new StringBuilder();
                for (int i = 0; i < cbList.size(); i++) {
                    if (cbList.get(i).isChecked()) {
                        if (!CommonUtils.isEmpty(sb.toString()) && !CommonUtils.isEmpty(sbName.toString())) {
                            sb.append(",");
                            sbName.append(",");
                        }
                        sb.append(i + 1);
                        if (i + 1 == 1)
                            sbName.append("周一");
                        else if (i + 1 == 2)
                            sbName.append("周二");
                        else if (i + 1 == 3)
                            sbName.append("周三");
                        else if (i + 1 == 4)
                            sbName.append("周四");
                        else if (i + 1 == 5)
                            sbName.append("周五");
                        else if (i + 1 == 6)
                            sbName.append("周六");
                        else if (i + 1 == 7)
                            sbName.append("周日");
                    }
                }
                String editRepeatDay = sb.toString();
                String editRepeatDayName = sbName.toString();
                // With no box checked, a toast asks for a day, the dialog stays open, and the old
                // repeat values are kept.
                if (!CommonUtils.isEmpty(editRepeatDayName)) {
                    timeRepeatTv.setText(editRepeatDayName);
                    repeatDay = editRepeatDay;
                    repeatDayName = editRepeatDayName;
                    dialog.dismiss();
                } else {
                    CommonToast.makeText(mContext, "请选择重复时间");
                }
            }
        });
    }


    /**
     * One dialog serves both times; isOn picks the title, the starting value and which field the
     * confirm button writes.
     */
    private void showTimeDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        // 设置Dialog布局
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
        // The range is set before setValue because NumberPicker clamps a value to its current
        // range; hours run 0 to 23 and minutes 0 to 59.
        hourPicker.setMaxValue(23);
        hourPicker.setMinValue(0);

        minutePicker.setFormatter(this);
        minutePicker.setOnValueChangedListener(this);
        minutePicker.setOnScrollListener(this);
        minutePicker.setMaxValue(59);
        minutePicker.setMinValue(0);
        if (isOn) {
            dialog.title("开始时间");
            // The pickers start at the hour and minute DataUtils takes from the current startTime.
            int hourPosition = DataUtils.dataUserHour(startTime);
            int minutePosition = DataUtils.dataUserMinute(startTime);
            hourPicker.setValue(hourPosition);
            minutePicker.setValue(minutePosition);
        } else {
            dialog.title("结束时间");
            int hourPosition = DataUtils.dataUserHour(endTime);
            int minutePosition = DataUtils.dataUserMinute(endTime);
            hourPicker.setValue(hourPosition);
            minutePicker.setValue(minutePosition);
        }
        dialog.isContentShow(false).titleTextColor(getResources().getColor(R.color.base_color)).contentView(view).style(1).showAnim(mBasIn)
                .btnNum(2).btnTextColor(getResources().getColor(R.color.base_black_tv), getResources().getColor(R.color.base_color)).dismissAnim(mBasOut);
        dialog.show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                if (isOn) {
                    // The picker values are joined as hour-minute, for example 9 and 5 give "9-5",
                    // and passed through DataUtils.strToDate01 and dateToStr01 to get the stored
                    // and displayed start time.
                    startTime = DataUtils.dateToStr01(DataUtils.strToDate01(hourPicker.getValue() + "-" + minutePicker.getValue()));
                    timeOnTv.setText(startTime);
                } else {
                    endTime = DataUtils.dateToStr01(DataUtils.strToDate01(hourPicker.getValue() + "-" + minutePicker.getValue()));
                    timeOffTv.setText(endTime);
                }
                dialog.dismiss();
            }
        });
    }

    /**
     * 反射改变NumberPicker的分割线
     */
    private void setNumberPickerDividerColor(NumberPicker picker) {
        // Hides the picker's divider lines by replacing its private mSelectionDivider drawable
        // with a transparent one through reflection.
        NumberPicker numberPicker = picker;
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            // The loop stops at the first field with this name; if NumberPicker has no such field,
            // nothing is changed and the default dividers stay.
            if (pf.getName().equals("mSelectionDivider")) {
                pf.setAccessible(true);
                try {
                    // Reflection and resource errors are only printed, so a failure here leaves
                    // the picker usable with its normal dividers.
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
    public String format(int value) {
        // Pads single digits to two characters so that the pickers show hours and minutes as, for
        // example, 7 to "07", while 12 stays "12".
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}
