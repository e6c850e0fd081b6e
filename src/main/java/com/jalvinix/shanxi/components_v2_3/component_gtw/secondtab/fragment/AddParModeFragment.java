/*
 * Screen for creating a parental-control template: a name, up to four time settings, an optional
 * URL blacklist or whitelist, and the devices to bind to the new template. Time rows live in
 * timeViews for display, and their settings live in the parallel four-slot duration list, filled
 * by AddTimeSetFragment results. Saving validates the input and calls mPresenter.setMode. On
 * success, showSetMode queues the selected device MACs, and mHandler and showBindParMode bind them
 * one at a time before leaving. Back presses and the toolbar back button share a dirty check that
 * asks before discarding edits.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter.AddParModeDevsAdapter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.ParTimeSetBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.AddParModeImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IAddParModeContract;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.components_v2_3.view.rvdecoration.NetworkAdvanceDecoration;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.collections.map.HashedMap;

/**
 * Desc: 添加模板
 */
public class AddParModeFragment extends WalterBaseBackMethodsFragment<AddParModeImpl> implements IAddParModeContract.View {

    @Bind(R.id.addmode_name_ll)
    LinearLayout addmodeNameLl;
    @Bind(R.id.addmode_name_tv)
    ClearEditText addmodeNameTv;
    @Bind(R.id.addmode_timeadd_iv)
    TextView addmodeTimeaddIv;
    @Bind(R.id.addmode_timedel_iv)
    TextView addmodeTimedelIv;
    @Bind(R.id.addmode_time_rv)
    RecyclerView addmodeTimeRv;
    @Bind(R.id.addmode_bw_ll)
    LinearLayout addmodeBwLl;
    @Bind(R.id.addmode_addbw_tv2)
    TextView addmodeAddbwTv2;
    @Bind(R.id.addmode_addbw_tv1)
    TextView addmodeAddbwTv1;
    @Bind(R.id.addmode_url_cb)
    SwitchButton addmodeUrlCb;
    @Bind(R.id.addmode_devs_rv)
    RecyclerView addmodeDevsRv;
    private View baseView;

