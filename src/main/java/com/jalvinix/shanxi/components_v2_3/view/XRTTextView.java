/*
 * Replaces TextView's text drawing with per-character placement, reusing the existing Layout's
 * line breaks and baselines and stretching inner lines to the full content width.
 */
package com.jalvinix.shanxi.components_v2_3.view;

import android.content.Context;
import android.graphics.Canvas;
import android.support.v7.widget.AppCompatTextView;
import android.text.Layout;
import android.text.TextPaint;
import android.util.AttributeSet;

/** 两端对齐的多行文本(段落末行左对齐), 用于中文长文 */
public class XRTTextView extends AppCompatTextView {
    public XRTTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Layout layout = getLayout();
        // Before the first layout pass there is no Layout, so the default drawing is used.
        if (layout == null) {
            super.onDraw(canvas);
            return;
        }
        // super.onDraw is skipped from here on, so TextView does not draw the text a second time.
        TextPaint paint = getPaint();
        paint.setColor(getCurrentTextColor());
        paint.drawableState = getDrawableState();
        CharSequence text = getText();
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < layout.getLineCount(); i++) {
            int start = layout.getLineStart(i), end = layout.getLineEnd(i);
            String line = text.subSequence(start, end).toString();
            float y = getPaddingTop() + layout.getLineBaseline(i);
            // The final line and lines ending in a newline are paragraph ends and stay
            // left-aligned. So do lines under two characters, which have no gap to widen.
            boolean paragraphEnd = i == layout.getLineCount() - 1 || line.endsWith("\n");
            String chars = line.replace("\n", "");
            if (paragraphEnd || chars.length() < 2) {
                canvas.drawText(chars, getPaddingLeft(), y, paint);
                continue;
            }
            // Spare width is split over the n-1 gaps; for example, width 300, text measuring 270
            // and 7 characters give a gap of 5.
            float gap = (width - paint.measureText(chars)) / (chars.length() - 1);
            float x = getPaddingLeft();
            for (int c = 0; c < chars.length(); c++) {
                String ch = String.valueOf(chars.charAt(c));
                canvas.drawText(ch, x, y, paint);
                // Advancing by each character's own width plus the gap puts the last character at
                // the right edge.
                x += paint.measureText(ch) + gap;
            }
        }
    }
}
