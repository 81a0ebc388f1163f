/*
 * Binds the frame_tab layout, whose root is a NoDoubleClickRelativeLayout containing two
 * FrameLayouts, a LinearLayout, three TextViews and two divider views. inflate creates the tree,
 * and bind checks eight ids in sequence, throwing on the first absent one. The root is stored
 * twice: as the private rootView returned by getRoot and as the public container field. Both refer
 * to the same object.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;
import com.belnelin.huluz.widget.NoDoubleClickRelativeLayout;

public final class FrameTabBinding {
    private final NoDoubleClickRelativeLayout rootView;

    public final FrameLayout frameLeft;

    public final FrameLayout frameRight;

    public final LinearLayout linear;

    public final TextView text1;

    public final TextView text2;

    public final TextView text3;

    /**
     * Same instance as rootView; bind assigns the root to it directly instead of looking it up by
     * id.
     */
    public final NoDoubleClickRelativeLayout container;

    public final View divider;

    public final View divider2;

    private FrameTabBinding(NoDoubleClickRelativeLayout rootView, FrameLayout frameLeft,
            FrameLayout frameRight, LinearLayout linear, TextView text1, TextView text2,
            TextView text3, NoDoubleClickRelativeLayout container, View divider, View divider2) {
        this.rootView = rootView;
        this.frameLeft = frameLeft;
        this.frameRight = frameRight;
        this.linear = linear;
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.container = container;
        this.divider = divider;
        this.divider2 = divider2;
    }

    /**
     * Stores each id before its lookup so the failure message names the missing view; without
     * divider2, all earlier checks pass and the error names divider2. The view at action_text_3 is
     * exposed as text3. The two dividers only need to be plain Views, so any view type satisfies
     * those checks.
     */
    public static FrameTabBinding bind(View rootView) {
        int id;
        id = R.id.frame_left;
        FrameLayout frameLeft = rootView.findViewById(R.id.frame_left);
        if (frameLeft != null) {
            id = R.id.frame_right;
            FrameLayout frameRight = rootView.findViewById(R.id.frame_right);
            if (frameRight != null) {
                id = R.id.linear_2;
                LinearLayout linear = rootView.findViewById(R.id.linear_2);
                if (linear != null) {
                    id = R.id.text1;
                    TextView text1 = rootView.findViewById(R.id.text1);
                    if (text1 != null) {
                        id = R.id.text2;
                        TextView text2 = rootView.findViewById(R.id.text2);
                        if (text2 != null) {
                            id = R.id.action_text_3;
                            TextView text3 = rootView.findViewById(R.id.action_text_3);
                            if (text3 != null) {
                                // The root is cast here, after text3 but before the divider
                                // checks. A root of the wrong type therefore fails with
                                // ClassCastException even when a divider is also missing.
                                NoDoubleClickRelativeLayout container = (NoDoubleClickRelativeLayout) rootView;
                                id = R.id.divider_3;
                                View divider = rootView.findViewById(R.id.divider_3);
                                if (divider != null) {
                                    id = R.id.divider2;
                                    View divider2 = rootView.findViewById(R.id.divider2);
                                    if (divider2 != null) {
                                        return new FrameTabBinding(container, frameLeft, frameRight, linear, text1, text2, text3, container, divider, divider2);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static FrameTabBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Unattached inflation keeps the returned view the root for bind; attachToParent true
        // requires a non-null parent.
        View root = inflater.inflate(R.layout.frame_tab, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public NoDoubleClickRelativeLayout getRoot() {
        return rootView;
    }
}
