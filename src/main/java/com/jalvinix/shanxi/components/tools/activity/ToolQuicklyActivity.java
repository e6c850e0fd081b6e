/*
 * Screen with only a header. onCreate sets the layout and status bar, attaches the presenter, and
 * puts a back icon and the toolSettingTitle text in the header. setupActivityComponent builds the
 * tools component from the app component and injects this activity. Both error callbacks do
 * nothing.
 */
package com.jalvinix.shanxi.components.tools.activity;

import android.os.Bundle;
import android.view.View;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.BaseMethodsActivity;
import com.jalvinix.shanxi.components.tools.appcomponent.DaggerToolscomponent;
import com.jalvinix.shanxi.components.tools.presenter.IToolQuicklyContract;
import com.jalvinix.shanxi.components.tools.presenter.ToolQuicklyImpl;
import com.jalvinix.shanxi.data.Constants;
import com.jalvinix.shanxi.http.AppComponent;

/**
 * 快捷工具页（ToolQuicklyImpl 无请求，只有标题栏）
 */
public class ToolQuicklyActivity extends BaseMethodsActivity<ToolQuicklyImpl> implements IToolQuicklyContract.View {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tool_quickly);
        initStatusBarUtil(this);
        mPresenter.attachView(this);
        View headerView = findViewById(R.id.headerView);
        setHeaderImage(headerView, R.mipmap.btn_back, Constants.Position.LEFT, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes a dialog that may still be showing before the activity finishes.
                dismissDialog();
                finish();
            }
        });
        setHeaderTitle(headerView, toolSettingTitle(), Constants.Position.CENTER, null);
    }

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
        DaggerToolscomponent.builder().appComponent(appComponent).build().inject(this);
    }

    @Override
    public void onBaseLocalError(String msg) {

    }

    @Override
    public void onBaseHttpError(String msg) {

    }
}
