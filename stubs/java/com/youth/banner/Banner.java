// Stand-in for youth Banner 1.4.x (com.youth.banner.Banner): an auto-playing image carousel on a ViewPager, with an optional title and dot indicator.
package com.youth.banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * Configure with the setters, then start(). Style 0 shows the images only; any other style adds a
 * bottom bar with the page title and a dot indicator. Indicator gravity 5 puts the dots left, 6 in
 * the centre, 7 right.
 */
public class Banner extends FrameLayout {
    private static final int STYLE_IMAGES_ONLY = 0;
    private static final int GRAVITY_LEFT = 5;
    private static final int GRAVITY_RIGHT = 7;

    private final ViewPager mPager;
    private final LinearLayout mBar;
    private final TextView mTitleView;
    private final TextView mDotsView;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<View> mPages = new ArrayList<>();
    private List<?> mImages = new ArrayList<>();
    private List<String> mTitles = new ArrayList<>();
    private ImageLoaderInterface<View> mLoader;
    private OnBannerListener mListener;
    private ViewPager.PageTransformer mTransformer = Transformer.Default;
    private int mStyle = STYLE_IMAGES_ONLY;
    private int mIndicatorGravity = Gravity.CENTER_HORIZONTAL;
    private int mDelayTime = 2000;
    private boolean mAutoPlay = true;
    private boolean mStarted;

    private final Runnable mNextPage = new Runnable() {
        @Override
        public void run() {
            int count = mPages.size();
            if (count > 1) {
                // Auto-play steps with a modulo, so after the last page the pager scrolls back
                // across every page to page 0. The library's Banner keeps sliding forward in an
                // endless loop.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count, true);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(@NonNull Context context) {
        this(context, null);
    }

    /**
     * No layout attributes are read here, so delay, auto-play and indicator settings come only
     * from the setters. The library's Banner also takes them from XML attributes such as
     * delay_time.
     */
    public Banner(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        int pad = (int) (8 * getResources().getDisplayMetrics().density);
        mBar = new LinearLayout(context);
        mBar.setOrientation(LinearLayout.HORIZONTAL);
        mBar.setBackgroundColor(0x88000000);
        mBar.setPadding(pad, pad / 2, pad, pad / 2);
        mTitleView = new TextView(context);
        mTitleView.setTextColor(Color.WHITE);
        mTitleView.setSingleLine(true);
        mDotsView = new TextView(context);
        mDotsView.setTextColor(Color.WHITE);
        mBar.addView(mTitleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mBar.addView(mDotsView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        mBar.setVisibility(GONE);
        addView(mBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        mPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndicator(position);
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        mStyle = bannerStyle;
        return this;
    }

    @SuppressWarnings("unchecked")
    public Banner setImageLoader(ImageLoaderInterface<?> imageLoader) {
        mLoader = (ImageLoaderInterface<View>) imageLoader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        mImages = imageUrls == null ? new ArrayList<>() : imageUrls;
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer transformer) {
        mTransformer = transformer;
        return this;
    }

    public Banner setBannerTitles(List<String> titles) {
        mTitles = titles == null ? new ArrayList<>() : titles;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        if (type == GRAVITY_LEFT) {
            mIndicatorGravity = Gravity.START;
        } else if (type == GRAVITY_RIGHT) {
            mIndicatorGravity = Gravity.END;
        } else {
            mIndicatorGravity = Gravity.CENTER_HORIZONTAL;
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds one page per image with the image loader, shows the first and starts auto-play. */
    public Banner start() {
        mPages.clear();
        for (int i = 0; i < mImages.size(); i++) {
            View page = mLoader != null ? mLoader.createImageView(getContext()) : null;
            if (page == null) {
                page = new ImageView(getContext());
            }
            if (page instanceof ImageView) {
                ((ImageView) page).setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            if (mLoader != null) {
                mLoader.displayImage(getContext(), mImages.get(i), page);
            }
            final int position = i;
            page.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnBannerClick(position);
                }
            });
            mPages.add(page);
        }
        mPager.setPageTransformer(false, mTransformer);
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mPages.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View page = mPages.get(position);
                container.addView(page, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                return page;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
        // Every non-zero style shows the same bar of title plus text dots. In the library, the
        // styles differ: style 1 shows dots alone, style 2 shows a page number, and only some
        // styles add the title.
        mBar.setVisibility(mStyle == STYLE_IMAGES_ONLY || mPages.isEmpty() ? GONE : VISIBLE);
        mDotsView.setGravity(mIndicatorGravity);
        showIndicator(0);
        mStarted = true;
        restartAutoPlay();
        return this;
    }

    private void showIndicator(int position) {
        mTitleView.setText(position < mTitles.size() ? mTitles.get(position) : "");
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < mPages.size(); i++) {
            dots.append(i == position ? '●' : '○');
        }
        mDotsView.setText(dots);
    }

    private void restartAutoPlay() {
        mHandler.removeCallbacks(mNextPage);
        if (mStarted && mAutoPlay && mPages.size() > 1 && isAttachedToWindow()) {
            mHandler.postDelayed(mNextPage, mDelayTime);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            mHandler.removeCallbacks(mNextPage);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            restartAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        mHandler.removeCallbacks(mNextPage);
        super.onDetachedFromWindow();
    }
}
