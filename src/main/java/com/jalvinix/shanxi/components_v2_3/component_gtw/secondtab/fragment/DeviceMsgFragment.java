/*
 * Shows a network device's connection type, MAC address and IP on one screen. newInstance stores
 * the device bean in the arguments, and initView reads it back and sets up the toolbar. When a
 * bean is present, initView also asks the injected presenter for the device's connection string
 * while a loading dialog shows. The presenter answers through showDevConnectType, which picks the
 * type label and then fills the three text views through initReturnView. deviceInfoBean is the
 * state these steps share, and it must be set before the presenter replies.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.DeviceMsgImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IDeviceMsgContract;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;

import java.util.Arrays;
import java.util.List;

public class DeviceMsgFragment extends WalterBaseBackMethodsFragment<DeviceMsgImpl> implements IDeviceMsgContract.View {


    @Bind(R.id.dev_msg_type)
    TextView devMsgType;
    @Bind(R.id.dev_msg_mac)
    TextView devMsgMac;
    @Bind(R.id.dev_msg_ip)
    TextView devMsgIp;
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;

    private NetworkDevsBean.DeviceInfoBean deviceInfoBean;
    String devType;

    /**
     * The argument key "info" must match the key initView reads back.
     */
    public static DeviceMsgFragment newInstance(NetworkDevsBean.DeviceInfoBean devMsg) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("info", devMsg);

        DeviceMsgFragment fragment = new DeviceMsgFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private View baseView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_device_msg, container, false);
        ButterKnife.bind(this, baseView);
        return baseView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // baseCl is taken from the layout kept in onCreateView, so this relies on onCreateView
        // having run first; the lookup repeats each time the fragment becomes visible.
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    protected void initView() {

        deviceInfoBean = (NetworkDevsBean.DeviceInfoBean) getArguments().getSerializable("info");
        initHeaderView();
        // Without a bean no request is sent, so the text views keep whatever the layout gives
        // them.
        if (deviceInfoBean != null) {
            initData();
        }
    }

    private void initHeaderView() {
        simpleToolbar.setCommonLeft("设备信息", new View.OnClickListener() {
            @Override
            public void onClick(final View view) {
                /**关闭弹窗后返回**/
                dismissDialog();
                _mActivity.onBackPressed();
            }
        });
    }

    private void initData() {
        // The request is sent only when showNetNone() returns something other than -1; the loading
        // dialog shown here is closed again in showDevConnectType.
        if (showNetNone() != -1) {
            showDialog();
            mPresenter.getDevConnectType(deviceInfoBean.getMAC());
        }
    }

    @Override
    public void showDevConnectType(String devConnect) {
        dismissDialog();
        // A power level of exactly "0" gives the wired label; null or any other value gives the
        // wireless label.
        if(deviceInfoBean.getPowerLevel()!=null&&deviceInfoBean.getPowerLevel().equals("0")){
            devType = "有线";
        }else {
            devType = "无线";
        }
        // A type at index 5 replaces the default only when the reply splits into exactly nine
        // colon-separated parts. For "a:b:c:d:e:f:g:h:i" the type becomes "f". For
        // "a:b:c:d:e:f:g:h:", String.split drops the trailing empty string, leaving eight parts,
        // so the power-level label stays.
        List<String> mIcDevConnect = Arrays.asList(devConnect.split(":"));
        if (mIcDevConnect.size() == 9 && !CommonUtils.isEmpty(mIcDevConnect.get(5))) {
            devType = mIcDevConnect.get(5);
        }
        initReturnView();
    }

    /**
     * 处理后台数据，在此进行返回给用户
     */
    private void initReturnView() {
        devMsgMac.setText(deviceInfoBean.getMAC());
        devMsgType.setText(devType);
        // A null IP leaves the IP view as it was, while the MAC is always written.
        if (deviceInfoBean.getIP() != null) {
            devMsgIp.setText(deviceInfoBean.getIP());
        }
    }

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        // The mPresenter that initData calls comes from this Dagger injection.
        DaggerSecondtabcomponent.builder().appComponentV23(appComponent).build().inject(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


}
