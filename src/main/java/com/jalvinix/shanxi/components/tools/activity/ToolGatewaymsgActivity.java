/*
 * Shows a gateway's system details, CPU load and memory load, fetched through the presenter in a
 * fixed sequence driven by mHandler. Message 0 opens the progress dialog and asks for system info,
 * and showGtwmsgData fills the text fields and sends message 1. Message 1 asks for CPU load, and
 * showCPUInfo closes the dialog and sends message 2, which asks for memory load; showRamInfo ends
 * the chain. Each step first checks showNetNone, and a result of -1 stops the chain at that step.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.tools.appcomponent.DaggerToolscomponent;
import com.jalvinix.shanxi.components.tools.bean.GtwSystemInfoBean;
import com.jalvinix.shanxi.components.tools.presenter.IToolGtwmsgContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolGtwmsgImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.DataUtils;

import org.greenrobot.eventbus.EventBus;

public class ToolGatewaymsgActivity extends BaseMethodsActivity<ToolGtwmsgImpl> implements IToolGtwmsgContract.View {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.gtwmsg_softver)
    TextView gtwmsgSoftver;
    @Bind(R.id.gtwmsg_type)
    TextView gtwmsgType;
    @Bind(R.id.gtwmsg_hardware)
    TextView gtwmsgHardware;
    @Bind(R.id.gtwmsg_mac)
    TextView gtwmsgMac;
    @Bind(R.id.gtwmsg_cpu)
    TextView gtwmsgCpu;
    @Bind(R.id.gtwmsg_gponsn)
    TextView gtwmsgGponsn;
    @Bind(R.id.gtwmsg_uptype)
    TextView gtwmsgUptype;
    @Bind(R.id.gtwmsg_during)
    TextView gtwmsgDuring;
    @Bind(R.id.gtwmsg_ram)
    TextView gtwmsgRam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks the annotated views up in
        // it.
        setContentView(R.layout.activity_tool_gatewaymsg);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        // The view is attached before initData starts the chain, because the presenter's results
        // come back through this activity's show callbacks.
        mPresenter.attachView(this);
        initHeaderView();
        initData();
    }

    /**
     * Starts the fetch sequence at step 0; onActivityResult also calls this to reload everything.
     */
    private void initData() {
        mHandler.sendEmptyMessage(0);
    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so its
     * messages run on that thread's Looper. msg.what selects the step (0 system info, 1 CPU, 2
     * memory), and any other value is ignored.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // When showNetNone returns -1 nothing is requested, and no later step runs,
                    // because only the result callbacks send the next message.
                    if (showNetNone() == -1) {
                        return;
                    } else {
                        showDialog();
                        mPresenter.getGtwmsgData();
                    }
                    break;
                case 1:
                    if (showNetNone() == -1) {
                        return;
                    } else {
                        mPresenter.getCPUInfo();
                    }
                    break;
                case 2:
                    if (showNetNone() == -1) {
                        return;
                    } else {
                        mPresenter.getRamInfo();
                    }
                    break;
            }
        }
    };

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerToolscomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void initHeaderView() {
        // The back button closes any open dialog before finishing; otherwise the dialog is only
        // closed when the CPU result arrives.
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                finish();
            }
        });
        setHeaderTitle(headerView, toolSettingTitle(), Constants.Position.CENTER, null);
    }

    /**
     * 网关信息的回调
     *
     * @param gtwSystemInfoBean
     */
    @Override
    public void showGtwmsgData(GtwSystemInfoBean gtwSystemInfoBean) {
        // Each field is set only when its value is non-null, so a missing value leaves what the
        // view already shows; message 1 is sent even when the bean itself is null.
        if (gtwSystemInfoBean != null) {
            if (gtwSystemInfoBean.getSWVersion() != null) {
                gtwmsgSoftver.setText(gtwSystemInfoBean.getSWVersion());
            }
            if (gtwSystemInfoBean.getProductClass() != null) {
                gtwmsgType.setText(gtwSystemInfoBean.getProductClass());
            }
            if (gtwSystemInfoBean.getHDVersion() != null) {
                gtwmsgHardware.setText(gtwSystemInfoBean.getHDVersion());
            }
            if (gtwSystemInfoBean.getMAC() != null) {
                gtwmsgMac.setText(gtwSystemInfoBean.getMAC());
            }
            if (gtwSystemInfoBean.getGPONSN() != null) {
                gtwmsgGponsn.setText(gtwSystemInfoBean.getGPONSN());
            }
            if (gtwSystemInfoBean.getUPLink() != null) {
                // The uplink code is mapped to a label, for example "5" shows GPON; any code
                // outside 1 to 7 leaves the previous text.
                if (gtwSystemInfoBean.getUPLink().equals("1")){
                    gtwmsgUptype.setText("ADSL2+");
                }else if (gtwSystemInfoBean.getUPLink().equals("2")){
                    gtwmsgUptype.setText("LAN");
                }else if (gtwSystemInfoBean.getUPLink().equals("3")){
                    gtwmsgUptype.setText("VDSL");
                }else if (gtwSystemInfoBean.getUPLink().equals("4")){
                    gtwmsgUptype.setText("EPON");
                }else if (gtwSystemInfoBean.getUPLink().equals("5")){
                    gtwmsgUptype.setText("GPON");
                }else if (gtwSystemInfoBean.getUPLink().equals("6")){
                    gtwmsgUptype.setText("10GEOPN");
                }else if (gtwSystemInfoBean.getUPLink().equals("7")){
                    gtwmsgUptype.setText("XGPON");
                }
            }
            if (gtwSystemInfoBean.getRUNNINGTIME() != null) {
                // The running time string is parsed as a long before formatting, so a non-numeric
                // value makes Long.valueOf throw NumberFormatException.
                if (!TextUtils.isEmpty(gtwSystemInfoBean.getRUNNINGTIME()))
                    gtwmsgDuring.setText(DataUtils.toTodayPrecise(Long.valueOf(gtwSystemInfoBean.getRUNNINGTIME())));
            }
        }
        mHandler.sendEmptyMessage(1);
    }

    /**
     * CPU占用率的回调
     *
     * @param percent
     */
    @Override
    public void showCPUInfo(String percent) {
        // The dialog opened at step 0 is closed here, after two of the three results, so the
        // memory request that follows runs without it.
        dismissDialog();
        // The percent string is shown as given with "%" appended, e.g. "37" becomes 37%.
        gtwmsgCpu.setText(percent + "%");

        mHandler.sendEmptyMessage(2);
    }

    /**
     * 内存占用率的回调
     *
     * @param percent
     */
    @Override
    public void showRamInfo(String percent) {
        // Last step of the chain; it sends no further message.
        gtwmsgRam.setText(percent + "%");
    }

    @Override
    public void onBaseHttpError(String message) {

    }

    @Override
    public void onBaseLocalError(String message) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 1002 for request 200 is handled: it reruns the fetch sequence and posts
        // EquipmentRefreshDataEvent(true) on the default EventBus; any other result gets only the
        // superclass call.
        if (requestCode == 200) {
            switch (resultCode) {
                case 1002:
                    initData();
                    EventBus.getDefault().post(new EquipmentRefreshDataEvent(true));
                    break;
            }
        }
    }
}
