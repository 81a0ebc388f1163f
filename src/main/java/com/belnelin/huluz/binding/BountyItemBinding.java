package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.huluz.R;

/**
 * View binding of R.layout.bounty_item: a bounty reward row.
 */
public final class BountyItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView rewardText;

    private BountyItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull TextView descText, @NonNull TextView statusText, @NonNull TextView rewardText) {
        this.rootView = rootView;
        this.container = container;
        this.descText = descText;
        this.statusText = statusText;
        this.rewardText = rewardText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BountyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bounty_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static BountyItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // the card, which BountyRewardAdapter answers by the id claim
            id = R.id.claim;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.desc_text;
            TextView descText = rootView.findViewById(id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.status_text;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.reward_text;
            TextView rewardText = rootView.findViewById(id);
            if (rewardText == null) {
                break missingId;
            }

            return new BountyItemBinding((LinearLayout) rootView, container, descText, statusText, rewardText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
