// Stand-in for Android-PickerView (com.bigkoo.pickerview.TimePickerView): a date/time dialog with a wheel per shown field, kept inside the range, that calls back the chosen Date.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {
    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final Builder builder;
    private final NumberPicker[] wheels = new NumberPicker[6];
    private Calendar current, min, max;

    private TimePickerView(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        min = builder.startDate != null ? (Calendar) builder.startDate.clone() : yearStart(1900);
        boolean bounded = builder.endDate != null && !builder.endDate.before(min);
        max = bounded ? (Calendar) builder.endDate.clone() : yearStart(2101);
        if (!bounded) max.add(Calendar.MILLISECOND, -1);
        current = (Calendar) (builder.date != null ? builder.date : Calendar.getInstance()).clone();
        clamp();
        LinearLayout row = new LinearLayout(builder.context);
        row.setGravity(Gravity.CENTER);
        for (int i = 0; i < 6; i++) {
            if (!builder.type[i]) continue;
            final NumberPicker wheel = builder.dialog.wheel(builder.context);
            final String label = builder.labels[i] == null ? "" : builder.labels[i];
            if (!builder.centerLabel) {
                wheel.setFormatter(new NumberPicker.Formatter() {
                    @Override
                    public String format(int value) {
                        return value + label;
                    }
                });
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    readWheels();
                    clamp();
                    writeWheels();
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (builder.centerLabel) {
                TextView tv = new TextView(builder.context);
                tv.setText(label);
                row.addView(tv);
            }
        }
        setRange(0, min.get(Calendar.YEAR), max.get(Calendar.YEAR));
        // Months always span 1 to 12 here, while Android-PickerView narrows the month and day
        // wheels in the first and last year of the range; here a pick outside the range is snapped
        // back by clamp() after the scroll.
        setRange(1, 1, 12);
        setRange(3, 0, 23);
        setRange(4, 0, 59);
        setRange(5, 0, 59);
        writeWheels();
        builder.dialog.show(builder.context, row, new PickerDialog.OnSubmit() {
            @Override
            public void onSubmit(View submitView) {
                builder.listener.onTimeSelect(current.getTime(), submitView);
            }
        });
    }

    private static Calendar yearStart(int year) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, Calendar.JANUARY, 1);
        return c;
    }

    private void setRange(int i, int from, int to) {
        if (wheels[i] == null) return;
        wheels[i].setMinValue(from);
        wheels[i].setMaxValue(to);
    }

    /** 滚轮上的值 -> current（日超出当月天数时取当月最后一天） */
    private void readWheels() {
        int[] v = new int[6];
        for (int i = 0; i < 6; i++) {
            v[i] = wheels[i] != null ? wheels[i].getValue() - (i == 1 ? 1 : 0) : current.get(FIELDS[i]);
        }
        current.set(v[0], v[1], 1, v[3], v[4], v[5]);
        current.set(Calendar.DAY_OF_MONTH, Math.min(v[2], current.getActualMaximum(Calendar.DAY_OF_MONTH)));
    }

    private void clamp() {
        if (current.before(min)) current.setTimeInMillis(min.getTimeInMillis());
        if (current.after(max)) current.setTimeInMillis(max.getTimeInMillis());
    }

    private void writeWheels() {
        setRange(2, 1, current.getActualMaximum(Calendar.DAY_OF_MONTH));
        for (int i = 0; i < 6; i++) {
            if (wheels[i] != null) wheels[i].setValue(current.get(FIELDS[i]) + (i == 1 ? 1 : 0));
        }
    }

    public static class Builder {
        private final Context context;
        private final OnTimeSelectListener listener;
        private final PickerDialog dialog = new PickerDialog();
        private boolean[] type = {true, true, true, true, true, true};
        private String[] labels = {"年", "月", "日", "时", "分", "秒"};
        private boolean centerLabel = true;
        private Calendar date, startDate, endDate;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** 显示哪些列：年、月、日、时、分、秒 */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setLabel(String year, String month, String day, String hours, String mins, String seconds) {
            labels = new String[]{year, month, day, hours, mins, seconds};
            return this;
        }

        /** false：每一项都带单位；true：单位只在滚轮旁显示一次 */
        public Builder isCenterLabel(boolean centerLabel) {
            this.centerLabel = centerLabel;
            return this;
        }

        public Builder setTitleText(String text) {
            dialog.title = text;
            return this;
        }

        public Builder setCancelColor(int color) {
            dialog.cancelColor = color;
            return this;
        }

        public Builder setSubmitColor(int color) {
            dialog.submitColor = color;
            return this;
        }

        public Builder setContentSize(int sizeSp) {
            dialog.textSizeSp = sizeSp;
            return this;
        }

        /** 外部遮罩颜色（取其透明度） */
        public Builder setBackgroundId(int color) {
            dialog.backgroundColor = color;
            return this;
        }

        /** NumberPicker的分割线颜色不可设置，保留系统样式 */
        public Builder setDividerColor(int color) {
            // This stub ignores the color, while Android-PickerView paints the wheel dividers with
            // it.
            return this;
        }

        /** 初始选中的时间，默认当前时间 */
        public Builder setDate(Calendar date) {
            this.date = date;
            return this;
        }

        /** 可选范围；结束早于开始时只限制开始 */
        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** 对话框显示在窗口上，不挂在decorView下 */
        public Builder setDecorView(ViewGroup decorView) {
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
