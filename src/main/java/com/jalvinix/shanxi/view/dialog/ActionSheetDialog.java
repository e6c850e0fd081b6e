/*
 * Builds a bottom sheet in code. It has an optional title bar with a back text on the left, a list
 * of the given strings, and an optional cancel text, in a full-width window at the bottom of the
 * screen. Chained setters only store values, and onCreate reads them once, so they must be called
 * before the dialog is first shown. Item and back clicks go to the OnOperItemClickL if one is set;
 * cancel always dismisses.
 */
package com.jalvinix.shanxi.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

/**
 * 底部弹出的选项列表: 标题栏(左侧返回) + 条目 + 取消
 */
public class ActionSheetDialog extends Dialog {
    private final ArrayList<String> mItems;
    private String mTitle = "提示";
    private boolean mIsTitleShow = true, mIsCancelShow = true;
    /**
     * -1 keeps the size from the platform item layout; only positive values are applied.
     */
    private float mItemTextSize = -1;
    private OnOperItemClickL mOnOperItemClickL;

    /**
     * @param animateView 未使用的动画背景视图(可为 null)
     */
    public ActionSheetDialog(Context context, ArrayList<String> items, View animateView) {
        super(context);
        // The caller's list itself is kept, not copied, and it backs the ArrayAdapter.
        mItems = items;
    }

    public ActionSheetDialog title(String title) {
        mTitle = title;
        return this;
    }

    public ActionSheetDialog isTitleShow(boolean isTitleShow) {
        mIsTitleShow = isTitleShow;
        return this;
    }

    public ActionSheetDialog isCancelShow(boolean isCancelShow) {
        mIsCancelShow = isCancelShow;
        return this;
    }

    /** 条目文字大小, 单位 px */
    public ActionSheetDialog itemTextSize(float itemTextSize) {
        mItemTextSize = itemTextSize;
        return this;
    }

    public void setOnOperItemClickL(OnOperItemClickL onOperItemClickL) {
        mOnOperItemClickL = onOperItemClickL;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, which happens near the end of this method.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context c = getContext();
        // Density as an int: at 3.0, the 15 dp padding is 45px and the 48 dp rows are 144px; at
        // 2.75 it becomes 2.
        int dp = (int) c.getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(c);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        RelativeLayout titleRl = new RelativeLayout(c);
        TextView back = new TextView(c);
        back.setText("返回");
        back.setTextColor(Color.parseColor("#666666"));
        back.setGravity(Gravity.CENTER_VERTICAL);
        back.setPadding(15 * dp, 0, 15 * dp, 0);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A set listener replaces the default dismiss, so it must close the dialog itself
                // if that is wanted.
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onSetLeftBtnItemClick();
                } else {
                    dismiss();
                }
            }
        });
        titleRl.addView(back, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView title = new TextView(c);
        title.setText(mTitle);
        title.setTextColor(Color.parseColor("#8F8F8F"));
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        RelativeLayout.LayoutParams tlp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        tlp.addRule(RelativeLayout.CENTER_IN_PARENT);
        titleRl.addView(title, tlp);
        // Hidden with GONE, so the list moves up into the title bar's space.
        titleRl.setVisibility(mIsTitleShow ? View.VISIBLE : View.GONE);
        root.addView(titleRl, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48 * dp));

        ListView lv = new ListView(c);
        lv.setAdapter(new ArrayAdapter<String>(c, android.R.layout.simple_list_item_1, mItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The platform row layout's root is a TextView, which is restyled here on every
                // call, recycled rows included.
                TextView tv = (TextView) super.getView(position, convertView, parent);
                tv.setGravity(Gravity.CENTER);
                tv.setTextColor(Color.parseColor("#303030"));
                if (mItemTextSize > 0) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, mItemTextSize);
                }
                return tv;
            }
        });
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The sheet does not dismiss on an item click; without a listener, a click does
                // nothing.
                if (mOnOperItemClickL != null) {
                    mOnOperItemClickL.onOperItemClick(parent, view, position, id);
                }
            }
        });
        root.addView(lv, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView cancel = new TextView(c);
        cancel.setText("取消");
        cancel.setGravity(Gravity.CENTER);
        cancel.setTextColor(Color.parseColor("#44A2FF"));
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        cancel.setVisibility(mIsCancelShow ? View.VISIBLE : View.GONE);
        root.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 48 * dp));
        setContentView(root);

        Window window = getWindow();
        // A transparent window background means only the white root is drawn, without the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Applied after setContentView, asking for full screen width and height that fits the
        // content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
