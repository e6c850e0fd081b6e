/*
 * Shows a device's properties: MAC, IP and connection type. onCreate reads the bean from the
 * "info" extra and sets a fixed header title. When the bean exists, it asks the presenter for
 * connection info behind a progress dialog. showDevConnectType chooses a default type from the
 * bean's power level and replaces it with a field from the presenter's colon-separated reply when
 * that reply has nine fields. It then fills the TextViews.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.appcomponent.DaggerEquipmentcomponent;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentBean;
import com.jalvinix.shanxi.components.equipments.presenter.DeviceMsgImpl;
import com.jalvinix.shanxi.components.equipments.presenter.IDeviceMsgContract;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 设备属性页
 */
public class DeviceMsgActivity extends BaseMethodsActivity<DeviceMsgImpl> implements IDeviceMsgContract.View {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.dev_msg_type)
    TextView devMsgType;
    @Bind(R.id.dev_msg_mac)
    TextView devMsgMac;
    @Bind(R.id.dev_msg_ip)
    TextView devMsgIp;

    private EquipmentBean.DeviceInfoBean deviceInfoBean;
    String devType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_msg);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        mPresenter.attachView(this);
        deviceInfoBean = (EquipmentBean.DeviceInfoBean) getIntent().getSerializableExtra("info");
        initHeaderView();
        // With no bean, only the header is set up and no request is sent.
        if (deviceInfoBean != null)
            initData();

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerEquipmentcomponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void initData() {
        // Offline, no request is made and the fields stay empty; otherwise showDevConnectType
        // closes this progress dialog.
        if (showNetNone() != -1) {
            showDialog();
            mPresenter.getDevConnectType(deviceInfoBean.getMAC());
        }
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                finish();
            }
        });
        setHeaderTitle(headerView, getResources().getString(R.string.dev_msg_title), Constants.Position.CENTER, null);
    }

    @Override
    public void showDevConnectType(String resultInfo) {
        dismissDialog();
        // A power level of "0" gives "有线"; null or any other value gives "无线".
        if (deviceInfoBean.getPowerLevel() != null && deviceInfoBean.getPowerLevel().equals("0")) {
            devType = "有线";
        } else {
            devType = "无线";
        }
        // Example: "a:b:c:d:e:X:g:h:i" splits into nine items, so devType becomes "X". Eight or
        // ten items, or an empty sixth item, keep the default. split drops trailing empty strings,
        // so a reply ending in empty fields counts fewer than nine.
        List<String> phoneInfo = Arrays.asList(resultInfo.split(":"));
        if (phoneInfo.size() == 9) {
            if (!CommonUtils.isEmpty(phoneInfo.get(5))) {
                devType = phoneInfo.get(5);
            }
        }
        initView();
    }

    private void initView() {
        devMsgMac.setText(deviceInfoBean.getMAC());
        devMsgType.setText(devType);
        // The IP is written only when non-null; otherwise the label keeps its layout text.
        if (deviceInfoBean.getIP() != null)
            devMsgIp.setText(deviceInfoBean.getIP());
    }

    @Override
    public void onBaseHttpError(String msg) {

    }

    @Override
    public void onBaseLocalError(String msg) {

    }
}
