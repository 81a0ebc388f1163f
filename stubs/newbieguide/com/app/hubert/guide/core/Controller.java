// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: lays the guide pages one after
// another over the activity's content, leaving the highlighted views uncovered; a tap on a page
// goes to the next one (unless the page turns that off), after the last the guide is removed.
// Reports through the builder's listeners.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

public class Controller implements b_2 {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private GuideLayout layout;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
    }

    public void show() {
        final Activity activity = builder.activity;
        if (activity == null || builder.guidePages.isEmpty() || layout != null) {
            return;
        }
        final SharedPreferences sp = activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
        if (!builder.alwaysShow && builder.label != null && sp.getInt(builder.label, 0) > 0) {
            return;
        }
        final ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        layout = new GuideLayout(activity);
        layout.setClickable(true);
        content.addView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (builder.label != null) {
            sp.edit().putInt(builder.label, sp.getInt(builder.label, 0) + 1).apply();
        }
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onShowed(this);
        }
        showPage(0);
    }

    public void showPage(int position) {
        if (layout == null || position < 0 || position >= builder.guidePages.size()) {
            return;
        }
        current = position;
        GuidePage page = builder.guidePages.get(position);
        layout.removeAllViews();
        layout.page = page;
        layout.invalidate();
        LayoutInflater inflater = LayoutInflater.from(layout.getContext());
        View view = null;
        if (page.getLayoutRes() != 0) {
            view = inflater.inflate(page.getLayoutRes(), layout, false);
            layout.addView(view);
            for (int id : page.getClickIds()) {
                View clickable = view.findViewById(id);
                if (clickable != null) {
                    clickable.setOnClickListener(v -> showNextPage());
                }
            }
        }
        for (final GuidePage.HighLight highLight : page.getHighLights()) {
            Rect rect = layout.rectOf(highLight.view);
            if (highLight.relativeLayoutRes() != 0) {
                View side = inflater.inflate(highLight.relativeLayoutRes(), layout, false);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                int pad = highLight.relativePadding();
                switch (highLight.relativeGravity()) {
                    case Gravity.TOP:
                        lp.gravity = Gravity.BOTTOM;
                        lp.bottomMargin = layout.getHeight() - rect.top + pad;
                        lp.leftMargin = rect.left;
                        break;
                    case Gravity.LEFT:
                        lp.gravity = Gravity.RIGHT;
                        lp.rightMargin = layout.getWidth() - rect.left + pad;
                        lp.topMargin = rect.top;
                        break;
                    case Gravity.RIGHT:
                        lp.leftMargin = rect.right + pad;
                        lp.topMargin = rect.top;
                        break;
                    default:
                        lp.topMargin = rect.bottom + pad;
                        lp.leftMargin = rect.left;
                        break;
                }
                layout.addView(side, lp);
            }
            if (highLight.onClickListener != null) {
                View hit = new View(layout.getContext());
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(rect.width(), rect.height());
                lp.leftMargin = rect.left;
                lp.topMargin = rect.top;
                hit.setOnClickListener(highLight.onClickListener);
                layout.addView(hit, lp);
            }
        }
        if (page.isEverywhereCancelable()) {
            layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showNextPage();
                }
            });
        } else {
            layout.setOnClickListener(null);
            layout.setClickable(true);
        }
        if (view != null && page.getOnLayoutInflatedListener() != null) {
            page.getOnLayoutInflatedListener().onLayoutInflated(view, this);
        }
        if (builder.onPageChangedListener != null) {
            builder.onPageChangedListener.onPageChanged(position);
        }
    }

    public void showNextPage() {
        if (current + 1 < builder.guidePages.size()) {
            showPage(current + 1);
        } else {
            remove();
        }
    }

    public void remove() {
        if (layout == null) {
            return;
        }
        ViewGroup parent = (ViewGroup) layout.getParent();
        if (parent != null) {
            parent.removeView(layout);
        }
        layout = null;
        if (builder.onGuideChangedListener != null) {
            builder.onGuideChangedListener.onRemoved(this);
        }
    }

    @Override
    public void k() {
        remove();
    }

    /** Paints the page's dimmed background with the highlighted views cut out. */
    private static class GuideLayout extends FrameLayout {

        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final int[] origin = new int[2];
        private final int[] location = new int[2];
        GuidePage page;

        GuideLayout(Activity activity) {
            super(activity);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        Rect rectOf(View view) {
            getLocationInWindow(origin);
            view.getLocationInWindow(location);
            int left = location[0] - origin[0];
            int top = location[1] - origin[1];
            return new Rect(left, top, left + view.getWidth(), top + view.getHeight());
        }

        @Override
        protected void onDraw(Canvas canvas) {
            if (page == null) {
                return;
            }
            canvas.drawColor(page.getBackgroundColor());
            for (GuidePage.HighLight highLight : page.getHighLights()) {
                canvas.drawRect(rectOf(highLight.view), clear);
            }
        }
    }
}
