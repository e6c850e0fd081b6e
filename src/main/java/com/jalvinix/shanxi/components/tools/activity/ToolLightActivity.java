/*
 * Shows and changes the on/off state of an indicator light through a presenter, keeping an image,
 * a status text and a switch in step with the last confirmed state. On create the views are bound,
 * the header gets a back button and a title, and a query message is posted to mHandler; toggling
 * the switch posts a set message carrying "ON" or "OFF". The handler checks the network and calls
 * the presenter, whose callbacks apply a reported state, flip the shown state after a successful
 * set, or fall back to the status field on error.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.tools.appcomponent.DaggerToolscomponent;
import com.jalvinix.shanxi.components.tools.presenter.IToolLightContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolLightImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import org.greenrobot.eventbus.EventBus;

public class ToolLightActivity extends BaseMethodsActivity<ToolLightImpl>
        implements IToolLightContract.View {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.light_header_iv)
    ImageView lightHeaderIv;
    @Bind(R.id.light_status_tv)
    TextView lightStatusTv;
    @Bind(R.id.light_switch_cb)
    SwitchButton mLightSwitchCb;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_light);
        // Binding must come before the header, data and listener setup, because all of them use
        // the bound fields.
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        mPresenter.attachView(this);
        initHeaderView();
        initData();
        setListener();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerToolscomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    /**
     * The switch only sends a request. The image, text and status are updated later by the
     * presenter callbacks, not here.
     */
    private void setListener() {
        mLightSwitchCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                if (isChecked) {
                    Message message = mHandler.obtainMessage(1, "ON");
                    mHandler.sendMessage(message);
                } else {
                    Message message = mHandler.obtainMessage(1, "OFF");
                    mHandler.sendMessage(message);

                }
            }
        });
    }

    private void initData() {
        mHandler.sendEmptyMessage(0);
    }

    private void initHeaderView() {
        // 设置头部返回按钮
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                finish();
            }
        });
        // 设置头部标题
        setHeaderTitle(headerView, toolSettingTitle(), Constants.Position.CENTER, null);
    }

    /**
     * Last state applied to the UI, "ON" or "OFF", or null before any state arrives. It is the
     * state restored on error and the one flipped after a successful set.
     */
    String status;

    // 设置按钮为开启装态
    private void setLightOnStatus() {
        lightHeaderIv.setImageResource(R.mipmap.light_on);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lightHeaderIv.setElevation(getResources().getDimension(R.dimen.x20));//z方向的位移
        }
        lightStatusTv.setText("当前为开启状态");
        mLightSwitchCb.setChecked(true);
        status = "ON";
    }

    private void setLightOffStatus() {
        lightHeaderIv.setImageResource(R.mipmap.light_off);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            lightHeaderIv.setElevation(0);//z方向的位移
        }
        lightStatusTv.setText("当前为关闭状态");
        mLightSwitchCb.setChecked(false);
        status = "OFF";
    }

    @Override
    public void showToolLightStatus(String ledStatus) {
        dismissDialog();
        // ledStatus must be non-null because equals is called on it; any value other than "ON" or
        // "OFF" leaves the UI and status unchanged.
        if (ledStatus.equals("ON")) {
            setLightOnStatus();
        } else if (ledStatus.equals("OFF")) {
            setLightOffStatus();
        }
    }

    @Override
    public void showSetToolLight(boolean success) {
        if (success) {
            CommonToast.makeText(mContext, "设置成功");
            // status still holds the state from before the toggle, so success means the opposite
            // state is now in effect. For example, status "OFF" with the switch turned on leads to
            // setLightOnStatus.
            if ("ON".equals(status)) {
                setLightOffStatus();
            } else if ("OFF".equals(status)) {
                setLightOnStatus();
            }
        }
    }

    @Override
    public void onBaseLocalError(String msg) {
        restoreLightStatus();
    }

    @Override
    public void onBaseHttpError(String msg) {
        restoreLightStatus();
    }

    /**
     * Puts the image, text and switch back to the last confirmed state, undoing a toggle whose
     * request failed; while status is still null nothing changes.
     */
    private void restoreLightStatus() {
        if ("ON".equals(status)) {
            setLightOnStatus();
        } else if ("OFF".equals(status)) {
            setLightOffStatus();
        }
    }

    /**
     * Created as a field initializer, so it already exists when onCreate calls initData. what 0
     * queries the status behind a progress dialog, and what 1 sends the set request with msg.obj
     * as the value; when showNetNone returns -1 the message is dropped.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: // 查询指示灯状态
                    if (showNetNone() == -1)
                        return;
                    showDialog();
                    mPresenter.getToolLightStatus();
                    break;
                case 1: // 设置指示灯开关
                    if (showNetNone() == -1)
                        return;
                    mPresenter.setToolLight((String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with result 1002 acts here: the light state is queried again and an
        // EquipmentRefreshDataEvent(true) is posted on the default EventBus.
        switch (requestCode) {
            case 200:
                switch (resultCode) {
                    case 1002:
                        initData();
                        EventBus.getDefault().post(new EquipmentRefreshDataEvent(true));
                        break;
                }
                break;
        }
    }
}
