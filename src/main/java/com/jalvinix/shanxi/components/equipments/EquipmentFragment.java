/*
 * Drives the screen that lists the devices attached to the selected gateway. It works in cloud
 * mode or in a local mode that needs a locally obtained token, and shows a status panel with an
 * action button whenever no device list can be shown. The presenter answers each request through a
 * show... callback, and most callbacks move on by sending a numbered message to mHandler: a load
 * runs 0 or 100, then 1, 2 and 3, and 3 re-posts 2 every five seconds to refresh traffic figures.
 * nameListBean is the shared device list; showDeviceInfo refills it and the attach-name and
 * bandwidth callbacks update its entries in place. Values saved through sp such as 'initStatus',
 * 'Local', 'MAC' and 'gatewayName' carry state between these steps and gate the shortcut buttons,
 * and most restarts first remove every pending message so that one polling chain runs.
 */
package com.jalvinix.shanxi.components.equipments;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsFragment;
import com.jalvinix.shanxi.components.equipments.activity.AddGatewayActivity;
import com.jalvinix.shanxi.components.equipments.activity.DeviceInfoActivity;
import com.jalvinix.shanxi.components.equipments.activity.ParDevicesActivity;
import com.jalvinix.shanxi.components.equipments.activity.SignalStrengthActivity;
import com.jalvinix.shanxi.components.equipments.adapter.EquipmentDevsAdapter;
import com.jalvinix.shanxi.components.equipments.appcomponent.DaggerEquipmentcomponent;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentBean;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.equipments.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwIsBindStatusBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.UserAllGatewayBean;
import com.jalvinix.shanxi.components.equipments.presenter.EquipmentPresenterImpl;
import com.jalvinix.shanxi.components.equipments.presenter.IEquipmentContract;
import com.jalvinix.shanxi.components.tools.ToolActivity;
import com.jalvinix.shanxi.components.tools.activity.ToolWifinameActivity;
import com.jalvinix.shanxi.components.tools.bean.ToolsRefreshDataEvent;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.LogUtils;
import com.jalvinix.shanxi.utils.NetworkUtils;
import com.jalvinix.shanxi.view.EqAdvanceDecoration;
import com.jalvinix.shanxi.view.SuperSwipeRefreshLayout;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.dialog.ActionSheetDialog;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.dialog.OnOperItemClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xclcharts.common.MathHelper;

import static com.jalvinix.shanxi.utils.CommonUtils.isEmpty;

/**
 * Implements the view side of IEquipmentContract; mPresenter, sp, mContext and the
 * showDialog/dismissDialog helpers used throughout come from BaseMethodsFragment.
 */
public class EquipmentFragment extends BaseMethodsFragment<EquipmentPresenterImpl> implements IEquipmentContract.View {

    /**
     * Device list, given a vertical layout manager in initRefreshView and filled by mAdapter from
     * nameListBean.
     */
    @Bind(R.id.eq_rv)
    RecyclerView eqRv;
    /**
     * Set in message 3 to the number of list entries, e.g. five entries give '连接设备5台'.
     */
    @Bind(R.id.eq_devs_count)
    TextView eqDevsCount;
    /**
     * Summed upload rate text written by message 3, in KB/s below 1024 and in MB/s from 1024
     * upward.
     */
    @Bind(R.id.eq_devs_up)
    TextView eqDevsUp;
    @Bind(R.id.eq_devs_down)
    TextView eqDevsDown;
    @Bind(R.id.eq_ll)
    RelativeLayout eqLl;
    /**
     * Pull-to-refresh container; paths that end a load clear its spinner, directly or through the
     * overridden dismissDialog.
     */
    @Bind(R.id.eq_swr)
    SuperSwipeRefreshLayout eqSwr;
    @Bind(R.id.eq_result_iv)
    ImageView eqResultIv;
    @Bind(R.id.eq_networkTv)
    TextView eqNetworkTv;
    @Bind(R.id.eq_networkBtn)
    Button eqNetworkBtn;
    /**
     * Status panel shown for the no-gateway, offline, unbound, lockout and error states; what its
     * button does is chosen by btnStatus.
     */
    @Bind(R.id.eq_networkLl)
    LinearLayout eqNetworkLl;
    /**
     * Parent view in which initView looks up the four shortcut layouts, since those are not bound
     * by ButterKnife.
     */
    @Bind(R.id.eq_fristview)
    View eqFristview;
    /**
     * Clickable error image; tapping it restarts the whole initial load, the same as status button
     * mode '1'.
     */
    @Bind(R.id.eq_networkerror)
    ImageView eqNetworkerror;

    // 快捷方式
    LinearLayout eqFristBlack; // 无线名称和密码
    LinearLayout eqFristSignal; // 信号强度
    LinearLayout eqFristSpeedlimit; // 限速
    LinearLayout eqFristSpeedadd; // 工具

