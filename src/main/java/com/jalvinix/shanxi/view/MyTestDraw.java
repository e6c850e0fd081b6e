/*
 * A custom view that fills the left half of a circle in the base background color, with the radius
 * taken from a dimension resource.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.jalvinix.shanxi.R;

public class MyTestDraw extends View {
    private Paint mPaint;
    private float mRadius;

    public MyTestDraw(Context context) {
        super(context);
    }

    public MyTestDraw(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint and radius are rebuilt from resources on every draw.
        mPaint = new Paint();
        mPaint.setColor(getResources().getColor(R.color.base_bg_color));
        mPaint.setStyle(Paint.Style.FILL);
        mRadius = getResources().getDimension(R.dimen.x20);
        // 左半圆
        RectF oval = new RectF(0, 0, 2 * mRadius, 2 * mRadius);
        // The square bounds put the centre at (r, r). The arc starts at 90 degrees (the bottom)
        // and sweeps 180 clockwise through the left to the top. useCenter true closes it through
        // the centre, so the filled half disc spans x from 0 to r.
        canvas.drawArc(oval, 90, 180, true, mPaint);
    }
}
