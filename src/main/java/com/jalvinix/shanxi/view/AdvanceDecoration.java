/*
 * Item decoration that reserves one pixel after each item and paints it as a divider: below items
 * in a vertical list, to the right in any other orientation. Subclasses set the start and end
 * insets and the colour through the protected constructor.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表分隔线: 竖直列表在条目之间画横线, 水平列表画竖线; 可左右(上下)留白
 */
public class AdvanceDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final int startInset, endInset;
    /**
     * Thickness in raw pixels, not scaled by density; getItemOffsets and onDraw both rely on it.
     */
    private final int size = 1;
    private final Paint paint = new Paint();

    public AdvanceDecoration(Context context, int orientation) {
        this(context, orientation, 0, 0, Color.parseColor("#E5E5E5"));
    }

    protected AdvanceDecoration(Context context, int orientation, int startInset, int endInset, int color) {
        this.orientation = orientation;
        this.startInset = startInset;
        this.endInset = endInset;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets the gap, the last one included, so the list also ends with a divider.
        if (orientation == OrientationHelper.VERTICAL) {
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == OrientationHelper.VERTICAL) {
                // Placed past the bottom margin so it falls in the gap reserved by getItemOffsets;
                // it spans the parent width less its padding and both insets.
                int top = child.getBottom() + lp.bottomMargin;
                c.drawRect(parent.getPaddingLeft() + startInset, top,
                        parent.getWidth() - parent.getPaddingRight() - endInset, top + size, paint);
            } else {
                // Same placement rule turned sideways: after the right margin, spanning the height
                // less padding and insets.
                int left = child.getRight() + lp.rightMargin;
                c.drawRect(left, parent.getPaddingTop() + startInset, left + size,
                        parent.getHeight() - parent.getPaddingBottom() - endInset, paint);
            }
        }
    }
}
