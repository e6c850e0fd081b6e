/*
 * Shows the orders passed in through the "querylist" extra as a vertical list. Each row shows a
 * status label mapped from its state code, the type, the phone number and a formatted creation
 * time. Tapping a row sends a message to mHandler, which shows a dialog and asks the presenter for
 * that order's trace using the cached username. The presenter answers through
 * showOrderDetailTraceQuery, which closes the dialog and, when rows came back, opens
 * ProgressDetailActivity with them. onCreate sets up views, data, adapter and listener in a fixed
 * order, because each step uses what the one before it set.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.appcomponent.DaggerJalvinixHomecomponent;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.ProgressQueryDetailBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.bean.ProgressQueryListBean;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.JalvinixOrderListPresenterImpl;
import com.jalvinix.shanxi.components_jalvinix.jalvinix_home.presenter.IJalvinixOrderListContract;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.FaqAdvanceDecoration;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * des:订单列表
 */
public class OrderListActivity extends BaseMethodsActivity<JalvinixOrderListPresenterImpl> implements IJalvinixOrderListContract.View {

    @Bind(R.id.headerView)
    View headerView;

    @Bind(R.id.orderList_rv)
    RecyclerView orderListRv;



    /**
     * initData replaces this empty list with the one from the intent. The adapter is built
     * afterwards from whatever list this field holds at that point.
     */
    List<ProgressQueryListBean.DataBean.RowsBean> orderListBeanList = new ArrayList<>();

    CommonAdapter orderListAdapter;

    /**
     * ButterKnife.bind must run before the init methods touch headerView or orderListRv. initData
     * must run before setAdapter so the adapter gets the intent's list. setAdapter must run before
     * setListerner, which calls a method on orderListAdapter.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_list);
        ButterKnife.bind(this);
        mPresenter.attachView(this);
        initStatusBarUtil(this);
        initHeaderView();
        initRefreshView();
        initData();
        setAdapter();
        setListerner();


    }

    private void initData() {
        // The cast is unchecked, so the "querylist" extra must be a List of these RowsBean
        // objects.
        orderListBeanList = (List<ProgressQueryListBean.DataBean.RowsBean>)getIntent().getSerializableExtra("querylist");


    }

    private void setListerner() {
        orderListAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // When CommonUtils.isFastDoubleClick reports true, the tap is ignored and no
                // detail request is sent.
                if (CommonUtils.isFastDoubleClick()) {
                    return;
                }
                // position indexes orderListBeanList, the same list the adapter draws from.
                // Message 10001 carries the order's orderCenterId as obj to mHandler.
                mHandler.sendMessage(mHandler.obtainMessage(10001,orderListBeanList.get(position).getOrderCenterId()));


            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    private void setAdapter() {
        orderListAdapter = new CommonAdapter<ProgressQueryListBean.DataBean.RowsBean>(mContext, R.layout.item_huishorder_rv, orderListBeanList) {
            @Override
            protected void convert(ViewHolder holder, ProgressQueryListBean.DataBean.RowsBean rows, int position) {

                // The status label is set only for the seven listed state codes, compared as exact
                // strings such as "0010" or "0090".
                if (!CommonUtils.isEmpty(rows.getOrderState())){
                    if (rows.getOrderState().equals("0010")){
                        holder.setText(R.id.item_order_status,"待支付");
                    }else if (rows.getOrderState().equals("0020")){
                        holder.setText(R.id.item_order_status,"订单创建");
                    }else if (rows.getOrderState().equals("0030")){
                        holder.setText(R.id.item_order_status,"处理中");
                    }else if (rows.getOrderState().equals("0060")){
                        holder.setText(R.id.item_order_status,"订单关闭");
                    }else if (rows.getOrderState().equals("0090")){
                        holder.setText(R.id.item_order_status,"订单撤单");
                    }else if (rows.getOrderState().equals("0040")){
                        holder.setText(R.id.item_order_status,"物流中");
                    }else if (rows.getOrderState().equals("0070")){
                        holder.setText(R.id.item_order_status,"订单取消");
                    }
                }
                holder.setText(R.id.item_order_title,rows.getOrderType());
                holder.setText(R.id.item_order_content,rows.getTelNum());

                // A 14-character createDate such as YYYYMMDDhhmmss is split at offsets 0, 4, 6, 8,
                // 10, 12 and 14 and rebuilt as YYYY-MM-DD hh:mm:ss.
                String data = rows.getCreateDate();
                StringBuilder sb = new StringBuilder();

                if (data.length() == 14){
                    sb.append(data.substring(0,4));
                    sb.append("-");
                    sb.append(data.substring(4,6));
                    sb.append("-");
                    sb.append(data.substring(6,8));
                    sb.append(" ");
                    sb.append(data.substring(8,10));
                    sb.append(":");
                    sb.append(data.substring(10,12));
                    sb.append(":");
                    sb.append(data.substring(12,14));
                }
                // sb stays empty when createDate is not exactly 14 characters long, and in that
                // case the raw string is shown as it came.
                if (!CommonUtils.isEmpty(sb.toString())){
                    holder.setText(R.id.item_order_time,sb.toString());
                }else {
                    holder.setText(R.id.item_order_time,data);
                }

            }
        };


        orderListRv.setAdapter(orderListAdapter);
    }

    private void initRefreshView() {

        // The rows stack vertically, and each gets a FaqAdvanceDecoration sized from the x30
        // dimension for both of its size arguments.
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        orderListRv.setLayoutManager(linearLayoutManager);
        orderListRv.addItemDecoration(new FaqAdvanceDecoration(mContext, LinearLayoutManager.VERTICAL, (int) getResources().getDimension(R.dimen.x30), (int) getResources().getDimension(R.dimen.x30)));
    }

    private void initHeaderView() {

        // The left header image closes this screen.
        setJalvinixHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setJalvinixHeaderTitle(headerView, "订单列表", Constants.Position.CENTER, null);

    }

    /**
     * A Handler made with no Looper argument uses the looper of the thread that builds the
     * activity, so handleMessage runs on that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10000:
                    mPresenter.getAccessToken();
                    break;
                // obj holds the orderCenterId from the tapped row. The dialog shown here is closed
                // in showOrderDetailTraceQuery.
                case 10001:
                    String orderCenterId = (String)msg.obj;
                    showDialog();
                    mPresenter.getOrderDetailTraceQuery(sp.getCacheInfo(mContext,"username"),orderCenterId);
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        // Builds the home component from appComponent and injects this activity.
        DaggerJalvinixHomecomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void showAccessToen(String jalvinixAccessToekn) {
        CommonToast.makeText(mContext,"hhhhhhhhhhhhhhh");
    }

    @Override
    public void showOrderDetailTraceQuery(ProgressQueryDetailBean bean) {
        // The dialog is dismissed first, so each of the three outcomes below closes the dialog
        // opened for message 10001.
        dismissDialog();
        if (bean != null) {
            // A total of zero, or no data at all, counts as a failed lookup and only shows a
            // toast.
            if (bean.getData() != null && bean.getData().getTotal() > 0) {
                Intent intent = new Intent(mContext, ProgressDetailActivity.class);
                // The rows list is cast to Serializable for the extra, so its runtime type must be
                // serializable. ProgressDetailActivity reads it back under the same "querydetail"
                // key.
                intent.putExtra("querydetail",(Serializable) bean.getData().getRows());
                startActivity(intent);
            } else {
                CommonToast.makeText(mContext, "订单详情查询失败");
            }
        } else {
            showError();
        }
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }
}
