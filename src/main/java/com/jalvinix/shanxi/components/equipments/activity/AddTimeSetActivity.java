/*
 * Edits one time slot of a list: a start time, an end time and the weekdays on which it repeats.
 * onCreate reads the slot index and the list from the intent, and initData then fills the three
 * text views from that slot or from defaults. Taps on the rows open a time-picker or weekday
 * dialog that rewrites the start, end and repeat fields. The back key or header arrow runs
 * onClickBackEvent, which validates these fields and either returns the slot as a result or asks
 * whether to leave with isDone false.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.DataUtils;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.materialview.CheckBox;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

/**
 * @Description: 添加时间设置
 */
public class AddTimeSetActivity extends BaseMethodsActivity implements NumberPicker.Formatter, NumberPicker.OnValueChangeListener, NumberPicker.OnScrollListener {
    @Bind(R.id.headerView)
    View headerView;

    @Bind(R.id.time_off_tv)
    TextView timeOffTv;
    @Bind(R.id.time_on_tv)
    TextView timeOnTv;
    @Bind(R.id.time_repeat_tv)
    TextView timeRepeatTv;


    /**
     * Index of the slot being edited in timeList, taken from the launching intent and put into
     * every result intent so the caller knows which entry it concerns.
     */
    private int position ;
    private String startTime;
    private String endTime;
    /**
     * Comma-separated day numbers 1 to 7, Monday first, e.g. "1,3"; repeatDayName holds the same
     * days as weekday names in the same order, and the two are set together in each place they
     * change.
     */
    private String repeatDay;
    private String repeatDayName;
    /**
     * Put into every result intent; true only on the path that also returns the filled map.
     */
    private boolean isDone;
    /**
     * Set just before showExitDialog, which builds its prompt text from it.
     */
    private String errorMsg ;
    /**
     * Collects StartTime, EndTime and RepeatDay for the successful result; created fresh in
     * initData.
     */
    private Map<String, Object> map;
    /**
     * Chooses which time showTimeDialog edits, true for the start time and false for the end time;
     * set by onViewClicked just before the dialog opens.
     */
    private boolean isOn;

