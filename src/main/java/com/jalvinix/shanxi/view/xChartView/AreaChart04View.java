/*
 * Draws a chart of two filled line series, up and down, over a horizontal grid with value labels
 * and bottom category labels. setCurrentStatus keeps the three lists by reference. None of the
 * setters invalidates, so new data appears only when the view next redraws. onDraw lays out the
 * plot box, grid and labels, then calls drawArea for the up series and then the down series over
 * it, sharing one Paint and one Path.
 */
package com.jalvinix.shanxi.view.xChartView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.LinkedList;
import java.util.List;

/**
 * 流量面积图: 上行、下行两条折线及其下方面积, 纵轴 0..maxMath 每 maxAxis 一格, 横轴标签
 */
public class AreaChart04View extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private LinkedList<String> labels = new LinkedList<>();
    private LinkedList<Double> up = new LinkedList<>();
    private LinkedList<Double> down = new LinkedList<>();
    private int maxMath = 100, maxAxis = 20;
    private final int upColor = Color.parseColor("#44A2FF"), downColor = Color.parseColor("#94F16F");

    public AreaChart04View(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** 纵轴最大值 */
    public void setMaxMath(int maxMath) {
        this.maxMath = maxMath;
    }

    /** 纵轴刻度间隔 */
    public void setMaxAxis(int maxAxis) {
        this.maxAxis = maxAxis;
    }

    public void setCurrentStatus(LinkedList<String> labels, LinkedList<Double> up, LinkedList<Double> down) {
        this.labels = labels;
        this.up = up;
        this.down = down;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float d = getResources().getDisplayMetrics().density;
        // The plot box is inset 40 dp on the left for the axis values, 10 dp at the top and right,
        // and 20 dp at the bottom for the category labels.
        float left = 40 * d, right = getWidth() - 10 * d, top = 10 * d, bottom = getHeight() - 20 * d;
        // Setting max and step to at least 1 keeps the divisions finite and the grid loop finite.
        float max = Math.max(maxMath, 1);
        paint.setTextSize(10 * d);
        paint.setStrokeWidth(1);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.GRAY);
        paint.setTextAlign(Paint.Align.RIGHT);
        int step = Math.max(maxAxis, 1);
        // Grid lines fall at multiples of step up to max. For example, max 100 with step 20 gives
        // six lines from 0 to 100, while max 90 gives lines only up to 80.
        for (long v = 0; v <= max; v += step) {
            float y = bottom - (bottom - top) * v / max;
            canvas.drawText(String.valueOf(v), left - 4 * d, y + 4 * d, paint);
            canvas.drawLine(left, y, right, y, paint);
        }
        // Points are spaced evenly by the longest list, so the first point sits on the left edge
        // and the last on the right. With one point, dx is 0 and everything is drawn at the left
        // edge.
        int n = Math.max(labels.size(), Math.max(up.size(), down.size()));
        float dx = n > 1 ? (right - left) / (n - 1) : 0;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < labels.size(); i++) {
            // Labels share the points' x spacing, with their baseline 4 dp above the bottom of the
            // view.
            canvas.drawText(labels.get(i), left + dx * i, getHeight() - 4 * d, paint);
        }
        drawArea(canvas, up, upColor, left, dx, top, bottom, max);
        drawArea(canvas, down, downColor, left, dx, top, bottom, max);
    }

    private void drawArea(Canvas canvas, List<Double> values, int color, float left, float dx, float top, float bottom, float max) {
        if (values.isEmpty()) {
            return;
        }
        // The path starts at the bottom-left corner, follows each point, then drops to the
        // baseline under the last point, so closing it fills the area under the line.
        path.reset();
        path.moveTo(left, bottom);
        for (int i = 0; i < values.size(); i++) {
            // Values above max are drawn at the top edge. For example, with max 100, top 10 and
            // bottom 190, a value of 50 gives y = 190 - 0.5 * 180 = 100.
            float y = bottom - (float) (Math.min(values.get(i), max) / max) * (bottom - top);
            path.lineTo(left + dx * i, y);
        }
        path.lineTo(left + dx * (values.size() - 1), bottom);
        path.close();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        // An alpha of 80 out of 255 lets the grid and the other series show through the fill. It
        // is set back to 255 for the outline.
        paint.setAlpha(80);
        canvas.drawPath(path, paint);
        paint.setAlpha(255);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        // The outline is drawn one segment at a time from point i-1 to point i, so a single value
        // draws a fill edge but no line.
        for (int i = 1; i < values.size(); i++) {
            float y0 = bottom - (float) (Math.min(values.get(i - 1), max) / max) * (bottom - top);
            float y1 = bottom - (float) (Math.min(values.get(i), max) / max) * (bottom - top);
            canvas.drawLine(left + dx * (i - 1), y0, left + dx * i, y1, paint);
        }
        paint.setStrokeWidth(1);
    }
}
