/*
 * Horizontal progress bar drawn as a rounded grey track, a blue filled part and the whole-number
 * percentage to its right. The text is measured first so the track shrinks to leave room for it
 * plus a 4dp gap.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/** 水平进度条: 圆角进度条右侧显示百分比 */
public class BGAProgressBar extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    public BGAProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // Integer division truncates, so progress 37 of max 200 shows 18%; max 0 shows 0% instead
        // of dividing by zero.
        String text = (getMax() == 0 ? 0 : getProgress() * 100 / getMax()) + "%";
        float textWidth = paint.measureText(text);
        float gap = 4 * getResources().getDisplayMetrics().density;
        float left = getPaddingLeft(), right = getWidth() - getPaddingRight() - textWidth - gap;
        float cy = getHeight() / 2f, h = 4 * getResources().getDisplayMetrics().density;
        // The filled length uses a float fraction, so it moves smoothly between whole percents
        // while the label steps.
        float reached = left + (right - left) * (getMax() == 0 ? 0 : getProgress() / (float) getMax());
        paint.setColor(Color.parseColor("#E0E0E0"));
        rect.set(left, cy - h / 2, right, cy + h / 2);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        paint.setColor(Color.parseColor("#44A2FF"));
        rect.set(left, cy - h / 2, reached, cy + h / 2);
        canvas.drawRoundRect(rect, h / 2, h / 2, paint);
        // Subtracting half of ascent plus descent centres the glyphs vertically on the track.
        canvas.drawText(text, right + gap, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
