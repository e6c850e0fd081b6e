/*
 * Lists a gateway's connected devices and lets the user view and set each one's upload and
 * download bandwidth limit. Devices come either from a list passed to newInstance, or, when a from
 * value is given, from a chain of handler messages: 10002 fetches connection info, showDeviceInfo
 * parses it and sends 10003, and showDevAttachName merges names and types before the rows are
 * built. setUpView then asks for each row's limits one at a time, with showBandwidthData advancing
 * groupposition until every row is filled. Edits from either dialog post 10001, and the shared
 * fields groupposition, mac and number must still describe the edited row when
 * showSetBandwidthData arrives.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.adapter.NetDistributionAdapter;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetDistributionBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.BandwidthSetImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IBandwidthSetContract;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The presenter's replies come back through the IBandwidthSetContract.View methods below, and
 * every outgoing request is posted to mHandler.
 */
public class NetDistributionFragment extends WalterBaseBackMethodsFragment<BandwidthSetImpl> implements IBandwidthSetContract.View {
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.distribution_net_nodata_ll)
    LinearLayout distributionNetNodataLl;
    @Bind(R.id.huishhousehold_el)
    ExpandableListView huishhouseholdEl;
    /**
     * Holds one display row per device, built from nameListBean in the same order, so a row index
     * is also an index into nameListBean; showSettingDialog relies on this.
     */
    List<NetDistributionBean> netDistributionBeanList = new ArrayList<>();
    private View baseView;
    NetDistributionAdapter netDistributionAdapter;
    /**
     * Index of the row the pending presenter request is about; showBandwidthData and
     * refreshSpeedData write their results to this row, so it must not move while a request is
     * pending.
     */
    private int groupposition;
    /**
     * Sets which direction the single-value dialog edits: 1 for upload, 2 for download. The child
     * click callbacks set it before setUpDialog reads it.
     */
    private int number;
    private GetAttchNameBean getAttchNameBean;
    /**
     * Raw device entries, filled from the "info" argument or parsed in showDeviceInfo, and then
     * enriched by dealDevAttachName.
     */
    private List<NetworkDevsBean.DeviceInfoBean> nameListBean = new ArrayList<>();
    private String from ;
    /**
     * MAC of the device at groupposition, read by handler cases 10000 and 10001 when they call the
     * presenter.
     */
    private String mac ;

    /**
     * Used when the devices must be fetched: a non-empty from makes onEnterAnimationEnd start the
     * 10002 request chain.
     */
    public static NetDistributionFragment newInstance(String from) {
        Bundle args = new Bundle();
        args.putSerializable("from", from);
        NetDistributionFragment fragment = new NetDistributionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used when the caller already has the devices. The list is stored under "info" and copied
     * into nameListBean, so the device-info and name requests are skipped.
     */
    public static NetDistributionFragment newInstance(List<NetworkDevsBean.DeviceInfoBean> nameListBean) {
        Bundle args = new Bundle();
        args.putSerializable("info", (Serializable) nameListBean);
        NetDistributionFragment fragment = new NetDistributionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_distribution_net, container, false);
        ButterKnife.bind(this, baseView);
        return attachToSwipeBack(baseView);
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // baseCl is the anchor view passed to every CommonToast in this fragment, so it is looked
        // up here from the inflated layout.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    protected void initView() {
        simpleToolbar.setCommonLeft("网速分配", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any progress dialog before leaving the screen.
                dismissDialog();
                _mActivity.onBackPressed();
            }
        });
        // Removes the default expand/collapse arrow from the groups.
        huishhouseholdEl.setGroupIndicator(null);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // from is absent when the list overload was used, so the branch below picks the path by
        // whether it is empty.
        from = (String) getArguments().getString("from");
        if (CommonUtils.isEmpty(from)) {
            // On the list path the supplied devices are copied if present and rows are built at
            // once; with no "info" list, nameListBean stays empty and initData shows the no-data
            // view.
            if ((List<NetworkDevsBean.DeviceInfoBean>) getArguments().getSerializable("info") != null)
                nameListBean.addAll((Collection<? extends NetworkDevsBean.DeviceInfoBean>) getArguments().getSerializable("info"));
            initData();
            setUpView();
        } else {
            initDevsData();
        }
    }

    /**
     * Turns each nameListBean entry into a row with its name, type and MAC and with limit false;
     * the speeds stay null until showBandwidthData fills them. With no devices it shows the
     * no-data layout and closes the progress dialog, because setUpView will then send no bandwidth
     * request.
     */
    private void initData() {
        if (nameListBean != null) {
            if (nameListBean.size() > 0) {
                distributionNetNodataLl.setVisibility(View.GONE);
                for (int i = 0; i < nameListBean.size(); i++) {
                    NetDistributionBean bean = new NetDistributionBean();
                    bean.setDevName(nameListBean.get(i).getDevName());
                    bean.setDevType(nameListBean.get(i).getDevType());
                    bean.setMac(nameListBean.get(i).getMAC());
                    bean.setLimit(false);
                    netDistributionBeanList.add(bean);
                }
            } else {
                distributionNetNodataLl.setVisibility(View.VISIBLE);
                dismissDialog();
            }
        }
    }

    private void initDevsData() {
        if (!CommonUtils.isEmpty(from) && from.equals("FirsttabFragment")) {

            // Starts the fetch chain with handler code 10002, which calls getDeviceInfo("0").
            mHandler.sendEmptyMessage(10002);
        } else {
            mHandler.sendEmptyMessage(10002);
        }
    }

    private void setUpView() {
        // The adapter gets this same list instance, so notifyDataSetChanged after a row changes is
        // enough to redraw it.
        netDistributionAdapter = new NetDistributionAdapter(mContext, huishhouseholdEl, netDistributionBeanList);
        huishhouseholdEl.setAdapter(netDistributionAdapter);
        // Starts the sequential bandwidth load at row 0. Each showBandwidthData reply moves on to
        // the next row: with three rows the requests go out for rows 0, 1 and 2, and the third
        // reply closes the dialog.
        if (netDistributionBeanList.size() > 0 ) {
            this.groupposition = 0 ;
            mac = netDistributionBeanList.get(groupposition).getMac();
            mHandler.sendEmptyMessage(10000);
        }
        // 点击父列表事件
        huishhouseholdEl.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                if (!CommonUtils.isFastDoubleClick()) {
                    // Pointing groupposition and mac at the tapped row makes the request and its
                    // later refresh target this device.
                    groupposition = groupPosition;
                    mac = netDistributionBeanList.get(groupPosition).getMac();
                    // A row whose limits are already loaded opens the two-field dialog with its
                    // current values; otherwise its limits are requested first. That reply goes
                    // through showBandwidthData, which then also loads every row after this one.
                    if ( netDistributionBeanList.get(groupPosition).getData() != null ) {

                        showSettingDialog( netDistributionBeanList.get(groupPosition).getData().getUpSpeed(),
                                netDistributionBeanList.get(groupPosition).getData().getDownSpeed());
                    } else {
                      mHandler.sendEmptyMessage(10000);
                    }
                }
                // Returning true marks the click as handled, so the list does not expand or
                // collapse the group by itself.
                return true;
            }
        });
        // 子列表Item的点击事件
        netDistributionAdapter.setOnItemClickListener(new NetDistributionAdapter.OnChildClickListener() {
            @Override
            public void onDownspeedListener(int groupPosition, String downSpeed, String uploadSpeed) {
                if (!CommonUtils.isFastDoubleClick()) {
                    groupposition = groupPosition;
                    mac = netDistributionBeanList.get(groupPosition).getMac();
                    // number 2 makes setUpDialog edit the download value and send the upload value
                    // unchanged.
                    number = 2;
                    setUpDialog(groupPosition, downSpeed, uploadSpeed);
                }
            }

            @Override
            public void onUpspeedListener(int groupPosition, String downSpeed, String uploadSpeed) {
                if (!CommonUtils.isFastDoubleClick()) {
                    groupposition = groupPosition;
                    mac = netDistributionBeanList.get(groupPosition).getMac();
                    // number 1 makes setUpDialog edit the upload value and send the download value
                    // unchanged.
                    number = 1;
                    setUpDialog(groupPosition, downSpeed, uploadSpeed);
                }
            }
        });
    }

    /**
     * Opens the single-direction edit dialog. The field is prefilled from the shown value: "不限"
     * becomes 0, otherwise the "Kb/s" suffix is stripped, so "512Kb/s" shows as 512.
     */
    private void setUpDialog(final int groupPosition, final String oldDownSpeed, final String oldUpSpeed) {
        final NormalDialog dialog = new NormalDialog(mContext, true);
        View view = View.inflate(mContext, R.layout.dialog_band, null);
        TextView warn = (TextView) view.findViewById(R.id.dialog_edit_warn);
        final ClearEditText clearEditText = (ClearEditText) view.findViewById(R.id.dialog_edit_et);
        warn.setText(getResources().getString(R.string.dev_band_unit));
        clearEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        // Input is numeric and at most 10 characters; 10 digits stay within Long range for the
        // Long.parseLong in handler case 10001.
        clearEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});


        if (number == 1) {
            clearEditText.setHint(getResources().getString(R.string.dev_band_up_dialog_hint));
            if (oldUpSpeed.equals("不限")) {
                clearEditText.setText("0");
                clearEditText.setSelection("0".length());
            } else {
                clearEditText.setText(oldUpSpeed.replace("Kb/s", ""));
                clearEditText.setSelection(oldUpSpeed.replace("Kb/s", "").length());
            }
        } else if (number == 2) {
            clearEditText.setHint(getResources().getString(R.string.dev_band_down_dialog_hint));
            if (oldDownSpeed.equals("不限")) {
                clearEditText.setText("0");
                clearEditText.setSelection("0".length());
            } else {
                clearEditText.setText(oldDownSpeed.replace("Kb/s", ""));
                clearEditText.setSelection(oldDownSpeed.replace("Kb/s", "").length());
            }
        }

        dialog.title(number == 1 ? getResources().getString(R.string.dev_band_up_dialog) : getResources().getString(R.string.dev_band_down_dialog))
                .contentView(view)
                .titleTextColor(getResources().getColor(R.color.base_color))
                .isContentShow(false)
                .style(1)
                .showAnim(mBasIn)
                .btnNum(2)
                .btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color))
                .dismissAnim(mBasOut)
                .show();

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
                        String content = CommonUtils.filterBlankSpace(clearEditText.getText().toString());
                        // The direction not being edited is sent unchanged, turned back into a
                        // plain number the same way the prefill was.
                        String up =  oldUpSpeed;
                        String down = oldDownSpeed;
                        if ( up .equals("不限")) {
                            up = "0";
                        } else {
                            up =  up .replace( "Kb/s", "");
                        }
                        if ( down .equals("不限")) {
                            down = "0";
                        } else {
                            down =  down .replace( "Kb/s", "");
                        }
                        // The list is always ordered [up, down] for case 10001. Editing upload
                        // with 300 while download shows "512Kb/s" sends ["300", "512"]; editing
                        // download with 0 while upload shows "不限" sends ["0", "0"].
                        if (!CommonUtils.isEmpty(content)) {
                            List<String> list = new ArrayList<>();
                            if (number == 1) {
                                list.add(content);
                                if (!CommonUtils.isEmpty(down)) {
                                    list.add(down);
                                } else {
                                    list.add("0");
                                }
                            } else if (number == 2) {
                                if (!CommonUtils.isEmpty(up)) {
                                    list.add(up);
                                } else {
                                    list.add("0");
                                }
                                list.add(content);
                            }
                            Message message = mHandler.obtainMessage(10001, list);
                            mHandler.sendMessage(message);
                            dialog.dismiss();
                        } else {
                            // An empty field sends nothing and leaves the dialog open, with a
                            // toast naming the missing direction.
                            if (number == 1)
                                CommonToast.makeText(mContext, baseCl, "请输入上行最大带宽值");
                            else if (number == 2)
                                CommonToast.makeText(mContext, baseCl, "请输入下行最大带宽值");
                        }
                    }
                }
        );
    }

    /**
     * 获取设备连接信息
     */
    @Override
    public void showDeviceInfo(String json) {
        dismissDialog();
        // Expects Status "0", a Num count and an Info string of "/"-separated device entries. A
        // Status other than "0", or JSON that fails to parse, goes to showError; the literal
        // "error" ends the chain with nothing shown.
        if (!json.equals("error")) {
            // Replaces any earlier device list rather than adding to it.
            nameListBean.clear();
            List<String> phoneInfoList = new ArrayList<>();
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(json);
                if (jsonObject.optString("Status").equals("0")) {
                    String Info = jsonObject.optString("Info");
                    int Num = jsonObject.optInt("Num");
                    if (!CommonUtils.isEmpty(Info))
                        phoneInfoList = Arrays.asList(Info.split("/"));
                    // Entries are parsed only when Num is positive, but 10003 is sent either way,
                    // so names are fetched even when there are no devices.
                    if (Num > 0) {
                        dealDeviceInfoData(phoneInfoList);
                    }
                    mHandler.sendEmptyMessage(10003);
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

    /**
     * Each entry holds seven ":"-separated fields in the order name, MAC, IP, interface, speed-up
     * state, power level and online time; an entry with any other field count is dropped without
     * notice.
     */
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

    /**
     * 设备属性获取
     *
     * @param getAttchNameBean
     */
    @Override
    public void showDevAttachName(GetAttchNameBean getAttchNameBean) {
        // On Status "0" the names are merged into nameListBean before initData runs, so the rows
        // get the merged names and types.
        if (getAttchNameBean.getStatus().equals("0")) {
            this.getAttchNameBean = getAttchNameBean;
            dealDevAttachName(getAttchNameBean);
            initData();
            setUpView();
        } else {
            showError();
        }
    }

    /**
     * For every device, scans the name list for entries whose MAC matches after trimming and
     * upper-casing, so "ab12 " matches "AB12". A match fills only an empty device name, and falls
     * back to the MAC when the entry has no name; a non-empty type always overwrites. A null or
     * empty name list leaves the devices unchanged.
     */
    private void dealDevAttachName(GetAttchNameBean getAttchNameBean) {
        if (getAttchNameBean.getNameList() != null && getAttchNameBean.getNameList().size() > 0)
            for (int i = 0; i < nameListBean.size(); i++) {
                for (int j = 0; j < getAttchNameBean.getNameList().size(); j++) {
                    if (!CommonUtils.isEmpty(getAttchNameBean.getNameList().get(j).getMAC()) &&
                            getAttchNameBean.getNameList().get(j).getMAC().toUpperCase().trim().equals(nameListBean.get(i).getMAC().toUpperCase().trim())) {
                        // 设备名称 若为空再赋值
                        if (CommonUtils.isEmpty(nameListBean.get(i).getDevName())) {
                            if (!CommonUtils.isEmpty(getAttchNameBean.getNameList().get(j).getName())) {
                                nameListBean.get(i).setDevName(getAttchNameBean.getNameList().get(j).getName());
                            } else {
                                nameListBean.get(i).setDevName(nameListBean.get(i).getMAC());
                            }
                        }
                        // 类型
                        if (!CommonUtils.isEmpty(getAttchNameBean.getNameList().get(j).getDevType())) {
                            nameListBean.get(i).setDevType(getAttchNameBean.getNameList().get(j).getDevType());
                        }
                    }
                }
            }
    }

    /**
     * 显示单个设备的上下行带宽限制，并继续获取下一个设备
     * @param usBandwidth
     * @param dsBandwidth
     */
    @Override
    public void showBandwidthData(String usBandwidth, String dsBandwidth) {
        // Stores this reply on the current row and then requests the next row's limits; past the
        // last row it closes the progress dialog instead.
        updateAdapter(usBandwidth, dsBandwidth);
        groupposition = groupposition + 1;
        if (groupposition < netDistributionBeanList.size()) {
            mac = netDistributionBeanList.get(groupposition).getMac();
            mHandler.sendEmptyMessage(10000);
        } else {
            dismissDialog();
        }
    }

    /**
     * 设置带宽数据
     * @param up
     * @param down
     */
    @Override
    public void showSetBandwidthData(boolean flag, String up, String down) {
        dismissDialog();
        // On success the row at groupposition is redrawn with the up and down values this callback
        // receives.
        if (flag) {
            CommonToast.makeText(mContext, baseCl, "设置成功");
            refreshSpeedData( up, down);
        } else {
            CommonToast.makeText(mContext, baseCl, "设置失败");
        }
    }

    /**
     * Every presenter request goes through this handler. Each case runs only when showNetNone()
     * does not return -1, and it opens the progress dialog before calling the presenter.
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 10000:
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getBandwidthData(mac);
                    }
                    break;
                case 10001:
                    if (showNetNone() != -1) {
                        showDialog();
                        List<String> list = (List<String>) msg.obj;
                        try {
                            // Both entries pass through Long.parseLong and back, so "0300" is sent
                            // as "300"; text that is not numeric, or too large, ends in the toast
                            // instead of a request.
                            mPresenter.setBandwidthData(mac, String.valueOf(Long.parseLong(list.get(0))), String.valueOf(Long.parseLong(list.get(1))));
                        } catch (NumberFormatException e) {
                            dismissDialog();
                            CommonToast.makeText(mContext, baseCl, "请输入合理数值");
                        }
                    }
                    break;
                case 10002:
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getDeviceInfo("0");
                    }
                    break;

                case 10003:
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getDevAttachName();
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * 设置带宽 刷新
     * @param up
     * @param down
     */
    private void updateAdapter(String up, String down) {
        // Applies the same row update used after a successful set, to the row at groupposition.
        refreshSpeedData( up, down);
    }

    /**
     * Builds the row's display data: "0" shows as "不限" and any other value gets "Kb/s" appended.
     * The row is marked limited unless both values are "0"; up "0" with down "512" shows "不限" and
     * "512Kb/s" with limit true.
     */
    private void refreshSpeedData( String up, String down)  {
        NetDistributionBean.DataBean dataBean = new NetDistributionBean.DataBean();
        if (up .equals("0")) {
            dataBean.setUpSpeed("不限");
        } else {
            dataBean.setUpSpeed( up +  "Kb/s");
        }
        if (down .equals("0")) {
            dataBean.setDownSpeed("不限");
        } else {
            dataBean.setDownSpeed( down + "Kb/s");
        }
        if (up.equals("0") && down.equals("0")) {
            netDistributionBeanList.get(groupposition).setLimit(false);
        } else {
            netDistributionBeanList.get(groupposition).setLimit(true);
        }
        netDistributionBeanList.get(groupposition).setData(dataBean);
        // The adapter holds this same list, so this redraws the changed row.
        netDistributionAdapter.notifyDataSetChanged();
    }

    /**
     * 同时设置上行和下行带宽的对话框
     * @param oldUp
     * @param oldDown
     */
    private void showSettingDialog( String oldUp, String oldDown) {
        final NormalDialog dialog = new NormalDialog(mContext, true);
        // 加载自定义的布局文件
        View view = View.inflate(mContext, R.layout.dialog_netdistribution_edit, null);
        final ClearEditText clearUpEditText = (ClearEditText) view.findViewById(R.id.dialog_up_et);
        // 设置输入类型为数字键盘
        clearUpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        clearUpEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        final ClearEditText clearDownEditText = (ClearEditText) view.findViewById(R.id.dialog_down_et);
        // 设置输入类型为数字键盘
        clearDownEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        clearDownEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});// 设置最大输入长度为10

        clearUpEditText.setHint(getResources().getString(R.string.dev_band_up_dialog_hint));
        clearDownEditText.setHint(getResources().getString(R.string.dev_band_down_dialog_hint));


        // Both fields are prefilled the same way as in setUpDialog.
        if (oldUp.equals("不限")) {
            clearUpEditText.setText("0");
            clearUpEditText.setSelection("0".length());
        } else {
            clearUpEditText.setText(oldUp.replace("Kb/s", ""));
            clearUpEditText.setSelection(oldUp.replace("Kb/s", "").length());
        }
        if (oldDown.equals("不限")) {
            clearDownEditText.setText("0");
            clearDownEditText.setSelection("0".length());
        } else {
            clearDownEditText.setText(oldDown.replace("Kb/s", ""));
            clearDownEditText.setSelection(oldDown.replace("Kb/s", "").length());
        }

        String devTitle = "";
        // The title uses the device name, or the MAC when the name is empty, read from
        // nameListBean at the same index as the row.
        if (!CommonUtils.isEmpty(nameListBean.get(groupposition).getDevName())) {
            devTitle = nameListBean.get(groupposition).getDevName();
        } else {
            devTitle = nameListBean.get(groupposition).getMAC();
        }
        // A name longer than 10 characters is cut to its first 10 and followed by "..." in the
        // title.
        if (devTitle.length() > 10) {
            devTitle = devTitle.substring(0, 10);
            dialog.title( devTitle + "...  单位:Kb/s\n填写100、300、500等数值");
        } else {
            dialog.title(devTitle + "  单位:Kb/s\n填写100、300、500等数值");
        }
        dialog.titleTextColor(getResources().getColor(R.color.base_color))
                .contentView(view)
                .isContentShow(false)
                .style(1)
                .showAnim(mBasIn)
                .btnNum(2)
                .dismissAnim(mBasOut)
                .btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color))
                .show();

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
                        String oldUpSpeed = CommonUtils.filterBlankSpace(clearUpEditText.getText().toString());
                        String oldDownSpeed = CommonUtils.filterBlankSpace(clearDownEditText.getText().toString());
                        String up ;
                        String down ;
                        // An empty field counts as no limit: an empty upload field with 200 in
                        // download sends ["0", "200"]. Unlike setUpDialog, an empty submit is not
                        // blocked here.
                        if (oldUpSpeed .equals("不限") || CommonUtils.isEmpty(oldUpSpeed)) {
                            up = "0";
                        } else {
                            up = oldUpSpeed.replace( "Kb/s", "");
                        }
                        if (oldDownSpeed .equals("不限") || CommonUtils.isEmpty(oldDownSpeed)) {
                            down = "0";
                        } else {
                            down =  oldDownSpeed .replace( "Kb/s", "");
                        }
                        List<String> list = new ArrayList<>();
                        list.add(up);
                        list.add(down);
                        Message message = mHandler.obtainMessage(10001, list);
                        mHandler.sendMessage(message);
                        dialog.dismiss();
                    }
                }
        );
    }

    @Override
    public void showSetBandwidthOutRange() {
        // Shown when the presenter rejects the values as out of range.
        CommonToast.makeText(mContext, baseCl, "请输入合理数值");
        dismissDialog();
    }

    @Override
    public void onBaseLocalError(String msg) {
        super.onBaseLocalError(msg);
    }

    @Override
    public void onBaseHttpError(String msg) {
        super.onBaseHttpError(msg);
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // Builds this section's Dagger component on top of appComponent and injects this
        // fragment's fields.
        DaggerSecondtabcomponent.builder()
                .appComponentV23(appComponent)
                .build()
                .inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
