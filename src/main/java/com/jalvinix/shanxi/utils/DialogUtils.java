/*
 * Builds and shows Android dialogs themed with TransDialogStyle: a loading box with a frame
 * animation and a message, a save variant of it, a plain guide box, an empty mask, and a rating
 * box with stars, a status image and a close button. Each show method returns a Dialog that is
 * already shown, which the caller keeps and later hands to closeDialog. In every show method,
 * isTransBg sets cancel-on-touch-outside and isCancelable sets whether the back key closes it.
 */
package com.jalvinix.shanxi.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvinix.shanxi.R;
import com.jalvinix.shanxi.view.MaterialRatingBar.MaterialRatingBar;
import com.jalvinix.shanxi.view.dialog.animation.BaseAnimatorSet;
import com.jalvinix.shanxi.view.dialog.animation.SlideEnter.SlideBottomEnter;

public class DialogUtils {

    // 创建自定义样式的Dialog
    public static Dialog showWaitDialog(Context context, String msg, boolean isTransBg, boolean isCancelable) {
        // 首先得到整个View
        View v = LayoutInflater.from(context).inflate(R.layout.thridlogin_dialog_loading, null);
        // The LinearLayout found here, not the inflated root v, becomes the dialog content.
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        ImageView spaceshipImage = (ImageView) v.findViewById(R.id.img);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView); // 提示文字
        // The background has to be set before getBackground is cast to AnimationDrawable. The cast
        // throws if loading_anim is not a frame-animation drawable. The animation starts before
        // the dialog is shown.
        spaceshipImage.setBackgroundResource(R.drawable.loading_anim);
        // 获取ImageView上的动画背景
        AnimationDrawable ad = (AnimationDrawable) spaceshipImage.getBackground();
        ad.start();
        // 设置显示的文字
        tipTextView.setText(msg);
        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.TransDialogStyle);
        loadingDialog.setCanceledOnTouchOutside(isTransBg);
        loadingDialog.setCancelable(isCancelable);// 是否可以按“返回键”消失
        // The content is laid out to match its parent, while the window size itself is set to
        // WRAP_CONTENT through the window attributes below.
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(//
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));    //设置布局
        //获得该Dialog的window对象
        Window window = loadingDialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为包裹内容
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置窗口高度为包裹内容
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The width and height edits to lp take effect only once setAttributes is called on the
        // next step.
        window.setGravity(Gravity.CENTER);  //设置窗口显示位置
        //将属性设置给窗口
        window.setAttributes(lp);
        // The pop-up animation style is applied before show so the entry animation plays.
        window.setWindowAnimations(R.style.PopWindowAnimStyle);  //设置窗口弹出动画
        //显示对话框
        loadingDialog.show();
        // The dialog is returned after it is shown; keep the reference so closeDialog can dismiss
        // it.
        return loadingDialog;
    }

    // 保存中的等待框，样式同showWaitDialog
    public static Dialog showSaveDialog(Context context, String msg, boolean isTransBg, boolean isCancelable) {
        // Gives the same dialog as showWaitDialog, under a separate name for callers.
        return showWaitDialog(context, msg, isTransBg, isCancelable);
    }

    // 无内容的透明遮罩，请求期间挡住点击
    public static Dialog showMaskDialog(Context context, boolean isTransBg, boolean isCancelable) {
        Dialog maskDialog = new Dialog(context, R.style.TransDialogStyle);
        maskDialog.setCanceledOnTouchOutside(isTransBg);
        maskDialog.setCancelable(isCancelable);
        // An empty View matching the parent makes this a content-free overlay. Unlike the other
        // dialogs, it changes no window attributes and sets no animation.
        maskDialog.setContentView(new View(context), new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        maskDialog.show();
        return maskDialog;
    }

    public static void closeDialog(Dialog mDialogUtils) {
        // Null or already-hidden dialogs are ignored, so this can be called repeatedly, or before
        // any dialog exists.
        if (mDialogUtils != null && mDialogUtils.isShowing()) {
            mDialogUtils.dismiss();
        }
    }



    // 创建自定义样式的Dialog
    public static Dialog showGuideDialog(Context context, String msg, boolean isTransBg, boolean isCancelable) {
        // 首先得到整个View
        View v = LayoutInflater.from(context).inflate(R.layout.guide_dialog_loading, null);
        // The window setup matches showWaitDialog, but with the guide layout and no animated
        // image.
        LinearLayout layout = (LinearLayout) v.findViewById(R.id.dialog_view);
        TextView tipTextView = (TextView) v.findViewById(R.id.tipTextView); // 提示文字
        // 设置显示的文字
        tipTextView.setText(msg);
        // 创建自定义样式dialog
        Dialog loadingDialog = new Dialog(context, R.style.TransDialogStyle);
        loadingDialog.setCanceledOnTouchOutside(isTransBg);
        loadingDialog.setCancelable(isCancelable);// 是否可以按“返回键”消失
        loadingDialog.setContentView(layout, new LinearLayout.LayoutParams(//
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));    //设置布局
        //获得该Dialog的window对象
        Window window = loadingDialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为包裹内容
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置窗口高度为包裹内容
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);  //设置窗口显示位置
        //将属性设置给窗口
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);  //设置窗口弹出动画
        //显示对话框
        loadingDialog.show();
        return loadingDialog;
    }


    // 创建自定义样式的Dialog

    public static Dialog showRatingBarDialog(Context context,int status,  int num  , String msg, boolean isTransBg, boolean isCancelable) {
        // 首先得到整个View
        View v = LayoutInflater.from(context).inflate(R.layout.ratingbar_dialog_loading, null);
        RelativeLayout layout = (RelativeLayout) v.findViewById(R.id.dialog_view);
        LinearLayout linearLayout = (LinearLayout) v.findViewById(R.id.ratingbar_ll);
        MaterialRatingBar materialRatingBar = (MaterialRatingBar) v.findViewById(R.id.ratingbar_dialog_ratingbar);
        ImageView imageView = (ImageView) v.findViewById(R.id.ratingbar_dialog_pc);
        TextView tipTextView = (TextView) v.findViewById(R.id.ratingbar_dialog_msg); // 提示文字
        ImageView imageViewCancel = (ImageView) v.findViewById(R.id.ratingbar_dialog_cancel);
        // num sets both the star count and the rating, so every displayed star is filled.
        materialRatingBar.setNumStars(num);
        materialRatingBar.setRating(num);
        // Status 3, 2 and 1 each pick a different image; any other status keeps whatever image the
        // layout defines.
        if (status == 3){
            imageView.setImageResource(R.mipmap.internaltest_good);
        }else if (status == 2){
            imageView.setImageResource(R.mipmap.internaltest_better);
        }else if (status == 1){
            imageView.setImageResource(R.mipmap.internaltest_best);
        }
        // 设置显示的文字
        tipTextView.setText(msg);
        // 创建自定义样式dialog
        final Dialog loadingDialog = new Dialog(context, R.style.TransDialogStyle);
        loadingDialog.setCanceledOnTouchOutside(isTransBg);
        loadingDialog.setCancelable(isCancelable);// 是否可以按“返回键”消失
        loadingDialog.setContentView(layout, new RelativeLayout.LayoutParams(//
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));    //设置布局
        //获得该Dialog的window对象
        Window window = loadingDialog.getWindow();
        //获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为包裹内容
        lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        //设置窗口高度为包裹内容
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);  //设置窗口显示位置
        //将属性设置给窗口
        window.setAttributes(lp);
        window.setWindowAnimations(R.style.PopWindowAnimStyle);  //设置窗口弹出动画
        //显示对话框
        loadingDialog.show();

        // The listener is attached after show. Tapping the close image dismisses the dialog even
        // when isCancelable is false.
        imageViewCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadingDialog.dismiss();
            }
        });

        // The SlideBottomEnter animator set plays on the ratingbar_ll container after the dialog
        // is already shown.
        BaseAnimatorSet mBasIn = new SlideBottomEnter();
        mBasIn.playOn(linearLayout);
        return loadingDialog;
    }



}