    /**
     * Replaced in onCreate by the list passed in the intent; each entry is a map with optional
     * StartTime, EndTime and RepeatDay string values.
     */
    private List<Map> timeList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_time_set);
        ButterKnife.bind(this);

        initStatusBarUtil(this);
        initHeaderView();

        // Both extras must be read before initData, which uses them to pick the entry to show.
        position = getIntent().getIntExtra("position", -1);
        timeList = (List<Map>) getIntent().getSerializableExtra("timelist");
        initData();
    }

    /**
     * Fills startTime, endTime and the repeat-day pair from the chosen entry. It falls back per
     * key to 18:00, 21:00 and Monday to Friday when a value is empty, and uses all three defaults
     * when the entry map has no keys at all.
     */
    private void initData() {
        map = new HashedMap();
        if (timeList.get(position).size() > 0) {
            if (!CommonUtils.isEmpty((String) timeList.get(position).get("StartTime"))){
                startTime = (String) timeList.get(position).get("StartTime");
                timeOnTv.setText(startTime);
            }else {
                startTime = "18:00";
                timeOnTv.setText(startTime);
            }
            if (!CommonUtils.isEmpty((String) timeList.get(position).get("EndTime"))){
                endTime = (String) timeList.get(position).get("EndTime");
                timeOffTv.setText(endTime);
            }else {
                endTime = "21:00";
                timeOffTv.setText(endTime);
            }
            if (!CommonUtils.isEmpty((String) timeList.get(position).get("RepeatDay"))){
                repeatDay = (String) timeList.get(position).get("RepeatDay");
                // Each number 1 to 7 maps to a weekday name, joined with commas in the stored
                // order; for example "1,3,7" becomes "周一,周三,周日".
                List<String> repeatS = Arrays.asList(repeatDay.split(","));
                StringBuilder builder = new StringBuilder();
                for (String s : repeatS){
                    // A separator is added only once something has been written, so the result has
                    // no leading comma.
                    if (!CommonUtils.isEmpty(builder.toString())){
                        builder.append(",");
                    }
                    if (s.equals("1")){
                        builder.append("周一");
                    }else if (s.equals("2")){
                        builder.append("周二");
                    }else if (s.equals("3")){
                        builder.append("周三");
                    }else if (s.equals("4")){
                        builder.append("周四");
                    }else if (s.equals("5")){
                        builder.append("周五");
                    }else if (s.equals("6")){
                        builder.append("周六");
                    }else if (s.equals("7")){
                        builder.append("周日");
                    }
                }
                repeatDayName = builder.toString();
                timeRepeatTv.setText(repeatDayName);
            }else {
                repeatDay = "1,2,3,4,5";
                repeatDayName = "周一,周二,周三,周四,周五";
                timeRepeatTv.setText(repeatDayName);
            }
        }else {
            startTime = "18:00";
            timeOnTv.setText(startTime);
            endTime = "21:00";
            timeOffTv.setText(endTime);
            repeatDay = "1,2,3,4,5";
            repeatDayName = "周一,周二,周三,周四,周五";
            timeRepeatTv.setText(repeatDayName);
        }
    }

    /**
     * The header's back arrow goes through the same validation path as the hardware back key.
     */
    private void initHeaderView() {
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onClickBackEvent();
            }
        });
        setHeaderTitle(headerView, getResources().getString(R.string.par_addmode_time_ss), Constants.Position.CENTER, null);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        onClickBackEvent();
        return true;
    }

    /**
     * Validates the edited slot. The outer check passes if any of the three fields is set. Both
     * times must then be set, and the end must be strictly later than the start after
     * DataUtils.dataUserTime turns each into a number, so equal times are rejected. Only when a
     * repeat day is also chosen does the screen return RESULT_OK with the map, the day names, the
     * position and isDone true. Each failure stores a message and asks through showExitDialog.
     */
    private void onClickBackEvent(){
        if (!CommonUtils.isEmpty(startTime) || !CommonUtils.isEmpty(endTime) || !CommonUtils.isEmpty(repeatDay)) {
            if (!CommonUtils.isEmpty(startTime) && !CommonUtils.isEmpty(endTime)) {
                if ((Integer.valueOf(DataUtils.dataUserTime(endTime)) - Integer.valueOf(DataUtils.dataUserTime(startTime))) > 0) {
                    map.put("StartTime", startTime);
                    map.put("EndTime", endTime);
                    if (!CommonUtils.isEmpty(repeatDay)) {
                        map.put("RepeatDay", repeatDay);
                        isDone = true;
                        Intent intent = new Intent();
                        // The map is cast to Serializable so it can travel as an intent extra.
                        intent.putExtra("map", (Serializable) map);
                        intent.putExtra("repeatDayName", repeatDayName);
                        intent.putExtra("position", position);
                        intent.putExtra("isDone", isDone);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        errorMsg = "请选择设置日期";
                        isDone = false;
                        showExitDialog();
                    }
                } else {
                    errorMsg = "结束时间要大于开始时间";
                    isDone = false;
                    showExitDialog();
                }
            } else {
                errorMsg = "请选择时间";
                isDone = false;
                showExitDialog();
            }
        } else {
            errorMsg = "信息未填写";
            isDone = false;
            showExitDialog();
        }
    }

    /**
     * The first button only closes the prompt and keeps the user editing. The second finishes with
     * RESULT_OK but carries only isDone false and the position, without the map, so the caller can
     * tell an abandoned edit from a completed one.
     */
    private void showExitDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.title("信息提示")
                .content(errorMsg+"，确定退出吗？")
                .style(1)
                .showAnim(mBasIn)
                .btnNum(2)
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
                        dialog.dismiss();
                        Intent intent = new Intent();
                        intent.putExtra("isDone", isDone);
                        intent.putExtra("position", position);
                        setResult(RESULT_OK, intent);
                        finish();
                    }
                });
    }

    /**
     * Each branch skips the tap if CommonUtils.isFastDoubleClick reports a rapid repeat. isOn must
     * be set before showTimeDialog, which reads it to choose the title and the initial value.
     */
    @OnClick({R.id.time_off_ll,  R.id.time_on_ll, R.id.time_repeat_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.time_off_ll:
                if (!CommonUtils.isFastDoubleClick()){
                    isOn = false;
                    showTimeDialog();
                }
                break;
            case R.id.time_on_ll:
                if (!CommonUtils.isFastDoubleClick()){
                    isOn = true;
                    showTimeDialog();
                }
                break;
            case R.id.time_repeat_ll:
                if (!CommonUtils.isFastDoubleClick()){
                    showDayDialog();
                }
                break;
        }
    }

    /**
     * Opens a dialog with seven checkboxes, cb1 to cb7 for Monday to Sunday, pre-checked from
     * repeatDayName. Only the second button changes state: it rebuilds repeatDay and repeatDayName
     * from the boxes in order, while the first leaves both untouched.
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
        List<CheckBox> cbList = new ArrayList<>();
        cbList.add(cb1);
        cbList.add(cb2);
        cbList.add(cb3);
        cbList.add(cb4);
        cbList.add(cb5);
        cbList.add(cb6);
        cbList.add(cb7);
        dialog.title(getResources().getString(R.string.par_addmode_repeattime))
                .isContentShow(false)
                .contentView(view)
                .style(1)
                .showAnim(mBasIn)
                .btnNum(2)
                .dismissAnim(mBasOut)
                .show();
        // The boxes are checked from the day names rather than from repeatDay; both strings hold
        // the same days wherever they are set.
        List<String> repeatS = Arrays.asList(repeatDayName.split(","));
        for (String s : repeatS){
            if (s.equals("周一")){
                cb1.setChecked(true);
            }else if (s.equals("周二")){
                cb2.setChecked(true);
            }else if (s.equals("周三")){
                cb3.setChecked(true);
            }else if (s.equals("周四")){
                cb4.setChecked(true);
            }else if (s.equals("周五")){
                cb5.setChecked(true);
            }else if (s.equals("周六")){
                cb6.setChecked(true);
            }else if (s.equals("周日")){
                cb7.setChecked(true);
            }
        }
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
                        // Both strings are cleared first, so confirming with no box checked leaves
                        // them empty, and onClickBackEvent will then ask for a day.
                        repeatDay = "";
                        repeatDayName = "";
                        StringBuilder builder = new StringBuilder();
                        StringBuilder builder2 = new StringBuilder();
                        for (int i=0; i<cbList.size(); i++) {
                            if (cbList.get(i).isChecked()){
                                if (!CommonUtils.isEmpty(builder.toString()) && !CommonUtils.isEmpty(builder2.toString())){
                                        builder.append(",");
                                        builder2.append(",");
                                }
                                // Box index i stands for day i+1; with the first and third boxes
                                // checked this yields repeatDay "1,3" and repeatDayName "周一,周三".
                                builder.append(i+1);
                                if (i+1 == 1){
                                    builder2.append("周一");
                                }else if (i+1 == 2){
                                    builder2.append("周二");
                                }else if (i+1 == 3){
                                    builder2.append("周三");
                                }else if (i+1 == 4){
                                    builder2.append("周四");
                                }else if (i+1 == 5){
                                    builder2.append("周五");
                                }else if (i+1 == 6){
                                    builder2.append("周六");
                                }else if (i+1 == 7){
                                    builder2.append("周日");
                                }
                            }
                        }
                        repeatDay = builder.toString();
                        repeatDayName = builder2.toString();
                        timeRepeatTv.setText(repeatDayName);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Opens a dialog with an hour picker (0 to 23) and a minute picker (0 to 59), both padded to
     * two digits by format and preset from startTime or endTime according to isOn.
     */
    private void showTimeDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        View view = View.inflate(mContext, R.layout.dialog_time, null);
        NumberPicker hourPicker = (NumberPicker) view.findViewById(R.id.hourpicker);
        NumberPicker minutePicker = (NumberPicker) view.findViewById(R.id.minuteicker);
        setNumberPickerDividerColor(hourPicker);
        setNumberPickerDividerColor(minutePicker);
        // Stops the pickers' child views from receiving focus.
        hourPicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
        minutePicker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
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
        if (isOn) {
            dialog.title("开始时间");
            int hour = DataUtils.dataUserHour(startTime);;
            int minute = DataUtils.dataUserMinute(startTime);
            hourPicker.setValue(hour);
            minutePicker.setValue(minute);
        }else {
            dialog.title("结束时间");
            int hour = DataUtils.dataUserHour(endTime);;
            int minute = DataUtils.dataUserMinute(endTime);
            hourPicker.setValue(hour);
            minutePicker.setValue(minute);
        }
        dialog.isContentShow(false)
                .contentView(view)
                .style(1)
                .showAnim(mBasIn)
                .btnNum(2)
                .dismissAnim(mBasOut)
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
                        // isOn is read when the button is pressed. The picker values are joined as
                        // hour-minute text, e.g. 9 and 5 give "9-5", and DataUtils converts that
                        // text into the stored time string.
                        if (isOn){
                            startTime = DataUtils.dateToStr01(DataUtils.strToDate01(hourPicker.getValue()+"-"+minutePicker.getValue()));
                            timeOnTv.setText(startTime);
                        }else {
                            endTime = DataUtils.dateToStr01(DataUtils.strToDate01(hourPicker.getValue()+"-"+minutePicker.getValue()));
                            timeOffTv.setText(endTime);
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Uses reflection to find NumberPicker's private mSelectionDivider field and replace it with a
     * transparent drawable, which hides the divider lines. Any exception is printed and ignored,
     * and if no such field exists the picker is left unchanged.
     */
    private void setNumberPickerDividerColor(NumberPicker numberPicker) {
        NumberPicker picker = numberPicker;
        Field[] pickerFields = NumberPicker.class.getDeclaredFields();
        for (Field pf : pickerFields) {
            if (pf.getName().equals("mSelectionDivider")) {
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
                // Stops at the first matching field, since only that one is replaced.
                break;
            }
        }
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

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }

}
