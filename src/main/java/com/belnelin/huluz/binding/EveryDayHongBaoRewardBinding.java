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
 * View binding of R.layout.every_day_hong_bao_reward: the everyday red packet reward dialog.
 */
public final class EveryDayHongBaoRewardBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView receiveMoneyText;

    @NonNull
    public final TextView confirmButton;

    @NonNull
    public final TextView cancelButton;

    private EveryDayHongBaoRewardBinding(@NonNull LinearLayout rootView, @NonNull TextView receiveMoneyText, @NonNull TextView confirmButton, @NonNull TextView cancelButton) {
        this.rootView = rootView;
        this.receiveMoneyText = receiveMoneyText;
        this.confirmButton = confirmButton;
        this.cancelButton = cancelButton;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static EveryDayHongBaoRewardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static EveryDayHongBaoRewardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.every_day_hong_bao_reward, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static EveryDayHongBaoRewardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.receive_money_text;
            TextView receiveMoneyText = rootView.findViewById(id);
            if (receiveMoneyText == null) {
                break missingId;
            }

            id = R.id.confirm_button;
            TextView confirmButton = rootView.findViewById(id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.cancel_button;
            TextView cancelButton = rootView.findViewById(id);
            if (cancelButton == null) {
                break missingId;
            }

            return new EveryDayHongBaoRewardBinding((LinearLayout) rootView, receiveMoneyText, confirmButton, cancelButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
