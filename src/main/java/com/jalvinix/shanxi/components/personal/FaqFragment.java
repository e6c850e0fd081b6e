/*
 * Shows a list of frequently asked questions and opens one answer on tap. initView gives the
 * RecyclerView a vertical layout manager and item spacing. initData pairs the faq_title and
 * faq_content string arrays into FaqBean items and sets the adapter. setUpView attaches the click
 * listener to mAdapter, so initData must have run first. A tapped item is sent to a
 * FeqDetailFragment through a Bundle, and that detail fragment replaces this list on the back
 * stack.
 */
package com.jalvinix.shanxi.components.personal;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseFragment;
import com.jalvinix.shanxi.components.personal.adapter.FeqAdapter;
import com.jalvinix.shanxi.components.personal.bean.FaqBean;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.view.FaqAdvanceDecoration;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 常见问题
 */

public class FaqFragment extends BaseFragment {
    @Bind(R.id.faq_rv)
    RecyclerView faqRv;
    private LinearLayoutManager linearLayoutManager;
    private FeqAdapter mAdapter;
    /**
     * Holds one FaqBean per title in resource order; the click handler indexes into it with the
     * adapter position.
     */
    private List<FaqBean> faqList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_faq, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void attachView() {

    }

    @Override
    protected void initView() {
        //设置RecycleView
        linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        faqRv.setLayoutManager(linearLayoutManager);
        // getDimension returns a pixel value as a float, which the cast truncates before it is
        // passed twice to the decoration.
        faqRv.addItemDecoration(new FaqAdvanceDecoration(mContext, LinearLayoutManager.VERTICAL, (int) getResources().getDimension(R.dimen.x30), (int) getResources().getDimension(R.dimen.x30)));
    }

    @Override
    protected void initData() {
        faqList = new ArrayList<>();
        String[] faqTitle = getResources().getStringArray(R.array.faq_title);
        String[] faqContent = getResources().getStringArray(R.array.faq_content);
        // The loop runs over the titles only, so faq_content needs at least as many entries: with
        // 5 titles and 4 contents, faqContent[4] throws ArrayIndexOutOfBoundsException, while
        // surplus content entries are ignored.
        for (int i = 0; i < faqTitle.length; i++) {
            FaqBean mFaqBean = new FaqBean();
            mFaqBean.setTitle(faqTitle[i]);
            mFaqBean.setContent(faqContent[i]);
            faqList.add(mFaqBean);
        }
        mAdapter = new FeqAdapter(faqList, mContext);
        faqRv.setAdapter(mAdapter);
    }

    @Override
    protected void setUpView() {
        mAdapter.setOnItemClickListener(new FeqAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                Bundle bundle = new Bundle();
                // The key "DataTransferFragment" must match the one FeqDetailFragment.initView
                // reads, and the cast requires FaqBean to implement Serializable or it throws
                // ClassCastException.
                bundle.putSerializable("DataTransferFragment", (Serializable) faqList.get(postion));
                FeqDetailFragment mFeqDetailFragment =FeqDetailFragment.newInstance(bundle);
                mFragmentTransaction=getActivity().getSupportFragmentManager().beginTransaction();
                // Adding the transaction to the back stack lets PersonalActivity's back button pop
                // the detail and return to this list.
                mFragmentTransaction.replace(R.id.base_fl_continer , mFeqDetailFragment)
                        .addToBackStack("FeqDetailFragment")
                        .commit();
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        ((PersonalActivity)getActivity()).leftIv.setBackgroundResource(R.mipmap.btn_back);
        getActivity().setTitle("常见问题");
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears faqRv once the view is gone, so a later onCreateView must bind again before the
        // field is used.
        ButterKnife.unbind(this);
    }
}