    /**
     * Created anew by each testInitdata call over the new nameListBean, so changes to that list
     * appear after notifyDataSetChanged.
     */
    private EquipmentDevsAdapter mAdapter;
    /**
     * True from a reset until message 3 runs; while true, dealAttachDeviceBandwidth stores a
     * baseline reading with zero rate instead of a difference.
     */
    private boolean fristload;
    /**
     * Decides whether testInitdata shows the progress dialog; the opt '1' rebuild sets it false
     * for a silent reload, and user-started reloads set it back to true.
     */
    private boolean isShowDialog = true;
    /**
     * Action sheet entries: one per gateway row, holding its name or its MAC when the name is
     * empty, followed by the add-gateway entry, so the add entry's position equals the row count.
     */
    private ArrayList<String> stringItems;
    /**
     * Shared device list; the adapter, the rename event, the three deal methods and the shortcut
     * screens all use this one instance, which testInitdata creates.
     */
    private List<EquipmentBean.DeviceInfoBean> nameListBean;
    /**
     * Last gateway list handed to showGatewayList; isYesGtwListHaveMac and the add-gateway dialog
     * reuse it, and onSaveInstanceState writes it out.
     */
    private UserAllGatewayBean userAllGatewayBean;
    /**
     * Chooses the status button action in onViewClicked: '1' full reload, '2' local management,
     * '3' binding, '4' restart at message 0.
     */
    private String btnStatus;
    /**
     * Set by an EquipmentRefreshDataEvent whose getIsRefresh() is true; onResume consumes it once
     * to restart the chain at message 0.
     */
    boolean isRefresh;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equipment, container, false);
        // Binds the @Bind fields to the inflated layout; ButterKnife.unbind in onDestroyView
        // releases them again.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with the unregister in onDestroyView, so events are delivered only while the view
        // exists.
        EventBus.getDefault().register(this);
    }


    /**
     * One event can carry three independent requests: a rename map, a deferred refresh flag and a
     * gateway-name refresh; the deferred flag returns early, so the gateway-name part is skipped
     * when both are set.
     */
    @Subscribe
    public void onEventRefreshData(EquipmentRefreshDataEvent event) {
        // 修改设备名称
        if (event.getMap() != null) {
            // Renames every entry whose MAC equals the map's 'mac' ignoring case, so duplicate
            // MACs are all renamed; a missing or empty 'name' leaves entries unchanged.
            for (EquipmentBean.DeviceInfoBean deviceInfoBean : nameListBean) {
                if (!isEmpty(event.getMap().get("mac"))) {
                    if (event.getMap().get("mac").toLowerCase().equals(deviceInfoBean.getMAC().toLowerCase())) {
                        if (!isEmpty(event.getMap().get("name"))) {
                            deviceInfoBean.setDevName(event.getMap().get("name"));
                        }
                    }
                }
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }

        // 修改后，返回第二页面，刷新
        if (event.getIsRefresh()) {
            // Only the flag is set here; onResume performs the reload, so no request starts from
            // the event itself.
            isRefresh = true;
            return;
        }
        // 修改网关名称
        if (event.getIsRefreshData()) {
            if (showNetNone() != -1) {
                // Local mode shows the stored gateway name at once; cloud mode asks for the list
                // with opt '2', which rebuilds the sheet entries and title without starting device
                // polling.
                if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                    ((EquipmentActivity) getActivity()).home_titile.setText(sp.getCacheInfo(mContext, "gatewayName"));
                } else {
                    mPresenter.getGatewayList(sp.getCacheInfo(mContext, "username"), "1", "20", "2");
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 修改后，返回第二页面，刷新
        if (isRefresh) {
            isRefresh = false;
            // Shows the spinner and sets fristload so the first traffic reply becomes a baseline,
            // then drops pending messages before starting at 0 so an older chain does not keep
            // running alongside.
            eqSwr.setRefreshing(true);
            fristload = true;
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (eqSwr != null && eqSwr.isRefreshing()) {
            eqSwr.setRefreshing(false);
        }
        // Removing all messages stops the five-second traffic loop while paused; it restarts
        // through onResume when isRefresh is set, or through user actions.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Step machine for loading: 0 fetches the gateway list or local gateway name, 100 device info,
     * 1 attach names, 2 traffic, and 3 redraws and schedules 2 again after five seconds; 99 shows
     * progress before 100, and 200 checks binding for the MAC in msg.obj. Each network step is
     * skipped when showNetNone() returns -1, which ends the chain there.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // 获取网关列表
                    if (showNetNone() != -1) {
                        // 本地模式
                        if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                            // The reply arrives in showLocalGatewayName, which stores a name and
                            // continues with 100.
                            mPresenter.getLocalGtwName();
                        } else {
                            // 加载云端网关列表
                            if (showNetNone() != -1) {
                                // Opt '1' marks a reload: showGatewayList rebuilds the sheet and
                                // continues with 100 only if the stored MAC is found among named
                                // rows, otherwise it reinitialises the screen.
                                mPresenter.getGatewayList(sp.getCacheInfo(mContext, "username"), "1", "20", "1");
                            }
                        }
                    }
                    break;
                case 1:
                    // 获取网关下挂属性
                    if (showNetNone() != -1) {
                        // The reply arrives in showDevAttachName, which continues with message 2
                        // when its status is '0'.
                        mPresenter.getDevAttachName();
                    }
                    break;
                case 2:
                    // 获取网关下挂设备流量
                    if (showNetNone() != -1) {
                        // The reply arrives in showAttachDeviceBandwidth, which folds the readings
                        // into nameListBean and sends 3.
                        mPresenter.getAttachDeviceBandwidth();
                    }
                    break;
                case 3:
                    // 刷新数据
                    if (showNetNone() != -1) {
                        EquipmentFragment.this.dismissDialog();
                        // Clearing fristload here makes every later traffic reply produce a
                        // difference from the previous reading instead of a new baseline.
                        fristload = false;
                        mAdapter.notifyDataSetChanged();
                        eqDevsCount.setText("连接设备" + nameListBean.size() + "台");
                        // 流量显示
                        double up = 0;
                        double down = 0;
                        for (EquipmentBean.DeviceInfoBean deviceInfoBean : nameListBean) {
                            // Each entry's traffic difference is divided by 5 to match the
                            // five-second repeat, made positive and rounded with precision 2; e.g.
                            // differences of 500 and 1500 give 100 + 300 = 400.
                            up = up + Math.abs(MathHelper.getInstance().round(deviceInfoBean.getDvUpAllSpeed() / 5, 2));
                            down = down + Math.abs(MathHelper.getInstance().round(deviceInfoBean.getDvDownAllSpeed() / 5, 2));
                        }
                        // A total of 400 stays in KB/s; a total of 2048 is divided by 1024 and
                        // shown as 2 MB/s.
                        if (up < 1024) {
                            eqDevsUp.setText("上传" + String.valueOf(Math.abs(MathHelper.getInstance().round(up, 2))) + "KB/s");
                        } else {
                            eqDevsUp.setText("上传" + String.valueOf(Math.abs(MathHelper.getInstance().round(up / 1024, 2))) + "MB/s");
                        }
                        if (down < 1024) {
                            eqDevsDown.setText("下载" + String.valueOf(Math.abs(MathHelper.getInstance().round(down, 2))) + "KB/s");
                        } else {
                            eqDevsDown.setText("下载" + String.valueOf(Math.abs(MathHelper.getInstance().round(down / 1024, 2))) + "MB/s");
                        }
                        // Repeats the traffic fetch, so messages 2 and 3 keep alternating until
                        // the messages are removed or a step fails.
                        mHandler.sendEmptyMessageDelayed(2, 5 * 1000);
                    }
                    break;
                case 99:
                    // Shows progress before fetching devices; the gateway switch in the action
                    // sheet posts this message after 350 ms.
                    EquipmentFragment.this.showDialog();
                    mHandler.sendEmptyMessage(100);
                    break;
                case 100:
                    // 获取设备信息
                    if (showNetNone() != -1) {
                        mPresenter.getDeviceInfo("0");
                    }
                    break;
                // msg.obj carries the MAC passed in by showBindSuccess; the presenter answers in
                // showGtwIsBindStatus.
                case 200:
                    // 判断网关是否绑定
                    mPresenter.getGtwIsBindStatus((String) msg.obj);
                    break;
            }
        }
    };


    @Override
    protected void initView() {
        // setListener attaches click listeners to these four layouts, so initView has to run
        // before initData.
        eqFristBlack = (LinearLayout) eqFristview.findViewById(R.id.eq_frist_black);
        eqFristSignal = (LinearLayout) eqFristview.findViewById(R.id.eq_frist_signal);
        eqFristSpeedlimit = (LinearLayout) eqFristview.findViewById(R.id.eq_frist_speedlimit);
        eqFristSpeedadd = (LinearLayout) eqFristview.findViewById(R.id.eq_frist_speedadd);
        ((EquipmentActivity) mContext).btn_right.setBackgroundColor(getResources().getColor(R.color.colorWhite));
        // Sets the animated refresh header, a vertical layout manager and the divider decoration
        // for the list.
        initRefreshView();
        ((EquipmentActivity) getActivity()).rightIv.setVisibility(View.VISIBLE);
        ((EquipmentActivity) getActivity()).rightIv.setImageResource(R.mipmap.eq_add_gtw);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerEquipmentcomponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void initRefreshView() {
        eqSwr.setHeaderView(createHeaderView());//设置头部
        eqSwr.setTargetScrollWithLayout(false);//设置是否随着内容一起滚动
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        eqRv.setLayoutManager(linearLayoutManager);
        //添加item的间隔线
        eqRv.addItemDecoration(new EqAdvanceDecoration(mContext, 1));

    }

    @Override
    protected void initData() {
        // Notifies ToolsRefreshDataEvent listeners before the full reload; initData is also the
        // reset path used by the reload buttons, the action sheet and result 1001.
        EventBus.getDefault().post(new ToolsRefreshDataEvent(true));
        testInitdata();
    }

    /**
     * Resets for a full load: clears the stored Sn, RouteCode and MAC, makes a new device list and
     * adapter, and requests the gateway list with opt '0', whose reply chooses between cloud
     * listing and a bind search.
     */
    private void testInitdata() {
        fristload = true;
        sp.saveCacheInfo(mContext, "Sn", "");
        sp.saveCacheInfo(mContext, "RouteCode", "");
        sp.saveCacheInfo(mContext, "MAC", "");
        stringItems = new ArrayList<String>();
        nameListBean = new ArrayList<EquipmentBean.DeviceInfoBean>();
        // A fresh adapter over a fresh list each time, so the view no longer holds the previous
        // nameListBean.
        mAdapter = new EquipmentDevsAdapter(mContext, nameListBean);
        eqRv.setAdapter(mAdapter);
        if (isShowDialog) {
            showDialog();
        }
        // 获取网关列表
        mPresenter.getGatewayList(sp.getCacheInfo(mContext, "username"), "1", "20", "0");
        // Seeds the sheet with the add entry alone, so tapping the title before any list arrives
        // leads to AddGatewayActivity.
        stringItems.add("添加网关");
        // Listeners are attached again on each call; setOnClickListener replaces the earlier
        // listener on the same view.
        setListener();

    }

    private void setListener() {
        // 设备快捷方式
        // 快捷方式 无线名称和密码
        eqFristBlack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shortcuts open only when 'initStatus' is '1' or '2', the values set by the
                // local-token and cloud-list paths; '6', set by showGtwOnline(false), shows the
                // offline toast and every other value shows the no-gateway toast.
                if (sp.getCacheInfo(mContext, "initStatus").equals("1") ||
                        sp.getCacheInfo(mContext, "initStatus").equals("2") ) {
                    Intent intent = new Intent(mContext, ToolWifinameActivity.class);
                    intent.putExtra("TOOLTITLE", "WiFi名称和密码");
                    startActivity(intent);
                } else if (sp.getCacheInfo(mContext, "initStatus").equals("6")) {
                    CommonToast.makeText(mContext, mContext.getResources().getString(R.string.item_unonline_gateway));
                } else {
                    CommonToast.makeText(mContext, mContext.getResources().getString(R.string.item_no_gateway));
                }
            }
        });

        // 快捷方式 信号强度
        eqFristSignal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sp.getCacheInfo(mContext, "initStatus").equals("1") ||
                        sp.getCacheInfo(mContext, "initStatus").equals("2") ) {
                    startActivity(new Intent(mContext, SignalStrengthActivity.class));
                } else if (sp.getCacheInfo(mContext, "initStatus").equals("6")) {
                    CommonToast.makeText(mContext, mContext.getResources().getString(R.string.item_unonline_gateway));
                } else {
                    CommonToast.makeText(mContext, mContext.getResources().getString(R.string.item_no_gateway));
                }
            }
        });

        // 快捷方式 限速
        eqFristSpeedlimit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (sp.getCacheInfo(mContext, "initStatus").equals("1") ||
                        sp.getCacheInfo(mContext, "initStatus").equals("2") ) {
                    // The double-tap guard keeps one tap from opening two screens; the whole
                    // device list goes along as a Serializable extra.
                    if (!CommonUtils.isFastDoubleClick()) {
                        Intent intent = new Intent(mContext, ParDevicesActivity.class);
                        intent.putExtra("info", (Serializable) nameListBean);
                        startActivity(intent);
                    }
                } else if (sp.getCacheInfo(mContext, "initStatus").equals("6")) {
                    CommonToast.makeText(mContext, mContext.getResources().getString(R.string.item_unonline_gateway));
                } else {
                    CommonToast.makeText(mContext, mContext.getResources().getString(R.string.item_no_gateway));
                }
            }
        });

        // 快捷方式 工具
        eqFristSpeedadd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tools shortcut is not gated by 'initStatus'.
                startActivity(new Intent(mContext, ToolActivity.class));
            }
        });

        // 设置刷新
        eqSwr.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Both zero-delay posts defer the restart to later turns of the current thread's
                // message queue; the restart drops pending messages and begins at message 0 with a
                // fresh baseline.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fristload = true;
                                mHandler.removeCallbacksAndMessages(null);
                                mHandler.sendEmptyMessage(0);
                            }
                        }, 0);
                    }
                }, 0);
            }

            @Override
            public void onPullDistance(int distance) {

            }

            @Override
            public void onPullEnable(boolean enable) {

            }
        });

        // 点击子item事项
        mAdapter.setOnItemClickListener(new EquipmentDevsAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (!CommonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, DeviceInfoActivity.class);
                    intent.putExtra("info", (Serializable) nameListBean.get(postion));
                    startActivity(intent);
                }
            }
        });

        // 添加网关设备的监听
        ((EquipmentActivity) mContext).centerRightLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A title tap opens a sheet of stringItems headed by the current title, with the
                // cancel row hidden; its left button closes the whole activity.
                final ActionSheetDialog dialog = new ActionSheetDialog(mContext, stringItems, null);
                dialog.isTitleShow(true).itemTextSize(getResources().getDimension(R.dimen.x24))
                        .isCancelShow(false).title(((EquipmentActivity) getActivity()).home_titile.getText().toString()).show();
                dialog.setOnOperItemClickL(new OnOperItemClickL() {
                    @Override
                    public void onOperItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Stops any pull spinner and notifies tools listeners before acting on the
                        // chosen entry.
                        if (eqSwr.isRefreshing()) {
                            eqSwr.setRefreshing(false);
                        }
                        EventBus.getDefault().post(new ToolsRefreshDataEvent(true));
                        // Rows are read from the bean stored under 'allGatewaysList', the key
                        // showGatewayList saves to, rather than from userAllGatewayBean.
                        UserAllGatewayBean spUserAllGatewayBean = (UserAllGatewayBean) new SharedPreferenceUtils().getBean(mContext, "allGatewaysList");
                        // The add entry is chosen when the sheet holds only that entry or when
                        // position equals the row count; e.g. with 3 rows, gateways sit at
                        // positions 0 to 2 and the add entry at 3.
                        if (stringItems.size() == 1 || (spUserAllGatewayBean != null && spUserAllGatewayBean.getData() != null &&
                                spUserAllGatewayBean.getData().getRows() != null && spUserAllGatewayBean.getData().getRows().size() > 0
                                && position == spUserAllGatewayBean.getData().getRows().size())) {
                            Intent intent = new Intent(mContext, AddGatewayActivity.class);
                            if (spUserAllGatewayBean != null && spUserAllGatewayBean.getData().getRows().size() > 0) {
                                // Known rows are passed to AddGatewayActivity when there are any;
                                // the result returns to onActivityResult with request code 200.
                                intent.putExtra("gtw_rows", (Serializable) spUserAllGatewayBean.getData().getRows());
                            }
                            intent.putExtra("from", "add");
                            startActivityForResult(intent, 200);
                        } else {
                            if (spUserAllGatewayBean != null && spUserAllGatewayBean.getData() != null &&
                                    spUserAllGatewayBean.getData().getRows() != null && spUserAllGatewayBean.getData().getRows().size() > 0) {
                                // Switches to the chosen cloud gateway: forces cloud mode, sets
                                // 'initStatus' to '2' and stores the row's MAC, route code, name,
                                // serial and control platform address.
                                sp.saveCacheInfo(mContext, "initStatus", "2");
                                sp.saveCacheInfo(mContext, "Local", "false");
                                sp.saveCacheInfo(mContext, "MAC", spUserAllGatewayBean.getData().getRows().get(position).getMac());
                                sp.saveCacheInfo(mContext, "CURRENT_MAC", spUserAllGatewayBean.getData().getRows().get(position).getMac());
                                sp.saveCacheInfo(mContext, "RouteCode", spUserAllGatewayBean.getData().getRows().get(position).getRouteCode());
                                sp.saveCacheInfo(mContext, "gatewayName", spUserAllGatewayBean.getData().getRows().get(position).getRouteName());
                                sp.saveCacheInfo(mContext, "Sn", spUserAllGatewayBean.getData().getRows().get(position).getSn());
                                sp.saveCacheInfo(mContext, "base_url", spUserAllGatewayBean.getData().getRows().get(position).getCtlPlatformIp());
                                if (!isEmpty(sp.getCacheInfo(mContext, "gatewayName"))) {
                                    ((EquipmentActivity) getActivity()).home_titile.setText(sp.getCacheInfo(mContext, "gatewayName"));
                                } else if (!isEmpty(sp.getCacheInfo(mContext, "MAC"))) {
                                    ((EquipmentActivity) getActivity()).home_titile.setText(sp.getCacheInfo(mContext, "MAC"));
                                }
                                // Empties the list at once so the previous gateway's devices
                                // disappear, then posts 99 after 350 ms to show progress and fetch
                                // devices with a fresh baseline.
                                fristload = true;
                                nameListBean.clear();
                                mAdapter.notifyDataSetChanged();
                                mHandler.removeCallbacksAndMessages(null);
                                mHandler.sendEmptyMessageDelayed(99, 350);
                            } else {
                                // With no stored rows, the choice falls back to a full reload.
                                fristload = true;
                                isShowDialog = true;
                                initData();
                                mHandler.removeCallbacksAndMessages(null);
                            }

                        }
                        dialog.dismiss();
                    }

                    @Override
                    public void onSetLeftBtnItemClick() {
                        dialog.dismiss();
                        getActivity().finish();
                    }
                });
            }
        });

    }

    @Override
    protected void setUpView() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the gateway list is written here; the device list and polling state are not.
        outState.putSerializable("userAllGatewayBean", userAllGatewayBean);
    }

    @Override
    public void showGatewayList(UserAllGatewayBean rows, String opt) {
        userAllGatewayBean = rows;
        // Without Wi-Fi, no list shows the network error panel ('initStatus' '3'), a total of zero
        // shows the no-gateway panel ('0'), and rows start the device load at 100 with '2'. With
        // Wi-Fi, no list or an empty list starts getbindSearch instead.
        if (opt.equals("0")) {
            // 云端列表
            if (!NetworkUtils.isWifiConnected(mContext)) {
                if (userAllGatewayBean == null) {
                    dismissDialog();
                    eqNetworkLl.setVisibility(View.VISIBLE);
                    eqNetworkBtn.setVisibility(View.VISIBLE);
                    eqNetworkBtn.setText("刷新");
                    eqResultIv.setImageResource(R.mipmap.eq_result_no);
                    btnStatus = "1";
                    eqNetworkTv.setText(mContext.getResources().getString(R.string.home_neterror_gateway));
                    sp.saveCacheInfo(mContext, "initStatus", "3");
                    ((EquipmentActivity) getActivity()).home_titile.setText("网关管理");
                } else {
                    sp.saveBean(mContext, "allGatewaysList", userAllGatewayBean);
                    if (userAllGatewayBean.getData().getTotal() == 0) {
                        dismissDialog();
                        eqNetworkLl.setVisibility(View.VISIBLE);
                        eqNetworkBtn.setVisibility(View.VISIBLE);
                        eqNetworkBtn.setText("刷新");
                        eqResultIv.setImageResource(R.mipmap.eq_result_no);
                        btnStatus = "1";
                        eqNetworkTv.setText(mContext.getResources().getString(R.string.home_no_gateway));
                        sp.saveCacheInfo(mContext, "initStatus", "0");
                        ((EquipmentActivity) getActivity()).home_titile.setText("网关管理");
                        return;
                    } else {
                        // Rebuilds the sheet entries; e.g. rows named 'A' and '' give 'A', the
                        // second row's MAC, then the add entry.
                        stringItems.clear();
                        for (UserAllGatewayBean.DataBean.RowsBean rowsBean : userAllGatewayBean.getData().getRows()) {
                            if (!TextUtils.isEmpty(rowsBean.getRouteName()) && !rowsBean.getRouteName().equals("")) {
                                stringItems.add(rowsBean.getRouteName());
                            } else {
                                stringItems.add(rowsBean.getMac());
                            }
                        }
                        stringItems.add("添加网关");
                        eqNetworkLl.setVisibility(View.GONE);
                        sp.saveCacheInfo(mContext, "Local", "false");
                        // Starts the device load at 100; 'initStatus' '2' then lets the shortcuts
                        // open.
                        mHandler.sendEmptyMessage(100);
                        sp.saveCacheInfo(mContext, "initStatus", "2");
                    }
                }
            } else {
                // With Wi-Fi the status panel is hidden first, whichever branch follows.
                eqNetworkLl.setVisibility(View.GONE);
                if (userAllGatewayBean == null) {
                    mPresenter.getbindSearch();
                    ((EquipmentActivity) getActivity()).home_titile.setText("网关管理");
                } else {
                    sp.saveBean(mContext, "allGatewaysList", userAllGatewayBean);
                    if (userAllGatewayBean.getData().getTotal() == 0) {
                        mPresenter.getbindSearch();
                        ((EquipmentActivity) getActivity()).home_titile.setText("网关管理");
                    } else {
                        stringItems.clear();
                        for (UserAllGatewayBean.DataBean.RowsBean rowsBean : userAllGatewayBean.getData().getRows()) {
                            if (!TextUtils.isEmpty(rowsBean.getRouteName()) && !rowsBean.getRouteName().equals("")) {
                                stringItems.add(rowsBean.getRouteName());
                            } else {
                                stringItems.add(rowsBean.getMac());
                            }
                        }
                        stringItems.add("添加网关");
                        sp.saveCacheInfo(mContext, "Local", "false");
                        mHandler.sendEmptyMessage(100);
                        sp.saveCacheInfo(mContext, "initStatus", "2");
                    }
                }
            }
        } else if (opt.equals("1")) {
            // hasGtw is set when the stored MAC equals a row's MAC exactly, case included, and
            // that row has a name, which is copied into 'gatewayName'; the title then shows it and
            // loading continues at 100.
            boolean hasGtw = false;
            if (userAllGatewayBean != null) {
                sp.saveBean(mContext, "allGatewaysList", userAllGatewayBean);
                stringItems.clear();
                for (UserAllGatewayBean.DataBean.RowsBean rowsBean : userAllGatewayBean.getData().getRows()) {
                    if (!TextUtils.isEmpty(rowsBean.getRouteName()) && !rowsBean.getRouteName().equals("")) {
                        stringItems.add(rowsBean.getRouteName());
                    } else {
                        stringItems.add(rowsBean.getMac());
                    }
                    if (sp.getCacheInfo(mContext, "MAC").equals(rowsBean.getMac()) && !isEmpty(rowsBean.getRouteName())) {
                        hasGtw = true;
                        sp.saveCacheInfo(mContext, "gatewayName", rowsBean.getRouteName());
                    }
                }
                stringItems.add("添加网关");
                if (hasGtw) {
                    if (!isEmpty(sp.getCacheInfo(mContext, "gatewayName"))) {
                        ((EquipmentActivity) getActivity()).home_titile.setText(sp.getCacheInfo(mContext, "gatewayName"));
                    } else if (!isEmpty(sp.getCacheInfo(mContext, "MAC"))) {
                        ((EquipmentActivity) getActivity()).home_titile.setText(sp.getCacheInfo(mContext, "MAC"));
                    }
                    mHandler.sendEmptyMessage(100);
                } else {
                    // 跟新 网关名称 没有拿到
                    //重新加载
                    isShowDialog = false;
                    // When the stored gateway is not among named rows, the screen is rebuilt
                    // without the progress dialog; initData clears the stored MAC and asks for the
                    // list again with opt '0'.
                    initView();
                    initData();
                    setUpView();
                }
            }
        } else if (opt.equals("2")) {
            // 刚改网关名称时
            boolean hasGtw = false;
            // Same matching as opt '1', but only the sheet entries and title are updated; device
            // polling is left as it is.
            if (userAllGatewayBean != null) {
                sp.saveBean(mContext, "allGatewaysList", userAllGatewayBean);
                stringItems.clear();
                for (UserAllGatewayBean.DataBean.RowsBean rowsBean : userAllGatewayBean.getData().getRows()) {
                    if (!TextUtils.isEmpty(rowsBean.getRouteName()) && !rowsBean.getRouteName().equals("")) {
                        stringItems.add(rowsBean.getRouteName());
                    } else {
                        stringItems.add(rowsBean.getMac());
                    }
                    if (sp.getCacheInfo(mContext, "MAC").equals(rowsBean.getMac()) && !isEmpty(rowsBean.getRouteName())) {
                        hasGtw = true;
                        sp.saveCacheInfo(mContext, "gatewayName", rowsBean.getRouteName());
                    }
                }
                stringItems.add("添加网关");
                if (hasGtw) {
                    if (!isEmpty(sp.getCacheInfo(mContext, "gatewayName"))) {
                        ((EquipmentActivity) getActivity()).home_titile.setText(sp.getCacheInfo(mContext, "gatewayName"));
                    } else if (!isEmpty(sp.getCacheInfo(mContext, "MAC"))) {
                        ((EquipmentActivity) getActivity()).home_titile.setText(sp.getCacheInfo(mContext, "MAC"));
                    }
                }
            }
        }
    }

    @Override
    public void showBindFail() {
        // No gateway found: no-gateway panel with the reload button, and 'initStatus' '0' keeps
        // the shortcuts closed.
        dismissDialog();
        eqNetworkLl.setVisibility(View.VISIBLE);
        eqNetworkBtn.setVisibility(View.VISIBLE);
        eqNetworkBtn.setText("刷新");
        eqResultIv.setImageResource(R.mipmap.eq_result_no);
        btnStatus = "1";
        eqNetworkTv.setText(mContext.getResources().getString(R.string.home_no_gateway));
        sp.saveCacheInfo(mContext, "initStatus", "0");
    }

    @Override
    public void showBindLocked() {
        // Same panel as a bind failure, labelled retry with a lockout message; the button still
        // runs a full reload because btnStatus is '1'.
        dismissDialog();
        eqNetworkLl.setVisibility(View.VISIBLE);
        eqNetworkBtn.setVisibility(View.VISIBLE);
        eqNetworkBtn.setText("重试");
        eqResultIv.setImageResource(R.mipmap.eq_result_no);
        btnStatus = "1";
        eqNetworkTv.setText("您输入密码错误超过5次，\n请稍后重试");
        sp.saveCacheInfo(mContext, "initStatus", "0");
    }

    @Override
    public void showGtwOnline(boolean b) {
        // Only false is acted on; true changes nothing here. 'initStatus' '6' makes the shortcuts
        // show the offline toast.
        if (b == false) {
            if (!isEmpty(sp.getCacheInfo(mContext, "gatewayName"))) {
                ((EquipmentActivity) getActivity()).home_titile.setText(sp.getCacheInfo(mContext, "gatewayName"));
            } else if (!isEmpty(sp.getCacheInfo(mContext, "MAC"))) {
                ((EquipmentActivity) getActivity()).home_titile.setText(sp.getCacheInfo(mContext, "MAC"));
            }
            dismissDialog();
            eqNetworkLl.setVisibility(View.VISIBLE);
            eqNetworkBtn.setVisibility(View.VISIBLE);
            eqNetworkBtn.setText("刷新");
            eqResultIv.setImageResource(R.mipmap.eq_result_no);
            btnStatus = "1";
            eqNetworkTv.setText("您的网关不在线，刷新试试吧！");
            sp.saveCacheInfo(mContext, "initStatus", "6");
        }
    }

    @Override
    public void showBindSuccess(String MAC, String challengeCode1) {
        // Stores the found MAC and its challenge code under MAC + 'challengeCode1', then checks
        // binding on the handler through message 200.
        sp.saveCacheInfo(mContext, "MAC", MAC);
        sp.saveCacheInfo(mContext, MAC + "challengeCode1", challengeCode1);
        Message message = mHandler.obtainMessage(200, MAC);
        mHandler.sendMessage(message);
    }

    @Override
    public void showGtwIsBindStatus(GtwIsBindStatusBean bindStatusBean, String mac, String challengeCode1) {
        // Picks the panel from the bind status: '001' offers local management and '002' offers
        // binding, while '003' tries getLocalAuth when a value is stored under the bare MAC key. A
        // null bean also tries local auth when that value exists and otherwise offers local
        // management. 'initStatus_isBind' becomes '1' only for '003'.
        if (bindStatusBean != null) {
            if (bindStatusBean.getData().getStatus().equals("001")) {
                sp.saveCacheInfo(mContext, "initStatus_isBind", "0");
                dismissDialog();
                eqNetworkLl.setVisibility(View.VISIBLE);
                eqNetworkBtn.setVisibility(View.VISIBLE);
                eqNetworkBtn.setText("去管理");
                eqResultIv.setImageResource(R.mipmap.eq_result_no);
                // Button mode '2' opens AddGatewayActivity with 'local'; 'initStatus' '5' keeps
                // the shortcuts closed.
                btnStatus = "2";
                eqNetworkTv.setText("当前网关网络不通\n您可以尝试本地管理");
                sp.saveCacheInfo(mContext, "initStatus", "5");
            } else if (bindStatusBean.getData().getStatus().equals("002")) {
                sp.saveCacheInfo(mContext, "initStatus_isBind", "0");
                dismissDialog();
                eqNetworkLl.setVisibility(View.VISIBLE);
                eqNetworkBtn.setVisibility(View.VISIBLE);
                eqNetworkBtn.setText("去绑定");
                eqResultIv.setImageResource(R.mipmap.eq_result_no);
                // Button mode '3' opens AddGatewayActivity with 'bind'; 'initStatus' becomes '4'.
                btnStatus = "3";
                eqNetworkTv.setText("探测到当前网关未绑定!您可以绑定该网关");
                sp.saveCacheInfo(mContext, "initStatus", "4");
            } else if (bindStatusBean.getData().getStatus().equals("003")) {
                sp.saveCacheInfo(mContext, "initStatus_isBind", "1");
                // The value stored under the bare MAC key is what getLocalAuth receives; without
                // one, the user is offered local management instead.
                if (isEmpty(sp.getCacheInfo(mContext, mac))) {
                    dismissDialog();
                    eqNetworkLl.setVisibility(View.VISIBLE);
                    eqNetworkBtn.setVisibility(View.VISIBLE);
                    eqNetworkBtn.setText("去管理");
                    eqResultIv.setImageResource(R.mipmap.eq_result_no);
                    btnStatus = "2";
                    eqNetworkTv.setText("探测到当前网关已经绑定!您可以本地管理该网关");
                    sp.saveCacheInfo(mContext, "initStatus", "5");
                } else {
                    // 获取本地授权
                    mPresenter.getLocalAuth(sp.getCacheInfo(mContext, mac), challengeCode1, mac);
                }
            }
        } else {
            sp.saveCacheInfo(mContext, "initStatus_isBind", "0");
            if (!isEmpty(sp.getCacheInfo(mContext, mac))) {
                // 获取本地授权
                mPresenter.getLocalAuth(sp.getCacheInfo(mContext, mac), challengeCode1, mac);
            } else {

                dismissDialog();
                eqNetworkLl.setVisibility(View.VISIBLE);
                eqNetworkBtn.setVisibility(View.VISIBLE);
                eqNetworkBtn.setText("去管理");
                eqResultIv.setImageResource(R.mipmap.eq_result_no);
                btnStatus = "2";
                eqNetworkTv.setText("当前网关网络不通!您可以本地管理该网关");
                sp.saveCacheInfo(mContext, "initStatus", "5");
            }
        }
    }

    @Override
    public void showParseAuth(String Token, String key) {
        // 是否获得本地令牌授权
        LogUtils.d("--------------------LocalPwd-------------");
        // A token of '0' is treated as no token and shows the local management panel; any other
        // token is stored with its key, local mode is switched on, 'initStatus' becomes '1' and
        // loading restarts at 0, which fetches the local gateway name.
        if (Token.equals("0")) {
            dismissDialog();
            eqNetworkLl.setVisibility(View.VISIBLE);
            eqNetworkBtn.setVisibility(View.VISIBLE);
            eqNetworkBtn.setText("去管理");
            eqResultIv.setImageResource(R.mipmap.eq_result_no);
            btnStatus = "2";
            eqNetworkTv.setText("当前网关网络不通!您可以本地管理该网关");
            sp.saveCacheInfo(mContext, "initStatus", "5");
        } else {
            sp.saveCacheInfo(mContext, "Token", Token);
            sp.saveCacheInfo(mContext, "LocalPwdParse", key);
            eqNetworkLl.setVisibility(View.GONE);
            eqNetworkerror.setVisibility(View.GONE);
            // 当进入本地模式的时候
            sp.saveCacheInfo(mContext, "Local", "true");
            fristload = true;
            mHandler.removeCallbacksAndMessages(null);
            mHandler.sendEmptyMessage(0);
            sp.saveCacheInfo(mContext, "initStatus", "1");
        }
    }

    @Override
    public void isYesGtwListHaveMac() {
        // Forces cloud mode and replays the last gateway list through the opt '0' path.
        sp.saveCacheInfo(mContext, "Local", "false");
        showGatewayList(userAllGatewayBean, "0");
    }

    @Override
    public void isNoGtwListHaveMac() {
        // Closes progress before offering to add a gateway.
        dismissDialog();
        showAddGatewayDialog();
    }

    private void showAddGatewayDialog() {
        // The first button cancels and the second adds: cancel replays the saved list when its
        // total is above zero or shows the no-gateway toast, while add starts AddGatewayActivity
        // for request 200 and rebuilds the sheet entries ahead of its result.
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.title(getResources().getString(R.string.eq_addgateway_tishi))
                .content(getResources().getString(R.string.eq_addgateway_content))
                .style(1)
                .showAnim(mBasIn)
                .dismissAnim(mBasOut)
                .btnText("取消", "确定")
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() { // 取消
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // Both branches act the same except that local mode first resets 'Local'
                        // to 'false'; any other 'Local' value only closes the dialog.
                        if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                            // 取消 退出
                            sp.saveCacheInfo(mContext, "Local", "false");
                            if (userAllGatewayBean.getData().getTotal() > 0) {
                                showDialog();
                                showGatewayList(userAllGatewayBean, "0");
                            } else {
                                dismissDialog();
                                CommonToast.makeText(mContext, mContext.getResources().getString(R.string.item_no_gateway));
                                ((EquipmentActivity) getActivity()).home_titile.setText("网关管理");
                            }
                        } else if (sp.getCacheInfo(mContext, "Local").equals("false")) {
                            // 从界面完成刷新
                            if (userAllGatewayBean.getData().getTotal() > 0) {
                                showDialog();
                                showGatewayList(userAllGatewayBean, "0");
                            } else {
                                dismissDialog();
                                CommonToast.makeText(mContext, mContext.getResources().getString(R.string.item_no_gateway));
                                ((EquipmentActivity) getActivity()).home_titile.setText("网关管理");
                            }
                        }
                    }
                },
                new OnBtnClickL() { //添加
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        Intent intent = new Intent(mContext, AddGatewayActivity.class);
                        intent.putExtra("from", "add");
                        startActivityForResult(intent, 200);
                        sp.saveCacheInfo(mContext, "Local", "false");
                        stringItems.clear();
                        // With no list or a total of zero, only the add entry remains, matching
                        // the one-entry case in the title sheet.
                        if (userAllGatewayBean == null || userAllGatewayBean.getData().getTotal() == 0) {
                            stringItems.add("添加网关");
                        } else {
                            if (userAllGatewayBean != null) {
                                for (UserAllGatewayBean.DataBean.RowsBean rowsBean : userAllGatewayBean.getData().getRows()) {
                                    if (!TextUtils.isEmpty(rowsBean.getRouteName()) && !rowsBean.getRouteName().equals("")) {
                                        stringItems.add(rowsBean.getRouteName());
                                    } else {
                                        stringItems.add(rowsBean.getMac());
                                    }
                                }
                                stringItems.add("添加网关");
                            }
                        }
                    }
                });
    }

    // 加载设备信息
    @Override
    public void showDeviceInfo(String json) {
        // The title is refreshed first on every reply, including errors; the string 'error' only
        // stops the spinner and progress.
        if (!isEmpty(sp.getCacheInfo(mContext, "gatewayName"))) {
            ((EquipmentActivity) getActivity()).home_titile.setText(sp.getCacheInfo(mContext, "gatewayName"));
        } else if (!isEmpty(sp.getCacheInfo(mContext, "MAC"))) {
            ((EquipmentActivity) getActivity()).home_titile.setText(sp.getCacheInfo(mContext, "MAC"));
        }
        // The list is emptied before parsing, so a bad status or a JSON error leaves an empty
        // list, which notifyDataSetChanged then shows.
        if (!json.equals("error")) {
            nameListBean.clear();
            List<String> phoneInfoList = new ArrayList<String>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                if (jsonObject.optString("Status").equals("0")) {
                    String Info = jsonObject.optString("Info");
                    int Num = jsonObject.optInt("Num");
                    if (!isEmpty(Info)) {
                        phoneInfoList = Arrays.asList(Info.split("/"));
                    }
                    // Num alone decides between list and empty panel; with Num above zero, an Info
                    // that yields no valid entries still continues the chain with an empty list.
                    if (Num > 0) {
                        // 有设备连接
                        eqNetworkLl.setVisibility(View.GONE);
                        // 处理设备连接
                        dealDeviceInfoData(phoneInfoList);
                        // 获取下挂属性
                        mHandler.sendEmptyMessage(1);
                    } else {
                        eqNetworkLl.setVisibility(View.VISIBLE);
                        eqNetworkBtn.setVisibility(View.VISIBLE);
                        // Button mode '4' restarts at message 0 without the full reset that
                        // initData performs.
                        btnStatus = "4";
                        eqNetworkBtn.setText("刷新");
                        eqResultIv.setImageResource(R.mipmap.eq_result_no);
                        eqNetworkTv.setText("没有下挂设备连接\n点击按钮刷新界面");
                        mAdapter.notifyDataSetChanged();
                        if (eqSwr.isRefreshing()) {
                            eqSwr.setRefreshing(false);
                        }
                        dismissDialog();
                    }
                } else {
                    // A status other than '0' and a JSON error both clear the spinner, redraw the
                    // now empty list and call showError.
                    if (eqSwr.isRefreshing()) {
                        eqSwr.setRefreshing(false);
                    }
                    mAdapter.notifyDataSetChanged();
                    showError();
                }
            } catch (JSONException e) {
                if (eqSwr.isRefreshing()) {
                    eqSwr.setRefreshing(false);
                }
                mAdapter.notifyDataSetChanged();
                e.printStackTrace();
                showError();
            }
        } else {
            if (eqSwr.isRefreshing()) {
                eqSwr.setRefreshing(false);
            }
            dismissDialog();
        }

    }

    @Override
    public void showDevAttachName(GetAttchNameBean getAttchNameBean) {
        // Status '0' merges names and types, then continues at 2; any other status ends the chain
        // with showError.
        if (getAttchNameBean.getStatus().equals("0")) {
            dealDevAttachName(getAttchNameBean);
            mHandler.sendEmptyMessage(2);
        } else {
            showError();
            if (eqSwr.isRefreshing()) {
                eqSwr.setRefreshing(false);
            }
        }
    }

    @Override
    public void showAttachDeviceBandwidth(EquipmentBean.GetStaTrafficBean getStaTrafficBean) {
        // The spinner is cleared on every traffic reply, before the status is checked.
        eqSwr.setRefreshing(false);
        if (getStaTrafficBean.getStatus().equals("0")) {
            dealAttachDeviceBandwidth(getStaTrafficBean);
            mHandler.sendEmptyMessage(3);
        } else {
            showError();
            if (eqSwr.isRefreshing()) {
                eqSwr.setRefreshing(false);
            }
        }
    }

    @Override
    public void showLocalGatewayName(String name) {
        // Falls back from the reported name to the stored MAC and then to a fixed placeholder, so
        // the title has text before the device load at 100.
        if (!isEmpty(name)) {
            sp.saveCacheInfo(mContext, "gatewayName", name);
        } else if (!isEmpty(sp.getCacheInfo(mContext, "MAC"))) {
            sp.saveCacheInfo(mContext, "gatewayName", sp.getCacheInfo(mContext, "MAC"));
        } else {
            sp.saveCacheInfo(mContext, "gatewayName", "未命名网关");
        }
        // 获取本地网关名称后，进入界面
        mHandler.sendEmptyMessage(100);
    }

    /**
     * Turns TrafficList into per-MAC readings and stores them on matching entries: the first reply
     * after a reset records a baseline with zero rate, and later replies keep the previous reading
     * and the difference.
     */
    private void dealAttachDeviceBandwidth(EquipmentBean.GetStaTrafficBean getStaTrafficBean) {
        List<String> attachDeviceBandwidthList = new ArrayList<String>();
        List<EquipmentBean.GetUpDownSpeedBean> getUpDownSpeedBeanList = new ArrayList<EquipmentBean.GetUpDownSpeedBean>();

        String TrafficList = getStaTrafficBean.getTrafficList();
        int Num = getStaTrafficBean.getNum();
        // Entries are separated by '/' and each reads 'mac:up:down'; e.g. 'x:100:200' gives up 100
        // and down 200. When Num is not above zero, no readings are used.
        if (!isEmpty(TrafficList)) {
            attachDeviceBandwidthList = Arrays.asList(TrafficList.split("/"));
        }
        if (Num > 0) {
            // 有设备
            for (int i = 0; i < attachDeviceBandwidthList.size(); i++) {
                List<String> deviceb = Arrays.asList(attachDeviceBandwidthList.get(i).split(":"));
                EquipmentBean.GetUpDownSpeedBean getUpDownSpeedBean = new EquipmentBean.GetUpDownSpeedBean();
                if (deviceb.size() == 3) {
                    getUpDownSpeedBean.setMac(deviceb.get(0));
                    getUpDownSpeedBean.setDvUpSpeed(Double.parseDouble(deviceb.get(1)));
                    getUpDownSpeedBean.setDvDownSpeed(Double.parseDouble(deviceb.get(2)));
                }
                getUpDownSpeedBeanList.add(getUpDownSpeedBean);
            }
        }
        // MACs match ignoring case and surrounding spaces; entries without a reading keep their
        // earlier values.
        if (fristload) {
            // 第一次获取
            if (getUpDownSpeedBeanList != null && getUpDownSpeedBeanList.size() > 0) {
                for (int i = 0; i < nameListBean.size(); i++) {
                    for (int j = 0; j < getUpDownSpeedBeanList.size(); j++) {
                        if (getUpDownSpeedBeanList.get(j).getMac().toUpperCase().trim().equals(nameListBean.get(i).getMAC().toUpperCase().trim())) {
                            nameListBean.get(i).setDvDownSpeed(getUpDownSpeedBeanList.get(j).getDvDownSpeed());
                            nameListBean.get(i).setDvUpSpeed(getUpDownSpeedBeanList.get(j).getDvUpSpeed());
                            nameListBean.get(i).setDvDownSpeednew(getUpDownSpeedBeanList.get(j).getDvDownSpeed());
                            nameListBean.get(i).setDvUpSpeednew(getUpDownSpeedBeanList.get(j).getDvUpSpeed());
                            nameListBean.get(i).setDvDownAllSpeed(0);
                            nameListBean.get(i).setDvUpAllSpeed(0);
                        }
                    }

                }
            }
        } else {
            // copyNameListBean is assigned the same list object rather than a copy, so after the
            // first two setters below it returns the values just written.
            List<EquipmentBean.DeviceInfoBean> copyNameListBean = new ArrayList<EquipmentBean.DeviceInfoBean>();
            // 非第一次获取
            copyNameListBean = nameListBean;
            if (getUpDownSpeedBeanList != null && getUpDownSpeedBeanList.size() > 0) {
                for (int i = 0; i < nameListBean.size(); i++) {
                    for (int j = 0; j < getUpDownSpeedBeanList.size(); j++) {
                        if (getUpDownSpeedBeanList.get(j).getMac().toUpperCase().trim().equals(nameListBean.get(i).getMAC().toUpperCase().trim())) {
                            // The previous newest reading becomes the old one, the fresh reading
                            // becomes the newest, and the rate is fresh minus old, floored at
                            // zero; e.g. a previous newest of 1000 and a fresh 1500 give old 1000,
                            // newest 1500 and rate 500, while a fresh 900 gives rate 0.
                            nameListBean.get(i).setDvDownSpeed(copyNameListBean.get(i).getDvDownSpeednew());
                            nameListBean.get(i).setDvUpSpeed(copyNameListBean.get(i).getDvUpSpeednew());
                            nameListBean.get(i).setDvDownSpeednew(getUpDownSpeedBeanList.get(j).getDvDownSpeed());
                            nameListBean.get(i).setDvUpSpeednew(getUpDownSpeedBeanList.get(j).getDvUpSpeed());
                            if (getUpDownSpeedBeanList.get(j).getDvDownSpeed() - copyNameListBean.get(i).getDvDownSpeed() > 0) {
                                nameListBean.get(i).setDvDownAllSpeed(getUpDownSpeedBeanList.get(j).getDvDownSpeed() - copyNameListBean.get(i).getDvDownSpeed());
                            } else {
                                nameListBean.get(i).setDvDownAllSpeed(0);
                            }
                            if (getUpDownSpeedBeanList.get(j).getDvUpSpeed() - copyNameListBean.get(i).getDvUpSpeed() > 0) {
                                nameListBean.get(i).setDvUpAllSpeed(getUpDownSpeedBeanList.get(j).getDvUpSpeed() - copyNameListBean.get(i).getDvUpSpeed());
                            } else {
                                nameListBean.get(i).setDvUpAllSpeed(0);
                            }
                        }
                    }

                }
            }
            LogUtils.e("nameListBean====" + nameListBean.toString());
        }
    }

    /**
     * Merges names and types by MAC, ignoring case and surrounding spaces: an empty device name
     * takes the reported name or, if that is empty too, the MAC; a name already set, e.g. from
     * Info, is kept; a non-empty reported type replaces the old one.
     */
    private void dealDevAttachName(GetAttchNameBean getAttchNameBean) {
        // 1 设备名称 2 品牌
        if (getAttchNameBean.getNameList() != null && getAttchNameBean.getNameList().size() > 0) {
            for (int i = 0; i < nameListBean.size(); i++) {
                for (int j = 0; j < getAttchNameBean.getNameList().size(); j++) {
                    if (!isEmpty(getAttchNameBean.getNameList().get(j).getMAC())) {
                        if (getAttchNameBean.getNameList().get(j).getMAC().toUpperCase().trim().equals(nameListBean.get(i).getMAC().toUpperCase().trim())) {
                            if (isEmpty(nameListBean.get(i).getDevName())) {
                                if (!isEmpty(getAttchNameBean.getNameList().get(j).getName())) {
                                    nameListBean.get(i).setDevName(getAttchNameBean.getNameList().get(j).getName());
                                } else {
                                    nameListBean.get(i).setDevName(nameListBean.get(i).getMAC());
                                }

                            }
                            if (!isEmpty(getAttchNameBean.getNameList().get(j).getDevType())) {
                                nameListBean.get(i).setDevType(getAttchNameBean.getNameList().get(j).getDevType());
                            }
                        }
                    }
                }

            }
        }
    }

    private void dealDeviceInfoData(List<String> phoneInfoList) {
        // devName,MAC,IP,连接方式,上网状态,PowerLevel,OnlineTime
        for (int i = 0; i < phoneInfoList.size(); i++) {
            // Each '/' entry is split on ':' and read in the field order of the comment above;
            // entries with a field count other than seven are dropped and never reach the adapter.
            List<String> phoneInfo = Arrays.asList(phoneInfoList.get(i).split(":"));
            EquipmentBean.DeviceInfoBean deviceInfoBean = new EquipmentBean.DeviceInfoBean();
            if (phoneInfo.size() == 7) {
                deviceInfoBean.setDevName(phoneInfo.get(0));
                deviceInfoBean.setMAC(phoneInfo.get(1));
                deviceInfoBean.setIP(phoneInfo.get(2));
                deviceInfoBean.setConnectInterface(phoneInfo.get(3));
                deviceInfoBean.setSpeedupstate(phoneInfo.get(4));
                deviceInfoBean.setPowerLevel(phoneInfo.get(5));
                deviceInfoBean.setOnlineTime(phoneInfo.get(6));
                nameListBean.add(deviceInfoBean);
            }
        }
    }

    /**
     * Only request code 200, used by every AddGatewayActivity launch here, is handled: result 1001
     * runs a full reload with the dialog, 1002 enters local mode with 'initStatus' '1' and
     * restarts at message 0, and other results change nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 200) {
            switch (resultCode) {
                case 1001:
                    // 刷新界面
                    eqNetworkLl.setVisibility(View.GONE);
                    eqNetworkerror.setVisibility(View.GONE);
                    fristload = true;
                    mHandler.removeCallbacksAndMessages(null);
                    isShowDialog = true;
                    initData();
                    break;
                case 1002:
                    // 本地管理信息
                    try {
                        EquipmentFragment.this.showDialog();
                        eqNetworkLl.setVisibility(View.GONE);
                        eqNetworkerror.setVisibility(View.GONE);
                        sp.saveCacheInfo(mContext, "Local", "true");
                        fristload = true;
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessage(0);
                        sp.saveCacheInfo(mContext, "initStatus", "1");
                    } catch (NullPointerException e) {

                    }
                    break;
            }
        }
    }

    @Override
    public void dismissDialog() {
        super.dismissDialog();
        // Stopping the pull spinner here lets the many callers that close progress also end a pull
        // refresh; the null check covers calls after ButterKnife.unbind.
        if (eqSwr != null && eqSwr.isRefreshing()) {
            eqSwr.setRefreshing(false);
        }
    }

    private View createHeaderView() {
        // The cast needs loading_anim to be an animation drawable; the animation starts as soon as
        // the header is built.
        View v = LayoutInflater.from(eqSwr.getContext()).inflate(R.layout.eq_refresh_head, null);
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        spaceshipImage.setBackgroundResource(R.drawable.loading_anim);
        AnimationDrawable ad = (AnimationDrawable) spaceshipImage.getBackground();
        ad.start();
        return v;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration from onViewCreated and the ButterKnife binding, and drops
        // pending messages so no step runs against unbound views.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        ButterKnife.unbind(this);
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Both views are guarded against double taps; the button's action follows btnStatus as set by
     * the last status panel shown.
     */
    @OnClick({R.id.eq_networkBtn, R.id.eq_networkerror})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.eq_networkBtn:
                if (!CommonUtils.isFastDoubleClick()) {
                    if (btnStatus.equals("1")) {
                        // 刷新界面
                        fristload = true;
                        isShowDialog = true;
                        initData();
                        mHandler.removeCallbacksAndMessages(null);
                    } else if (btnStatus.equals("2")) {
                        // 本地管理
                        Intent intent = new Intent(mContext, AddGatewayActivity.class);
                        intent.putExtra("from", "local");
                        startActivityForResult(intent, 200);
                    } else if (btnStatus.equals("3")) {
                        // 绑定
                        Intent intent = new Intent(mContext, AddGatewayActivity.class);
                        intent.putExtra("from", "bind");
                        startActivityForResult(intent, 200);
                    } else if (btnStatus.equals("4")) {
                        // 更新设备
                        fristload = true;
                        mHandler.removeCallbacksAndMessages(null);
                        mHandler.sendEmptyMessage(0);
                    }
                }

                break;
            case R.id.eq_networkerror:
                if (!CommonUtils.isFastDoubleClick()) {
                    // 复位 刷新界面
                    fristload = true;
                    isShowDialog = true;
                    initData();
                    mHandler.removeCallbacksAndMessages(null);
                }
                break;
        }
    }

    @Override
    public void onBaseLocalError(String msg) {
        // Shows the error panel with the reload button and drops pending steps, which stops
        // polling; 'initStatus' '1' keeps the shortcuts open.
        dismissDialog();
        if (eqSwr.isRefreshing()) {
            eqSwr.setRefreshing(false);
        }
        eqNetworkLl.setVisibility(View.VISIBLE);
        eqNetworkBtn.setVisibility(View.VISIBLE);
        eqNetworkBtn.setText("刷新");
        eqResultIv.setImageResource(R.mipmap.eq_result_no);
        btnStatus = "1";
        eqNetworkTv.setText(mContext.getResources().getString(R.string.home_neterror_gateway));
        sp.saveCacheInfo(mContext, "initStatus", "1");
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onBaseHttpError(String msg) {
        // Same panel as the local error, but 'initStatus' becomes '2', which also keeps the
        // shortcuts open.
        dismissDialog();
        if (eqSwr.isRefreshing()) {
            eqSwr.setRefreshing(false);
        }
        eqNetworkLl.setVisibility(View.VISIBLE);
        eqNetworkBtn.setVisibility(View.VISIBLE);
        eqNetworkBtn.setText("刷新");
        eqResultIv.setImageResource(R.mipmap.eq_result_no);
        btnStatus = "1";
        eqNetworkTv.setText(mContext.getResources().getString(R.string.home_neterror_gateway));
        sp.saveCacheInfo(mContext, "initStatus", "2");
        mHandler.removeCallbacksAndMessages(null);
    }

}
