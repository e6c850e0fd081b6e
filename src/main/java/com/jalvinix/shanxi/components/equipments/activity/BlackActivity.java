/*
 * Shows the device blacklist and lets the user remove a device from it. Loading takes two network
 * steps through mHandler: message 0 asks the presenter for the MAC list, and showBlackList splits
 * it and sends message 1 for device names. showBlackDevAttachName then merges those names into
 * beanList, which the adapter displays. Tapping an item's icon stores its index in delPosition and
 * sends message 2 with its MAC; showBlackDevDelete removes that index once the presenter reports
 * success. beanList and delPosition are shared by these callbacks, so a delete result applies to
 * the index tapped last.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.adapter.BlackAdapter;
import com.jalvinix.shanxi.components.equipments.appcomponent.DaggerEquipmentcomponent;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.equipments.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components.equipments.presenter.BlackPresenterImpl;
import com.jalvinix.shanxi.components.equipments.presenter.IBlackContract;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.AdvanceDecoration;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BlackActivity extends BaseMethodsActivity<BlackPresenterImpl> implements IBlackContract.View {
    @Bind(R.id.headerView)
    View                     headerView;
    @Bind(R.id.blacklist_rv)
    SwipeMenuRecyclerView blacklistRv;
    @Bind(R.id.blacklist_nodata)
    RelativeLayout           blackListNodata;
    private BlackAdapter mAdapter;
    /**
     * MACs parsed from the last blacklist response, in order; showBlackDevAttachName builds one
     * row per entry in this same order.
     */
    private List<String> macs;
    private List<GetAttchNameBean.NameListBean> beanList;
    private LinearLayoutManager linearLayoutManager;
    /**
     * Index of the row last tapped for removal. showBlackDevDelete reads it when the result
     * arrives, so it must still match beanList at that time.
     */
    private int delPosition;
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Each case skips its request when showNetNone() returns -1; message codes other than
            // 0, 1 and 2 are ignored.
            switch (msg.what) {
                case 0: //获取黑名单
                    if (showNetNone() != -1) {
                        mPresenter.getBlackList();
                    }
                    break;
                case 1: //获取设备名称等
                    if (showNetNone() != -1) {
                        mPresenter.getBlackDevAttachName();
                    }
                    break;
                case 2: //设置移除设备
                    if (showNetNone() != -1) {
                        mPresenter.setBlackDevDelete((String) msg.obj, 1);
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_black);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        // Views are bound before the header and list are set up, and the presenter is attached
        // before initData queues the first request. setListener comes last because it registers on
        // the adapter that initData creates.
        initHeaderView();
        mPresenter.attachView(this);
        initView();
        initData();
        setListener();
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                finish();
            }
        });
        setHeaderTitle(headerView, getResources().getString(R.string.eq_black_list_t), Constants.Position.CENTER, null);
    }

    private void initView() {
        linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL); //默认竖直方向
        blacklistRv.setLayoutManager(linearLayoutManager);
        blacklistRv.addItemDecoration(new AdvanceDecoration(mContext, OrientationHelper.VERTICAL));
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerEquipmentcomponent.builder()
            .appComponent(appComponent)
            .build()
            .inject(this);
    }

    /**
     * Starts from new empty lists and a new adapter each time, so a reload from onActivityResult
     * does not add to the old rows. The loading dialog shown here is dismissed in showBlackList or
     * showBlackDevAttachName.
     */
    private void initData() {
        macs = new ArrayList<>();
        beanList = new ArrayList<>();
        mAdapter = new BlackAdapter(beanList,this);
        blacklistRv.setAdapter(mAdapter);
        showDialog();
        mHandler.sendEmptyMessage(0);
    }

    private void setListener() {
        mAdapter.setOnItemIvClickListener(new BlackAdapter.MyItemViewClickListener() {
            @Override
            public void onItemViewClick(View view, int position) {
                showDialog();
                delPosition = position;
                // The MAC is read from beanList at tap time and is passed in msg.obj to the delete
                // request.
                Message msg = mHandler.obtainMessage(2, beanList.get(position).getMAC());
                mHandler.sendMessage(msg);
            }
        });
    }

    //region 网络操作
    @Override
    public void showBlackList(String parameter) {
        try {
            JSONObject jsonObject = new JSONObject(parameter);
            if (jsonObject.optString("Status").equals("0")) {
                String MACList = jsonObject.optString("MACList");
                if (MACList != null) {
                    // Entries are separated by "/": for example, "AA/BB" gives two MACs. An empty
                    // string splits into a single empty entry, which the next check treats as no
                    // data.
                    macs = Arrays.asList(MACList.split("/"));
                    if (macs.size() > 0 && !CommonUtils.isEmpty(macs.get(0))) { //集合存在
                        mHandler.sendEmptyMessage(1);
                        blackListNodata.setVisibility(View.GONE);
                    } else { //为空
                        dismissDialog();
                        blackListNodata.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // Any Status other than "0", including a missing one that optString returns as an
                // empty string, goes to showError.
                showError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void showBlackDevAttachName(GetAttchNameBean getAttchNameBean) {
        // Every MAC first becomes a row named after the MAC itself, so a device missing from the
        // name list still shows something.
        for (int i = 0; i < macs.size(); i++) {
            GetAttchNameBean.NameListBean nameListBean = new GetAttchNameBean.NameListBean();
            nameListBean.setMAC(macs.get(i));
            nameListBean.setName(macs.get(i));
            beanList.add(nameListBean);
        }

        if (beanList.size() > 0) {
            for (int i = 0; i < beanList.size(); i++) {
                // Matching ignores letter case. If several name entries share a MAC, the last one
                // wins, because each later match overwrites the name and device type.
                for (int j = 0; j < getAttchNameBean.getNameList().size(); j++) {
                    if (getAttchNameBean.getNameList().get(j).getMAC().toUpperCase().equals(beanList.get(i).getMAC().toUpperCase())) {
                        beanList.get(i).setName(getAttchNameBean.getNameList().get(j).getName());
                        beanList.get(i).setDevType(getAttchNameBean.getNameList().get(j).getDevType());
                    }
                }
            }
        }
        dismissDialog();

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void showBlackDevDelete(boolean success) {
        // Only a successful result removes the row at delPosition, and it shows the empty layout
        // once the last row is gone.
        if (success) {
            dismissDialog();
            CommonToast.makeText(mContext,"恢复成功");
            beanList.remove(delPosition);
            mAdapter.notifyDataSetChanged();
            if (beanList.size() == 0) { //没有数据
                blackListNodata.setVisibility(View.VISIBLE);
            }
        }
    }

    //endregion

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 with result 1002 reloads the whole list and posts
        // EquipmentRefreshDataEvent(true) on the default EventBus so subscribers can refresh; any
        // other code is ignored.
        if (requestCode == 200) {
            switch (resultCode) {
                case 1002: //刷新
                    initData();
                    EventBus.getDefault().post(new EquipmentRefreshDataEvent(true));
                    break;
            }
        }
    }
}
