/*
 * Grid decoration that reserves size pixels below every cell and to the right of cells outside the
 * last column, then paints those strips. The column comes from the adapter position modulo the
 * span count, which assumes each item takes one span.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格分隔线: 每个格子的右边和下边画线(最后一列不画右线)
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;

    public DividerGridItemDecoration(Context context) {
        this(context, Color.parseColor("#E5E5E5"), 1);
    }

    protected DividerGridItemDecoration(Context context, int color, int size) {
        paint.setColor(color);
        this.size = size;
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager lm = parent.getLayoutManager();
        // Layout managers other than GridLayoutManager count as one column, so every item is in
        // the last column and only bottom lines appear.
        return lm instanceof GridLayoutManager ? ((GridLayoutManager) lm).getSpanCount() : 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // With 4 columns, positions 3, 7 and 11 end a row and get no right gap.
        boolean lastColumn = (position + 1) % spanCount(parent) == 0;
        outRect.set(0, 0, lastColumn ? 0 : size, size);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom strip runs size past the right edge to fill the corner where it meets the
            // right strip.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size, paint);
            if ((parent.getChildAdapterPosition(child) + 1) % spanCount != 0) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
