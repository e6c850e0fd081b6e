/*
 * Draws a gauge: highlight bands, a scale arc with six labeled ticks that split minValue..maxValue
 * into five parts, a needle at realTimeValue, a center dot and the value as text. Each setter
 * stores its field and requests a redraw, and setRadius also requests a new layout. The screen
 * densities are read once in the constructor. setRealTimeValue can animate the needle with a
 * ValueAnimator that calls the plain setter on every frame. Angles follow the Canvas rules:
 * degrees measured clockwise from 3 o'clock. With the default start of 180 and sweep of 180, the
 * arc is the upper half, from 9 o'clock over 12 to 3 o'clock.
 */
package com.jalvinix.shanxi.view.xChartView;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 仪表盘: 从 startAngle 扫过 sweepAngle 的刻度弧(minValue..maxValue, 5 大格), 外圈/内圈高亮色带,
 * 指针指向实时值, 中心圆点, 下方显示数值. radius、headerTextSize 为像素; 其余尺寸为 dp/sp.
 */
public class DashboardView extends View {
    public enum StripeMode {NORMAL, INNER, OUTER}

    private static final int BIG_SLICE_COUNT = 5;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final float density, scaledDensity;
    /**
     * Sets the measured size in onMeasure. The constructor default is 100 dp, so 200 px at density
     * 2.
     */
    private int radius;
    private int startAngle = 180, sweepAngle = 180;
    private int minValue = 0, maxValue = 100;
    /**
     * Stored without clamping. Only the needle angle is clamped to the range, so the text can show
     * values outside it.
     */
    private float realTimeValue;
    /**
     * stripeWidth starts at 0. That adds nothing to the measured size, and a Paint stroke width of
     * 0 draws a one-pixel hairline band.
     */
    private int pointerRadius, circleRadius, headerRadius, stripeWidth;
    private int headerTextSize, measureTextSize;
    private int arcColor = Color.WHITE, bgColor = Color.TRANSPARENT, interCircleColor = Color.WHITE, textColor = Color.WHITE;
    private StripeMode stripeMode = StripeMode.NORMAL;
    /**
     * Kept by reference. Each entry's start and sweep go straight to drawArc as degrees and do not
     * depend on minValue or maxValue.
     */
    private List<HighlightCR> highlights = new ArrayList<>();
    /**
     * Kept so that a new animated value can cancel one still running.
     */
    private ValueAnimator animator;

