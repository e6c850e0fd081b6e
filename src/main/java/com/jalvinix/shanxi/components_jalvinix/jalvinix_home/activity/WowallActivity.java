/*
 * Shows a vertical list of promotion cards for the wallet section and opens a web page for the
 * tapped card. onCreate binds the views, sets up the header and the layout manager, and fills the
 * list from the parallel arrays. It then attaches the adapter along with its click handler.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.wisdom.WisdomH5Activity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.adapter.WowallAdapter;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.WowallBean;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.List;

public class WowallActivity extends BaseMethodsActivity {
    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.wowall_rv)
    RecyclerView wowallRv;

    WowallAdapter wowallListAdapter;

    /**
     * Filled by initData before setAdapter passes it to the adapter.
     */
    List<WowallBean> wowallBeanList = new ArrayList<>();

    /**
     * Parallel arrays in which index i of each array describes one card, so they must stay in
     * step. initData reads only indices 0 to 2.
     */
    int[] ress={R.mipmap.wowall0,
            R.mipmap.wowall1,
            R.mipmap.wowall2,
            R.mipmap.wowall3,
            R.mipmap.wowall4};

    String[] titles ={"28888元 体验金",
            "投资返利 有投有送",
            "从天而降的礼券",
            "携手途牛 满30减9",
            "精品大片 尽在掌握"};

    String[] contents ={"邀好友再得好礼",
            "",
            "惊不惊喜!",
            "",
            "满30减9"};

    String[] labels ={"沃理财", "沃乐送", "电子券", "火车票", "电影票"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wowall);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        initHeaderView();
        initRefreshView();
        initData();
        setAdapter();

    }

    /**
     * Builds one WowallBean per index. With the loop bound of 3, the last two entries of each
     * array are not used; for example, the fourth title is never shown.
     */
    private void initData() {
        for(int i=0;i<3;i++){
            WowallBean wowallBean=new WowallBean();
            wowallBean.setRes(ress[i]);
            wowallBean.setTitle(titles[i]);
            wowallBean.setContent(contents[i]);
            wowallBean.setLabel(labels[i]);
            wowallBeanList.add(wowallBean);
        }
    }

    private void setAdapter() {
        wowallListAdapter = new WowallAdapter(wowallBeanList, mContext);
        wowallRv.setAdapter(wowallListAdapter);
        wowallListAdapter.setOnItemClickListener(new WowallAdapter.MyItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                if (!CommonUtils.isFastDoubleClick()) {
                    if (postion<3){
                        Intent intent = new Intent(mContext, WisdomH5Activity.class);
                        intent.putExtra("type", "wowall"+postion);
                        startActivity(intent);
                    }else {
                        CommonToast.makeText(mContext,"敬请期待");
                    }
                }
            }
        });
    }

    /**
     * Uses the app's WrapContentLinearLayoutManager in vertical orientation. The RecyclerView
     * cannot lay out its items until a layout manager is set.
     */
    private void initRefreshView() {
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        wowallRv.setLayoutManager(linearLayoutManager);
    }

    /**
     * Adds a back button that finishes the activity and a centred title.
     */
    private void initHeaderView() {
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setJalvinixHeaderTitle(headerView, "沃钱包", Constants.Position.CENTER, null);
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }
}
