/*
 * Binds R.layout.activity_dialog_new_version, a RelativeLayout root, to fields for a close image,
 * a MyProgressView and a count text. The inflate overloads create the tree and pass it to bind.
 * Bind checks four ids in order, one of them a head image it does not keep, and throws naming the
 * first missing id.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iBookStar.R;
import com.belnelin.huluz.widget.MyProgressView;

public final class ProgressItemBinding {
    private final RelativeLayout rootView;

    public final ImageView ivClose;

    /**
     * Filled from R.id.label and cast to MyProgressView, so that id must belong to a
     * MyProgressView or a subclass.
     */
    public final MyProgressView pv;

    public final TextView tvCount;

    // ivHead is a required view that is not kept.
    private ProgressItemBinding(RelativeLayout rootView, ImageView ivClose, ImageView ivHead,
            MyProgressView pv, TextView tvCount) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.pv = pv;
        this.tvCount = tvCount;
    }

    public RelativeLayout getRoot() {
        return rootView;
    }

    public static ProgressItemBinding inflate(LayoutInflater inflater) {
        // No parent is given; the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    public static ProgressItemBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // Detached inflate keeps the layout's own root as the return value; addView then attaches
        // it when requested, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_dialog_new_version, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ProgressItemBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = (ImageView) rootView.findViewById(id);
            if (ivClose == null) {
                break missingId;
            }

            // The head image is required here even though the binding drops it.
            id = R.id.banner_image_3;
            ImageView ivHead = (ImageView) rootView.findViewById(id);
            if (ivHead == null) {
                break missingId;
            }

            id = R.id.label;
            MyProgressView pv = (MyProgressView) rootView.findViewById(id);
            if (pv == null) {
                break missingId;
            }

            id = R.id.tv_stat22;
            TextView tvCount = (TextView) rootView.findViewById(id);
            if (tvCount == null) {
                break missingId;
            }

            // Bind casts the root to RelativeLayout, so any other root type throws
            // ClassCastException.
            return new ProgressItemBinding((RelativeLayout) rootView, ivClose, ivHead, pv, tvCount);
        }
        // id holds the failed lookup's id, which getResourceName turns into a readable name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
