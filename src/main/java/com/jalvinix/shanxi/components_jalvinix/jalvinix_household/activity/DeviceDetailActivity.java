/*
 * Shows a device's detail text, passed in by the calling screen, under a header with a title and a
 * back button. onCreate binds the views, sets up the header and copies the "detail" string extra
 * into the text view. There is no presenter or network call, so both error callbacks do nothing.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_household.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.data.Constants;

public class DeviceDetailActivity extends BaseMethodsActivity{

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.device_detail_tv)
    TextView mDeviceDetail;

    /**
     * Replaced in onCreate by the intent extra, which is null when the caller did not supply
     * "detail".
     */
    String detail = "";

    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_detail_layout);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        initHeaderView();

        // A missing extra gives null, and the TextView then shows empty text.
        detail = getIntent().getStringExtra("detail");
        mDeviceDetail.setText(detail);
    }

    /**
     * 初始化顶部标题栏
     */
    private void initHeaderView() {
        // The back icon simply closes this screen.
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setJalvinixHeaderTitle(headerView, "设备详情", Constants.Position.CENTER,null);
    }


    @Override
    public void onBaseLocalError(String error) {

    }

    @Override
    public void onBaseHttpError(String error) {

    }

}
