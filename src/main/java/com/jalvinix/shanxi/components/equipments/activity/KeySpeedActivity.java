/*
 * Shows one device's speed-up setting as a switch and lets the user change it; the device comes
 * from the intent's "info" extra. On start it asks the presenter for that device's info by MAC and
 * sets the switch from the returned speed-up field. Flipping the switch records the requested
 * state in speedup and sends it to the presenter. The reply arrives in showSetDevSpeedUp, which
 * reads speedup to confirm the switch or put it back.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.appcomponent.DaggerEquipmentcomponent;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentBean;
import com.jalvinix.shanxi.components.equipments.presenter.IKeySpeedContract;
import com.jalvinix.shanxi.components.equipments.presenter.KeySpeedImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class KeySpeedActivity extends BaseMethodsActivity<KeySpeedImpl> implements IKeySpeedContract.View {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.keyspeed_sbtn)
    SwitchButton keyspeedSbtn;

    private EquipmentBean.DeviceInfoBean deviceInfoBean;
    /**
     * Last state requested through the switch, 1 for on and 0 for off; showSetDevSpeedUp needs it
     * to know which state to confirm or undo.
     */
    private int speedup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_key_speed);

        // Views are bound before initHeaderView and the listener touch them, and the view is
        // attached before initView sends the first presenter request.
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        mPresenter.attachView(this);

        // Read before initView, because the first fetch and every switch change use this bean's
        // MAC.
        deviceInfoBean = (EquipmentBean.DeviceInfoBean) getIntent().getSerializableExtra("info");

        initHeaderView();
        initView();
        initLinsener();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerEquipmentcomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void initLinsener() {
        keyspeedSbtn.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    speedup =1;
                } else {
                    speedup =0;
                }
                // A result of -1 from showNetNone skips the request.
                if (showNetNone() != -1) {
                    mPresenter.setDevSpeedUp(deviceInfoBean.getMAC(), speedup);
                }
            }
        });
    }

    private void initView() {
        // The loading dialog opens only when a request is sent; showDeviceInfo closes it.
        if (showNetNone() != -1) {
            showDialog();
            mPresenter.getDeviceInfo(deviceInfoBean.getMAC());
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
        setHeaderTitle(headerView, getResources().getString(R.string.dev_speed_title), Constants.Position.CENTER, null);
    }

    @Override
    public void showSetDevSpeedUp(boolean b) {
        // On success the switch is set to the requested state and a toast is shown; on failure it
        // is set to the opposite of speedup, undoing the user's flip, and showError runs.
        if (b) {
            if (speedup == 1) {
                keyspeedSbtn.setChecked(true);
                CommonToast.makeText(mContext, "提速成功");
            } else if (speedup == 0) {
                keyspeedSbtn.setChecked(false);
                CommonToast.makeText(mContext, "取消提速");
            }
        } else {
            if (speedup == 1) {
                keyspeedSbtn.setChecked(false);
            } else if (speedup == 0) {
                keyspeedSbtn.setChecked(true);
            }
            showError();
        }
    }

    @Override
    public void showDeviceInfo(String parameter) {
        dismissDialog();
        List<String> phoneInfoList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(parameter);
            // Only Status "0" is handled; Info holds devices separated by "/", and Num must be
            // positive before the first one is applied. For example, Info "a:b:c:d:1:e:f" with Num
            // 1 turns the switch on.
            if (jsonObject.optString("Status").equals("0")) {
                String Info = jsonObject.optString("Info");
                int Num = jsonObject.optInt("Num");

                if (!CommonUtils.isEmpty(Info)) {
                    phoneInfoList = Arrays.asList(Info.split("/"));
                }
                if (Num > 0) {
                    dealDeviceInfoData(phoneInfoList);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void dealDeviceInfoData(List<String> phoneInfoList) {
        // Only the first "/" entry is used. A local bean is filled here, so the field from the
        // intent, and the MAC it supplies, stays unchanged.
        List<String> phoneInfo = Arrays.asList(phoneInfoList.get(0).split(":"));
        EquipmentBean.DeviceInfoBean deviceInfoBean = new EquipmentBean.DeviceInfoBean();
        // Only an entry with exactly seven ":" fields is mapped, in the order name, MAC, IP,
        // interface, speed-up state, power level, online time. Otherwise the state stays unset,
        // and the switch is also left alone for any state other than "1" or "0".
        if (phoneInfo.size() == 7) {
            deviceInfoBean.setDevName(phoneInfo.get(0));
            deviceInfoBean.setMAC(phoneInfo.get(1));
            deviceInfoBean.setIP(phoneInfo.get(2));
            deviceInfoBean.setConnectInterface(phoneInfo.get(3));
            deviceInfoBean.setSpeedupstate(phoneInfo.get(4));
            deviceInfoBean.setPowerLevel(phoneInfo.get(5));
            deviceInfoBean.setOnlineTime(phoneInfo.get(6));
        }
        if (deviceInfoBean.getSpeedupstate() != null) {
            if (deviceInfoBean.getSpeedupstate().equals("1")) {
                keyspeedSbtn.setChecked(true);
            } else if (deviceInfoBean.getSpeedupstate().equals("0")) {
                keyspeedSbtn.setChecked(false);
            }
        }
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }
}
