/*
 * Reuses ComboActivity's list as a picker. Tapping a row stores that package in NetworkData and
 * closes the screen, and the header shows 选择套餐 through the headerTitle override.
 */
package com.jalvinix.shanxi.components_jalvinix.jalvinix_network.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalvinix.shanxi.components_jalvinix.jalvinix_network.bean.NetworkData;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;

/**
 * 预约组网时选择套餐：选中的套餐放入 NetworkData，返回 OrderActivity
 */
public class ComboSelectActivity extends ComboActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate because mAdapter is created there; doing it earlier
        // would find the adapter still null.
        mAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                NetworkData.setmComboBean(mList.get(position));
                finish();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });
    }

    @Override
    protected String headerTitle() {
        return "选择套餐";
    }
}
