/*
 * Binds the layout_bounty_reward_adapter layout to three text views and a detail layout. The
 * detail layout is the root itself, so getRoot and detailLayout return the same object. Only the
 * three-argument inflate exists. It passes the root to bind, which checks three ids in order and
 * throws a NullPointerException naming the first one absent.
 */
package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belnelin.huluz.R;

public final class ThreeTextBinding {
    private final LinearLayout rootView;

    public final TextView dateText;

    public final TextView nameText;

    public final TextView amountText;

    public final LinearLayout detailLayout;

    private ThreeTextBinding(LinearLayout rootView, TextView dateText, TextView nameText, TextView amountText,
                             LinearLayout detailLayout) {
        this.rootView = rootView;
        this.dateText = dateText;
        this.nameText = nameText;
        this.amountText = amountText;
        this.detailLayout = detailLayout;
    }

    public LinearLayout getRoot() {
        return rootView;
    }

    public static ThreeTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is inflated unattached so the layout root is returned. parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.layout_bounty_reward_adapter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ThreeTextBinding bind(View rootView) {
        // Holds the id of the first view that could not be found
        int id;
        missingId: {
            // The fields follow these ids: dateText is the subtitle_2 view and nameText the
            // action_text_3 view.
            TextView dateText = rootView.findViewById(R.id.subtitle_2);
            if (dateText == null) {
                id = R.id.subtitle_2;
                break missingId;
            }

            TextView nameText = rootView.findViewById(R.id.action_text_3);
            if (nameText == null) {
                id = R.id.action_text_3;
                break missingId;
            }

            // If subtitle_2 and action_text_3 are found but amount_text is not, the throw names
            // amount_text.
            TextView amountText = rootView.findViewById(R.id.amount_text);
            if (amountText == null) {
                id = R.id.amount_text;
                break missingId;
            }

            // The root view itself doubles as the detail layout
            LinearLayout detailLayout = (LinearLayout) rootView;
            // Both the root and detailLayout come from the same cast, so a non-LinearLayout root
            // throws ClassCastException before construction.
            return new ThreeTextBinding((LinearLayout) rootView, dateText, nameText, amountText, detailLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
