/*
 * Shows the details of one network device passed in through fragment arguments. The header shows
 * its total traffic, its upload and download speed, and a circular wave filled by its share of all
 * traffic. Network requests go through mHandler as numbered messages that call the presenter. The
 * presenter answers through the IDeviceInfoContract.View callbacks, which update views and the
 * cached bandwidth fields. After the enter animation, the loads run as a chain: message 10000 gets
 * total traffic, showAllTrafficData sends 1 for the blacklist state, showDeviceIsBlack sends 10003
 * for bandwidth, and showBandwidthData caches the result. The blacklist, bandwidth and rename
 * dialogs also post messages to the same handler.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.text.InputFilter;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.GetAttchNameBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.DeviceInfoImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IDeviceInfoContract;
import com.jalvinix.shanxi.components_v2_3.event.NetworkRefreshDataEvent;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.components_v2_3.view.waveview.WaveHelper;
import com.jalvinix.shanxi.components_v2_3.view.waveview.WaveView;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.SwitchButton;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * Description : 管理设备 - 设备详情
 */
public class DeviceInfoFragment extends WalterBaseBackMethodsFragment<DeviceInfoImpl> implements IDeviceInfoContract.View {
    @Bind(R.id.deviceinfo_header_iv)
    WaveView deviceinfoHeaderIv;
    @Bind(R.id.deviceinfo_header_total_tv)
    TextView deviceinfoHeaderTotalTv;
    @Bind(R.id.deviceinfo_header_updown_tv)
    TextView deviceinfoHeaderUpdownTv;
    @Bind(R.id.switch_add_black)
    SwitchButton switchAddBlack;
    @Bind(R.id.dev_parcontrol_ll)
    LinearLayout devParcontrolLl;
    @Bind(R.id.dev_splimit_ll)
    LinearLayout devSplimitLl;
    @Bind(R.id.dev_msg_ll)
    LinearLayout devMsgLl;
    @Bind(R.id.tv_add_black_tips)
    TextView tvAddBlackTips;
    @Bind(R.id.tv1)
    TextView tv1;
    @Bind(R.id.deviceinfo_islimit)
    TextView deviceinfoIslimit;
    @Bind(R.id.dev_timenet_ll)
    LinearLayout devTimenetLl;
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;
    @Bind(R.id.addgateway_Fl)
    FrameLayout addgatewayFl;
    @Bind(R.id.iv_left_title)
    ImageView ivLeftTitle;
    @Bind(R.id.iv_right_title)
    ImageView ivRightTitle;
    @Bind(R.id.iv_right_title2)
    ImageView ivRightTitle2;
    @Bind(R.id.left_ll)
    LinearLayout leftLl;
    @Bind(R.id.right_ll)
    LinearLayout rightLl;
    @Bind(R.id.txt_left_title)
    TextView txtLeftTitle;
    @Bind(R.id.txt_main_title)
    TextView txtMainTitle;
    @Bind(R.id.txt_right_title)
    TextView txtRightTitle;
    @Bind(R.id.view_title_base_line)
    View viewTitleBaseLine;
    /**
     * Only one WaveHelper is kept; initWaveView cancels the previous one before building the next,
     * and onDestroyView cancels the last one.
     */
    private WaveHelper mWaveHelper;
    /**
     * Fraction of all traffic used by this device, set in showAllTrafficData; onSupportVisible
     * passes it to initWaveView so the wave keeps its level when the fragment shows again.
     */
    private float waveNum = 0.f;
    private GetAttchNameBean getAttchNameBean;
    private NetworkDevsBean.DeviceInfoBean deviceInfoBean;
    /**
     * Device list taken from the "info" argument; it is only passed on to ParentsControlFragment.
     */
    private List<NetworkDevsBean.DeviceInfoBean> nameListBean;
    /**
     * Both bandwidth strings stay null until showBandwidthData or a successful
     * showSetBandwidthData fills them; onViewClicked uses that to choose between fetching and
     * opening the dialog.
     */
    private String usBandwidth; // 上传带宽
    private String dsBandwidth; // 下载带宽
    /**
     * Sum of the device's new down and up counters, computed once in initView and later divided by
     * the gateway total to get waveNum.
     */
    private double devTrafficNum;
    /**
     * Name typed in the rename dialog, kept so that showSetDeviceName can show it and post it once
     * the presenter reports success.
     */
    private String Name;
    private View baseView;

