/*
 * Draws a ring gauge: a filled disc, a full base ring, and a gradient arc over it whose length
 * shows how many of mSelect steps are filled, optionally split into segments by narrow separator
 * arcs. The constructor reads sizes, counts and colors from XML attributes. onLayout derives the
 * center, the arc bounds and each segment's angle, and onDraw reads that state. So setters that
 * change counts need a new layout pass or an invalidate before they show. A Timer feeding a
 * Handler can spin a target view by advancing its start angle one step per period until stopped or
 * detached.
 */
package com.jalvinix.shanxi.components_v2_3.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.jalvinix.shanxi.R;

import java.math.BigDecimal;
import java.util.Timer;
import java.util.TimerTask;

public class SuperCircleView extends View {
    private final String TAG = "SuperCircleView";
    /**
     * Radius in pixels of the ring's inner edge; the stroke extends outward from it by mRingWidth.
     */
    private int mMinRadio;
    private int mViewWidth;
    private int mViewHeight;
    private int mViewCenterX;
    private int mViewCenterY;
    private float mRingWidth;
    /**
     * Degrees covered by each separator arc; one separator plus one segment make one step.
     */
    private float mSelectAngle;
    /**
     * Degrees left for each segment once all separators are subtracted, derived in onLayout.
     */
    private float mRingAngleWidth;
    private int mRingNormalColor;
    private int mMaxCircleColor;
    private int mMinCircleColor;
    /**
     * Total steps around the ring; mSelectRing counts how many of them are filled.
     */
    private int mSelect;
    private Paint mPaint;
    private RectF mRectF;
    private int[] color = new int[5];
    private int mSelectRing = 0;
    private boolean isShowSelect = false;
    /**
     * Arcs start here; Android measures angles clockwise from 3 o'clock, so 90 starts at the
     * bottom.
     */
    private float startAngle = 90;
    private float loadingStartAngle = 0;
    private boolean isRotatingFlag = false;
    private Timer rotateTimer = null;
    SuperCircleView mCurrentView = null;

    @SuppressLint("HandlerLeak")
    Handler mViewHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (null == mCurrentView) {
                        return;
                    }
                    // Each tick advances one step: this view's separator angle plus the target's
                    // segment angle, e.g. 3 + 1.5 = 4.5 degrees with default attributes.
                    loadingStartAngle += mSelectAngle + mCurrentView.getRingAngleWidth();
                    mCurrentView.setStartAngle(loadingStartAngle);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public SuperCircleView(Context context) {
        this(context, null);
    }

    public SuperCircleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SuperCircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Unset attributes fall back to a 380 radius, a 30 ring width, 80 steps and 3-degree
        // separators.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SuperCircleView);
        mMinRadio = a.getInteger(R.styleable.SuperCircleView_mMinRadio, 380);
        mRingWidth = a.getFloat(R.styleable.SuperCircleView_mRingWidth, 30);
        mSelect = a.getInteger(R.styleable.SuperCircleView_mSelect, 80);
        mSelectAngle = a.getFloat(R.styleable.SuperCircleView_mSelectAngle, 3);
        mMinCircleColor = a.getColor(R.styleable.SuperCircleView_mMinCircleColor, context.getResources().getColor(R.color.colorWhite));
        mMaxCircleColor = a.getColor(R.styleable.SuperCircleView_mMaxCircleColor, context.getResources().getColor(R.color.colorWhite));
        mRingNormalColor = a.getColor(R.styleable.SuperCircleView_mRingNormalColor, context.getResources().getColor(R.color.super_circle_gray));
        isShowSelect = a.getBoolean(R.styleable.SuperCircleView_isShowSelect, false);
        mSelectRing = a.getInt(R.styleable.SuperCircleView_mSelectRing, 0);
        a.recycle();
        mPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
        setWillNotDraw(false);
        // Fills the gradient array with the single-color palette before the first draw.
        setColorIsGrandient(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        mViewWidth = getMeasuredWidth();
        mViewHeight = getMeasuredHeight();
        mViewCenterX = mViewWidth / 2;
        mViewCenterY = mViewHeight / 2;
        // A stroke is centered on its path, so the bounds sit mRingWidth/2 outside the inner
        // radius and the ring spans mMinRadio to mMinRadio + mRingWidth; 380 and 30 give a 395
        // path radius.
        mRectF = new RectF(mViewCenterX - mMinRadio - mRingWidth / 2, mViewCenterY - mMinRadio - mRingWidth / 2,
                mViewCenterX + mMinRadio + mRingWidth / 2, mViewCenterY + mMinRadio + mRingWidth / 2);
        // Splits what 360 degrees leaves after mSelect separators: (360 - 80 * 3) / 80 = 1.5.
        // mSelect must not be zero here, because BigDecimal division by zero throws
        // ArithmeticException.
        mRingAngleWidth = div(360 - (mSelect * mSelectAngle), mSelect, 2);
    }


