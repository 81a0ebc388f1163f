/*
 * Binds the recycler_header layout to a list container, a CustomRecyclerView and an empty_text
 * view under a LinearLayout root. inflate creates the layout and passes its root to bind. bind
 * requires all three ids in order and throws a NullPointerException naming the first one absent.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

public final class RecyclerHeaderBinding {
    private final LinearLayout rootView;

    public final LinearLayout listLayout;

    public final CustomRecyclerView recyclerView;

    public final TextView emptyText;

    private RecyclerHeaderBinding(LinearLayout rootView, LinearLayout listLayout, CustomRecyclerView recyclerView,
                                  TextView emptyText) {
        this.rootView = rootView;
        this.listLayout = listLayout;
        this.recyclerView = recyclerView;
        this.emptyText = emptyText;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecyclerHeaderBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerHeaderBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so bind receives the layout root. When attachToParent
        // is true, parent must be non-null.
        View root = inflater.inflate(R.layout.recycler_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerHeaderBinding bind(View rootView) {
        // Holds the id of the first view that could not be found
        int id;
        // Lookups stop at the first miss. With list_layout present but recycler_view_4 absent, id
        // holds recycler_view_4 and empty_text is never checked.
        missingId: {
            LinearLayout listLayout = rootView.findViewById(R.id.list_layout);
            if (listLayout == null) {
                id = R.id.list_layout;
                break missingId;
            }

            // The view must be a CustomRecyclerView; a stock RecyclerView with this id throws
            // ClassCastException at the assignment.
            CustomRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_4);
            if (recyclerView == null) {
                id = R.id.recycler_view_4;
                break missingId;
            }

            TextView emptyText = rootView.findViewById(R.id.empty_text);
            if (emptyText == null) {
                id = R.id.empty_text;
                break missingId;
            }

            // Throws ClassCastException if the root is not a LinearLayout.
            return new RecyclerHeaderBinding((LinearLayout) rootView, listLayout, recyclerView, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
