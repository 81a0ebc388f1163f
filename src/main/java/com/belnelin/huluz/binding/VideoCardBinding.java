/*
 * Binds the layout_task_config_adapter layout, whose root is a NoDoubleClickLinearLayout holding a
 * cover image, three TextViews and a NoDoubleClickTextView. bind checks cover_2, title_2,
 * subtitle, label and subtitle_text_5 in that order and throws naming the first missing id. The
 * root ends up in two fields: the private rootView returned by getRoot and the public actionBar.
 * They are the same object.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.belnelin.huluz.widget.NoDoubleClickLinearLayout;
import com.belnelin.huluz.widget.NoDoubleClickTextView;

public final class VideoCardBinding {
    private final NoDoubleClickLinearLayout rootView;

    public final SimpleDraweeView cover;

    public final TextView title;

    public final TextView subtitle;

    public final NoDoubleClickTextView action;

    public final TextView extra;

    /**
     * Not looked up by id: bind passes the cast root here, so it is the same object getRoot
     * returns.
     */
    public final NoDoubleClickLinearLayout actionBar;

    private VideoCardBinding(NoDoubleClickLinearLayout rootView, SimpleDraweeView cover,
            TextView title, TextView subtitle, NoDoubleClickTextView action, TextView extra,
            NoDoubleClickLinearLayout root) {
        this.rootView = rootView;
        this.cover = cover;
        this.title = title;
        this.subtitle = subtitle;
        this.action = action;
        this.extra = extra;
        this.actionBar = root;
    }

    /**
     * id holds the id being searched so the message names the gap; with label absent, three checks
     * pass and the error names label. The NoDoubleClickTextView at label is exposed as action, and
     * the TextView at subtitle_text_5 as extra. The root cast happens only after all five are
     * found.
     */
    public static VideoCardBinding bind(View rootView) {
        int id;
        id = R.id.cover_2;
        SimpleDraweeView cover = rootView.findViewById(R.id.cover_2);
        if (cover != null) {
            id = R.id.title_2;
            TextView title = rootView.findViewById(R.id.title_2);
            if (title != null) {
                id = R.id.subtitle;
                TextView subtitle = rootView.findViewById(R.id.subtitle);
                if (subtitle != null) {
                    id = R.id.label;
                    NoDoubleClickTextView action = rootView.findViewById(R.id.label);
                    if (action != null) {
                        id = R.id.subtitle_text_5;
                        TextView extra = rootView.findViewById(R.id.subtitle_text_5);
                        if (extra != null) {
                            NoDoubleClickLinearLayout root = (NoDoubleClickLinearLayout) rootView;
                            return new VideoCardBinding((NoDoubleClickLinearLayout) rootView, cover, title, subtitle, action, extra, root);
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static VideoCardBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated without attachment so bind gets the root, then added to parent by hand; parent
        // must be non-null in that case.
        View root = inflater.inflate(R.layout.layout_task_config_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public NoDoubleClickLinearLayout getRoot() {
        return rootView;
    }
}
