/*
 * Vertical LinearLayout that draws a grey timeline in a left column and, on top of it, one icon
 * per child taken from the list passed to setIcon. The constructor widens the left padding so
 * children sit right of that column; onDraw then lines each icon up with the top of its child and
 * dims steps not marked as displayed.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.jalvinix.shanxi.components_v2_3.component_gtw.secondtab.bean.InternalTestBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 体检步骤的时间轴布局: 左侧竖线串起各步骤, 每个子项旁画出该步骤的图标(已检测的亮, 未检测的暗)
 */
public class InterTestLineLayout extends LinearLayout {
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int lineX, iconSize;
    private List<InternalTestBean> beans = new ArrayList<>();

    public InterTestLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // LinearLayout skips onDraw by default; without this the line and icons never appear.
        setWillNotDraw(false);
        float d = getResources().getDisplayMetrics().density;
        // Computed from the padding before the 44dp shift below, so the line sits 20dp into the
        // reserved column and the 24dp icon fits inside it.
        lineX = getPaddingLeft() + (int) (20 * d);
        iconSize = (int) (24 * d);
        setPadding(getPaddingLeft() + (int) (44 * d), getPaddingTop(), getPaddingRight(), getPaddingBottom());
        linePaint.setColor(Color.parseColor("#DDDDDD"));
        linePaint.setStrokeWidth(2 * d);
    }

    /** 各步骤的图标与是否已检测 */
    public void setIcon(List<InternalTestBean> beans) {
        // The list is kept by reference; later changes to it show only after the next redraw.
        this.beans = beans;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        float firstY = getChildAt(0).getTop() + iconSize / 2f;
        float lastY = getChildAt(count - 1).getTop() + iconSize / 2f;
        // Runs from the icon centre of the first child to that of the last.
        canvas.drawLine(lineX, firstY, lineX, lastY, linePaint);
        // Only indexes covered by both the children and beans get an icon; extras on either side
        // are ignored.
        for (int i = 0; i < count && i < beans.size(); i++) {
            View child = getChildAt(i);
            // mutate gives this drawable its own state, so the alpha set below does not dim other
            // users of the same resource.
            Drawable icon = getResources().getDrawable(beans.get(i).getResTitle()).mutate();
            int top = child.getTop();
            icon.setBounds(lineX - iconSize / 2, top, lineX + iconSize / 2, top + iconSize);
            icon.setAlpha(beans.get(i).isdisplay() ? 255 : 120);
            icon.draw(canvas);
        }
    }
}
