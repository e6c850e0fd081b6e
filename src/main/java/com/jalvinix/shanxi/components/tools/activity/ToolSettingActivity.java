/*
 * Shows a grid of gateway tools and opens the matching tool screen when one is tapped. onCreate
 * binds the views, sets up the header, clears the grid selector, loads names, titles and icon IDs
 * from array resources, then builds the beans, the adapter and the click listener. That order
 * matters because each step reads fields the earlier one filled. Each tap first checks the cached
 * initStatus through isHasGtw. Only when that passes, and the title at that position is non-empty,
 * is the tool activity started with the title as the TOOLTITLE extra.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.tools.adapter.ToolsGridViewAdapter;
import com.jalvinix.shanxi.components.tools.bean.ToolsGridViewBean;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.view.MyGridView;
import com.jalvinix.shanxi.view.toastview.CommonToast;

import java.util.ArrayList;
import java.util.List;

public class ToolSettingActivity extends BaseMethodsActivity {

    @Bind(R.id.headerView)
    View headerView;

    @Bind(R.id.tools_setting_gridview)
    MyGridView toolsSettingGridview;

    private String[] catenames;// 工具箱名字

    private String[] cateTitlenames; // 工具箱设置标题

    private int[] catepics;// 工具箱图片

    private List<ToolsGridViewBean> listGridViewBean;

    private ToolsGridViewAdapter gridViewAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_setting);
        // Must run before initView and setUpView, which both use the bound grid field.
        ButterKnife.bind(this);

        initStatusBarUtil(this);

        initHeaderView();
        initView();
        initData();
        setUpView();
    }

    private void initView() {
        // A transparent selector hides the default highlight on tapped cells.
        toolsSettingGridview.setSelector(new ColorDrawable(Color.TRANSPARENT));
    }

    private void initData() {
        catenames = getResources().getStringArray(R.array.tools_setting_lv_names);
        cateTitlenames = getResources().getStringArray(R.array.tools_setting_title_names);
        // Icons come from a typed array so each entry can be read as a drawable resource ID; an
        // entry without one becomes 0.
        TypedArray ar = mContext.getResources().obtainTypedArray(R.array.tools_setting_gridpic);
        int len = ar.length();
        catepics = new int[len];
        for (int i = 0; i < len; i++) {
            catepics[i] = ar.getResourceId(i, 0);
        }
        // The IDs were copied into catepics first, so the typed array can be released here.
        ar.recycle();// 回收
    }

    private void setUpView() {
        listGridViewBean = new ArrayList<ToolsGridViewBean>();
        // Names and icons are paired by the same index, e.g. name 2 gets icon 2, so both arrays
        // must list the tools in the same order.
        for (int i = 0; i < catenames.length; i++) {
            ToolsGridViewBean gridViewBean = new ToolsGridViewBean();
            gridViewBean.setPicName(catenames[i]);
            gridViewBean.setPicResources(catepics[i]);
            listGridViewBean.add(gridViewBean);
        }
        gridViewAdapter = new ToolsGridViewAdapter(mContext, listGridViewBean);
        toolsSettingGridview.setAdapter(gridViewAdapter);
        initListener();
    }

    private void initListener() {

        toolsSettingGridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // The title is picked by the tapped position, so the title array must follow the
                // same order as the name array for each screen to get its own heading.
                String tooltitle = cateTitlenames[position];
                Intent intent = null;
                // Positions 0 to 5 each map to one tool activity and all need a gateway; any other
                // position leaves intent null, so nothing opens.
                switch (position) {
                    case 0://wifi控制
                        if (isHasGtw()) {
                            intent = new Intent(mContext, ToolWificontrolActivity.class);
                        }
                        break;
                    case 1://灯光调节
                        if (isHasGtw()) {
                            intent = new Intent(mContext, ToolLightActivity.class);
                        }
                        break;
                    case 2://重启设置
                        if (isHasGtw()) {
                            intent = new Intent(mContext, ToolRestartActivity.class);
                        }
                        break;
                    case 3://隐藏WiFi
                        if (isHasGtw()) {
                            intent = new Intent(mContext, ToolHidewifiActivity.class);
                        }
                        break;
                    case 4://恢复出厂
                        if (isHasGtw()) {
                            intent = new Intent(mContext, ToolRestoreActivity.class);
                        }
                        break;
                    case 5://解除绑定
                        if (isHasGtw()) {
                            /**
                             * 作用：如果是本地登录，提示“您的账号未绑定该网关”
                             */
                            String isLocal = (String) sp.getCacheInfo(mContext, "Local");
                            if (isLocal.equals("true")) {
                                CommonToast.makeText(mContext, "您的账号未绑定该网关");
                            } else {
                                // Only a login whose cached Local value is not "true" reaches the
                                // unbind screen.
                                intent = new Intent(mContext, ToolUnbindActivity.class);
                            }
                        }
                        break;
                    default:
                        break;

                }
                // A tap that failed the gateway check, hit the local-login case or has a blank
                // title opens nothing beyond any toast already shown.
                if (intent != null && tooltitle != "" && !TextUtils.isEmpty(tooltitle)) {
                    intent.putExtra("TOOLTITLE", tooltitle);
                    startActivity(intent);
                }
            }
        });
    }

    private void initHeaderView() {
        // The back button closes any dialog through dismissDialog before finishing the activity.
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissDialog();
                finish();
            }
        });
        // The centred title text comes from toolSettingTitle() and is given no click listener.
        setHeaderTitle(headerView, toolSettingTitle(), Constants.Position.CENTER, null);
    }

    /**
     * 作用：用于是否绑定了网关的判断
     */
    public boolean isHasGtw() {
        // Returns true only for a cached initStatus of "1" or "2". For "6" it toasts the
        // item_unonline_gateway string and for any other value the item_no_gateway string, both
        // returning false, so callers show no message of their own.
        boolean isGtw = false;
        if (sp.getCacheInfo(mContext, "initStatus").equals("1") || sp.getCacheInfo(mContext, "initStatus").equals("2")) {
            isGtw = true;
        } else if (sp.getCacheInfo(mContext, "initStatus").equals("6")) {
            CommonToast.makeText(mContext, mContext.getResources().getString(R.string.item_unonline_gateway));
        } else {
            CommonToast.makeText(mContext, mContext.getResources().getString(R.string.item_no_gateway));
        }
        return isGtw;
    }

    /**
     * Both base error callbacks are empty, so errors reported through them are ignored on this
     * screen.
     */
    @Override
    public void onBaseHttpError(String s) {

    }

    @Override
    public void onBaseLocalError(String s) {

    }
}
