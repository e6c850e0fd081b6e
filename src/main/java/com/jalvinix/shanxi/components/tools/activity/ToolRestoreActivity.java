/*
 * Asks the presenter to reset a gateway to factory settings after the user confirms in a dialog. A
 * button click not flagged as a fast double tap opens the dialog. Confirming dismisses it, then
 * either shows a wait toast if a reset has already succeeded or, if the network check passes,
 * sends the request. Success shows a toast, recolours the button, sets isRestore and closes the
 * screen; the failure callbacks do nothing.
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
import com.jalvinix.shanxi.components.tools.presenter.IToolRestoreContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolRestoreImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;
import com.jalvinix.shanxi.view.materialview.FloatingActionButton;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import org.greenrobot.eventbus.EventBus;

public class ToolRestoreActivity extends BaseMethodsActivity<ToolRestoreImpl>
        implements IToolRestoreContract.View {

    @Bind(R.id.headerView)
    View headerView;
    @Bind(R.id.restore_header_iv)
    ImageView restoreHeaderIv;
    @Bind(R.id.restore_on_btn)
    FloatingActionButton restoreOnBtn;
    @Bind(R.id.restore_on_tv)
    TextView restoreOnTv;
    private boolean isRestore; // 是否已经Restore

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_restore);
        // Binding comes before initHeaderView, which uses headerView.
        ButterKnife.bind(this);
        initStatusBarUtil(this);
        mPresenter.attachView(this);
        initHeaderView();
        initView();
    }

    private void initView() {
        isRestore = false; // 是否已经恢复出厂设置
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

    @OnClick(R.id.restore_on_btn)
    public void onViewClicked() {
        if (!CommonUtils.isFastDoubleClick())
            showRestoreDialog();
    }

    //    构建对话框
    private void showRestoreDialog() {
        final NormalDialog dialog = new NormalDialog(mContext);
        dialog.title("注意").content(getResources().getString(R.string.restore_dialog_msg)).style(1).
                showAnim(mBasIn).dismissAnim(mBasOut).show();
        // The first listener just closes the dialog; the second runs the reset.
        dialog.setOnBtnClickL(new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
            }
        }, new OnBtnClickL() {
            @Override
            public void onBtnClick() {
                dialog.dismiss();
                // isRestore is set only in setRestoreOff after a reported success, so another
                // confirm while the screen is still open shows a toast instead of sending a second
                // request.
                if (isRestore) {
                    CommonToast.makeText(mContext, "正在恢复出厂设置,请稍等...");
                } else {
                    // Unlike the restart screen, the dialog is already dismissed here, so a failed
                    // network check simply drops the confirm; no progress dialog is shown for this
                    // request.
                    if (showNetNone() == -1)
                        return;
//              网关恢复出厂设置
                    mPresenter.setGtwRestore();

                }
            }
        });
    }

    /**
     * Greys the button with the light_off colour and sets isRestore, which the confirm button
     * checks.
     */
    private void setRestoreOff() {
        restoreOnBtn.setBackgroundColor(getResources().getColor(R.color.light_off));
        isRestore = true;
    }

    @Override
    public void showSetGtwRestore(boolean success) {
        // A false result changes nothing here.
        if (success) {
            CommonToast.makeText(mContext, "网关恢复出厂设置成功");
            setRestoreOff();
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
        // Only request 200 with result 1002 is handled, by posting EquipmentRefreshDataEvent(true)
        // on the default EventBus.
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
