/*
 * Restarts a gateway after the user confirms in a dialog. A button click, unless it follows
 * another too quickly, opens a two-button dialog; the confirm button checks the network, shows a
 * progress dialog and asks the presenter to restart. On reported success a toast is shown, the
 * button is recoloured and the screen closes, while the error callbacks leave the screen as it is.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.equipments.bean.EquipmentRefreshDataEvent;
import com.jalvinix.shanxi.components.tools.appcomponent.DaggerToolscomponent;
import com.jalvinix.shanxi.components.tools.presenter.IToolRestartContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolRestartImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.materialview.FloatingActionButton;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import org.greenrobot.eventbus.EventBus;

public class ToolRestartActivity extends BaseMethodsActivity<ToolRestartImpl>
        implements IToolRestartContract.View {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.gtwrestart_header_iv)
    ImageView gtwrestartHeaderIv;
    @Bind(R.id.gtwrestart_on_tv)
    TextView gtwrestartOnTv;
    @Bind(R.id.gtwrestart_on_btn)
    FloatingActionButton gtwrestartOnBtn;
    private boolean isRestart; // 是否已经重启

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_restart);
        // Views are bound before the header setup, which uses headerView.
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        mPresenter.attachView(this);
        initHeaderView();
        initView();
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerToolscomponent.builder()
                .appComponent(appComponent)
                .build()
                .inject(this);
    }

    private void initView() {
        isRestart = false; // 是否已经重启
    }

    private void initHeaderView() {
        // 设置头部返回按钮
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                finish();
            }
        });
        // 设置头部标题
        setHeaderTitle(headerView, toolSettingTitle(), Constants.Position.CENTER, null);
    }

    @OnClick(R.id.gtwrestart_on_btn)
    public void onViewClicked() {
        // A click that isFastDoubleClick reports as a fast repeat opens nothing.
        if (!CommonUtils.isFastDoubleClick())
            showGtwrestartDialog();
    }

    //    构建对话框
    private void showGtwrestartDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.title("注意").content(getResources().getString(R.string.gtwrestart_dialog_msg)).style(1).
                showAnim(mBasIn).dismissAnim(mBasOut).show();
        // The first listener only closes the dialog; the second starts the restart.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                // When showNetNone returns -1 this returns before dismiss, so the dialog stays
                // open and no request is sent.
                if (showNetNone() == -1)
                    return;
                dialog.dismiss();
//              网关重启
                showDialog();
                // The presenter answers through showSetGtwRestart or the base error callbacks.
                mPresenter.setGtwRestart();
            }
        });
    }

    /**
     * Greys the button with the light_off colour and records that a restart went through.
     */
    private void setGtwrestartOff() {
        gtwrestartOnBtn.setBackgroundColor(getResources().getColor(R.color.light_off));
        isRestart = true;
    }

    @Override
    public void showSetGtwRestart(boolean success) {
        // A false result changes nothing in this method.
        if (success) {
            CommonToast.makeText(mContext, "网关重启成功");
            setGtwrestartOff();
            dismissDialog();
            finish();
        }
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 200 with result 1002 acts here, by posting EquipmentRefreshDataEvent(true)
        // on the default EventBus; unlike the light screen, no data is reloaded.
        switch (requestCode) {
            case 200:
                switch (resultCode) {
                    case 1002:
                        EventBus.getDefault().post(new EquipmentRefreshDataEvent(true));
                        break;
                }
                break;
        }
    }
}
