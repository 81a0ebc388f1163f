// Stand-in for VerticalBannerView (com.taobao.library), which no registry serves: shows the adapter's rows one
// at a time; start() scrolls them upward, the next row sliding in from below every few seconds.
package com.taobao.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class VerticalBannerView extends LinearLayout {

    private static final int GAP_MS = 4000;
    private static final int ANIM_MS = 500;

    private BaseBannerAdapter adapter;
    private View currentView;
    private View nextView;
    private int position;
    private boolean started;
    private final FrameLayout frame;

    private final Runnable scroll = new Runnable() {
        @Override
        public void run() {
            if (!started || adapter == null || adapter.getCount() < 2) {
                return;
            }
            position = (position + 1) % adapter.getCount();
            final View in = nextView;
            final View out = currentView;
            adapter.setItem(in, adapter.getItem(position));
            int h = getHeight();
            in.setTranslationY(h);
            in.setVisibility(VISIBLE);
            in.animate().translationY(0).setDuration(ANIM_MS).start();
            out.animate().translationY(-h).setDuration(ANIM_MS).withEndAction(new Runnable() {
                @Override
                public void run() {
                    out.setVisibility(INVISIBLE);
                }
            }).start();
            currentView = in;
            nextView = out;
            postDelayed(this, GAP_MS);
        }
    };

    public VerticalBannerView(Context context) {
        this(context, null);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setClipChildren(true);
        frame = new FrameLayout(context);
        frame.setClipChildren(true);
        addView(frame, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        frame.removeAllViews();
        currentView = adapter.getView(this);
        nextView = adapter.getView(this);
        frame.addView(currentView);
        frame.addView(nextView);
        onDataChanged();
    }

    @SuppressWarnings("unchecked")
    void onDataChanged() {
        position = 0;
        if (adapter.getCount() > 0) {
            adapter.setItem(currentView, adapter.getItem(0));
            currentView.setTranslationY(0);
            currentView.setVisibility(VISIBLE);
        } else {
            currentView.setVisibility(INVISIBLE);
        }
        nextView.setVisibility(INVISIBLE);
    }

    public void start() {
        if (adapter == null || started) {
            return;
        }
        started = true;
        postDelayed(scroll, GAP_MS);
    }

    public void stop() {
        started = false;
        removeCallbacks(scroll);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            removeCallbacks(scroll);
            postDelayed(scroll, GAP_MS);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(scroll);
        super.onDetachedFromWindow();
    }
}
