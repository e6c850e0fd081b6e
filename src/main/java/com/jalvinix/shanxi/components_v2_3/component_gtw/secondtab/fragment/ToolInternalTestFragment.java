/*
 * Runs a step-by-step gateway self-check screen as a chain of Handler messages. Tapping the button
 * posts message 10. Each numbered case then reveals one of five sections, fills it with pending
 * rows from a string-array resource and asks the presenter for data. The presenter answers through
 * the IToolInternalTestContract.View callbacks, which parse the reply, set each row's status (0
 * pending, 1 pass, 2 fail, 3 warning) and warning text, and post the next message, usually after a
 * delay. The shared field currentState ties the steps together: currentState - 1 names the section
 * a reply writes into, and startView redraws sections 0 through currentState. Transport failures
 * end the run, while other failures mark the rows and let the chain go on; after the last section
 * a star rating counts the sections that passed in full.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.CheckHeaderStatusBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.InternalTestBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.PonInformReqBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IToolInternalTestContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ToolInternalTestImpl;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.utils.LogUtils;
import com.jalvinix.shanxi.view.InterTestLineLayout;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.SlowScrollView;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.MaterialRatingBar.MaterialRatingBar;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Serves as the view side of the internal-test contract: it calls the presenter through
 * mPresenter, and every callback receives a String that is first compared against short error
 * codes before being treated as a result.
 */
public class ToolInternalTestFragment extends WalterBaseBackMethodsFragment<ToolInternalTestImpl> implements IToolInternalTestContract.View {

