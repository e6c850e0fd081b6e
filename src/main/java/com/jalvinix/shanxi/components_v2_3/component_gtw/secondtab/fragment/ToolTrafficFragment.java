/*
 * Shows a gateway's hourly upload and download traffic for one of several days on an area chart,
 * plus a list of connected devices with their current speeds. After the enter animation, initData
 * posts a message whose handler shows a dialog and asks the presenter for 864 history points. The
 * presenter answers through showHistoryTrafficData, which pads and sums them into hourly totals
 * kept in upAllData and downAllData. showDayData then slices 24 of those totals according to the
 * day selector when, which the arrow clicks move and setCenterTv labels.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IToolTrafficContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ToolTrafficImpl;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.components_v2_3.view.rvdecoration.NetworkAdvanceDecoration;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.xChartView.AreaChart04View;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class ToolTrafficFragment extends WalterBaseBackMethodsFragment<ToolTrafficImpl>
        implements IToolTrafficContract.View {

    private View baseView;
    private String title;
    /**
     * Selected day for the chart: 1 is today, 2 yesterday, 3 the day before; initView starts at 1
     * and onViewClicked moves it within 1..3.
     */
    private int when;
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.traffic_chart)
    AreaChart04View trafficChart;
    @Bind(R.id.traffic_lefttime_iv)
    ImageView trafficLefttimeIv;
    @Bind(R.id.traffic_centertime_tv)
    TextView trafficCentertimeTv;
    @Bind(R.id.traffic_righttime_iv)
    ImageView trafficRighttimeIv;
    @Bind(R.id.traffic_devs_rv)
    RecyclerView trafficDevsRv;
    @Bind(R.id.traffic_rl)
    RelativeLayout trafficRl;
    @Bind(R.id.traffic_devs_showll)
    LinearLayout trafficDevsShowll;
    /**
     * Hourly sums built by showHistoryTrafficData; each call appends to these lists, and the arrow
     * handlers treat an empty list as "history not loaded yet".
     */
    private LinkedList<Double> upAllData = new LinkedList<>();
    private LinkedList<Double> downAllData = new LinkedList<>();
    /**
     * Devices passed in through the "info" argument; the adapter built in setDevsView reads this
     * same list.
     */
    List<NetworkDevsBean.DeviceInfoBean> nameListBean = new ArrayList<>();

    /**
     * The device list is stored with a Serializable cast, so a list type that does not implement
     * Serializable fails here with a ClassCastException.
     */
    public static ToolTrafficFragment newInstance(String cateTitle,List<NetworkDevsBean.DeviceInfoBean> nameListBean) {
        Bundle args = new Bundle();
        args.putString("title", cateTitle);
        args.putSerializable("info", (Serializable) nameListBean);
        ToolTrafficFragment fragment = new ToolTrafficFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_tool_traffic, container, false);
        // Must run before attachToSwipeBack and before initView so the @Bind fields are filled
        // when they are first used.
        ButterKnife.bind(this, baseView);
        return attachToSwipeBack(baseView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Assigns the coordinator layout field that the base fragment declares, looked up from
        // this fragment's own view.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    protected void initView() {
        // Reads the arguments set by newInstance; the device row is shown only when at least one
        // device was passed.
        title = getArguments().getString("title");
        if ((List<NetworkDevsBean.DeviceInfoBean>) getArguments().getSerializable("info") != null) {
            nameListBean.addAll((List<NetworkDevsBean.DeviceInfoBean>) getArguments().getSerializable("info"));
        }
        if (nameListBean != null && nameListBean.size() > 0) {
            trafficDevsShowll.setVisibility(View.VISIBLE);
        } else {
            trafficDevsShowll.setVisibility(View.GONE);
        }
        // Starts on today, so the left arrow (go back a day) is enabled and the right arrow (go
        // forward) is disabled.
        trafficLefttimeIv.setEnabled(true);
        trafficLefttimeIv.setImageResource(R.mipmap.traffic_left_on);
        trafficRighttimeIv.setEnabled(false);
        trafficRighttimeIv.setImageResource(R.mipmap.traffic_right_off);
        when = 1;
        setCenterTv(when);
        initHeaderView();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Network loading and list setup wait until the enter animation has finished rather than
        // starting in initView.
        initData();
    }

    private void initData() {
        // Message 0 is the only case the handler acts on.
        mHandler.sendEmptyMessage(0);
        setDevsView();
    }

    private void setDevsView() {
        //设备列表
        initRecyclerView();
        CommonAdapter<NetworkDevsBean.DeviceInfoBean> commonAdapter =
                new CommonAdapter<NetworkDevsBean.DeviceInfoBean>(mContext, R.layout.item_traffic_devs_rv, nameListBean) {
                    @Override
                    protected void convert(ViewHolder holder, NetworkDevsBean.DeviceInfoBean deviceInfoBean, int position) {
                        //设置设备前的图标
                        if (nameListBean != null && nameListBean.size() > 0 && !CommonUtils.isEmpty(deviceInfoBean.getDevType())) {
                            if (deviceInfoBean.getDevType().toLowerCase().equals("phone")) {
                                holder.setImageResource(R.id.item_traffic_devs_iv, R.mipmap.eq_iphone);
                            } else if (deviceInfoBean.getDevType().toLowerCase().equals("pc")) {
                                holder.setImageResource(R.id.item_traffic_devs_iv, R.mipmap.eq_pc);
                            } else if (deviceInfoBean.getDevType().toLowerCase().equals("pad")) {
                                holder.setImageResource(R.id.item_traffic_devs_iv, R.mipmap.eq_pad);
                            } else if (deviceInfoBean.getDevType().toLowerCase().equals("stb")) {
                                holder.setImageResource(R.id.item_traffic_devs_iv, R.mipmap.eq_stp);
                            } else if (deviceInfoBean.getDevType().toLowerCase().equals("other")) {
                                holder.setImageResource(R.id.item_traffic_devs_iv, R.mipmap.eq_other);
                            } else {
                                holder.setImageResource(R.id.item_traffic_devs_iv, R.mipmap.eq_other);
                            }
                        } else {
                            holder.setImageResource(R.id.item_traffic_devs_iv, R.mipmap.eq_other);
                        }
                        // Devices without a name are listed by MAC address instead.
                        if(!TextUtils.isEmpty(deviceInfoBean.getDevName())){
                            holder.setText(R.id.item_traffic_devs_name_tv,deviceInfoBean.getDevName());
                        }else {
                            holder.setText(R.id.item_traffic_devs_name_tv,deviceInfoBean.getMAC());
                        }

                        // Sum of down and up speed, scaled by powers of 1024: 500 stays as K, 1536
                        // becomes 1536/1024 = 1.5 with suffix M, and 2097152 becomes 2 with suffix
                        // G; the result goes through CommonUtils.round with 2 and Math.abs before
                        // the suffix is added.
                        double allTrafficNum = deviceInfoBean.getDvDownSpeednew() + deviceInfoBean.getDvUpSpeednew();
                        if (allTrafficNum < 1024) {
                            holder.setText(R.id.item_traffic_devs_number_tv, Math.abs(CommonUtils.round(allTrafficNum, 2)) + "K");
                        } else if (allTrafficNum < 1024 * 1024) {
                            holder.setText(R.id.item_traffic_devs_number_tv, Math.abs(CommonUtils.round((allTrafficNum / 1024), 2)) + "M");
                        } else if (allTrafficNum < 1024 * 1024 * 1024) {
                            holder.setText(R.id.item_traffic_devs_number_tv, Math.abs(CommonUtils.round((allTrafficNum / 1024 / 1024), 2)) + "G");
                        } else if (allTrafficNum < 0) {
                            holder.setText(R.id.item_traffic_devs_number_tv, Math.abs(CommonUtils.round((allTrafficNum / 1024 / 1024 / 1024), 2)) + "T");
                        } else {
                            holder.setText(R.id.item_traffic_devs_number_tv, Math.abs(CommonUtils.round((allTrafficNum / 1024 / 1024), 2)) + "G");
                        }
                    }
                };
        trafficDevsRv.setAdapter(commonAdapter);
    }

    private void initRecyclerView() {
        // Vertical list with a divider decoration; called from setDevsView before the adapter is
        // set.
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        trafficDevsRv.setLayoutManager(linearLayoutManager);
        trafficDevsRv.addItemDecoration(new NetworkAdvanceDecoration(mContext, 1));
    }

    private void initHeaderView() {
        // Title from the arguments; tapping the left part of the toolbar acts like the back key.
        simpleToolbar.setCommonLeft(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.onBackPressed();
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // Injection provides mPresenter, which the handler uses to request history data.
        DaggerSecondtabcomponent.builder()
                .appComponentV23(appComponent)
                .build()
                .inject(this);
    }

    //消息处理机制和接受消息初始化联网数据
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the handler's looper; case 0 shows the loading dialog that
            // showHistoryTrafficData later dismisses.
            switch (msg.what) {
                case 0:
                    showDialog();
                    // 864 matches the point count that showHistoryTrafficData pads the reply to.
                    mPresenter.getHistoryTrafficData(1, 864);
                    break;
            }
        }
    };

    //历史流量，补足864个点，每12个点合计为一小时
    @Override
    public void showHistoryTrafficData(List<String> oneData) {
        trafficChart.setVisibility(View.VISIBLE);
        trafficRl.setVisibility(View.VISIBLE);
        dismissDialog();
        // A short reply is padded with "0/0" entries up to 864 points; longer replies are kept as
        // they are.
        if (oneData.size() <= 864) {
            int currentSize = oneData.size();
            for (int i = currentSize; i < 864; i++) {
                oneData = new ArrayList<>(oneData);
                oneData.add("0/0");
            }
        }
        double upOne = 0;
        double downOne = 0;
        int j = 1;
        // Each entry is "up/down"; entries are summed in groups of 12, so i = 0..11 form the first
        // hour, and at i = 12 that sum is stored, the totals reset, j becomes 2 and point 12
        // starts the next group.
        for (int i = 0; i < oneData.size(); i++) {
            List<String> singleValues = Arrays.asList(oneData.get(i).split("/"));
            if (i < j * 12) {
                upOne = upOne + Double.parseDouble(singleValues.get(0));
                downOne = downOne + Double.parseDouble(singleValues.get(1));
            } else {
                upAllData.add(upOne);
                downAllData.add(downOne);
                upOne = 0;
                downOne = 0;
                j++;
                upOne = upOne + Double.parseDouble(singleValues.get(0));
                downOne = downOne + Double.parseDouble(singleValues.get(1));
            }
        }
        // The last group is never closed inside the loop, so it is stored here; 864 points give
        // 864 / 12 = 72 hourly totals.
        upAllData.add(upOne);
        downAllData.add(downOne);
        showDayData(when, upAllData, downAllData);
    }

    private void showDayData(int when, LinkedList<Double> upDay, LinkedList<Double> downDay) {
        // Hours elapsed today, counting the current one: at 14:30 this is 15.
        int currentHour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) + 1;
        LinkedList<Double> up = new LinkedList<>();
        LinkedList<Double> down = new LinkedList<>();
        LinkedList<String> mLabels = new LinkedList<>();
        // 24 labels, with text only on the first ("00:00") and last ("24:00").
        for (int i = 0; i < 24; i++) {
            if (i == 0) {
                mLabels.add("00:00");
            } else if (i == 23) {
                mLabels.add("24:00");
            } else {
                mLabels.add("");
            }
        }
        // Today at currentHour 15: slots 0..8 get 0.1 as placeholders and slots 9..23 take totals
        // 0..14.
        if(when == 1) {
            for (int i = 0; i < 24; i++) {
                if (i < 24 - currentHour) {
                    up.add(0.1);
                    down.add(0.1);
                } else {
                    up.add(upDay.get(i - (24 - currentHour)));
                    down.add(downDay.get(i - (24 - currentHour)));
                }
            }
        }else if(when==2){
            // Yesterday takes the next 24 totals after today's: at currentHour 15 these are
            // indexes 15..38.
            for (int i = 0; i < 24; i++) {
                up.add(upDay.get(i+currentHour));
                down.add(downDay.get(i+currentHour));
            }
        }else if(when==3){
            // The day before takes indexes 39..62 at currentHour 15; at most 23 + 24 + 24 = 71,
            // which the 72 totals from 864 padded points cover.
            for (int i = 0; i < 24; i++) {
                up.add(upDay.get(i+currentHour+24));
                down.add(downDay.get(i+currentHour+24));
            }
        }else{
            // Any other value takes the leftover totals for slots below 24 - currentHour (indexes
            // 63..71 at currentHour 15) and fills the rest with 0.1.
            for (int i = 0; i < 24; i++) {
                if (i < 24 - currentHour) {
                    up.add(upDay.get(i+currentHour+48));
                    down.add(downDay.get(i + currentHour+48));
                } else {
                    up.add(0.1);
                    down.add(0.1);
                }
            }
        }
        // Largest value across both series, starting from 0.
        Double max = 0.0;
        for (int i = 0; i < up.size(); i++) {
            if (up.get(i) > max) {
                max = up.get(i);
            }
        }
        for (int i = 0; i < down.size(); i++) {
            if (down.get(i) > max) {
                max = down.get(i);
            }
        }
        // The chart gets 1.25 times and 0.25 times the maximum, truncated to int: a maximum of 400
        // gives 500 and 100.
        trafficChart.setMaxMath((int) (max * 1.25));
        trafficChart.setMaxAxis((int) (max * 0.25));
        // Both series are reversed before drawing, so for today at currentHour 15 the chart
        // receives total 14 first, total 0 at slot 14, then the nine 0.1 placeholders.
        Collections.reverse(up);
        Collections.reverse(down);
        trafficChart.setCurrentStatus(mLabels, up, down);
        trafficChart.invalidate();
    }

    @Override
    public void onBaseLocalError(String title) {
        super.onBaseLocalError(title);
    }

    @Override
    public void onBaseHttpError(String title) {
        super.onBaseHttpError(title);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick({R.id.traffic_lefttime_iv, R.id.traffic_righttime_iv})
    public void onViewClicked(View view) {
        // Clicks are ignored until history has produced hourly totals; each accepted click updates
        // when, the arrow states, the center label and the chart.
        switch (view.getId()) {
            case R.id.traffic_lefttime_iv:
                // Left steps back one day, 1 to 2 to 3, re-enabling the right arrow on leaving
                // today and disabling itself on reaching 3.
                if (upAllData.size() > 0 && downAllData.size() > 0) {
                    if (when == 1) {
                        when = 2;
                        trafficRighttimeIv.setEnabled(true);
                        trafficRighttimeIv.setImageResource(R.mipmap.traffic_right_on);
                    } else if (when == 2) {
                        when = 3;
                        trafficLefttimeIv.setEnabled(false);
                        trafficLefttimeIv.setImageResource(R.mipmap.traffic_left_off);
                    }
                    setCenterTv(when);
                    showDayData(when, upAllData, downAllData);
                }
                break;
            case R.id.traffic_righttime_iv:
                // Right steps forward, 3 to 2 to 1, re-enabling the left arrow on leaving 3 and
                // disabling itself on reaching today.
                if (upAllData.size() > 0 && downAllData.size() > 0) {
                    if (when == 3) {
                        when = 2;
                        trafficLefttimeIv.setEnabled(true);
                        trafficLefttimeIv.setImageResource(R.mipmap.traffic_left_on);
                    } else if (when == 2) {
                        when = 1;
                        trafficRighttimeIv.setEnabled(false);
                        trafficRighttimeIv.setImageResource(R.mipmap.traffic_right_off);
                    }
                    setCenterTv(when);
                    showDayData(when, upAllData, downAllData);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Maps the day selector to its label (today, yesterday, the day before, three days ago); any
     * other value leaves the text unchanged.
     */
    private void setCenterTv(int when) {
        if (when == 1) {
            trafficCentertimeTv.setText("今天");
        } else if (when == 2) {
            trafficCentertimeTv.setText("昨天");
        } else if (when == 3) {
            trafficCentertimeTv.setText("前天");
        } else if (when == 4) {
            trafficCentertimeTv.setText("大前天");
        }
    }
}
