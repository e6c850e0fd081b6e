/*
 * Shows the trace rows of one order, passed in through the "querydetail" extra, as a vertical
 * list. Each row shows the operation result and the operation time. onCreate binds the views and
 * sets the header, then reads the extra before building the adapter, so the adapter is given the
 * intent's list.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.ProgressQueryDetailBean;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.view.FaqAdvanceDecoration;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * des:订单进度详情页面
 */
public class ProgressDetailActivity extends BaseMethodsActivity {


    @Bind(R.id.headerView)
    View headerView;

    @Bind(R.id.progress_detail_rv)
    RecyclerView progressDetailRv;


    List<ProgressQueryDetailBean.DataBean.RowsBean> rowsBeanList = new ArrayList<>();

    CommonAdapter orderListAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_detail);
        ButterKnife.bind(this);
        initHeaderView();
        // The "querydetail" key and element type match what OrderListActivity puts in. The cast is
        // unchecked.
        rowsBeanList = (List<ProgressQueryDetailBean.DataBean.RowsBean>)getIntent().getSerializableExtra("querydetail");
        initRefreshView();
        setAdapter();
        setListerner();


    }

    private void initRefreshView() {

        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        progressDetailRv.setLayoutManager(linearLayoutManager);
        // Each row's FaqAdvanceDecoration uses the x96 dimension for its first size argument and
        // x30 for the second.
        progressDetailRv.addItemDecoration(new FaqAdvanceDecoration(mContext, LinearLayoutManager.VERTICAL, (int) getResources().getDimension(R.dimen.x96), (int) getResources().getDimension(R.dimen.x30)));
    }

    private void setAdapter() {

        // The adapter is built from rowsBeanList as it is after onCreate has read the extra.
        orderListAdapter = new CommonAdapter<ProgressQueryDetailBean.DataBean.RowsBean>(mContext, R.layout.item_progressdetail_rv, rowsBeanList) {
            @Override
            protected void convert(ViewHolder holder, ProgressQueryDetailBean.DataBean.RowsBean rows, int position) {

                // Result and time text go into the row exactly as they came from the bean, with no
                // reformatting.
                holder.setText(R.id.item_progressdetail_content,rows.getOperResult());
                holder.setText(R.id.item_progressdetail_time,rows.getOperTime());
            }
        };

        progressDetailRv.setAdapter(orderListAdapter);
    }

    private void setListerner() {


    }

    private void initHeaderView() {

        // The left header image closes this screen and returns to the order list that opened it.
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setJalvinixHeaderTitle(headerView, "进度详情", Constants.Position.CENTER, null);

    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }
}
