/*
 * Edit text that shows a clear icon as its right compound drawable only while it has focus and
 * holds text, and empties itself when the icon is tapped. Focus and text-change callbacks both
 * recompute visibility through one helper that swaps only the right drawable. A right drawable set
 * in layout is reused as the icon; otherwise a drawn grey circle with a white cross is used.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 带清除图标的输入框: 有焦点且有内容时右侧显示 ×, 点击清空
 */
public class ClearEditText extends AppCompatEditText {
    private Drawable mClearDrawable;

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.editTextStyle);
        // Index 2 is the right drawable; it is captured before setClearIconVisible(false) takes it
        // off the view.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            int size = (int) (18 * getResources().getDisplayMetrics().density);
            mClearDrawable = new ClearDrawable();
            // Compound drawables set through setCompoundDrawables need bounds to be drawn, so both
            // branches set them here.
            mClearDrawable.setBounds(0, 0, size, size);
        } else {
            mClearDrawable.setBounds(0, 0, mClearDrawable.getIntrinsicWidth(), mClearDrawable.getIntrinsicHeight());
        }
        setClearIconVisible(false);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The right drawable is non-null only while the icon is shown, so taps on a hidden icon
        // are ignored.
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // Only the icon's horizontal span ending at the right padding edge counts; the y
            // position is not checked.
            boolean touchable = event.getX() > right - mClearDrawable.getBounds().width() && event.getX() < right;
            if (touchable) {
                setText("");
            }
        }
        // The event still reaches the base class, so focus and cursor handling go on after
        // clearing.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        // The base constructor can set text before mClearDrawable is assigned, so this callback
        // may run while it is still null.
        if (mClearDrawable != null) {
            setClearIconVisible(hasFocus() && text.length() > 0);
        }
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] d = getCompoundDrawables();
        // Left, top and bottom drawables are passed back unchanged.
        setCompoundDrawables(d[0], d[1], visible ? mClearDrawable : null, d[3]);
    }

    /** 灰色圆底白色 × */
    private static class ClearDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            // Radius is half the shorter side; the cross arms reach r/2.2 from the centre with
            // strokes a quarter of the radius, so an 18 px box gives r 9 and arms about 4 px long.
            float r = Math.min(b.width(), b.height()) / 2f;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.parseColor("#BBBBBB"));
            canvas.drawCircle(b.exactCenterX(), b.exactCenterY(), r, paint);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(r / 4);
            float o = r / 2.2f;
            canvas.drawLine(b.exactCenterX() - o, b.exactCenterY() - o, b.exactCenterX() + o, b.exactCenterY() + o, paint);
            canvas.drawLine(b.exactCenterX() + o, b.exactCenterY() - o, b.exactCenterX() - o, b.exactCenterY() + o, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
