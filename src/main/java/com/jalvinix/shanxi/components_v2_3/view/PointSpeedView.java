/*
 * Draws a needle on top of the NetSpeedChartView drawing, pointing at the angle given by
 * START_ANGLE plus sweepFor(value).
 */
package com.jalvinix.shanxi.components_v2_3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.jalvinix.shanxi.view.NetSpeedChartView;

/** 带指针的测速表盘 */
public class PointSpeedView extends NetSpeedChartView {
    public PointSpeedView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 指针转到速度(Mb/s) */
    public void setDynamicDegrees(float speed) {
        setSesameValues(speed);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super draws first, so the needle lies on top of the dial.
        super.onDraw(canvas);
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The needle reaches three quarters of the arc's radius.
        float r = arcRect.width() / 2 * 0.75f;
        // Canvas angles run clockwise from the positive x axis because y grows downward; for
        // example, 90 degrees gives cos 0 and sin 1, a needle pointing straight down.
        double a = Math.toRadians(START_ANGLE + sweepFor(value));
        paint.setStyle(Paint.Style.STROKE);
        // This is 3 dp converted to pixels, for example 9 px at density 3.
        paint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
        paint.setColor(Color.parseColor("#FF6E40"));
        canvas.drawLine(cx, cy, cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), paint);
    }
}
