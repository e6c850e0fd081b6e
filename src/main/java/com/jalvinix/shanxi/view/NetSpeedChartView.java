/*
 * Gauge view that animates a displayed speed and draws it as a progress arc over a 240 degree
 * track, with scale labels and the number in the centre. setSesameValues moves value through an
 * animator whose frames invalidate the view, and onDraw turns value into an angle with sweepFor,
 * where each of the six scale intervals gets an equal 40 degrees.
 */
package com.jalvinix.shanxi.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 测速表盘: 240° 圆弧, 刻度 0/1/5/10/20/50/100 Mb/s(分段均分), 当前速度画成进度弧并在中心显示数值
 */
public class NetSpeedChartView extends View {
    /**
     * Canvas angles run clockwise from three o'clock, so the arc starts at lower left, passes the
     * top and ends at 390 degrees, lower right.
     */
    protected static final float START_ANGLE = 150, SWEEP_ANGLE = 240;
    private static final float[] SCALES = {0, 1, 5, 10, 20, 50, 100};
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final RectF arcRect = new RectF();
    /**
     * Speed currently shown; written by the animator on each frame and read by onDraw.
     */
    protected float value;
    private ValueAnimator animator;

    public NetSpeedChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 显示速度(Mb/s), 指示从当前值动画过去 */
    public void setSesameValues(float speed) {
        // Cancelling first keeps two animators from writing value; the new one starts from
        // wherever the previous one stopped.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(value, speed);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                value = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /** 速度对应的弧度(自起点起) */
    protected float sweepFor(float speed) {
        float part = SWEEP_ANGLE / (SCALES.length - 1);
        for (int i = 1; i < SCALES.length; i++) {
            if (speed <= SCALES[i]) {
                // Full segments passed plus the fraction of the current one: 7 falls between 5 and
                // 10, giving 40 times 2.4, or 96 degrees; speeds at or below 0 give 0.
                return part * (i - 1 + Math.max(0, speed - SCALES[i - 1]) / (SCALES[i] - SCALES[i - 1]));
            }
        }
        // Anything above 100 pins the arc to the full sweep.
        return SWEEP_ANGLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        float stroke = 10 * d;
        // Leaves room for the stroke plus 16dp around the arc within the shorter side.
        float radius = Math.min(getWidth(), getHeight()) / 2f - stroke - 16 * d;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        arcRect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(Color.parseColor("#33FFFFFF"));
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, paint);
        paint.setColor(Color.parseColor("#44A2FF"));
        canvas.drawArc(arcRect, START_ANGLE, sweepFor(value), false, paint);

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setTextSize(10 * d);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < SCALES.length; i++) {
            // Labels sit on the segment boundaries, so they are evenly spaced although their
            // values are not.
            double a = Math.toRadians(START_ANGLE + SWEEP_ANGLE / (SCALES.length - 1) * i);
            // A radius inside the stroke puts the labels on the inner side of the arc.
            float r = radius - stroke - 6 * d;
            canvas.drawText(String.valueOf((int) SCALES[i]), cx + (float) (r * Math.cos(a)), cy + (float) (r * Math.sin(a)), paint);
        }
        paint.setColor(Color.parseColor("#333333"));
        paint.setTextSize(22 * d);
        canvas.drawText(String.format("%.2f", value), cx, cy + 8 * d, paint);
        paint.setTextSize(12 * d);
        canvas.drawText("Mb/s", cx, cy + 26 * d, paint);
    }
}
