/*
 * Hosts the plugin tab. onCreate sets up the base container, marks the third tab as selected and
 * picks the first fragment from the stored province, and the left title button opens the drawer
 * when the context implements the drawer listener. The back key pops fragments off the back stack.
 * At the last entry, it instead asks for confirmation, then turns off push messages and exits the
 * app.
 */
package com.jalvinix.shanxi.components.plugin;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.AppManager;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.base.OnOpenDrawerLayoutListener;
import com.jalvinix.shanxi.utils.CommonUtils;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;

public class PluginActivity extends BaseMethodsActivity {

    OnOpenDrawerLayoutListener onOpenDrawerLayoutListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContenierView(4);
        setBackType(2);
        // Set only when the context implements the listener; otherwise the left button does
        // nothing.
        if (mContext instanceof OnOpenDrawerLayoutListener) {
            onOpenDrawerLayoutListener = (OnOpenDrawerLayoutListener) mContext;
        }
        home_tab3_cb.setSelected(true);

        // A stored, non-empty province that does not contain 山东 gets PluginFragment, and an empty
        // value or one containing 山东 gets CameraFragment; for example "山西省" leads to
        // PluginFragment and "山东省" to CameraFragment.
        if (!sp.getConfigInfo(mContext, "PositionProvince").contains("山东") && !CommonUtils.isEmpty(sp.getConfigInfo(mContext, "PositionProvince"))) {
            setTitle("特色业务");
            // Both branches add the first fragment to the back stack, which is why onKeyDown
            // treats a count of one as the root.
            mFragmentManager.beginTransaction().replace(R.id.base_fl_continer, new PluginFragment()).addToBackStack("PluginFragment").commit();
        } else {
            setTitle("摄像机");
            mFragmentManager.beginTransaction().replace(R.id.base_fl_continer, new CameraFragment()).addToBackStack("CameraFragment").commit();
        }
        leftIv.setVisibility(View.VISIBLE);

        leftIv.setImageResource(R.mipmap.tabbar_my_on);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (onOpenDrawerLayoutListener != null) {
                    onOpenDrawerLayoutListener.onOpen();
                }
            }
        });
    }

    private NormalDialog dialog;

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A count of zero or one means the starting fragment is showing, so back offers to
            // exit instead of popping it.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {

                dialog = new NormalDialog(mContext);
                dialog.title("信息提示")
                        .content(mContext.getResources().getString(R.string.exit_apk))
                        .style(1)
                        .showAnim(mBasIn)
                        .btnText("取消", "确定")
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
                                dialog.dismiss();
                                // Failures in the push cleanup are only logged, so the app still
                                // exits.
                                try {
                                    // Clears the push alias, records "false" under JPushAlias in
                                    // preferences, then stops the push service.
                                    JPushInterface.setAlias(mContext, "", null);
                                    sp.saveJPushInfo(mContext, "JPushAlias", "false");
                                    JPushInterface.stopPush(mContext);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Exit happens only on the confirm button; the cancel button just
                                // closes the dialog.
                                AppManager.getAppManager().AppExit(mContext);
                            }
                        });

            } else {
                getSupportFragmentManager().popBackStackImmediate();
            }

            // Consumes the back key in both branches, so the default back handling never runs
            // here.
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public void onBaseLocalError(String errorlocalMsg) {

    }

    @Override
    public void onBaseHttpError(String errorhttpMsg) {

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the drawer listener reference once the activity is destroyed.
        onOpenDrawerLayoutListener = null;
    }
}