    /**
     * Section titles in display order, one per section; its length (5) sets how many
     * InternalTestBean entries initView creates, which index addItem treats as the last one, and
     * the size showRatingBarDialog insists on before rating.
     */
    public static final String[] ORDER_STATE = new String[]{"硬件状态检测", "光网络环境检测", "光网络注册状态检测", "局域网环境检测", "WiFi状态检测"};
    /**
     * One entry per section, in ORDER_STATE order; each entry's data list holds the rows shown in
     * that section's RecyclerView and is replaced wholesale by several result handlers.
     */
    private List<InternalTestBean> internalTestBeanList;
    private String title;
    /**
     * Kept as a field because dealCheckHardwareResult rebuilds the hardware rows from the same
     * labels after the reply arrives, appending two extra rows when needed.
     */
    private String[] testHardwares;
    private String[] testWanstatus;
    private WrapContentLinearLayoutManager linearLayoutManager;
    /**
     * Kept so onSupportVisible can look up base_cl after onCreateView has returned.
     */
    private View baseView;
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.internaltest_fl)
    FrameLayout internaltestFl;
    @Bind(R.id.intertest_sv)
    SlowScrollView scrollView;
    @Bind(R.id.internaltest_ll)
    InterTestLineLayout internaltestLl;
    @Bind(R.id.internaltest_tv)
    TextView internaltestTv;
    @Bind(R.id.intertest_header_tv)
    TextView intertestHeaderTv;
    @Bind(R.id.intertest_header_iv)
    ImageView intertestHeaderIv;
    @Bind(R.id.intertest_header_init_ll)
    LinearLayout intertestHeaderInitLl;
    @Bind(R.id.intertest_header_result_ll)
    LinearLayout intertestHeaderResultLl;
    @Bind(R.id.ratingbar_dialog_ratingbar)
    MaterialRatingBar ratingbarDialogRatingbar;
    @Bind(R.id.ratingbar_dialog_pc)
    TextView ratingbarDialogPc;
    @Bind(R.id.ratingbar_dialog_msg)
    TextView ratingbarDialogMsg;
    /**
     * Section icons, indexed in step with ORDER_STATE and copied into each bean by initView
     * through setResTitle.
     */
    private int res[] = new int[]{R.mipmap.intertest_01, R.mipmap.intertest_02, R.mipmap.intertest_02, R.mipmap.intertest_07, R.mipmap.intertest_09};
    /**
     * Counts the sections revealed so far: initTestItemData reveals index currentState and then
     * increments it, so during a run currentState - 1 is the section whose rows the callbacks
     * update. initView sets it to 5, a click on start sets it to 0, and case 100 sets it to 4.
     */
    int currentState = 0;
    /**
     * Number of hardware result polls made in this run; reset to 0 by case 10 and incremented by
     * case 11, it caps the retries in getCheckHardwareResult.
     */
    private int CHECK_HARDWARE_STATUS = 0;
    /**
     * WAN connection name picked by getWanName; case 60 reads it later, so it keeps its value
     * between messages and between runs.
     */
    private String wanName;

    /**
     * The title travels in the arguments Bundle under the key "title" so it survives re-creation;
     * initView reads it back before the toolbar is set up.
     */
    public static ToolInternalTestFragment newInstance(String catename) {
        Bundle args = new Bundle();
        args.putString("title", catename);
        ToolInternalTestFragment fragment = new ToolInternalTestFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife fills the @Bind fields from this layout, so none of them may be touched
        // before this point.
        baseView = inflater.inflate(R.layout.fragment_tool_internal_test, container, false);
        ButterKnife.bind(this, baseView);
        // Returns the wrapper from the base class's attachToSwipeBack rather than the raw layout,
        // so the fragment is added with the swipe-back wrapper around it.
        return attachToSwipeBack(baseView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // baseCl is not declared here; it is assigned on each visibility change from the saved
        // root view.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
        // Each time the fragment becomes visible the button label goes back to "开始检测", and
        // onViewClicked reads the label to choose between the start and cancel branches.
        internaltestTv.setText("开始检测");
    }

    @Override
    protected void initView() {
        // getArguments must be non-null here, which newInstance guarantees by always setting a
        // Bundle.
        title = getArguments().getString("title");
        initHeaderView();
        internalTestBeanList = new ArrayList<>();
        intertestHeaderTv.setText("检查看看网关状态如何");
        // Shows the initial header panel and hides the rating panel, which toSetResult later
        // reverses.
        isVisibleHeader(true);
        // The Boolean tag on the button marks whether a run is active: handleMessage drops every
        // message while it is false, and addItem only scrolls while it is true. Setting it false
        // here also stops a run when the cancel branch calls initView.
        internaltestTv.setTag(false);
        // Builds one placeholder per section with isdisplay false, so addItem draws only the title
        // row and no detail list.
        for (int i = 0; i < ORDER_STATE.length; i++) {
            InternalTestBean internalTestBean = new InternalTestBean();
            internalTestBean.setTitle(ORDER_STATE[i]);
            internalTestBean.setIsdisplay(false);
            internalTestBean.setResTitle(res[i]);
            internalTestBeanList.add(internalTestBean);
        }
        internaltestLl.setIcon(internalTestBeanList);
        // Setting currentState to the section count makes the collapsed state read as complete; a
        // later start click resets it to 0 before message 10.
        currentState = ORDER_STATE.length;
        for (int i = 0; i < internalTestBeanList.size(); i++) {
            addItem(internalTestBeanList.get(i), i);
        }
    }

    /**
     * The back button on the toolbar simply forwards to the activity's onBackPressed, so the usual
     * fragment back handling applies.
     */
    private void initHeaderView() {
        simpleToolbar.setCommonLeft(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.onBackPressed();
            }
        });
    }

    /**
     * Redraws from scratch: every section view is removed and sections 0 through currentState are
     * inflated again, so row status changes only appear after this runs. The loop bound is
     * inclusive; with currentState 2 it draws sections 0, 1 and 2, and currentState must stay
     * below ORDER_STATE.length or get would throw.
     */
    private void startView() {
        internaltestLl.removeAllViews();
        for (int i = 0; i <= currentState; i++) {
            addItem(internalTestBeanList.get(i), i);
        }
    }

    /**
     * Reveals section currentState with one pending row (status 0) per label and redraws, then
     * advances currentState. For example, case 20 runs with currentState 1: section 1 gets its
     * rows, startView draws sections 0 and 1, and currentState becomes 2, so the following reply
     * writes into section currentState - 1 = 1.
     */
    private void initTestItemData(String[] testHardwares) {
        internalTestBeanList.get(currentState).setIsdisplay(true);
        List<InternalTestBean.DataBean> dataBeanList = new ArrayList<>();
        for (int i = 0; i < testHardwares.length; i++) {
            InternalTestBean.DataBean dataBean = new InternalTestBean.DataBean();
            dataBean.setContent(testHardwares[i]);
            dataBean.setStatus(0);
            dataBeanList.add(dataBean);
        }
        internalTestBeanList.get(currentState).setData(dataBeanList);
        startView();
        // The increment comes after startView so the newly revealed section is included in the
        // redraw, and so the callbacks that follow see it as currentState - 1.
        currentState++;
    }

    /**
     * The parameter currentState shadows the field and here is only the index of the section being
     * drawn; it selects which data list initOtherView binds and whether this is the last section.
     */
    private void addItem(InternalTestBean internalTestBean, int currentState) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_intertest_view_v23, internaltestLl, false);
        LinearLayout titleLl = (LinearLayout) v.findViewById(R.id.orderState_ll);
        TextView titleTv = (TextView) v.findViewById(R.id.orderState_title);
        RelativeLayout otherRl = (RelativeLayout) v.findViewById(R.id.orderState_other);
        titleTv.setText(internalTestBean.getTitle());
        // A revealed section gets dark title text, its detail list and a small bottom margin
        // (y15); collapsed sections get the larger y35 gap, except the last index, which gets no
        // margin so nothing trails below it.
        if (internalTestBean.isdisplay()) {
            titleTv.setTextColor(getResources().getColor(R.color.base_black_tv));
            initOtherView(otherRl, currentState);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLl.getLayoutParams();
            layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.y15);
            titleLl.setLayoutParams(layoutParams);
        } else {
            if (currentState != ORDER_STATE.length - 1) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLl.getLayoutParams();
                layoutParams.bottomMargin = (int) getResources().getDimension(R.dimen.y35);
                titleLl.setLayoutParams(layoutParams);
            } else {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) titleLl.getLayoutParams();
                layoutParams.bottomMargin = 0;
                titleLl.setLayoutParams(layoutParams);
            }
        }
        internaltestLl.addView(v);
        // Scrolling follows each added section only while a run is active, so the initial
        // collapsed layout built by initView stays at the top.
        if ((boolean) internaltestTv.getTag()) {
            smoothScrollBottom();
        }
    }

    /**
     * Posting to the scroll view defers the measurement until after the pending layout pass, so
     * getBottom of the first child already includes the section that was just added; 1500 is
     * handed to the custom smoothScrollToSlow along with the target.
     */
    private void smoothScrollBottom() {
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int height = scrollView.getChildAt(0).getBottom();
                scrollView.smoothScrollToSlow(0, height, 1500);
            }
        });
    }

    /**
     * Builds a fresh RecyclerView for one section each time the section is drawn and binds it to
     * that section's current data list.
     */
    private void initOtherView(RelativeLayout container, int currentState) {
        container.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = new RecyclerView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        recyclerView.setLayoutParams(params);
        // Nested scrolling is turned off so the outer SlowScrollView does all the scrolling and
        // the inner list lays out at full height.
        recyclerView.setNestedScrollingEnabled(false);
        initRefreshView(recyclerView);
        // The adapter takes the list object returned by getData at this moment; later setData
        // calls replace that list, so changes show up only when startView rebuilds the section.
        CommonAdapter<InternalTestBean.DataBean> mAdapter = new CommonAdapter<InternalTestBean.DataBean>(mContext, R.layout.item_intertest_content_view, internalTestBeanList.get(currentState).getData()) {
            @Override
            protected void convert(ViewHolder holder, InternalTestBean.DataBean s, int position) {

                // Status 0 means pending: the progress bar shows instead of the result icon and no
                // warning text is displayed.
                if (s.getStatus() == 0) {
                    holder.setVisible(R.id.item_intertest_content_pb, true);
                    holder.setVisible(R.id.item_intertest_content_iv, false);
                    holder.setVisible(R.id.item_intertest_content_tv, true);
                    holder.setVisible(R.id.item_intertest_connector_tv, false);
                    holder.setVisible(R.id.item_intertest_warn_tv, false);
                    holder.setTextColor(R.id.item_intertest_content_tv, getResources().getColor(R.color.base_common_tv_color));
                } else if (s.getStatus() == 1) {
                    holder.setVisible(R.id.item_intertest_content_pb, false);
                    holder.setVisible(R.id.item_intertest_content_iv, true);
                    holder.setVisible(R.id.item_intertest_content_tv, true);
                    if (!CommonUtils.isEmpty(s.getWarn())) {
                        holder.setVisible(R.id.item_intertest_connector_tv, true);
                    }
                    holder.setVisible(R.id.item_intertest_warn_tv, true);
                    holder.setText(R.id.item_intertest_warn_tv, s.getWarn());
                    holder.setBackgroundRes(R.id.item_intertest_content_iv, R.mipmap.intertest_ok);
                    holder.setTextColor(R.id.item_intertest_content_tv, getResources().getColor(R.color.base_common_tv_color));
                } else if (s.getStatus() == 2) {
                    holder.setVisible(R.id.item_intertest_content_pb, false);
                    holder.setVisible(R.id.item_intertest_content_iv, true);
                    holder.setVisible(R.id.item_intertest_content_tv, true);
                    if (!CommonUtils.isEmpty(s.getWarn())) {
                        holder.setVisible(R.id.item_intertest_connector_tv, true);
                    }
                    holder.setVisible(R.id.item_intertest_warn_tv, true);
                    holder.setText(R.id.item_intertest_warn_tv, s.getWarn());
                    holder.setBackgroundRes(R.id.item_intertest_content_iv, R.mipmap.intertest_error);
                    holder.setTextColor(R.id.item_intertest_content_tv, getResources().getColor(R.color.base_common_tv_color));
                } else if (s.getStatus() == 3) {
                    holder.setVisible(R.id.item_intertest_content_pb, false);
                    holder.setVisible(R.id.item_intertest_content_iv, true);
                    holder.setVisible(R.id.item_intertest_content_tv, true);
                    if (!CommonUtils.isEmpty(s.getWarn())) {
                        holder.setVisible(R.id.item_intertest_connector_tv, true);
                    }
                    holder.setVisible(R.id.item_intertest_warn_tv, true);
                    holder.setText(R.id.item_intertest_warn_tv, s.getWarn());
                    holder.setBackgroundRes(R.id.item_intertest_content_iv, R.mipmap.intertest_warn);
                    holder.setTextColor(R.id.item_intertest_content_tv, getResources().getColor(R.color.base_common_tv_color));
                }
                // The row label is set last, whatever the status, including values outside 0 to 3,
                // which leave the visibility settings as they were.
                holder.setText(R.id.item_intertest_content_tv, s.getContent());
            }
        };
        recyclerView.setAdapter(mAdapter);
        container.addView(recyclerView);
    }

    /**
     * Assigns a new WrapContentLinearLayoutManager per list and stores it in the field, so the
     * field always refers to the manager of the most recently built list.
     */
    private void initRefreshView(RecyclerView recyclerView) {
        linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    /**
     * Runs on the thread that created the fragment, and pending delayed messages hold a reference
     * to it until onDestroyView removes them.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Drops every message once the button tag is false, which is how a transport error or
            // a cancel stops delayed steps already queued.
            if (!(boolean) internaltestTv.getTag()) {
                return;
            }
            switch (msg.what) {
                // Start of a run: reveals section 0 with the hardware labels (currentState 0
                // becomes 1) and asks the presenter to start the hardware check, whose reply
                // decides when polling with message 11 begins.
                case 10:
                    intertestHeaderTv.setText("正在检查网关状态......");
                    isVisibleHeader(true);
                    // Resetting the poll counter here makes the retry limit in
                    // getCheckHardwareResult apply per run.
                    CHECK_HARDWARE_STATUS = 0;
                    testHardwares = getResources().getStringArray(R.array.test_hardware);
                    initTestItemData(testHardwares);
                    mPresenter.getCheckHardwareStart();
                    break;
                // Each poll raises the counter before asking for the result, so the first reply is
                // judged with the counter at 1.
                case 11:
                    CHECK_HARDWARE_STATUS++;
                    mPresenter.getCheckHardwareResult();
                    break;
                // Reveals section 1 with the optical-module labels and requests the module
                // readings; getPoninformReq posts 30 next.
                case 20:
                    String[] testPonstatus = getResources().getStringArray(R.array.test_ponstatus);
                    initTestItemData(testPonstatus);
                    mPresenter.getPoninformReq();
                    break;
                // Reveals section 2 and requests the PON status; getPonStatus then posts 70, so
                // the chain continues with the LAN section.
                case 30:
                    String[] testPonregist = getResources().getStringArray(R.array.test_ponregist);
                    initTestItemData(testPonregist);
                    mPresenter.getPonStatus();
                    break;
                // Same pattern as the other section cases; the matching callback
                // getRegisterGetStat posts 50 next.
                case 40:
                    String[] testLoidstatus = getResources().getStringArray(R.array.test_loidstatus);
                    initTestItemData(testLoidstatus);
                    mPresenter.getRegisterGetStat();
                    break;
                // Same pattern for the WAN rows; getWanName answers by posting 51 with the chosen
                // WAN name.
                case 50:
                    testWanstatus = getResources().getStringArray(R.array.test_wanstatus);
                    initTestItemData(testWanstatus);
                    mPresenter.getWanName();
                    break;
                // Carries the WAN name in msg.obj rather than reading the field, so the value is
                // the one getWanName sent, which may be null when none was found.
                case 51:
                    mPresenter.getPPPoEDiagReqByWan((String) msg.obj);
                    break;
                // Uses the wanName field, so it relies on getWanName having run earlier in this or
                // an earlier run.
                case 60:
                    String[] testPppoestatus = getResources().getStringArray(R.array.test_pppoestatus);
                    initTestItemData(testPppoestatus);
                    mPresenter.getPPPoeAccount(wanName);
                    break;
                // Reveals section 3 with the LAN labels and requests the LAN settings;
                // getLanParameter posts 90 next.
                case 70:
                    String[] testLanstatus = getResources().getStringArray(R.array.test_lanstatus);
                    initTestItemData(testLanstatus);
                    mPresenter.getLanParameter();
                    break;
                case 80:
                    String[] testVoicestatus = getResources().getStringArray(R.array.test_voicestatus);
                    initTestItemData(testVoicestatus);
                    mPresenter.getVoipRegStatus();
                    break;
                // Reveals section 4, the last, and requests the Wi-Fi interface info;
                // getWlanIntfInfo posts 100.
                case 90:
                    String[] testWifistatus = getResources().getStringArray(R.array.test_wifistatus);
                    initTestItemData(testWifistatus);
                    mPresenter.getWlanIntfInfo();
                    break;
                // End of a run: the tag stays true so addItem keeps scrolling during the final
                // redraw, and the label switches to "再次检测" for the next click.
                case 100:
                    internaltestTv.setTag(true);
                    internaltestTv.setText("再次检测");
                    intertestHeaderTv.setText("检查看看网关状态如何");
                    isVisibleHeader(true);
                    // A first row of the last section still at status 0 is promoted to 1, so it
                    // shows the OK icon instead of a spinner and counts as passed in the rating.
                    if (internalTestBeanList.get(currentState - 1).getData().get(0).getStatus() == 0) {
                        internalTestBeanList.get(currentState - 1).getData().get(0).setStatus(1);
                    }
                    // Pointing currentState at the last index (4) makes startView draw all five
                    // sections.
                    currentState = ORDER_STATE.length - 1;
                    startView();
                    showRatingBarDialog();
                    break;
            }
        }
    };

    /**
     * The button's label doubles as its state: "开始检测" or "再次检测" starts a run, "取消检测" cancels one,
     * and any other label does nothing.
     */
    @OnClick({R.id.internaltest_fl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.internaltest_fl:
                if (internaltestTv.getText().toString().equals("开始检测") || internaltestTv.getText().toString().equals("再次检测")) {
                    // The tag goes true before message 10 is sent, because handleMessage would
                    // otherwise drop it.
                    internaltestTv.setTag(true);
                    mHandler.removeCallbacksAndMessages(null);
                    LogUtils.d("TEST", "11111");
                    if (mHandler.hasMessages(10) || mHandler.hasMessages(11) || mHandler.hasMessages(20) || mHandler.hasMessages(30)
                            || mHandler.hasMessages(40) || mHandler.hasMessages(50) || mHandler.hasMessages(51) || mHandler.hasMessages(60)
                            || mHandler.hasMessages(70) || mHandler.hasMessages(80) || mHandler.hasMessages(90) || mHandler.hasMessages(100)) {
                        mHandler.removeCallbacksAndMessages(null);
                        LogUtils.d("TEST", "22222");
                    }
                    // Resetting to 0 makes case 10 reveal section 0 first; the sections drawn by
                    // the previous run are removed on the next lines.
                    currentState = 0;
                    internaltestTv.setText("取消检测");
                    internaltestLl.removeAllViews();
                    mHandler.sendEmptyMessage(10);
                } else if (internaltestTv.getText().toString().equals("取消检测")) {
                    mHandler.removeCallbacksAndMessages(null);
                    internaltestLl.removeAllViews();
                    internaltestTv.setText("再次检测");
                    initView();
                }
                break;
        }
    }

    /**
     * Rates the run by counting sections whose rows all have status 1, then shows the result
     * panel.
     */
    private void showRatingBarDialog() {
        int ratingNum = 0, status = 1;
        String msg = "";
        // Rates only when exactly five sections exist, which initView always builds; otherwise the
        // result panel is not updated.
        if (internalTestBeanList != null && internalTestBeanList.size() == 5) {
            for (InternalTestBean internalTestBean : internalTestBeanList) {
                boolean isAllRight = true;
                // A section with a null or empty row list keeps isAllRight true and therefore
                // counts as passed.
                if (internalTestBean.getData() != null && internalTestBean.getData().size() > 0) {
                    for (InternalTestBean.DataBean dataBean : internalTestBean.getData()) {
                        if (dataBean.getStatus() != 1) {
                            isAllRight = false;
                            break;
                        } else {
                            continue;
                        }
                    }
                }
                if (isAllRight) {
                    ratingNum++;
                }
            }
            // Thresholds: 0 or 1 passed sections give status 3, 2 or 3 give status 2, 4 or 5 give
            // status 1. For example, if sections 0, 1 and 3 are all status 1 while section 2 has
            // one failed row, ratingNum is 3 and status 2 is used.
            if (ratingNum < 2) {
                status = 3;
                msg = "状态不佳，重启网关或联系运营商";
            } else if (ratingNum < 4) {
                status = 2;
                msg = "状态不错，再接再厉！";
            } else if (ratingNum < 6) {
                status = 1;
                msg = "状态极佳，给你点个赞！";
            }
            toSetResult(status, ratingNum, msg);
        }
    }

    /**
     * Switches to the result panel and shows ratingNum as the filled star count out of five, with
     * a one-character grade for status 3, 2 or 1 and the matching message.
     */
    private void toSetResult(int status, int ratingNum, String msg) {
        isVisibleHeader(false);
        ratingbarDialogRatingbar.setNumStars(5);
        ratingbarDialogRatingbar.setRating(ratingNum);
        if (status == 3) {
            ratingbarDialogPc.setText("中");
        } else if (status == 2) {
            ratingbarDialogPc.setText("良");
        } else if (status == 1) {
            ratingbarDialogPc.setText("优");
        }
        ratingbarDialogMsg.setText(msg);
    }

    @Override
    public void getCheckHardwareStart(String status) {
        if (status.equals("1")) {
            errorStatusDeal("网络异常");
        } else if (status.equals("2")) {
            errorStatusDeal("连接异常");
        } else if (status.equals("3")) {
            errorStatusDeal("连接超时");
        } else if (status.equals("4")) {
            errorStatusDeal("数据异常");
        } else if (status.equals("5")) {
            errorStatusDeal("网络异常");
            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
        } else {
            mHandler.sendEmptyMessageDelayed(11, 10000);
        }
    }

    @Override
    public void getCheckHardwareResult(String result) {
        if (result.equals("2")) {
            errorStatusDeal("连接异常");
        } else if (result.equals("3")) {
            errorStatusDeal("连接超时");
        } else if (result.equals("4")) {
            errorStatusDeal("数据异常");
        } else if (result.equals("5")) {
            errorStatusDeal("网络异常");
            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
        } else {
            Gson gson = new Gson();
            CheckHeaderStatusBean bean = gson.fromJson(result, CheckHeaderStatusBean.class);
            if (bean != null) {
                // Status "0" means the result is ready: rows are filled and the chain moves on to
                // section 1 at once.
                if (bean.getStatus().equals("0")) {
                    dealCheckHardwareResult(bean);
                    mHandler.sendEmptyMessage(20);
                } else {
                    if ("ERR_CHECK_TESTING".equals(bean.getFailReason())) {
                        // A reply of ERR_CHECK_TESTING means the check is still running. With the
                        // counter at 1 another poll is scheduled 10000 ms later; at 2 the rows are
                        // marked "未知错误" and the chain moves on, so at most two polls are made per
                        // run.
                        if (CHECK_HARDWARE_STATUS < 2) {
                            mHandler.sendEmptyMessageDelayed(11, 10000);
                        } else {
                            errorStatusDeal("未知错误");
                            mHandler.sendEmptyMessage(20);
                        }
                    } else {
                        errorStatusDeal("未知错误");
                        mHandler.sendEmptyMessage(20);
                    }
                }
            } else {
                errorStatusDeal("未知错误");
                mHandler.sendEmptyMessage(20);
            }
        }
    }

    @Override
    public void getPoninformReq(String result) {
        if (result.equals("2")) {
            errorStatusDeal("连接异常");
        } else if (result.equals("3")) {
            errorStatusDeal("连接超时");
        } else if (result.equals("4")) {
            errorStatusDeal("数据异常");
        } else if (result.equals("5")) {
            errorStatusDeal("网络异常");
            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
        } else {
            Gson gson = new Gson();
            PonInformReqBean bean = gson.fromJson(result, PonInformReqBean.class);
            if (bean != null) {
                if (bean.getStatus().equals("0")) {
                    dealPonInformReqResult(bean);
                    mHandler.sendEmptyMessageDelayed(30, 2000);
                } else {
                    errorStatusDeal("未知错误");
                    mHandler.sendEmptyMessageDelayed(30, 2000);
                }
            } else {
                errorStatusDeal("未知错误");
                mHandler.sendEmptyMessageDelayed(30, 2000);
            }
        }
    }

    @Override
    public void getPonStatus(String result) {
        if (result.equals("2")) {
            errorStatusDeal("连接异常");
        } else if (result.equals("3")) {
            errorStatusDeal("连接超时");
        } else if (result.equals("4")) {
            errorStatusDeal("数据异常");
        } else if (result.equals("5")) {
            errorStatusDeal("网络异常");
            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                // optString returns an empty string for a missing key, so a missing PonStatus
                // reaches dealPonStatusResult as "" and falls into its "未知错误" branch.
                if (jsonObject.optString("Status").equals("0")) {
                    if (jsonObject.optString("PonStatus") != null) {
                        dealPonStatusResult(jsonObject.optString("PonStatus"));
                        mHandler.sendEmptyMessageDelayed(70, 2000);
                    } else {
                        errorStatusDeal("未知错误");
                        mHandler.sendEmptyMessageDelayed(70, 2000);
                    }
                } else {
                    errorStatusDeal("未知错误");
                    mHandler.sendEmptyMessageDelayed(70, 2000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorStatusDeal("未知错误");
                mHandler.sendEmptyMessageDelayed(70, 2000);
            }
        }
    }

    @Override
    public void getRegisterGetStat(String result) {
        if (result.equals("2")) {
            errorStatusDeal("连接异常");
        } else if (result.equals("3")) {
            errorStatusDeal("连接超时");
        } else if (result.equals("4")) {
            errorStatusDeal("数据异常");
        } else if (result.equals("5")) {
            errorStatusDeal("网络异常");
            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optString("Status").equals("0")) {
                    if (jsonObject.optString("RegisterStatus") != null) {
                        dealRegisterGetStatResult(jsonObject.optString("RegisterStatus"));
                        mHandler.sendEmptyMessageDelayed(50, 2000);
                    } else {
                        abnormalInterface(0, "注册失败", 2);
                        mHandler.sendEmptyMessageDelayed(50, 2000);
                    }
                } else {
                    errorStatusDeal("未知错误");
                    mHandler.sendEmptyMessageDelayed(50, 2000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorStatusDeal("未知错误");
                mHandler.sendEmptyMessageDelayed(50, 2000);
            }
        }
    }

    @Override
    public void getWanName(String result) {
        if (result.equals("2")) {
            errorStatusDeal("连接异常");
        } else if (result.equals("3")) {
            errorStatusDeal("连接超时");
        } else if (result.equals("4")) {
            errorStatusDeal("数据异常");
        } else if (result.equals("5")) {
            errorStatusDeal("网络异常");
            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optString("Status").equals("0")) {
                    // An empty Description splits into a single empty string, which the following
                    // emptiness check sends down the "未知错误" path.
                    String[] Descriptions = jsonObject.optString("Description").split("/");
                    List<String> descriptionsList = Arrays.asList(Descriptions);
                    if (descriptionsList != null && descriptionsList.size() > 0 && !CommonUtils.isEmpty(descriptionsList.get(0))) {
                        for (String s : descriptionsList) {
                            // The first matching entry wins; for a Description like
                            // "A/B_INTERNET/C" wanName becomes "B_INTERNET". If nothing matches,
                            // wanName keeps whatever value it already had.
                            if (s.contains("INTERNET")) {
                                wanName = s;
                                break;
                            }
                        }
                        Message message = mHandler.obtainMessage(51, wanName);
                        mHandler.sendMessage(message);
                    } else {
                        errorStatusDeal("未知错误");
                        Message message = mHandler.obtainMessage(51, wanName);
                        mHandler.sendMessage(message);
                    }
                } else {
                    errorStatusDeal("未知错误");
                    Message message = mHandler.obtainMessage(51, wanName);
                    mHandler.sendMessage(message);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorStatusDeal("未知错误");
                Message message = mHandler.obtainMessage(51, wanName);
                mHandler.sendMessage(message);
            }
        }
    }

    @Override
    public void getPPPoEDiagReqByWan(String result) {
        if (result.equals("2")) {
            errorStatusDeal("连接异常");
        } else if (result.equals("3")) {
            errorStatusDeal("连接超时");
        } else if (result.equals("4")) {
            errorStatusDeal("数据异常");
        } else if (result.equals("5")) {
            errorStatusDeal("网络异常");
            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optString("Status").equals("0")) {
                    dealPPPoEDiagReqByWanResult(jsonObject);
                    mHandler.sendEmptyMessageDelayed(60, 2000);
                } else {
                    if (jsonObject.optString("FailReason") != null && jsonObject.optString("FailReason").equals("NOT_PPPoE_ROUTED_WAN")) {
                        errorStatusDeal("非PPPoE路由WAN");
                        mHandler.sendEmptyMessageDelayed(60, 2000);
                    } else if (jsonObject.optString("FailReason") != null && jsonObject.optString("FailReason").equals("ERROR_NO_VALID_CONNECTION")) {
                        errorStatusDeal("无有效的PPPoE连接");
                        mHandler.sendEmptyMessageDelayed(60, 2000);
                    } else {
                        errorStatusDeal("未知错误");
                        mHandler.sendEmptyMessageDelayed(60, 2000);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorStatusDeal("未知错误");
                mHandler.sendEmptyMessageDelayed(60, 2000);
            }
        }
    }

    @Override
    public void getPPPoeAccount(String result) {
        if (result.equals("2")) {
            errorStatusDeal("连接异常");
        } else if (result.equals("3")) {
            errorStatusDeal("连接超时");
        } else if (result.equals("4")) {
            errorStatusDeal("数据异常");
        } else if (result.equals("5")) {
            errorStatusDeal("网络异常");
            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optString("Status").equals("0")) {
                    dealgetPPPoeAccountResult(jsonObject);
                    mHandler.sendEmptyMessageDelayed(70, 2000);
                } else {
                    if (jsonObject.optString("FailReason") != null && jsonObject.optString("FailReason").equals("NOT_PPPoE_ROUTED_WAN")) {
                        errorStatusDeal("非PPPoE路由WAN");
                        mHandler.sendEmptyMessageDelayed(70, 2000);
                    } else {
                        errorStatusDeal("未知错误");
                        mHandler.sendEmptyMessageDelayed(70, 2000);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorStatusDeal("未知错误");
                mHandler.sendEmptyMessageDelayed(70, 2000);
            }
        }
    }

    @Override
    public void getLanParameter(String result) {
        if (result.equals("2")) {
            errorStatusDeal("连接异常");
        } else if (result.equals("3")) {
            errorStatusDeal("连接超时");
        } else if (result.equals("4")) {
            errorStatusDeal("数据异常");
        } else if (result.equals("5")) {
            errorStatusDeal("网络异常");
            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optString("Status").equals("0")) {
                    dealgetLanParameterResult(jsonObject);
                    mHandler.sendEmptyMessageDelayed(90, 2000);
                } else {
                    if (jsonObject.optString("FailReason") != null && jsonObject.optString("FailReason").equals("NOT_PPPoE_ROUTED_WAN")) {
                        errorStatusDeal("非PPPoE路由WAN");
                        mHandler.sendEmptyMessageDelayed(90, 2000);
                    } else {
                        errorStatusDeal("未知错误");
                        mHandler.sendEmptyMessageDelayed(90, 2000);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorStatusDeal("未知错误");
                mHandler.sendEmptyMessageDelayed(90, 2000);
            }
        }
    }

    @Override
    public void getVoipRegStatus(String result) {
        if (result.equals("2")) {
            errorStatusDeal("连接异常");
        } else if (result.equals("3")) {
            errorStatusDeal("连接超时");
        } else if (result.equals("4")) {
            errorStatusDeal("数据异常");
        } else if (result.equals("5")) {
            errorStatusDeal("网络异常");
            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optString("Status").equals("0")) {
                    dealgetVoipRegStatusResult(jsonObject);
                    mHandler.sendEmptyMessageDelayed(90, 2000);
                } else {
                    errorStatusDeal("未知错误");
                    mHandler.sendEmptyMessageDelayed(90, 2000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorStatusDeal("未知错误");
                mHandler.sendEmptyMessageDelayed(90, 2000);
            }
        }
    }

    @Override
    public void getWlanIntfInfo(String result) {
        if (result.equals("2")) {
            errorStatusDeal("连接异常");
        } else if (result.equals("3")) {
            errorStatusDeal("连接超时");
        } else if (result.equals("4")) {
            errorStatusDeal("数据异常");
        } else if (result.equals("5")) {
            errorStatusDeal("网络异常");
            CommonToast.makeText(mContext, getResources().getString(R.string.network_error));
        } else {
            try {
                JSONObject jsonObject = new JSONObject(result);
                if (jsonObject.optString("Status").equals("0")) {
                    dealgetWlanIntfInfoResult(jsonObject);
                    mHandler.sendEmptyMessageDelayed(100, 2000);
                } else {
                    errorStatusDeal("未知错误");
                    mHandler.sendEmptyMessageDelayed(100, 2000);
                }
            } catch (JSONException e) {
                e.printStackTrace();
                errorStatusDeal("未知错误");
                mHandler.sendEmptyMessageDelayed(100, 2000);
            }
        }
    }

    /**
     * Rebuilds the hardware rows and judges each reported field: "OK" gives status 1, any other
     * non-empty value or an empty one gives status 2.
     */
    private void dealCheckHardwareResult(CheckHeaderStatusBean bean) {
        List<InternalTestBean.DataBean> dataBeanList = new ArrayList<>();
        // Indexes 0 to 6 are written below, so R.array.test_hardware must supply at least seven
        // labels.
        for (int i = 0; i < testHardwares.length; i++) {
            InternalTestBean.DataBean dataBean = new InternalTestBean.DataBean();
            dataBean.setContent(testHardwares[i]);
            dataBean.setStatus(0);
            dataBeanList.add(dataBean);
        }
        // The two extra rows are added only when both LAN3 and LAN4 statuses are non-empty as
        // judged by CommonUtils.isEmpty.
        if (!CommonUtils.isEmpty(bean.getLAN3Status()) && !CommonUtils.isEmpty(bean.getLAN4Status())) {
            InternalTestBean.DataBean dataBean3 = new InternalTestBean.DataBean();
            dataBean3.setContent("ETH3_PHY工作状态");
            dataBean3.setStatus(0);
            dataBeanList.add(dataBean3);
            InternalTestBean.DataBean dataBean4 = new InternalTestBean.DataBean();
            dataBean4.setContent("ETH4_PHY工作状态");
            dataBean4.setStatus(0);
            dataBeanList.add(dataBean4);
        }
        // The null check is done before setData, on the list that initTestItemData placed in this
        // section, and the new rows replace it only when that list exists.
        if (internalTestBeanList.get(currentState - 1).getData() == null) {
            LogUtils.d("internalTestBeanList", "currentState==" + currentState + "------internalTestBeanList==" + String.valueOf(internalTestBeanList.get(currentState - 1)));
        } else {
            internalTestBeanList.get(currentState - 1).setData(dataBeanList);
            // Row order: 0 CPU, 1 Wi-Fi, 2 LSW, 3 codec, 4 optical, 5 LAN1, 6 LAN2, then 7 LAN3
            // and 8 LAN4 when present.
            if (!CommonUtils.isEmpty(bean.getCPUStatus())) {
                if (bean.getCPUStatus().equals("OK")) {
                    internalTestBeanList.get(currentState - 1).getData().get(0).setStatus(1);
                } else {
                    internalTestBeanList.get(currentState - 1).getData().get(0).setStatus(2);
                }
            } else {
                internalTestBeanList.get(currentState - 1).getData().get(0).setStatus(2);
            }
            if (!CommonUtils.isEmpty(bean.getWIFIStatus())) {
                if (bean.getWIFIStatus().equals("OK")) {
                    internalTestBeanList.get(currentState - 1).getData().get(1).setStatus(1);
                } else {
                    internalTestBeanList.get(currentState - 1).getData().get(1).setStatus(2);
                }
            } else {
                internalTestBeanList.get(currentState - 1).getData().get(1).setStatus(2);
            }
            if (!CommonUtils.isEmpty(bean.getLSWStatus())) {
                if (bean.getLSWStatus().equals("OK")) {
                    internalTestBeanList.get(currentState - 1).getData().get(2).setStatus(1);
                } else {
                    internalTestBeanList.get(currentState - 1).getData().get(2).setStatus(2);
                }
            } else {
                internalTestBeanList.get(currentState - 1).getData().get(2).setStatus(2);
            }
            if (!CommonUtils.isEmpty(bean.getCodecStatus())) {
                if (bean.getCodecStatus().equals("OK")) {
                    internalTestBeanList.get(currentState - 1).getData().get(3).setStatus(1);
                } else {
                    internalTestBeanList.get(currentState - 1).getData().get(3).setStatus(2);
                }
            } else {
                internalTestBeanList.get(currentState - 1).getData().get(3).setStatus(2);
            }
            if (!CommonUtils.isEmpty(bean.getOpticStatus())) {
                if (bean.getOpticStatus().equals("OK")) {
                    internalTestBeanList.get(currentState - 1).getData().get(4).setStatus(1);
                } else {
                    internalTestBeanList.get(currentState - 1).getData().get(4).setStatus(2);
                }
            } else {
                internalTestBeanList.get(currentState - 1).getData().get(4).setStatus(2);
            }
            if (!CommonUtils.isEmpty(bean.getLAN1Status())) {
                if (bean.getLAN1Status().equals("OK")) {
                    internalTestBeanList.get(currentState - 1).getData().get(5).setStatus(1);
                } else {
                    internalTestBeanList.get(currentState - 1).getData().get(5).setStatus(2);
                }
            } else {
                internalTestBeanList.get(currentState - 1).getData().get(5).setStatus(2);
            }
            if (!CommonUtils.isEmpty(bean.getLAN2Status())) {
                if (bean.getLAN2Status().equals("OK")) {
                    internalTestBeanList.get(currentState - 1).getData().get(6).setStatus(1);
                } else {
                    internalTestBeanList.get(currentState - 1).getData().get(6).setStatus(2);
                }
            } else {
                internalTestBeanList.get(currentState - 1).getData().get(6).setStatus(2);
            }
            // Nine rows means the seven labels plus the two extras, so LAN3 and LAN4 are judged
            // only in that case.
            if (dataBeanList.size() == 9) {
                if (!CommonUtils.isEmpty(bean.getLAN3Status())) {
                    if (bean.getLAN3Status().equals("OK")) {
                        internalTestBeanList.get(currentState - 1).getData().get(7).setStatus(1);
                    } else {
                        internalTestBeanList.get(currentState - 1).getData().get(7).setStatus(2);
                    }
                } else {
                    internalTestBeanList.get(currentState - 1).getData().get(7).setStatus(2);
                }
                if (!CommonUtils.isEmpty(bean.getLAN4Status())) {
                    if (bean.getLAN4Status().equals("OK")) {
                        internalTestBeanList.get(currentState - 1).getData().get(8).setStatus(1);
                    } else {
                        internalTestBeanList.get(currentState - 1).getData().get(8).setStatus(2);
                    }
                } else {
                    internalTestBeanList.get(currentState - 1).getData().get(8).setStatus(2);
                }
            }
        }
    }

    /**
     * Fills rows 0 to 4 of section 1 (temperature, voltage, current, transmit power, receive
     * power). The readings come in one of two forms, and the voltage decides which.
     */
    private void dealPonInformReqResult(PonInformReqBean bean) {
        try {
            // A voltage above 1000 marks raw readings that need scaling: temperature / 256,
            // voltage / 10000, current / 500, and powers as 10 × log10(raw / 10000). A voltage of
            // 1000 or less means the values are used as given, rounded to two decimals.
            if (bean.getVoltage() != null && Double.parseDouble(bean.getVoltage()) > 1000) {
                if (bean.getTemperature() != null) {
                    // Worked example: a raw temperature of 12800 becomes 50.0, and a raw voltage
                    // of 33000 becomes 3.3, inside the 3.1 to 3.5 pass range.
                    Double temperature = CommonUtils.round((Double.parseDouble(bean.getTemperature()) / 256), 2);
                    judgeTemperature(temperature);
                } else {
                    abnormalInterface(0, "未知错误", 2);
                }
                if (bean.getVoltage() != null) {
                    Double vottage = CommonUtils.round((Double.parseDouble(bean.getVoltage()) / 10000), 2);
                    judgeVottage(vottage);
                } else {
                    abnormalInterface(1, "未知错误", 2);
                }
                if (bean.getCurrent() != null) {
                    // Example: a raw current of 5000 becomes 10.0, inside the pass range of 1 to
                    // 50 used by judgeCurrent.
                    Double current = CommonUtils.round((Double.parseDouble(bean.getCurrent()) / 500), 2);
                    judgeCurrent(current);
                } else {
                    abnormalInterface(2, "未知错误", 2);
                }
                if (bean.getTXPower() != null) {
                    // Math.log(x) × 10 / Math.log(10) equals 10 × log10(x); a raw value of 20000
                    // gives 10 × log10(2) ≈ 3.01, inside the 0.5 to 5 pass range.
                    Double txPower = CommonUtils.round((Math.log(Double.parseDouble(bean.getTXPower()) / 10000) * 10 / Math.log(10)), 2);
                    judgeTxpower(txPower);
                } else {
                    abnormalInterface(3, "未知错误", 2);
                }
                // The receive reading must be positive because the logarithm of zero is negative
                // infinity; a raw 500 gives 10 × log10(0.05) ≈ -13.01, inside the -27 to -8 pass
                // range.
                if (bean.getRXPower() != null && Double.valueOf(bean.getRXPower()) > 0) {
                    Double rxPower = CommonUtils.round((Math.log(Double.parseDouble(bean.getRXPower()) / 10000) * 10 / Math.log(10)), 2);
                    judgeRxpower(rxPower);
                } else {
                    abnormalInterface(4, "未知错误", 2);
                }
            } else {
                if (bean.getTemperature() != null) {
                    Double temperature = CommonUtils.round(Double.parseDouble(bean.getTemperature()), 2);
                    judgeTemperature(temperature);
                } else {
                    abnormalInterface(0, "未知错误", 2);
                }
                if (bean.getVoltage() != null) {
                    Double vottage = CommonUtils.round(Double.parseDouble(bean.getVoltage()), 2);
                    judgeVottage(vottage);
                } else {
                    abnormalInterface(1, "未知错误", 2);
                }
                if (bean.getCurrent() != null) {
                    Double current = CommonUtils.round(Double.parseDouble(bean.getCurrent()), 2);
                    judgeCurrent(current);
                } else {
                    abnormalInterface(2, "未知错误", 2);
                }
                if (bean.getTXPower() != null) {
                    Double txPower = CommonUtils.round(Double.parseDouble(bean.getTXPower()), 2);
                    judgeTxpower(txPower);
                } else {
                    abnormalInterface(3, "未知错误", 2);
                }
                if (bean.getRXPower() != null) {
                    Double rxPower = CommonUtils.round(Double.parseDouble(bean.getRXPower()), 2);
                    judgeRxpower(rxPower);
                } else {
                    abnormalInterface(4, "未知错误", 2);
                }
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断温度值
     *
     * @param temperature
     */
    private void judgeTemperature(Double temperature) {
        if (internalTestBeanList.get(currentState - 1).getData() == null) {
            LogUtils.d("internalTestBeanList", "currentState==" + currentState + "------internalTestBeanList==" + String.valueOf(internalTestBeanList.get(currentState - 1)));
        } else {
            // The range is inclusive at both ends; a NaN fails every comparison, so it gets status
            // 2 with the warning text left unchanged.
            if (temperature >= -45 && temperature <= 95) {
                internalTestBeanList.get(currentState - 1).getData().get(0).setStatus(1);
                internalTestBeanList.get(currentState - 1).getData().get(0).setWarn("正常");
            } else {
                internalTestBeanList.get(currentState - 1).getData().get(0).setStatus(2);
                if (temperature < -45) {
                    internalTestBeanList.get(currentState - 1).getData().get(0).setWarn("过低");
                } else if (temperature > 95) {
                    internalTestBeanList.get(currentState - 1).getData().get(0).setWarn("过高");
                }
            }
        }
    }

    /**
     * 判断电压
     *
     * @param vottage
     */
    private void judgeVottage(Double vottage) {
        if (internalTestBeanList.get(currentState - 1).getData() == null) {
            LogUtils.d("internalTestBeanList", "currentState==" + currentState + "------internalTestBeanList==" + String.valueOf(internalTestBeanList.get(currentState - 1)));
        } else {
            // Limits 3.1 and 3.5 are inclusive; exactly 3.1 passes with the "正常" warning text.
            if (vottage >= 3.1 && vottage <= 3.5) {
                internalTestBeanList.get(currentState - 1).getData().get(1).setStatus(1);
                internalTestBeanList.get(currentState - 1).getData().get(1).setWarn("正常");
            } else {
                internalTestBeanList.get(currentState - 1).getData().get(1).setStatus(2);
                if (vottage < 3.1) {
                    internalTestBeanList.get(currentState - 1).getData().get(1).setWarn("过低");
                } else if (vottage > 3.5) {
                    internalTestBeanList.get(currentState - 1).getData().get(1).setWarn("过高");
                }
            }
        }
    }

    /**
     * 判断电流值
     *
     * @param current
     */
    private void judgeCurrent(Double current) {
        if (internalTestBeanList.get(currentState - 1).getData() == null) {
            LogUtils.d("internalTestBeanList", "currentState==" + currentState + "------internalTestBeanList==" + String.valueOf(internalTestBeanList.get(currentState - 1)));
        } else {
            // The pass range 1 to 50 is inclusive; 0.99 fails with "过低" and 50.01 fails with "过高".
            if (current >= 1 && current <= 50) {
                internalTestBeanList.get(currentState - 1).getData().get(2).setStatus(1);
                internalTestBeanList.get(currentState - 1).getData().get(2).setWarn("正常");
            } else {
                internalTestBeanList.get(currentState - 1).getData().get(2).setStatus(2);
                if (current < 1) {
                    internalTestBeanList.get(currentState - 1).getData().get(2).setWarn("过低");
                } else if (current > 50) {
                    internalTestBeanList.get(currentState - 1).getData().get(2).setWarn("过高");
                }
            }
        }
    }

    /**
     * 判断发射光功率值
     *
     * @param txPower
     */
    private void judgeTxpower(Double txPower) {
        if (internalTestBeanList.get(currentState - 1).getData() == null) {
            LogUtils.d("internalTestBeanList", "currentState==" + currentState + "------internalTestBeanList==" + String.valueOf(internalTestBeanList.get(currentState - 1)));
        } else {
            // The pass range 0.5 to 5 is inclusive; 5.01 fails with "过高".
            if (txPower >= 0.5 && txPower <= 5) {
                internalTestBeanList.get(currentState - 1).getData().get(3).setStatus(1);
                internalTestBeanList.get(currentState - 1).getData().get(3).setWarn("正常");
            } else {
                internalTestBeanList.get(currentState - 1).getData().get(3).setStatus(2);
                if (txPower < 0.5) {
                    internalTestBeanList.get(currentState - 1).getData().get(3).setWarn("过低");
                } else if (txPower > 5) {
                    internalTestBeanList.get(currentState - 1).getData().get(3).setWarn("过高");
                }
            }
        }
    }

    /**
     * 判断接收光功率值
     *
     * @param rxPower
     */
    private void judgeRxpower(Double rxPower) {
        if (internalTestBeanList.get(currentState - 1).getData() == null) {
            LogUtils.d("internalTestBeanList", "currentState==" + currentState + "------internalTestBeanList==" + String.valueOf(internalTestBeanList.get(currentState - 1)));
        } else {
            // The pass range -27 to -8 is inclusive; -28 fails with "过低" and -7.5 fails with "过高".
            if (rxPower >= -27 && rxPower <= -8) {
                internalTestBeanList.get(currentState - 1).getData().get(4).setStatus(1);
                internalTestBeanList.get(currentState - 1).getData().get(4).setWarn("正常");
            } else {
                internalTestBeanList.get(currentState - 1).getData().get(4).setStatus(2);
                if (rxPower < -27) {
                    internalTestBeanList.get(currentState - 1).getData().get(4).setWarn("过低");
                } else if (rxPower > -8) {
                    internalTestBeanList.get(currentState - 1).getData().get(4).setWarn("过高");
                }
            }
        }
    }

    /**
     * Only PON_STATUS_REG_AUTH passes; the other known states and any unknown value mark row 0 as
     * failed with their own text.
     */
    private void dealPonStatusResult(String ponStatus) {
        if (ponStatus.equals("PON_STATUS_NO_REG_NO_AUTH")) {
            abnormalInterface(0, "未注册未授权", 2);
        } else if (ponStatus.equals("PON_STATUS_REG_NO_AUTH")) {
            abnormalInterface(0, "已注册未授权", 2);
        } else if (ponStatus.equals("PON_STATUS_REG_AUTH")) {
            abnormalInterface(0, "已注册已授权", 1);
        } else {
            abnormalInterface(0, "未知错误", 2);
        }
    }

    /**
     * Five register codes count as registered and pass; REGISTER_DEFAULT fails as "未注册", and every
     * other value, known or not, fails as "注册失败". Only row 0 is written.
     */
    private void dealRegisterGetStatResult(String registerStatus) {
        if (registerStatus.equals("REGISTER_DEFAULT")) {
            abnormalInterface(0, "未注册", 2);
        } else if (registerStatus.equals("REGISTER_REGISTED")) {
            abnormalInterface(0, "已注册", 1);
        } else if (registerStatus.equals("REGISTER_TIMEOUT")) {
            abnormalInterface(0, "注册失败", 2);
        } else if (registerStatus.equals("REGISTER_NOMATCH_NOLIMITED")) {
            abnormalInterface(0, "注册失败", 2);
        } else if (registerStatus.equals("REGISTER_NOMATCH_LIMITED")) {
            abnormalInterface(0, "注册失败", 2);
        } else if (registerStatus.equals("REGISTER_NOACCOUNT_NOLIMITED")) {
            abnormalInterface(0, "注册失败", 2);
        } else if (registerStatus.equals("REGISTER_NOACCOUNT_LIMITED")) {
            abnormalInterface(0, "注册失败", 2);
        } else if (registerStatus.equals("REGISTER_NOUSER_NOLIMITED")) {
            abnormalInterface(0, "注册失败", 2);
        } else if (registerStatus.equals("REGISTER_NOUSER_LIMITED")) {
            abnormalInterface(0, "注册失败", 2);
        } else if (registerStatus.equals("REGISTER_OLT")) {
            abnormalInterface(0, "注册失败", 2);
        } else if (registerStatus.equals("REGISTER_OLT_FAIL")) {
            abnormalInterface(0, "注册失败", 2);
        } else if (registerStatus.equals("REGISTER_OK_DOWN_BUSINESS")) {
            abnormalInterface(0, "已注册", 1);
        } else if (registerStatus.equals("REGISTER_OK")) {
            abnormalInterface(0, "已注册", 1);
        } else if (registerStatus.equals("REGISTER_OK_NOW_REBOOT")) {
            abnormalInterface(0, "已注册", 1);
        } else if (registerStatus.equals("REGISTER_POK")) {
            abnormalInterface(0, "已注册", 1);
        } else {
            abnormalInterface(0, "注册失败", 2);
        }
    }

    /**
     * Replaces the section's rows according to Protocol: 0 gives three IPv4 rows, 1 gives three
     * IPv6 rows read from the "1"-suffixed keys, and 2 gives five rows covering both. Any other
     * Protocol value leaves the rows from initTestItemData untouched.
     */
    private void dealPPPoEDiagReqByWanResult(JSONObject jsonObject) {
        if (internalTestBeanList.get(currentState - 1).getData() == null) {
            LogUtils.d("internalTestBeanList", "currentState==" + currentState + "------internalTestBeanList==" + String.valueOf(internalTestBeanList.get(currentState - 1)));
        } else {
            List<InternalTestBean.DataBean> dataBeanList = new ArrayList<>();
            if (jsonObject.optString("Protocol") != null) {
                if (jsonObject.optString("Protocol").equals("0")) {
                    InternalTestBean.DataBean dataBean1 = new InternalTestBean.DataBean();
                    dataBean1.setContent("IPv4_PPPOE拨号状态");
                    dataBean1.setStatus(0);
                    dataBeanList.add(dataBean1);
                    InternalTestBean.DataBean dataBean2 = new InternalTestBean.DataBean();
                    dataBean2.setContent("IPv4_WAN连接拨号状态");
                    dataBean2.setStatus(0);
                    dataBeanList.add(dataBean2);
                    InternalTestBean.DataBean dataBean3 = new InternalTestBean.DataBean();
                    dataBean3.setContent("使用协议类型");
                    dataBean3.setStatus(0);
                    dataBeanList.add(dataBean3);
                    internalTestBeanList.get(currentState - 1).setData(dataBeanList);
                    // ConnectionStatus "0" passes and "1" fails; anything else, including an empty
                    // value, fails as "未知错误".
                    if (jsonObject.optString("ConnectionStatus") != null) {
                        if (jsonObject.optString("ConnectionStatus").equals("0")) {
                            abnormalInterface(0, "成功", 1);
                        } else if (jsonObject.optString("ConnectionStatus").equals("1")) {
                            abnormalInterface(0, "失败", 2);
                        } else {
                            abnormalInterface(0, "未知错误", 2);
                        }
                    } else {
                        abnormalInterface(0, "未知错误", 2);
                    }
                    if (jsonObject.optString("WANStatus") != null) {
                        // "Unconfigured" fails, with a specific message when DialReason is
                        // ERROR_NO_VALID_CONNECTION and otherwise with the raw status text; any
                        // other WAN status passes and shows its raw text.
                        if (jsonObject.optString("WANStatus").equals("Unconfigured")) {
                            if (jsonObject.optString("DialReason").equals("ERROR_NO_VALID_CONNECTION")) {
                                abnormalInterface(1, "无有效的PPPoE连接", 2);
                            } else {
                                abnormalInterface(1, jsonObject.optString("WANStatus"), 2);
                            }
                        } else {
                            abnormalInterface(1, jsonObject.optString("WANStatus"), 1);
                        }
                    } else {
                        abnormalInterface(1, "未知错误", 2);
                    }
                    // Inside this branch Protocol is already "0", so the last row shows "IPv4" as
                    // a pass.
                    if (jsonObject.optString("Protocol") != null) {
                        if (jsonObject.optString("Protocol").equals("0")) {
                            abnormalInterface(2, "IPv4", 1);
                        } else if (jsonObject.optString("Protocol").equals("1")) {
                            abnormalInterface(2, "IPv6", 1);
                        } else if (jsonObject.optString("Protocol").equals("2")) {
                            abnormalInterface(2, "IPv4/IPv6", 1);
                        }
                    } else {
                        abnormalInterface(2, "未知错误", 2);
                    }
                } else if (jsonObject.optString("Protocol").equals("1")) {
                    InternalTestBean.DataBean dataBean1 = new InternalTestBean.DataBean();
                    dataBean1.setContent("IPv6_PPPOE拨号状态");
                    dataBean1.setStatus(0);
                    dataBeanList.add(dataBean1);
                    InternalTestBean.DataBean dataBean2 = new InternalTestBean.DataBean();
                    dataBean2.setContent("IPv6_WAN连接拨号状态");
                    dataBean2.setStatus(0);
                    dataBeanList.add(dataBean2);
                    InternalTestBean.DataBean dataBean3 = new InternalTestBean.DataBean();
                    dataBean3.setContent("使用协议类型");
                    dataBean3.setStatus(0);
                    dataBeanList.add(dataBean3);
                    internalTestBeanList.get(currentState - 1).setData(dataBeanList);
                    if (jsonObject.optString("ConnectionStatus1") != null) {
                        if (jsonObject.optString("ConnectionStatus1").equals("0")) {
                            abnormalInterface(0, "成功", 1);
                        } else if (jsonObject.optString("ConnectionStatus1").equals("1")) {
                            abnormalInterface(0, "失败", 2);
                        } else {
                            abnormalInterface(0, "未知错误", 2);
                        }
                    } else {
                        abnormalInterface(0, "未知错误", 2);
                    }
                    if (jsonObject.optString("WANStatus1") != null) {
                        if (jsonObject.optString("WANStatus1").equals("Unconfigured")) {
                            if (jsonObject.optString("DialReason1").equals("ERROR_NO_VALID_CONNECTION")) {
                                abnormalInterface(1, "无有效的PPPoE连接", 2);
                            } else {
                                abnormalInterface(1, jsonObject.optString("WANStatus1"), 2);
                            }
                        } else {
                            abnormalInterface(1, jsonObject.optString("WANStatus1"), 1);
                        }
                    } else {
                        abnormalInterface(1, "未知错误", 2);
                    }
                    if (jsonObject.optString("Protocol") != null) {
                        if (jsonObject.optString("Protocol").equals("0")) {
                            abnormalInterface(2, "IPv4", 1);
                        } else if (jsonObject.optString("Protocol").equals("1")) {
                            abnormalInterface(2, "IPv6", 1);
                        } else if (jsonObject.optString("Protocol").equals("2")) {
                            abnormalInterface(2, "IPv4/IPv6", 1);
                        }
                    } else {
                        abnormalInterface(2, "未知错误", 2);
                    }
                } else if (jsonObject.optString("Protocol").equals("2")) {
                    // Row order for dual stack: 0 IPv4 dial, 1 IPv4 WAN, 2 IPv6 dial, 3 IPv6 WAN,
                    // 4 protocol. The unsuffixed keys feed rows 0 and 1, and the "1"-suffixed keys
                    // feed rows 2 and 3.
                    for (int i = 0; i < 5; i++) {
                        InternalTestBean.DataBean dataBean = new InternalTestBean.DataBean();
                        if (i == 0) {
                            dataBean.setContent("IPv4_PPPOE拨号状态");
                        } else if (i == 1) {
                            dataBean.setContent("IPv4_WAN连接拨号状态");
                        } else if (i == 2) {
                            dataBean.setContent("IPv6_PPPOE拨号状态");
                        } else if (i == 3) {
                            dataBean.setContent("IPv6_WAN连接拨号状态");
                        } else if (i == 4) {
                            dataBean.setContent("使用协议类型");
                        }
                        dataBean.setStatus(0);
                        dataBeanList.add(dataBean);
                    }
                    internalTestBeanList.get(currentState - 1).setData(dataBeanList);
                    if (jsonObject.optString("ConnectionStatus") != null) {
                        if (jsonObject.optString("ConnectionStatus").equals("0")) {
                            abnormalInterface(0, "成功", 1);
                        } else if (jsonObject.optString("ConnectionStatus").equals("1")) {
                            abnormalInterface(0, "失败", 2);
                        } else {
                            abnormalInterface(0, "未知错误", 2);
                        }
                    } else {
                        abnormalInterface(0, "未知错误", 2);
                    }
                    if (jsonObject.optString("WANStatus") != null) {
                        if (jsonObject.optString("WANStatus").equals("Unconfigured")) {
                            if (jsonObject.optString("DialReason").equals("ERROR_NO_VALID_CONNECTION")) {
                                abnormalInterface(1, "无有效的PPPoE连接", 2);
                            } else {
                                abnormalInterface(1, jsonObject.optString("WANStatus"), 2);
                            }
                        } else {
                            abnormalInterface(1, jsonObject.optString("WANStatus"), 1);
                        }
                    } else {
                        abnormalInterface(1, "未知错误", 2);
                    }
                    // Example: ConnectionStatus "0", WANStatus "Connected" and ConnectionStatus1
                    // "1" give row 0 status 1 "成功", row 1 status 1 "Connected" and row 2 status 2
                    // "失败".
                    if (jsonObject.optString("ConnectionStatus1") != null) {
                        if (jsonObject.optString("ConnectionStatus1").equals("0")) {
                            abnormalInterface(2, "成功", 1);
                        } else if (jsonObject.optString("ConnectionStatus1").equals("1")) {
                            abnormalInterface(2, "失败", 2);
                        } else {
                            abnormalInterface(2, "未知错误", 2);
                        }
                    } else {
                        abnormalInterface(2, "未知错误", 2);
                    }
                    if (jsonObject.optString("WANStatus1") != null) {
                        if (jsonObject.optString("WANStatus1").equals("Unconfigured")) {
                            if (jsonObject.optString("DialReason1").equals("ERROR_NO_VALID_CONNECTION")) {
                                abnormalInterface(3, "无有效的PPPoE连接", 2);
                            } else {
                                abnormalInterface(3, jsonObject.optString("WANStatus1"), 2);
                            }
                        } else {
                            abnormalInterface(3, jsonObject.optString("WANStatus1"), 1);
                        }
                    } else {
                        abnormalInterface(3, "未知错误", 2);
                    }
                    if (jsonObject.optString("Protocol") != null) {
                        if (jsonObject.optString("Protocol").equals("0")) {
                            abnormalInterface(4, "IPv4", 1);
                        } else if (jsonObject.optString("Protocol").equals("1")) {
                            abnormalInterface(4, "IPv6", 1);
                        } else if (jsonObject.optString("Protocol").equals("2")) {
                            abnormalInterface(4, "IPv4/IPv6", 1);
                        }
                    } else {
                        abnormalInterface(4, "未知错误", 2);
                    }
                }
            }
        }
    }

    /**
     * Writes rows 0 to 3 of the PPPoE section, so R.array.test_pppoestatus must supply at least
     * four labels.
     */
    private void dealgetPPPoeAccountResult(JSONObject jsonObject) {
        if (jsonObject.optString("Account") != null) {
            if (!CommonUtils.isEmpty(jsonObject.optString("Account"))) {
                abnormalInterface(0, jsonObject.optString("Account"), 1);
            } else {
                abnormalInterface(0, "未配置", 2);
            }
        } else {
            abnormalInterface(0, "未知错误", 2);
        }
        if (jsonObject.optString("Password") != null) {
            if (!CommonUtils.isEmpty(jsonObject.optString("Password"))) {
                // Only the presence of a password is reported; the row shows a fixed mask, never
                // the value.
                abnormalInterface(1, "********", 1);
            } else {
                abnormalInterface(1, "未配置", 2);
            }
        } else {
            abnormalInterface(1, "未知错误", 2);
        }
        if (jsonObject.optString("DialMode") != null) {
            // The three known dial modes pass with a label; any other DialMode string leaves row 2
            // at its pending status.
            if (jsonObject.optString("DialMode").equals("DIAL_ONDEMAND")) {
                abnormalInterface(2, "按需拨号", 1);
            } else if (jsonObject.optString("DialMode").equals("DIAL_ALWAYSON")) {
                abnormalInterface(2, "自动拨号", 1);
            } else if (jsonObject.optString("DialMode").equals("DIAL_MANUAL")) {
                abnormalInterface(2, "手动拨号", 1);
            }
        } else {
            abnormalInterface(2, "未知错误", 2);
        }
        if (jsonObject.optString("IdleTime") != null) {
            if (!CommonUtils.isEmpty(jsonObject.optString("IdleTime"))) {
                // A non-empty idle time is shown with an "s" suffix, so "300" appears as "300s".
                abnormalInterface(3, jsonObject.optString("IdleTime") + "s", 1);
            } else {
                abnormalInterface(3, "未配置", 2);
            }
        } else {
            abnormalInterface(3, "未知错误", 2);
        }
    }

    /**
     * Writes rows 0 to 5 of the LAN section, so R.array.test_lanstatus must supply at least six
     * labels; values are shown as given and pass, apart from the DHCP switch, which must be "0" or
     * "1".
     */
    private void dealgetLanParameterResult(JSONObject jsonObject) {
        if (jsonObject.optString("LocalIP") != null) {
            abnormalInterface(0, jsonObject.optString("LocalIP"), 1);
        } else {
            abnormalInterface(0, "未知错误", 2);
        }
        if (jsonObject.optString("Submask") != null) {
            abnormalInterface(1, jsonObject.optString("Submask"), 1);
        } else {
            abnormalInterface(1, "未知错误", 2);
        }
        if (jsonObject.optString("EnableDHCPServer") != null) {
            if (jsonObject.optString("EnableDHCPServer").equals("0")) {
                abnormalInterface(2, "禁用", 1);
            } else if (jsonObject.optString("EnableDHCPServer").equals("1")) {
                abnormalInterface(2, "启用", 1);
            } else {
                abnormalInterface(2, "未知错误", 2);
            }
        } else {
            abnormalInterface(2, "未知错误", 2);
        }
        if (jsonObject.optString("DHCPStartIP") != null) {
            abnormalInterface(3, jsonObject.optString("DHCPStartIP"), 1);
        } else {
            abnormalInterface(3, "未知错误", 2);
        }
        if (jsonObject.optString("DHCPEndIP") != null) {
            abnormalInterface(4, jsonObject.optString("DHCPEndIP"), 1);
        } else {
            abnormalInterface(4, "未知错误", 2);
        }
        if (jsonObject.optString("DHCPDuration") != null) {
            abnormalInterface(5, jsonObject.optString("DHCPDuration") + "s", 1);
        } else {
            abnormalInterface(5, "未知错误", 2);
        }
    }

    private void dealgetVoipRegStatusResult(JSONObject jsonObject) {
        if (jsonObject.optString("Line1Status") != null) {
            String line1Status = jsonObject.optString("Line1Status");
            dealItemGetVoipRegStatusResult(line1Status, 0);
        } else {
            abnormalInterface(0, "未知错误", 2);
        }
        if (jsonObject.optString("Line2Status") != null) {
            String line2Status = jsonObject.optString("Line2Status");
            dealItemGetVoipRegStatusResult(line2Status, 1);
        } else {
            abnormalInterface(1, "未知错误", 2);
        }
    }

    /**
     * Only VOIP_STATUS_SUCCESS passes; each known failure code gets its own reason text and
     * anything else fails as "未知错误".
     */
    private void dealItemGetVoipRegStatusResult(String line1Status, int position) {
        if (line1Status.equals("VOIP_STATUS_SUCCESS")) {
            abnormalInterface(position, "注册成功", 1);
        } else if (line1Status.equals("VOIP_NOVALID_CONNECTION")) {
            abnormalInterface(position, "注册失败，无有效的VOIP连接", 2);
        } else if (line1Status.equals("VOIP_STATUS_IADERROR")) {
            abnormalInterface(position, "注册失败，IAD模块错误", 2);
        } else if (line1Status.equals("VOIP_STATUS_NOROUTE")) {
            abnormalInterface(position, "注册失败，访问路由不通", 2);
        } else if (line1Status.equals("VOIP_STATUS_NORESPONSE")) {
            abnormalInterface(position, "注册失败，访问服务器无响应", 2);
        } else if (line1Status.equals("VOIP_STATUS_ACCOUNTERR")) {
            abnormalInterface(position, "注册失败，帐号错误", 2);
        } else if (line1Status.equals("VOIP_STATUS_UNKNOWN")) {
            abnormalInterface(position, "注册失败，未知错误", 2);
        } else {
            abnormalInterface(position, "未知错误", 2);
        }
    }

    /**
     * A disabled radio ("0") still passes and keeps the section's original rows; any other value
     * replaces them with the two-row layout before row 0 is written.
     */
    private void dealgetWlanIntfInfoResult(JSONObject jsonObject) {
        if (jsonObject.optString("Enable") != null) {
            if (jsonObject.optString("Enable").equals("0")) {
                abnormalInterface(0, "未启用", 1);
            } else if (jsonObject.optString("Enable").equals("1")) {
                // haveWiFiChannelInitData must run before row 0 is written, because it swaps in a
                // new list and would discard a status written earlier.
                haveWiFiChannelInitData(jsonObject);
                abnormalInterface(0, "启用", 1);
            } else {
                haveWiFiChannelInitData(jsonObject);
                abnormalInterface(0, "未知错误", 2);
            }
        } else {
            abnormalInterface(0, "未知错误", 2);
        }
    }

    /**
     * 添加无线模块与信道检测项
     */
    private void haveWiFiChannelInitData(JSONObject jsonObject) {
        // Replaces the section's rows with two new ones (radio enabled and channel) and fills the
        // channel row; the caller fills row 0 afterwards.
        List<InternalTestBean.DataBean> dataBeanList = new ArrayList<>();
        InternalTestBean.DataBean dataBean1 = new InternalTestBean.DataBean();
        dataBean1.setContent("是否启用无线模块");
        dataBean1.setStatus(0);
        dataBeanList.add(dataBean1);
        InternalTestBean.DataBean dataBean2 = new InternalTestBean.DataBean();
        dataBean2.setContent("信道");
        dataBean2.setStatus(0);
        dataBeanList.add(dataBean2);
        internalTestBeanList.get(currentState - 1).setData(dataBeanList);
        if (jsonObject.optString("Channel") != null) {
            abnormalInterface(1, jsonObject.optString("Channel"), 1);
        } else {
            abnormalInterface(1, "未知错误", 2);
        }
    }

    /**
     * 检测是异常的异常提示以及状态处理
     */
    private void abnormalInterface(int position, String warnMsg, int status) {
        // Sets the status and warning of one row in section currentState - 1; it is the single
        // write path for most result handlers. When that section has no list the call is only
        // logged.
        if (internalTestBeanList.get(currentState - 1).getData() == null) {
            LogUtils.d("internalTestBeanList", "currentState==" + currentState + "------internalTestBeanList==" + String.valueOf(internalTestBeanList.get(currentState - 1)));
        } else {
            try {
                internalTestBeanList.get(currentState - 1).getData().get(position).setStatus(status);
                internalTestBeanList.get(currentState - 1).getData().get(position).setWarn(warnMsg);
            } catch (NullPointerException e) {
                LogUtils.d("TEST", "java.lang.Object java.util.List.get(int)");
            }
        }
    }

    /**
     * 接口异常的处理
     *
     * @param errorMsg
     */
    private void errorStatusDeal(String errorMsg) {
        // Marks every row of the current section and, for transport-level messages, ends the run.
        // Other messages leave the chain to the caller, which posts the next step.
        try {
            // Raising currentState from 0 to 1 keeps currentState - 1 a valid index, so an error
            // before any section is revealed lands on section 0.
            if (currentState == 0) {
                currentState = 1;
            }
            if (internalTestBeanList.get(currentState - 1).getData() == null) {
                LogUtils.d("internalTestBeanList", "currentState==" + currentState + "------internalTestBeanList==" + String.valueOf(internalTestBeanList.get(currentState - 1)));
            } else {
                // The two PPPoE messages mark rows as failures (status 2); every other message
                // marks them as warnings (status 3).
                if (errorMsg.equals("非PPPoE路由WAN") || errorMsg.equals("无有效的PPPoE连接")) {
                    for (int i = 0; i < internalTestBeanList.get(currentState - 1).getData().size(); i++) {
                        internalTestBeanList.get(currentState - 1).getData().get(i).setStatus(2);
                        internalTestBeanList.get(currentState - 1).getData().get(i).setWarn(errorMsg);
                    }
                } else {
                    for (int i = 0; i < internalTestBeanList.get(currentState - 1).getData().size(); i++) {
                        internalTestBeanList.get(currentState - 1).getData().get(i).setStatus(3);
                        internalTestBeanList.get(currentState - 1).getData().get(i).setWarn(errorMsg);
                    }
                }
                // These messages stop the run: the tag goes false so queued messages are dropped,
                // and the button offers "再次检测".
                if (errorMsg.equals("网络异常") || errorMsg.equals("连接异常") || errorMsg.equals("连接超时") || errorMsg.equals("数据异常") || errorMsg.equals("接口异常")) {
                    internaltestTv.setTag(false);
                    internaltestTv.setText("再次检测");
                    intertestHeaderTv.setText("检查看看网关状态如何");
                    isVisibleHeader(true);
                    // The decrement makes startView end at the section that was being filled. For
                    // example, a timeout while section 1 is active (currentState 2) sets
                    // currentState to 1, so sections 0 and 1 are drawn.
                    currentState--;
                    startView();
                }
            }
        } catch (ArrayIndexOutOfBoundsException e) {

        }
    }

    /**
     * true shows the initial header and hides the rating panel; false does the reverse, which
     * toSetResult uses to show the score.
     */
    public void isVisibleHeader(boolean isVisible) {
        if (isVisible) {
            intertestHeaderInitLl.setVisibility(View.VISIBLE);
            intertestHeaderResultLl.setVisibility(View.GONE);
        } else {
            intertestHeaderInitLl.setVisibility(View.GONE);
            intertestHeaderResultLl.setVisibility(View.VISIBLE);
        }
    }

    /**
     * A local error is reported as "网络异常", which ends the run through errorStatusDeal.
     */
    @Override
    public void onBaseLocalError(String msg) {
        errorStatusDeal("网络异常");
    }

    /**
     * An HTTP error is reported as "连接超时", which also ends the run through errorStatusDeal.
     */
    @Override
    public void onBaseHttpError(String msg) {
        errorStatusDeal("连接超时");
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // Builds the generated Dagger component on top of the shared AppComponentV23 and injects
        // this fragment.
        DaggerSecondtabcomponent.builder()
                .appComponentV23(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removing every pending message here keeps delayed steps, such as the 10000 ms hardware
        // poll, from touching views that no longer exist.
        mHandler.removeCallbacksAndMessages(null);
    }

}
