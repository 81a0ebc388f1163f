/*
 * Gives typed references to the views of the dialog_ad_info layout, which inflate builds and bind
 * checks. bind searches the root's subtree for nine ids in a fixed order and stops at the first
 * missing one, throwing an exception that names it. Only when all nine are present does it build
 * an instance, so its fields are never null. The root must be a LinearLayout, which getRoot
 * returns unchanged.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.iBookStar.R;
import com.tz.sdk.core.ui.ADContainer;

public final class AdItemBinding2 {
    private final LinearLayout rootView;

    public final ADContainer adContainer;

    public final SimpleDraweeView image;

    public final ImageView icon;

    public final TextView adDesc;

    public final TextView adTitle;

    public final TextView desc;

    public final TextView subtitle;

    public final TextView price;

    private AdItemBinding2(LinearLayout rootView, ADContainer adContainer,
            SimpleDraweeView image, ImageView icon, LinearLayout root, TextView adDesc,
            TextView adTitle, TextView desc, TextView subtitle, TextView price) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.image = image;
        this.icon = icon;
        this.adDesc = adDesc;
        this.adTitle = adTitle;
        this.desc = desc;
        this.subtitle = subtitle;
        this.price = price;
    }

    /**
     * id always holds the id of the lookup in progress, so the message names the first absent
     * view. With tv_des missing, the six earlier checks pass and the error reports tv_des. The
     * view at action_text_3 only needs to be a TextView here and is exposed as price.
     */
    public static AdItemBinding2 bind(View rootView) {
        int id;
        id = R.id.ad_container;
        ADContainer adContainer = rootView.findViewById(R.id.ad_container);
        if (adContainer != null) {
            id = R.id.image_3;
            SimpleDraweeView image = rootView.findViewById(R.id.image_3);
            if (image != null) {
                id = R.id.icon_2;
                ImageView icon = rootView.findViewById(R.id.icon_2);
                if (icon != null) {
                    id = R.id.extra;
                    LinearLayout root = rootView.findViewById(R.id.extra);
                    if (root != null) {
                        id = R.id.tv_ad_des;
                        TextView adDesc = rootView.findViewById(R.id.tv_ad_des);
                        if (adDesc != null) {
                            id = R.id.tv_ad_title;
                            TextView adTitle = rootView.findViewById(R.id.tv_ad_title);
                            if (adTitle != null) {
                                id = R.id.tv_des;
                                TextView desc = rootView.findViewById(R.id.tv_des);
                                if (desc != null) {
                                    id = R.id.subtitle_2;
                                    TextView subtitle = rootView.findViewById(R.id.subtitle_2);
                                    if (subtitle != null) {
                                        id = R.id.action_text_3;
                                        TextView price = rootView.findViewById(R.id.action_text_3);
                                        if (price != null) {
                                            return new AdItemBinding2((LinearLayout) rootView, adContainer, image, icon, root, adDesc, adTitle, desc, subtitle, price);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Thrown only after a failed lookup; the message carries the resource name of the recorded
        // id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Same as the three-argument form with no parent, leaving the root detached and without parent
     * layout params.
     */
    public static AdItemBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdItemBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Attachment is never delegated to the inflater, because that would make it return the
        // parent rather than the root that bind expects. Passing attachToParent true with a null
        // parent fails with NullPointerException at addView.
        View root = inflater.inflate(R.layout.dialog_ad_info, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
