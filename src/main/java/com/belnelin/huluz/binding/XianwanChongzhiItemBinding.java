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
 * View binding of R.layout.xianwan_chongzhi_item: a recharge reward row of a xianwan game.
 */
public final class XianwanChongzhiItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout itemLayout;

    @NonNull
    public final TextView indexText;

    @NonNull
    public final TextView eventText;

    @NonNull
    public final TextView moneyText;

    @NonNull
    public final View doneMark;

    private XianwanChongzhiItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemLayout, @NonNull TextView indexText, @NonNull TextView eventText, @NonNull TextView moneyText, @NonNull View doneMark) {
        this.rootView = rootView;
        this.itemLayout = itemLayout;
        this.indexText = indexText;
        this.eventText = eventText;
        this.moneyText = moneyText;
        this.doneMark = doneMark;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XianwanChongzhiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.xianwan_chongzhi_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static XianwanChongzhiItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.item_layout;
            LinearLayout itemLayout = rootView.findViewById(id);
            if (itemLayout == null) {
                break missingId;
            }

            id = R.id.index_text;
            TextView indexText = rootView.findViewById(id);
            if (indexText == null) {
                break missingId;
            }

            id = R.id.event_text;
            TextView eventText = rootView.findViewById(id);
            if (eventText == null) {
                break missingId;
            }

            id = R.id.money_text;
            TextView moneyText = rootView.findViewById(id);
            if (moneyText == null) {
                break missingId;
            }

            id = R.id.done_mark;
            View doneMark = rootView.findViewById(id);
            if (doneMark == null) {
                break missingId;
            }

            return new XianwanChongzhiItemBinding((LinearLayout) rootView, itemLayout, indexText, eventText, moneyText, doneMark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
