/*
 * Base fragment that fixes an initialization order for subclasses and manages one loading dialog.
 * Once the view exists, onViewCreated injects dependencies from the application component and then
 * calls attachView. When the host activity is created, initView, initData and setUpView run in
 * that order. The two show methods reuse one dialog, creating it on first use, and dismissDialog
 * closes and drops it.
 */
package com.jalvinix.shanxi.base;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.http.AppComponent;
import com.jalvinix.shanxi.utils.DialogUtils;
import com.jalvinix.shanxi.view.dialog.animation.BaseAnimatorSet;
import com.jalvinix.shanxi.view.dialog.animation.FadeEnter.FadeEnter;
import com.jalvinix.shanxi.view.dialog.animation.ZoomExit.ZoomOutExit;

/**
 * Fragment基类：注入 -> 绑定View -> initView -> initData -> setUpView
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    public SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();
    protected FragmentTransaction mFragmentTransaction;
    public BaseAnimatorSet mBasIn = new FadeEnter();
    public BaseAnimatorSet mBasOut = new ZoomOutExit();
    /**
     * One loading dialog shared by both show methods; null means it has not been created yet or
     * was dismissed.
     */
    private Dialog dialog;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before attachView, so an injected presenter already exists when the view
        // is attached.
        setupActivityComponent(MyApplication.getmInstance().getAppComponent());
        attachView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        initData();
        setUpView();
    }

    /**
     * 设置依赖注入
     */
    protected abstract void setupActivityComponent(AppComponent appComponent);

    /**
     * 绑定View
     */
    public abstract void attachView();

    /**
     * 初始化控件
     */
    protected abstract void initView();

    /**
     * 初始化数据
     */
    protected abstract void initData();

    /**
     * 设置控件
     */
    protected abstract void setUpView();

    public void showDialog() {
        // The first call fixes cancelability: if showDialogNoCancel created the dialog, a later
        // showDialog only re-shows that non-cancelable dialog until dismissDialog resets the
        // field.
        if (dialog == null) {
            dialog = DialogUtils.showWaitDialog(mContext, getResources().getString(R.string.network_load), false, true);
        } else {
            dialog.show();
        }
    }

    public void showDialogNoCancel() {
        if (dialog == null) {
            dialog = DialogUtils.showWaitDialog(mContext, getResources().getString(R.string.network_load), false, false);
        } else {
            dialog.show();
        }
    }

    public void dismissDialog() {
        if (dialog != null) {
            DialogUtils.closeDialog(dialog);
            // Clearing the reference makes the next show call build a fresh dialog.
            dialog = null;
        }
    }
}