    @Bind(R.id.addgateway_Fl)
    FrameLayout addgatewayFl;
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.iv_left_title)
    ImageView ivLeftTitle;
    @Bind(R.id.txt_left_title)
    TextView txtLeftTitle;
    @Bind(R.id.txt_main_title)
    TextView txtMainTitle;
    @Bind(R.id.iv_right_title)
    ImageView ivRightTitle;
    @Bind(R.id.txt_right_title)
    TextView txtRightTitle;
    private LinearLayoutManager linearLayoutManager;
    @Bind(R.id.addmode_bw_tv)
    TextView addmodeBwTv;
    @Bind(R.id.addmode_addbw_ll)
    LinearLayout addmodeAddbwLl;
    @Bind(R.id.addmode_urlopen_ll)
    LinearLayout addmodeUrlopenLl;

    /**
     * Displayed time rows, from one to four. Row i corresponds to slot i of duration.
     */
    private List<ParTimeSetBean> timeViews = new ArrayList<>();
    /**
     * Devices passed in through the "info" argument. Their select flags mark which ones get bound
     * after a successful save.
     */
    private List<NetworkDevsBean.DeviceInfoBean> nameListBean = new ArrayList<>();
    private CommonAdapter<ParTimeSetBean> mAdapter;
    /**
     * Trimmed template name, captured when saving. mHandler reuses it later when binding devices,
     * so it must stay unchanged after setMode is called.
     */
    String Name = "";
    /**
     * 黑名单是0
     * 白名单是1
     */
    String urlFilterPolicy = "0";
    /**
     * 是否开启过滤
     * 0代表不开启
     * 1代表开启
     */
    String urlFilterEnable = "0";
    /**
     * Names of existing templates from the "names" argument. A new name equal to any of them is
     * rejected.
     */
    private List<String> parModeNames = new ArrayList<>();
    private List<String> blackNames;
    private List<String> whiteNames;
    /**
     * Always four maps, one per possible time row, created in initData. An empty map means that
     * row is not set. Entries are replaced in place rather than appended, so the list length stays
     * four.
     */
    private List<Map> duration;
    /**
     * Set once any time row reaches "已完善" during a back check. Nothing shown here resets it, so it
     * stays true after that.
     */
    private boolean isChange;
    /**
     * While true, back presses run the dirty check. It is cleared just before the fragment calls
     * _mActivity.onBackPressed() itself, so that call is not intercepted again by
     * onBackPressedSupport.
     */
    boolean onBackPressed = true;
    /**
     * MACs of the selected devices, collected after the template is created. currentAddMac indexes
     * the one being bound, with -1 before binding starts.
     */
    private List<String> addMacs = new ArrayList<>();
    private int currentAddMac = -1;


    /**
     * Both lists are cast to Serializable, so callers must pass serializable implementations such
     * as ArrayList, or the cast throws ClassCastException.
     */
    public static AddParModeFragment newInstance(List<String> list, List<NetworkDevsBean.DeviceInfoBean> deviceInfoBeans) {
        Bundle args = new Bundle();
        args.putSerializable("names", (Serializable) list);
        args.putSerializable("info", (Serializable) deviceInfoBeans);
        AddParModeFragment fragment = new AddParModeFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_add_par_mode, container, false);
        ButterKnife.bind(this, baseView);
        return attachToSwipeBack(baseView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // baseCl is the CoordinatorLayout handed to the toasts that take a parent view. It is
        // looked up each time the fragment becomes visible.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    protected void initView() {
        initHeaderView();
        // The save handler separately rejects names longer than 10 characters.
        CommonUtils.setEditTextInhibitInputSpace(addmodeNameTv,10,false);
        // The arguments are copied into the fragment's own lists before initData runs, because
        // initData clears the select flags on these device beans.
        nameListBean.addAll((List<NetworkDevsBean.DeviceInfoBean>) getArguments().getSerializable("info"));
        parModeNames.addAll((List<String>) getArguments().getSerializable("names"));
        linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addmodeTimeRv.setLayoutManager(linearLayoutManager);

        // Nested scrolling is disabled on both lists so they scroll with the enclosing layout.
        addmodeTimeRv.setNestedScrollingEnabled(false);
        LinearLayoutManager llm = new WrapContentLinearLayoutManager(mContext);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        addmodeDevsRv.setLayoutManager(llm);
        addmodeDevsRv.addItemDecoration(new NetworkAdvanceDecoration(mContext, LinearLayoutManager.VERTICAL));
        addmodeDevsRv.setNestedScrollingEnabled(false);


        // setAdapter must run before setListener, because setListener registers the click handler
        // on mAdapter.
        initData();
        setAdapter();
        setListener();

    }

    /**
     * Description: 初始化数据
     * Meth Name: initData
     * Return : void
     */
    private void initData() {
        // Starts with exactly one time row, the required first one. The delete button never
        // removes it, because deletion stops at one row.
        ParTimeSetBean parTimeSetBean = new ParTimeSetBean();
        parTimeSetBean.setIsDoneStatus("未完善");
        parTimeSetBean.setLeftContent("时间设置（必填）");
        timeViews.add(parTimeSetBean);

        // Default policy is blacklist ("0"), and the labels are set to match. showBWDialog changes
        // both together later.
        urlFilterPolicy = "0";
        addmodeBwTv.setText("黑名单");
        addmodeAddbwTv1.setText("添加黑名单");

        blackNames = new ArrayList<>();
        whiteNames = new ArrayList<>();
        duration = new ArrayList<>();
        // Four slots match the four-row limit enforced in onViewClicked, so any row position is a
        // valid index here.
        duration.add(0, new HashedMap());
        duration.add(1, new HashedMap());
        duration.add(2, new HashedMap());
        duration.add(3, new HashedMap());

        // Every device starts unselected, whatever flag the caller's beans carried.
        for (NetworkDevsBean.DeviceInfoBean deviceInfoBean : nameListBean) {
            deviceInfoBean.setSelect(false);
        }

        AddParModeDevsAdapter addParModeDevsAdapter = new AddParModeDevsAdapter(nameListBean, mContext);
        addmodeDevsRv.setAdapter(addParModeDevsAdapter);
        addParModeDevsAdapter.setOnItemClickListener(new AddParModeDevsAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // Tapping a device toggles its select flag. The whole list is then redrawn so the
                // adapter shows the new state.
                if (nameListBean.get(postion).isSelect()) {
                    nameListBean.get(postion).setSelect(false);
                } else {
                    nameListBean.get(postion).setSelect(true);
                }
                addParModeDevsAdapter.notifyDataSetChanged();
            }
        });
    }

    private void setAdapter() {
        // Each row shows its label and its completion status. Both are read from timeViews by
        // position, so changes there appear after notifyDataSetChanged.
        mAdapter = new CommonAdapter<ParTimeSetBean>(mContext, R.layout.par_addmode_time_item, timeViews) {
            @Override
            protected void convert(ViewHolder holder, ParTimeSetBean parTimeSetBean, int position) {
                holder.setText(R.id.item_time_leftcontent, timeViews.get(position).getLeftContent());
                holder.setText(R.id.item_time_isdone, timeViews.get(position).getIsDoneStatus());
            }
        };
        addmodeTimeRv.setAdapter(mAdapter);
    }

    private void setListener() {
        addmodeUrlCb.setOnCheckedChangeListener(new SwitchButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(SwitchButton view, boolean isChecked) {
                // urlFilterEnable follows the switch, "1" when on and "0" when off. The
                // black/whitelist section is shown only while it is on.
                if (isChecked) {
                    urlFilterEnable = "1";
                    addmodeUrlopenLl.setVisibility(View.VISIBLE);
                } else {
                    urlFilterEnable = "0";
                    addmodeUrlopenLl.setVisibility(View.GONE);
                }
            }
        });

        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // Opens the time editor for the tapped row with request code 300. The editor
                    // gets the row index and the whole duration list, and its result comes back
                    // through onFragmentResult.
                    startForResult(AddTimeSetFragment.newInstance(position, duration), 300);
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    /**
     * Description: 初始化头部
     * Meth Name: initHeaderView
     * Return : void
     */
    private void initHeaderView() {
        simpleToolbar.setCommonLeft("添加模板", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 // Any completed time row counts as an edit. With no name, the URL filter off and
                 // no completed row, the page closes without asking. Otherwise the confirmation
                 // dialog appears.
                 for (ParTimeSetBean parTimeSetBean:timeViews) {
                     if (parTimeSetBean.getIsDoneStatus().equals("已完善")){
                         isChange =true;
                     }
                 }
                 if(CommonUtils.isEmpty(addmodeNameTv.getText().toString().trim()) && !addmodeUrlCb.isChecked() && !isChange ){
                     dismissDialog();
                     onBackPressed = false;
                     _mActivity.onBackPressed();
                 }else {
                     judgeIsChangeDialog();
                 }


            }
        });
        simpleToolbar.setCommonRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // showNetNone() returning -1 stops the save before any validation.
                    if(showNetNone() == -1){
                        return;
                    }
                    List postDuration = new ArrayList<>();
                    Name = addmodeNameTv.getText().toString().trim();
                    if (CommonUtils.isEmpty(Name)) {
                        CommonToast.makeText(mContext, "请输入模板名称");
                    } else if (Name.length() < 1 || Name.length() > 10) {
                        CommonToast.makeText(mContext, R.string.length110);
                    } else {
                        for (String name : parModeNames) {
                            if (Name.equals(name)) {
                                CommonToast.makeText(mContext, "该模板名称已存在");
                                return;
                            }
                        }

                        // The first slot must be filled, or the save is refused. Only non-empty
                        // maps are sent. For example, with slots 0 and 2 set, postDuration holds
                        // two maps, in slot order.
                        for (Map map : duration) {
                            if(duration.get(0).isEmpty()){
                                CommonToast.makeText(mContext,baseCl,"第一项时间设置为必填");
                                return;
                            }
                            if (!map.isEmpty()) {
                                postDuration.add(map);
                            }
                        }

                        // The dialog opened here is closed by the presenter callbacks:
                        // showSetMode, showSetTemplateUltralimit or the binding chain.
                        showSaveDialog();
                        // Only the list for the current policy is sent. The other list is kept but
                        // ignored, so switching policy does not discard it.
                        if (urlFilterPolicy.equals("0")) {
                            mPresenter.setMode(Name, postDuration, urlFilterEnable, urlFilterPolicy, blackNames);

                        } else if (urlFilterPolicy.equals("1")) {
                            mPresenter.setMode(Name, postDuration, urlFilterEnable, urlFilterPolicy, whiteNames);

                        }
                    }
                }
            }
        });

    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning true consumes the back press and runs the same dirty check as the toolbar
        // button. Returning false, once onBackPressed is cleared, lets the default back handling
        // proceed.
        if (onBackPressed) {
            for (ParTimeSetBean parTimeSetBean:timeViews) {
                if (parTimeSetBean.getIsDoneStatus().equals("已完善")){
                    isChange =true;
                }
            }

            if(CommonUtils.isEmpty(addmodeNameTv.getText().toString().trim()) && !addmodeUrlCb.isChecked() && !isChange ){
                dismissDialog();
                onBackPressed = false;
                _mActivity.onBackPressed();
            }else {
                judgeIsChangeDialog();
            }

            return true;
        }
        return false;
    }


    /**
     * Description: 判断页面是否被改变了
     * Meth Name: judgeIsChangeDialog
     * Return : void
     */
    private void judgeIsChangeDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        SpannableString spannableString = new SpannableString("页面内容已编辑，是否离开?");
        // Colors the characters from index 10 up to, but not including, the last one red. For this
        // 13-character message, that is "离开", leaving the final "?" uncolored.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 10, spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        dialog.isTitleShow(true).title("注意").titleTextColor(getResources().getColor(R.color.base_color)).content(spannableString)
                .style(1).showAnim(mBasIn).btnText("否", "是").btnTextColor(getResources().getColor(R.color.base_black_tv), getResources().getColor(R.color.base_color)).show();
        // The first listener handles "否" and only closes the dialog. The second handles "是": it
        // closes the dialogs, clears onBackPressed and leaves the page.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dismissDialog();
                        dialog.dismiss();
                        onBackPressed = false;
                        _mActivity.onBackPressed();
                    }
                }
        );
    }


    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // Injection fills the presenter, mPresenter, used by every save and bind call in this
        // fragment.
        DaggerSecondtabcomponent.builder()
                .appComponentV23(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick({R.id.addmode_bw_ll, R.id.addmode_timeadd_iv, R.id.addmode_timedel_iv, R.id.addmode_addbw_ll,R.id.addmode_name_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {

            case R.id.addmode_addbw_ll:
                if (!CommonUtils.isFastDoubleClick()) {
                    if (urlFilterPolicy.equals("0")) {      // 黑名单
                        // Request codes 100 and 200 tell onFragmentResult which list to replace.
                        // The current list is passed so the editor starts from it.
                        startForResult(AddBWNamesFragment.newInstance(urlFilterPolicy, "AddParModeActivity", blackNames), 100);
                    } else if (urlFilterPolicy.equals("1")) { // 白名单
                        startForResult(AddBWNamesFragment.newInstance(urlFilterPolicy, "AddParModeActivity", whiteNames), 200);
                    }
                }
                break;
            case R.id.addmode_bw_ll:
                if (!CommonUtils.isFastDoubleClick()) {
                    showBWDialog();
                }
                break;
            case R.id.addmode_timeadd_iv:
                // The limit of four matches the size of duration.
                if (timeViews.size() == 4) {
                    CommonToast.makeText(mContext,baseCl, "只能添加四个时间设置");
                } else {
                    ParTimeSetBean parTimeSetBean = new ParTimeSetBean();
                    parTimeSetBean.setIsDoneStatus("未完善");
                    parTimeSetBean.setLeftContent("时间设置");
                    timeViews.add(parTimeSetBean);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.addmode_timedel_iv:
                if (timeViews.size() == 1) {
                    CommonToast.makeText(mContext,baseCl, "至少添加一个时间设置");
                } else {
                    // Removes the last row, then resets its slot. For example, with 3 rows, row 2
                    // is removed, timeViews.size() becomes 2, and duration[2] is replaced by an
                    // empty map. duration keeps four entries, and a deleted row's settings never
                    // reach postDuration.
                    timeViews.remove(timeViews.size() - 1);
                    mAdapter.notifyDataSetChanged();
                    duration.remove(timeViews.size());
                    duration.add(timeViews.size(), new HashedMap());
                }
                break;
        }
    }

    /**
     * Description:选择黑名单还是白名单的对话框
     * Meth Name: showBWDialog
     * Return : void
     */
    private void showBWDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        View view = View.inflate(mContext, R.layout.dialog_bw_selector, null);
        final TextView radioButton1 = (TextView) view.findViewById(R.id.b_rb);
        final TextView radioButton2 = (TextView) view.findViewById(R.id.w_rb);
        // Highlights the currently chosen option when the dialog opens.
        if (urlFilterPolicy.equals("0")) {
            radioButton1.setTextColor(mContext.getResources().getColor(R.color.base_color));
        } else if (urlFilterPolicy.equals("1")) {
            radioButton2.setTextColor(mContext.getResources().getColor(R.color.base_color));
        }
        radioButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
                // Switching policy also updates the labels and the count, showing the size of the
                // list now in effect.
                urlFilterPolicy = "0";
                addmodeBwTv.setText("黑名单");
                addmodeAddbwTv1.setText("添加黑名单");
                addmodeAddbwTv2.setText(String.valueOf(blackNames.size()));

                radioButton1.setTextColor(mContext.getResources().getColor(R.color.base_color));

            }
        });
        radioButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                urlFilterPolicy = "1";
                addmodeBwTv.setText("白名单");
                addmodeAddbwTv1.setText("添加白名单");
                addmodeAddbwTv2.setText(String.valueOf(whiteNames.size()));

                radioButton2.setTextColor(mContext.getResources().getColor(R.color.base_color));

            }
        });


        dialog.isTitleShow(false).titleTextColor(getResources().getColor(R.color.base_color)).
                isContentShow(false).contentView(view)
                .style(1).showAnim(mBasIn).btnNum(1).btnText("取消").dismissAnim(mBasOut).show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * On success, the caller gets RESULT_OK right away, before any devices are bound. The selected
     * devices are collected in list order. If there are none, a mask dialog shows for one second
     * and then the page closes, with onBackPressed already cleared so the close is not
     * intercepted.
     */
    @Override
    public void showSetMode(boolean isSet) {
        if (isSet) {
            setFragmentResult(RESULT_OK, new Bundle());
            CommonToast.makeText(mContext,baseCl, "添加模板成功");

            for (int i = 0; i < nameListBean.size(); i++) {
                if (nameListBean.get(i).isSelect()) {
                    addMacs.add(nameListBean.get(i).getMAC());
                }
            }

            if (addMacs.size() > 0) {
                currentAddMac = 0;
                // Starts the binding chain with the first MAC. Each later MAC is sent from
                // showBindParMode after the previous bind reports back.
                mHandler.sendMessage(mHandler.obtainMessage(10000, addMacs.get(currentAddMac)));
            } else {
                dismissDialog();
                onBackPressed = false;
                showMaskDialog();
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        _mActivity.onBackPressed();
                    }
                }, 1000);
            }
        } else {
            CommonToast.makeText(mContext,baseCl, "模板添加失败!");
            dismissDialog();
        }
    }


    @Override
    public void showSetTemplateUltralimit() {
        CommonToast.makeText(mContext,baseCl, "模板最多添加8个");
        setFragmentResult(RESULT_OK, new Bundle());
        dismissDialog();
    }

    @Override
    public void showBindParMode(boolean isBind) {
        // Advances to the next MAC whatever isBind reports. For example, with 3 MACs, callbacks at
        // indexes 0 and 1 send indexes 1 and 2, and the callback at index 2 closes the page after
        // a one-second mask.
        if (currentAddMac < addMacs.size() - 1) {
            currentAddMac++;
            mHandler.sendMessage(mHandler.obtainMessage(10000, addMacs.get(currentAddMac)));
        } else {
            dismissDialog();
            onBackPressed = false;
            showMaskDialog();
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    _mActivity.onBackPressed();
                }
            }, 1000);

        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10000:
                    // 逐个将选中的设备绑定到新模板
                    showDialog();
                    mPresenter.bindParMode((String) msg.obj, Name);
                    break;
            }
        }
    };


    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the keyboard whenever another fragment covers this one, for example when a result
        // editor opens.
        hideSoftInput();
    }

    /**
     * Description: 处理黑白名单及时间设置页面的返回结果
     * Meth Name: onFragmentResult
     * @param requestCode
     * @param resultCode
     * @param data
     * @return void
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);

        // Results other than RESULT_OK are ignored, so backing out of an editor leaves the lists
        // and rows unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 100:
                    // The returned "url" list replaces the blacklist outright. Its size becomes
                    // the count label, which is valid because the blacklist policy was active when
                    // the editor opened.
                    blackNames = (List<String>) data.getSerializable("url");
                    addmodeAddbwTv2.setText(String.valueOf(blackNames.size()));
                    break;
                case 200:
                    whiteNames = (List<String>) data.getSerializable("url");
                    addmodeAddbwTv2.setText(String.valueOf(whiteNames.size()));
                    break;
                case 300:

                    // position must be present, since the default of -1 would make duration.remove
                    // throw. isDone selects between storing the returned map and clearing the
                    // slot.
                    boolean isDone = data.getBoolean("isDone", false);
                    int position = data.getInt("position", -1);

                    if (isDone) {
                        data.getString("repeatDayName");
                        // The returned map replaces the slot at the same index, so the duration
                        // and timeViews positions stay aligned.
                        Map<String, Object> map = (Map<String, Object>) data.getSerializable("map");
                        duration.remove(position);
                        duration.add(position, map);

                        mAdapter.notifyDataSetChanged();

                        // The bean is removed and reinserted at the same index with its new
                        // status, so the row order does not change.
                        ParTimeSetBean parTimeSetBean = timeViews.get(position);
                        timeViews.remove(position);
                        parTimeSetBean.setIsDoneStatus("已完善");
                        timeViews.add(position, parTimeSetBean);

                        mAdapter.notifyDataSetChanged();


                    } else {

                        // An unfinished edit empties the slot, so the row is skipped at save time.
                        // If it is row 0, the save is refused.
                        Map<String, Object> map = new HashedMap();
                        duration.remove(position);
                        duration.add(position, map);

                        mAdapter.notifyDataSetChanged();

                        ParTimeSetBean parTimeSetBean = timeViews.get(position);
                        timeViews.remove(position);
                        parTimeSetBean.setIsDoneStatus("未完善");
                        timeViews.add(position, parTimeSetBean);

                        mAdapter.notifyDataSetChanged();
                    }

                    break;
                default:
                    break;
            }
        }
    }
}
