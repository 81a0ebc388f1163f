/*
 * Exposes the five views of the layout_award_adapter layout, whose root is a RelativeLayout.
 * inflate creates the tree and passes it to bind, which looks up image_4, linear, tv_des,
 * label_text and subtitle_2 in that order. bind throws on the first one missing, so a returned
 * instance has no null fields. This class has only the three-argument inflate, so callers always
 * supply a parent argument, which may be null when attachToParent is false.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.widget.textview.DinTextView;

public final class DinPriceBinding {
    private final RelativeLayout rootView;

    public final ImageView image;

    public final LinearLayout linear;

    public final TextView title;

    public final TextView subtitle;

    public final DinTextView price;

    private DinPriceBinding(RelativeLayout rootView, ImageView image, LinearLayout linear,
            TextView title, TextView subtitle, DinTextView price) {
        this.rootView = rootView;
        this.image = image;
        this.linear = linear;
        this.title = title;
        this.subtitle = subtitle;
        this.price = price;
    }

    /**
     * id tracks the current lookup so the failure message names the missing view. For example, a
     * layout lacking label_text gets past the first three checks and reports label_text. The view
     * at subtitle_2 must be a DinTextView and is exposed as price.
     */
    public static DinPriceBinding bind(View rootView) {
        int id;
        id = R.id.image_4;
        ImageView image = rootView.findViewById(R.id.image_4);
        if (image != null) {
            id = R.id.linear;
            LinearLayout linear = rootView.findViewById(R.id.linear);
            if (linear != null) {
                id = R.id.tv_des;
                TextView title = rootView.findViewById(R.id.tv_des);
                if (title != null) {
                    id = R.id.label_text;
                    TextView subtitle = rootView.findViewById(R.id.label_text);
                    if (subtitle != null) {
                        id = R.id.subtitle_2;
                        DinTextView price = rootView.findViewById(R.id.subtitle_2);
                        if (price != null) {
                            return new DinPriceBinding((RelativeLayout) rootView, image, linear, title, subtitle, price);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static DinPriceBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so the returned view is the root itself. It is added to parent by
        // hand afterwards, which throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.layout_award_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public RelativeLayout getRoot() {
        return rootView;
    }
}
