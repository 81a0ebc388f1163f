package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding of R.layout.doing_item: a task in progress on the home list.
 */
public final class DoingItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout item;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final SimpleDraweeView icon;

    @NonNull
    public final ImageView badge;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView rewardLeft;

    @NonNull
    public final TextView rewardRight;

    private DoingItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout item, @NonNull LinearLayout content, @NonNull SimpleDraweeView icon, @NonNull ImageView badge, @NonNull TextView title, @NonNull TextView desc, @NonNull TextView rewardLeft, @NonNull TextView rewardRight) {
        this.rootView = rootView;
        this.item = item;
        this.content = content;
        this.icon = icon;
        this.badge = badge;
        this.title = title;
        this.desc = desc;
        this.rewardLeft = rewardLeft;
        this.rewardRight = rewardRight;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DoingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.doing_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static DoingItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.item;
            LinearLayout item = rootView.findViewById(id);
            if (item == null) {
                break missingId;
            }

            id = R.id.content;
            LinearLayout content = rootView.findViewById(id);
            if (content == null) {
                break missingId;
            }

            id = R.id.icon;
            SimpleDraweeView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.badge;
            ImageView badge = rootView.findViewById(id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            id = R.id.desc;
            TextView desc = rootView.findViewById(id);
            if (desc == null) {
                break missingId;
            }

            id = R.id.reward_left;
            TextView rewardLeft = rootView.findViewById(id);
            if (rewardLeft == null) {
                break missingId;
            }

            id = R.id.reward_right;
            TextView rewardRight = rootView.findViewById(id);
            if (rewardRight == null) {
                break missingId;
            }

            return new DoingItemBinding((LinearLayout) rootView, item, content, icon, badge, title, desc, rewardLeft, rewardRight);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
