/*
 * Loads one parental-control template by the "name" extra, renders it, and lets the user bind it
 * to the device named by the "mac" extra. onCreate attaches the presenter and, unless showNetNone
 * returns -1, shows a dialog and requests the detail. The presenter answers through
 * showParModeDetail, which stores the bean, fills the filter and time sections, and keeps the URL
 * list and policy used when opening the read-only AddBWNamesActivity. The bind button sends mac
 * and name to the presenter, whose reply arrives in showBindParMode. The radio group picks which
 * duration entry showDuration displays.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.appcomponent.DaggerEquipmentcomponent;
import com.jalvinix.shanxi.components.equipments.bean.ModeSelectionInfoBean;
import com.jalvinix.shanxi.components.equipments.presenter.IParModeDetailContract;
import com.jalvinix.shanxi.components.equipments.presenter.ParModeDetailImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 家长控制模板详情：查看模板，并绑定到当前设备
 */
public class ParModeDetailActivity extends BaseMethodsActivity<ParModeDetailImpl> implements IParModeDetailContract.View {

    private View headerView;
    private TextView modeDetailNameTv;
    private TextView modeDetailEnableTv;
    private LinearLayout modeDetailIsfilterurlLl;
    private TextView modeDetailBwTv;
    private LinearLayout modeDetailTimeLl;
    private RadioGroup modeDetailRg;
    private TextView modeDetailStarttimeTv;
    private TextView modeDetailEndtimeTv;
    private TextView modeDetailRepeattimeTv;

