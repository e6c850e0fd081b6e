/*
 * Hosts the login flow's fragments in base_fl_continer, starting from FirstFragment, which is
 * added to the back stack under the name "FirstFragment". The title-bar back button and the
 * hardware back key share the same rule. If FirstFragment is on top, the app exits; otherwise one
 * entry is popped and the soft keyboard is hidden. The title-bar button also has a shortcut that
 * returns from the registration flow straight to FirstFragment.
 */
package com.jalvinix.shanxi.components.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.AppManager;
import com.jalvinix.shanxi.base.BaseMethodsActivity;

public class LoginActivity extends BaseMethodsActivity{

    @Override
    protected void initCommon() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContenierView(1);
        setBackType(0);
        home_titlebar.setBackgroundResource(R.color.base_white_bg);
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setImageResource(R.mipmap.btn_back);
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the name of the top back-stack entry, so this assumes the stack holds at
                // least one entry.
                if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals("FirstFragment")) {
                    AppManager.getAppManager().AppExit(mContext);
                } else if (getSupportFragmentManager().getBackStackEntryCount() == 4 &&
                        getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 2).getName().equals("Regist2Fragment")) {
                    // For example, with four entries [FirstFragment, A, Regist2Fragment, B], index
                    // 2 matches. Popping to "FirstFragment" with flag 0 removes the three entries
                    // above it and keeps FirstFragment itself.
                    getSupportFragmentManager().popBackStack("FirstFragment", 0);
                } else {
                    // The immediate pop finishes the fragment change before the keyboard is
                    // hidden.
                    getSupportFragmentManager().popBackStackImmediate();
                    View v1 = ((Activity) mContext).getWindow().peekDecorView();
                    // peekDecorView returns null if the decor view has not been created, and the
                    // token is null when the view is not attached, so both are checked before
                    // calling the InputMethodManager.
                    if (null != v1 && null != v1.getWindowToken()) {
                        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                        imm.hideSoftInputFromWindow(v1.getWindowToken(), 0);
                    }
                }
            }
        });
        // The back-stack name given here is the string both back handlers compare against.
        mFragmentManager.beginTransaction().replace(R.id.base_fl_continer, new FirstFragment()).addToBackStack("FirstFragment").commit();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName().equals("FirstFragment")) {
                AppManager.getAppManager().AppExit(mContext);
            } else {
                getSupportFragmentManager().popBackStackImmediate();
                View v = ((Activity) mContext).getWindow().peekDecorView();
                if (null != v && null != v.getWindowToken()) {
                    InputMethodManager imm = (InputMethodManager) mContext.getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
            }
            // Consumes the back key so the default behavior of finishing the activity does not
            // also run.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onBaseLocalError(String s) {

    }

    @Override
    public void onBaseHttpError(String s) {

    }
}
