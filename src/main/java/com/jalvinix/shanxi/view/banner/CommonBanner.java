/*
 * Builds a looping image pager in start from the list given to setImages. n images become n + 2
 * pages, and currentItem tracks the pager position. A task posted on a Handler advances one page
 * every delayTime ms; a touch pauses it, and releasing restarts it. When the pager comes to rest
 * on an end copy, the page listener jumps without animation to the matching real page. Setters
 * only store values, so start must run afterwards to rebuild the pages and dots.
 */
package com.jalvinix.shanxi.view.banner;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvinix.shanxi.view.banner.listener.OnBannerListener;
import com.jalvinix.shanxi.view.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 基于 ViewPager 的循环轮播图: 页面为 [末张, 1..n, 首张], 滑到两端的副本时无动画跳回;
 * 圆点指示器; 可自动轮播. 页面监听收到的是 ViewPager 的位置, 用 toRealPosition 换算成图片位置.
 */
public class CommonBanner extends FrameLayout {
    /** 指示器位置 */
    public static final int LEFT = 5, CENTER = 6, RIGHT = 7;
    /** 样式: 0 无指示器, 1 圆点指示器 */
    public static final int CIRCLE_INDICATOR = 1;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<View> imageViews = new ArrayList<>();
    private List<?> imageUrls = new ArrayList<>();
    /**
     * count is the number of real images; currentItem is a pager position in 0..count+1, not an
     * image index.
     */
    private int count, currentItem;
    private int delayTime = 2000, bannerStyle = CIRCLE_INDICATOR;
    private boolean isAutoPlay = true;
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private final Handler handler = new Handler();

    /**
     * Wrap rule with 3 images: position 4 (copy of the first) or 0 maps to 1, and the other
     * positions step by one. Reaching 1 this way is a silent jump that is reposted at once, so the
     * visible move to 2 is animated and the delay restarts after it.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // With one image or none, or with auto play off, the task does nothing and stops
            // rescheduling itself.
            if (count > 1 && isAutoPlay) {
                currentItem = currentItem % (count + 1) + 1;
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    handler.post(task);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    handler.postDelayed(task, delayTime);
                }
            }
        }
    };

    public CommonBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        int pad = dp(10);
        indicator.setPadding(pad, pad, pad, pad);
        addView(indicator, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setIndicatorGravity(CENTER);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the task stepping on from the page the user swiped to.
                currentItem = position;
                if (pageChangeListener != null) {
                    pageChangeListener.onPageSelected(position);
                }
                selectIndicator(toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (pageChangeListener != null) {
                    pageChangeListener.onPageScrollStateChanged(state);
                }
                // Waiting until the pager is not settling keeps the jump from cutting off the
                // slide animation. With 3 images, resting on 0 shows page 3, and resting on 4
                // shows page 1.
                if (state != ViewPager.SCROLL_STATE_SETTLING && count > 1) {
                    if (currentItem == 0) {
                        viewPager.setCurrentItem(count, false);
                    } else if (currentItem == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
            }
        });
    }

    public void setBannerStyle(int bannerStyle) {
        this.bannerStyle = bannerStyle;
    }

    public void setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
    }

    public void setImages(List<?> images) {
        // Copied, so later changes to the caller's list do not reach the banner; pages are rebuilt
        // only by start.
        this.imageUrls = new ArrayList<>(images);
        this.count = images.size();
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(true, transformer);
    }

    public void isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
    }

    public void setDelayTime(int delayTime) {
        this.delayTime = delayTime;
    }

    /** 5 左, 6 中, 7 右 */
    public void setIndicatorGravity(int type) {
        // Any value other than LEFT or RIGHT centers the dots.
        indicator.setGravity((type == LEFT ? Gravity.START : type == RIGHT ? Gravity.END : Gravity.CENTER_HORIZONTAL)
                | Gravity.CENTER_VERTICAL);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
    }

