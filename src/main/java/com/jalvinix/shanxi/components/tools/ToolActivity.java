/*
 * Screen that shows ToolsFragment inside the base activity's container under the title 更多功能, with
 * a left back arrow that closes the activity.
 */
package com.jalvinix.shanxi.components.tools;

import android.os.Bundle;
import android.view.View;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.base.OnOpenDrawerLayoutListener;

public class ToolActivity extends BaseMethodsActivity {

    OnOpenDrawerLayoutListener onOpenDrawerLayoutListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContenierView(1);
        setBackType(0);
        setTitle("更多功能");
        mFragmentManager.beginTransaction().replace(R.id.base_fl_continer, new ToolsFragment())
                .addToBackStack("ToolsFragment")
                .commit();
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setImageResource(R.mipmap.btn_back);
        // The arrow finishes the activity directly instead of popping the fragment back stack.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Both base-class error callbacks are left empty, so errors reported to this screen are
     * dropped.
     */
    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }

}
