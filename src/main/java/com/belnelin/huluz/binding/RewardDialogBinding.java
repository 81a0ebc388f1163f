package com.belnelin.huluz.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.huluz.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * View binding of R.layout.reward_dialog: a dialog with an image, up to four text rows and two buttons.
 */
public final class RewardDialogBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SimpleDraweeView image;

    @NonNull
    public final LinearLayout itemLayout1;

    @NonNull
    public final TextView itemText1;

    @NonNull
    public final LinearLayout itemLayout2;

    @NonNull
    public final TextView itemText2;

    @NonNull
    public final LinearLayout itemLayout3;

    @NonNull
    public final TextView itemText3;

    @NonNull
    public final LinearLayout itemLayout4;

    @NonNull
    public final TextView itemText4;

    @NonNull
    public final TextView primaryButton;

    @NonNull
    public final TextView secondaryButton;

    private RewardDialogBinding(@NonNull LinearLayout rootView, @NonNull SimpleDraweeView image, @NonNull LinearLayout itemLayout1, @NonNull TextView itemText1, @NonNull LinearLayout itemLayout2, @NonNull TextView itemText2, @NonNull LinearLayout itemLayout3, @NonNull TextView itemText3, @NonNull LinearLayout itemLayout4, @NonNull TextView itemText4, @NonNull TextView primaryButton, @NonNull TextView secondaryButton) {
        this.rootView = rootView;
        this.image = image;
        this.itemLayout1 = itemLayout1;
        this.itemText1 = itemText1;
        this.itemLayout2 = itemLayout2;
        this.itemText2 = itemText2;
        this.itemLayout3 = itemLayout3;
        this.itemText3 = itemText3;
        this.itemLayout4 = itemLayout4;
        this.itemText4 = itemText4;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RewardDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.reward_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static RewardDialogBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.image;
            SimpleDraweeView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            id = R.id.item_layout1;
            LinearLayout itemLayout1 = rootView.findViewById(id);
            if (itemLayout1 == null) {
                break missingId;
            }

            id = R.id.item_text1;
            TextView itemText1 = rootView.findViewById(id);
            if (itemText1 == null) {
                break missingId;
            }

            id = R.id.item_layout2;
            LinearLayout itemLayout2 = rootView.findViewById(id);
            if (itemLayout2 == null) {
                break missingId;
            }

            id = R.id.item_text2;
            TextView itemText2 = rootView.findViewById(id);
            if (itemText2 == null) {
                break missingId;
            }

            id = R.id.item_layout3;
            LinearLayout itemLayout3 = rootView.findViewById(id);
            if (itemLayout3 == null) {
                break missingId;
            }

            id = R.id.item_text3;
            TextView itemText3 = rootView.findViewById(id);
            if (itemText3 == null) {
                break missingId;
            }

            id = R.id.item_layout4;
            LinearLayout itemLayout4 = rootView.findViewById(id);
            if (itemLayout4 == null) {
                break missingId;
            }

            id = R.id.item_text4;
            TextView itemText4 = rootView.findViewById(id);
            if (itemText4 == null) {
                break missingId;
            }

            id = R.id.primary_button;
            TextView primaryButton = rootView.findViewById(id);
            if (primaryButton == null) {
                break missingId;
            }

            id = R.id.secondary_button;
            TextView secondaryButton = rootView.findViewById(id);
            if (secondaryButton == null) {
                break missingId;
            }

            return new RewardDialogBinding((LinearLayout) rootView, image, itemLayout1, itemText1, itemLayout2, itemText2, itemLayout3, itemText3, itemLayout4, itemText4, primaryButton, secondaryButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