    /** 换一组图片重新开始 */
    public void update(List<?> images) {
        // Runs start again, which rebuilds the pages, the dots and the auto play timer.
        setImages(images);
        start();
    }

    /** 设置完成后调用: 建立页面与指示器并从第一张开始 */
    @SuppressWarnings("unchecked")
    public void start() {
        // Clearing first makes repeated calls replace the pages instead of adding to them.
        imageViews.clear();
        indicator.removeAllViews();
        if (count > 0) {
            for (int i = 0; i <= count + 1; i++) {
                // Each page gets a new view from the loader, or a center-cropped ImageView when
                // there is no loader or it returns null. Without a loader, no image is shown.
                View view = imageLoader == null ? null : imageLoader.createImageView(getContext());
                if (view == null) {
                    ImageView iv = new ImageView(getContext());
                    iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    view = iv;
                }
                // Page 0 shows the last image, page count + 1 shows the first, and page i shows
                // image i - 1.
                Object url = i == 0 ? imageUrls.get(count - 1) : i == count + 1 ? imageUrls.get(0) : imageUrls.get(i - 1);
                if (imageLoader != null) {
                    imageLoader.displayImage(getContext(), url, view);
                }
                imageViews.add(view);
            }
            // One image or none gets no dots, which matches the task never moving in that case.
            if (bannerStyle == CIRCLE_INDICATOR && count > 1) {
                for (int i = 0; i < count; i++) {
                    View dot = new View(getContext());
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(8), dp(8));
                    lp.leftMargin = lp.rightMargin = dp(4);
                    indicator.addView(dot, lp);
                }
            }
        }
        currentItem = 1;
        viewPager.setAdapter(new BannerPagerAdapter());
        // Position 1 is the first real image; with no images the adapter is empty, and position 0
        // is used.
        viewPager.setCurrentItem(count > 0 ? 1 : 0, false);
        // Highlights the first dot directly instead of waiting for the page listener.
        selectIndicator(0);
        if (isAutoPlay) {
            startAutoPlay();
        }
    }

    public void startAutoPlay() {
        // Removing first leaves at most one pending task, so repeated calls restart the delay
        // instead of stacking timers.
        handler.removeCallbacks(task);
        handler.postDelayed(task, delayTime);
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    /** ViewPager 位置 -> 图片位置 */
    public int toRealPosition(int position) {
        if (count == 0) {
            return 0;
        }
        // Inverse of the page layout with 3 images: position 0 gives -1 % 3 = -1, which is raised
        // to 2 (the last image), and position 4 gives 0.
        int realPosition = (position - 1) % count;
        if (realPosition < 0) {
            realPosition += count;
        }
        return realPosition;
    }

    /** 直接翻到 ViewPager 的某一页(1 为第一张图) */
    public void setVpCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    private void selectIndicator(int realPosition) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            paintDot(indicator.getChildAt(i), i == realPosition);
        }
    }

    /**
     * Builds a new oval each time: white for the selected dot and half-transparent white for the
     * others.
     */
    private void paintDot(View dot, boolean selected) {
        GradientDrawable d = new GradientDrawable();
        d.setShape(GradientDrawable.OVAL);
        d.setColor(selected ? Color.WHITE : Color.parseColor("#88FFFFFF"));
        dot.setBackground(d);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Pauses on touch-down so a swipe is not fought by the timer, and restarts the full delay
        // when the finger lifts or the gesture is cancelled.
        if (isAutoPlay) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private int dp(float dp) {
        // Adds 0.5 before truncating, so the result is rounded: 8 dp at density 1.5 is 12 px.
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Serves the prebuilt page views by index, adding each one to the container when the pager
     * asks for it and removing it when the page is destroyed.
     */
    private class BannerPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            View view = imageViews.get(position);
            container.addView(view);
            // Both end copies report their real image: with 3 images, a click on page 4 reports 0.
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.OnBannerClick(toRealPosition(position));
                    }
                }
            });
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
