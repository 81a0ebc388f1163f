/*
 * Binds the recycler_pager layout, which needs only one child, a CustomRecyclerView with id
 * recycler_view_4 under a LinearLayout root. inflate creates the layout and hands the root to
 * bind, which throws a NullPointerException naming the id if that view is absent.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

public final class RecyclerPagerBinding {
    private final LinearLayout rootView;

    public final CustomRecyclerView recyclerView;

    private RecyclerPagerBinding(LinearLayout rootView, CustomRecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecyclerPagerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static RecyclerPagerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached and added manually, so parent must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.recycler_pager, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerPagerBinding bind(View rootView) {
        // With a single required view, the check throws directly without the labeled block the
        // multi-view bindings use. A view with this id of another type throws ClassCastException
        // on assignment.
        CustomRecyclerView recyclerView = rootView.findViewById(R.id.recycler_view_4);
        if (recyclerView == null) {
            String missingId = rootView.getResources().getResourceName(R.id.recycler_view_4);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The cast requires the root to be a LinearLayout.
        return new RecyclerPagerBinding((LinearLayout) rootView, recyclerView);
    }
}
