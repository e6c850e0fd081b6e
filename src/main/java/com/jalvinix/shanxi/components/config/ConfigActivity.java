/*
 * Hosts the first-time configuration flow in one fragment container, starting with
 * ConfigLoginFragment on the back stack. The title-bar back button pops fragments until only one
 * remains, then finishes the activity and hides the soft keyboard. While GuideFragment is the
 * current fragment, key presses are handed to it. Destroying the activity empties the cached
 * routeIp entry.
 */
package com.jalvinix.shanxi.components.config;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.PermissionActivity;
import com.jalvinix.shanxi.utils.StatusBarUtil;

/**
 * 首次配置入口
 */
public class ConfigActivity extends PermissionActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.base_white_bg));
        setContenierView(1);
        setBackType(0);
        home_titlebar.setBackgroundResource(R.color.base_white_bg);
        home_titile.setTextColor(getResources().getColor(R.color.base_black_tv));
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setImageResource(R.mipmap.btn_config_back);
        setTitle("首次配置");
        home_titile.setTextColor(getResources().getColor(R.color.color_blue_on));
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login fragment is itself on the back stack, so a count of 1 means only it is
                // showing, and back leaves the activity instead of popping to an empty container.
                if (getSupportFragmentManager().getBackStackEntryCount() <= 1) {
                    finish();
                    // mContext is cast to Activity here; the window-token check skips hiding the
                    // keyboard when the window has no token.
                    View view = ((Activity) mContext).getWindow().peekDecorView();
                    if (view != null && view.getWindowToken() != null) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
                    }
                } else {
                    getSupportFragmentManager().popBackStackImmediate();
                }
            }
        });
        //网关登录界面
        mFragmentManager.beginTransaction()
                .replace(R.id.base_fl_continer, new ConfigLoginFragment())
                .addToBackStack("ConfigLoginFragment")
                .commit();
    }

    @Override
    protected void initCommon() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs on every destroy, so the routeIp cache entry never outlives this activity.
        sp.saveCacheInfo(mContext, "routeIp", "");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d("ActionBar", "OnKey事件");
        Fragment ft = getSupportFragmentManager().findFragmentById(R.id.base_fl_continer);
        if (ft instanceof GuideFragment) {
            // Static call; when GuideFragment is current, its result alone decides whether the key
            // is consumed, and the activity's default key handling is skipped.
            return GuideFragment.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }


}
