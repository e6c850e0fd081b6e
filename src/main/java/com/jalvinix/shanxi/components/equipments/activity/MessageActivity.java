/*
 * Lists push messages in a vertical RecyclerView inside a pull-to-refresh container, under a
 * header with a back button. initDatas fills the list locally with two entries. The list is then
 * handed to an adapter with one row type that shows each message's content as the row title.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.bean.PushMsgBean;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.view.AdvanceDecoration;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseMethodsActivity {

    @Bind(R.id.msg_rv)
    RecyclerView msgRv;
    @Bind(R.id.msg_swr)
    SwipeRefreshLayout msgSwr;
    @Bind(R.id.headerView)
    View headerView;

    private CommonAdapter<PushMsgBean> mAdapter;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Handed to the adapter in setAdapter, so entries must be added before that call.
     */
    List<PushMsgBean> beanList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_message);

        ButterKnife.bind(this);
        initStatusBarUtil(this);
        initHeaderView();
        // Order matters: the layout manager is set here, data is added before the adapter is
        // built, and setListener needs mAdapter to exist.
        initRefreshView();
        initDatas();
        setAdapter();
        setListener();
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any open dialog before leaving the screen.
                dismissDialog();
                finish();
            }
        });
        setHeaderTitle(headerView, getResources().getString(R.string.eq_frist_msg), Constants.Position.CENTER, null);
    }

    private void initRefreshView() {
        msgSwr.setProgressBackgroundColorSchemeResource(android.R.color.white);
        msgSwr.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light, android.R.color.holo_green_light);
        // The spinner's start offset is 0, and its end offset is 24 dp converted to pixels by the
        // display density, for example 48 px at density 2.0.
        msgSwr.setProgressViewOffset(false, 0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, getResources().getDisplayMetrics()));
        msgSwr.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull shows the spinner, and this Handler clears it after 3000 ms on the thread
                // that handled the refresh.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        msgSwr.setRefreshing(false);
                    }
                }, 3000);
            }
        });

        // Rows are laid out vertically with a divider decoration before any adapter is attached.
        linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        msgRv.setLayoutManager(linearLayoutManager);
        msgRv.addItemDecoration(new AdvanceDecoration(mContext, 1));
    }

    private void initDatas() {
        PushMsgBean bean1 = new PushMsgBean();
        bean1.setContent("ceshi1");
        beanList.add(bean1);
        PushMsgBean bean2 = new PushMsgBean();
        bean2.setContent("ceshi1");
        beanList.add(bean2);
    }

    private void setAdapter() {
        // Each row uses item_msg_rv_push, and convert writes the bean's content into the row's
        // title text view.
        mAdapter = new CommonAdapter<PushMsgBean>(mContext, R.layout.item_msg_rv_push, beanList) {
            @Override
            protected void convert(ViewHolder holder, PushMsgBean s, int position) {
                holder.setText(R.id.push_msg_tv_title, s.getContent());
            }
        };
        msgRv.setAdapter(mAdapter);
    }
    private void setListener(){
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }
}
