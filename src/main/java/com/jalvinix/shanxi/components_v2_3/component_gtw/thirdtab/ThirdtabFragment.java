package com.jalvinix.shanxi.components_v2_3.component_gtw.thirdtab;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.WalterMainActivity;
import com.jalvinix.shanxi.components_v2_3.component_gtw.WalterMainFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.config.fragment.AuthFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter.AddGtwViewAdapter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter.GtwViewAdapter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter.NetworkDevsAdapter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwIsBindStatusBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GtwRouterViewBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.ToolsGridViewBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.UserAllGatewayBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.AddGatewayFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.DeviceInfoFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.GreenNetFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.NetDistributionFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ParentsControlFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolBlackFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolDiagnosisFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolGatewaysettingFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolHidewifiFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolInternalTestFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolSpeedFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolTrafficFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.ToolVisitorFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment.WifiSettingFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ISecondtabContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.SecondtabImpl;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.components_v2_3.event.FirstGtwRouterMsgEvent;
import com.jalvinix.shanxi.components_v2_3.event.NetworkFragmentResult;
import com.jalvinix.shanxi.components_v2_3.event.NetworkRefreshDataEvent;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.utils.NetworkUtil;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbarHome;
import com.jalvinix.shanxi.view.SuperSwipeRefreshLayout;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.dialog.ShowOwnViewDialog;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Members used here but not declared in this class, such as sp, mContext, mPresenter, mBasIn,
 * mBasOut, baseCl, showDialog, dismissDialog, showError and showNetNone, are inherited from
 * WalterBaseBackMethodsFragment; mPresenter is the SecondtabImpl that the Dagger component
 * injects.
 */
public class ThirdtabFragment extends WalterBaseBackMethodsFragment<SecondtabImpl> implements ISecondtabContract.View {

    @Bind(R.id.iv_right_title2)
    ImageView ivRightTitle2;
    @Bind(R.id.simple_toolbar)
    SimpleToolbarHome simpleToolbar;
    @Bind(R.id.first_ll)
    LinearLayout firstLl;
    @Bind(R.id.network_router)
    LinearLayout networkRouter;
    @Bind(R.id.network_gateway)
    Button networkGateway;
    @Bind(R.id.network_no_gateway)
    LinearLayout networkNoGateway;
    @Bind(R.id.network_frist_wifi)
    LinearLayout networkFristWifi;
    @Bind(R.id.network_frist_parents)
    LinearLayout networkFristParents;
    @Bind(R.id.network_frist_distribution)
    LinearLayout networkFristDistribution;
    @Bind(R.id.network_frist_greennet)
    LinearLayout networkFristGreennet;
    @Bind(R.id.network_frist_more)
    LinearLayout networkFristMore;
    @Bind(R.id.network_frist_tv)
    TextView networkFristTv;
    @Bind(R.id.network_frist_iv)
    ImageView networkFristIv;
    @Bind(R.id.network_rv)
    RecyclerView networkRv;
    @Bind(R.id.network_content_ll)
    LinearLayout networkContentLl;

    @Bind(R.id.network_swr)
    SuperSwipeRefreshLayout networkSwr;
    /**
     * Recreated by testInitdata and by result 1002 in onNetworkFragmentResult, always wrapping the
     * current nameListBean; a new instance has no listeners until setCommonListener runs again.
     */
    private NetworkDevsAdapter mAdapter;

    @Bind(R.id.secondtab_ll)
    LinearLayout secondtabLl;
    @Bind(R.id.secondtab_pop)
    FrameLayout secondtabPop;
    @Bind(R.id.secondtab_pop_bg)
    FrameLayout secondtabPopBg;
    @Bind(R.id.secondtab_pop_fl)
    FrameLayout secondtabPopFl;

    /**
     * Dropdown entries, one per gateway row, rebuilt in userAllGatewayList, in showGatewayList for
     * opt "1" and "2", and in the add dialog; sexAdapter holds this same list, so each rebuild
     * clears and refills it and then calls notifyDataSetChanged.
     */
    private ArrayList<GtwRouterViewBean> stringItems;
    private ListView gtwView;   //网关视图列表
    private GtwViewAdapter sexAdapter;   //网关适配器
    private ListView addgtwView;  //添加网关和网关上网配置列表
    private AddGtwViewAdapter ageAdapter;  //添加网关和网关上网配置适配器
    /**
     * Position 0 of this menu opens AddGatewayFragment for request code 200 and position 1 opens
     * AuthFragment, as handled by the addgtwView item listener.
     */
    private String[] addGtwDevs = {"添加网关", "网关上网配置"};

    /**
     * True when the tools header is expanded; it shifts the first device row, so handler case 3
     * refreshes from adapter position 2 instead of 1, and it is toggled by the network_frist_more
     * button.
     */
    private boolean isHeader = false; //展示几个  更多
    /**
     * Read by testInitdata to decide whether to show the loading dialog; showGatewayList opt "1"
     * sets it false, while the refresh click and result 1001 set it true again.
     */
    private boolean isShowDialog = true;

    private ShowOwnViewDialog showTipsDialog;
    private TextView tv_inputtip;

    private View thirdtabView;
    /**
     * Tool tiles given to the adapter as header data; cleared and refilled from resource arrays
     * each time initHeaderAndFooter runs so repeated reinitialisation does not duplicate tiles.
     */
    private List<ToolsGridViewBean> listGridViewBean = new ArrayList<>();//工具

    /**
     * Indexed by the tool click position to title the opened tool page, so the tools_title_names
     * array needs at least as many entries as there are tool tiles.
     */
    private String[] cateTitlenames;
    /**
     * catepics and catenames are parallel arrays read with the same index i in
     * initHeaderAndFooter, which loops over catenames.length, so tools_gridpic needs at least as
     * many entries as tools_lv_names.
     */
    private int[] catepics;
    private String[] catenames;

    private View headerView;
    /**
     * Latest gateway list response; deleteRouterList removes rows from it in place, so every later
     * read, including the add dialog and isYesGtwListHaveMac, sees the filtered rows.
     */
    private UserAllGatewayBean userAllGatewayBean;

    /**
     * Device rows for the current gateway; dealDeviceInfoData appends to it, dealDevAttachName and
     * dealAttachDeviceBandwidth update its entries, and the same list object is passed to the
     * adapter and to several child fragments.
     */
    private List<NetworkDevsBean.DeviceInfoBean> nameListBean;
    /**
     * Last name list whose Status was "0"; onEventRefreshData keeps its names in step with
     * renames, and it is handed to DeviceInfoFragment, ToolVisitorFragment and
     * ParentsControlFragment.
     */
    private GetAttchNameBean getAttchNameBean = null;

    /**
     * Child 0 is the gateway list view and child 1 the add menu, added in that order to
     * secondtabPopFl; switchMenu relies on these positions.
     */
    private List<View> popupViews = new ArrayList<>();
    /**
     * Which dropdown is open: -1 none, 0 the gateway list, 1 the add menu; closeMenu always resets
     * it to -1.
     */
    private int isShowPop = -1;

    private String routerMac;
    /**
     * Set true once a non-null gateway list arrives through opt "0" or once result 1002 switches
     * to local mode; while true, onSupportVisible skips the full reload, and a
     * NetworkRefreshDataEvent with getIsRefresh resets it.
     */
    private boolean isHttpGtws = false;

    boolean isShowRooterPwdError = false;


    /**
     * Message-driven load pipeline; each presenter callback posts the next code, so a full remote
     * load runs 100, then 1 after showDeviceInfo, 2 after showDevAttachName and 3 after
     * showAttachDeviceBandwidth, after which 3 posts 2 again with a five-second delay, looping
     * until removeCallbacksAndMessages(null) clears the queue.
     */
    @SuppressLint("HandlerLeak")
    private Handler mGtwHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // In local mode ("Local" is "true") the gateway name is read from the gateway,
                    // and showLocalGatewayName then posts 100; otherwise the gateway list is
                    // reloaded remotely.
                    if (sp.getCacheInfo(mContext, "Local").equals("true")) { //本地
                        mPresenter.getLocalGtwName();
                    } else {  //非本地
                        // When showNetNone() returns -1 no request is made and only the pull
                        // spinner is stopped, which ends the pipeline until the next refresh.
                        if (showNetNone() == -1) {
                            if (networkSwr.isRefreshing()) {
                                networkSwr.setRefreshing(false);
                            }
                        } else {
                            // The last argument is the opt value that showGatewayList switches on;
                            // "1" rebuilds the dropdown and continues the device load for the
                            // cached MAC.
                            mPresenter.getGatewayList(sp.getCacheInfo(mContext, "username"), "1", "20", "1");
                        }
                    }
                    break;
                case 1:
                    // Fetches the names for the devices already parsed into nameListBean;
                    // showDevAttachName posts 2 on success.
                    mPresenter.getDevAttachName();
                    break;
                case 2:
                    // Fetches per-device traffic; showAttachDeviceBandwidth posts 3 on success,
                    // and case 3 posts this code again after five seconds, which forms the polling
                    // loop.
                    mPresenter.getAttachDeviceBandwidth();
                    break;
                case 3:
                    dismissDialog();
                    // Clearing fristload here makes every later bandwidth sample be treated as a
                    // follow-up, so dealAttachDeviceBandwidth computes deltas against the previous
                    // sample.
                    fristload = false;
                    // Device rows start after the header rows; for example with 5 devices and the
                    // header collapsed, notifyItemRangeChanged(1, 5) refreshes adapter positions 1
                    // to 5, and with it expanded positions 2 to 6.
                    if (isHeader) {
                        //展开
                        mAdapter.notifyItemRangeChanged(2, nameListBean.size());
                    } else {
                        mAdapter.notifyItemRangeChanged(1, nameListBean.size());
                    }
                    if (nameListBean != null) {
                        // The empty name leaves the toolbar title unchanged while still posting
                        // the device count from the adapter in a FirstGtwRouterMsgEvent.
                        settingEquipName(true, 0, "", String.valueOf(mAdapter.getDevNum()));
                    } else {
                        settingEquipName(true, 0, "", "0");
                    }
                    // Schedules the next bandwidth poll; this is what keeps speeds updating every
                    // five seconds while the page is visible.
                    mGtwHandler.sendEmptyMessageDelayed(2, 5000);
                    break;
                case 99: // 本地登录有网关 初始数据
                    // Posted with a 350 ms delay after a gateway is picked in the dropdown, so the
                    // dialog appears before the device load starts.
                    showDialog();
                    mGtwHandler.sendEmptyMessage(100);
                    break;
                case 100: //已经登录 执行将网关的devicelist展示出来
                    // Same network check as case 0: with no network only the spinner stops;
                    // otherwise the device list request starts the chain that leads to codes 1, 2
                    // and 3.
                    if (showNetNone() == -1) {
                        if (networkSwr.isRefreshing()) {
                            networkSwr.setRefreshing(false);
                        }
                    } else {
                        mPresenter.getDeviceInfo("0");
                    }

