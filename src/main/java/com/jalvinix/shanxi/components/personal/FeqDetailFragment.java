/*
 * Shows the title and text of one frequently asked question. The caller builds it with newInstance
 * and a Bundle holding a FaqBean under "DataTransferFragment". initView reads that bean and fills
 * the two bound text views, so binding in onCreateView must come first.
 */
package com.jalvinix.shanxi.components.personal;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.components.personal.bean.FaqBean;
import com.jalvinix.shanxi.http.AppComponent;

public class FeqDetailFragment extends BaseFragment {
    @Bind(R.id.faq_detail_title)
    TextView faqDetailTitle;
    @Bind(R.id.faq_detail_content)
    TextView faqDetailContent;
    /**
     * Holds the FaqBean taken from the arguments; it stays null when no arguments were set.
     */
    private FaqBean bundleString;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_feq_detail, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void attachView() {

    }

    @Override
    protected void initView() {
        Bundle mBundle=getArguments();
        // Only a missing Bundle is skipped; a Bundle without a FaqBean under the key leaves
        // bundleString null, and the getTitle call then throws NullPointerException.
        if (mBundle != null) {
            bundleString = (FaqBean) mBundle.getSerializable("DataTransferFragment");
            faqDetailTitle.setText(bundleString.getTitle());
            faqDetailContent.setText(bundleString.getContent());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        ((PersonalActivity)getActivity()).leftIv.setBackgroundResource(R.mipmap.btn_back);
        getActivity().setTitle("常见问题");
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setUpView() {

    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    /**
     * Arguments set here survive fragment re-creation, which is why the bean travels in the Bundle
     * and not through a constructor.
     */
    public static FeqDetailFragment newInstance(Bundle args) {
        FeqDetailFragment fragment = new FeqDetailFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }
}
