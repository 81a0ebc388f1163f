/*
 * Exposes the three TextViews of the layout_award_record_adapter layout under a LinearLayout root.
 * bind looks up first_2, second_3 and third_3 in order and throws naming the first missing id. Any
 * instance it returns therefore has all three fields set.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;

public final class ThreeTextBinding2 {
    private final LinearLayout rootView;

    public final TextView first;

    public final TextView second;

    public final TextView third;

    private ThreeTextBinding2(LinearLayout rootView, TextView first, TextView second,
            TextView third) {
        this.rootView = rootView;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * id records the lookup in progress; if second_3 is missing, first_2 passes and the message
     * names second_3. The root cast comes after the three checks.
     */
    public static ThreeTextBinding2 bind(View rootView) {
        int id;
        id = R.id.first_2;
        TextView first = rootView.findViewById(R.id.first_2);
        if (first != null) {
            id = R.id.second_3;
            TextView second = rootView.findViewById(R.id.second_3);
            if (second != null) {
                id = R.id.third_3;
                TextView third = rootView.findViewById(R.id.third_3);
                if (third != null) {
                    return new ThreeTextBinding2((LinearLayout) rootView, first, second, third);
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    public static ThreeTextBinding2 inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Unattached inflation makes the call return the root for bind; attaching needs a non-null
        // parent.
        View root = inflater.inflate(R.layout.layout_award_record_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public LinearLayout getRoot() {
        return rootView;
    }
}
