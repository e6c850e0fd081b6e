/*
 * Builds an alert dialog in code from a title, a text body or a caller-supplied view, and one to
 * three buttons. The chain setters only store values in fields. onCreate builds the view tree once
 * and wires the button clicks, and every show() then copies the stored values onto those views, so
 * a setter called after show() takes effect on the next show(). Each button click goes through
 * click(), which runs the matching listener or dismisses when there is none. Optional
 * BaseAnimatorSet objects animate the root layout on show and hold back the real dismissal until
 * the exit animation ends.
 */
package com.jalvinix.shanxi.view.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvinix.shanxi.view.dialog.animation.BaseAnimatorSet;

/**
 * 通用提示对话框: 标题 + 内容(文字或自定义 View) + 1~3 个按钮, 链式设置后 show()
 */
public class NormalDialog extends Dialog {
    /**
     * Set only by the constructor. When true, onCreate asks the window to show the soft keyboard
     * and to resize for it.
     */
    private final boolean isEdit;
    /**
     * The root of the dialog's views and the view that both animations play on. It is null until
     * onCreate runs, and dismiss() checks for that.
     */
    private LinearLayout mLlTop;
    private TextView mTvTitle, mTvContent, mTvBtnLeft, mTvBtnRight, mTvBtnMiddle;
    /**
     * Sits in the button row after the middle button and before the right one. In two-button mode
     * the middle button is gone, so it divides left from right.
     */
    private View mVLineVertical;
    /**
     * Holds mTvContent first, then the optional view passed to contentView().
     */
    private LinearLayout mLlContent;

    /**
     * These defaults are used when no setter is called. mBtnMiddleText is only seen in one-button
     * mode.
     */
    private String mTitle = "温馨提示", mBtnLeftText = "取消", mBtnRightText = "确定", mBtnMiddleText = "确定";
    private CharSequence mContent;
    private int mTitleTextColor = Color.parseColor("#333333");
    private int mBtnLeftTextColor = Color.parseColor("#8a000000"), mBtnRightTextColor = Color.parseColor("#8a000000"),
            mBtnMiddleTextColor = Color.parseColor("#8a000000");
    /**
     * When mStyle is 0, the title and body are left-aligned; any other value centers them. When
     * mBtnNum is 1, only the middle button shows; when it is 2, only left and right show; any
     * other value, such as 3, shows all three.
     */
    private int mStyle = 0, mBtnNum = 2;
    private boolean mIsTitleShow = true, mIsContentShow = true;
    private View mContentView;
    private BaseAnimatorSet mShowAnim, mDismissAnim;
    /**
     * Stops a second dismiss() from restarting the exit animation while it plays. show() clears
     * it.
     */
    private boolean mIsDismissing;
    /**
     * A null listener means a click on that button just dismisses the dialog.
     */
    private OnBtnClickL mOnBtnLeftClickL, mOnBtnRightClickL, mOnBtnMiddleClickL;

    public NormalDialog(Context context) {
        this(context, false);
    }

    /**
     * @param isEdit 内容里有输入框: 弹出时显示软键盘
     */
    public NormalDialog(Context context, boolean isEdit) {
        super(context);
        this.isEdit = isEdit;
    }

    public NormalDialog title(String title) {
        mTitle = title;
        return this;
    }

    public NormalDialog content(CharSequence content) {
        mContent = content;
        return this;
    }

    /** 0: 标题居左带分隔线; 1: 标题居中 */
    public NormalDialog style(int style) {
        mStyle = style;
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        mBtnNum = btnNum;
        return this;
    }

    /** 1 个: 中间按钮; 2 个: 左, 右 */
    public NormalDialog btnText(String... btnTexts) {
        // Any other argument count, such as zero or three, leaves every button text unchanged.
        // btnTextColor and setOnBtnClickL follow the same rule.
        if (btnTexts.length == 1) {
            mBtnMiddleText = btnTexts[0];
        } else if (btnTexts.length == 2) {
            mBtnLeftText = btnTexts[0];
            mBtnRightText = btnTexts[1];
        }
        return this;
    }

    public NormalDialog btnTextColor(int... colors) {
        if (colors.length == 1) {
            mBtnMiddleTextColor = colors[0];
        } else if (colors.length == 2) {
            mBtnLeftTextColor = colors[0];
            mBtnRightTextColor = colors[1];
        }
        return this;
    }

    public NormalDialog titleTextColor(int color) {
        mTitleTextColor = color;
        return this;
    }

    public NormalDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public NormalDialog isContentShow(boolean isContentShow) {
        mIsContentShow = isContentShow;
        return this;
    }

    public NormalDialog contentView(View view) {
        mContentView = view;
        return this;
    }

    public NormalDialog showAnim(BaseAnimatorSet showAnim) {
        mShowAnim = showAnim;
        return this;
    }

    public NormalDialog dismissAnim(BaseAnimatorSet dismissAnim) {
        mDismissAnim = dismissAnim;
        return this;
    }

    /** 1 个: 中间按钮; 2 个: 左, 右. 按钮没有监听时点击即关闭 */
    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        if (onBtnClickLs.length == 1) {
            // Returns void, so it cannot sit inside a chain. Setting one listener only changes the
            // middle button; left and right keep any earlier listeners.
            mOnBtnMiddleClickL = onBtnClickLs[0];
        } else if (onBtnClickLs.length == 2) {
            mOnBtnLeftClickL = onBtnClickLs[0];
            mOnBtnRightClickL = onBtnClickLs[1];
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView, or the framework throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = getContext();
        mLlTop = new LinearLayout(c);
        mLlTop.setOrientation(LinearLayout.VERTICAL);
        // White rounded card. The window background is made transparent below so that the corners
        // show through.
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(5));
        mLlTop.setBackground(bg);

