/*
 * Gateway management screen: uses the base layout without tabs, sets its title, and loads
 * EquipmentFragment as the first back-stack entry.
 */
package com.jalvinix.shanxi.components.equipments;

import android.os.Bundle;
import android.view.View;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;

/**
 * 网关管理（设备列表）
 */
public class EquipmentActivity extends BaseMethodsActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContenierView(1);
        setBackType(0);
        setTitle("网关管理");
        // As the only back-stack entry it is never popped; the back key then finishes the activity
        // through backType 0 instead of leaving an empty container.
        mFragmentManager.beginTransaction().replace(R.id.base_fl_continer, new EquipmentFragment())
                .addToBackStack("EquipmentFragment")
                .commit();
        leftIv.setVisibility(View.VISIBLE);
        leftIv.setImageResource(R.mipmap.btn_back);
        // Replaces the listener that setBackType installed, so the left button finishes directly
        // even when other fragments are stacked on top.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }
}
