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

/**
 * View binding of R.layout.main_desk_item: a shortcut tile of the home desk.
 */
public final class MainDeskItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout clickArea;

    @NonNull
    public final ImageView logo;

    @NonNull
    public final TextView titleText;

    private MainDeskItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout clickArea, @NonNull ImageView logo, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.clickArea = clickArea;
        this.logo = logo;
        this.titleText = titleText;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MainDeskItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.main_desk_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static MainDeskItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.click_area;
            LinearLayout clickArea = rootView.findViewById(id);
            if (clickArea == null) {
                break missingId;
            }

            id = R.id.logo;
            ImageView logo = rootView.findViewById(id);
            if (logo == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) {
                break missingId;
            }

            return new MainDeskItemBinding((LinearLayout) rootView, clickArea, logo, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