    private String name;
    private String mac;
    /**
     * Set only when a detail arrives with filtering enabled, and not reset when a later detail has
     * it disabled.
     */
    private String urlBW;
    /**
     * Cleared and refilled on each detail response, then passed to AddBWNamesActivity. It stays
     * empty when filtering is disabled.
     */
    private List<String> urlNames = new ArrayList<>();
    /**
     * Null until the first detail response. The radio listener checks for null, so a check change
     * before any data arrives does nothing.
     */
    private ModeSelectionInfoBean modeSelectionInfoBean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_par_mode_detail);
        headerView = findViewById(R.id.headerView);
        modeDetailNameTv = (TextView) findViewById(R.id.mode_detail_name_tv);
        modeDetailEnableTv = (TextView) findViewById(R.id.mode_detail_enable_tv);
        modeDetailIsfilterurlLl = (LinearLayout) findViewById(R.id.mode_detail_isfilterurl_ll);
        modeDetailBwTv = (TextView) findViewById(R.id.mode_detail_bw_tv);
        modeDetailTimeLl = (LinearLayout) findViewById(R.id.mode_detail_time_ll);
        modeDetailRg = (RadioGroup) findViewById(R.id.mode_detail_rg);
        modeDetailStarttimeTv = (TextView) findViewById(R.id.mode_detail_starttime_tv);
        modeDetailEndtimeTv = (TextView) findViewById(R.id.mode_detail_endtime_tv);
        modeDetailRepeattimeTv = (TextView) findViewById(R.id.mode_detail_repeattime_tv);
        initStatusBarUtil(this);
        // The view is attached before any request so the presenter's replies have a view to call.
        mPresenter.attachView(this);
        name = getIntent().getStringExtra("name");
        mac = getIntent().getStringExtra("mac");
        initHeaderView();
        setListener();
        // When showNetNone returns -1, both the dialog and the request are skipped and the views
        // stay unfilled.
        if (showNetNone() != -1) {
            showDialog();
            mPresenter.getParModeDetail(name);
        }
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerEquipmentcomponent.builder().appComponent(appComponent).build().inject(this);
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes a request dialog that may still be showing before the activity finishes.
                dismissDialog();
                finish();
            }
        });
        setHeaderTitle(headerView, "模板详情", Constants.Position.CENTER, null);
    }

    private void setListener() {
        findViewById(R.id.mode_detail_bw_ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                Intent intent = new Intent(mContext, AddBWNamesActivity.class);
                // This from value puts AddBWNamesActivity in read-only mode. It is started without
                // asking for a result, since nothing is edited there.
                intent.putExtra("from", "ParModeDetailActivity");
                intent.putExtra("url", (Serializable) urlNames);
                intent.putExtra("urlbw", urlBW);
                startActivity(intent);
            }
        });
        findViewById(R.id.mode_detail_bind_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Binding is skipped on rapid repeat taps or when showNetNone returns -1. The
                // dialog opened here is closed in showBindParMode.
                if (CommonUtils.isFastDoubleClick() || showNetNone() == -1) {
                    return;
                }
                showDialog();
                mPresenter.bindParMode(mac, name);
            }
        });
        modeDetailRg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The checked button's position among the group's children is used as the index
                // into getDuration, so the second button shows duration.get(1). indexOfChild
                // returns -1 when no matching child is found, and the bounds check rejects that as
                // well as buttons beyond the list.
                int index = group.indexOfChild(group.findViewById(checkedId));
                if (modeSelectionInfoBean != null && index >= 0 && index < modeSelectionInfoBean.getDuration().size()) {
                    showDuration(modeSelectionInfoBean.getDuration().get(index));
                }
            }
        });
    }

    private void showDuration(ModeSelectionInfoBean.DurationBean durationBean) {
        modeDetailStarttimeTv.setText(durationBean.getStartTime());
        modeDetailEndtimeTv.setText(durationBean.getEndTime());
        // Day numbers map to names by position: 1 is 周一 and 7 is 周日.
        String[] weekNames = {"周一", "周二", "周三", "周四", "周五", "周六", "周日"};
        StringBuilder stringBuilder = new StringBuilder();
        if (!CommonUtils.isEmpty(durationBean.getRepeatDay())) {
            // Each token is trimmed and compared with 1 through 7. For example, "1, 3,9" yields
            // "周一,周三", because 9 matches nothing and is dropped. Output follows input order, and a
            // repeated number appears twice.
            for (String day : durationBean.getRepeatDay().split(",")) {
                for (int d = 1; d <= 7; d++) {
                    if (day.trim().equals(String.valueOf(d))) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(",");
                        }
                        stringBuilder.append(weekNames[d - 1]);
                    }
                }
            }
        }
        // A null or empty repeat string leaves the text blank.
        modeDetailRepeattimeTv.setText(stringBuilder.toString());
    }

    @Override
    public void showParModeDetail(ModeSelectionInfoBean modeSelectionInfoBean) {
        // Stored before any rendering, because setChecked below fires the radio listener, which
        // reads this field.
        this.modeSelectionInfoBean = modeSelectionInfoBean;
        dismissDialog();
        // A null name leaves the previous text unchanged.
        if (modeSelectionInfoBean.getName() != null) {
            modeDetailNameTv.setText(modeSelectionInfoBean.getName());
        }
        // Cleared on every response so that a later detail replaces the list rather than appending
        // to it.
        urlNames.clear();
        if ("1".equals(modeSelectionInfoBean.getUrlFilterEnable())) {
            modeDetailEnableTv.setText("启用");
            modeDetailIsfilterurlLl.setVisibility(View.VISIBLE);
            urlBW = modeSelectionInfoBean.getUrlFilterPolicy();
            modeDetailBwTv.setText("1".equals(urlBW) ? "白名单" : "黑名单");
            if (modeSelectionInfoBean.getUrlFilterList() != null) {
                urlNames.addAll(modeSelectionInfoBean.getUrlFilterList());
            }
        } else {
            modeDetailEnableTv.setText("未启用");
            modeDetailIsfilterurlLl.setVisibility(View.GONE);
        }
        List<ModeSelectionInfoBean.DurationBean> duration = modeSelectionInfoBean.getDuration();
        if (duration != null && duration.size() > 0) {
            modeDetailTimeLl.setVisibility(View.VISIBLE);
            // Duration entries are shown one radio button each, in order, and spare buttons are
            // hidden. Entries beyond the number of child buttons get no button.
            for (int i = 0; i < modeDetailRg.getChildCount(); i++) {
                modeDetailRg.getChildAt(i).setVisibility(i < duration.size() ? View.VISIBLE : View.GONE);
            }
            ((RadioButton) modeDetailRg.getChildAt(0)).setChecked(true);
            // Checking the first button already fires the listener for entry 0. This explicit call
            // covers the case where that button was already checked, because RadioGroup reports
            // only changes.
            showDuration(duration.get(0));
        } else {
            modeDetailTimeLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBindParMode(boolean isSuccess) {
        dismissDialog();
        // On success the activity returns RESULT_OK to its caller and closes. On failure it stays
        // open so the bind can be tried again.
        if (isSuccess) {
            CommonToast.makeText(mContext, "绑定模板成功");
            setResult(RESULT_OK);
            finish();
        } else {
            CommonToast.makeText(mContext, "绑定模板失败");
        }
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }
}
