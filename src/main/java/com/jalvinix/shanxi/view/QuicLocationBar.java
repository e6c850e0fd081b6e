/*
 * Vertical A to Z index strip that highlights the letter under the finger, reports each newly
 * touched letter to a listener and mirrors it in an optional TextView. Touch handling and drawing
 * share the choose index: onTouchEvent sets it and invalidates, onDraw colours that row, and
 * lifting the finger clears it.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧字母快速索引条: 按住滑动时回调所在字母, 并在浮层 TextView 里显示它
 */
public class QuicLocationBar extends View {
    private static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTouchLetterChangedListener listener;
    private TextView textDialog;
    /**
     * Index of the highlighted letter, or -1 when no finger is down.
     */
    private int choose = -1;

    public interface OnTouchLetterChangedListener {
        void touchLetterChanged(String s);
    }

    public QuicLocationBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTouchLitterChangedListener(OnTouchLetterChangedListener listener) {
        this.listener = listener;
    }

    public void setTextDialog(TextView textDialog) {
        this.textDialog = textDialog;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float single = getHeight() / (float) LETTERS.length;
        // Text size is 70 percent of a row's height or of the view's width, whichever is smaller.
        paint.setTextSize(Math.min(single * 0.7f, getWidth() * 0.7f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == choose ? Color.parseColor("#3399FF") : Color.parseColor("#666666"));
            float x = (getWidth() - paint.measureText(LETTERS[i])) / 2;
            // Baseline sits a fifth of a row above that row's bottom edge.
            canvas.drawText(LETTERS[i], x, single * (i + 1) - single * 0.2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Each letter owns an equal slice of the height: with height 520 each row is 20 px and y
        // 65 gives index 3, D; indexes below 0 or past 25 are ignored below.
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                choose = -1;
                if (textDialog != null) {
                    textDialog.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                // The listener fires only when the letter changes, not on every move within the
                // same row.
                if (index != choose && index >= 0 && index < LETTERS.length) {
                    choose = index;
                    if (listener != null) {
                        listener.touchLetterChanged(LETTERS[index]);
                    }
                    if (textDialog != null) {
                        textDialog.setText(LETTERS[index]);
                        textDialog.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
        invalidate();
        // Consuming every event, ACTION_DOWN included, keeps the rest of the gesture coming to
        // this view.
        return true;
    }
}
