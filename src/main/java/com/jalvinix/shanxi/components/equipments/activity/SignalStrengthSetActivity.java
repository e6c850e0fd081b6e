/*
 * Shows a list of signal strength levels for one network setting and lets the user pick one.
 * onCreate reads the "from" extra, sets up the list, then asks the presenter for the current
 * settings; showSignalData stores the returned fields and highlights the matching row. Tapping a
 * row maps it to a power level and sends it back with the stored fields through setSignalData, and
 * showSetSignalData moves the highlight only when the change succeeded. The string fields are
 * shared between the load and the save, so a save resends whatever the last load filled in.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.adapter.SignalSetAdapter;
import com.jalvinix.shanxi.components.equipments.appcomponent.DaggerEquipmentcomponent;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.equipments.bean.GetWifiInfoBean;
import com.jalvinix.shanxi.components.equipments.presenter.ISignalStrengthSetContract;
import com.jalvinix.shanxi.components.equipments.presenter.SignalStrengthSetImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import org.greenrobot.eventbus.EventBus;

public class SignalStrengthSetActivity extends BaseMethodsActivity<SignalStrengthSetImpl> implements ISignalStrengthSetContract.View {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.signal_rv)
    RecyclerView signalRv;

    private LinearLayoutManager linearLayoutManager;
    SignalSetAdapter signalSetAdapter;
    /**
     * Filled by showSignalData (ssidIndex by initSignalStrength) and passed unchanged to
     * setSignalData; any still null when a row is tapped are passed as null.
     */
    String ssidIndex, encrypt, ssid, pwd, powerlevel, channel, enable;
    String from;
    /**
     * Row last tapped; it is applied to the adapter only after the presenter reports success.
     */
    int positionSet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signal_strength_set);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        initHeaderView();
        // The view must be attached before initData runs, since initSignalStrength calls the
        // presenter straight away.
        mPresenter.attachView(this);
        // Read before initData because initSignalStrength compares it with "24" and "5".
        from = getIntent().getStringExtra("from");
        initView();
        initData();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerEquipmentcomponent.builder().appComponent(appComponent).build().inject(this);
    }

    private void initView() {
        linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        signalRv.setLayoutManager(linearLayoutManager);
    }

    private void initData() {

        signalSetAdapter = new SignalSetAdapter(this);
        signalRv.setAdapter(signalSetAdapter);
        //获取当前信号强度
        initSignalStrength();
        // Rows 0 to 4 map to power levels 20, 40, 60, 80 and 100; for example tapping row 2 sends
        // "60". Any other position leaves powerlevel at its last value.
        signalSetAdapter.setOnItemClickListener(new SignalSetAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                positionSet = postion;
                if (positionSet == 0) {
                    powerlevel = "20";
                } else if (positionSet == 1) {
                    powerlevel = "40";
                } else if (positionSet == 2) {
                    powerlevel = "60";
                } else if (positionSet == 3) {
                    powerlevel = "80";
                } else if (positionSet == 4) {
                    powerlevel = "100";
                }
                // The dialog opened here is dismissed in showSetSignalData.
                if (showNetNone() != -1) {
                    showDialog();
                    mPresenter.setSignalData(ssidIndex, encrypt, ssid, pwd, powerlevel, channel, enable);
                }
            }
        });
    }

    private void initSignalStrength() {
        if (showNetNone() != -1) {
            showDialog();
            // A "from" of "24" requests index "1" and a "from" of "5" requests index "5"; any
            // other value sends no request.
            if (from.equals("24")) {
                ssidIndex = "1";
                mPresenter.getSignalData(ssidIndex);
            } else if (from.equals("5")) {
                ssidIndex = "5";
                mPresenter.getSignalData(ssidIndex);
            }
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
        setHeaderTitle(headerView, getResources().getString(R.string.eq_frist_signal), Constants.Position.CENTER, null);

    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }

    @Override
    public void showSignalData(GetWifiInfoBean getWifiInfoBean) {
        dismissDialog();
        // Each field is overwritten only when the response has it, so a missing value keeps the
        // one from an earlier load.
        if (getWifiInfoBean.getENCRYPT() != null) {
            encrypt = getWifiInfoBean.getENCRYPT();
        }
        if (getWifiInfoBean.getSSID() != null) {
            ssid = getWifiInfoBean.getSSID();
        }
        if (getWifiInfoBean.getPWD() != null) {
            pwd = getWifiInfoBean.getPWD();
        }
        if (getWifiInfoBean.getPowerLevel() != null) {
            powerlevel = getWifiInfoBean.getPowerLevel();
        }
        if (getWifiInfoBean.getChannel() != null) {
            channel = getWifiInfoBean.getChannel();
        }
        if (getWifiInfoBean.getEnable() != null) {
            enable = getWifiInfoBean.getEnable();
        }
        // Without a power level no row can be chosen, so a toast is shown and the adapter is left
        // as it is.
        if (CommonUtils.isEmpty(powerlevel)) {
            CommonToast.makeText(mContext, "没有信号强度数据");
            return;
        }
        // Maps the level back to a row, the reverse of the click handler: "80" selects row 3. A
        // level outside the five values keeps the previous selection.
        if (powerlevel.equals("20")) {
            signalSetAdapter.setSelectedPosition(0);
        } else if (powerlevel.equals("40")) {
            signalSetAdapter.setSelectedPosition(1);
        } else if (powerlevel.equals("60")) {
            signalSetAdapter.setSelectedPosition(2);
        } else if (powerlevel.equals("80")) {
            signalSetAdapter.setSelectedPosition(3);
        } else if (powerlevel.equals("100")) {
            signalSetAdapter.setSelectedPosition(4);
        }
        signalSetAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSetSignalData(boolean success) {
        // The dialog is closed on both outcomes; only success moves the highlight to the tapped
        // row, so a failed save leaves the old level selected.
        if (success) {
            dismissDialog();
            CommonToast.makeText(mContext, "修改成功");
            signalSetAdapter.setSelectedPosition(positionSet);
            signalSetAdapter.notifyDataSetChanged();
        } else {
            dismissDialog();
            CommonToast.makeText(mContext, "修改失败");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On request 200 with result 1002, initData builds a new adapter, registers the click
        // handler again and reloads the current level, then an EquipmentRefreshDataEvent is posted
        // so other EventBus subscribers can refresh.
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
