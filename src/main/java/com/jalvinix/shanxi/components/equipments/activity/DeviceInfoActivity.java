/*
 * Shows the detail screen for one network device, using the device bean passed in the intent. The
 * header title is the device name, or the MAC when the name is empty. Clicks on rows open the
 * speed, parental-control, properties and bandwidth screens with the bean or MAC, or open the
 * rename and blacklist dialogs. Presenter requests go through mHandler messages 0, 1 and 2, and
 * each is sent only when showNetNone() is not -1. Results come back through showSetDeviceName,
 * showDeviceIsBlack and showSetDevBlack, which update the header title and the blacklist label.
 */
package com.jalvinix.shanxi.components.equipments.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.appcomponent.DaggerEquipmentcomponent;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentBean;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.equipments.presenter.DeviceInfoImpl;
import com.jalvinix.shanxi.components.equipments.presenter.IDeviceInfoContract;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 设备信息页面
 */
public class DeviceInfoActivity extends BaseMethodsActivity<DeviceInfoImpl> implements IDeviceInfoContract.View {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.device_info_ll)
    FrameLayout deviceInfoLl;
    @Bind(R.id.dev_msg_isblack)
    TextView devMsgIsblack;

    /**
     * Read from the "info" extra; initHeaderView dereferences it with no null check, so callers
     * must pass that extra.
     */
    private EquipmentBean.DeviceInfoBean deviceInfoBean;
    /**
     * Holds the name last confirmed in the rename dialog; showSetDeviceName reads it when the
     * presenter answers, so it is the value shown after success.
     */
    private String Name;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_info);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        // Attached before initView posts message 1, whose handler calls mPresenter.
        mPresenter.attachView(this);
        // Must come before initHeaderView, which reads the bean's name and MAC.
        deviceInfoBean = (EquipmentBean.DeviceInfoBean) getIntent().getSerializableExtra("info");
        initHeaderView();
        initView();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerEquipmentcomponent
                .builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void initView() {
        // Posting message 1 runs the blacklist query after onCreate returns, behind the same
        // network check as the other requests.
        mHandler.sendEmptyMessage(1);
    }

    private void initHeaderView() {
        // Example: a bean with an empty name but MAC set gets the MAC as its title.
        if (!CommonUtils.isEmpty(deviceInfoBean.getDevName())) {
            setHeaderTitle(headerView, deviceInfoBean.getDevName(), Constants.Position.CENTER, null);
        } else {
            setHeaderTitle(headerView, deviceInfoBean.getMAC(), Constants.Position.CENTER, null);
        }
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing first keeps a progress dialog from showDialog from outliving the
                // screen.
                dismissDialog();
                finish();
            }
        });
    }

    /**
     * 修改名称
     */
    private void showDevicenameDialog() {
        final NormalDialog dialog = new NormalDialog(mContext, true);
        View view = View.inflate(mContext, R.layout.dialog_modify_user, null);
        TextView textView = (TextView) view.findViewById(R.id.dialog_edit_tv);
        final ClearEditText clearEditText = (ClearEditText) view.findViewById(R.id.dialog_edit_et);
        textView.setText(getResources().getString(R.string.visitor_name_count));
        clearEditText.setHint("请输入设备名称");
        dialog.title("修改名称");
        // Caps typing at 32 characters, the same upper bound the confirm handler checks.
        clearEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        TextView textView1 = (TextView) headerView.findViewById(R.id.title_center_Tv);
        // Prefilled from the header title rather than the bean, so after a successful rename the
        // dialog shows the new name.
        clearEditText.setText(textView1.getText().toString().trim());
        clearEditText.setSelection(clearEditText.getText().length());

        // Places the cursor at the end of the trimmed title; an IndexOutOfBoundsException is
        // ignored and leaves the cursor set just above.
        try {
            clearEditText.setSelection(textView1.getText().toString().trim().length());
        } catch (IndexOutOfBoundsException e) {
        }
        CommonUtils.setEditTextInhibitInputSpeChat(clearEditText);
        dialog.isContentShow(false).contentView(view)
                .style(1)
                .showAnim(mBasIn).btnNum(2)
                .dismissAnim(mBasOut)
                .show();

        dialog.setOnBtnClickL(
                new com.jalvinix.shanxi.view.dialog.OnBtnClickL() {//left btn click listener

                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new com.jalvinix.shanxi.view.dialog.OnBtnClickL() {//right btn click listener
                    @Override
                    public void onBtnClick() {
                        // The result is kept in the field Name so that showSetDeviceName can show
                        // it after the presenter replies.
                        Name = CommonUtils.filterBlankSpace(clearEditText.getText().toString().trim());
                        if (CommonUtils.isEmpty(Name)) {
                            CommonToast.makeText(mContext, "请输入设备名称");
                        } else if (Name.length() >= 1 && Name.length() <= 32) {
                            // List order is name, MAC, then device type, or "Other" when the type
                            // is empty; setDeviceName receives exactly this list through message
                            // 0.
                            List<String> setList = new ArrayList<>();
                            setList.add(Name);
                            setList.add(deviceInfoBean.getMAC());
                            if (!CommonUtils.isEmpty(deviceInfoBean.getDevType()))
                                setList.add(deviceInfoBean.getDevType());
                            else
                                setList.add("Other");
                            // The list travels as msg.obj and is cast back to List<String> in the
                            // handler.
                            Message message = mHandler.obtainMessage(0, setList);
                            mHandler.sendMessage(message);
                            dialog.dismiss();
                        } else
                            CommonToast.makeText(mContext, R.string.length132);
                    }
                });
    }

    @Override
    public void showSetDeviceName(boolean success) {
        if (success) {
            CommonToast.makeText(mContext, "修改成功");
            setHeaderTitle(headerView, Name, Constants.Position.CENTER, null);
            Map<String, String> deviceInfo = new HashMap<>();
            deviceInfo.put("mac", deviceInfoBean.getMAC());
            deviceInfo.put("name", Name);
            EventBus.getDefault().post(new EquipmentRefreshDataEvent(deviceInfo));
        }

    }

    @Override
    @OnClick({R.id.dev_speed_ll, R.id.dev_par_ll, R.id.dev_msg_ll, R.id.dev_black_ll, R.id.dev_splimit_ll, R.id.dev_gtwname_ll})
    public void onClick(View view) {
        // Every row except rename is guarded by isFastDoubleClick; the rename dialog opens on each
        // click.
        switch (view.getId()) {
            case R.id.dev_speed_ll: {
                if (!CommonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, KeySpeedActivity.class);
                    // The whole bean is sent under "info", the same key this activity and
                    // DeviceMsgActivity read.
                    intent.putExtra("info", deviceInfoBean);
                    mContext.startActivity(intent);
                }
            }
            break;
            case R.id.dev_par_ll: {
                if (!CommonUtils.isFastDoubleClick())
                    mContext.startActivity(new Intent(mContext, ParentControlActivity.class).putExtra("mac", deviceInfoBean.getMAC()));
            }
            break;
            case R.id.dev_msg_ll: {
                if (!CommonUtils.isFastDoubleClick()) {
                    Intent intent = new Intent(mContext, DeviceMsgActivity.class);
                    intent.putExtra("info", deviceInfoBean);
                    mContext.startActivity(intent);
                }
            }
            break;
            case R.id.dev_black_ll: {
                if (!CommonUtils.isFastDoubleClick())
                    showDevBlackDialog();
            }
            break;
            case R.id.dev_splimit_ll:{
                if (!CommonUtils.isFastDoubleClick()){
                    Intent intent = new Intent(mContext, BandwidthSetActivity.class);
                    intent.putExtra("mac",deviceInfoBean.getMAC());
                    intent.putExtra("name",deviceInfoBean.getDevName());
                    mContext.startActivity(intent);
                }
            }
            break;
            case R.id.dev_gtwname_ll: {
                showDevicenameDialog();
            }
            break;
            default: {
            }
        }
    }

    @Override
    public void showDeviceIsBlack(boolean isBlack) {
        if (isBlack)
            devMsgIsblack.setText("已拉黑");
        else
            devMsgIsblack.setText("");
    }

    @Override
    public void showSetDevBlack(String result) {
        dismissDialog();
        if (result.equals("0")) {
            CommonToast.makeText(mContext, "操作成功~");
            devMsgIsblack.setText("已拉黑");
        } else
            devMsgIsblack.setText("");
    }

    /**
     * 设备拉黑
     */
    private void showDevBlackDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.title("设备拉黑").content(getResources().getString(R.string.dev_black_content))
                .style(1)
                .showAnim(mBasIn)
                .dismissAnim(mBasOut)
                .btnText("不拉黑", "拉黑")
                .show();
        // The left button sends message 2 with 1 and the right button with 0; the handler passes
        // that Integer to setDevBlack unchanged.
        dialog.setOnBtnClickL(
                new com.jalvinix.shanxi.view.dialog.OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        Message message = mHandler.obtainMessage(2, 1);
                        mHandler.sendMessage(message);
                        dialog.dismiss();
                    }
                }, new com.jalvinix.shanxi.view.dialog.OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        Message message = mHandler.obtainMessage(2, 0);
                        mHandler.sendMessage(message);
                        dialog.dismiss();
                    }
                });
    }

    /**
     * Created without a Looper argument, so it runs on the thread that builds the activity.
     * Message 0 renames using a List<String> obj, 1 queries the blacklist, and 2 sets the
     * blacklist using an Integer obj. A request is dropped when showNetNone() returns -1.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0: {
                    if (showNetNone() != -1)
                        mPresenter.setDeviceName((List<String>) msg.obj);
                }
                break;
                case 1: {
                    if (showNetNone() != -1)
                        mPresenter.getDeviceIsBlack(deviceInfoBean.getMAC());
                }
                break;
                case 2: {
                    if (showNetNone() != -1) {
                        // Only this case shows a progress dialog; showSetDevBlack is where it is
                        // dismissed.
                        showDialog();
                        mPresenter.setDevBlack(deviceInfoBean.getMAC(), (Integer) msg.obj);
                    }
                }
                break;
                default: {

                }
                break;
            }
        }
    };

    /**
     * This screen adds no handling for reported errors, so no toast or label change follows here.
     */
    @Override
    public void onBaseHttpError(String msg) {

    }

    @Override
    public void onBaseLocalError(String msg) {

    }
}