    /**
     * Stores all three values as Serializable arguments so the fragment can be rebuilt from its
     * Bundle; initView reads them back under the same keys.
     */
    public static DeviceInfoFragment newInstance(NetworkDevsBean.DeviceInfoBean bean, GetAttchNameBean getAttchNameBean, List<NetworkDevsBean.DeviceInfoBean> list) {
        Bundle args = new Bundle();
        args.putSerializable("devinfo", bean);
        args.putSerializable("names", getAttchNameBean);
        // The list is cast, so the list passed in must really be Serializable (an ArrayList is);
        // any other list type throws ClassCastException here.
        args.putSerializable("info", (Serializable) list);
        DeviceInfoFragment fragment = new DeviceInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_device_info, container, false);
        ButterKnife.bind(this, baseView);
        return baseView;
    }

    @Override
    protected void initView() {
        // Arguments are read here rather than in onCreateView, so every later handler and callback
        // depends on initView having run first.
        deviceInfoBean = (NetworkDevsBean.DeviceInfoBean) getArguments().getSerializable("devinfo");
        nameListBean = (List<NetworkDevsBean.DeviceInfoBean>) getArguments().getSerializable("info");
        getAttchNameBean = (GetAttchNameBean) getArguments().getSerializable("names");
        // The unit is picked by size, dividing by 1024 for each step; for example 3072 is below
        // 1024*1024, so it shows as 3072/1024 = 3 with the suffix MB.
        devTrafficNum = deviceInfoBean.getDvDownSpeednew() + deviceInfoBean.getDvUpSpeednew();
        if (devTrafficNum < 1024) {    // KB
            deviceinfoHeaderTotalTv.setText(Math.abs(CommonUtils.round(devTrafficNum, 2)) + "KB");
        } else if (devTrafficNum < 1024 * 1024) {  // MB
            deviceinfoHeaderTotalTv.setText(Math.abs(CommonUtils.round(devTrafficNum / 1024, 2)) + "MB");
        } else if (devTrafficNum < 1024 * 1024 * 1024) {     // GB
            deviceinfoHeaderTotalTv.setText(Math.abs(CommonUtils.round(devTrafficNum / 1024 / 1024, 2)) + "GB");
        } else {      // TB
            deviceinfoHeaderTotalTv.setText(Math.abs(CommonUtils.round(devTrafficNum / 1024 / 1024 / 1024, 2)) + "TB");
        }
        /** 获取速度 start */
        double up = deviceInfoBean.getDvUpSpeednew() - deviceInfoBean.getDvUpSpeed();
        double down = deviceInfoBean.getDvDownSpeednew() - deviceInfoBean.getDvDownSpeed();
        String upNum;
        String downNum;
        // Speed is the new counter minus the old one, divided by 5. For example a 2560 difference
        // is below 5*1024 and shows 512 KB/s, while 10240 is 10240/5120 = 2 MB/s. A zero or
        // negative difference is shown as 0 KB/s.
        if (up > 0) {
            if (up < 5 * 1024) {
                upNum = Math.abs(CommonUtils.round(up / 5, 2)) + "KB/s";
            } else {
                upNum = Math.abs(CommonUtils.round(up / (5 * 1024), 2)) + "MB/s";
            }
        } else {    // up <= 0
            // Rounding 0 keeps this branch in the same number format as the others instead of
            // using a literal string.
            upNum = Math.abs(CommonUtils.round((double) 0, 2)) + "KB/s";
        }
        if (down > 0) {
            if (down < 5 * 1024) {
                downNum = Math.abs(CommonUtils.round(down / 5, 2)) + "KB/s";
            } else {
                downNum = Math.abs(CommonUtils.round(down / (5 * 1024), 2)) + "MB/s";
            }
        } else {    // down <= 0
            downNum = Math.abs(CommonUtils.round((double) 0, 2)) + "KB/s";
        }
        // Speeds are shown only once, from the values the device bean carried when it was passed
        // in; no later callback updates this text.
        deviceinfoHeaderUpdownTv.setText("上传：" + upNum + "  下载：" + downNum);
        /** 获取速度 end */
        /** 设置头部相关 start */
        initHeaderView();
        /** 设置头部相关 end */
        /** 监听点击事件 start */
        initListener();
        /** 监听点击事件 end */
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Both branches pass the same value; on the first showing waveNum is still 0 and the wave
        // starts empty, until showAllTrafficData sets the real ratio.
        if (waveNum == 0.f) {
            initWaveView(0.f);
        } else {
            initWaveView(waveNum);
        }
        // Assigns the inherited baseCl field from this fragment's own layout each time the
        // fragment becomes visible.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    public void onEnterAnimationEnd(Bundle savedInstanceState) {
        super.onEnterAnimationEnd(savedInstanceState);
        // Starts the chain of loads only after the enter animation has ended, so the progress
        // dialog and requests do not begin during the transition.
        mHandler.sendEmptyMessage(10000);
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Each case except 10004 first checks showNetNone and sends the request only when
                // it does not return -1.
                case 0: // 设备改名
                    if (showNetNone() != -1) {
                        mPresenter.setDeviceName((List<String>) msg.obj);
                    }
                    break;
                case 1:   // 设备是否是黑名单
                    if (showNetNone() != -1) {
                        mPresenter.getDeviceIsBlack(deviceInfoBean.getMAC());
                    }
                    break;
                case 2:  // 设置黑名单
                    if (showNetNone() != -1) {
                        showDialog();
                        // The int in msg.obj comes from showDevBlackDialog: 0 when the switch was
                        // off (add), 1 when it was on (remove).
                        mPresenter.setDevBlack(deviceInfoBean.getMAC(), (int) msg.obj);
                    }
                    break;
                // This is the first link of the load chain; its answer arrives in
                // showAllTrafficData.
                case 10000:   // 获取总流量
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getAllTrafficData();
                    }
                    break;
                case 10003: // 获取网络带宽设置
                    if (showNetNone() != -1) {
                        showDialog();
                        mPresenter.getBandwidthData(deviceInfoBean.getMAC());
                    }
                    break;
                case 10004: // 设置网络带宽设置
                    showDialog();
                    List<String> list = (List<String>) msg.obj;
                    try {
                        // Parsing through Long normalizes the digits, for example "0100" is sent
                        // as "100". Text that is not a number, or that is out of long range,
                        // throws NumberFormatException; the catch then closes the progress dialog
                        // and shows a toast instead of sending.
                        mPresenter.setBandwidthData(deviceInfoBean.getMAC(), String.valueOf(Long.parseLong(list.get(0))),
                                String.valueOf(Long.parseLong(list.get(1))));
                    } catch (NumberFormatException e) {
                        dismissDialog();
                        CommonToast.makeText(mContext, "请输入合理数值");
                    }
                    break;
            }
        }
    };

    /**
     * Rebuilds the wave for a new level each time it is called. The old helper is cancelled first
     * so two animations never drive the same view.
     */
    private void initWaveView(float num) {
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
        mWaveHelper = new WaveHelper(deviceinfoHeaderIv, num);
        deviceinfoHeaderIv.setShapeType(WaveView.ShapeType.CIRCLE);
        //设置水波的颜色，两层，区别更明显
        deviceinfoHeaderIv.setWaveColor(Color.parseColor("#edabd3"), Color.parseColor("#ec6e9c"));

        int mBorderColor = Color.parseColor("#9baada");//设置边框的颜色
        int mBorderWidth = 1;  //设置边框的宽度
        deviceinfoHeaderIv.setBorder(mBorderWidth, mBorderColor);
        mWaveHelper.start();
    }

    private void initHeaderView() {
        // The toolbar's left title uses the device name, or the MAC when the name is empty;
        // showDevicenameDialog later reads this title back as its starting text.
        if (!CommonUtils.isEmpty(deviceInfoBean.getDevName())) {
            simpleToolbar.setCommonLeft(deviceInfoBean.getDevName(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _mActivity.onBackPressed();
                }
            });
        } else {
            simpleToolbar.setCommonLeft(deviceInfoBean.getMAC(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    _mActivity.onBackPressed();
                }
            });
        }
        simpleToolbar.setMainRightIv(R.mipmap.dev_info_edit, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Request code 200 is matched in onFragmentResult, which puts the returned "name"
                // into the main title.
                startForResult(EditDeviceNameFragment.newInstance(deviceInfoBean), 200);
            }
        });
    }

    private void initListener() {
        // The custom click opens a confirmation dialog and returns true. The switch's checked
        // state is then changed in code only, by showDeviceIsBlack and showSetDevBlack.
        switchAddBlack.setOnCustomClickListener(new SwitchButton.onCustomClickListener() {
            @Override
            public boolean doCustomClick() {
                showDevBlackDialog(switchAddBlack.isChecked());
                return true;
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

    /**
     * 设备改名
     */
    private void showDevicenameDialog() {
        // The dialog starts with the current toolbar title and hands a valid name to the handler
        // as message 0; the result comes back in showSetDeviceName.
        final NormalDialog dialog = new NormalDialog(mContext, true);
        View view = View.inflate(mContext, R.layout.dialog_modify_user, null);
        TextView textView = (TextView) view.findViewById(R.id.dialog_edit_tv);
        final ClearEditText clearEditText = (ClearEditText) view.findViewById(R.id.dialog_edit_et);
        textView.setText(getResources().getString(R.string.visitor_name_count));
        clearEditText.setHint("请输入设备名称");
        dialog.title("修改名称");
        // Input is limited to 32 characters, the same upper bound the confirm button checks again
        // below.
        CommonUtils.setEditTextInhibitInputSpeChat(clearEditText, 32);// 限制input仅包括按钮，数字，中英文字符
        clearEditText.setText(simpleToolbar.getLeftTitle());
        clearEditText.setSelection(simpleToolbar.getLeftTitle().length());
        try {
            clearEditText.setSelection(simpleToolbar.getLeftTitle().length());
        } catch (IndexOutOfBoundsException e) {

        }

        dialog.isContentShow(false).contentView(view)
                .titleTextColor(getResources().getColor(R.color.base_color))
                .style(1).showAnim(mBasIn).btnNum(2)
                .btnTextColor(
                        getResources().getColor(R.color.network_tv_color),
                        getResources().getColor(R.color.base_color))
                .dismissAnim(mBasOut).show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Spaces are removed before checking, so text made only of spaces counts
                        // as empty and is rejected.
                        Name = CommonUtils.filterBlankSpace(clearEditText.getText().toString().trim());
                        if (CommonUtils.isEmpty(Name)) {
                            CommonToast.makeText(mContext, "请输入设备名称");
                            return;
                        }
                        // The text field already stops input past 32 characters, but this check
                        // also keeps anything outside 1 to 32 characters from reaching the
                        // presenter.
                        if (Name.length() < 1 || Name.length() > 32) {
                            CommonToast.makeText(mContext, R.string.length132);
                            return;
                        }
                        // The order matters because message 0 passes this list unchanged to
                        // setDeviceName: name, then MAC, then type.
                        List<String> setList = new ArrayList<>();
                        setList.add(Name);
                        setList.add(deviceInfoBean.getMAC());
                        // A device with no type is sent as "Other", so the list always has three
                        // entries.
                        if (!CommonUtils.isEmpty(deviceInfoBean.getDevType())) {
                            setList.add(deviceInfoBean.getDevType());
                        } else {
                            setList.add("Other");
                        }
                        Message message = mHandler.obtainMessage(0, setList);
                        mHandler.sendMessage(message);
                        dialog.dismiss();
                    }
                });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the wave animation when the view is torn down; onSupportVisible builds a new one
        // when the fragment shows again.
        if (mWaveHelper != null) {
            mWaveHelper.cancel();
        }
    }

    @OnClick({R.id.dev_parcontrol_ll, R.id.dev_splimit_ll, R.id.dev_msg_ll, R.id.dev_timenet_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.dev_parcontrol_ll: // 家长控制
                start(ParentsControlFragment.newInstance(getAttchNameBean, nameListBean));
                break;
            case R.id.dev_splimit_ll:   // 网速管理
                // When bandwidth has not been loaded yet, this tap only fetches it and updates the
                // limit label; a later tap opens the dialog with the cached values.
                if (CommonUtils.isEmpty(usBandwidth) || CommonUtils.isEmpty(dsBandwidth)) {
                    mHandler.sendEmptyMessage(10003);
                } else {
                    showSettingDialog(usBandwidth, dsBandwidth);
                }
                break;
            case R.id.dev_msg_ll:
                // isFastDoubleClick guards against a double tap pushing the message screen twice.
                if (!CommonUtils.isFastDoubleClick()) {
                    start(DeviceMsgFragment.newInstance(deviceInfoBean));
                }
                break;
        }
    }

    private void showDevBlackDialog(boolean isChecked) {
        final NormalDialog dialog = new NormalDialog(mContext);
        // An unchecked switch means the device is not blacklisted, so this dialog offers to add
        // it; a checked switch offers to remove it.
        if (!isChecked) {
            dialog.isTitleShow(false)
                    .content(getResources().getString(R.string.dev_black_content))
                    .style(1)
                    .showAnim(mBasIn)
                    .btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color))
                    .dismissAnim(mBasOut)
                    .btnText("取消", "确定").show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // 申请添加黑名单
                    Message message = mHandler.obtainMessage(2, 0);
                    // Payload 0 means add; showSetDevBlack later expects status "0" for a
                    // completed add.
                    mHandler.sendMessage(message);
                    dialog.dismiss();
                }
            });
        } else {
            dialog.isTitleShow(false)
                    .content(getResources().getString(R.string.dev_black_content1))
                    .style(1)
                    .showAnim(mBasIn)
                    .btnTextColor(getResources().getColor(R.color.network_tv_color), getResources().getColor(R.color.base_color))
                    .dismissAnim(mBasOut)
                    .btnText("取消", "确定").show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    // 申请移除黑名单
                    Message message = mHandler.obtainMessage(2, 1);
                    // Payload 1 means remove; any status other than "0" in showSetDevBlack
                    // unchecks the switch.
                    mHandler.sendMessage(message);
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * 设置总流量
     */
    @Override
    public void showAllTrafficData(List<String> list) {
        // The ratio is only computed when exactly two totals arrive. For example, with
        // devTrafficNum 512 and totals 1024 and 1024, waveNum is 512/2048 = 0.25.
        if (list.size() == 2) {
            double allTrafficNum = Double.valueOf(list.get(0)) + Double.valueOf(list.get(1));
            waveNum = (float) (devTrafficNum / allTrafficNum);
            initWaveView(waveNum);
        }
        // Sent whether or not the list had two entries, so the blacklist and bandwidth loads still
        // follow.
        mHandler.sendEmptyMessage(1);
    }

    /**
     * 设备改名
     */
    @Override
    public void showSetDeviceName(boolean flag) {
        if (flag) {
            CommonToast.makeText(mContext, "修改成功");
            // Name is the value saved by the rename dialog's confirm button just before message 0
            // was sent.
            simpleToolbar.setMainTitle(Name);
            Map<String, String> deviceInfo = new HashMap<String, String>();
            deviceInfo.put("mac", deviceInfoBean.getMAC());
            deviceInfo.put("name", Name);
            // Other screens listening on EventBus get the MAC and the new name in a map under the
            // keys "mac" and "name".
            EventBus.getDefault().post(new NetworkRefreshDataEvent(deviceInfo));
        }
    }

    @Override
    public void showDeviceIsBlack(boolean flag) {
        // Sets the switch to the server state and then sends 10003, the last link of the load
        // chain.
        switchAddBlack.setChecked(flag);
        mHandler.sendEmptyMessage(10003);
    }

    @Override
    public void showSetDevBlack(String status) {
        dismissDialog();
        // Status "0" is treated as a completed add and checks the switch; any other status is
        // treated as a removal and unchecks it. Toasts appear only while the fragment is attached.
        if (status.equals("0")) { // 加入
            if (getActivity() != null) {
                CommonToast.makeText(getActivity(), "加入成功");
            }
            switchAddBlack.setChecked(true);
        } else {  // 恢复
            if (getActivity() != null) {
                CommonToast.makeText(getActivity(), "恢复成功");
            }
            switchAddBlack.setChecked(false);
        }
    }

    /**
     * 获取带宽成功
     */
    @Override
    public void showBandwidthData(String usBandwidth, String dsBandwidth) {
        dismissDialog();
        // Caches both values so that the next tap on the speed-limit row opens the dialog without
        // fetching again.
        updateAdapter(usBandwidth, dsBandwidth);
    }

    private void updateAdapter(String usBandwidth, String dsBandwidth) {
        this.usBandwidth = usBandwidth;
        this.dsBandwidth = dsBandwidth;
        // "0" for both directions means no limit and clears the label; any other pair shows the
        // limited text.
        if (this.usBandwidth.equals("0") && this.dsBandwidth.equals("0")) {
            deviceinfoIslimit.setText("");
        } else {
            deviceinfoIslimit.setText("已限制");
        }
    }

    /**
     * 修改网速
     */
    private void showSettingDialog(String oldUp, String oldDown) {
        final NormalDialog dialog = new NormalDialog(mContext, true);
        View view = View.inflate(mContext, R.layout.dialog_netdistribution_edit, null);
        final ClearEditText clearUpEditText = (ClearEditText) view.findViewById(R.id.dialog_up_et);
        clearUpEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        clearUpEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        final ClearEditText clearDownEditText = (ClearEditText) view.findViewById(R.id.dialog_down_et);
        clearDownEditText.setInputType(InputType.TYPE_CLASS_NUMBER);
        clearDownEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        clearUpEditText.setHint(getResources().getString(R.string.dev_band_up_dialog_hint));
        clearDownEditText.setHint(getResources().getString(R.string.dev_band_down_dialog_hint));
        // The value "不限" becomes 0 in the field, and any other value has its "Kb/s" suffix
        // removed; the cursor is put at the end of the text.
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
        String devTitle;
        if (!CommonUtils.isEmpty(deviceInfoBean.getDevName())) {
            devTitle = deviceInfoBean.getDevName();
        } else {
            devTitle = deviceInfoBean.getMAC();
        }
        // Long titles are cut to their first 10 characters and followed by "..."; for example
        // "LivingRoomTV" becomes "LivingRoom...".
        if (devTitle.length() > 10) {
            devTitle = devTitle.substring(0, 10);
            dialog.title(devTitle + "...  单位:Kb/s\n填写100、300、500等数值");

        } else {
            dialog.title(devTitle + "  单位:Kb/s\n填写100、300、500等数值");

        }
        dialog.titleTextColor(getResources().getColor(R.color.base_color))
                .contentView(view).isContentShow(false).style(1)
                .showAnim(mBasIn).btnNum(2)
                .dismissAnim(mBasOut)
                .btnTextColor(
                        getResources().getColor(R.color.network_tv_color),
                        getResources().getColor(R.color.base_color))
                .show();
        dialog.setOnBtnClickL(new OnBtnClickL() {
                                  @Override
                                  public void onBtnClick() {
                                      dialog.dismiss();
                                  }
                              },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // 设置带宽
                        String oldUpSpeed = CommonUtils.filterBlankSpace(clearUpEditText.getText().toString());
                        // The fields accept only digits, up to 10, so after spaces are removed an
                        // empty field or "不限" becomes "0". The "Kb/s" suffix is removed in case it
                        // appears.
                        String oldDownSpeed = CommonUtils.filterBlankSpace(clearDownEditText.getText().toString());
                        String up = oldUpSpeed;
                        String down = oldDownSpeed;
                        if (!up.equals("不限") && !CommonUtils.isEmpty(up)) {
                            up = up.replace("Kb/s", "");
                        } else {
                            up = "0";
                        }
                        if (!down.equals("不限") && !CommonUtils.isEmpty(down)) {
                            down = down.replace("Kb/s", "");
                        } else {
                            down = "0";
                        }
                        // The order must stay [up, down], because message 10004 reads index 0 as
                        // upload and index 1 as download.
                        List<String> list = new ArrayList<>();
                        list.add(up);
                        list.add(down);
                        Message message = mHandler.obtainMessage(10004, list);
                        mHandler.sendMessage(message);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * 设置带宽成功
     */
    @Override
    public void showSetBandwidthData(boolean flag, String up, String down) {
        dismissDialog();
        if (flag) {
            CommonToast.makeText(mContext, "设置成功");
            usBandwidth = up;
            dsBandwidth = down;
            // Uses the same rule as updateAdapter: the label is cleared only when both new values
            // are "0". The fields are updated only when flag is true.
            if (usBandwidth.equals("0") && dsBandwidth.equals("0")) {
                deviceinfoIslimit.setText("");
            } else {
                deviceinfoIslimit.setText("已限制");
            }
        } else {
            CommonToast.makeText(mContext, "设置失败");
        }
    }

    @Override
    public void showSetBandwidthOutRange() {
        // Called when the presenter rejects the values; it shows the same toast that case 10004
        // shows for unparseable input.
        CommonToast.makeText(mContext, "请输入合理数值");
        dismissDialog();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // Only request code 200, started by the toolbar's edit icon, is handled, and only when the
        // result is RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 200:
                    simpleToolbar.setMainTitle(data.getString("name"));
                    break;
            }
        }
    }
}
