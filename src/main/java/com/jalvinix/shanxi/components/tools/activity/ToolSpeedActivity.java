/*
 * Runs a broadband speed test screen in which a button press drives a chain of presenter requests
 * through numbered messages on mHandler. Each callback below posts the next message once its
 * answer is in. The order is fixed: find the WAN name, fetch the test, report and download
 * addresses, send the test request, then poll until the status reports the test finished. State
 * carried between steps lives in wanname, the three URLs, reqSpeedNum, networkSpeed and animator.
 * Failures end in testSpeedFail, which re-enables the button and shows the reason, while a
 * finished test ends in dealResult.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.tools.appcomponent.DaggerToolscomponent;
import com.jalvinix.shanxi.components.tools.bean.NetworkSpeedBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.SpeedUrlBean;
import com.jalvinix.shanxi.components.tools.presenter.IToolSpeedContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolSpeedImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.NetSpeedChartView;
import com.jalvinix.shanxi.view.dialog.animation.BaseAnimatorSet;
import com.jalvinix.shanxi.view.dialog.animation.CustomerAnim.SpeedCardAnim;
import com.jalvinix.shanxi.view.materialview.FloatingActionButton;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.xclcharts.common.MathHelper;

public class ToolSpeedActivity extends BaseMethodsActivity<ToolSpeedImpl> implements IToolSpeedContract.View {


    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.speed_chart)
    NetSpeedChartView speedChart;
    @Bind(R.id.tools_speed_ave_tv)
    TextView toolsSpeedAveTv;
    @Bind(R.id.tools_speed_max_tv)
    TextView toolsSpeedMaxTv;
    @Bind(R.id.tools_speed_ave_ll)
    LinearLayout toolsSpeedAveLl;
    @Bind(R.id.tools_speed_max_ll)
    LinearLayout toolsSpeedMaxLl;
    @Bind(R.id.speed_btn)
    FloatingActionButton mSpeedBtn;
    @Bind(R.id.speed_tv)
    TextView mSpeedTv;
    @Bind(R.id.speed_reason_tv)
    TextView speedReasonTv;
    @Bind(R.id.speed_reason_ll)
    LinearLayout speedReasonLl;
    @Bind(R.id.tools_speed_process)
    TextView toolsSpeedProcess;
    /**
     * The three URLs and wanname are filled by showSpeedUrl and showWanNameList and read in step
     * 10000. They keep values from an earlier run unless they are overwritten.
     */
    private String downloadUrl;
    private String reportUrl;
    private String testUrl;
    private String wanname;
    private String testMode;
    /**
     * Counts results received in the current run. It is reset by each button press so that the
     * first result can stop the processing animation.
     */
    private int reqSpeedNum = 0;
    /**
     * Holds the blinking animation on the processing label. It is created in step 3 and cancelled
     * on the first result or on failure.
     */
    private ObjectAnimator animator;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_speed);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        mPresenter.attachView(this);
        initHeaderView();
    }

    private void initData() {
        mHandler.sendEmptyMessage(3);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerToolscomponent.builder().appComponent(appComponent).build().inject(this);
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

    @OnClick(R.id.speed_btn)
    public void onViewClicked() {
        // Ignores the press when CommonUtils reports a fast repeat click, or when showNetNone
        // returns -1, the value every handler step treats as no network.
        if (CommonUtils.isFastDoubleClick() || showNetNone() == -1)
            return;
        // Resets the run: the result counter, the chart value to zero, the button disabled and
        // greyed, and the result and reason rows hidden until the run ends.
        reqSpeedNum = 0;
        speedChart.setSesameValues(0);
        mSpeedBtn.setEnabled(false);
        mSpeedBtn.setBackgroundColor(getResources().getColor(R.color.light_off));
        toolsSpeedAveLl.setVisibility(View.INVISIBLE);
        toolsSpeedMaxLl.setVisibility(View.INVISIBLE);
        speedReasonLl.setVisibility(View.INVISIBLE);
        initData();
    }

    @Override
    public void showSpeedReq(boolean b) {
        if (b) {
            mSpeedTv.setText("测速中\n...");
            // The request was accepted, so the first poll is scheduled 5 seconds later as step 1.
            mHandler.sendEmptyMessageDelayed(1, 5000);
        } else {
            testSpeedFail("测速请求失败");
        }

    }

    NetworkSpeedBean networkSpeed;

    @Override
    public void showSpeedResult(NetworkSpeedBean networkSpeedBean) {
        // Only the first result of a run stops and hides the processing label. Later results skip
        // this because reqSpeedNum is already above zero.
        if (reqSpeedNum == 0 && animator != null) {
            toolsSpeedProcess.clearAnimation();
            animator.cancel();
            toolsSpeedProcess.setVisibility(View.GONE);
        }
        ++reqSpeedNum;
        if (networkSpeedBean != null) {
            networkSpeed = networkSpeedBean;
            // A finished status moves to step 2, which shows the figures kept in networkSpeed. Any
            // other non-null status updates the chart and polls again 3 seconds later. A null bean
            // or a null status schedules nothing, so polling ends there.
            if (networkSpeedBean.getstatus() != null && networkSpeedBean.getstatus().equals("STAT_TEST_FINISHED")) {
                mHandler.sendEmptyMessage(2);
            } else if (networkSpeedBean.getstatus() != null && !networkSpeedBean.getstatus().equals("STAT_TEST_FINISHED")) {
                if (!CommonUtils.isEmpty(networkSpeedBean.getCspeed())) {
                    // The current speed string is parsed and passed to the chart after rounding by
                    // MathHelper with a scale of 2.
                    float f = Float.valueOf(networkSpeedBean.getCspeed());
                    speedChart.setSesameValues(MathHelper.getInstance().round(f, 2));
                }
                mHandler.sendEmptyMessageDelayed(1, 3000);
            }
        }
    }

    @Override
    public void showSpeedFailcodeResult(String failcode) {
        if (failcode != null)
            testSpeedFail(failcode);
    }

    @Override
    public void showWanNameList(List<String> descriptionsList) {
        // An empty list, or one whose first entry is empty, fails the run. Otherwise the first
        // entry containing INTERNET becomes wanname. If no entry contains it, wanname keeps its
        // previous value and step 4 still runs.
        if (descriptionsList == null || descriptionsList.size() <= 0 || CommonUtils.isEmpty(descriptionsList.get(0))) {
            showError();
            testSpeedFail("获取INTERNET失败");
            return;
        }
        for (String s : descriptionsList) {
            if (s.contains("INTERNET")) {
                wanname = s;
                break;
            }
        }
        mHandler.sendEmptyMessage(4);
    }


    private void testSpeedFail(String reason) {
        if (animator != null) {
            animator.cancel();
            toolsSpeedProcess.clearAnimation();
            toolsSpeedProcess.setVisibility(View.GONE);
        }
        mSpeedTv.setText("再次\n测速");
        mSpeedBtn.setEnabled(true);

        // The button colour is only restored on Jelly Bean or later. On older versions it stays
        // grey even though the button is enabled again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mSpeedBtn.setBackgroundColor(getResources().getColor(R.color.light_on));
        }
        toolsSpeedAveLl.setVisibility(View.VISIBLE);
        // Dashes take the place of the average and maximum speeds, which are unknown after a
        // failure.
        toolsSpeedAveTv.setText("--");
        toolsSpeedMaxLl.setVisibility(View.VISIBLE);
        toolsSpeedMaxTv.setText("--");


        speedReasonLl.setVisibility(View.VISIBLE);
        BaseAnimatorSet mBasIn = new SpeedCardAnim();
        speedReasonTv.setText("测速失败：" + reason);
        mBasIn.playOn(speedReasonLl);
    }


    @Override
    public void showSpeedUrl(SpeedUrlBean speedUrlBean) {
        // Each address is replaced only when present, so a missing one keeps any value from an
        // earlier run. A null data object fails the run.
        if (speedUrlBean.getData() != null) {
            if (speedUrlBean.getData().getTestUrl() != null)
                testUrl = speedUrlBean.getData().getTestUrl();
            if (speedUrlBean.getData().getReportUrl() != null)
                reportUrl = speedUrlBean.getData().getReportUrl();
            if (speedUrlBean.getData().getDownloadUrl() != null)
                downloadUrl = speedUrlBean.getData().getDownloadUrl();
            mHandler.sendEmptyMessage(10000);
        } else {
            showError();
            testSpeedFail("获取测速平台URL失败");
        }

    }

    // Test steps: 3 start and fetch WAN name, 4 fetch test URLs, 10000 send test request,
    // 1 poll the result, 2 show the finished result
    Handler mHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every step first checks showNetNone and fails the run with the network_error string
            // when it returns -1. Losing the network therefore stops the chain at whichever step
            // comes next.
            switch (msg.what) {
                case 1:
                    if (showNetNone() == -1) {
                        testSpeedFail(getResources().getString(R.string.network_error));
                    } else mPresenter.getSpeedResult();
                    break;
                case 2:
                    if (showNetNone() == -1) {
                        testSpeedFail(getResources().getString(R.string.network_error));
                    } else dealResult();
                    break;
                case 3:
                    if (showNetNone() == -1) {
                        testSpeedFail(getResources().getString(R.string.network_error));
                    } else {
                        toolsSpeedProcess.setVisibility(View.VISIBLE);
                        // Alpha goes from 1 to 0 to 1 over 2000 ms and repeats 1000 times. The
                        // label keeps blinking for about 2002 seconds (1001 runs) unless a result
                        // or a failure cancels it first.
                        animator = ObjectAnimator.ofFloat(toolsSpeedProcess, "alpha", 1.0f, 0.0f, 1.0f);
                        animator.setDuration(2000);
                        animator.setRepeatCount(1000);
                        animator.start();
                        mPresenter.getWanName();
                    }
                    break;
                case 4:
                    if (showNetNone() == -1) {
                        testSpeedFail(getResources().getString(R.string.network_error));
                    } else {
                        // The MAC cached under the key MAC is passed to the presenter to fetch the
                        // test addresses, whose answer comes back through showSpeedUrl.
                        String mac = sp.getCacheInfo(mContext, "MAC");
                        mPresenter.getSpeedUrl(mac);
                    }
                    break;
                case 10000:
                    if (showNetNone() == -1) {
                        testSpeedFail(getResources().getString(R.string.network_error));
                    } else {
                        // Without either a test or a report address the run fails at once, and
                        // break leaves the switch so no request is sent.
                        if (CommonUtils.isEmpty(testUrl) && CommonUtils.isEmpty(reportUrl)) {
                            testSpeedFail("您所在省份未开通测速功能");
                            break;
                        }
                        // When no download address came back, a fixed default address is used
                        // instead.
                        if (CommonUtils.isEmpty(downloadUrl))
                            downloadUrl = "http://xp1.xitongxz.net:808/201311/DEEPXTZJ_GHOST_XP_SP3_201311.iso";
                        // The mode is always serverMode here. The acceptance of the request comes
                        // back through showSpeedReq.
                        testMode = "serverMode";
                        mSpeedTv.setText("测速中\n...");
                        mPresenter.getSpeedReq(wanname, testUrl, reportUrl, downloadUrl, testMode);
                    }

                    break;


            }
        }
    };

    /**
     * Shows the finished result from networkSpeed, which showSpeedResult stored before posting
     * step 2. The average and maximum speeds appear as returned, the contracted bandwidth goes in
     * the reason row with M appended, and the button is re-enabled for another run.
     */
    private void dealResult() {
        this.mBasIn.playOn(speedReasonLl);
        mSpeedTv.setText("再次\n测速");
        mSpeedBtn.setEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mSpeedBtn.setBackgroundColor(getResources().getColor(R.color.light_on));
        }
        toolsSpeedAveLl.setVisibility(View.VISIBLE);
        toolsSpeedAveTv.setText(networkSpeed.getAspeed());
        toolsSpeedMaxLl.setVisibility(View.VISIBLE);
        toolsSpeedMaxTv.setText(networkSpeed.getMaxspeed());

        speedReasonLl.setVisibility(View.VISIBLE);
        BaseAnimatorSet mBasIn = new SpeedCardAnim();
        speedReasonTv.setText("测速成功：您的签约带宽为" + networkSpeed.getBspeed() + "M");
        mBasIn.playOn(speedReasonLl);

    }

    @Override
    public void onBaseLocalError(String msg) {
        // Local and HTTP errors both end the run through testSpeedFail with a fixed reason, and
        // msg is not used.
        testSpeedFail("连接超时");
    }

    @Override
    public void onBaseHttpError(String msg) {
        testSpeedFail("网络异常，请检查网络");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mHandler != null) {
            // Removes pending steps, including the delayed polls of 5 and 3 seconds, so none of
            // them runs against a destroyed activity.
            mHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request 200 with result 1002, the test restarts at step 3 without the UI reset that
        // onViewClicked does, and an EquipmentRefreshDataEvent with true is posted. Other results
        // are ignored.
        if (requestCode == 200) {
            switch (resultCode) {
                case 1002:
                    initData();
                    EventBus.getDefault().post(new EquipmentRefreshDataEvent(true));
                    break;
                default:
                    break;
            }
        }
    }


}
