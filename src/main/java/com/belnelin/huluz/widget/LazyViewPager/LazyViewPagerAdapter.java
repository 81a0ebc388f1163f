package com.belnelin.huluz.widget.LazyViewPager;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Pager adapter that builds a page's view (createItemView) only when that page becomes the shown
 * one; until then the pager holds an empty frame for it.
 */
public abstract class LazyViewPagerAdapter extends PagerAdapter {

    public abstract View createItemView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        FrameLayout frame = new FrameLayout(container.getContext());
        frame.setTag(position);
        container.addView(frame);
        return frame;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        FrameLayout frame = (FrameLayout) object;
        if (frame.getChildCount() == 0) {
            frame.addView(createItemView(container, position), new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
