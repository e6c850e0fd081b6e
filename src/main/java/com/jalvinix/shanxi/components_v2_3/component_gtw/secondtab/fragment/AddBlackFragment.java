/*
 * Shows the devices found on the network that are not yet blacklisted, and lets the user blacklist
 * one by tapping it. Loading is a chain driven by mHandler. After the enter animation, message
 * 10000 requests device info. Its callback parses the devices and posts 10001 for attached names,
 * whose callback merges names and types and posts 10002 for the blacklist, whose callback filters
 * out blacklisted MACs and builds the adapter. Tapping a row opens a confirmation dialog that
 * posts 10003, and a Status "0" reply removes that row from nameListBean, the list shared with the
 * adapter.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.AddBlackImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IAddBlackContract;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.components_v2_3.view.rvdecoration.NetworkAdvanceDecoration;
import com.jalvinix.shanxi.view.WrapContentLinearLayoutManager;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddBlackFragment extends WalterBaseBackMethodsFragment<AddBlackImpl> implements IAddBlackContract.View {
    @Bind(R.id.addblack_devs_rv)
    RecyclerView addblackDevsRv;
    @Bind(R.id.addblack_devs_msg)
    TextView addblackDevsMsg;
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    /**
     * Built only in initData, after the blacklist reply, so it is null until the loading chain has
     * reached its last step.
     */
    private CommonAdapter<NetworkDevsBean.DeviceInfoBean> commonAdapter;
    private String title;
    /**
     * Holds the rows shown on screen; the adapter is given this same instance, so a removal here
     * followed by notifyDataSetChanged updates the list view.
     */
    private List<NetworkDevsBean.DeviceInfoBean> nameListBean = new ArrayList<>();
    /**
     * Adapter position of the last tapped row, used to drop that row once blacklisting succeeds;
     * -1 until a row is tapped.
     */
    private int restoreSuccessPosition = -1;
    /**
     * MACs already in the blacklist, replaced by each blacklist reply and compared
     * case-insensitively against nameListBean.
     */
    private List<String> macs = new ArrayList<>();

    private View baseView;

    /**
     * The list is cast to Serializable to fit in the Bundle, so the passed implementation must be
     * serializable, as ArrayList is.
     */
    public static AddBlackFragment newInstance(String cateTitle, List<NetworkDevsBean.DeviceInfoBean> info) {
        Bundle args = new Bundle();
        args.putString("title", cateTitle);
        args.putSerializable("info", (Serializable) info);

        AddBlackFragment fragment = new AddBlackFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_add_black, container, false);
        ButterKnife.bind(this, baseView);
        // The swipe-back wrapper is returned instead of the inflated view, while baseView keeps
        // the inflated layout for later lookups.
        return attachToSwipeBack(baseView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Looked up each time the fragment becomes visible, from the inflated layout rather than
        // from the swipe-back wrapper.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // The whole loading chain starts here, so nothing is requested until the enter animation
        // has ended.
        mHandler.sendEmptyMessage(10000);
    }

    @Override
    protected void initView() {
        title = getArguments().getString("title");
        initHeaderView();
        // Only the layout manager and divider decoration are set here; the adapter is attached
        // later, in initData, once the list is complete.
        LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        addblackDevsRv.setLayoutManager(linearLayoutManager);
        addblackDevsRv.addItemDecoration(new NetworkAdvanceDecoration(mContext, LinearLayoutManager.VERTICAL));
    }

    private void initHeaderView() {
        simpleToolbar.setCommonLeft(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _mActivity.onBackPressed();
            }
        });
    }

    private void initData() {
        commonAdapter = new CommonAdapter<NetworkDevsBean.DeviceInfoBean>(mContext, R.layout.item_addblack_devs_rv, nameListBean) {
            @Override
            protected void convert(ViewHolder holder, NetworkDevsBean.DeviceInfoBean deviceInfoBean, int position) {
                // Device type is compared in lower case, so "PC" and "pc" match; an empty type, an
                // unknown type and "other" all get the eq_other icon.
                if (nameListBean != null && nameListBean.size() > 0 && !CommonUtils.isEmpty(deviceInfoBean.getDevType())) {
                    if (deviceInfoBean.getDevType().toLowerCase().equals("phone")) {
                        holder.setImageResource(R.id.item_traffic_devs_iv, R.mipmap.eq_iphone);
                    } else if (deviceInfoBean.getDevType().toLowerCase().equals("pc")) {
                        holder.setImageResource(R.id.item_traffic_devs_iv, R.mipmap.eq_pc);
                    } else if (deviceInfoBean.getDevType().toLowerCase().equals("pad")) {
                        holder.setImageResource(R.id.item_traffic_devs_iv, R.mipmap.eq_pad);
                    } else if (deviceInfoBean.getDevType().toLowerCase().equals("stb")) {
                        holder.setImageResource(R.id.item_traffic_devs_iv, R.mipmap.eq_stp);
                    } else if (deviceInfoBean.getDevType().toLowerCase().equals("other")) {
                        holder.setImageResource(R.id.item_traffic_devs_iv, R.mipmap.eq_other);
                    } else {
                        holder.setImageResource(R.id.item_traffic_devs_iv, R.mipmap.eq_other);
                    }
                } else {
                    holder.setImageResource(R.id.item_traffic_devs_iv, R.mipmap.eq_other);
                }
                // Rows without a name show the MAC instead.
                if (!TextUtils.isEmpty(deviceInfoBean.getDevName())) {
                    holder.setText(R.id.item_traffic_devs_name_tv, deviceInfoBean.getDevName());
                } else {
                    holder.setText(R.id.item_traffic_devs_name_tv, deviceInfoBean.getMAC());
                }
            }
        };
        addblackDevsRv.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The position is recorded before the double-click check, so a suppressed second
                // tap still updates it.
                restoreSuccessPosition = position;
                if (!CommonUtils.isFastDoubleClick()) {
                    // The MAC is read now and kept by the dialog's listener, while the row removed
                    // after success is found through restoreSuccessPosition.
                    showDevBlackDialog(nameListBean.get(position).getMAC());
                }
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        DaggerSecondtabcomponent.builder()
                .appComponentV23(appComponent)
                .build()
                .inject(this);
    }

    private void showDevBlackDialog(final String mac) {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.isTitleShow(false)
                .content("确定将此设备加入黑名单?")
                .style(1)
                .showAnim(mBasIn)
                .btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color))
                .dismissAnim(mBasOut)
                .btnText("取消", "确定")
                .show();

        // The first button only dismisses; the second posts 10003 with the MAC, so the request
        // passes through the same showNetNone guard as loading.
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        Message message = mHandler.obtainMessage(10003, mac);
                        mHandler.sendMessage(message);
                        dialog.dismiss();
                    }
                });
    }

    // 10000: device info, 10001: attached names, 10002: black list, 10003: add device to black list
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Every case does nothing when showNetNone returns -1. Case 10001 does not call
            // showDialog; it runs while the dialog opened for 10000 is still shown, because
            // showDeviceInfo does not dismiss it on success.
            switch (msg.what) {
                case 10000:
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getDeviceInfo("0");
                    }
                    break;
                case 10001:
                    if (showNetNone() != -1) {
                        mPresenter.getDevAttachName();
                    }
                    break;
                case 10002:
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getBlackList();
                    }
                    break;
                case 10003:
                    if (showNetNone() != -1) {
                        showDialog();
                        // The second argument is 0 for every blacklist request made from this
                        // screen.
                        mPresenter.setDevBlack((String) msg.obj, 0);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void showDeviceInfo(String deviceInfo) {
        // The literal "error" reply dismisses the dialog and ends the chain; a non-"0" Status or
        // unparsable JSON calls showError instead, and only Status "0" posts 10001.
        if (!deviceInfo.equals("error")) {
            // Cleared before parsing so a reload does not duplicate rows.
            nameListBean.clear();
            List<String> phoneInfoList = new ArrayList<>();
            try {
                JSONObject jsonObject = new JSONObject(deviceInfo);
                if (jsonObject.optString("Status").equals("0")) {
                    String Info = jsonObject.optString("Info");
                    int Num = jsonObject.optInt("Num");
                    if (!CommonUtils.isEmpty(Info)) {
                        phoneInfoList = Arrays.asList(Info.split("/"));
                    }
                    // Entries are parsed only when Num is positive, but 10001 is posted either
                    // way, so an empty device list still reaches the blacklist step.
                    if (Num > 0) {
                        dealDeviceInfoData(phoneInfoList);
                    }
                    mHandler.sendEmptyMessage(10001);
                } else {
                    showError();
                }
            } catch (JSONException e) {
                showError();
            }
        } else {
            dismissDialog();
        }
    }

    private void dealDeviceInfoData(List<String> phoneInfoList) {
        for (int i = 0; i < phoneInfoList.size(); i++) {
            List<String> phoneInfo = Arrays.asList(phoneInfoList.get(i).split(":"));
            NetworkDevsBean.DeviceInfoBean deviceInfoBean = new NetworkDevsBean.DeviceInfoBean();
            if (phoneInfo.size() == 7) {
                deviceInfoBean.setDevName(phoneInfo.get(0));
                deviceInfoBean.setMAC(phoneInfo.get(1));
                deviceInfoBean.setIP(phoneInfo.get(2));
                deviceInfoBean.setConnectInterface(phoneInfo.get(3));
                deviceInfoBean.setSpeedupstate(phoneInfo.get(4));
                deviceInfoBean.setPowerLevel(phoneInfo.get(5));
                deviceInfoBean.setOnlineTime(phoneInfo.get(6));
                nameListBean.add(deviceInfoBean);
            }
        }
    }

    @Override
    public void showDevAttachName(GetAttchNameBean getAttchNameBean) {
        // Only Status "0" merges names and moves on to 10002; otherwise the chain stops at
        // showError.
        if (getAttchNameBean.getStatus().equals("0")) {
            dealDevAttachName(getAttchNameBean);
            mHandler.sendEmptyMessage(10002);
        } else {
            showError();
        }
    }

    private void dealDevAttachName(GetAttchNameBean getAttchNameBean) {
        if (getAttchNameBean.getNameList() != null && getAttchNameBean.getNameList().size() > 0) {
            // Every row is compared with every name entry by MAC, upper-cased and trimmed on both
            // sides; entries with an empty MAC are skipped.
            for (int a = 0; a < nameListBean.size(); a++) {
                for (int b = 0; b < getAttchNameBean.getNameList().size(); b++) {
                    if (!CommonUtils.isEmpty(getAttchNameBean.getNameList().get(b).getMAC())) {
                        if (getAttchNameBean.getNameList().get(b).getMAC().toUpperCase().trim().equals(nameListBean.get(a).getMAC().toUpperCase().trim())) {
                            // A name is filled in only when the row has none, falling back to the
                            // MAC when the entry's name is empty, so the first matching entry sets
                            // it.
                            if (CommonUtils.isEmpty(nameListBean.get(a).getDevName())) {
                                if (!CommonUtils.isEmpty(getAttchNameBean.getNameList().get(b).getName())) {
                                    nameListBean.get(a).setDevName(getAttchNameBean.getNameList().get(b).getName());
                                } else {
                                    nameListBean.get(a).setDevName(nameListBean.get(a).getMAC());
                                }
                            }
                            // A non-empty type always overwrites, so with several matching entries
                            // the last one's type is kept.
                            if (!CommonUtils.isEmpty(getAttchNameBean.getNameList().get(b).getDevType()))
                                nameListBean.get(a).setDevType(getAttchNameBean.getNameList().get(b).getDevType());
                        }
                    }
                }
            }
        }
        // The hint text reflects the row count at this point, before blacklisted devices are
        // filtered out in initBlackList.
        if (nameListBean.size() == 0) {
            addblackDevsMsg.setText("没有可拉黑的设备");
        } else {
            addblackDevsMsg.setText("点击即可拉黑设备");
        }
    }

    @Override
    public void showBlackList(String blackList) {
        // Dismissed before parsing, so the dialog closes on every blacklist reply.
        dismissDialog();
        try {
            JSONObject jsonObject = new JSONObject(blackList);
            if (jsonObject.optString("Status").equals("0")) {
                String MACList = jsonObject.optString("MACList");
                if (MACList != null) {
                    macs = Arrays.asList(MACList.split("/"));
                }
            } else {
                showError();
            }
        } catch (JSONException e) {
            // On a parse failure macs keeps its previous contents, and the filtering and adapter
            // setup below still run.
            e.printStackTrace();
        }
        // Runs for any Status, so even after showError the list is filtered and the adapter is
        // built.
        initBlackList();
    }

    private void initBlackList() {

        // Stepping i back after a removal makes the next pass check the element that shifted into
        // slot i. For rows [A, B, C] and macs [b], B is removed at i = 1, i drops to 0, and the
        // loop resumes at i = 1 with C. The inner break stops comparing the removed row.
        for (int i = 0; i < nameListBean.size(); i++) {
            for (int j = 0; j < macs.size(); j++) {
                // The comparison ignores case but, unlike dealDevAttachName, does not trim.
                if (macs.get(j).toUpperCase().equals(nameListBean.get(i).getMAC().toUpperCase())) {
                    nameListBean.remove(i);
                    i--;
                    break;
                }
            }
        }
        // The adapter is created only after filtering, so rows blacklisted before this load never
        // appear.
        initData();
    }

    @Override
    public void showSetDevBlack(String Status) {
        dismissDialog();
        // On success the row at the tapped position is removed and the list is redrawn; on failure
        // the list is left as is.
        if (Status.equals("0")) {
            CommonToast.makeText(mContext, "操作成功");
            nameListBean.remove(restoreSuccessPosition);
            commonAdapter.notifyDataSetChanged();
        } else {
            CommonToast.makeText(mContext, "操作失败");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
