/*
 * Gives typed, ready-made references to the views in the ad_card layout so callers avoid repeated
 * lookups. inflate builds the tree from R.layout.ad_card, can add it to a parent, and then passes
 * the root to bind. bind finds every required child by id in a fixed order. It either returns a
 * fully populated instance or throws an exception naming the first id it could not find, so a
 * caller never holds a binding with a null field. The root must be a LinearLayout, and getRoot
 * hands that same object back.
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
import com.belnelin.huluz.widget.NoDoubleClickTextView;

public final class AdCardBinding {
    private final LinearLayout rootView;

    public final ADContainer adContainer;

    public final SimpleDraweeView image;

    public final ImageView icon;

    public final TextView adDesc;

    public final TextView adTitle;

    public final TextView desc;

    public final NoDoubleClickTextView action;

    public final TextView subtitle;

    public final NoDoubleClickTextView actionAlt;

    /**
     * Private so that every instance comes from bind, which has already checked each view argument
     * for null before calling here.
     */
    private AdCardBinding(LinearLayout rootView, ADContainer adContainer, SimpleDraweeView image,
            ImageView icon, LinearLayout container, LinearLayout extra, TextView adDesc,
            TextView adTitle, TextView desc, NoDoubleClickTextView action, TextView subtitle,
            NoDoubleClickTextView actionAlt) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.image = image;
        this.icon = icon;
        this.adDesc = adDesc;
        this.adTitle = adTitle;
        this.desc = desc;
        this.action = action;
        this.subtitle = subtitle;
        this.actionAlt = actionAlt;
    }

    /**
     * Each step stores its id in id before searching, so when findViewById returns null the throw
     * below names exactly that view. For example, if icon_2 is absent, the nesting stops at the
     * third check and the message reports icon_2. Lookups search the whole subtree under rootView.
     * If every view is found but the root is not a LinearLayout, the cast fails with
     * ClassCastException instead.
     */
    public static AdCardBinding bind(View rootView) {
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
                    id = R.id.container_2;
                    LinearLayout container = rootView.findViewById(R.id.container_2);
                    if (container != null) {
                        id = R.id.extra;
                        LinearLayout extra = rootView.findViewById(R.id.extra);
                        if (extra != null) {
                            id = R.id.tv_ad_des;
                            TextView adDesc = rootView.findViewById(R.id.tv_ad_des);
                            if (adDesc != null) {
                                id = R.id.tv_ad_title;
                                TextView adTitle = rootView.findViewById(R.id.tv_ad_title);
                                if (adTitle != null) {
                                    id = R.id.tv_des;
                                    TextView desc = rootView.findViewById(R.id.tv_des);
                                    if (desc != null) {
                                        id = R.id.action_2;
                                        NoDoubleClickTextView action = rootView.findViewById(R.id.action_2);
                                        if (action != null) {
                                            id = R.id.subtitle_2;
                                            TextView subtitle = rootView.findViewById(R.id.subtitle_2);
                                            if (subtitle != null) {
                                                id = R.id.action_text_3;
                                                NoDoubleClickTextView actionAlt = rootView.findViewById(R.id.action_text_3);
                                                if (actionAlt != null) {
                                                    return new AdCardBinding((LinearLayout) rootView, adContainer, image, icon, container, extra, adDesc, adTitle, desc, action, subtitle, actionAlt);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName turns the recorded integer id
        // into its readable package:type/name form for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * Inflates with no parent, so the root gets no parent-generated layout params and stays
     * detached.
     */
    public static AdCardBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static AdCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // The inflater is always told not to attach, because with attachment it returns the parent
        // instead of the new root, and bind must receive the root. Passing parent still gives the
        // root layout params suited to that parent. Attachment is then done by hand, and asking
        // for it with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.ad_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
