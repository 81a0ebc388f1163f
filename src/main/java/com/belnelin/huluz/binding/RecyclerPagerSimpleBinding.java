/*
 * Binds the recycler_pager_simple layout to its single CustomRecyclerView (id recycler_view_4)
 * under a LinearLayout root. inflate creates the layout and passes the root to bind, which throws
 * a NullPointerException with the id's resource name if the view is absent.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

public final class RecyclerPagerSimpleBinding {
    private final LinearLayout rootView;

    public final CustomRecyclerView recyclerView;

    private RecyclerPagerSimpleBinding(LinearLayout rootView, CustomRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecyclerPagerSimpleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerPagerSimpleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Returns the layout root because attachToRoot is false. The manual addView needs a
        // non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_pager_simple, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerPagerSimpleBinding bind(View rootView) {
        // A single lookup, so the failure is thrown in place. The id must resolve to a
        // CustomRecyclerView, or the assignment throws ClassCastException.
        CustomRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_4);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.recycler_view_4);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a LinearLayout for the cast.
        return new RecyclerPagerSimpleBinding((LinearLayout) rootView, recyclerView);
    }
}
