/*
 * Binds the layout R.layout.dialog_cash_out_user, whose root is a LinearLayout, to fields for a
 * head image, a framed section, a collection icon, a point text and two more text views. The
 * inflate overloads create the tree and pass it to bind, which checks six ids in order and returns
 * a binding only when all are found, otherwise throwing with the first missing id. Constructor
 * parameters follow lookup order, not field order, so both must be kept in step.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.huluz.widget.textview.DinTextView;
import com.belnelin.huluz.widget.NoDoubleClickImageView;

public final class ItemDetailBinding {
    private final LinearLayout rootView;

    public final SimpleDraweeView ivHead;

    /**
     * Filled from R.id.root_2 and cast to FrameLayout.
     */
    public final FrameLayout layoutPro;

    /**
     * Filled from R.id.action_icon and cast to NoDoubleClickImageView, so a plain ImageView under
     * that id makes bind throw ClassCastException.
     */
    public final NoDoubleClickImageView ivCollection;

    public final DinTextView txPoint;

    public final TextView txState;

    public final TextView txSubTitle;

    private ItemDetailBinding(LinearLayout rootView, DinTextView txPoint,
            NoDoubleClickImageView ivCollection, FrameLayout layoutPro,
            SimpleDraweeView ivHead, TextView txState, TextView txSubTitle) {
        this.rootView = rootView;
        this.ivHead = ivHead;
        this.layoutPro = layoutPro;
        this.ivCollection = ivCollection;
        this.txPoint = txPoint;
        this.txState = txState;
        this.txSubTitle = txSubTitle;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ItemDetailBinding inflate(LayoutInflater inflater) {
        // No parent, so no layout params come from one and the root stays detached.
        return inflate(inflater, null, false);
    }

    public static ItemDetailBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // With attachToParent true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.dialog_cash_out_user, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ItemDetailBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // Lookups run in the same order as the constructor parameters, so the first missing id
            // reported is the earliest in this list, not in field order.
            id = R.id.price_text;
            DinTextView txPoint = (DinTextView) rootView.findViewById(id);
            if (txPoint == null) {
                break missingId;
            }

            id = R.id.action_icon;
            NoDoubleClickImageView ivCollection = (NoDoubleClickImageView) rootView.findViewById(id);
            if (ivCollection == null) {
                break missingId;
            }

            id = R.id.root_2;
            FrameLayout layoutPro = (FrameLayout) rootView.findViewById(id);
            if (layoutPro == null) {
                break missingId;
            }

            id = R.id.cover_image_4;
            SimpleDraweeView ivHead = (SimpleDraweeView) rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.tx_state;
            TextView txState = (TextView) rootView.findViewById(id);
            if (txState == null) {
                break missingId;
            }

            id = R.id.title_text_12;
            TextView txSubTitle = (TextView) rootView.findViewById(id);
            if (txSubTitle == null) {
                break missingId;
            }

            // Positional arguments: txState and txSubTitle are both TextViews, so swapping them
            // would compile and bind each to the other's view.
            return new ItemDetailBinding((LinearLayout) rootView, txPoint, ivCollection, layoutPro, ivHead, txState, txSubTitle);
        }
        // Reached only after a break, with id still set to the lookup that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
