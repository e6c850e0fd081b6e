/*
 * Shows a confirmation screen after an appointment is submitted, with the success text both in the
 * header and in the tip line. The back arrow and the right-hand 完成 text both just finish the
 * activity. successTitle is the one hook a subclass can override to change both texts at once.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.data.Constants;

/**
 * 设备/套包预约提交成功
 */
public class AppointSuccessActivity extends BaseMethodsActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_success_layout);
        initStatusBarUtil(this);
        View headerView = findViewById(R.id.headerView);
        ((TextView) findViewById(R.id.success_tip_tv)).setText(successTitle() + "，工作人员将尽快与您联系");
        // One listener instance is shared by the left image and the right text in the header.
        View.OnClickListener finishListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        };
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, finishListener);
        setJalvinixHeaderTitle(headerView, successTitle(), Constants.Position.CENTER, null);
        setJalvinixHeaderTitle(headerView, "完成", Constants.Position.RIGHT, finishListener);
    }

    protected String successTitle() {
        return "预约成功";
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }
}
