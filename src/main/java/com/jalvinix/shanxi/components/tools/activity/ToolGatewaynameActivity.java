package com.jalvinix.shanxi.components.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.tools.appcomponent.DaggerToolscomponent;
import com.jalvinix.shanxi.components.tools.bean.GtwSystemInfoBean;
import com.jalvinix.shanxi.components.tools.presenter.IToolGatewaynameContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolGatewaynameImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.ClearEditText;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the gateway name and lets the user rename it. When the cached "Local" flag is "true", a
 * rename first fetches gateway data for the MAC (message 2, then showGtwmsgData, then message 1).
 * Otherwise it goes straight to message 1.
 */
public class ToolGatewaynameActivity extends BaseMethodsActivity<ToolGatewaynameImpl> implements IToolGatewaynameContract.View {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.gatewayname_tv)
    TextView gatewaynameTv;

    /**
     * MAC sent with the rename request. It comes from gateway data, or from the cached "MAC" value
     * when none is held yet.
     */
    private String mac = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_gatewayname);
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        mPresenter.attachView(this);
        initHeaderView();
        initData();
    }

    private void initData() {
        // Message 0 loads the current gateway name.
        mHandler.sendEmptyMessage(0);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerToolscomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void initHeaderView() {
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                finish();
            }
        });
        setHeaderTitle(headerView, toolSettingTitle(), Constants.Position.CENTER, null);

    }

    /**
     * Message codes: 0 fetches the name, 1 sends the new name, 2 fetches gateway data to obtain
     * the MAC. If showNetNone returns -1 the step returns before showing a dialog.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    if (showNetNone() == -1) {
                        return;
                    } else {
                        showDialog();
                        mPresenter.getGatewayName();
                    }
                    break;
                case 1:
                    if (showNetNone() == -1) {
                        return;
                    } else {
                        showDialog();
                        // gtwName is set by the dialog's confirm button before message 1 is ever
                        // sent.
                        String newGtwName = gtwName;
                        String username = sp.getCacheInfo(mContext, "username");
                        // The cache is read only when no MAC is held, so a MAC from showGtwmsgData
                        // takes precedence.
                        if (CommonUtils.isEmpty(mac)) {
                            mac = sp.getCacheInfo(mContext, "MAC");
                        }
                        mPresenter.setGtwName(newGtwName, username, mac);
                    }
                    break;
                case 2:
                    if (showNetNone() == -1) {
                        return;
                    } else {
                        showDialog();
                        mPresenter.getGtwmsgData();
                    }
                    break;
            }
        }
    };

    /**
     * The name last confirmed in the dialog. After a successful set it is shown on screen and
     * cached.
     */
    private String gtwName;

    @OnClick(R.id.gatewayname_ll)
    public void onViewClicked() {
        // Stops a fast double tap from opening two rename dialogs.
        if (CommonUtils.isFastDoubleClick()) {
            return;
        }
        showGatewaynameDialog();
    }

    private void showGatewaynameDialog() {
        final NormalDialog dialog = new NormalDialog(mContext, true);
        View gatewayEdit = View.inflate(mContext, R.layout.dialog_modify_user, null);
        TextView dialogEditTv = (TextView) gatewayEdit.findViewById(R.id.dialog_edit_tv);
        final ClearEditText clearEditText = (ClearEditText) gatewayEdit.findViewById(R.id.dialog_edit_et);
        dialogEditTv.setText(getResources().getString(R.string.visitor_name_count));
        clearEditText.setHint(getResources().getString(R.string.gtwname_hint));
        dialog.title(getResources().getString(R.string.gtwname_title));
        // Input is capped at 32 characters, matching the 1 to 32 length check on confirm.
        clearEditText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(1 * 32)});
        // Prefills the current label, which is "无" when no name was returned.
        clearEditText.setText(gatewaynameTv.getText().toString().trim());
        try {
            // The 32-character filter also applies to setText, so a longer current name is cut
            // short and selecting at its full length throws. The catch keeps the dialog opening in
            // that case.
            clearEditText.setSelection(gatewaynameTv.getText().toString().trim().length());
        } catch (IndexOutOfBoundsException e) {
        }

        CommonUtils.setEditTextStringFilter(clearEditText);//设置edittext不能输入字符

        dialog.isContentShow(false).contentView(gatewayEdit)
                .style(1)
                .showAnim(mBasIn)
                .btnNum(2)
                .dismissAnim(mBasOut)
                .show();
        dialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // Trims, then removes blanks with filterBlankSpace. Each early return
                        // leaves the dialog open because dismiss is skipped.
                        gtwName = CommonUtils.filterBlankSpace(clearEditText.getText().toString().trim());
                        if (CommonUtils.isEmpty(gtwName)) {
                            CommonToast.makeText(mContext, "请输入网关名称");
                            return;
                        } else if (gtwName.length() < 1 || gtwName.length() > 32) {
                            CommonToast.makeText(mContext, R.string.length132);
                            return;
                        }
                        // In local mode, gateway data is fetched first so the request carries the
                        // MAC reported by the gateway.
                        if (sp.getCacheInfo(mContext, "Local").equals("true")) {
                            mHandler.sendEmptyMessage(2);
                        } else {
                            mHandler.sendEmptyMessage(1);
                        }
                        dialog.dismiss();
                    }
                }
        );
    }

    @Override
    public void onBaseHttpError(String message) {

    }

    @Override
    public void onBaseLocalError(String message) {

    }

    /**
     * 获取网关名称
     *
     * @param gatewayNames
     */
    @Override
    public void showGatewayName(String gatewayNames) {
        dismissDialog();
        // A null or empty name is shown as "无".
        if (!CommonUtils.isEmpty(gatewayNames)) {
            gatewaynameTv.setText(gatewayNames);
        } else {
            gatewaynameTv.setText("无");
        }

    }

    /**
     * 设置网关名称
     *
     * @param isSetName
     */
    @Override
    public void setGtwName(boolean isSetName) {
        // On success, updates the label, caches the name under "gatewayName", and posts
        // EquipmentRefreshDataEvent(false, true).
        dismissDialog();
        if (isSetName) {
            CommonToast.makeText(mContext, "修改成功");
            gatewaynameTv.setText(gtwName);
            sp.saveCacheInfo(mContext, "gatewayName", gtwName);
            EventBus.getDefault().post(new EquipmentRefreshDataEvent(false, true));
        } else {
            CommonToast.makeText(mContext, "修改失败");
        }
    }

    /**
     * 操作网关名称
     *
     * @param result
     * @param resultMessages
     */
    @Override
    public void setOpeGtwName(String result, String resultMessages) {
        dismissDialog();
        // Only result "0001" counts as success. On success the updates match setGtwName.
        if (result.equals("0001")) {
            CommonToast.makeText(mContext, "修改成功");
            gatewaynameTv.setText(gtwName);
            sp.saveCacheInfo(mContext, "gatewayName", gtwName);
            EventBus.getDefault().post(new EquipmentRefreshDataEvent(false, true));
        } else {
            CommonToast.makeText(mContext, "修改失败");
        }
    }

    /**
     * 获取到mac后才能去设置网关名称
     *
     * @param gtwSystemInfoBean
     */
    @Override
    public void showGtwmsgData(GtwSystemInfoBean gtwSystemInfoBean) {
        // Continues to the rename only when a MAC is present. Otherwise no rename request is sent.
        if (gtwSystemInfoBean != null) {
            if (gtwSystemInfoBean.getMAC() != null) {
                mac = gtwSystemInfoBean.getMAC();
                mHandler.sendEmptyMessage(1);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with result 1002 reloads the name and posts
        // EquipmentRefreshDataEvent(true).
        if (requestCode == 200) {
            switch (resultCode) {
                case 1002:
                    initData();
                    EventBus.getDefault().post(new EquipmentRefreshDataEvent(true));
                    break;
            }
        }
    }
}
