// Stand-in for Banner 1.x (com.youth.banner.Banner), written from the app's callers; a plain ViewPager, paged by the user.
package com.youth.banner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one page per item of setImages, each an ImageView filled by the ImageLoader, and reports a
 * tap on a page with its index. Settings take effect at start(). Automatic paging, the indicator
 * and the titles are accepted but not drawn or run.
 */
public class Banner extends FrameLayout {

    private final ViewPager pager;
    private ImageLoader imageLoader;
    private final List<Object> images = new ArrayList<>();
    private ViewPager.PageTransformer transformer;
    private OnBannerListener listener;

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImageLoader(ImageLoader loader) {
        imageLoader = loader;
        return this;
    }

    public Banner setImages(List<?> imageUrls) {
        images.clear();
        if (imageUrls != null) {
            images.addAll(imageUrls);
        }
        return this;
    }

    public Banner setBannerTitles(List<String> bannerTitles) {
        return this;
    }

    public Banner setBannerAnimation(ViewPager.PageTransformer pageTransformer) {
        transformer = pageTransformer;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        return this;
    }

    public Banner setDelayTime(int delay) {
        return this;
    }

    public Banner setIndicatorGravity(int gravity) {
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener bannerListener) {
        listener = bannerListener;
        return this;
    }

    /** Builds the pages from the current settings and shows the first one. */
    public Banner start() {
        pager.setPageTransformer(false, transformer);
        pager.setAdapter(new Pages(new ArrayList<>(images)));
        pager.setCurrentItem(0, false);
        return this;
    }

    private class Pages extends PagerAdapter {
        private final List<Object> items;

        Pages(List<Object> items) {
            this.items = items;
        }

        @Override
        public int getCount() {
            // Exactly one page per item with no wrap-around, unlike the library's banner, which
            // adds two extra pages so it loops from last to first.
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            if (imageLoader != null) {
                imageLoader.displayImage(container.getContext(), items.get(position), imageView);
            }
            imageView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.OnBannerClick(position);
                }
            });
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
