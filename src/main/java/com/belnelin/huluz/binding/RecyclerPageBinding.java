/*
 * Binds R.layout.recycler_page, a LinearLayout root with a CustomRecyclerView inside a
 * SwipeRefreshLayout and a TitleView, to three typed fields. The inflate overloads create the tree
 * and pass it to bind. Bind checks the three ids in order and either returns a full binding or
 * throws naming the first missing id.
 */
package com.belnelin.huluz.binding;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.belnelin.huluz.R;
import com.jaltetix.comm_dealer.widget.TitleView;
import com.belnelin.huluz.widget.recyclerpager.CustomRecyclerView;

public final class RecyclerPageBinding {
    private final LinearLayout rootView;

    public final CustomRecyclerView recyclerList;

    public final SwipeRefreshLayout refreshLayout;

    /**
     * Unlike HomePageBinding2, which checks the same title_view_2 id but drops it, this binding
     * keeps the TitleView.
     */
    public final TitleView title;

    private RecyclerPageBinding(LinearLayout rootView, CustomRecyclerView recyclerList,
            SwipeRefreshLayout refreshLayout, TitleView title) {
        this.rootView = rootView;
        this.recyclerList = recyclerList;
        this.refreshLayout = refreshLayout;
        this.title = title;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static RecyclerPageBinding inflate(LayoutInflater inflater) {
        // With no parent, the root is left detached and without parent layout params.
        return inflate(inflater, null, false);
    }

    public static RecyclerPageBinding inflate(LayoutInflater inflater,
            ViewGroup parent, boolean attachToParent) {
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.recycler_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static RecyclerPageBinding bind(View rootView) {
        // Leaves the block with the id of the first missing view.
        int id;
        missingId: {
            // The id names recycler_view_4 and refresh_layout_4 also appear in HomePageBinding2;
            // each lookup is limited to the root passed in, so the layouts do not interfere.
            id = R.id.recycler_view_4;
            CustomRecyclerView recyclerList = (CustomRecyclerView) rootView.findViewById(id);
            if (recyclerList == null) {
                break missingId;
            }

            id = R.id.refresh_layout_4;
            SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView.findViewById(id);
            if (refreshLayout == null) {
                break missingId;
            }

            id = R.id.title_view_2;
            TitleView title = (TitleView) rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // The root is cast to LinearLayout, so a recycler_page root of another type fails with
            // ClassCastException.
            return new RecyclerPageBinding((LinearLayout) rootView, recyclerList, refreshLayout,
                    title);
        }
        // Reached only after a break, naming the first of the three ids whose lookup returned
        // null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
