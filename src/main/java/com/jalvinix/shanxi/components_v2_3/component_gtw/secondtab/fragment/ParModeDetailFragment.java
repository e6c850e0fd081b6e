/*
 * Shows one mode template, with its name, URL filter settings and up to four time slots, and lets
 * the user bind it to devices from a list. newInstance packs the template name and device list
 * into the arguments, and initView reads them and wires the radio buttons and the list. When the
 * enter animation ends, initData attaches the adapter and posts message 0, whose handler asks the
 * presenter for the template. The presenter answers through showParModeDetail, which fills the
 * views and checks the first slot. Tapping an unselected device posts message 10000 so the
 * presenter binds it, and the answer arrives through showBindParMode.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter.AddParModeDevsAdapter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.ModeSelectionInfoBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IParModeDetailContract;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.ParModeDetailImpl;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.components_v2_3.view.rvdecoration.NetworkAdvanceDecoration;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ParModeDetailFragment extends WalterBaseBackMethodsFragment<ParModeDetailImpl> implements IParModeDetailContract.View {
    @Bind(R.id.mode_detail_name_tv)
    TextView modeDetailNameTv;
    @Bind(R.id.mode_detail_bw_tv)
    TextView modeDetailBwTv;
    @Bind(R.id.rb1)
    RadioButton rb1;
    @Bind(R.id.rb2)
    RadioButton rb2;
    @Bind(R.id.rb3)
    RadioButton rb3;
    @Bind(R.id.rb4)
    RadioButton rb4;
    @Bind(R.id.mode_detail_endtime_tv)
    TextView modeDetailEndtimeTv;
    @Bind(R.id.mode_detail_starttime_tv)
    TextView modeDetailStarttimeTv;
    @Bind(R.id.mode_detail_repeattime_tv)
    TextView modeDetailRepeattimeTv;
    @Bind(R.id.mode_detail_isfilterurl_ll)
    LinearLayout modeDetailIsfilterurlLl;
    @Bind(R.id.mode_detail_time_ll)
    LinearLayout modeDetailTimeLl;
    @Bind(R.id.mode_detail_enable_tv)
    TextView modeDetailEnableTv;
    @Bind(R.id.mode_detail_bw_listTv)
    TextView modeDetailBwListTv;
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.addmode_devs_rv)
    RecyclerView addmodeDevsRv;
    /**
     * Last template delivered by the presenter. It is null until showParModeDetail runs, and the
     * radio listener reads its time slots.
     */
    private ModeSelectionInfoBean modeSelectionInfoBean;
    private String name;
    /**
     * Set to "0" for a black list or "1" for a white list in showParModeDetail, then handed to
     * AddBWNamesFragment. It stays null when filtering is off or the policy is another value.
     */
    private String urlBW;
    /**
     * URL filter entries copied from the template and passed on to AddBWNamesFragment.
     */
    private List<String> urlNames = new ArrayList<>();
    /**
     * 界面上的对象
     */
    private List<NetworkDevsBean.DeviceInfoBean> nameListBean = new ArrayList<>();
    private AddParModeDevsAdapter addParModeDevsAdapter;
    /**
     * 下一个点击要操作的位置
     */
    private int currentPosition;
    /**
     * Kept so onSupportVisible can look up base_cl inside the inflated layout.
     */
    private View baseView;

    public ParModeDetailFragment() {
    }

    /**
     * The list is cast to Serializable for the Bundle, so the caller must pass a serializable
     * implementation such as ArrayList, or the cast throws.
     */
    public static ParModeDetailFragment newInstance(String name, List<NetworkDevsBean.DeviceInfoBean> nameListBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("name", name);
        bundle.putSerializable("info", (Serializable) nameListBean);
        ParModeDetailFragment basePrivacyFragment = new ParModeDetailFragment();
        basePrivacyFragment.setArguments(bundle);
        return basePrivacyFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_par_mode_detail, container, false);
        // Fills every @Bind field from the freshly inflated view. The returned view is the one
        // wrapped by attachToSwipeBack, not baseView itself.
        ButterKnife.bind(this, baseView);
        return attachToSwipeBack(baseView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Assigns the inherited baseCl each time the fragment becomes visible.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    protected void initView() {
        name = getArguments().getString("name");
        // A missing "info" argument leaves nameListBean empty. Otherwise the entries are copied
        // into the fragment's own list, which the adapter and the bind callback both index.
        if ((List<NetworkDevsBean.DeviceInfoBean>) getArguments().getSerializable("info") != null) {
            nameListBean.addAll((List<NetworkDevsBean.DeviceInfoBean>) getArguments().getSerializable("info"));
        }

        // One listener is shared by all four buttons and keeps them mutually exclusive. Unchecking
        // the others calls it again with isChecked false, which does nothing, so the slot text is
        // only refreshed for the newly checked button.
        CompoundButton.OnCheckedChangeListener listener = new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // 由于是单选，所以是判断按钮传进来的状态值，来决定是实现何种操作
                if (isChecked) {
                    // 选中的就是传进来的这个按钮
                    rb1.setChecked(rb1 == buttonView);
                    rb2.setChecked(rb2 == buttonView);
                    rb3.setChecked(rb3 == buttonView);
                    rb4.setChecked(rb4 == buttonView);

                    // Stays -1 if buttonView is none of the four, and then the check below skips
                    // the text update.
                    int currentButtonPosition = -1;
                    if (rb1 == buttonView) {
                        currentButtonPosition = 0;
                    } else if (rb2 == buttonView) {
                        currentButtonPosition = 1;
                    } else if (rb3 == buttonView) {
                        currentButtonPosition = 2;
                    } else if (rb4 == buttonView) {
                        currentButtonPosition = 3;
                    }
                    if (currentButtonPosition == 0 || currentButtonPosition == 1 || currentButtonPosition == 2 || currentButtonPosition == 3) {
                        // The button order matches the duration list order: rb1 reads slot 0 and
                        // rb4 reads slot 3. showParModeDetail only shows a button when its slot
                        // exists.
                        modeDetailEndtimeTv.setText(modeSelectionInfoBean.getDuration().get(currentButtonPosition).getEndTime());
                        modeDetailStarttimeTv.setText(modeSelectionInfoBean.getDuration().get(currentButtonPosition).getStartTime());
                        // A repeatDay such as "1,3,7" splits into ["1","3","7"] and becomes
                        // "周一,周三,周日".
                        List<String> repeatTime = Arrays.asList(modeSelectionInfoBean.getDuration().get(currentButtonPosition).getRepeatDay().split(","));
                        StringBuilder stringBuilder = new StringBuilder();
                        // An empty repeatDay splits into a single empty string, so this guard
                        // leaves the repeat text blank.
                        if (repeatTime.size() > 0 && !CommonUtils.isEmpty(repeatTime.get(0))) {
                            for (int i = 0; i < repeatTime.size(); i++) {
                                if (repeatTime.get(i).equals("1")) {
                                    stringBuilder.append("周一");
                                } else if (repeatTime.get(i).equals("2")) {
                                    stringBuilder.append("周二");
                                } else if (repeatTime.get(i).equals("3")) {
                                    stringBuilder.append("周三");
                                } else if (repeatTime.get(i).equals("4")) {
                                    stringBuilder.append("周四");
                                } else if (repeatTime.get(i).equals("5")) {
                                    stringBuilder.append("周五");
                                } else if (repeatTime.get(i).equals("6")) {
                                    stringBuilder.append("周六");
                                } else if (repeatTime.get(i).equals("7")) {
                                    stringBuilder.append("周日");
                                }
                                // Adds a comma after every entry but the last. A code outside 1–7
                                // adds no label but still gets its comma.
                                if (i < repeatTime.size() - 1) {
                                    stringBuilder.append(",");
                                }
                            }
                        }
                        modeDetailRepeattimeTv.setText(stringBuilder.toString());
                    }
                }
            }
        };
        rb1.setOnCheckedChangeListener(listener);
        rb2.setOnCheckedChangeListener(listener);
        rb3.setOnCheckedChangeListener(listener);
        rb4.setOnCheckedChangeListener(listener);

        // The list lays out vertically with divider decoration. With nested scrolling off, it
        // moves with the surrounding page instead of scrolling on its own.
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addmodeDevsRv.setLayoutManager(linearLayoutManager);
        addmodeDevsRv.addItemDecoration(new NetworkAdvanceDecoration(mContext, LinearLayoutManager.VERTICAL));
        // 禁止嵌套滑动
        addmodeDevsRv.setNestedScrollingEnabled(false);

        initHeaderView();
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The adapter is attached and the request is posted only after the enter transition
        // finishes.
        initData();
    }

    private void initData() {
        addParModeDevsAdapter = new AddParModeDevsAdapter(nameListBean, mContext);
        addmodeDevsRv.setAdapter(addParModeDevsAdapter);
        // Only devices not yet selected react to a tap. The tapped position is saved for
        // showBindParMode, and the device MAC rides in the message sent to the handler.
        addParModeDevsAdapter.setOnItemClickListener(new AddParModeDevsAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {

                if (!nameListBean.get(postion).isSelect()) {
                    currentPosition = postion;
                    mHandler.sendMessage(mHandler.obtainMessage(10000, nameListBean.get(postion).getMAC()));
                }
            }
        });
        //请求数据
        mHandler.sendEmptyMessage(0);
    }

    /**
     * 头部
     */
    private void initHeaderView() {
        simpleToolbar.setCommonLeft("模板详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's left action pops this fragment the same way the system back key
                // does.
                _mActivity.onBackPressed();
            }
        });
    }

    @OnClick(R.id.mode_detail_bw_ll)
    public void onViewClicked() {
        // The fast double-click guard stops a second AddBWNamesFragment from being pushed by a
        // quick second tap. The URL list and policy go along with it.
        if (!CommonUtils.isFastDoubleClick())
            start(AddBWNamesFragment.newInstance("ParModeDetailActivity", urlNames, urlBW));
    }

    @Override
    public void showParModeDetail(ModeSelectionInfoBean modeSelectionInfoBean) {
        // Stored before rb1.setChecked(true) below, because checking rb1 fires the radio listener,
        // and that listener reads this field.
        this.modeSelectionInfoBean = modeSelectionInfoBean;
        dismissDialog();
        if (modeSelectionInfoBean.getName() != null) {
            modeDetailNameTv.setText(modeSelectionInfoBean.getName());
        }
        // The policy row is shown only when filtering is "1" and a policy is present. When
        // filtering is off, the row's visibility is left as the layout set it.
        if (modeSelectionInfoBean.getUrlFilterEnable() != null) {
            if (modeSelectionInfoBean.getUrlFilterEnable().equals("1")) {
                modeDetailEnableTv.setText("启用");
                if (!CommonUtils.isEmpty(modeSelectionInfoBean.getUrlFilterPolicy())) {
                    modeDetailIsfilterurlLl.setVisibility(View.VISIBLE);
                    if (modeSelectionInfoBean.getUrlFilterPolicy().equals("0")) {
                        modeDetailBwTv.setText("黑名单");
                        modeDetailBwListTv.setText("黑名单列表");
                        urlBW = "0";
                    } else if (modeSelectionInfoBean.getUrlFilterPolicy().equals("1")) {
                        modeDetailBwTv.setText("白名单");
                        modeDetailBwListTv.setText("白名单列表");
                        urlBW = "1";
                    }
                    if (modeSelectionInfoBean.getUrlFilterList() != null) {
                        // Appended to, not replaced, the entries already in urlNames.
                        urlNames.addAll(modeSelectionInfoBean.getUrlFilterList());
                    }
                } else {
                    modeDetailIsfilterurlLl.setVisibility(View.GONE);
                }
            } else {
                modeDetailEnableTv.setText("未启用");
            }
        }
        if (modeSelectionInfoBean.getDuration() != null && modeSelectionInfoBean.getDuration().size() > 0) {
            modeDetailTimeLl.setVisibility(View.VISIBLE);
            // Only the first four slots get a button. For example, with two slots rb1 and rb2 are
            // shown, and rb1 is checked so the time views fill from slot 0.
            for (int i = 0; i < modeSelectionInfoBean.getDuration().size(); i++) {
                if (i == 0) {
                    rb1.setVisibility(View.VISIBLE);
                    rb1.setChecked(true);
                } else if (i == 1) {
                    rb2.setVisibility(View.VISIBLE);
                } else if (i == 2) {
                    rb3.setVisibility(View.VISIBLE);
                } else if (i == 3) {
                    rb4.setVisibility(View.VISIBLE);
                }
            }
        } else {
            modeDetailTimeLl.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBindParMode(boolean isBind) {
        dismissDialog();
        if (isBind) {
            CommonToast.makeText(mContext, "绑定模板成功");
            // Marks the device as selected so later taps on it are ignored. currentPosition is the
            // index saved by the most recent tap.
            nameListBean.get(currentPosition).setSelect(true);
            if (addParModeDevsAdapter != null) {
                addParModeDevsAdapter.notifyItemChanged(currentPosition);
            }
            // Returns RESULT_OK to the fragment that started this one, after a successful bind.
            setFragmentResult(RESULT_OK, new Bundle());
        } else {
            CommonToast.makeText(mContext, "绑定模板失败");
        }
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // Dagger injection supplies mPresenter, which the handler cases call into.
        DaggerSecondtabcomponent.builder().appComponentV23(appComponent).build().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * The no-argument Handler attaches to the Looper of the thread that builds the fragment, and
     * this handler runs the presenter calls posted by initData and item taps.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The request is sent only when showNetNone() does not return -1. Otherwise no
                    // dialog or request is made.
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getParModeDetail(name);
                    }
                    break;
                case 10000:
                    showDialog();
                    // msg.obj carries the device MAC from onItemClick, and name is the template
                    // name taken from the arguments.
                    mPresenter.bindParMode((String) msg.obj, name);
                    break;
                default:
                    break;
            }
        }
    };
}