                    break;
                case 200: //校验MAC是否绑定
                    // msg.obj is the MAC string placed there by showBindSuccess through
                    // obtainMessage(200, MAC).
                    mPresenter.getGtwIsBindStatus((String) msg.obj);
                    break;
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The inflated root is kept in thirdtabView because onSupportVisible looks up base_cl from
        // it later.
        thirdtabView = inflater.inflate(
                R.layout.fragment_thirdtab_v23, container, false);
        ButterKnife.bind(this, thirdtabView);
        // Registered here and unregistered in onDestroyView, so the @Subscribe methods only
        // receive events while the view exists.
        EventBus.getDefault().register(this);
        return attachToSwipeBack(thirdtabView);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    private boolean isRefresh;

    @Override
    public void onResume() {
        super.onResume();
        // When isRefresh is set, the pipeline restarts from code 0 with the spinner showing and
        // the next bandwidth sample treated as the first.
        if (isRefresh) {
            isRefresh = false;
            networkSwr.setRefreshing(true);
            fristload = true;
            // Clearing pending messages first stops an in-flight five-second poll from
            // interleaving with the restarted load.
            mGtwHandler.removeCallbacksAndMessages(null);
            mGtwHandler.sendEmptyMessage(0);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping queued and delayed handler messages keeps the polling loop from touching views
        // after they are destroyed.
        EventBus.getDefault().unregister(this);
        mGtwHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Creates the fragment with an empty argument bundle; nothing in this class reads arguments.
     */
    public static ThirdtabFragment newInstance() {
        Bundle args = new Bundle();
        ThirdtabFragment fragment = new ThirdtabFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // Builds the Dagger component from the application component and injects this fragment's
        // dependencies, including mPresenter.
        DaggerSecondtabcomponent
                .builder()
                .appComponentV23(appComponent)
                .build()
                .inject(this);
    }

    /**
     * Handles renames and reload requests: a non-null map with "mac" and "name" renames matching
     * devices in nameListBean and in the cached name list, and the refresh flags then either allow
     * a full reload on next visibility or reload titles and the dropdown.
     */
    @Subscribe
    public void onEventRefreshData(NetworkRefreshDataEvent event) {
        if (event.getMap() != null) {//更新数据
            for (NetworkDevsBean.DeviceInfoBean deviceInfoBean : nameListBean) {
                if (!CommonUtils.isEmpty(event.getMap().get("mac"))) {
                    // Both sides are lowercased, so a map MAC of "AA:BB" still matches a stored
                    // "aa:bb"; entries are only renamed when the new name is non-empty.
                    if (event.getMap().get("mac").toLowerCase().equals(deviceInfoBean.getMAC().toLowerCase())) {
                        if (!CommonUtils.isEmpty(event.getMap().get("name"))) {
                            deviceInfoBean.setDevName(event.getMap().get("name"));
                        }
                    }
                }
            }
            if (getAttchNameBean != null && getAttchNameBean.getNameList() != null && getAttchNameBean.getNameList().size() > 0) {
                for (GetAttchNameBean.NameListBean nameListBean1 : getAttchNameBean.getNameList()) {
                    if (!CommonUtils.isEmpty(event.getMap().get("mac"))) {
                        if (event.getMap().get("mac").toLowerCase().equals(nameListBean1.getMAC().toLowerCase())) {
                            if (!CommonUtils.isEmpty(event.getMap().get("name"))) {
                                nameListBean1.setName(event.getMap().get("name"));
                            }
                        }
                    }
                }
            }


            // Posts the current device count and redraws the whole device list with the new names.
            setttingEquipNum(true, 0);

        }
        // getIsRefresh takes precedence; resetting isHttpGtws makes the next onSupportVisible run
        // the full initAllDatas reload.
        if (event.getIsRefresh()) {
            isHttpGtws = false;
        } else if (event.getIsRefreshData()) { //刷新数据
            // In local mode only the title and the dropdown arrow are refreshed from cached
            // values; no request is made.
            if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                settingEquipName(true, 0, sp.getCacheInfo(mContext, "gatewayName"), "");
                isShowLeftPulliv();
            } else {
                if (showNetNone() == -1) {
                    if (networkSwr.isRefreshing()) {
                        networkSwr.setRefreshing(false);
                    }
                } else {
                    // Opt "2" only rebuilds dropdown entries and the cached gatewayName; it does
                    // not restart the device pipeline.
                    mPresenter.getGatewayList(sp.getCacheInfo(mContext, "username"), "1", "20", "2");
                }
            }

        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // baseCl is looked up again on every visibility change from the view kept in onCreateView.
        baseCl = (CoordinatorLayout) thirdtabView.findViewById(R.id.base_cl);
        // The full reload runs on every visibility until a gateway list has been received; after
        // that, returning to the page does not restart loading or polling.
        if (!isHttpGtws) {
            initAllDatas();
        }
    }

    /**
     * Order matters: initRefreshView installs the layout manager before initNetDatas creates and
     * sets the adapter, and the header is set first so the title shows before any request.
     */
    private void initAllDatas() {
        initHeaderView();
        initRefreshView();
        initNetDatas();
    }

    /**
     * Resets the title to "网络" without posting an event, refreshes the dropdown arrow, and makes
     * the left icon finish the host, which is cast to WalterMainActivity.
     */
    private void initHeaderView() {
        settingEquipName(false, 0, "网络", "");
        isShowLeftPulliv();
        simpleToolbar.setMainLeftIv(R.mipmap.btn_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((WalterMainActivity) mContext).finish();
            }
        });
    }


    /**
     * The drop arrow next to the title is shown only when there is at least one dropdown entry,
     * since switchMenu(0) does nothing for an empty list.
     */
    private void isShowLeftPulliv() {
        if (stringItems != null && stringItems.size() > 0) {
            simpleToolbar.setLeftTitleTextIv(getResources().getDrawable(R.mipmap.gtw_drop_arrow));
        } else {
            simpleToolbar.setLeftTitleTextIv(null);
        }
    }

    /**
     * 设置标题名称，isUser 为 true 时同时发送设备信息事件
     * <p>
     * gtwOrRouter:
     * 0 网关
     * 1 路由器
     * 2 华为路由器
     *
     * @param isUser
     * @param name
     */
    private void settingEquipName(boolean isUser, int gtwOrRouter, String name, String devNum) {
        // The title changes only for a non-empty name, but with isUser true the event is posted
        // even for an empty name; for example settingEquipName(true, 0, "", "3") keeps the title
        // and posts a device count of "3".
        if (isUser) {
            if (!CommonUtils.isEmpty(name)) {
                simpleToolbar.setLeftTitleText(name);
            }
            EventBus.getDefault().post(new FirstGtwRouterMsgEvent(gtwOrRouter, name, devNum));
        } else {
            if (!CommonUtils.isEmpty(name)) {
                simpleToolbar.setLeftTitleText(name);
            }
        }
    }