    public float div(float v1, float v2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }
        // Building from Float.toString uses the float's short decimal form rather than its exact
        // binary value, so 1.1f becomes 1.1 before the quotient is rounded half-up to scale
        // digits.
        BigDecimal b1 = new BigDecimal(Float.toString(v1));
        BigDecimal b2 = new BigDecimal(Float.toString(v2));
        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn while segments are shown and the filled count exceeds the total.
        if (!isShowSelect || mSelectRing <= mSelect) {
            mPaint.setColor(mMaxCircleColor);
            // The disc reaches 20 pixels beyond the ring's outer edge, leaving a border of
            // mMaxCircleColor behind the rings.
            canvas.drawCircle(mViewCenterX, mViewCenterY, mMinRadio + mRingWidth + 20, mPaint);
            mPaint.setColor(mMinCircleColor);
            //画普通圆环
            drawNormalRing(canvas);
            //画数值圆环
            drawColorRing(canvas);
        }
    }

    /**
     * 画数值显示角度
     *
     * @param canvas
     */
    private void drawColorRing(Canvas canvas) {
        Paint ringColorPaint = new Paint(mPaint);
        //将画笔设置为描边
        ringColorPaint.setStyle(Paint.Style.STROKE);
        //设置描边宽度
        ringColorPaint.setStrokeWidth(mRingWidth);
        if (isRotatingFlag) {
            // The rotation is not undone, but it comes after the disc and base ring, so only the
            // colored arc and its separators turn, and they still start at startAngle on top of
            // the rotation.
            canvas.rotate(startAngle, mViewCenterX, mViewCenterY);
        }
        // With null positions the colors are spread evenly around the circle from 3 o'clock, and
        // the shader overrides the paint color.
        ringColorPaint.setShader(new SweepGradient(mViewCenterX, mViewCenterY, color, null));
        if (!isShowSelect) {
            // Without segments, mSelectRing is used directly as a sweep in degrees.
            canvas.drawArc(mRectF, startAngle, mSelectRing, false, ringColorPaint);
        } else {
            if (mSelect == mSelectRing && mSelectRing != 0 && mSelect != 0) {
                canvas.drawArc(mRectF, startAngle, 360, false, ringColorPaint);
            } else {
                Log.d(TAG, "" + (mRingAngleWidth * mSelectRing + mSelectAngle + mSelectRing));
                // The sweep is filled steps times step angle, e.g. 40 * (1.5 + 3) = 180 degrees.
                canvas.drawArc(mRectF, startAngle, mRingAngleWidth * mSelectRing + mSelectAngle * mSelectRing, false, ringColorPaint);
            }
            ringColorPaint.setShader(null);
            ringColorPaint.setColor(mMaxCircleColor);
            // Separators are redrawn in plain mMaxCircleColor over the filled span, at the same
            // positions drawNormalRing uses, so they stay visible above the gradient.
            for (int i = 0; i < mSelectRing; i++) {
                canvas.drawArc(mRectF, i * mRingAngleWidth + i * mSelectAngle + startAngle, mSelectAngle, false, ringColorPaint);
            }
        }

    }

    /**
     * 画普通圆环
     *
     * @param canvas
     */
    private void drawNormalRing(Canvas canvas) {
        Paint ringNormalPaint = new Paint(mPaint);
        ringNormalPaint.setStyle(Paint.Style.STROKE);
        ringNormalPaint.setStrokeWidth(mRingWidth);
        ringNormalPaint.setColor(mRingNormalColor);
        canvas.drawArc(mRectF, startAngle, 360, false, ringNormalPaint);
        if (isShowSelect) {
            ringNormalPaint.setColor(mMaxCircleColor);
            // Separator i starts at startAngle + i * (segment + separator), e.g. i = 2 gives 90 +
            // 9 = 99 degrees.
            for (int i = 0; i < mSelect; i++) {
                if (i == mSelect - 1) {
                    canvas.drawArc(mRectF, i * mRingAngleWidth + i * mSelectAngle + startAngle, mSelectAngle, false, ringNormalPaint);
                } else {
                    canvas.drawArc(mRectF, i * mRingAngleWidth + i * mSelectAngle + startAngle, mSelectAngle, false, ringNormalPaint);
                }
            }
        }
    }

    /**
     * 设置旋转角度
     *
     * @param startAngle
     */
    public void setStartAngle(float startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    public void setSelect(int i) {
        mSelectRing = i;
    }

    public void showColorPercent(double percent) {
        if (percent >= 1) {
            mSelectRing = mSelect;
        } else {
            // The count is truncated, so 0.99 of 80 gives 79; only a percent of 1 or more fills
            // all 80.
            int showCount = (int) (mSelect * percent);
            mSelectRing = showCount;
        }
        invalidate();
    }

    /**
     * 设置格数
     *
     * @param i 显示格数默认为80
     */
    public void setSelectCount(int i) {
        // mRingAngleWidth is recomputed only in onLayout and nothing here redraws, so segment
        // angles match the new count only after a layout pass.
        mSelect = i;
    }

    /**
     * 设置是否显示格子
     *
     * @param b 设置完要手动刷新
     */

    public void setShowSelect(boolean b) {
        isShowSelect = b;
    }

    /**
     * 设置颜色渐变
     *
     * @param color
     */

    public void setColor(int[] color) {
        // The array feeds the next SweepGradient as given; starting or stopping the spin replaces
        // it with a built-in palette.
        this.color = color;
    }

    /**
     * 获取格数的角度
     *
     * @return
     */
    public float getSelectAngle() {
        return mSelectAngle;
    }

    /**
     * 获取格数之间的间距角度
     *
     * @return
     */
    public float getRingAngleWidth() {
        return mRingAngleWidth;
    }

    /**
     * 启动旋转动画
     */

    public void startRotatingAnimation(SuperCircleView mCurrentView, long period) {
        this.mCurrentView = mCurrentView;
        // Fills 80 steps whatever mSelect is, and switches to the gradient palette.
        setSelect(80);
        setColorIsGrandient(true);
        loadingStartAngle = 90;
        isRotatingFlag = true;
        TimerTask roateTask = new TimerTask() {
            @Override
            public void run() {
                // Runs on the Timer's thread, so it only posts message 1 to the handler.
                mViewHandler.sendEmptyMessage(1);
            }
        };
        // The Timer is reused, and each call schedules another task, so a second start without a
        // stop doubles the tick rate.
        if (null == rotateTimer) {
            rotateTimer = new Timer();
        }
        rotateTimer.schedule(roateTask, 0, period);
    }

    /**
     * 停止旋转动画
     */
    public void stopRotatingAnimation() {
        if (null != rotateTimer) {
            rotateTimer.cancel();
            // Drops ticks already queued, so none move the view after the reset.
            mViewHandler.removeCallbacksAndMessages(null);
            // This resets this view's start angle, not mCurrentView's.
            setStartAngle(90f);
            isRotatingFlag = false;
            // A cancelled Timer accepts no new tasks, so it is dropped and the next start creates
            // a fresh one.
            rotateTimer = null;
            loadingStartAngle = 0;
            setColorIsGrandient(false);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping here ends the Timer's thread once the view leaves its window.
        stopRotatingAnimation();
        super.onDetachedFromWindow();
    }

    /**
     * 自定义颜色渐变方式
     *
     * @param isGrandient
     */

    private void setColorIsGrandient(boolean isGrandient) {
        color = new int[5];
        // Colors are spaced evenly, so four equal entries and a different fifth keep the arc one
        // color for three quarters of the turn, then blend into the last color over the final
        // quarter; the else branch uses one color throughout.
        if (isGrandient) {
            color[0] = Color.parseColor("#e5e5e5");
            color[1] = Color.parseColor("#e5e5e5");
            color[2] = Color.parseColor("#e5e5e5");
            color[3] = Color.parseColor("#e5e5e5");
            color[4] = Color.parseColor("#008aff");
        } else {
            color[0] = Color.parseColor("#008aff");
            color[1] = Color.parseColor("#008aff");
            color[2] = Color.parseColor("#008aff");
            color[3] = Color.parseColor("#008aff");
            color[4] = Color.parseColor("#008aff");
        }
    }
}
