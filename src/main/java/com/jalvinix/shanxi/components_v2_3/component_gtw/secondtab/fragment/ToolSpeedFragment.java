/*
 * Runs a network speed test card. A button press sets off a chain of presenter calls and handler
 * messages, draws progress on a dial and a number readout, and ends in a success or failure card.
 * Message 3 starts a blinking animation and asks for WAN names. showWanNameList posts 4 to fetch
 * platform URLs, and showSpeedUrl posts 10000 to request the test. showSpeedReq then schedules
 * message 1, which polls through showSpeedResult until the status is finished. Every failure path
 * goes through testSpeedFail, and the handler queue is cleared when the view is destroyed.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkSpeedBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.SpeedUrlBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ISpeedContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.SpeedImpl;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.PointSpeedView;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.dialog.animation.BaseAnimatorSet;
import com.jalvinix.shanxi.view.dialog.animation.CustomerAnim.SpeedCardAnim;

import java.util.List;

/**
 * 测速工具卡片Fragment
 */

public class ToolSpeedFragment extends WalterBaseBackMethodsFragment<SpeedImpl> implements ISpeedContract.View {

    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.speed_chart)
    PointSpeedView speedChart;
    @Bind(R.id.tools_speed_ll)
    LinearLayout toolsSpeedLl;
    @Bind(R.id.tools_speed_ave_ll)
    LinearLayout toolsSpeedAveLl;
    @Bind(R.id.tools_speed_ave_tv)
    TextView toolsSpeedAveTv;
    @Bind(R.id.tools_speed_max_ll)
    LinearLayout toolsSpeedMaxLl;
    @Bind(R.id.tools_speed_max_tv)
    TextView toolsSpeedMaxTv;
    @Bind(R.id.speed_btn)
    Button mSpeedBtn;
    @Bind(R.id.speed_tv)
    TextView mSpeedTv;

    @Bind(R.id.speed_reason_ll)
    LinearLayout speedReasonLl;
    @Bind(R.id.speed_reason_tv)
    TextView speedReasonTv;
    @Bind(R.id.tools_speed_process)
    TextView toolsSpeedProcess;
    @Bind(R.id.speed_num_tv)
    TextView speedNumTv;


    /**
     * Root of the inflated layout, kept so onSupportVisible can look up the coordinator layout
     * inside it.
     */
    private View baseView;
    /**
     * Latest poll result. dealResult reads the average, maximum and contracted speeds from it, so
     * it must be set before message 2 is handled.
     */
    NetworkSpeedBean networkSpeed;
    //toolbar的title
    private String title;
    private ObjectAnimator animator;
    /**
     * Last value shown in the speed readout and the start point of the next readout animation. A
     * new test does not reset it, so a run's first reading animates from where the previous run
     * stopped.
     */
    private float mCurrentDegrees;
    /**
     * Test, report and download URLs filled by showSpeedUrl; a null field in the response leaves
     * the earlier value in place.
     */
    private String testUrl;
    private String reportUrl;
    private String downloadUrl;
    /**
     * Count of poll results in the current run. Zero marks the first result, which is when the
     * blinking progress animation is stopped; each click resets it.
     */
    private int reqSpeedNum = 0;
    /**
     * WAN name chosen in showWanNameList and passed to the speed request.
     */
    private String wanname;
    private String testMode;


    /**
     * Stores the toolbar title under the "title" key that initView reads back.
     */
    public static ToolSpeedFragment newInstance(String cateTitle) {
        Bundle args = new Bundle();
        args.putString("title", cateTitle);
        ToolSpeedFragment fragment = new ToolSpeedFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_tool_speed, container, false);
        ButterKnife.bind(this, baseView);
        return attachToSwipeBack(baseView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    protected void initView() {
        //拿Bundle数据
        title = getArguments().getString("title");
        initHeaderView();

    }

    private void initHeaderView() {
        simpleToolbar.setCommonLeft(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                _mActivity.onBackPressed();
            }
        });
    }


    /**
     * Guarded by a fast-double-click check. The button is disabled here until testSpeedFail or
     * dealResult re-enables it, so further presses cannot start another chain meanwhile.
     */
    @SuppressLint("NewApi")
    @OnClick(R.id.speed_btn)
    public void onViewClicked() {
        if (!CommonUtils.isFastDoubleClick()) {
            reqSpeedNum = 0;
            speedChart.setDynamicDegrees(0);//重置表盘
            mSpeedBtn.setEnabled(false);
            mSpeedBtn.setBackground(getResources().getDrawable(R.drawable.btn_common_normal_shape));
            speedReasonLl.setVisibility(View.INVISIBLE);//重置提示结果
            initData();
        }
    }

    private void initData() {
        mHandler.sendEmptyMessage(3);
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1://循环获取测速当前状态
                    ((SpeedImpl) mPresenter).getSpeedResult();
                    break;
                case 2://测速成功
                    dealResult();
                    break;
                case 3://启动测速动效
                    toolsSpeedProcess.setVisibility(View.GONE);
                    // Fades the progress text out and back in over two seconds, repeating up to
                    // 1000 times. It is cancelled on the first poll result or on failure.
                    animator = ObjectAnimator.ofFloat(toolsSpeedProcess, "alpha", 1f, 0f, 1f);
                    animator.setDuration(2000);
                    animator.setRepeatCount(1000);
                    animator.start();
                    ((SpeedImpl) mPresenter).getWanName();//接口获取wan口名称
                    break;
                case 4://获取测速平台URL
                    // The MAC read from the cache is sent with the URL request.
                    String mac = sp.getCacheInfo(mContext, "MAC");
                    ((SpeedImpl) mPresenter).getSpeedUrl(mac);
                    break;
                case 10000:
                    // The run fails only when both the test and report URLs are empty; either one
                    // is enough to go on, and a missing download URL falls back to a fixed
                    // address.
                    if (CommonUtils.isEmpty(testUrl) && CommonUtils.isEmpty(reportUrl)) {//没有获取网页测速url
                        testSpeedFail("您所在省份未开通测速功能");
                    } else {//启动网页测速
                        if (CommonUtils.isEmpty(downloadUrl)) {
                            downloadUrl = "http://xp1.xitongxz.net:808/201311/DEEPXTZJ_GHOST_XP_SP3_201311.iso";
                        }
                        testMode = "serverMode";
                        mSpeedTv.setText("测速中");
                        ((SpeedImpl) mPresenter).getSpeedReq(wanname, testUrl, reportUrl, downloadUrl, testMode);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showSpeedReq(boolean b) {
        if (b) {
            mSpeedTv.setText("测速中");
            mHandler.sendEmptyMessageDelayed(1, 5 * 1000);//延迟5秒获取测速信息
        } else {
            testSpeedFail("测速请求失败");
        }
    }

    @Override
    public void showSpeedResult(NetworkSpeedBean networkSpeedBean) {
        if (reqSpeedNum == 0) {//只运行一次
            if (animator != null) {
                toolsSpeedProcess.clearAnimation();
                animator.cancel();
                toolsSpeedProcess.setVisibility(View.GONE);
            }
        }
        reqSpeedNum++;
        if (networkSpeedBean != null) {
            networkSpeed = networkSpeedBean;
            if (networkSpeedBean.getstatus() != null && networkSpeedBean.getstatus().equals("STAT_TEST_FINISHED")) {
                mHandler.sendEmptyMessage(2);
            } else if (networkSpeedBean.getstatus() != null && !networkSpeedBean.getstatus().equals("STAT_TEST_FINISHED")) {
                if (!CommonUtils.isEmpty(networkSpeedBean.getCspeed())) {
                    float cspeed = Float.valueOf(networkSpeedBean.getCspeed());
                    speedChart.setDynamicDegrees((float) CommonUtils.round(cspeed, 2));
                    setSpeedTv((float) CommonUtils.round(cspeed, 2));
                }
                mHandler.sendEmptyMessageDelayed(1, 3 * 1000);//延迟3秒获取测速信息
            }
        }
    }

    //速度快速变化
    private void setSpeedTv(float random) {
        // Animates the readout from the last shown value to the new one over 2 seconds and writes
        // each frame with a "Mb/s" suffix. For example, going from 12.5 to 30.13, the text climbs
        // through intermediate values and ends at 30.13Mb/s.
        ValueAnimator mAngleAnim = ValueAnimator.ofFloat(mCurrentDegrees, random);
        mAngleAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        mAngleAnim.setDuration(2000);
        mAngleAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (speedNumTv != null) {//避免做动画的时候销毁了，下面一直在执行，造成空指针
                    mCurrentDegrees = (float) valueAnimator.getAnimatedValue();
                    speedNumTv.setText(Float.toString((float) CommonUtils.round(mCurrentDegrees, 2)) + "Mb/s");
                }
            }
        });
        mAngleAnim.start();
    }

    @Override
    public void showSpeedFailcodeResult(String failcode) {
        if (failcode != null) {//接口返回测速结果code
            testSpeedFail(failcode);
        }
    }

    @Override
    public void showWanNameList(List<String> descriptionsList) {
        // The list counts only when its first entry is non-empty, and the first name containing
        // INTERNET wins. If no name contains it, wanname keeps its earlier value (null on a first
        // run) and the chain still moves on to message 4.
        if (descriptionsList != null && descriptionsList.size() > 0 && !CommonUtils.isEmpty(descriptionsList.get(0))) {
            //寻找Internet类型的wan口
            for (String s : descriptionsList) {
                if (s.contains("INTERNET")) {
                    wanname = s;
                    break;//拿到INTERNET的name立即返回
                }
            }
            mHandler.sendEmptyMessage(4);//获取测速平台URL

        } else {
            showError();
            testSpeedFail("获取INTERNET失败");//测速请求接口获取wan口名称失败
        }
    }

    //测速失败恢复界面
    private void testSpeedFail(String reason) {
        if (animator != null) {
            animator.cancel();
            toolsSpeedProcess.clearAnimation();//清除上一个动画
            toolsSpeedProcess.setVisibility(View.GONE);
        }
        mSpeedTv.setText("再次测速");
        toolsSpeedLl.setVisibility(View.VISIBLE);//显示具体提示
        mSpeedBtn.setEnabled(true);
        // setBackground exists only from API 16, so older devices keep the disabled background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mSpeedBtn.setBackground(getResources().getDrawable(R.drawable.btn_common_focus_shape));
        }
        toolsSpeedAveTv.setText("--");
        toolsSpeedMaxTv.setText("--");

        speedReasonLl.setVisibility(View.VISIBLE);//提示结果区显示
        BaseAnimatorSet mBasIn = new SpeedCardAnim();
        speedReasonTv.setText("测速失败：" + reason);
        mBasIn.playOn(speedReasonLl);
    }

    @Override
    public void showSpeedUrl(SpeedUrlBean speedUrlBean) {
        // Each URL is overwritten only when the response carries it; a response with no data fails
        // the run.
        if (speedUrlBean.getData() != null) {//获取测速平台URL成功
            if (speedUrlBean.getData().getTestUrl() != null) {
                testUrl = speedUrlBean.getData().getTestUrl();
            }
            if (speedUrlBean.getData().getReportUrl() != null) {
                reportUrl = speedUrlBean.getData().getReportUrl();
            }
            if (speedUrlBean.getData().getDownloadUrl() != null) {
                downloadUrl = speedUrlBean.getData().getDownloadUrl();
            }
            mHandler.sendEmptyMessage(10000);//启动网页测速
        } else {
            showError();
            testSpeedFail("获取测速平台URL失败");//获取测速平台URL失败
        }
    }

    //成功显示结果
    private void dealResult() {
        // Runs on message 2 after a finished status. Fills the average and maximum figures from
        // networkSpeed and reports the contracted bandwidth (Bspeed) with an M suffix in the
        // result card.
        this.mBasIn.playOn(speedReasonLl);
        mSpeedTv.setText("再次测速");
        toolsSpeedLl.setVisibility(View.VISIBLE);
        mSpeedBtn.setEnabled(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mSpeedBtn.setBackground(getResources().getDrawable(R.drawable.btn_common_focus_shape));
        }
        toolsSpeedAveTv.setText(networkSpeed.getAspeed());
        toolsSpeedMaxTv.setText(networkSpeed.getMaxspeed());
        speedReasonLl.setVisibility(View.VISIBLE);
        BaseAnimatorSet mBasIn = new SpeedCardAnim();
        speedReasonTv.setText("测速成功：您的签约带宽为" + networkSpeed.getBspeed() + "M");
        mBasIn.playOn(speedReasonLl);
    }

    /**
     * Local and HTTP errors both end the run with the generic network error text; the incoming
     * message is not shown.
     */
    @Override
    public void onBaseLocalError(String msg) {
        testSpeedFail(getResources().getString(R.string.network_error));
    }

    @Override
    public void onBaseHttpError(String msg) {
        testSpeedFail(getResources().getString(R.string.network_error));
    }

    /**
     * Fills this fragment's injected fields through the Dagger component built on the app
     * component.
     */
    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        DaggerSecondtabcomponent.builder()
                .appComponentV23(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops pending poll and step messages, so no handler callback touches the views after
        // they are gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
    }
}
