/*
 * Binds the layout_doing_adapter layout to typed references for a row whose root is a
 * RelativeLayout: inflate builds the tree and hands the root to bind, which finds eight children
 * by ID, throws at the first absent one, and stores them with the root in a holder whose fields
 * never change. Callers of inflate always pass a parent and the attach choice.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;

/**
 * 布局视图绑定，按 ID 查找并持有子视图
 */
public final class ProductItemBinding {
    /**
     * leftPanel comes from the ID root_2; like rightPanel it must be a LinearLayout for bind to
     * succeed.
     */
    public final LinearLayout leftPanel;

    public final LinearLayout rightPanel;

    // 与根布局为同一视图
    public final RelativeLayout container;

    public final SimpleDraweeView photoView;

    public final TextView priceText;

    public final TextView subtitleText;

    public final TextView titleText;

    public final TextView tagText;

    public final ImageView iconImage;

    /**
     * Backs getRootLayout.
     */
    private final RelativeLayout rootLayout;

    /**
     * Parameter order differs from field declaration order; the call at the end of bind must
     * follow this list, and its same-typed TextView and LinearLayout arguments would still compile
     * if swapped.
     */
    private ProductItemBinding(
            RelativeLayout rootLayout,
            ImageView iconImage,
            SimpleDraweeView photoView,
            LinearLayout leftPanel,
            LinearLayout rightPanel,
            TextView titleText,
            TextView subtitleText,
            TextView priceText,
            TextView tagText,
            RelativeLayout container) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.photoView = photoView;
        this.leftPanel = leftPanel;
        this.rightPanel = rightPanel;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.priceText = priceText;
        this.tagText = tagText;
        this.container = container;
    }

    public RelativeLayout getRootLayout() {
        return rootLayout;
    }

    /**
     * Children are looked up first and the root is cast last, so a root of the wrong class is
     * reported only after all eight lookups succeed.
     */
    public static ProductItemBinding bind(View rootView) {
        int viewId;

        // Each found view is cast to the local's type on assignment: a different class throws
        // ClassCastException, while an absent ID reaches the null check and a NullPointerException
        // naming the resource.
        viewId = R.id.icon_image_2;
        ImageView iconImage = rootView.findViewById(viewId);
        if (iconImage == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.avatar_4;
        SimpleDraweeView photoView = rootView.findViewById(viewId);
        if (photoView == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.root_2;
        LinearLayout leftPanel = rootView.findViewById(viewId);
        if (leftPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.right_panel;
        LinearLayout rightPanel = rootView.findViewById(viewId);
        if (rightPanel == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.title_text_11;
        TextView titleText = rootView.findViewById(viewId);
        if (titleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.subtitle_2;
        TextView subtitleText = rootView.findViewById(viewId);
        if (subtitleText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        viewId = R.id.price_text_4;
        TextView priceText = rootView.findViewById(viewId);
        if (priceText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // tagText is bound from the ID tv_title, while titleText uses title_text_11, so trace
        // fields by ID, not by name.
        viewId = R.id.tv_title;
        TextView tagText = rootView.findViewById(viewId);
        if (tagText == null) {
            throw new NullPointerException("Missing required view with ID: "
                    .concat(rootView.getResources().getResourceName(viewId)));
        }

        // The same cast is done twice, here and in the constructor call, so rootLayout and
        // container end up holding one object.
        RelativeLayout container = (RelativeLayout) rootView;
        return new ProductItemBinding((RelativeLayout) rootView, iconImage, photoView, leftPanel, rightPanel, titleText, subtitleText, priceText, tagText, container);
    }

    public static ProductItemBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies LayoutParams; the view is attached, when asked, by the addView
        // below, which needs a non-null parent.
        View view = inflater.inflate(R.layout.layout_doing_adapter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
