/*
 * Shows a fixed list of diagnosis entries built from two parallel string-array resources and opens
 * a different screen for each tapped entry. newInstance stores the title in the arguments, and
 * onCreateView inflates the layout and binds the toolbar and list fields. initView then reads that
 * title, sets up the toolbar, fills the list and attaches the adapter. Taps at positions 1, 3 and
 * 5 start a check screen, and any other position hands the tapped entry to a detail screen.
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
 * 智能诊断
 */
public class ToolDiagnosisFragment extends WalterBaseBackMethodsFragment {

    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.diagnosis_rv)
    RecyclerView mRecyclerView;
    private String title;

    private List<DiagnosisBean> mList = new ArrayList<>();
    private List<DiagnosisBean> mList2 = new ArrayList<>();
    private Diagnosis1Adapter mAdapter;
    private int type = 1;

    /**
     * The title travels in the arguments bundle under "title", which initView reads back.
     */
    public static ToolDiagnosisFragment newInstance(String cateTitle) {
        Bundle args = new Bundle();
        args.putString("title", cateTitle);
        ToolDiagnosisFragment fragment = new ToolDiagnosisFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private View baseView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tool_diagnosis, container, false);
        baseView = view;
        // Fills simpleToolbar and mRecyclerView from this layout, and initView and initHeaderView
        // use both fields without null checks.
        ButterKnife.bind(this, view);
        return attachToSwipeBack(view);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Re-reads the coordinator layout from the stored root view each time the fragment becomes
        // visible, which is why baseView is kept.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {

    }

    @Override
    protected void initView() {
        // getArguments() is null for an instance not made through newInstance, so this line needs
        // that factory.
        title = getArguments().getString("title");
        initHeaderView();

        String[] titles = getResources().getStringArray(R.array.diagnosis_title);
        String[] contents = getResources().getStringArray(R.array.diagnosis_content);

        // Loops over titles only, so contents must have at least as many entries: extra contents
        // entries are ignored, and a shorter contents array throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            DiagnosisBean diagnosisBean = new DiagnosisBean();
            diagnosisBean.setTitle(titles[i]);
            diagnosisBean.setContent(contents[i]);
            mList.add(diagnosisBean);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapter gets mList itself, so the list built above is what it shows.
        mAdapter = new Diagnosis1Adapter(mContext, mList);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setOnItemClickLitener(new Diagnosis1Adapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position) {
                // Items 1, 3 and 5 open a live check; the rest show a detail page
                if (position == 1) {
                    // The argument is the position plus one: position 1 gives 2, 3 gives 4, 5
                    // gives 6.
                    start(ToolDiagnosis1Fragment.newInstance(2));
                } else if (position == 3) {
                    start(ToolDiagnosis1Fragment.newInstance(4));
                } else if (position == 5) {
                    start(ToolDiagnosis1Fragment.newInstance(6));
                } else {
                    Bundle bundle_1 = new Bundle();
                    // The cast needs DiagnosisBean to implement Serializable, otherwise it throws
                    // ClassCastException, and the detail screen receives the bean under the key
                    // "DiagnosisBean".
                    bundle_1.putSerializable("DiagnosisBean", (Serializable) mList.get(position));
                    start(DiagnosisDetailFragment.newInstance(bundle_1));
                }
            }
        });

    }

    private void initHeaderView() {

        simpleToolbar.setCommonLeft(title, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toolbar's left button uses the activity's back handling, behaving like the
                // system back key.
                _mActivity.onBackPressed();
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