    /**
     * Does nothing until the adapter exists; with isUser true it posts the adapter's device count,
     * or "0" when nameListBean is null, and in every non-null case redraws the full list.
     */
    private void setttingEquipNum(boolean isUser, int gtwOrRouter) {
        if (mAdapter != null) {
            if (isUser) {
                if (nameListBean != null) {
                    settingEquipName(isUser, gtwOrRouter, "", String.valueOf(mAdapter.getDevNum()));
                } else {
                    settingEquipName(isUser, gtwOrRouter, "", "0");
                }
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    private void initRefreshView() {
        // The refresh header from createHeaderView carries a running frame animation.
        networkSwr.setHeaderView(createHeaderView());
        networkSwr.setTargetScrollWithLayout(false);
        // WrapContentLinearLayoutManager is used for the device list in vertical orientation.
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        networkRv.setLayoutManager(linearLayoutManager);
    }

    /**
     * The background cast needs loading_anim to be an animation-list drawable; the animation
     * starts here and keeps running for the header's lifetime.
     */
    private View createHeaderView() {
        View headerView = LayoutInflater.from(networkSwr.getContext()).inflate(
                R.layout.network_refresh_head, null);
        ImageView spaceshipImage = (ImageView) headerView.findViewById(R.id.img);
        spaceshipImage.setBackgroundResource(R.drawable.loading_anim);

        AnimationDrawable ad = (AnimationDrawable) spaceshipImage.getBackground();
        ad.start();
        return headerView;
    }

    /**
     * True when the next bandwidth sample is the first for the current device list, so previous
     * and current speeds are set to the same value and deltas to zero; set by every restart and
     * cleared in handler case 3.
     */
    private boolean fristload;

    /**
     * Every reload path of this page goes through here, which runs the full reset in testInitdata.
     */
    private void initNetDatas() {

        testInitdata();
    }

    /**
     * Resets the page: clears the cached Sn, RouteCode and MAC, builds new lists and a new
     * adapter, requests the gateway list with opt "0", rebuilds both dropdown views and wires all
     * listeners, which needs the adapter and both list views to exist first.
     */
    private void testInitdata() {
        fristload = true;
        // Clearing these keys drops the previously selected gateway's identity before the gateway
        // list is fetched again.
        sp.saveCacheInfo(mContext,"Sn","");
        sp.saveCacheInfo(mContext,"RouteCode","");
        sp.saveCacheInfo(mContext,"MAC","");
        stringItems = new ArrayList<>();
        nameListBean = new ArrayList<>();
        mAdapter = new NetworkDevsAdapter(mContext, nameListBean);
        initDataView();
        networkRv.setAdapter(mAdapter);
        ((SimpleItemAnimator) networkRv.getItemAnimator()).setSupportsChangeAnimations(false);

        if (isShowDialog) {
            showDialog();
        }
        // The response goes to showGatewayList with opt "0", the initial-load branch.
        mPresenter.getGatewayList(sp.getCacheInfo(mContext, "username"), "1", "20", "0");

        // This method runs again on refresh clicks, dropdown fallbacks and result 1001, so the old
        // menu views are removed first to avoid stacking duplicates in secondtabPopFl.
        popupViews.clear();
        secondtabPopFl.removeAllViews();

        gtwView = new ListView(mContext);
        gtwView.setDividerHeight(0);
        sexAdapter = new GtwViewAdapter(mContext, stringItems);
        gtwView.setAdapter(sexAdapter);
        popupViews.add(gtwView);

        addgtwView = new ListView(mContext);
        addgtwView.setDividerHeight(0);
        ageAdapter = new AddGtwViewAdapter(mContext, Arrays.asList(addGtwDevs));
        addgtwView.setAdapter(ageAdapter);
        popupViews.add(addgtwView);

        // Adding with index i keeps the gateway list at child 0 and the add menu at child 1, which
        // switchMenu reads with getChildAt.
        for (int i = 0; i < popupViews.size(); i++) {
            secondtabPopFl.addView(popupViews.get(i), i);
        }
        setCommonListener();

    }

    /**
     * Wires all listeners to the current adapter and views; it is called again after result 1002
     * because the new adapter has none, and the view setters replace earlier listeners.
     */
    private void setCommonListener() {
        networkSwr.setOnPullRefreshListener(new SuperSwipeRefreshLayout.OnPullRefreshListener() {
            @Override
            public void onRefresh() {
                // Two nested zero-delay posts push the restart two message-queue turns later; it
                // then marks the next sample as first, drops pending pipeline messages and
                // restarts from code 0.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                fristload = true;
                                mGtwHandler.removeCallbacksAndMessages(null);
                                mGtwHandler.sendEmptyMessage(0);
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
        mAdapter.setOnItemClickListener(new NetworkDevsAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // postion is used directly as an index into nameListBean, and the whole list and
                // name bean are passed along so DeviceInfoFragment can work with the other devices
                // too.
                if (!CommonUtils.isFastDoubleClick()) {
                    ((WalterMainFragment) getParentFragment()).startBrotherFragment(
                            DeviceInfoFragment.newInstance(nameListBean.get(postion), getAttchNameBean, nameListBean));
                }
            }
        });
        mAdapter.setOnToolsClickListener(new NetworkDevsAdapter.MyToolsClickListener() {
            @Override
            public void onToolsClick(View view, int postion) {
                // The tool at position 3 opens even without a usable gateway; every other tool
                // needs isHasGtw(), which shows a toast and returns false otherwise. Positions
                // outside 0 to 7 open nothing.
                if (!CommonUtils.isFastDoubleClick() && (postion == 3 || isHasGtw())) {
                    String cateTitlename = cateTitlenames[postion];
                    if (postion == 0) {
                        ((WalterMainFragment) getParentFragment()).startBrotherFragment(
                                ToolInternalTestFragment.newInstance(cateTitlename));
                    } else if (postion == 1) {
                        ((WalterMainFragment) getParentFragment()).startBrotherFragment(
                                ToolSpeedFragment.newInstance(cateTitlename));
                    } else if (postion == 2) {
                        ((WalterMainFragment) getParentFragment()).startBrotherFragment(
                                ToolTrafficFragment.newInstance(cateTitlename, nameListBean));
                    } else if (postion == 3) {
                        ((WalterMainFragment) getParentFragment()).startBrotherFragment(
                                ToolDiagnosisFragment.newInstance(cateTitlename));
                    } else if (postion == 4) {
                        ((WalterMainFragment) getParentFragment()).startBrotherFragment(
                                ToolVisitorFragment.newInstance(cateTitlename, nameListBean, getAttchNameBean));
                    } else if (postion == 5) {
                        ((WalterMainFragment) getParentFragment()).startBrotherFragment(
                                ToolBlackFragment.newInstance(cateTitlename, nameListBean));
                    } else if (postion == 6) {
                        ((WalterMainFragment) getParentFragment()).startBrotherFragment(
                                ToolGatewaysettingFragment.newInstance(cateTitlename));
                    } else if (postion == 7) {
                        ((WalterMainFragment) getParentFragment()).startBrotherFragment(
                                ToolHidewifiFragment.newInstance(cateTitlename));
                    }
                }

            }
        });
        mAdapter.setOnRefreshClickListener(new NetworkDevsAdapter.MyRefreshClickListener() {
            @Override
            public void onRefreshClick(View view) {
                // Restarts with the dialog shown; initNetDatas issues its request directly, and
                // clearing the handler afterwards only stops the old polling loop, not the new
                // load.
                fristload = true;
                isShowDialog = true;
                initNetDatas();
                mGtwHandler.removeCallbacksAndMessages(null);
            }
        });
        addgtwView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Closes the menu and stops the spinner, then reads the gateway list cached by
                // showGatewayList; the result of AddGatewayFragment comes back through
                // onNetworkFragmentResult with request code 200.
                if (!CommonUtils.isFastDoubleClick()) {
                    closeMenu();
                    if (networkSwr.isRefreshing()) {
                        networkSwr.setRefreshing(false);
                    }
                    UserAllGatewayBean spUserAllGatewayBean = (UserAllGatewayBean) new SharedPreferenceUtils().getBean(mContext, "allGatewaysList");
                    if (position == 0) {
                        // When cached rows exist they are passed to AddGatewayFragment; otherwise
                        // it opens with only the "add" mode.
                        if (spUserAllGatewayBean != null && spUserAllGatewayBean.getData() != null && spUserAllGatewayBean.getData().getRows() != null && spUserAllGatewayBean.getData().getRows().size() > 0) {
                            ((WalterMainFragment) getParentFragment()).startBrotherFragmentForResult(
                                    AddGatewayFragment.newInstance("add",spUserAllGatewayBean.getData().getRows()),200);
                        }else{
                            ((WalterMainFragment) getParentFragment()).startBrotherFragmentForResult(AddGatewayFragment.newInstance("add"), 200);
                        }
                    } else if (position == 1) {
                        ((WalterMainFragment) getParentFragment()).startBrotherFragment(
                                AuthFragment.newInstance());
                    }
                }

            }
        });
        secondtabPopBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // isHeaderMenuAnim is true while closeMenu's close animation runs, so backdrop
                    // taps during that time do not start another close.
                    if (!isHeaderMenuAnim) {
                        closeMenu();
                    }
                }
            }
        });
        gtwView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // Makes the device content visible again before switching gateways.
                    hideRouterView();
                    closeMenu();
                    if (networkSwr == null) {
                    } else {
                        if (networkSwr.isRefreshing()) {
                            networkSwr.setRefreshing(false);
                        }
                    }
                    // The tapped index i is used both for the check mark and for the cached rows,
                    // so it relies on stringItems and the cached list having been built from the
                    // same rows in the same order.
                    sexAdapter.setCheckItem(i);
                    UserAllGatewayBean spUserAllGatewayBean = (UserAllGatewayBean) new SharedPreferenceUtils().getBean(mContext, "allGatewaysList");
                    if (spUserAllGatewayBean != null && spUserAllGatewayBean.getData() != null && spUserAllGatewayBean.getData().getRows() != null && spUserAllGatewayBean.getData().getRows().size() > 0) {
                        // For bindType "1" the row's identity is stored as the current remote
                        // gateway, the device list is emptied and the count posted as zero, and
                        // the load restarts through code 99 after 350 ms.
                        if (spUserAllGatewayBean.getData().getRows().get(i).getBindType().equals("1")) {
                            sp.saveCacheInfo(mContext, "initStatus", "2");
                            sp.saveCacheInfo(mContext, "Local", "false");
                            sp.saveCacheInfo(mContext, "MAC", spUserAllGatewayBean.getData().getRows().get(i).getMac());
                            sp.saveCacheInfo(mContext, "CURRENT_MAC", spUserAllGatewayBean.getData().getRows().get(i).getMac());
                            sp.saveCacheInfo(mContext, "RouteCode", spUserAllGatewayBean.getData().getRows().get(i).getRouteCode());
                            sp.saveCacheInfo(mContext, "gatewayName", spUserAllGatewayBean.getData().getRows().get(i).getRouteName());
                            sp.saveCacheInfo(mContext, "Sn", spUserAllGatewayBean.getData().getRows().get(i).getSn());
                            sp.saveCacheInfo(mContext, "base_url", spUserAllGatewayBean.getData().getRows().get(i).getCtlPlatformIp());
                            if (!CommonUtils.isEmpty(sp.getCacheInfo(mContext, "gatewayName"))) {
                                settingEquipName(true, 0, sp.getCacheInfo(mContext, "gatewayName"), "0");
                            } else if (!CommonUtils.isEmpty(sp.getCacheInfo(mContext, "MAC"))) {
                                settingEquipName(true, 0, sp.getCacheInfo(mContext, "MAC"), "0");
                            }
                            isShowLeftPulliv();
                            fristload = true;
                            nameListBean.clear();
                            setttingEquipNum(true, 0);
                            mGtwHandler.removeCallbacksAndMessages(null);
                            mGtwHandler.sendEmptyMessageDelayed(99, 350);
                        } else if (spUserAllGatewayBean.getData().getRows().get(i).getBindType().equals("2")) {
                            if (spUserAllGatewayBean.getData().getRows().get(i).getProvinceCode().equals("JCG") ||
                                    CommonUtils.isEmpty(spUserAllGatewayBean.getData().getRows().get(i).getProvinceCode())) {
                                routerType = 1;
                                if (!CommonUtils.isEmpty(spUserAllGatewayBean.getData().getRows().get(i).getRouteName())) {
                                    settingEquipName(true, 1, spUserAllGatewayBean.getData().getRows().get(i).getRouteName(), "0");
                                } else if (!CommonUtils.isEmpty(spUserAllGatewayBean.getData().getRows().get(i).getMac())) {
                                    settingEquipName(true, 1, spUserAllGatewayBean.getData().getRows().get(i).getMac(), "0");
                                }
                            } else {
                                if (spUserAllGatewayBean.getData().getRows().get(i).getProvinceCode().equals("HUAWEI")) {
                                    routerType = 2;
                                    if (!CommonUtils.isEmpty(spUserAllGatewayBean.getData().getRows().get(i).getRouteName())) {
                                        settingEquipName(true, 2, spUserAllGatewayBean.getData().getRows().get(i).getRouteName(), "0");
                                    } else if (!CommonUtils.isEmpty(spUserAllGatewayBean.getData().getRows().get(i).getMac())) {
                                        settingEquipName(true, 2, spUserAllGatewayBean.getData().getRows().get(i).getMac(), "0");
                                    }
                                }
                            }
                            mGtwHandler.removeCallbacksAndMessages(null);
                            isShowLeftPulliv();
                            // Storing CURRENT_MAC lets the toolbar title click and
                            // userAllGatewayList preselect this entry later.
                            sp.saveCacheInfo(mContext, "CURRENT_MAC", spUserAllGatewayBean.getData().getRows().get(i).getMac());
                            sp.saveCacheInfo(mContext, "Local", "false");
                        }
                    } else {
                        // Without a cached gateway list the whole page is reloaded with the
                        // dialog.
                        fristload = true;
                        isShowDialog = true;
                        initNetDatas();
                        mGtwHandler.removeCallbacksAndMessages(null);
                    }
                }
            }
        });


        // Opening the gateway list preselects the entry whose MAC equals CURRENT_MAC, ignoring
        // case; each non-matching entry before it sets the check to -1, and with an empty list no
        // check is set at all.
        simpleToolbar.setLeftTitleClickListener((new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    for (int i = 0; i < stringItems.size(); i++) {
                        if (stringItems.get(i).getMac().toUpperCase().equals(sp.getCacheInfo(mContext, "CURRENT_MAC").toUpperCase())) {
                            sexAdapter.setCheckItem(i);
                            break;
                        } else {
                            sexAdapter.setCheckItem(-1);
                        }
                    }
                    switchMenu(0);
                }
            }
        }));
        simpleToolbar.setMainRightIv2(R.mipmap.add_gtw, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // The right icon toggles the add menu; switchMenu(1) also rotates this icon.
                    switchMenu(1);
                }
            }
        });
    }


    /**
     * Rotates the add icon to -45 degrees while its menu is open and back to 0 when closed, using
     * a view property animation.
     */
    private void setRotateIcon(boolean isOpen) {
        int rotate;
        if (isOpen) {
            rotate = -45;
        } else {
            rotate = 0;
        }
        ivRightTitle2.animate().rotation(rotate);
    }

    /**
     * Dispatches a gateway list by opt: "0" is the initial load, "1" reloads and continues the
     * device load for the cached MAC, "2" only rebuilds dropdown entries. Non-"1" bind types are
     * removed first, and the cached list is cleared before any check, so a failed response leaves
     * no cached list.
     */
    @Override
    public void showGatewayList(UserAllGatewayBean rows, String opt) {
        userAllGatewayBean = rows;
        deleteRouterList();
        sp.saveBean(mContext, "allGatewaysList", null);//网关列表
        if (opt.equals("0")) {
            // Both WiFi branches cache a successful list and show either the dropdown or the
            // no-gateway view; the non-WiFi branch also resets the status through networkStatus
            // with an error or no-gateway message.
            if (NetworkUtil.isWifiConnected(mContext)) {
                if (userAllGatewayBean == null) {
                    isHttpGtws = false;
                    showNoGatewayView(false);
                } else {
                    isHttpGtws = true;
                    // Any non-null response marks the page as loaded, so onSupportVisible stops
                    // reloading it.
                    SharedPreferenceUtils.getInstance().saveCacheInfo(mContext, "ISNETWORK_RUN", "true");
                    // "0001" is the success code here; a total of 0 shows the no-gateway view and
                    // resets the header, otherwise userAllGatewayList picks the gateway to show.
                    if (userAllGatewayBean.getCode().equals("0001")) {
                        sp.saveBean(mContext, "allGatewaysList", userAllGatewayBean);
                        if (userAllGatewayBean.getData().getTotal() == 0) {
                            showNoGatewayView(false);
                            initHeaderView();
                        } else {
                            showNoGatewayView(true);
                            userAllGatewayList();
                        }
                    } else {
                        // Code "0002" with the not-bound message only resets the header; every
                        // non-"0001" code ends in the no-gateway view.
                        if (userAllGatewayBean.getCode().equals("0002") && userAllGatewayBean.getMessage().contains("当前用户未绑定网关或路由器")) {
                            initHeaderView();
                        }
                        showNoGatewayView(false);
                    }
                }
            } else {
                if (userAllGatewayBean == null) {
                    isHttpGtws = false;
                    // initStatus "3" makes networkStatus show the adapter's refresh button, and
                    // the title "网络" resets the toolbar without an event.
                    networkStatus("刷新", mContext.getResources().getString(R.string.home_neterror_gateway), "1", "3", "网络", R.mipmap.network_result_no);

                    showNoGatewayView(false);
                } else {
                    isHttpGtws = true;
                    SharedPreferenceUtils.getInstance().saveCacheInfo(mContext, "ISNETWORK_RUN", "true");
                    if (userAllGatewayBean.getCode().equals("0001")) {
                        sp.saveBean(mContext, "allGatewaysList", userAllGatewayBean);
                        if (userAllGatewayBean.getData().getTotal() == 0) {
                            // initStatus "0" is saved, so isHasGtw then refuses the gateway tools
                            // with the no-gateway toast.
                            networkStatus("刷新", mContext.getResources().getString(R.string.home_no_gateway), "1", "0", "网络", R.mipmap.network_result_no);
                            showNoGatewayView(false);
                            initHeaderView();
                        } else {
                            showNoGatewayView(true);
                            userAllGatewayList();
                        }
                    } else {
                        networkStatus("刷新", mContext.getResources().getString(R.string.home_neterror_gateway), "1", "3", "网络", R.mipmap.network_result_no);
                        showNoGatewayView(false);
                    }
                }
            }
        } else if (opt.equals("1")) {
            // hasGtw becomes true only when a row's MAC equals the cached "MAC" exactly, with case
            // counted, and that row has a non-empty route name.
            boolean hasGtw = false;
            if (userAllGatewayBean != null) {
                sp.saveCacheInfo(mContext, "initStatus", "2");
                sp.saveBean(mContext, "allGatewaysList", userAllGatewayBean);
                stringItems.clear();
                GtwRouterViewBean gtwRouterViewBean;
                for (UserAllGatewayBean.DataBean.RowsBean rowsBean : userAllGatewayBean.getData().getRows()) {
                    gtwRouterViewBean = new GtwRouterViewBean();
                    if (rowsBean.getBindType().equals("1")) {
                        gtwRouterViewBean.setRes(R.mipmap.gtw_drop_gtw_iv);
                    } else if (rowsBean.getBindType().equals("2")) {
                        if (rowsBean.getProvinceCode().equals("JCG") ||
                                CommonUtils.isEmpty(rowsBean.getProvinceCode())) {
                            gtwRouterViewBean.setRes(R.mipmap.gtw_drop_router_iv);
                        } else {
                            if (rowsBean.getProvinceCode().equals("HUAWEI")) {
                                gtwRouterViewBean.setRes(R.mipmap.gtw_drop_hwrouter_iv);
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(rowsBean.getRouteName()) && !rowsBean.getRouteName().equals("")) {
                        gtwRouterViewBean.setName(rowsBean.getRouteName());
                        gtwRouterViewBean.setMac(rowsBean.getMac());
                        stringItems.add(gtwRouterViewBean);
                    } else {
                        gtwRouterViewBean.setName(rowsBean.getMac());
                        gtwRouterViewBean.setMac(rowsBean.getMac());
                        stringItems.add(gtwRouterViewBean);
                    }
                    // For example, if the cached MAC matches a row whose route name is empty,
                    // hasGtw stays false and the page falls back to initNetDatas without a dialog.
                    if (sp.getCacheInfo(mContext, "MAC").equals(rowsBean.getMac())) {
                        if (!CommonUtils.isEmpty(rowsBean.getRouteName())) {
                            hasGtw = true;
                            sp.saveCacheInfo(mContext, "gatewayName", rowsBean.getRouteName());
                        }
                    }
                }
                sexAdapter.notifyDataSetChanged();

                if (hasGtw) {
                    if (!CommonUtils.isEmpty(sp.getCacheInfo(mContext, "gatewayName"))) {
                        settingEquipName(true, 0, sp.getCacheInfo(mContext, "gatewayName"), "0");
                    } else if (!CommonUtils.isEmpty(sp.getCacheInfo(mContext, "MAC"))) {
                        settingEquipName(true, 0, sp.getCacheInfo(mContext, "MAC"), "0");
                    }
                    isShowLeftPulliv();
                    // Continues straight to the device load, skipping the gateway selection done
                    // by userAllGatewayList.
                    mGtwHandler.sendEmptyMessage(100);
                } else {
                    // isShowDialog stays false until a refresh click or result 1001 sets it true
                    // again.
                    isShowDialog = false;
                    initNetDatas();
                }

            }
        } else if (opt.equals("2")) {
            // initStatus "2" is saved even when the response is null, which keeps the tools
            // enabled by isHasGtw.
            sp.saveCacheInfo(mContext, "initStatus", "2");
            if (userAllGatewayBean != null) {
                sp.saveBean(mContext, "allGatewaysList", userAllGatewayBean);
                stringItems.clear();
                GtwRouterViewBean gtwRouterViewBean;
                for (UserAllGatewayBean.DataBean.RowsBean rowsBean : userAllGatewayBean.getData().getRows()) {
                    gtwRouterViewBean = new GtwRouterViewBean();
                    if (rowsBean.getBindType().equals("1")) {
                        gtwRouterViewBean.setRes(R.mipmap.gtw_drop_gtw_iv);
                    } else if (rowsBean.getBindType().equals("2")) {
                        if (rowsBean.getProvinceCode().equals("JCG") || CommonUtils.isEmpty(rowsBean.getProvinceCode())) {
                            gtwRouterViewBean.setRes(R.mipmap.gtw_drop_router_iv);
                        } else {
                            if (rowsBean.getProvinceCode().equals("HUAWEI")) {
                                gtwRouterViewBean.setRes(R.mipmap.gtw_drop_hwrouter_iv);
                            }
                        }
                    }
                    if (!TextUtils.isEmpty(rowsBean.getRouteName()) && !rowsBean.getRouteName().equals("")) {
                        gtwRouterViewBean.setName(rowsBean.getRouteName());
                        gtwRouterViewBean.setMac(rowsBean.getMac());
                        stringItems.add(gtwRouterViewBean);
                    } else {
                        gtwRouterViewBean.setName(rowsBean.getMac());
                        gtwRouterViewBean.setMac(rowsBean.getMac());
                        stringItems.add(gtwRouterViewBean);
                    }
                    if (sp.getCacheInfo(mContext, "MAC").equals(rowsBean.getMac())) {
                        if (!CommonUtils.isEmpty(rowsBean.getRouteName())) {
                            sp.saveCacheInfo(mContext, "gatewayName", rowsBean.getRouteName());
                        }
                    }
                }
                sexAdapter.notifyDataSetChanged();
                // The dropdown arrow is refreshed only when the dropdown adapter reports a
                // non-empty current name.
                if (!CommonUtils.isEmpty(sexAdapter.getCurrentName())) {
                    isShowLeftPulliv();
                }
            }
        }
    }


    /**
     * Removes every row whose bindType is not "1" from a successful, non-empty response, in place;
     * for example bind types [1, 2, 2, 1] become [1, 1], because after each removal i steps back
     * so the row that slid into position i is checked too.
     */
    private void deleteRouterList() {
        if (userAllGatewayBean != null) {
            if (userAllGatewayBean.getCode().equals("0001")) {
                if (userAllGatewayBean.getData().getTotal() != 0) {
                    for (int i = 0; i < userAllGatewayBean.getData().getRows().size(); i++) {
                        if (!userAllGatewayBean.getData().getRows().get(i).getBindType().equals("1")) {
                            userAllGatewayBean.getData().getRows().remove(i);
                            // 删除后下一项移到当前位置，需重新检查
                            i--;
                        }
                    }
                }
            }
        }
    }


    /**
     * Toggles between the no-gateway placeholder and the device content; the loading dialog is
     * dismissed only on the placeholder path.
     */
    private void showNoGatewayView(boolean isHaveGtw) {
        if (isHaveGtw) {
            networkNoGateway.setVisibility(View.GONE);
            networkContentLl.setVisibility(View.VISIBLE);
        } else {
            dismissDialog();
            networkNoGateway.setVisibility(View.VISIBLE);
            networkContentLl.setVisibility(View.GONE);
        }
    }

    /**
     * Stops the dialog and spinner and applies a status code: "3" shows the adapter's refresh
     * state (1), "6" its offline state (3), "7" its no-device state (2), other codes leave it
     * unchanged. A non-empty code is saved as initStatus, which isHasGtw reads.
     */
    private void networkStatus(String btnString, String warnString, String btnStatus, String initStatus, String titleString, int res) {


        dismissDialog();
        if (networkSwr.isRefreshing()) {
            networkSwr.setRefreshing(false);
        }
        if (initStatus.equals("3")) { //出现错误显示刷新按钮
            mAdapter.setNodata(1);
        } else if (initStatus.equals("6")) { //网关不在线
            mAdapter.setNodata(3);
        } else if (initStatus.equals("7")) {
            mAdapter.setNodata(2);
        }
        setttingEquipNum(true, 0);

        if (!initStatus.equals("")) {
            sp.saveCacheInfo(mContext, "initStatus", initStatus);
        }
        // An empty titleString leaves the title alone; "网络" resets it without an event, and any
        // other text becomes the title with a device count of "0" posted.
        if (!titleString.equals("")) {
            if (titleString.equals("网络")) {
                settingEquipName(false, 0, "网络", "");
            } else {
                settingEquipName(true, 0, titleString, "0");
            }
            isShowLeftPulliv();
        }

    }

    /**
     * Rebuilds the dropdown, then picks the gateway to show: the row whose MAC equals CURRENT_MAC,
     * ignoring case, or else row 0. A bindType "1" row switches to remote mode and starts the
     * device load with code 100; a router row only sets routerType and the title and dismisses the
     * dialog.
     */
    private void userAllGatewayList() {
        stringItems.clear();
        GtwRouterViewBean gtwRouterViewBean;
        for (UserAllGatewayBean.DataBean.RowsBean rowsBean : userAllGatewayBean.getData().getRows()) {
            gtwRouterViewBean = new GtwRouterViewBean();
            if (rowsBean.getBindType().equals("1")) {
                gtwRouterViewBean.setRes(R.mipmap.gtw_drop_gtw_iv);
            } else if (rowsBean.getBindType().equals("2")) {
                if (rowsBean.getProvinceCode().equals("JCG") ||
                        CommonUtils.isEmpty(rowsBean.getProvinceCode())) {
                    gtwRouterViewBean.setRes(R.mipmap.gtw_drop_router_iv);
                } else {
                    if (rowsBean.getProvinceCode().equals("HUAWEI")) {
                        gtwRouterViewBean.setRes(R.mipmap.gtw_drop_hwrouter_iv);
                    }
                }
            }
            // Entries fall back to the MAC as their label when the route name is empty; for
            // example a row with name "" and MAC m is shown as m.
            if (!TextUtils.isEmpty(rowsBean.getRouteName()) && !rowsBean.getRouteName().equals("")) {
                gtwRouterViewBean.setName(rowsBean.getRouteName());
                gtwRouterViewBean.setMac(rowsBean.getMac());
                stringItems.add(gtwRouterViewBean);
            } else {
                gtwRouterViewBean.setName(rowsBean.getMac());
                gtwRouterViewBean.setMac(rowsBean.getMac());
                stringItems.add(gtwRouterViewBean);
            }
        }
        sexAdapter.notifyDataSetChanged();

        // Stays true when CURRENT_MAC is empty or matches no row, which sends selection to the
        // first row below.
        boolean isLoadFirst = true;
        if (!CommonUtils.isEmpty(sp.getCacheInfo(mContext, "CURRENT_MAC"))) {
            for (int i = 0; i < userAllGatewayBean.getData().getRows().size(); i++) {
                // For example with rows [A, B] and CURRENT_MAC equal to B's MAC in lowercase,
                // index 1 is checked and B is loaded.
                if (userAllGatewayBean.getData().getRows().get(i).getMac().toUpperCase().equals(sp.getCacheInfo(mContext, "CURRENT_MAC").toUpperCase())) {
                    isLoadFirst = false;
                    sexAdapter.setCheckItem(i);
                    if (userAllGatewayBean.getData().getRows().get(i).getBindType().equals("1")) {
                        sp.saveCacheInfo(mContext, "Local", "false");
                        sp.saveCacheInfo(mContext, "initStatus", "2");
                        mGtwHandler.sendEmptyMessage(100);
                    } else {
                        if (userAllGatewayBean.getData().getRows().get(i).getProvinceCode().equals("JCG") ||
                                CommonUtils.isEmpty(userAllGatewayBean.getData().getRows().get(i).getProvinceCode())) {
                            routerType = 1;

                            if (!CommonUtils.isEmpty(userAllGatewayBean.getData().getRows().get(i).getRouteName())) {
                                settingEquipName(true, 1, userAllGatewayBean.getData().getRows().get(i).getRouteName(), "0");
                            } else if (!CommonUtils.isEmpty(userAllGatewayBean.getData().getRows().get(i).getMac())) {
                                settingEquipName(true, 1, userAllGatewayBean.getData().getRows().get(i).getMac(), "0");
                            }
                        } else {
                            if (userAllGatewayBean.getData().getRows().get(i).getProvinceCode().equals("HUAWEI")) {
                                routerType = 2;
                                if (!CommonUtils.isEmpty(userAllGatewayBean.getData().getRows().get(i).getRouteName())) {
                                    settingEquipName(true, 2, userAllGatewayBean.getData().getRows().get(i).getRouteName(), "0");
                                } else if (!CommonUtils.isEmpty(userAllGatewayBean.getData().getRows().get(i).getMac())) {
                                    settingEquipName(true, 2, userAllGatewayBean.getData().getRows().get(i).getMac(), "0");
                                }
                            }
                        }
                        dismissDialog();
                        isShowLeftPulliv();
                        sp.saveCacheInfo(mContext, "Local", "false");
                    }
                    break;
                }
            }
        }
        // Guards against a non-zero total arriving with an empty rows list, which would otherwise
        // fail at get(0).
        if (isLoadFirst && userAllGatewayBean.getData().getRows().isEmpty()) {
            showNoGatewayView(false);
            initHeaderView();
        } else if (isLoadFirst) {
            if (userAllGatewayBean.getData().getRows().get(0).getBindType().equals("1")) {
                sp.saveCacheInfo(mContext, "Local", "false");
                sp.saveCacheInfo(mContext, "initStatus", "2");
                mGtwHandler.sendEmptyMessage(100);
            } else {
                if (userAllGatewayBean.getData().getRows().get(0).getProvinceCode().equals("JCG") ||
                        CommonUtils.isEmpty(userAllGatewayBean.getData().getRows().get(0).getProvinceCode())) {
                    routerType = 1;
                    if (!CommonUtils.isEmpty(userAllGatewayBean.getData().getRows().get(0).getRouteName())) {
                        settingEquipName(true, 1, userAllGatewayBean.getData().getRows().get(0).getRouteName(), "0");
                    } else if (!CommonUtils.isEmpty(userAllGatewayBean.getData().getRows().get(0).getMac())) {
                        settingEquipName(true, 1, userAllGatewayBean.getData().getRows().get(0).getMac(), "0");
                    }
                } else {
                    if (userAllGatewayBean.getData().getRows().get(0).getProvinceCode().equals("HUAWEI")) {
                        routerType = 2;
                        if (!CommonUtils.isEmpty(userAllGatewayBean.getData().getRows().get(0).getRouteName())) {
                            settingEquipName(true, 2, userAllGatewayBean.getData().getRows().get(0).getRouteName(), "0");
                        } else if (!CommonUtils.isEmpty(userAllGatewayBean.getData().getRows().get(0).getMac())) {
                            settingEquipName(true, 2, userAllGatewayBean.getData().getRows().get(0).getMac(), "0");
                        }
                    }
                }

                dismissDialog();
                isShowLeftPulliv();
                sp.saveCacheInfo(mContext, "Local", "false");
            }
        }
    }

    /**
     * 绑定失败
     */
    @Override
    public void showBindFail() {
        // An empty titleString leaves the toolbar title as it is, and the saved initStatus "0"
        // makes isHasGtw refuse the gateway tools.
        networkStatus("刷新", mContext.getResources().getString(R.string.home_no_gateway), "1", "0", "", R.mipmap.network_result_no);
        //只是改变前台的一些显示
    }

    /**
     * 绑定锁定
     */
    @Override
    public void showBindLocked() {
        // Same status handling as a failed bind: initStatus "0" is saved and the title is kept.
        networkStatus("重试", "您输入密码错误超过5次，\n请稍后重试~", "1", "0", "", R.mipmap.network_result_no);
    }

    @Override
    public void showGtwOnline(boolean b) {
        // Only the offline case is handled: initStatus "6" switches the adapter to its offline
        // state and makes isHasGtw show the offline toast; if neither gatewayName nor MAC is
        // cached, nothing changes.
        if (b) {

        } else {
            if (!CommonUtils.isEmpty(sp.getCacheInfo(mContext, "gatewayName"))) {
                networkStatus("刷新", "您的网关不在线，刷新试试吧！", "1", "6", sp.getCacheInfo(mContext, "gatewayName"), R.mipmap.network_result_no);
            } else if (!CommonUtils.isEmpty(sp.getCacheInfo(mContext, "MAC"))) {
                networkStatus("刷新", "您的网关不在线，刷新试试吧！", "1", "6", sp.getCacheInfo(mContext, "MAC"), R.mipmap.network_result_no);
            }
        }
    }

    @Override
    public void showBindSuccess(String MAC, String challengeCode1) {
        // The challenge code is stored under the MAC followed by "challengeCode1", so each gateway
        // keeps its own.
        sp.saveCacheInfo(mContext, "MAC", MAC);
        sp.saveCacheInfo(mContext, MAC + "challengeCode1", challengeCode1);
        // The bind status check runs through handler code 200, which reads the MAC from msg.obj.
        Message message = mGtwHandler.obtainMessage(200, MAC);
        mGtwHandler.sendMessage(message);
    }

    /**
     * 绑定状态
     * <p>
     * 001	未入库
     * 002	未绑定
     * 003	已经绑定当前账号
     */
    @Override
    public void showGtwIsBindStatus(GtwIsBindStatusBean bindStatusBean, String mac, String challengeCode1) {
        // A null result and status "003" both try local auth with the value cached under the MAC
        // itself; without one they fall back to status "5" with a manage prompt. "001" saves
        // status "0", "002" saves "4", and any other status changes nothing.
        if (bindStatusBean == null) {
            sp.saveCacheInfo(mContext, "initStatus_isBind", "0");
            if (!CommonUtils.isEmpty(sp.getCacheInfo(mContext, mac))) {
                mPresenter.getLocalAuth(sp.getCacheInfo(mContext, mac), challengeCode1,mac);
            } else {
                networkStatus("去管理", "当前网关网络不通!您可以本地管理该网关~", "2", "5", "", R.mipmap.network_result_no);
            }
        } else {
            if (bindStatusBean.getData().getStatus().equals("001")) {//未入库
                sp.saveCacheInfo(mContext, "initStatus_isBind", "0");
                networkStatus("刷新", "网关未入库!连接到网关WiFi下进行操作哦~", "1", "0", "", R.mipmap.network_result_no);

            } else if (bindStatusBean.getData().getStatus().equals("002")) {//未绑定
                sp.saveCacheInfo(mContext, "initStatus_isBind", "0");
                networkStatus("去绑定", "探测到当前网关未绑定!您可以绑定该网关~", "3", "4", "", R.mipmap.network_result_no);
            } else if (bindStatusBean.getData().getStatus().equals("003")) {//绑定当前账号
                sp.saveCacheInfo(mContext, "initStatus_isBind", "1");

                if (!CommonUtils.isEmpty(sp.getCacheInfo(mContext, mac))) {
                    mPresenter.getLocalAuth(sp.getCacheInfo(mContext, mac), challengeCode1,mac);
                } else {
                    networkStatus("去管理", "探测到当前网关已经绑定!您可以本地管理该网关~", "2", "5", "", R.mipmap.network_result_no);
                }
            }
        }
    }

    @Override
    public void showParseAuth(String Token, String key) {
        // A token of "0" is treated as a failed auth; otherwise the token and key are saved, local
        // mode is turned on and the pipeline restarts at code 0, which in local mode asks for the
        // gateway name.
        if (Token.equals("0")) {
            networkStatus("去管理", "当前网关网络不通!您可以本地管理该网关~", "2", "5", "", R.mipmap.network_result_no);
        } else {
            sp.saveCacheInfo(mContext, "Token", Token);
            sp.saveCacheInfo(mContext, "LocalPwdParse", key);
            sp.saveCacheInfo(mContext, "Local", "true");
            fristload = true;
            mGtwHandler.removeCallbacksAndMessages(null);
            mGtwHandler.sendEmptyMessage(0);
            // initStatus "1" keeps the gateway tools enabled in isHasGtw while in local mode.
            sp.saveCacheInfo(mContext, "initStatus", "1");
        }
    }

    @Override
    public void isYesGtwListHaveMac() {
        // Switches to remote mode and replays the stored gateway list through the initial-load
        // branch.
        sp.saveCacheInfo(mContext, "Local", "false");
        showGatewayList(userAllGatewayBean, "0");
    }

    @Override
    public void isNoGtwListHaveMac() {
        dismissDialog();
        // The dialog lets the user go back to remote gateways or add a new one.
        showAddGatewayDialog();
    }

    @Override
    public void showDeviceInfo(String json) {
        // The title and arrow are refreshed before parsing, so they update even when the response
        // is the "error" marker.
        if (!CommonUtils.isEmpty(sp.getCacheInfo(mContext, "gatewayName"))) {
            settingEquipName(true, 0, sp.getCacheInfo(mContext, "gatewayName"), "0");
        } else if (!CommonUtils.isEmpty(sp.getCacheInfo(mContext, "MAC"))) {
            settingEquipName(true, 0, sp.getCacheInfo(mContext, "MAC"), "0");
        }
        isShowLeftPulliv();
        if (json.equals("error")) {
            if (networkSwr.isRefreshing()) {
                networkSwr.setRefreshing(false);
            }
            dismissDialog();
        } else {
            // Rows are cleared in place rather than replaced, because the adapter holds this same
            // list.
            if (nameListBean == null) {
                nameListBean = new ArrayList<>();
            } else {
                nameListBean.clear();
            }
            List<String> phoneInfoList = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(json);
                // Status "0" means success; Info holds slash-separated device entries and Num the
                // device count. Num above 0 parses the entries and posts code 1; otherwise status
                // "7" shows the no-device state.
                if (jsonObject.optString("Status").equals("0")) {
                    String Info = jsonObject.optString("Info");
                    int Num = jsonObject.optInt("Num");
                    if (!CommonUtils.isEmpty(Info)) {
                        // For example an Info of "a/b" gives two entries; if Info is blank the
                        // list stays empty, and with Num above 0 the load still continues with no
                        // rows.
                        phoneInfoList = Arrays.asList(Info.split("/"));
                    }
                    if (Num > 0) {
                        mAdapter.setNodata(0);
                        dealDeviceInfoData(phoneInfoList);
                        mGtwHandler.sendEmptyMessage(1);
                    } else {
                        networkStatus("刷新", getResources().getString(R.string.no_devices_refresh_hint), "4", "7", "", R.mipmap.network_result_no);
                        setttingEquipNum(true, 0);
                        if (networkSwr.isRefreshing()) {
                            networkSwr.setRefreshing(false);
                        }
                    }

                } else {
                    if (networkSwr.isRefreshing()) {
                        networkSwr.setRefreshing(false);
                    }
                    setttingEquipNum(true, 0);
                    // A non-zero Status or unparsable JSON ends the pipeline here, since no
                    // further handler code is posted.
                    showError();
                }
            } catch (JSONException e) {
                if (networkSwr.isRefreshing()) {
                    networkSwr.setRefreshing(false);
                }
                setttingEquipNum(true, 0);
                e.printStackTrace();
                showError();
                return;
            }
        }
    }

    @Override
    public void showDevAttachName(GetAttchNameBean getAttachNameBean) {

        // Only Status "0" keeps the bean for later renames and child pages and continues to the
        // bandwidth load; otherwise the error is shown and the chain stops.
        if (getAttachNameBean.getStatus().equals("0")) {
            this.getAttchNameBean = getAttachNameBean;
            dealDevAttachName(getAttachNameBean);
            mGtwHandler.sendEmptyMessage(2);
        } else {
            showError();
            if (networkSwr.isRefreshing()) {
                networkSwr.setRefreshing(false);
            }
        }
    }

    @Override
    public void showAttachDeviceBandwidth(NetworkDevsBean.GetStaTrafficBean getStaTrafficBean) {
        // The spinner stops as soon as any bandwidth response arrives; success posts code 3, which
        // redraws the rows and schedules the next poll, while a failure stops the polling loop.
        networkSwr.setRefreshing(false);
        if (getStaTrafficBean.getStatus().equals("0")) {
            dealAttachDeviceBandwidth(getStaTrafficBean);
            mGtwHandler.sendEmptyMessage(3);
        } else {
            showError();
            if (networkSwr.isRefreshing()) {
                networkSwr.setRefreshing(false);
            }
        }
    }


    /**
     * 获取本地网关名称
     *
     * @param name
     */
    @Override
    public void showLocalGatewayName(String name) {
        // The saved name falls back from the reported name to the cached MAC and then to "未命名网关";
        // the device load then starts with code 100.
        if (!CommonUtils.isEmpty(name)) {
            sp.saveCacheInfo(mContext, "gatewayName", name);
        } else {
            if (!CommonUtils.isEmpty(sp.getCacheInfo(mContext, "MAC"))) {
                sp.saveCacheInfo(mContext, "gatewayName", sp.getCacheInfo(mContext, "MAC"));
            } else {
                sp.saveCacheInfo(mContext, "gatewayName", "未命名网关");
            }
        }
        mGtwHandler.sendEmptyMessage(100);
    }

    /**
     * 解析设备上下行速率
     *
     * @param getStaTrafficBean
     */
    private void dealAttachDeviceBandwidth(NetworkDevsBean.GetStaTrafficBean getStaTrafficBean) {
        // TrafficList holds slash-separated entries of the form mac:up:down; an entry with other
        // than three parts still adds a bean whose fields are left unset, and a non-numeric speed
        // throws NumberFormatException, which is not caught here.
        List<String> attachDeviceBandwidthList = new ArrayList<>();
        List<NetworkDevsBean.GetUpDownSpeedBean> getUpDownSpeedBeanList = new ArrayList<>();
        String TrafficList = getStaTrafficBean.getTrafficList();
        int Num = getStaTrafficBean.getNum();
        if (!CommonUtils.isEmpty(TrafficList)) {
            attachDeviceBandwidthList = Arrays.asList(TrafficList.split("/"));

        }
        if (Num > 0) {
            for (int i = 0; i < attachDeviceBandwidthList.size(); i++) {
                List<String> deviceb = Arrays.asList(attachDeviceBandwidthList.get(i).split(":"));
                NetworkDevsBean.GetUpDownSpeedBean getUpDownSpeedBean = new NetworkDevsBean.GetUpDownSpeedBean();
                if (deviceb.size() == 3) {
                    getUpDownSpeedBean.setMac(deviceb.get(0));
                    getUpDownSpeedBean.setDvUpSpeed(Double.parseDouble(deviceb.get(1)));
                    getUpDownSpeedBean.setDvDownSpeed(Double.parseDouble(deviceb.get(2)));
                }
                getUpDownSpeedBeanList.add(getUpDownSpeedBean);
            }

        }
        // On the first sample both the previous and the new speeds are set to the incoming values
        // and the deltas are zero, since there is nothing to compare with yet.
        if (fristload) { //第一次
            if (getUpDownSpeedBeanList != null && getUpDownSpeedBeanList.size() > 0) {
                for (int a = 0; a < nameListBean.size(); a++) {
                    for (int b = 0; b < getUpDownSpeedBeanList.size(); b++) {
                        if (getUpDownSpeedBeanList.get(b).getMac().toUpperCase().trim().equals(nameListBean.get(a).getMAC().toUpperCase().trim())) {
                            nameListBean.get(a).setDvDownSpeed(getUpDownSpeedBeanList.get(b).getDvDownSpeed());
                            nameListBean.get(a).setDvUpSpeed(getUpDownSpeedBeanList.get(b).getDvUpSpeed());
                            nameListBean.get(a).setDvDownSpeednew(getUpDownSpeedBeanList.get(b).getDvDownSpeed());
                            nameListBean.get(a).setDvUpSpeednew(getUpDownSpeedBeanList.get(b).getDvUpSpeed());
                            nameListBean.get(a).setDvDownAllSpeed(0);
                            nameListBean.get(a).setDvUpAllSpeed(0);
                        }
                    }
                }
            }
        } else {
            List<NetworkDevsBean.DeviceInfoBean> copyNameListBean = new ArrayList<>();
            // copyNameListBean refers to the same list as nameListBean, so reads through it see
            // values already written in this pass.
            copyNameListBean = nameListBean;
            if (getUpDownSpeedBeanList != null && getUpDownSpeedBeanList.size() > 0) {
                for (int a = 0; a < nameListBean.size(); a++) {
                    for (int b = 0; b < getUpDownSpeedBeanList.size(); b++) {
                        if (getUpDownSpeedBeanList.get(b).getMac().toUpperCase().trim().equals(nameListBean.get(a).getMAC().toUpperCase().trim())) {
                            // The previous sample moves into DvDownSpeed and DvUpSpeed, and the
                            // incoming one into the new fields.
                            nameListBean.get(a).setDvDownSpeed(copyNameListBean.get(a).getDvDownSpeednew());
                            nameListBean.get(a).setDvUpSpeed(copyNameListBean.get(a).getDvUpSpeednew());
                            nameListBean.get(a).setDvDownSpeednew(getUpDownSpeedBeanList.get(b).getDvDownSpeed());
                            nameListBean.get(a).setDvUpSpeednew(getUpDownSpeedBeanList.get(b).getDvUpSpeed());
                            // The delta is taken against the value just written above and is
                            // clamped at zero; for example a previous sample of 100 and an
                            // incoming 160 give DvDownSpeed 100, DvDownSpeednew 160 and
                            // DvDownAllSpeed 60, while an incoming 90 gives 0.
                            if (getUpDownSpeedBeanList.get(b).getDvDownSpeed() - copyNameListBean.get(a).getDvDownSpeed() > 0) {
                                nameListBean.get(a).setDvDownAllSpeed(getUpDownSpeedBeanList.get(b).getDvDownSpeed() - copyNameListBean.get(a).getDvDownSpeed());
                            } else {
                                nameListBean.get(a).setDvDownAllSpeed(0);
                            }
                            if (getUpDownSpeedBeanList.get(b).getDvUpSpeed() - copyNameListBean.get(a).getDvUpSpeed() > 0) {
                                nameListBean.get(a).setDvUpAllSpeed(getUpDownSpeedBeanList.get(b).getDvUpSpeed() - copyNameListBean.get(a).getDvUpSpeed());
                            } else {
                                nameListBean.get(a).setDvUpAllSpeed(0);
                            }

                        }

                    }
                }
            }

        }

    }

    /**
     * Merges names into device rows by MAC, trimmed and case-insensitive; a blank name falls back
     * to the row's MAC, a non-empty devType is copied, and if several name entries match one row
     * the last one wins.
     */
    private void dealDevAttachName(GetAttchNameBean getAttachNameBean) {
        if (getAttachNameBean.getNameList() != null && getAttachNameBean.getNameList().size() > 0) {
            for (int a = 0; a < nameListBean.size(); a++) {
                for (int b = 0; b < getAttachNameBean.getNameList().size(); b++) {
                    if (!CommonUtils.isEmpty(getAttachNameBean.getNameList().get(b).getMAC())) {
                        if (getAttachNameBean.getNameList().get(b).getMAC().toUpperCase().trim().equals(nameListBean.get(a).getMAC().toUpperCase().trim())) {
                            if (!CommonUtils.isEmpty(getAttachNameBean.getNameList().get(b).getName())) {
                                nameListBean.get(a).setDevName(getAttachNameBean.getNameList().get(b).getName());
                            } else {
                                nameListBean.get(a).setDevName(nameListBean.get(a).getMAC());
                            }
                            if (!CommonUtils.isEmpty(getAttachNameBean.getNameList().get(b).getDevType())) {
                                nameListBean.get(a).setDevType(getAttachNameBean.getNameList().get(b).getDevType());
                            }

                        }
                    }

                }
            }
        }
    }


    /**
     * Each entry must split on ":" into exactly seven fields in the order name, MAC, IP,
     * interface, speed-up state, power level and online time; entries with any other count are
     * dropped. Rows are appended, so callers clear the list first.
     */
    private void dealDeviceInfoData(List<String> phoneInfoList) {
        for (int i = 0; i < phoneInfoList.size(); i++) {
            List<String> phoneInfo = Arrays.asList(phoneInfoList.get(i).split(":"));
            NetworkDevsBean.DeviceInfoBean deviceInfoBean = new NetworkDevsBean.DeviceInfoBean();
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
     * Rebuilds the tool tiles, hands them to the adapter, and syncs the expand button's text, icon
     * and the adapter's header flag with isHeader.
     */
    private void initDataView() {
        initHeaderAndFooter();
        mAdapter.setHeaderDatas(listGridViewBean);
        if (isHeader) {
            networkFristTv.setText(getResources().getString(R.string.see_none));
            networkFristIv.setImageResource(R.mipmap.tosee_less_iv);
        } else {
            networkFristTv.setText(getResources().getString(R.string.see_more));
            networkFristIv.setImageResource(R.mipmap.tosee_more_iv);
        }
        mAdapter.setIsHeader(isHeader);
    }

    /**
     * Loads the tool resource arrays and then builds one ToolsGridViewBean per name; for example 8
     * names give 8 tiles, each paired with the picture at the same index.
     */
    private void initHeaderAndFooter() {
        headerView = View.inflate(mContext, R.layout.network_rv_tools, null);
        RecyclerView view = (RecyclerView) headerView.findViewById(R.id.network_header_rv);
        /**
         * header数据源 图片跟文字数据源
         */
        initToolsData();

        listGridViewBean.clear();
        for (int i = 0; i < catenames.length; i++) {
            ToolsGridViewBean gridViewBean = new ToolsGridViewBean();
            gridViewBean.setPicName(catenames[i]);
            gridViewBean.setPicResources(catepics[i]);
            listGridViewBean.add(gridViewBean);
        }


    }

    /**
     * 工具的图片 文字列表
     */
    protected void initToolsData() {
        // Resource IDs are copied out of the TypedArray before recycle(), because the array must
        // not be read after recycling; a missing entry yields 0.
        catenames = getResources().getStringArray(R.array.tools_lv_names);
        cateTitlenames = getResources().getStringArray(R.array.tools_title_names);
        TypedArray ar = mContext.getResources().obtainTypedArray(R.array.tools_gridpic);
        final int len = ar.length();
        catepics = new int[len];
        for (int i = 0; i < len; i++) {
            catepics[i] = ar.getResourceId(i, 0);
        }
        ar.recycle();
    }


    @OnClick({R.id.network_frist_distribution, R.id.network_frist_wifi,
            R.id.network_frist_parents, R.id.network_frist_greennet,
            R.id.network_frist_more, R.id.network_gateway,})
    public void onViewClicked(View view) {

        // The four shortcut buttons are guarded against fast double taps and need isHasGtw(); the
        // add-gateway button has neither check.
        switch (view.getId()) {
            case R.id.network_frist_distribution:
                if (!CommonUtils.isFastDoubleClick()) {
                    if (isHasGtw()) {
                        ((WalterMainFragment) getParentFragment()).startBrotherFragment(
                                NetDistributionFragment.newInstance(nameListBean));
                    }
                }
                break;
            case R.id.network_frist_wifi: //wifi
                if (!CommonUtils.isFastDoubleClick()) {
                    if (isHasGtw()) {
                        ((WalterMainFragment) getParentFragment()).startBrotherFragment(
                                WifiSettingFragment.newInstance());
                    }
                }
                break;
            case R.id.network_frist_parents: //家长控制
                if (!CommonUtils.isFastDoubleClick()) {
                    if (isHasGtw()) {
                        ((WalterMainFragment) getParentFragment()).startBrotherFragment(
                                ParentsControlFragment.newInstance(getAttchNameBean, nameListBean));
                    }
                }
                break;
            case R.id.network_frist_greennet: //绿网节能
                if (!CommonUtils.isFastDoubleClick()) {
                    if (isHasGtw()) {
                        ((WalterMainFragment) getParentFragment()).startBrotherFragment(
                                GreenNetFragment.newInstance());
                    }
                }
                break;
            case R.id.network_frist_more:
                // Toggling isHeader also changes which adapter positions handler case 3 treats as
                // device rows; expanding scrolls back to the top so the added tools are visible.
                if (isHeader) {
                    networkFristTv.setText(getResources().getString(R.string.see_more));
                    networkFristIv.setImageResource(R.mipmap.tosee_more_iv);
                    isHeader = false;
                    mAdapter.setIsHeader(isHeader);
                    mAdapter.notifyDataSetChanged();
                } else {
                    networkFristTv.setText(getResources().getString(R.string.see_none));
                    networkFristIv.setImageResource(R.mipmap.tosee_less_iv);
                    isHeader = true;
                    mAdapter.setIsHeader(isHeader);
                    mAdapter.notifyDataSetChanged();
                    networkRv.smoothScrollToPosition(0);

                }
                break;
            case R.id.network_gateway: //添加网关
                ((WalterMainFragment) getParentFragment()).startBrotherFragment(AddFirstGtwFragment.newInstance());
                break;
        }
    }

    /**
     * 跳转界面后回调
     */
    @Subscribe
    public void onNetworkFragmentResult(NetworkFragmentResult event) {
        // Request code 200 is used by the add-gateway pages; result 1001 reloads the page with the
        // dialog, and 1002 switches to local mode with a fresh adapter.
        switch (event.getRequestCode()) {
            case 200:
                switch (event.getResultCode()) {
                    case 1001:
                        fristload = true;
                        mGtwHandler.removeCallbacksAndMessages(null);
                        isShowDialog = true;
                        initNetDatas();
                        break;
                    case 1002:
                        showDialog();
                        // A fresh list and adapter are built, so setCommonListener must run again
                        // for the new adapter to get its click listeners.
                        nameListBean = new ArrayList<>();
                        mAdapter = new NetworkDevsAdapter(mContext, nameListBean);
                        initDataView();
                        networkRv.setAdapter(mAdapter);
                        setCommonListener();
                        try {
                            // Local mode makes code 0 ask for the local gateway name; isHttpGtws
                            // true keeps onSupportVisible from running the remote reload, and
                            // initStatus "1" enables the tools.
                            sp.saveCacheInfo(mContext, "Local", "true");
                            fristload = true;
                            mGtwHandler.removeCallbacksAndMessages(null);
                            mGtwHandler.sendEmptyMessage(0);
                            showNoGatewayView(true);
                            isHttpGtws = true;
                            SharedPreferenceUtils.getInstance().saveCacheInfo(mContext, "ISNETWORK_RUN", "true");
                            sp.saveCacheInfo(mContext, "initStatus", "1");
                        } catch (NullPointerException npe) {

                        }
                        break;
                }
                break;
        }
    }

    /**
     * Results for request code 200 are handled in onNetworkFragmentResult through EventBus; this
     * override does nothing.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Stops the spinner and the polling loop while hidden; onSupportVisible only restarts
        // loading when isHttpGtws is false.
        if (networkSwr != null) {
            if (networkSwr.isRefreshing()) {
                networkSwr.setRefreshing(false);
            }
        }
        mGtwHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Set to 1 for "JCG" or empty-province routers and 2 for "HUAWEI" routers when such a row is
     * selected.
     */
    private int routerType = 0;

    public boolean isHasGtw() {
        boolean z = false;
        // Tools are allowed for initStatus "1", "2" or "7"; "6" shows the offline toast and any
        // other value, including "0", "3", "4", "5" and empty, shows the no-gateway toast.
        if (!sp.getCacheInfo(mContext, "initStatus").equals("1") && !sp.getCacheInfo(mContext, "initStatus").equals("2")
                && !sp.getCacheInfo(mContext, "initStatus").equals("7")) {
            if (sp.getCacheInfo(mContext, "initStatus").equals("6")) {
                CommonToast.makeText(mContext, mContext.getResources().getString(R.string.item_unonline_gateway));
            } else {
                CommonToast.makeText(mContext, mContext.getResources().getString(R.string.item_no_gateway));
            }
        } else {
            z = true;
        }
        return z;
    }


    /**
     * 模仿菜单被选中的效果
     *
     * @param position
     */
    private void switchMenu(int position) {

        // Case 0 shows the gateway list only when it has entries: from closed it animates the
        // backdrop and frame in, from the add menu it swaps the children without animation, and
        // when already open it closes. Case 1 does the same for the add menu without the size
        // check and also rotates the add icon.
        switch (position) {
            case 0: {
                // 如果显示点击后隐藏
                if (isShowPop == 0) {
                    closeMenu();
                    // 当前隐藏
                } else if (isShowPop == -1) {
                    int size = stringItems.size();
                    if (size > 0) {
                        Animation maskOut = AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in);
                        secondtabPopBg.setVisibility(View.VISIBLE);
                        secondtabPopBg.setAnimation(maskOut);
                        secondtabPopFl.setVisibility(View.VISIBLE);
                        secondtabPopFl.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                        secondtabPop.setVisibility(View.VISIBLE);
                        View ageView = secondtabPopFl.getChildAt(0);
                        View sexView = secondtabPopFl.getChildAt(1);
                        // 隐藏/显示 menu
                        if (ageView != null)
                            ageView.setVisibility(View.VISIBLE);
                        if (sexView != null)
                            sexView.setVisibility(View.GONE);
                        // Child 0 is the gateway list and child 1 the add menu, so this shows the
                        // list and hides the menu.
                        isShowPop = 0;
                    }

                    // 当前显示其他菜单
                } else if (isShowPop == 1) {
                    int size = stringItems.size();
                    if (size > 0) {
                        View ageView = secondtabPopFl.getChildAt(0);
                        View sexView = secondtabPopFl.getChildAt(1);
                        // 隐藏/显示 menu
                        if (ageView != null)
                            ageView.setVisibility(View.VISIBLE);
                        if (sexView != null)
                            sexView.setVisibility(View.GONE);
                        isShowPop = 0;
                    }
                }
            }
            break;
            case 1: {
                // 如果显示点击后隐藏
                if (isShowPop == 1) {
                    closeMenu();
                    // 当前隐藏
                } else if (isShowPop == -1) {

                    // The icon is rotated only when opening from closed; switching from the
                    // gateway list leaves it unrotated, and closeMenu always rotates it back.
                    setRotateIcon(true);

                    Animation maskOut = AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_in);
                    secondtabPopBg.setVisibility(View.VISIBLE);
                    secondtabPopBg.setAnimation(maskOut);
                    secondtabPopFl.setVisibility(View.VISIBLE);
                    secondtabPopFl.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_in));
                    secondtabPop.setVisibility(View.VISIBLE);
                    View ageView = secondtabPopFl.getChildAt(0);
                    View sexView = secondtabPopFl.getChildAt(1);
                    // 隐藏/显示 menu
                    if (ageView != null)
                        ageView.setVisibility(View.GONE);
                    if (sexView != null)
                        sexView.setVisibility(View.VISIBLE);
                    isShowPop = 1;
                    // 当前显示其他菜单
                } else if (isShowPop == 0) {
                    View ageView = secondtabPopFl.getChildAt(0);
                    View sexView = secondtabPopFl.getChildAt(1);
                    // 隐藏/显示 menu
                    if (ageView != null)
                        ageView.setVisibility(View.GONE);
                    if (sexView != null)
                        sexView.setVisibility(View.VISIBLE);
                    isShowPop = 1;
                }
            }
            break;

            default:

                break;
        }
    }

    /**
     * 下拉菜单收起动画是否进行中
     */
    private boolean isHeaderMenuAnim = false;

    /**
     * 收起下拉菜单
     */
    private void closeMenu() {
        // Hides all three layers at once with their out animations attached and marks the menu
        // closed; isHeaderMenuAnim stays true until the animation ends or the fallback below runs.
        setRotateIcon(false);

        isHeaderMenuAnim = true;
        Animation maskOut = AnimationUtils.loadAnimation(getContext(), R.anim.dd_mask_out);
        maskOut.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isHeaderMenuAnim = false;
                secondtabPopBg.clearAnimation();
                secondtabPopFl.clearAnimation();
                secondtabPop.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        //动画时长后再清理一次，防止结束回调未触发
        secondtabPopBg.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Both this fallback and onAnimationEnd do the same reset, so running both leaves
                // the same state.
                isHeaderMenuAnim = false;
                secondtabPopBg.clearAnimation();
                secondtabPopFl.clearAnimation();
                secondtabPop.clearAnimation();
            }
        }, maskOut.getDuration());
        secondtabPopBg.setVisibility(View.GONE);
        secondtabPopBg.setAnimation(maskOut);
        secondtabPopFl.setVisibility(View.GONE);

        secondtabPopFl.setAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dd_menu_out));
        secondtabPop.setVisibility(View.GONE);
        secondtabPop.setAnimation(maskOut);

        isShowPop = -1;
    }

    @Override
    public void onBaseLocalError(String msg) {
        dismissDialog();
        if (networkSwr.isRefreshing()) {
            networkSwr.setRefreshing(false);
        }
        mAdapter.setNodata(1);//显示刷新按钮
        setttingEquipNum(true, 0);
        sp.saveCacheInfo(mContext, "initStatus", "1");
        mGtwHandler.removeCallbacksAndMessages(null);

    }

    @Override
    public void onBaseHttpError(String msg) {
        dismissDialog();
        if (networkSwr.isRefreshing()) {
            networkSwr.setRefreshing(false);
        }

        mAdapter.setNodata(1);//显示刷新按钮
        setttingEquipNum(true, 0);
        sp.saveCacheInfo(mContext, "initStatus", "2");
        mGtwHandler.removeCallbacksAndMessages(null);

    }

    /**
     * Makes the device content visible; called before switching to another gateway from the
     * dropdown.
     */
    public void hideRouterView() {
        networkContentLl.setVisibility(View.VISIBLE);
    }

    /**
     * The first listener returns to remote mode: with gateways in the stored list it replays the
     * initial-load branch, otherwise it toasts and sets the title "网关管理" without an event. The
     * second opens AddGatewayFragment for request code 200, switches to remote mode and rebuilds
     * the dropdown entries from the stored list.
     */
    private void showAddGatewayDialog() {
        NormalDialog dialog = new NormalDialog(mContext);
        dialog.title(getResources().getString(R.string.eq_addgateway_tishi))
                .titleTextColor(getResources().getColor(R.color.base_color))
                .content(getResources().getString(R.string.eq_addgateway_content))
                .style(1)
                .showAnim(mBasIn)
                .btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color))
                .dismissAnim(mBasOut)
                .btnText("取消", "确定")
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // Both the "true" and "false" branches do the same work; any other "Local"
                        // value makes this listener do nothing beyond closing the dialog.
                        if (sp.getCacheInfo(mContext, "Local").equals("true")) {//本地
                            sp.saveCacheInfo(mContext, "Local", "false");
                            if (userAllGatewayBean.getData().getTotal() > 0) {
                                showDialog();
                                showGatewayList(userAllGatewayBean, "0");
                            } else {
                                dismissDialog();
                                CommonToast.makeText(mContext, mContext.getResources().getString(R.string.item_no_gateway));
                                settingEquipName(false, 0, "网关管理", "");
                                isShowLeftPulliv();
                            }
                        } else if (sp.getCacheInfo(mContext, "Local").equals("false")) {
                            if (userAllGatewayBean.getData().getTotal() > 0) {
                                showDialog();
                                showGatewayList(userAllGatewayBean, "0");
                            } else {
                                dismissDialog();
                                CommonToast.makeText(mContext, mContext.getResources().getString(R.string.item_no_gateway));
                                settingEquipName(false, 0, "网关管理", "");
                                isShowLeftPulliv();
                            }
                        }
                    }
                },

                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        ((WalterMainFragment) getParentFragment()).startBrotherFragmentForResult(AddGatewayFragment.newInstance("add"), 200);
                        sp.saveCacheInfo(mContext, "Local", "false");
                        stringItems.clear();
                        // With a total of 0 the already-cleared dropdown is simply redrawn empty.
                        if (userAllGatewayBean.getData().getTotal() == 0) {
                            sexAdapter.notifyDataSetChanged();
                        } else {
                            GtwRouterViewBean gtwRouterViewBean;
                            if (userAllGatewayBean != null) {
                                for (UserAllGatewayBean.DataBean.RowsBean rowsBean : userAllGatewayBean.getData().getRows()) {
                                    gtwRouterViewBean = new GtwRouterViewBean();
                                    if (rowsBean.getBindType().equals("1")) {
                                        gtwRouterViewBean.setRes(R.mipmap.gtw_drop_gtw_iv);
                                    } else if (rowsBean.getBindType().equals("2")) {
                                        if (rowsBean.getProvinceCode().equals("JCG") ||
                                                CommonUtils.isEmpty(rowsBean.getProvinceCode())) {
                                            gtwRouterViewBean.setRes(R.mipmap.gtw_drop_router_iv);
                                        } else {
                                            if (rowsBean.getProvinceCode().equals("HUAWEI")) {
                                                gtwRouterViewBean.setRes(R.mipmap.gtw_drop_hwrouter_iv);
                                            }
                                        }
                                    }
                                    if (!TextUtils.isEmpty(rowsBean.getRouteName()) && !rowsBean.getRouteName().equals("")) {
                                        gtwRouterViewBean.setName(rowsBean.getRouteName());
                                        gtwRouterViewBean.setMac(rowsBean.getMac());
                                        stringItems.add(gtwRouterViewBean);
                                    } else {
                                        gtwRouterViewBean.setName(rowsBean.getMac());
                                        gtwRouterViewBean.setMac(rowsBean.getMac());
                                        stringItems.add(gtwRouterViewBean);
                                    }

                                }
                                sexAdapter.notifyDataSetChanged();
                            }
                        }

                    }
                });
    }


}
