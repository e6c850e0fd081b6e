/*
 * Shows the gateway running time, total upload and download traffic, and a six-point traffic
 * history chart by running three presenter requests one after another. onCreate sends message 0 to
 * mHandler, and showGtwmsgData and showAllTrafficData each render their result and post the next
 * message, so each request starts only after the previous one has answered. Each handler step
 * first checks showNetNone() and sends no request when it returns -1, which stops the chain there.
 * The progress dialog opened at step 0 is closed when the history result arrives.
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
import com.jalvinix.shanxi.components.tools.presenter.IToolTrafficContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolTrafficImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.DataUtils;
import com.jalvinix.shanxi.utils.LogUtils;
import com.jalvinix.shanxi.view.xChartView.AreaChart04View;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xclcharts.common.MathHelper;

public class ToolTrafficActivity extends BaseMethodsActivity<ToolTrafficImpl> implements IToolTrafficContract.View {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.traffic_chart)
    AreaChart04View trafficChart;
    @Bind(R.id.tool_traffic_time_tv)
    TextView toolTrafficTimeTv;
    @Bind(R.id.tool_traffic_up_tv)
    TextView toolTrafficUpTv;
    @Bind(R.id.tool_traffic_down_tv)
    TextView toolTrafficDownTv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout must be set before ButterKnife.bind, which looks the views up in it.
        // attachView must come before initData, because initData starts the requests whose results
        // come back to this view.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_traffic);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        mPresenter.attachView(this);
        initHeaderView();
        initData();

    }

    private void initData() {
        mHandler.sendEmptyMessage(0);//获取网关运行时间
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerToolscomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);

    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                finish();
            }
        });
        setHeaderTitle(headerView, toolSettingTitle(), Constants.Position.CENTER, null);
    }

    @Override
    public void showGtwmsgData(GtwSystemInfoBean gtwSystemInfoBean) {
        // RUNNINGTIME is parsed with Long.valueOf, so a non-numeric value throws. When it is
        // missing or empty the label keeps its previous text.
        if (gtwSystemInfoBean.getRUNNINGTIME() != null && !TextUtils.isEmpty(gtwSystemInfoBean.getRUNNINGTIME())) {
            toolTrafficTimeTv.setText("已运行：" + DataUtils.toTodayPrecise(Long.valueOf(gtwSystemInfoBean.getRUNNINGTIME())));
        }
        // Sent whatever the running time held, so the traffic request still follows.
        mHandler.sendEmptyMessage(1);//获取全流量信息
    }

    @Override
    public void showAllTrafficData(List<String> stringList) {
        // Only a list of exactly two entries is shown: entry 0 on the upload label and entry 1 on
        // the download label. Each count is read as KB and scaled by 1024: "512" stays "512KB",
        // "1536" is below 1048576 and becomes 1536 / 1024 = 1.5 with "MB", and "2097152" becomes 2
        // with "GB". Integer.valueOf throws on a decimal or out-of-int-range string.
        if (stringList.size() == 2) {
            if (Integer.valueOf(stringList.get(0)) < 1024) {
                toolTrafficUpTv.setText(stringList.get(0) + "KB");
            } else if (Integer.valueOf(stringList.get(0)) < 1024 * 1024) {
                toolTrafficUpTv.setText(MathHelper.getInstance().round(Double.valueOf(stringList.get(0)) / 1024, 2) + "MB");
            } else {
                toolTrafficUpTv.setText(MathHelper.getInstance().round(Double.valueOf(stringList.get(0)) / (1024 * 1024), 2) + "GB");
            }
            if (Integer.valueOf(stringList.get(1)) < 1024) {
                toolTrafficDownTv.setText(stringList.get(1) + "KB");
            } else if (Integer.valueOf(stringList.get(1)) < 1024 * 1024) {
                toolTrafficDownTv.setText(MathHelper.getInstance().round(Double.valueOf(stringList.get(1)) / 1024, 2) + "MB");
            } else {
                toolTrafficDownTv.setText(MathHelper.getInstance().round(Double.valueOf(stringList.get(1)) / (1024 * 1024), 2) + "GB");
            }
        }
        mHandler.sendEmptyMessage(2);//获取历史流量信息
    }

    @Override
    public void showHistoryTrafficData(List<String> stringList) {
        // This is the last step of the chain, so the progress dialog from message 0 is closed
        // here.
        trafficChart.setVisibility(View.VISIBLE);
        dismissDialog();
        LinkedList<Double> upLine = new LinkedList<>();
        LinkedList<Double> downLine = new LinkedList<>();
        List<String> list;
        double up1 = 0;
        double up2 = 0;
        double up3 = 0;
        double up4 = 0;
        double up5 = 0;
        double up6 = 0;
        double down1 = 0;
        double down2 = 0;
        double down3 = 0;
        double down4 = 0;
        double down5 = 0;
        double down6 = 0;
        // Pads the list with "0/0" entries up to 36 so all six buckets get entries. The list is
        // copied into an ArrayList before adding, so the caller's list is left unchanged.
        if (stringList.size() <= 36) {
            for (int i = stringList.size(); i < 36; i++) {
                stringList = new ArrayList<>(stringList);
                stringList.add("0/0");
            }
        }
        // Each entry is "up/down", and entries are summed in order into six buckets of six.
        // Entries 0–5 go to bucket 1, and entry 13 falls into bucket 3 because 13 < 18. Entries
        // from index 36 on match no branch and are ignored, and an entry without '/' makes
        // list.get(1) throw.
        for (int i = 0; i < stringList.size(); i++) {
            list = Arrays.asList(stringList.get(i).split("/"));
            if (i < 6) {
                up1 = up1 + Double.parseDouble(list.get(0));
                down1 = down1 + Double.parseDouble(list.get(1));
            } else if (i < 12) {
                up2 = up2 + Double.parseDouble(list.get(0));
                down2 = down2 + Double.parseDouble(list.get(1));
            } else if (i < 18) {
                up3 = up3 + Double.parseDouble(list.get(0));
                down3 = down3 + Double.parseDouble(list.get(1));
            } else if (i < 24) {
                up4 = up4 + Double.parseDouble(list.get(0));
                down4 = down4 + Double.parseDouble(list.get(1));
            } else if (i < 30) {
                up5 = up5 + Double.parseDouble(list.get(0));
                down5 = down5 + Double.parseDouble(list.get(1));
            } else if (i < 36) {
                up6 = up6 + Double.parseDouble(list.get(0));
                down6 = down6 + Double.parseDouble(list.get(1));
            }
        }
        upLine.add(up1);
        upLine.add(up2);
        upLine.add(up3);
        upLine.add(up4);
        upLine.add(up5);
        // A zero sum in the sixth bucket is plotted as 0.1 while buckets 1 to 5 keep their sums;
        // the down line below follows the same rule.
        if (up6 == 0) {
            upLine.add(0.1d);
        } else {
            upLine.add(up6);
        }
        downLine.add(down1);
        downLine.add(down2);
        downLine.add(down3);
        downLine.add(down4);
        downLine.add(down5);
        if (down6 == 0) {
            downLine.add(0.1d);
        } else {
            downLine.add(down6);
        }

        LogUtils.d("TAGGG" + upLine + "down=====" + downLine);

        //X轴数据
        LinkedList<String> mLabels = new LinkedList<>();
        // Time is in seconds, and the labels are spaced 1800 s apart from 9000 s (2.5 h) before
        // now up to now. This gives six labels, oldest first, one for each bucket.
        long time = (System.currentTimeMillis() / 1000);
        mLabels.add(DataUtils.timeStampToStr1(time - 9000));
        mLabels.add(DataUtils.timeStampToStr1(time - 7200));
        mLabels.add(DataUtils.timeStampToStr1(time - 5400));
        mLabels.add(DataUtils.timeStampToStr1(time - 3600));
        mLabels.add(DataUtils.timeStampToStr1(time - 1800));
        mLabels.add(DataUtils.timeStampToStr1(time));
        //上下行流量最大值
        Double maxNum = 0d;
        for (int i = 0; i < upLine.size(); i++) {
            if (upLine.get(i) > maxNum) {
                maxNum = upLine.get(i);
            }
        }
        for (int i = 0; i < downLine.size(); i++) {
            if (downLine.get(i) > maxNum) {
                maxNum = downLine.get(i);
            }
        }
        // The chart top is 1.25 times the largest value of both lines and the axis step is a
        // quarter of it, both cut to int. A largest value of 400 gives a top of 500 and a step of
        // 100.
        trafficChart.setMaxMath((int) (maxNum * 1.25));
        trafficChart.setMaxAxis((int) (maxNum * 0.25));

        // Only the two lines are reversed, not the labels. Bucket 1 (the first history entries) is
        // drawn under the last label (now) and bucket 6 under the oldest.
        Collections.reverse(upLine);
        Collections.reverse(downLine);
        trafficChart.setCurrentStatus(mLabels, upLine, downLine);
        trafficChart.invalidate();


    }

    /**
     * Built with the no-argument Handler constructor while the activity is constructed, so
     * messages run on that thread's looper. Cases 0, 1 and 2 each issue one presenter request, and
     * only case 0 opens the progress dialog.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getGtwmsgData();  //获取网关运行时间
                    }

                    break;
                case 1:
                    if (showNetNone() != -1) {
                        mPresenter.getAllTrafficData(); //获取全流量信息
                    }

                    break;
                case 2:
                    if (showNetNone() != -1) {
                        // The second argument, 36, matches the 36 entries the bucketing in
                        // showHistoryTrafficData works with.
                        mPresenter.getHistoryTrafficData(1, 36); //获取历史流量信息
                    }

                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Both error callbacks are empty and send no handler message, so the chain does not move on
     * from them.
     */
    @Override
    public void onBaseLocalError(String errorMsg) {
    }

    @Override
    public void onBaseHttpError(String errorMsg) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 1002 for request 200 reruns the whole chain from message 0 and posts
        // EquipmentRefreshDataEvent(true) on the default EventBus; other codes are ignored.
        if (requestCode == 200) {
            switch (resultCode) {
                case 1002:
                    //重新初始化数据
                    initData();
                    EventBus.getDefault().post(
                            new EquipmentRefreshDataEvent(true));
                    break;
            }
        }
    }

}
