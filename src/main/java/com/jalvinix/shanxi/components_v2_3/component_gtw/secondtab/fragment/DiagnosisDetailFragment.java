/*
 * Shows the text of one diagnosis entry under a toolbar whose back button returns to the previous
 * screen. The caller builds the argument bundle and hands it to newInstance. onCreateView inflates
 * and binds the views, then copies the DiagnosisBean content into the text view right away, while
 * initView only sets up the toolbar. No presenter is injected here, because setupActivityComponent
 * is empty.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.DiagnosisBean;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.components_v2_3.view.XRTTextView;

public class DiagnosisDetailFragment extends WalterBaseBackMethodsFragment {

    @Bind(R.id.simple_toolbar)
    SimpleToolbar mSimpleToolbar;
    @Bind(R.id.faq_detail_content)
    XRTTextView mFaqDetailContent;
    private View baseView;

    public static DiagnosisDetailFragment newInstance(Bundle bundle) {
        DiagnosisDetailFragment fragment = new DiagnosisDetailFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // This relies on baseView having been set in onCreateView.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_diagnosis_detail_layout, container, false);
        ButterKnife.bind(this, baseView);
        // initData runs after ButterKnife.bind, so mFaqDetailContent is already bound when its
        // text is set.
        initData();
        return baseView;
    }


    @Override
    protected void initView() {
        initHeaderView();
    }

    private void initHeaderView() {
        mSimpleToolbar.setCommonLeft("故障诊断", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }

    private void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // The bundle given to newInstance must hold the bean under the key "DiagnosisBean";
            // with no arguments at all, the content view keeps its layout text.
            DiagnosisBean diagnosisBean = (DiagnosisBean) bundle.getSerializable("DiagnosisBean");
            mFaqDetailContent.setText(diagnosisBean.getContent());
        }
    }


    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
