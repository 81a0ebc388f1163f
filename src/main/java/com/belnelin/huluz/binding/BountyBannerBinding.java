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
 * View binding of R.layout.bounty_banner: a bounty reward banner row.
 */
public final class BountyBannerBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout container;

    @NonNull
    public final LinearLayout normalLayout;

    @NonNull
    public final LinearLayout detailLayout;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView rewardText;

    private BountyBannerBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container, @NonNull LinearLayout normalLayout, @NonNull LinearLayout detailLayout, @NonNull TextView descText, @NonNull TextView rewardText) {
        this.rootView = rootView;
        this.container = container;
        this.normalLayout = normalLayout;
        this.detailLayout = detailLayout;
        this.descText = descText;
        this.rewardText = rewardText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BountyBannerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.bounty_banner, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static BountyBannerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.container;
            LinearLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.normal_layout;
            LinearLayout normalLayout = rootView.findViewById(id);
            if (normalLayout == null) {
                break missingId;
            }

            id = R.id.detail_layout;
            LinearLayout detailLayout = rootView.findViewById(id);
            if (detailLayout == null) {
                break missingId;
            }

            id = R.id.desc_text;
            TextView descText = rootView.findViewById(id);
            if (descText == null) {
                break missingId;
            }

            id = R.id.reward_text;
            TextView rewardText = rootView.findViewById(id);
            if (rewardText == null) {
                break missingId;
            }

            return new BountyBannerBinding((LinearLayout) rootView, container, normalLayout, detailLayout, descText, rewardText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
