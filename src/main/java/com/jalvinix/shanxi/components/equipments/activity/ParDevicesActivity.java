/*
 * Shows the attached devices passed in through the launching intent and opens a control screen for
 * whichever device is tapped, identified by its MAC. It can also enrich that list from presenter
 * replies. A Handler orders the requests: message 0 shows a progress dialog and asks for device
 * info. A successful info reply parses the "/"-separated records into the shared list and posts
 * message 1, which asks for attached names. The name reply merges names and types into that same
 * list by MAC and refreshes the adapter. Each request is sent only when showNetNone() does not
 * return -1.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.adapter.ParDevicesAdapter;
import com.jalvinix.shanxi.components.equipments.appcomponent.DaggerEquipmentcomponent;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentBean;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.equipments.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components.equipments.presenter.IParDevicesContract;
import com.jalvinix.shanxi.components.equipments.presenter.ParDevicesContractImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.AdvanceDecoration;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ParDevicesActivity extends BaseMethodsActivity<ParDevicesContractImpl> implements IParDevicesContract.View {

    @Bind(R.id.pardevs_rv)
    RecyclerView pardevsRv;
    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.bw_nodata_ll)
    LinearLayout bwNodataLl;

    private LinearLayoutManager linearLayoutManager;
    private ParDevicesAdapter mAdapter;

    /**
     * The adapter is built on this same list object, so records appended and fields set later
     * appear after notifyDataSetChanged without building a new adapter.
     */
    private List<EquipmentBean.DeviceInfoBean> nameListBean;

    /**
     * Each presenter request is sent from here only after the previous reply arrives; any what
     * other than 0 or 1 does nothing.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getDeviceInfo("0");
                    }
                    break;
                case 1:
                    if (showNetNone() != -1) {
                        mPresenter.getDevAttachName();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_par_devices);

        ButterKnife.bind(this);
        initStatusBarUtil(this);
        initHeaderView();
        mPresenter.attachView(this);

        initView();
        initData();
        setListener();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerEquipmentcomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void initView() {
        linearLayoutManager = new WrapContentLinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        pardevsRv.setLayoutManager(linearLayoutManager);
        pardevsRv.addItemDecoration(new AdvanceDecoration(mContext, 1));
    }

    private void initData() {
        // A missing extra leaves the list null, so neither the adapter nor the empty view is set
        // up.
        nameListBean = (List<EquipmentBean.DeviceInfoBean>) getIntent().getSerializableExtra("info");
        if (nameListBean != null) {
            // The empty view is hidden and an adapter created only when at least one device was
            // passed in.
            if (nameListBean.size() > 0) {
                bwNodataLl.setVisibility(View.GONE);
                mAdapter = new ParDevicesAdapter(nameListBean, this);
                pardevsRv.setAdapter(mAdapter);
            } else {
                bwNodataLl.setVisibility(View.VISIBLE);
                dismissDialog();
            }
        }
    }

    private void setListener() {
        // mAdapter is assigned only by initData for a non-empty list, so this must run after
        // initData, and with no devices no click listener is registered.
        if (mAdapter != null) {
            mAdapter.setOnItemClickListener(new ParDevicesAdapter.MyItemClickListener() {
                @Override
                public void onItemClick(View view, int postion) {
                    // The clicked position indexes nameListBean directly, which holds because the
                    // adapter was built on this same list.
                    Intent intent = new Intent(mContext, ParentControlActivity.class);
                    intent.putExtra("mac", nameListBean.get(postion).getMAC());
                    startActivity(intent);
                }
            });
        }

    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The progress dialog is dismissed before finishing so it is not left showing over
                // a finished activity.
                dismissDialog();
                finish();
            }
        });
        setHeaderTitle(headerView, "选择设备", Constants.Position.CENTER, null);
    }

    @Override
    public void showDeviceInfo(String json) {
        List<String> phoneInfoList = new ArrayList<>();
        try {
            JSONObject jsonObject = new JSONObject(json);
            // Only Status "0" counts as success; any other status, or JSON that fails to parse,
            // goes to showError().
            if (jsonObject.optString("Status").equals("0")) {
                String Info = jsonObject.optString("Info");
                int Num = jsonObject.optInt("Num");

                if (!CommonUtils.isEmpty(Info)) {
                    // An empty Info leaves the list empty; otherwise "a/b/c" yields three records
                    // to parse.
                    phoneInfoList = Arrays.asList(Info.split("/"));
                }
                // Num from the reply, not the count of parsed records, decides whether names are
                // requested; when Num is 0 or less the dialog is dismissed and no further request
                // is made.
                if (Num > 0) {
                    dealDeviceInfoData(phoneInfoList);

                    mHandler.sendEmptyMessage(1);
                } else {
                    CommonToast.makeText(mContext, "没有下挂设备连接");
                    dismissDialog();
                }
            } else {
                showError();
            }
        } catch (JSONException e) {
            e.printStackTrace();
            showError();
        }
    }

    @Override
    public void showDevAttachName(GetAttchNameBean getAttchNameBean) {
        if (getAttchNameBean.getStatus().equals("0")) {
            dealDevAttachName(getAttchNameBean);

            mHandler.sendEmptyMessage(2);
        } else {
            showError();
        }
    }

    private void dealDevAttachName(GetAttchNameBean getAttchNameBean) {
        if (getAttchNameBean.getNameList() != null && getAttchNameBean.getNameList().size() > 0) {
            // Every device is compared with every name entry, so the work grows with the product
            // of both sizes. MACs are compared after upper-casing and trimming, so "aa:bb "
            // matches "AA:BB".
            for (int i = 0; i < nameListBean.size(); i++) {
                for (int j = 0; j < getAttchNameBean.getNameList().size(); j++) {
                    if (getAttchNameBean.getNameList().get(j).getMAC().toUpperCase().trim().equals(nameListBean.get(i).getMAC().toUpperCase().trim())) {
                        // A device that already has a name keeps it; an empty name is filled with
                        // the reported name, or with the device's own MAC when the reported name
                        // is empty too.
                        if (CommonUtils.isEmpty(nameListBean.get(i).getDevName())) {
                            if (!CommonUtils.isEmpty(getAttchNameBean.getNameList().get(j).getName())) {
                                nameListBean.get(i).setDevName(getAttchNameBean.getNameList().get(j).getName());
                            } else {
                                nameListBean.get(i).setDevName(nameListBean.get(i).getMAC());
                            }
                        }
                        // Unlike the name, the type is overwritten whenever the matching entry
                        // carries a non-empty one.
                        if (!CommonUtils.isEmpty(getAttchNameBean.getNameList().get(j).getDevType())) {
                            nameListBean.get(i).setDevType(getAttchNameBean.getNameList().get(j).getDevType());
                        }
                    }
                }
            }
        }

        // The dialog is dismissed and the list redrawn whether or not any entry matched.
        dismissDialog();
        mAdapter.notifyDataSetChanged();
    }

    private void dealDeviceInfoData(List<String> phoneInfoList) {
        for (int i = 0; i < phoneInfoList.size(); i++) {
            List<String> phoneInfo = Arrays.asList(phoneInfoList.get(i).split(":"));
            EquipmentBean.DeviceInfoBean deviceInfoBean = new EquipmentBean.DeviceInfoBean();
            // Each record is split on ":" and kept only when it yields exactly seven fields, read
            // in order as name, MAC, IP, interface, speed-up state, power level and online time. A
            // record with any other field count is dropped without an error.
            if (phoneInfo.size() == 7) {
                deviceInfoBean.setDevName(phoneInfo.get(0));
                deviceInfoBean.setMAC(phoneInfo.get(1));
                deviceInfoBean.setIP(phoneInfo.get(2));
                deviceInfoBean.setConnectInterface(phoneInfo.get(3));
                deviceInfoBean.setSpeedupstate(phoneInfo.get(4));
                deviceInfoBean.setPowerLevel(phoneInfo.get(5));
                deviceInfoBean.setOnlineTime(phoneInfo.get(6));
                // Parsed records are appended to the list that came with the intent rather than
                // replacing it.
                nameListBean.add(deviceInfoBean);
            }
        }
    }


    /**
     * Both base error callbacks are empty, so failures reported through them leave the screen
     * unchanged.
     */
    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 returning result 1002 is handled. initData re-reads the intent extra
        // and creates a new adapter, and the posted event lets EventBus subscribers reload their
        // device data; every other result is ignored.
        if (requestCode == 200) {
            switch (resultCode) {
                case 1002:
                    initData();

                    //通知其他页面刷新设备数据
                    EventBus.getDefault().post(new EquipmentRefreshDataEvent(true));
                    break;
                default:
                    break;
            }
        }
    }
}
