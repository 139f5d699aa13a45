/*
 * Shows a row of images in a ViewPager it creates itself and moves on one page every four seconds,
 * wrapping from the last image to the first. setUp builds one ImageView per url and loads it
 * through ImageUtil, and the adapter hands out those same views. The autoPlay runnable reschedules
 * itself. setUp and attaching to the window restart it, and detaching cancels it, so at most one
 * copy is pending.
 */
package com.example.mutapp.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.mutapp.util.ImageUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：内部的ViewPager和ImageView都在代码中创建，附着在窗口上时每隔几秒切换到下一张，最后一张之后回到第一张
 */
public class CycleViewPagerParent extends FrameLayout {

    private static final long INTERVAL = 4000;

    private ViewPager viewPager;
    private List<ImageView> imageViews = new ArrayList<>();
    private BannerAdapter adapter = new BannerAdapter();

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            if (imageViews.size() > 1) {
                // With 3 images, pages go 0, 1, 2, 0; with one image or none, no page change is
                // made but the timer keeps running.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % imageViews.size());
            }
            postDelayed(this, INTERVAL);
        }
    };

    public CycleViewPagerParent(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(adapter);
        addView(viewPager, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    /**
     * 设置轮播图片，再次调用时替换原有的图片
     */
    public void setUp(List<String> imageUrls) {
        // Views for old images are dropped, and getItemPosition returning POSITION_NONE makes the
        // pager discard their pages.
        imageViews.clear();
        for (String url : imageUrls) {
            ImageView iv = new ImageView(getContext());
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtil.bind(iv, url);
            imageViews.add(iv);
        }
        adapter.notifyDataSetChanged();
        // Jumps back to the first image without animation, and startAutoPlay then restarts the
        // full interval.
        viewPager.setCurrentItem(0, false);
        startAutoPlay();
    }

    private void startAutoPlay() {
        removeCallbacks(autoPlay);
        postDelayed(autoPlay, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling on detach stops the self-rescheduling runnable from running while the view is
        // off screen.
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return imageViews.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The prepared view itself is returned as the page key, which isViewFromObject
            // compares by identity.
            ImageView iv = imageViews.get(position);
            container.addView(iv);
            return iv;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * 图片替换后旧的页面全部重建
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
