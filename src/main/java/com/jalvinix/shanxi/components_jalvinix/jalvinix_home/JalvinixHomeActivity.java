/*
 * Hosts the home tab inside the shared base activity frame: it puts JalvinixHomeFragment into the
 * container and turns the left header icon into a shortcut to PersonalActivity. onCreate marks the
 * first bottom tab as selected. onKeyDown takes over the Back key: with at most one back-stack
 * entry it asks the user to confirm exit, otherwise it pops one fragment. Confirming exit clears
 * the push alias, stores "false" for the alias flag, stops push and closes the app through
 * AppManager.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_home;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import cn.jpush.android.api.JPushInterface;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.AppManager;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.base.OnOpenDrawerLayoutListener;
import com.jalvinix.shanxi.components.personal.PersonalActivity;
import com.jalvinix.shanxi.view.dialog.NormalDialog;
import com.jalvinix.shanxi.view.dialog.OnBtnClickL;

/**
 * 首页（底部第一个标签）
 */
public class JalvinixHomeActivity extends BaseMethodsActivity {
    OnOpenDrawerLayoutListener onOpenDrawerLayoutListener;
    private NormalDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContenierView(4);
        setBackType(2);
        // The listener is only assigned when the context implements the interface, so the field
        // can stay null.
        if (mContext instanceof OnOpenDrawerLayoutListener) {
            onOpenDrawerLayoutListener = (OnOpenDrawerLayoutListener) mContext;
        }
        home_tab1_cb.setSelected(true);
        setTitle("首页");
        // The fragment goes onto the back stack, so this first entry makes the count one.
        // onKeyDown treats a count of 1 as the home screen and offers exit instead of popping it.
        mFragmentManager.beginTransaction().replace(R.id.base_fl_continer, new JalvinixHomeFragment()).addToBackStack("JalvinixHomeFragment").commit();
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setImageResource(R.mipmap.tabbar_my_on);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext, PersonalActivity.class));
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // A count of 1 or less covers both an empty stack and the single home entry. For
            // example, after one more fragment is opened the count is 2, and Back pops that
            // fragment instead of asking to exit.
            if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                dialog = new NormalDialog(mContext);
                dialog.title("信息提示").content(mContext.getResources().getString(R.string.exit_apk)).style(1)
                        .showAnim(mBasIn).btnText("取消", "确定").show();
                dialog.setOnBtnClickL(new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                    }
                }, new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        dialog.dismiss();
                        // Push cleanup is wrapped so that any exception there is only printed, and
                        // the app still exits on the line after the catch.
                        try {
                            JPushInterface.setAlias(mContext, "", null);
                            sp.saveJPushInfo(mContext, "JPushAlias", "false");
                            JPushInterface.stopPush(mContext);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AppManager.getAppManager().AppExit(mContext);
                    }
                });
            } else {
                getSupportFragmentManager().popBackStackImmediate();
            }
            // Returning true consumes Back in both branches, so the default handling that would
            // finish the activity never runs for this key.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the reference to the context-as-listener when the activity is destroyed.
        onOpenDrawerLayoutListener = null;
    }
}
