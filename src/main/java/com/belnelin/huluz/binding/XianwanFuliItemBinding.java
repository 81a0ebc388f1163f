package com.belnelin.huluz.binding;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.huluz.R;

/**
 * View binding of R.layout.xianwan_fuli_item: a welfare activity of a xianwan game with its reward records.
 */
public final class XianwanFuliItemBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView indexText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final LinearLayout rankLayout;

    @NonNull
    public final TextView rankText;

    @NonNull
    public final RecyclerView recordList;

    private XianwanFuliItemBinding(@NonNull LinearLayout rootView, @NonNull TextView indexText, @NonNull TextView nameText, @NonNull LinearLayout rankLayout, @NonNull TextView rankText, @NonNull RecyclerView recordList) {
        this.rootView = rootView;
        this.indexText = indexText;
        this.nameText = nameText;
        this.rankLayout = rankLayout;
        this.rankText = rankText;
        this.recordList = recordList;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static XianwanFuliItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.xianwan_fuli_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static XianwanFuliItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.index_text;
            TextView indexText = rootView.findViewById(id);
            if (indexText == null) {
                break missingId;
            }

            id = R.id.name_text;
            TextView nameText = rootView.findViewById(id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.rank_layout;
            LinearLayout rankLayout = rootView.findViewById(id);
            if (rankLayout == null) {
                break missingId;
            }

            id = R.id.rank_text;
            TextView rankText = rootView.findViewById(id);
            if (rankText == null) {
                break missingId;
            }

            id = R.id.record_list;
            RecyclerView recordList = rootView.findViewById(id);
            if (recordList == null) {
                break missingId;
            }

            return new XianwanFuliItemBinding((LinearLayout) rootView, indexText, nameText, rankLayout, rankText, recordList);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
