/*
 * Implements pull-to-refresh by translating the header and the content child instead of laying
 * them out again. One offset field holds the pull distance; setOffset maps it onto both views, and
 * onLayout reapplies it. Touches are intercepted only once the content is at its top and the
 * finger has moved down past the touch slop. onTouchEvent then follows the finger at half speed
 * and, on release, either settles at header height in the refreshing state or animates back to
 * zero. While refreshing, neither touch method handles events.
 */
package com.jalvinix.shanxi.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新布局: 内容到顶后下拉露出自定义头部, 拉过头部高度松手即刷新(回调 onRefresh), 刷新中头部停留,
 * setRefreshing(false) 收起. setTargetScrollWithLayout(true) 时内容随头部一起下移.
 */
public class SuperSwipeRefreshLayout extends FrameLayout {
    private View headerView;
    private boolean targetScrollWithLayout = true;
    private boolean refreshing;
    private OnPullRefreshListener listener;
    private final int touchSlop;
    private float downY;
    private boolean dragging;
    /**
     * Current pull distance in pixels: 0 hides the header, and the header height shows it fully.
     */
    private float offset;

    public interface OnPullRefreshListener {
        void onRefresh();

        /**
         * Called on each move with the pull distance in pixels; onPullEnable reports whether
         * releasing now would start a refresh.
         */
        void onPullDistance(int distance);

        void onPullEnable(boolean enable);
    }

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setHeaderView(View view) {
        if (headerView != null) {
            removeView(headerView);
        }
        headerView = view;
        addView(view, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
    }

    public void setTargetScrollWithLayout(boolean targetScrollWithLayout) {
        this.targetScrollWithLayout = targetScrollWithLayout;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** 只改变显示, 不回调 onRefresh */
    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        animateOffset(refreshing ? headerHeight() : 0);
    }

    /**
     * The content is the first child that is not the header, so the header may sit before or after
     * it in the child list.
     */
    private View target() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) != headerView) {
                return getChildAt(i);
            }
        }
        return null;
    }

    private int headerHeight() {
        // Measured height, so it stays 0 until the header has been through a measure pass.
        return headerView == null ? 0 : headerView.getMeasuredHeight();
    }

    private void setOffset(float offset) {
        this.offset = offset;
        if (headerView != null) {
            // Places the header's bottom edge at offset: with a 120px header, offset 0 puts it at
            // -120 (hidden) and offset 120 shows it fully.
            headerView.setTranslationY(offset - headerHeight());
        }
        View target = target();
        if (target != null) {
            target.setTranslationY(targetScrollWithLayout ? offset : 0);
        }
    }

    private void animateOffset(float to) {
        // Starts from the current offset, so a release mid-pull animates from where the finger
        // left the views, over 200 ms.
        ValueAnimator animator = ValueAnimator.ofFloat(offset, to);
        animator.setDuration(200);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Layout does not reset translations, but the header height may have changed, so the
        // offset is mapped again to keep the header hidden at 0 and fully shown while refreshing.
        setOffset(offset);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        View target = target();
        if (headerView == null || target == null || refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // canScrollVertically(-1) is false when the content is already at its top, so the
                // downward drag belongs to the pull and not to the content.
                if (ev.getY() - downY > touchSlop && !target.canScrollVertically(-1)) {
                    dragging = true;
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (headerView == null || refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Half the finger travel since the down event, clamped at 0: moving 300px down
                // gives an offset of 150, and moving up gives 0.
                float distance = Math.max(0, (ev.getY() - downY) / 2);
                setOffset(distance);
                if (listener != null) {
                    listener.onPullDistance((int) distance);
                    listener.onPullEnable(distance >= headerHeight());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The height check blocks a refresh while the header is unmeasured, since the
                // offset is always at least 0.
                if (offset >= headerHeight() && headerHeight() > 0) {
                    // Keeps the header at full height while onRefresh runs; the caller ends this
                    // with setRefreshing(false).
                    setRefreshing(true);
                    if (listener != null) {
                        listener.onRefresh();
                    }
                } else {
                    animateOffset(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }
}
