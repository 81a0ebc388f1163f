// Stand-in for NewbieGuide (com.app.hubert.guide), which no registry serves: one page of the guide, a layout
// over a dimmed background, with the highlighted views left uncovered.
package com.app.hubert.guide.model;

import android.view.View;

import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

public class GuidePage {

    private int layoutRes;
    private int backgroundColor = 0xb2000000;
    private boolean everywhereCancelable = true;
    private OnLayoutInflatedListener onLayoutInflatedListener;
    private final List<HighLight> highLights = new ArrayList<>();
    private int[] clickIds = new int[0];

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    void addHighLight(View view, b_2 options, d_2 relativeGuide) {
        highLights.add(new HighLight(view, options == null ? null : options.onClickListener, relativeGuide));
    }

    void setEverywhereCancelable(boolean cancelable) {
        everywhereCancelable = cancelable;
    }

    void setClickIds(int[] ids) {
        clickIds = ids;
    }

    /** Views of the page's layout whose click turns the page. */
    public int[] getClickIds() {
        return clickIds;
    }

    public int getLayoutRes() {
        return layoutRes;
    }

    public int getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public OnLayoutInflatedListener getOnLayoutInflatedListener() {
        return onLayoutInflatedListener;
    }

    public List<HighLight> getHighLights() {
        return highLights;
    }

    /** A view left uncovered by the dimmed background, with its click listener and side layout. */
    public static class HighLight {
        public final View view;
        public final View.OnClickListener onClickListener;
        private final d_2 relativeGuide;

        HighLight(View view, View.OnClickListener onClickListener, d_2 relativeGuide) {
            this.view = view;
            this.onClickListener = onClickListener;
            this.relativeGuide = relativeGuide;
        }

        /** Layout shown beside the view, 0 for none. */
        public int relativeLayoutRes() {
            return relativeGuide == null ? 0 : relativeGuide.layoutRes;
        }

        public int relativeGravity() {
            return relativeGuide == null ? 0 : relativeGuide.gravity;
        }

        public int relativePadding() {
            return relativeGuide == null ? 0 : relativeGuide.padding;
        }
    }
}
