// Stand-in for Android-PickerView (com.bigkoo.pickerview.OptionsPickerView): a one-wheel option dialog that calls back the chosen index.
package com.bigkoo.pickerview;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView {
    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private final Builder builder;
    private List<?> options1Items;

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
    }

    /**
     * Only a single list is taken, giving one wheel; the library's setPicker also accepts second
     * and third lists for linked wheels, whose indexes would fill options2 and options3, here
     * always 0.
     */
    public void setPicker(List<?> optionsItems) {
        options1Items = optionsItems;
    }

    public void show() {
        final int count = options1Items == null ? 0 : options1Items.size();
        String[] names = new String[Math.max(count, 1)];
        names[0] = "";
        for (int i = 0; i < count; i++) names[i] = String.valueOf(options1Items.get(i));
        final NumberPicker wheel = builder.dialog.wheel(builder.context);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setWrapSelectorWheel(false);
        wheel.setValue(Math.min(Math.max(builder.option1, 0), names.length - 1));
        builder.dialog.show(builder.context, wheel, new PickerDialog.OnSubmit() {
            @Override
            public void onSubmit(View submitView) {
                if (count > 0) builder.listener.onOptionsSelect(wheel.getValue(), 0, 0, submitView);
            }
        });
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private final PickerDialog dialog = new PickerDialog();
        private int option1;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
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

        /** 外部遮罩颜色（取其透明度） */
        public Builder setBackgroundId(int color) {
            dialog.backgroundColor = color;
            return this;
        }

        public Builder setContentTextSize(int sizeSp) {
            dialog.textSizeSp = sizeSp;
            return this;
        }

        /** NumberPicker的分割线颜色不可设置，保留系统样式 */
        public Builder setDividerColor(int color) {
            return this;
        }

        public Builder setSelectOptions(int option1) {
            this.option1 = option1;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }
}
