/*
 * Shows and edits a list of URL strings that the caller passes in as a black or white list, then
 * hands the list back when the user leaves. The "from" argument picks the mode.
 * "AddParModeActivity" shows the input box, the confirm button and a delete toggle.
 * "ParModeDetailActivity" hides them and only lists the entries. The string list bwNames is
 * mirrored into row models that carry a flag for the per-row delete icon, and titleRightStatus
 * switches between normal and delete mode. Both the toolbar's left tap and system back return the
 * current list under "url".
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.BwNamesBean;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.AdvanceDecoration;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AddBWNamesFragment extends WalterBaseBackMethodsFragment {

    /**
     * "0" selects the black-list labels and "1" the white-list labels; detail mode sets "-1", so
     * neither label branch runs.
     */
    private String urlFilterPolicy;
    private String from;
    /**
     * "0" is normal mode with row delete icons hidden, "1" is delete mode with the icons shown;
     * the header text view's listener flips it.
     */
    private String titleRightStatus;
    /**
     * Only the detail-mode factory sets this; "0" or "1" picks the read-only toolbar title in
     * initHeaderView.
     */
    private String urlBw;
    private LinearLayoutManager linearLayoutManager;
    private CommonAdapter<BwNamesBean> commonAdapter;
    /**
     * Add and delete change this list in place, and it is the list put into the result bundle.
     */
    private List<String> bwNames;
    /**
     * Rebuilt from bwNames and kept index-aligned with it, so one row position removes the same
     * entry from both lists.
     */
    private List<BwNamesBean> bwNamesBeanList;
    private View baseView;

    /**
     * Editing-mode factory. The list must be Serializable at runtime, or the cast throws, and it
     * must support add and remove because confirm and delete change it.
     */
    public static AddBWNamesFragment newInstance(String urlFilterPolicy, String from, List<String> urls) {
        Bundle args = new Bundle();
        args.putString("urlFilterPolicy", urlFilterPolicy);
        args.putString("from", from);
        args.putSerializable("url", (Serializable) urls);

        AddBWNamesFragment fragment = new AddBWNamesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Read-only factory; it passes no filter policy, and initView sets "-1" in its place.
     */
    public static AddBWNamesFragment newInstance(String from, List<String> urls, String urlbw) {
        Bundle args = new Bundle();
        args.putString("from", from);
        args.putSerializable("url", (Serializable) urls);
        args.putString("urlbw", urlbw);
        AddBWNamesFragment fragment = new AddBWNamesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_add_bwnames, container, false);
        // Fills the @Bind fields through the generated binder; the swipe-back wrapper around the
        // layout becomes the fragment's root view.
        ButterKnife.bind(this, baseView);
        return attachToSwipeBack(baseView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Looks up the coordinator layout field inherited from the base class each time the
        // fragment becomes visible.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {

    }

    @Override
    protected void initView() {
        from = getArguments().getString("from");
        setSwipeBackEnable(false);
        titleRightStatus = "0";
        // Editing mode opens the keyboard on the input, shows the input row and confirm button,
        // and sets up the delete toggle.
        if (from.equals("AddParModeActivity")) {
            showSoftInput(bwnamesInputEt);
            urlFilterPolicy = getArguments().getString("urlFilterPolicy");
            bwNames = (List<String>) getArguments().getSerializable("url");
            bwnamesEtLl.setVisibility(View.VISIBLE);
            bwnamesSure.setVisibility(View.VISIBLE);
            initTitleRightStatus();
        } else if (from.equals("ParModeDetailActivity")) {
            // "-1" matches neither label branch nor the first toolbar branch, so in this mode
            // urlBw alone decides the toolbar title.
            urlFilterPolicy = "-1";
            bwNames = (List<String>) getArguments().getSerializable("url");
            urlBw = getArguments().getString("urlbw");
            bwnamesEtLl.setVisibility(View.GONE);
            bwnamesSure.setVisibility(View.GONE);
            addbwnamesDeleteTv.setVisibility(View.GONE);
        }

        linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        bwnamesRv.setLayoutManager(linearLayoutManager);
        bwnamesRv.addItemDecoration(new AdvanceDecoration(mContext, LinearLayoutManager.VERTICAL));

        if (urlFilterPolicy.equals("0")) {
            bwnamesBwTv.setText("黑名单");
            addbwnamesShowtv.setText("已添加黑名单");
        } else if (urlFilterPolicy.equals("1")) {
            bwnamesBwTv.setText("白名单");
            addbwnamesShowtv.setText("已添加白名单");
        }
        // The "added" header appears only when the list has entries; in detail mode nodataView
        // then decides it again.
        if (bwNames != null && bwNames.size() > 0) {
            addbwnamesShowll.setVisibility(View.VISIBLE);
        } else {
            addbwnamesShowll.setVisibility(View.GONE);
        }
        initHeaderView();
        nodataView();

        // a single entry containing "null" stands for an empty list
        if (!from.equals("ParModeDetailActivity") || !(bwNames.size() == 1 && bwNames.get(0).contains("null"))) {
            // In detail mode a list of just ["null"] skips building the adapter, leaving only the
            // no-data view, while ["a.com"] builds it.
            initData();
        }
    }

    /**
     * Acts only in detail mode. It treats an empty list, or a single entry containing "null" (for
     * example ["null"]), as empty and shows the no-data text instead of the list header.
     */
    private void nodataView() {
        if (from.equals("ParModeDetailActivity")) {
            addbwnamesIsshowll.setVisibility(View.GONE);
            if (bwNames.size() == 0 || (bwNames.size() == 1 && bwNames.get(0).contains("null"))) {
                bwNodataLl.setVisibility(View.VISIBLE);
                addbwnamesShowll.setVisibility(View.GONE);
                bwNodataTv.setText("列表中还没有内容哦");
            } else {
                bwNodataLl.setVisibility(View.GONE);
                addbwnamesShowll.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Builds one row per entry with the delete icon hidden ("0"), then attaches an adapter that
     * renders the rows from bwNamesBeanList.
     */
    private void initData() {
        bwNamesBeanList = new ArrayList<>();
        for (int i = 0; i < bwNames.size(); i++) {
            BwNamesBean bwNamesBean = new BwNamesBean();
            bwNamesBean.setName(bwNames.get(i));
            bwNamesBean.setIsVisible("0");
            bwNamesBeanList.add(bwNamesBean);
        }

        commonAdapter = new CommonAdapter<BwNamesBean>(mContext, R.layout.item_addbwnames_rv, bwNamesBeanList) {
            @Override
            protected void convert(ViewHolder holder, BwNamesBean bwNamesBean, int position) {
                holder.setText(R.id.text, bwNamesBeanList.get(position).getName());
                // "0" hides the row's delete icon and "1" shows it; a recycled row is re-set on
                // every bind because each row carries one of these two values.
                if (bwNamesBeanList.get(position).getIsVisible().equals("0")) {
                    holder.setVisible(R.id.iv, false);
                } else if (bwNamesBeanList.get(position).getIsVisible().equals("1")) {
                    holder.setVisible(R.id.iv, true);
                }
                holder.setOnClickListener(R.id.iv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Removes the same index from both lists to keep them aligned, redraws
                        // every row, then re-checks the header, which hides itself and resets to
                        // normal mode once the last entry is gone.
                        bwNamesBeanList.remove(position);
                        bwNames.remove(position);
                        notifyDataSetChanged();
                        initTitleRightStatus();
                    }
                });
            }
        };
        bwnamesRv.setAdapter(commonAdapter);
    }

    /**
     * Sets the header text and re-registers its listener to match the current mode. A tap flips
     * the mode, rebuilds every row with the matching icon flag and calls this method again to swap
     * the label. For example, with two entries in mode "0", a tap gives mode "1", shows both icons
     * and switches to the finish label.
     */
    private void initTitleRightStatus() {
        if (bwNames.size() > 0) {
            addbwnamesShowll.setVisibility(View.VISIBLE);
            if (titleRightStatus.equals("0")) {
                addbwnamesDeleteTv.setText("删除");
                addbwnamesDeleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        titleRightStatus = "1";
                        bwNamesBeanList.clear();
                        for (int i = 0; i < bwNames.size(); i++) {
                            BwNamesBean bwNamesBean = new BwNamesBean();
                            bwNamesBean.setName(bwNames.get(i));
                            bwNamesBean.setIsVisible("1");
                            bwNamesBeanList.add(bwNamesBean);
                        }
                        commonAdapter.notifyDataSetChanged();
                        initTitleRightStatus();
                    }
                });
            } else {
                addbwnamesDeleteTv.setText("完成");
                addbwnamesDeleteTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        titleRightStatus = "0";
                        bwNamesBeanList.clear();
                        for (int i = 0; i < bwNames.size(); i++) {
                            BwNamesBean bwNamesBean = new BwNamesBean();
                            bwNamesBean.setName(bwNames.get(i));
                            bwNamesBean.setIsVisible("0");
                            bwNamesBeanList.add(bwNamesBean);
                        }
                        commonAdapter.notifyDataSetChanged();
                        initTitleRightStatus();
                    }
                });
            }
        } else {
            // With no entries left, the header hides and the mode falls back to normal, so the
            // next added entry starts with its icon hidden.
            addbwnamesShowll.setVisibility(View.GONE);
            titleRightStatus = "0";
        }
    }

    /**
     * In editing mode urlBw is null, so only the first block sets the toolbar. Its left tap
     * returns the list as the result and goes back. In detail mode urlFilterPolicy is "-1", so
     * only the second block applies, and it just goes back.
     */
    private void initHeaderView() {
        if (urlFilterPolicy.equals("0")) {
            simpleToolbar.setCommonLeft("添加黑名单", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", (Serializable) bwNames);
                    setFragmentResult(RESULT_OK, bundle);
                    hideSoftInput();
                    _mActivity.onBackPressed();
                }
            });
        } else if (urlFilterPolicy.equals("1")) {
            simpleToolbar.setCommonLeft("添加白名单", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("url", (Serializable) bwNames);
                    setFragmentResult(RESULT_OK, bundle);
                    hideSoftInput();
                    _mActivity.onBackPressed();
                }
            });
        }

        if (!CommonUtils.isEmpty(urlBw) && urlBw.equals("0")) {
            simpleToolbar.setCommonLeft("黑名单列表", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _mActivity.onBackPressed();
                }
            });
        } else if (!CommonUtils.isEmpty(urlBw) && urlBw.equals("1")) {
            simpleToolbar.setCommonLeft("白名单列表", new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    _mActivity.onBackPressed();
                }
            });
        }
    }

    @Override
    public boolean onBackPressedSupport() {
        // System back also returns the current list, so the caller gets the edits whichever way
        // the user leaves.
        Bundle bundle = new Bundle();
        bundle.putSerializable("url", (Serializable) bwNames);
        setFragmentResult(RESULT_OK, bundle);
        hideSoftInput();
        return super.onBackPressedSupport();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        // Hides the keyboard whenever another screen covers this fragment.
        hideSoftInput();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Bind(R.id.bw_nodata_tv)
    TextView bwNodataTv;
    @Bind(R.id.bw_nodata_ll)
    LinearLayout bwNodataLl;
    @Bind(R.id.bwnames_bw_tv)
    TextView bwnamesBwTv;
    @Bind(R.id.bwnames_input_et)
    ClearEditText bwnamesInputEt;
    @Bind(R.id.bwnames_et_ll)
    LinearLayout bwnamesEtLl;
    @Bind(R.id.bwnames_sure)
    Button bwnamesSure;
    @Bind(R.id.bwnames_rv)
    RecyclerView bwnamesRv;
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.addbwnames_showtv)
    TextView addbwnamesShowtv;
    @Bind(R.id.addbwnames_delete_tv)
    TextView addbwnamesDeleteTv;
    @Bind(R.id.addbwnames_showLl)
    LinearLayout addbwnamesShowll;
    @Bind(R.id.addbwnames_isshowll)
    LinearLayout addbwnamesIsshowll;

    /**
     * Runs its checks in order: debounce, the 128-entry cap, empty input, URL format, then
     * duplicates. Only then does it append to both lists.
     */
    @OnClick({R.id.bwnames_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bwnames_sure:
                if (!CommonUtils.isFastDoubleClick()) {
                    // The cap counts the row models, so with 128 rows the input is rejected before
                    // it is even read.
                    if (bwNamesBeanList != null && bwNamesBeanList.size() >= 128) {
                        CommonToast.makeText(mContext, "网址数量已达上限");
                        return;
                    }
                    // The input is trimmed and passed through filterBlankSpace before every check
                    // and before the add, so the stored string is the same string that was
                    // checked.
                    if (CommonUtils.isEmpty(CommonUtils.filterBlankSpace(bwnamesInputEt.getText().toString().trim()))) {
                        CommonToast.makeText(mContext, "url不能为空");
                    } else if (!Patterns.WEB_URL.matcher(CommonUtils.filterBlankSpace(bwnamesInputEt.getText().toString().trim())).matches()) {
                        CommonToast.makeText(mContext, "请检查输入网址格式");
                    } else {
                        boolean isExits = false;
                        // This is an exact, case-sensitive string comparison against every
                        // existing entry.
                        for (String bwname : bwNames) {
                            if (CommonUtils.filterBlankSpace(bwnamesInputEt.getText().toString().trim()).equals(bwname)) {
                                isExits = true;
                            }
                        }
                        if (isExits) {
                            CommonToast.makeText(mContext, "该网址已存在");
                            // This break leaves the switch, so a duplicate skips the header
                            // refresh at the end.
                            break;
                        } else {
                            bwNames.add(CommonUtils.filterBlankSpace(bwnamesInputEt.getText().toString().trim()));
                            BwNamesBean bwNamesBean = new BwNamesBean();
                            bwNamesBean.setName(CommonUtils.filterBlankSpace(bwnamesInputEt.getText().toString().trim()));
                            // The new row's icon follows the current mode, so it matches the rows
                            // already shown.
                            if (titleRightStatus.equals("0")) {
                                bwNamesBean.setIsVisible("0");
                            } else {
                                bwNamesBean.setIsVisible("1");
                            }
                            bwNamesBeanList.add(bwNamesBean);
                            commonAdapter.notifyDataSetChanged();
                            bwnamesInputEt.setText("");
                        }
                    }
                    // Runs after the empty and format errors and after a successful add; adding
                    // the first entry is what makes the header visible.
                    initTitleRightStatus();
                }
                break;
        }
    }
}
