package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity.AppointSuccessActivity;

/**
 * 组网预约提交成功（同设备预约成功页，标题不同）
 */
public class SubmitSuccessActivity extends AppointSuccessActivity {

    @Override
    protected String successTitle() {
        return "提交成功";
    }
}
