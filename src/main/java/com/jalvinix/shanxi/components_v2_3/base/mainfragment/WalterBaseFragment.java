/*
 * Base fragment that records the attached context and runs a fixed setup order for subclasses.
 * After the view is created, it first lets the subclass inject from the application's component
 * and then calls attachView. Once the activity exists, initView runs, but only on a fresh start.
 * It also holds at most one progress dialog: each show method creates one only when none is held,
 * and dismissDialog closes it and clears the reference so a later call can show a new one.
 */
package com.jalvinix.shanxi.components_v2_3.base.mainfragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.DialogUtils;
import com.jalvinix.shanxi.view.dialog.animation.BaseAnimatorSet;
import com.jalvinix.shanxi.view.dialog.animation.FadeEnter.FadeEnter;
import com.jalvinix.shanxi.view.dialog.animation.ZoomExit.ZoomOutExit;

/**
 * Fragment基类
 *
 */
public abstract class WalterBaseFragment extends BaseMainFragment {

    private Dialog dialog;

    protected Context mContext;
    public  BaseAnimatorSet mBasIn = new FadeEnter();
    public  BaseAnimatorSet mBasOut = new ZoomOutExit();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Stored at attach time and used by every dialog method, so those methods need the
        // fragment to be attached.
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before attachView, so anything attachView reads from injection is already
        // set when it runs.
        setupActivityComponent(MyApplication.getmInstance().getAppComponentV23());
        attachView();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // When the fragment is restored from saved state, initView is skipped, so subclasses must
        // not depend on it running after recreation.
        if (savedInstanceState == null) {
            initView();
        }
    }

    public abstract void attachView();

    protected abstract void setupActivityComponent(AppComponentV23 appComponent);

    protected abstract void initView();

    public abstract void showError();

    /**
     * Does nothing while any dialog is held, even a wait dialog from showDialog, so only the first
     * requested dialog is shown.
     */
    public void showSaveDialog() {
        if (dialog == null) {
            dialog = DialogUtils.showSaveDialog(mContext, "正在保存....", false,true);
        }
    }

    public void showDialog() {
        if (dialog == null) {
            dialog = DialogUtils.showWaitDialog(mContext, getResources().getString(R.string.network_load),false, true);
        }

    }

    /**
     * Differs from showDialog only in its last argument, false instead of true.
     */
    public void showDialogNoCancel() {
        if (dialog == null) {
            dialog = DialogUtils.showWaitDialog(mContext, getResources().getString(R.string.network_load), false, false);
        }

    }

    /**
     * Clearing the field after closing is what lets the next show call create a dialog again.
     */
    public void dismissDialog(){
        if(dialog != null){
            DialogUtils.closeDialog(dialog);
            dialog = null;
        }
    }
}