        mTvTitle = new TextView(c);
        mTvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        mTvTitle.setPadding(dp(20), dp(15), dp(20), dp(5));
        mLlTop.addView(mTvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mLlContent = new LinearLayout(c);
        mLlContent.setOrientation(LinearLayout.VERTICAL);
        mTvContent = new TextView(c);
        mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTvContent.setTextColor(Color.parseColor("#383838"));
        mTvContent.setPadding(dp(20), dp(10), dp(20), dp(15));
        mLlContent.addView(mTvContent);
        mLlTop.addView(mLlContent, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        View line = new View(c);
        line.setBackgroundColor(Color.parseColor("#DCDCDC"));
        // A one-pixel divider between the body and the button row.
        mLlTop.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout llBtns = new LinearLayout(c);
        // The call order fixes the row as left, middle, divider, right. Each button has weight 1,
        // so the visible buttons split the width equally.
        mTvBtnLeft = addBtn(llBtns);
        mTvBtnMiddle = addBtn(llBtns);
        mVLineVertical = addLine(llBtns);
        mTvBtnRight = addBtn(llBtns);
        mLlTop.addView(llBtns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(45)));
        setContentView(mLlTop);

        Window window = getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The width is 88% of the screen width. For example, a 1080-pixel screen gives (int) 950.4
        // = 950 pixels.
        window.setLayout((int) (c.getResources().getDisplayMetrics().widthPixels * 0.88), ViewGroup.LayoutParams.WRAP_CONTENT);
        if (isEdit) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE
                    | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }

        mTvBtnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener field is read at click time, so a listener set after onCreate still
                // takes effect.
                click(mOnBtnLeftClickL);
            }
        });
        mTvBtnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(mOnBtnRightClickL);
            }
        });
        mTvBtnMiddle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click(mOnBtnMiddleClickL);
            }
        });
    }

    private void click(OnBtnClickL l) {
        // When a listener is present the dialog stays open, so the listener must call dismiss()
        // itself if the dialog should close.
        if (l != null) {
            l.onBtnClick();
        } else {
            dismiss();
        }
    }

    private TextView addBtn(LinearLayout parent) {
        TextView tv = new TextView(getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        // Width 0 with weight 1 makes the visible buttons share the row. A GONE button takes no
        // share.
        parent.addView(tv, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        return tv;
    }

    private View addLine(LinearLayout parent) {
        View v = new View(getContext());
        v.setBackgroundColor(Color.parseColor("#DCDCDC"));
        parent.addView(v, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
        return v;
    }

    private int dp(float dp) {
        // Adds 0.5 before truncating, which rounds to the nearest pixel. For example, dp(5) at
        // density 2.75 gives 13.75 + 0.5 = 14.25, so 14.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    @Override
    public void show() {
        // super.show() comes first because the first call runs onCreate, which creates the views
        // the lines below use.
        super.show();
        // Lets a dialog that was shown again after an animated dismissal run its exit animation
        // again.
        mIsDismissing = false;
        mTvTitle.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        mTvTitle.setText(mTitle);
        mTvTitle.setTextColor(mTitleTextColor);
        mTvTitle.setGravity(mStyle == 0 ? Gravity.START | Gravity.CENTER_VERTICAL : Gravity.CENTER);
        mTvContent.setVisibility(mIsContentShow ? View.VISIBLE : View.GONE);
        mTvContent.setText(mContent);
        mTvContent.setGravity(mStyle == 0 ? Gravity.START : Gravity.CENTER);
        // The parent check keeps repeated shows from adding the same view twice. A view that
        // already has another parent is not added.
        if (mContentView != null && mContentView.getParent() == null) {
            mLlContent.addView(mContentView);
        }
        mTvBtnLeft.setText(mBtnLeftText);
        mTvBtnRight.setText(mBtnRightText);
        mTvBtnMiddle.setText(mBtnMiddleText);
        mTvBtnLeft.setTextColor(mBtnLeftTextColor);
        mTvBtnRight.setTextColor(mBtnRightTextColor);
        mTvBtnMiddle.setTextColor(mBtnMiddleTextColor);
        // For example, with mBtnNum 2 the left button, divider and right button are visible and
        // the middle button is gone.
        mTvBtnLeft.setVisibility(mBtnNum == 1 ? View.GONE : View.VISIBLE);
        mTvBtnRight.setVisibility(mBtnNum == 1 ? View.GONE : View.VISIBLE);
        mTvBtnMiddle.setVisibility(mBtnNum == 2 ? View.GONE : View.VISIBLE);
        mVLineVertical.setVisibility(mBtnNum == 1 ? View.GONE : View.VISIBLE);
        if (mShowAnim != null) {
            mShowAnim.playOn(mLlTop);
        } else {
            // Without a show animation, this clears transforms an earlier exit animation left
            // behind. For example, ZoomOutExit leaves the view at scale 0 and alpha 0.
            BaseAnimatorSet.reset(mLlTop);
        }
    }

    /** 有退出动画时, 动画结束后才真正关闭 */
    @Override
    public void dismiss() {
        // Without an exit animation, before onCreate, or while not showing, the dialog closes at
        // once the usual way.
        if (mDismissAnim == null || mLlTop == null || !isShowing()) {
            super.dismiss();
            return;
        }
        if (mIsDismissing) {
            return;
        }
        mIsDismissing = true;
        // The listener is stored on the animation object and replaces any earlier one there. The
        // real dismissal runs when the animation ends.
        mDismissAnim.listener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                NormalDialog.super.dismiss();
            }
        }).playOn(mLlTop);
    }
}
