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
 * View binding of R.layout.every_day_hong_bao_linqu: the dialog of a received everyday red packet.
 */
public final class EveryDayHongBaoLinquBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView statusText;

    @NonNull
    public final TextView receiveMoneyText;

    @NonNull
    public final TextView redCountText;

    @NonNull
    public final TextView redSumText;

    @NonNull
    public final TextView confirmButton;

    private EveryDayHongBaoLinquBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText, @NonNull TextView receiveMoneyText, @NonNull TextView redCountText, @NonNull TextView redSumText, @NonNull TextView confirmButton) {
        this.rootView = rootView;
        this.statusText = statusText;
        this.receiveMoneyText = receiveMoneyText;
        this.redCountText = redCountText;
        this.redSumText = redSumText;
        this.confirmButton = confirmButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EveryDayHongBaoLinquBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EveryDayHongBaoLinquBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.every_day_hong_bao_linqu, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static EveryDayHongBaoLinquBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.status_text;
            TextView statusText = rootView.findViewById(id);
            if (statusText == null) {
                break missingId;
            }

            id = R.id.receive_money_text;
            TextView receiveMoneyText = rootView.findViewById(id);
            if (receiveMoneyText == null) {
                break missingId;
            }

            id = R.id.red_count_text;
            TextView redCountText = rootView.findViewById(id);
            if (redCountText == null) {
                break missingId;
            }

            id = R.id.red_sum_text;
            TextView redSumText = rootView.findViewById(id);
            if (redSumText == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            return new EveryDayHongBaoLinquBinding((LinearLayout) rootView, statusText, receiveMoneyText, redCountText, redSumText, confirmButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
