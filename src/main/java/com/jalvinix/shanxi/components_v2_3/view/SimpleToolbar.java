/*
 * Wraps a Toolbar whose inflated layout holds left text and icon views, a container named leftLl,
 * a middle title, right text and two right icons, and exposes setters for their text, images,
 * colors, visibility and click listeners. onFinishInflate looks each child up by id once and
 * caches it in a field. Every other method only forwards to those cached views. So each must run
 * after inflation has finished, and each id must exist inside this toolbar's layout, or the
 * matching field stays null.
 */
package com.jalvinix.shanxi.components_v2_3.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvinix.shanxi.R;

public class SimpleToolbar extends Toolbar {

    /**
     * 左标题，左图标，主标题，右图标，右标题
     */
    private TextView mTxtLeftTitle;
    private ImageView mIvLeftTitle;
    private TextView mTxtMiddleTitle;
    private TextView mTxtRightTitle;
    private ImageView mIvRightTitle;
    private ImageView mIvRightTitle2;
    private LinearLayout leftLl;

    public SimpleToolbar(Context context) {
        this(context, null);
    }

    public SimpleToolbar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleToolbar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The lookups run after super.onFinishInflate so the XML children are attached;
        // findViewById searches only this toolbar's subtree.
        mTxtLeftTitle = findViewById(R.id.txt_left_title);
        mIvLeftTitle = findViewById(R.id.iv_left_title);
        mTxtMiddleTitle = findViewById(R.id.txt_main_title);
        mTxtRightTitle = findViewById(R.id.txt_right_title);
        mIvRightTitle = findViewById(R.id.iv_right_title);
        mIvRightTitle2 = findViewById(R.id.iv_right_title2);
        leftLl = findViewById(R.id.left_ll);
    }

    /**
     * toolbar通用返回+标题+操作的设置方法
     *
     * @param leftTitle
     * @param onClickListener
     */
    public void setCommonLeft(String leftTitle, OnClickListener onClickListener) {
        // The leftTitle argument becomes the middle title, not the left text. The left text is
        // made visible but emptied. The listener goes on the leftLl container rather than on the
        // icon or text, so a tap on that container fires the back action.
        setMainTitle(leftTitle);
        setLeftTitleIv(R.mipmap.btn_back);
        setLeftTitleText("");
        setLeftLlClickListener(onClickListener);
    }

    public void setCommonRight(String rightTitle, OnClickListener onClickListener) {
        // Shows the right text and makes that text the click target; the right icons are not
        // touched.
        setRightTitleText(rightTitle);
        setRightTitleClickListener(onClickListener);
    }

    public void setMainLeftIv(int res, OnClickListener onClickListener) {
        // Unlike setLeftTitleIv, this also binds a listener, and binds it to the icon alone rather
        // than to leftLl.
        mIvLeftTitle.setVisibility(VISIBLE);
        mIvLeftTitle.setImageResource(res);
        setLeftIvClickListener(onClickListener);
    }

    public void setMainRightIv(int res, OnClickListener onClickListener) {
        mIvRightTitle.setVisibility(VISIBLE);
        mIvRightTitle.setImageResource(res);
        setRightIvClickListener(onClickListener);
    }

    public void setMainRightIv2(int res, OnClickListener onClickListener) {
        mIvRightTitle2.setVisibility(VISIBLE);
        mIvRightTitle2.setImageResource(res);
        setRightIv2ClickListener(onClickListener);
    }

    public void setMainTitle(String text) {
        // Emptying the Toolbar's built-in title leaves the middle TextView as the only title text
        // shown.
        setTitle("");
        mTxtMiddleTitle.setVisibility(VISIBLE);
        mTxtMiddleTitle.setText(text);
    }

    public String getMainTitle() {
        // The text is trimmed, so a title set as " Home " reads back as "Home".
        return mTxtMiddleTitle.getText().toString().trim();
    }

    public String getLeftTitle() {
        return mTxtLeftTitle.getText().toString().trim();
    }

    public void setMainTitleColor(int color) {
        mTxtMiddleTitle.setTextColor(color);
    }

    //======================================左部标题===============================================//
    public void setLeftTitleText(String text) {
        // Visibility is forced on each time, so even an empty string leaves the view VISIBLE.
        mTxtLeftTitle.setVisibility(VISIBLE);
        mTxtLeftTitle.setText(text);
    }

    public void setLeftTitleTextIv(Drawable res) {
        // The drawable sits to the right of the text at its intrinsic size. A null res removes the
        // drawable, while the x10 padding is still applied.
        mTxtLeftTitle.setCompoundDrawablesWithIntrinsicBounds(null, null, res, null);
        mTxtLeftTitle.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.x10));// 设置图片和text之间的边距
    }

    public void setLeftTitleIv(int res) {
        mIvLeftTitle.setVisibility(VISIBLE);
        mIvLeftTitle.setImageResource(res);
    }

    public void setLeftTitleColor(int color) {
        mTxtLeftTitle.setTextColor(color);
    }

    public void setLeftTitleClickListener(OnClickListener onClickListener) {
        mTxtLeftTitle.setOnClickListener(onClickListener);
    }

    public void setLeftIvClickListener(OnClickListener onClickListener) {
        mIvLeftTitle.setOnClickListener(onClickListener);
    }

    public void setLeftLlClickListener(OnClickListener onClickListener) {
        // This container is the target setCommonLeft uses for its listener.
        leftLl.setOnClickListener(onClickListener);
    }

    //=================================右部标题===================================================//

    public void setRightTitleText(String text) {
        mTxtRightTitle.setVisibility(VISIBLE);
        mTxtRightTitle.setText(text);
    }

    public void setRightTitleIv(int res) {
        mIvRightTitle.setVisibility(VISIBLE);
        mIvRightTitle.setImageResource(res);
    }

    public void setRightTitleColor(int color) {
        mTxtRightTitle.setTextColor(color);
    }

    public void setRightTitleClickListener(OnClickListener onClickListener) {
        mTxtRightTitle.setOnClickListener(onClickListener);
    }

    public void setRightIvClickListener(OnClickListener onClickListener) {
        mIvRightTitle.setOnClickListener(onClickListener);
    }

    public void setRightIv2ClickListener(OnClickListener onClickListener) {
        mIvRightTitle2.setOnClickListener(onClickListener);
    }

    /**
     * 0 visible
     * 4 invisible
     * 8 GONE
     *
     * @param Visibility
     */
    public void setRightTitleVisibility(int Visibility) {
        // The accepted values equal View.VISIBLE, INVISIBLE and GONE; any other value leaves the
        // right text's visibility unchanged.
        if (Visibility == 0) {
            mTxtRightTitle.setVisibility(VISIBLE);
        } else if (Visibility == 4) {
            mTxtRightTitle.setVisibility(INVISIBLE);
        } else if (Visibility == 8) {
            mTxtRightTitle.setVisibility(GONE);
        }
    }
}
