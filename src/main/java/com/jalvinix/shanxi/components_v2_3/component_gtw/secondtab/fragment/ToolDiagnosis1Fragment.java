/*
 * Shows one of three fixed troubleshooting lists, chosen by a position argument of 2, 4 or 6, and
 * opens a detail page for a tapped item. initView first has inttData read the argument and build
 * all three lists from paired title and content string arrays. It then copies the chosen list into
 * mList, which backs the adapter. A tap passes the bean at that index in a Bundle to
 * DiagnosisDetailFragment. No presenter or network call is involved.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter.Diagnosis1Adapter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.DiagnosisBean;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 故障诊断
 */
public class ToolDiagnosis1Fragment extends WalterBaseBackMethodsFragment {
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.diagnosis_rv)
    RecyclerView mRecyclerView;
    private Diagnosis1Adapter mAdapter;
    /**
     * Adapter backing list. mList2, mList4 and mList6 only hold the prepared entries it is filled
     * from.
     */
    private List<DiagnosisBean> mList = new ArrayList<>();
    private List<DiagnosisBean> mList2 = new ArrayList<>();
    private List<DiagnosisBean> mList4 = new ArrayList<>();
    private List<DiagnosisBean> mList6 = new ArrayList<>();
    private View baseView;
    /**
     * The default of 2 is always overwritten in inttData. A missing argument reads as 0, which
     * matches no list and leaves the screen empty.
     */
    private int position=2;

    /**
     * position 选择显示的诊断列表（2、4、6）
     */
    public static ToolDiagnosis1Fragment newInstance(int position) {
        Bundle args = new Bundle();
        args.putInt("position", position);
        ToolDiagnosis1Fragment fragment = new ToolDiagnosis1Fragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_tool_diagnosis, container, false);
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
        initHeaderView();
        // Must come before the selection below, because it sets position and fills the three
        // candidate lists.
        inttData();
        // Any value other than 2, 4 or 6 adds nothing, so the list shows no rows.
        if (position == 2) {
            mList.addAll(mList2);
        } else if (position == 4) {
            mList.addAll(mList4);
        } else if (position == 6) {
            mList.addAll(mList6);
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new Diagnosis1Adapter(mContext, mList);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickLitener(new Diagnosis1Adapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                // The bean goes into the Bundle as a Serializable, so DiagnosisBean must implement
                // Serializable for the cast to succeed.
                bundle.putSerializable("DiagnosisBean", (Serializable) mList.get(position));
                start(DiagnosisDetailFragment.newInstance(bundle));
            }
        });
    }

    private void inttData() {
        position = getArguments().getInt("position");
        String[] title2 = getResources().getStringArray(R.array.diagnosis_title_2);
        String[] content2 = getResources().getStringArray(R.array.diagnosis_content_2);
        // Titles and contents are paired by index. Each content array must be at least as long as
        // its title array or indexing fails, and extra content entries are ignored.
        for (int i = 0; i < title2.length; i++) {
            DiagnosisBean diagnosisBean = new DiagnosisBean();
            diagnosisBean.setTitle(title2[i]);
            diagnosisBean.setContent(content2[i]);
            mList2.add(diagnosisBean);
        }
        String[] title4 = getResources().getStringArray(R.array.diagnosis_title_4);
        String[] content4 = getResources().getStringArray(R.array.diagnosis_content_4);
        for (int i = 0; i < title4.length; i++) {
            DiagnosisBean diagnosisBean = new DiagnosisBean();
            diagnosisBean.setTitle(title4[i]);
            diagnosisBean.setContent(content4[i]);
            mList4.add(diagnosisBean);
        }
        String[] title6 = getResources().getStringArray(R.array.diagnosis_title_6);
        String[] content6 = getResources().getStringArray(R.array.diagnosis_content_6);
        for (int i = 0; i < title6.length; i++) {
            DiagnosisBean diagnosisBean = new DiagnosisBean();
            diagnosisBean.setTitle(title6[i]);
            diagnosisBean.setContent(content6[i]);
            mList6.add(diagnosisBean);
        }
    }


    private void initHeaderView() {
        simpleToolbar.setCommonLeft("故障诊断", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }
    @Override
    protected void setupActivityComponent(AppComponentV23 appComponentV23) {

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
