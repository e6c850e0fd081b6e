/*
 * Hosts the smart-networking screen. On creation it sets up the base layout and title, marks the
 * second home tab as selected, and puts a JalvinixNetworkFragment into the base container. The
 * left toolbar button shows a profile icon and opens PersonalActivity. Error callbacks from the
 * base class are left empty.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.base.OnOpenDrawerLayoutListener;
import com.jalvinix.shanxi.components.personal.PersonalActivity;

public class JalvinixNetworkActivity extends BaseMethodsActivity {
    OnOpenDrawerLayoutListener onOpenDrawerLayoutListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContenierView(4);
        setBackType(2);
        setTitle("智能组网");
        if (mContext instanceof OnOpenDrawerLayoutListener)          //判断是否实现了侧边栏打开回调接口
            onOpenDrawerLayoutListener = (OnOpenDrawerLayoutListener) mContext;

        home_tab2_cb.setSelected(true);
        // Replacing the container and adding the change to the back stack happens in onCreate, so
        // each new activity instance adds its own fragment.
        mFragmentManager.beginTransaction()
                .replace(R.id.base_fl_continer, new JalvinixNetworkFragment())
                .addToBackStack("JalvinixNetworkFragment").commit();
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setImageResource(R.mipmap.tabbar_my_on);
        // Tapping the left button opens PersonalActivity on top of this screen.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(mContext,PersonalActivity.class));
            }
        });
    }

    /**
     * Left empty, so local and HTTP errors reported through the base class give no feedback on
     * this screen.
     */
    @Override
    public void onBaseLocalError(String error) {

    }

    @Override
    public void onBaseHttpError(String error) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        onOpenDrawerLayoutListener = null;          //置空
    }
}
