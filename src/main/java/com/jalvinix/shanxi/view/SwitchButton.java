/*
 * Draws a pill-shaped on/off switch whose state is one boolean. A click goes through performClick,
 * which may hand the click to the custom listener; otherwise it toggles and reports the new state.
 * setChecked and toggle only change the state and redraw, so state set from code reaches no
 * listener. The default size is 52 by 30 dp.
 */
package com.jalvinix.shanxi.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

/**
 * 开关按钮. 点击切换状态并通知 OnCheckedChangeListener;
 * setChecked 只显示状态, 不通知(页面用它显示读取到的值);
 * 设置了 onCustomClickListener 且 doCustomClick 返回 true 时, 点击交给调用者处理, 不切换.
 */
public class SwitchButton extends View implements Checkable {
    private boolean checked;
    private OnCheckedChangeListener onCheckedChangeListener;
    private onCustomClickListener onCustomClickListener;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private final int checkedColor = Color.parseColor("#51D367");
    private final int uncheckedColor = Color.parseColor("#DDDDDD");

    public interface OnCheckedChangeListener {
        void onCheckedChanged(SwitchButton view, boolean isChecked);
    }

    public interface onCustomClickListener {
        /** @return true: 已自行处理, 不切换状态 */
        boolean doCustomClick();
    }

    public SwitchButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    @Override
    public boolean performClick() {
        // If doCustomClick returns false, the click is handled here as usual; if it returns true,
        // the state stays and no change is reported.
        if (onCustomClickListener == null || !onCustomClickListener.doCustomClick()) {
            toggle();
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(this, checked);
            }
        }
        // Runs in every case, so a plain OnClickListener and accessibility click events still
        // fire.
        return super.performClick();
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener l) {
        onCheckedChangeListener = l;
    }

    public void setOnCustomClickListener(onCustomClickListener l) {
        onCustomClickListener = l;
    }

    @Override
    public void setChecked(boolean checked) {
        // Skips the drawable-state refresh and the redraw when the state is unchanged.
        if (this.checked != checked) {
            this.checked = checked;
            refreshDrawableState();
            invalidate();
        }
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public void toggle() {
        setChecked(!checked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float d = getResources().getDisplayMetrics().density;
        // resolveSize keeps the default only where the parent allows it; an exact size from the
        // layout wins.
        setMeasuredDimension(resolveSize((int) (52 * d), widthMeasureSpec), resolveSize((int) (30 * d), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft(), top = getPaddingTop();
        float r = h / 2;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(checked ? checkedColor : uncheckedColor);
        rect.set(left, top, left + w, top + h);
        canvas.drawRoundRect(rect, r, r, paint);
        paint.setColor(Color.WHITE);
        // Track corners use half the height, so the thumb center sits one radius in from the left
        // or right edge. At density 2 with no padding the view is 104 by 60px and r is 30, so a
        // checked thumb is centered at x 74 with radius 26.
        float cx = checked ? left + w - r : left + r;
        canvas.drawCircle(cx, top + r, r - 2 * getResources().getDisplayMetrics().density, paint);
    }
}
