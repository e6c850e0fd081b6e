/*
 * Shows a gateway's system details, CPU load and memory use in text fields, fetching them through
 * an injected presenter as a chain of three requests. After the enter animation ends, initData
 * posts message 0, and mHandler asks the presenter for gateway info. showGtwmsgData fills the
 * fields and posts 1, which requests CPU info. showCPUInfo posts 2, which requests RAM info, and
 * showRamInfo ends the chain. Each step is posted only after the previous result is shown, so the
 * requests never overlap. A loading dialog opened in initView stays up until the CPU result
 * arrives.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwSystemInfoBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ITooGatewaymsgContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ToolGatewaymsgImpl;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.components_v2_3.utils.DataUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

public class TooGatewaymsgFragment extends WalterBaseBackMethodsFragment<ToolGatewaymsgImpl> implements ITooGatewaymsgContract.View {
    private View baseView;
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
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;

    /**
     * Sets an empty Bundle as the arguments, so no gateway-specific parameter is passed in.
     */
    public static TooGatewaymsgFragment newInstance() {
        Bundle args = new Bundle();
        TooGatewaymsgFragment fragment = new TooGatewaymsgFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_too_gatewaymsg, container, false);
        ButterKnife.bind(this, baseView);
        // Returns the inflated view directly, so this fragment is not wrapped by
        // attachToSwipeBack.
        return baseView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // baseCl is inherited. It is looked up again from baseView each time the fragment becomes
        // visible.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    protected void initView() {
        initHeaderView();
        // The dialog opens only when showNetNone does not return -1, and showCPUInfo closes it
        // later in the chain.
        if (showNetNone() != -1) {
            showDialog();
        }
    }

    private void initHeaderView() {
        simpleToolbar.setCommonLeft("网关信息", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.onBackPressed();
            }
        });
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Loading is held until the enter animation finishes rather than starting in initView.
        initData();
    }

    private void initData() {
        // Message 0 starts the chain. The later steps are posted by the show callbacks.
        mHandler.sendEmptyMessage(0);
    }

    // Requests run one after another: gateway info, then CPU, then RAM
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what picks the step: 0 gateway info, 1 CPU, 2 RAM, and any other value does
            // nothing. Step 0 has no showNetNone check, while steps 1 and 2 are skipped when it
            // returns -1, which also ends the chain there.
            switch (msg.what) {
                case 0:
                    mPresenter.getGtwmsgData();
                    break;
                case 1:
                    if (showNetNone() != -1) {
                        mPresenter.getCPUInfo();
                    }
                    break;
                case 2:
                    if (showNetNone() != -1) {
                        mPresenter.getRamInfo();
                    }
                    break;
            }
        }
    };

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // Builds the Dagger component from the app-wide AppComponentV23 and injects this fragment.
        // mPresenter must be set this way before mHandler calls it.
        DaggerSecondtabcomponent.builder().appComponentV23(appComponent).build().inject(this);
    }

    @Override
    public void showGtwmsgData(GtwSystemInfoBean gtwSystemInfoBean) {
        // A null bean or a null property leaves the matching text unchanged. Message 1 is still
        // posted below, so CPU info is requested either way.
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
            // UPLink codes "1" to "7" map to fixed link-type labels, for example "5" shows GPON.
            // Any other code leaves the field's existing text.
            if (gtwSystemInfoBean.getUPLink() != null) {
                if (gtwSystemInfoBean.getUPLink().equals("1")) {
                    gtwmsgUptype.setText("ADSL2+");
                } else if (gtwSystemInfoBean.getUPLink().equals("2")) {
                    gtwmsgUptype.setText("LAN");
                } else if (gtwSystemInfoBean.getUPLink().equals("3")) {
                    gtwmsgUptype.setText("VDSL");
                } else if (gtwSystemInfoBean.getUPLink().equals("4")) {
                    gtwmsgUptype.setText("EPON");
                } else if (gtwSystemInfoBean.getUPLink().equals("5")) {
                    gtwmsgUptype.setText("GPON");
                } else if (gtwSystemInfoBean.getUPLink().equals("6")) {
                    gtwmsgUptype.setText("10GEOPN");
                } else if (gtwSystemInfoBean.getUPLink().equals("7")) {
                    gtwmsgUptype.setText("XGPON");
                }
            }
            // RUNNINGTIME is parsed with Long.valueOf and formatted by DataUtils.toTodayPrecise. A
            // non-numeric value makes Long.valueOf throw NumberFormatException before message 1 is
            // posted.
            if (gtwSystemInfoBean.getRUNNINGTIME() != null && !TextUtils.isEmpty(gtwSystemInfoBean.getRUNNINGTIME())) {
                gtwmsgDuring.setText(DataUtils.toTodayPrecise(Long.valueOf(gtwSystemInfoBean.getRUNNINGTIME())));
            }
        }
        mHandler.sendEmptyMessage(1);
    }

    @Override
    public void showCPUInfo(String percent) {
        // Closes the dialog that initView opened, once the second result of the chain arrives.
        dismissDialog();
        // The value is shown as received with a percent sign appended, so "37" becomes "37%".
        gtwmsgCpu.setText(percent + "%");
        // Requests RAM info, the last step of the chain.
        mHandler.sendEmptyMessage(2);
    }

    @Override
    public void showRamInfo(String percent) {
        // Final step: the value gets the same percent suffix, and nothing further is posted to
        // mHandler.
        gtwmsgRam.setText(percent + "%");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