    public DashboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = getResources().getDisplayMetrics().density;
        scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        radius = (int) (100 * density);
        pointerRadius = (int) (60 * density);
        circleRadius = (int) (8 * density);
        headerRadius = (int) (40 * density);
        headerTextSize = (int) (16 * scaledDensity);
        measureTextSize = (int) (10 * scaledDensity);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        requestLayout();
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setSweepAngle(int sweepAngle) {
        this.sweepAngle = sweepAngle;
        invalidate();
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        invalidate();
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setPointerRadius(int pointerRadius) {
        // The argument is in dp. For example, 60 at density 2 becomes 120 px.
        this.pointerRadius = (int) (pointerRadius * density);
        invalidate();
    }

    public void setCircleRadius(int circleRadius) {
        this.circleRadius = (int) (circleRadius * density);
        invalidate();
    }

    public void setHeaderRadius(int headerRadius) {
        this.headerRadius = (int) (headerRadius * density);
        invalidate();
    }

    public void setStripeWidth(int stripeWidth) {
        this.stripeWidth = (int) (stripeWidth * density);
        invalidate();
    }

    public void setHeaderTextSize(int headerTextSize) {
        this.headerTextSize = headerTextSize;
        invalidate();
    }

    public void setMeasureTextSize(int measureTextSize) {
        this.measureTextSize = (int) (measureTextSize * scaledDensity);
        invalidate();
    }

    public void setArcColor(int arcColor) {
        this.arcColor = arcColor;
        invalidate();
    }

    public void setBgColor(int bgColor) {
        this.bgColor = bgColor;
        invalidate();
    }

    public void setmInterCircleColor(int interCircleColor) {
        this.interCircleColor = interCircleColor;
        invalidate();
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        invalidate();
    }

    public void setStripeMode(StripeMode stripeMode) {
        this.stripeMode = stripeMode;
        invalidate();
    }

    public void setStripeHighlightColorAndRange(List<HighlightCR> highlights) {
        this.highlights = highlights;
        invalidate();
    }

    public void setRealTimeValue(float value) {
        realTimeValue = value;
        invalidate();
    }

    /** animation 为 true 时指针从当前值转过去 */
    public void setRealTimeValue(float value, boolean animation) {
        if (!animation) {
            setRealTimeValue(value);
            return;
        }
        // Cancelling first stops two animators from both writing the value. The new animation
        // starts from wherever the needle is now.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(realTimeValue, value);
        animator.setDuration(500);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setRealTimeValue((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size is the diameter plus a stripe width on each side plus horizontal padding, used
        // for both width and height. For example, radius 200 with no stripe or padding gives 400,
        // and resolveSize uses that unless the parent demands an exact or smaller size.
        int size = 2 * (radius + stripeWidth) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    private float angleOf(float value) {
        float range = maxValue - minValue;
        // The value is clamped to the range and turned into a fraction of the sweep. With
        // defaults, 25 gives 180 + 180 * 0.25 = 225 degrees, 150 clamps to 360, and an empty range
        // gives startAngle.
        float ratio = range == 0 ? 0 : (Math.max(minValue, Math.min(maxValue, value)) - minValue) / range;
        return startAngle + sweepAngle * ratio;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The gauge is centered in the view; padding is ignored when drawing.
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        canvas.drawColor(bgColor);
        // 高亮色带: OUTER 在刻度弧外, INNER/NORMAL 在刻度弧内
        float stripeR = stripeMode == StripeMode.OUTER ? radius + stripeWidth / 2f : radius - stripeWidth / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stripeWidth);
        rect.set(cx - stripeR, cy - stripeR, cx + stripeR, cy + stripeR);
        for (HighlightCR h : highlights) {
            paint.setColor(h.getColor());
            canvas.drawArc(rect, h.getStartAngle(), h.getSweepAngle(), false, paint);
        }
        // 刻度弧与刻度
        paint.setStrokeWidth(2 * density);
        paint.setColor(arcColor);
        rect.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(rect, startAngle, sweepAngle, false, paint);
        paint.setTextSize(measureTextSize);
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i <= BIG_SLICE_COUNT; i++) {
            // Tick i sits i/5 of the way along the sweep. With defaults, that gives 180, 216, 252,
            // 288, 324 and 360 degrees.
            double a = Math.toRadians(startAngle + sweepAngle * i / (float) BIG_SLICE_COUNT);
            float cos = (float) Math.cos(a), sin = (float) Math.sin(a);
            paint.setStyle(Paint.Style.STROKE);
            // Each tick runs 8 dp inward from the arc, drawn with the stroke style. The style
            // switches to fill below for the text.
            canvas.drawLine(cx + radius * cos, cy + radius * sin, cx + (radius - 8 * density) * cos, cy + (radius - 8 * density) * sin, paint);
            paint.setStyle(Paint.Style.FILL);
            // Labels sit a further text size inward. Adding a third of the text size to the
            // baseline centers them roughly on that point.
            float tr = radius - 8 * density - measureTextSize;
            // Integer division truncates the labels. For example, with a range of 0 to 99, tick 1
            // is 99 / 5 = 19.
            int value = minValue + (maxValue - minValue) * i / BIG_SLICE_COUNT;
            canvas.drawText(String.valueOf(value), cx + tr * cos, cy + tr * sin + measureTextSize / 3f, paint);
        }
        // 指针与中心圆
        double a = Math.toRadians(angleOf(realTimeValue));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setColor(interCircleColor);
        canvas.drawLine(cx, cy, cx + pointerRadius * (float) Math.cos(a), cy + pointerRadius * (float) Math.sin(a), paint);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(cx, cy, circleRadius, paint);
        // 数值
        paint.setColor(textColor);
        paint.setTextSize(headerTextSize);
        // The value is truncated toward zero, so 42.9 shows as 42. It is drawn headerRadius below
        // the center, plus half the text size.
        canvas.drawText(String.valueOf((int) realTimeValue), cx, cy + headerRadius + headerTextSize / 2f, paint);
    }
}
