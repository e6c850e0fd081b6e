/*
 * Abstract base fragment that wires lifecycle steps, one reusable loading dialog and top or bottom
 * message bars. onAttach stores the context, and onViewCreated runs dependency injection from the
 * application's component before attachView. onActivityCreated then calls initView. The show
 * dialog methods share one dialog field: the first call creates it through DialogUtils, and later
 * calls re-show it until dismissDialog closes and clears it. Becoming invisible dismisses any
 * snackbar and hides the soft keyboard.
 */
package com.jalvinix.shanxi.components_v2_3.base.backfragment;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.FragmentActivity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.base.MyApplication;
import com.jalvinix.shanxi.components_v2_3.data.SharedPreferenceUtils;
import com.jalvinix.shanxi.components_v2_3.http.AppComponentV23;
import com.jalvinix.shanxi.utils.DialogUtils;
import com.jalvinix.shanxi.components_v2_3.utils.SnackbarUtils;
import com.jalvinix.shanxi.components_v2_3.view.snackbar.AppMsg;
import com.jalvinix.shanxi.view.dialog.animation.BaseAnimatorSet;
import com.jalvinix.shanxi.view.dialog.animation.FadeEnter.FadeEnter;
import com.jalvinix.shanxi.view.dialog.animation.ZoomExit.ZoomOutExit;

/**
 *  @describe 基类Fragment
 *
 */
public abstract class WalterBaseBackFragment extends BaseBackFragment {
    protected Context mContext;
    private Dialog dialog;
    /**
     * Static, so one layout is shared by every instance of every subclass;
     * WalterBaseBackMethodsFragment anchors its toasts to it when it is set.
     */
    public static CoordinatorLayout baseCl;
    public BaseAnimatorSet mBasIn = new FadeEnter();
    public BaseAnimatorSet mBasOut = new ZoomOutExit();
    public SharedPreferenceUtils sp = SharedPreferenceUtils.getInstance();

    public WalterBaseBackFragment() {
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext=context;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Injection runs before attachView so an injected presenter is in place when it is bound.
        setupActivityComponent(MyApplication.getmInstance().getAppComponentV23());
        attachView();
    }

    /**
     * 设置依赖注入
     */
    protected abstract void setupActivityComponent(AppComponentV23 component_registerComponent);

    /**
     * 绑定View
     */
    public abstract  void attachView();

    public abstract void showError();
    /**
     * 初始化控件
     */
    protected abstract void initView();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Runs after the view exists and the host activity is created, so subclasses can look up
        // their widgets here.
        initView();
    }

    @Override
    public void onSupportInvisible() {
        super.onSupportInvisible();
        SnackbarUtils.dismiss();
        hideSoftInput();
    }

    public void showDialog(){
        if(dialog==null){
            dialog=DialogUtils.showWaitDialog(mContext, getResources().getString(R.string.network_load),false,true);
        }else{
            dialog.show();
        }
    }

    public void showMaskDialog(){
        // Because the field is shared, calling this while a wait dialog already exists re-shows
        // that wait dialog instead of a mask.
        if(dialog==null){
            dialog=DialogUtils.showMaskDialog(mContext, false,false);
        }else{
            dialog.show();
        }
    }

    public void showSaveDialog(){
        if(dialog==null){
            dialog=DialogUtils.showWaitDialog(mContext, getResources().getString(R.string.network_load),false,true);
        }else{
            dialog.show();
        }
    }

    public void showDialogNoCancel(){
        if(dialog==null){
            // Differs from showDialog only in the last DialogUtils flag.
            dialog=DialogUtils.showWaitDialog(mContext, getResources().getString(R.string.network_load),false,false);
        }else{
            dialog.show();
        }
    }


    public void dismissDialog(){
        if(dialog!=null){
            DialogUtils.closeDialog(dialog);
            // Clearing the field makes the next show call build a new dialog.
            dialog=null;
        }
    }

    public void isDialogFinish(final FragmentActivity fragmentActivity){
        // Has effect only while a dialog exists; cancelling it then dismisses it and sends a back
        // press to the given activity. A dialog created later does not get this listener.
        if(dialog!=null){
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    dialog.dismiss();
                    fragmentActivity.onBackPressed();
                }
            });
        }
    }

    public void snackbarBottom(FragmentActivity mActivity, String msg, ViewGroup group) {
        // Bottom messages enter with dd_menu_out and leave with dd_menu_in, the reverse of the
        // pair snackbarTop uses.
        AppMsg.Style style = new AppMsg.Style(2000, R.color.base_color);
        snackbarBasic(mActivity, msg, style, group,
                Gravity.BOTTOM, R.anim.dd_menu_out,R.anim.dd_menu_in);
    }

    public void snackbarTop(FragmentActivity mActivity, String msg, ViewGroup group) {
        AppMsg.Style style = new AppMsg.Style(2000, R.color.base_color);
        snackbarBasic(mActivity, msg, style, group, Gravity.TOP, R.anim.dd_menu_in,R.anim.dd_menu_out);
    }

    /**
     * 封装AppMsg的基础方法
     *
     * @param p_activity  顶层Activity
     * @param p_msg       消息文本
     * @param p_style     消息样式
     * @param p_group     父容器
     * @param p_gravity   消息停靠方向
     * @param p_anim_in   进入动画
     * @param p_anim_out  退出动画
     */
    private void snackbarBasic(FragmentActivity p_activity, String p_msg,
                               AppMsg.Style p_style, ViewGroup p_group, int p_gravity, int p_anim_in,int p_anim_out) {
        //清除队列
        AppMsg.cancelAll();
        //获取本次AppMsg实体
        AppMsg l_msg = AppMsg.makeText(p_activity, p_msg, p_style);
        //设置出入场动画
        l_msg.setAnimation(p_anim_in,p_anim_out);
        //设置停靠方向
        l_msg.setLayoutGravity(p_gravity);
        //填充父容器
        l_msg.setParent(p_group);
        //显示
        l_msg.show();
    }
}
