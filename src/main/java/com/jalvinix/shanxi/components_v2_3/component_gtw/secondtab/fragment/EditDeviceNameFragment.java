/*
 * Lets the user rename a network device and save the new name through the injected presenter.
 * initView prefills the input from the device bean. The save button validates the trimmed,
 * space-filtered text and posts a message carrying name, MAC and type to mHandler, which passes
 * the list to the presenter when showNetNone() does not return -1. The presenter reports back
 * through showSetDeviceName, which on success broadcasts the change on EventBus, returns the new
 * name as the fragment result and leaves after one second. The Name field carries the validated
 * name from the click to that callback.
 */
package com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.base.backfragment.WalterBaseBackMethodsFragment;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.appcomponent.DaggerSecondtabcomponent;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.NetworkDevsBean;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.EditDeviceNameImpl;
import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.presenter.IEditDeviceNameContract;
import com.jalvinix.shanxi.components_v2_3.event.NetworkRefreshDataEvent;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.components_v2_3.view.SimpleToolbar;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditDeviceNameFragment extends WalterBaseBackMethodsFragment<EditDeviceNameImpl> implements IEditDeviceNameContract.View {


    @Bind(R.id.editdevname_input_et)
    ClearEditText editdevnameInputEt;
    @Bind(R.id.simple_toolbar)
    SimpleToolbar simpleToolbar;

    private NetworkDevsBean.DeviceInfoBean deviceInfoBean;
    String Name;

    /**
     * The key "devinfo" must match the key initView reads back.
     */
    public static EditDeviceNameFragment newInstance(NetworkDevsBean.DeviceInfoBean deviceInfoBean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("devinfo", deviceInfoBean);

        EditDeviceNameFragment fragment = new EditDeviceNameFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    private View baseView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        baseView = inflater.inflate(R.layout.fragment_edit_device_name, container, false);
        ButterKnife.bind(this, baseView);
        return baseView;
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        baseCl = (CoordinatorLayout) baseView.findViewById(R.id.base_cl);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected void initView() {
        // The bean is used without a null check, so newInstance must be given a device.
        deviceInfoBean = (NetworkDevsBean.DeviceInfoBean) getArguments().getSerializable("devinfo");
        // When the device has no name, its MAC becomes the starting text.
        if(!CommonUtils.isEmpty(deviceInfoBean.getDevName())){
            editdevnameInputEt.setText(deviceInfoBean.getDevName());
        }else {
            editdevnameInputEt.setText(deviceInfoBean.getMAC());
        }
        showSoftInputFromWindow(editdevnameInputEt);
        initHeaderView();
    }

    private void initHeaderView() {
        //限制输入长度
        CommonUtils.setEditTextInhibitInputSpeChat(editdevnameInputEt,32);

        simpleToolbar.setCommonLeft("修改设备名称", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The back button leaves without saving.
                _mActivity.onBackPressed();
                hideSoftInput();
            }
        });
        simpleToolbar.setCommonRight("保存", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Name is kept in a field so that showSetDeviceName can display and publish it
                // later; a second save before the reply replaces it.
                Name = CommonUtils.filterBlankSpace(editdevnameInputEt.getText().toString().trim());

                //输入为空时判断
                if (CommonUtils.isEmpty(Name)) {
                    CommonToast.makeText(mContext, "请输入设备名称");

                } else {
                    //输入名称的长度判断
                    if (Name.length() >= 1 && Name.length() <= 32) {
                        // The presenter receives the list in the order name, MAC, type, and a
                        // device without a type is sent as "Other".
                        List<String> setList = new ArrayList<>();
                        setList.add(Name);
                        setList.add(deviceInfoBean.getMAC());

                        if (!CommonUtils.isEmpty(deviceInfoBean.getDevType())){
                            setList.add(deviceInfoBean.getDevType());
                        }
                        else{
                            setList.add("Other");
                        }

                        // The list travels as msg.obj with what = 0, the only code handleMessage
                        // acts on.
                        Message message = mHandler.obtainMessage(0, setList);
                        mHandler.sendMessage(message);
                    } else {
                        CommonToast.makeText(mContext, R.string.length132);
                    }
                }
            }
        });
    }

    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (showNetNone() != -1){
                        mPresenter.setDeviceName((List<String>) msg.obj);
                    }
                    break;
            }
        }
    };

    @Override
    protected void setupActivityComponent(AppComponentV23 appComponent) {
        DaggerSecondtabcomponent.builder().appComponentV23(appComponent).build().inject(this);
    }

    @Override
    public void showSetDeviceName(boolean isSuccess) {
        if(isSuccess){
            CommonToast.makeText(mContext, "修改成功");
            // The input shows the filtered name that was saved, which may differ from what was
            // typed.
            editdevnameInputEt.setText(Name);

            // Subscribers receive the MAC and the new name under the keys "mac" and "name".
            Map<String, String> deviceInfo = new HashMap<>();
            deviceInfo.put("mac", deviceInfoBean.getMAC());
            deviceInfo.put("name", Name);
            EventBus.getDefault().post(new NetworkRefreshDataEvent(deviceInfo));

            //传递参数，直接改变界面数据
            Bundle bundle = new Bundle();
            // The caller receives the new name under "name" together with RESULT_OK.
            bundle.putString("name",Name);

            setFragmentResult(RESULT_OK, bundle);
            hideSoftInput();
            //延迟后退
            showMaskDialog();
            // The mask dialog stays up for 1000 ms; then it is dismissed and the fragment leaves.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissDialog();
                    _mActivity.onBackPressed();
                }
            }, 1000);
        }else {
            // On failure the screen stays open with the user's text, so the save can be tried
            // again.
            CommonToast.makeText(mContext, "修改失败");
        }
    }
}
