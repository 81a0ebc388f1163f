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
 * View binding of R.layout.forget: the dialog asking why a task was given up.
 */
public final class ForgetBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView reasonListView;

    @NonNull
    public final TextView submitView;

    @NonNull
    public final TextView giveUpView;

    private ForgetBinding(@NonNull LinearLayout rootView, @NonNull RecyclerView reasonListView, @NonNull TextView submitView, @NonNull TextView giveUpView) {
        this.rootView = rootView;
        this.reasonListView = reasonListView;
        this.submitView = submitView;
        this.giveUpView = giveUpView;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ForgetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ForgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.forget, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static ForgetBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.reason_list_view;
            RecyclerView reasonListView = rootView.findViewById(id);
            if (reasonListView == null) {
                break missingId;
            }

            id = R.id.submit_view;
            TextView submitView = rootView.findViewById(id);
            if (submitView == null) {
                break missingId;
            }

            id = R.id.give_up_view;
            TextView giveUpView = rootView.findViewById(id);
            if (giveUpView == null) {
                break missingId;
            }

            return new ForgetBinding((LinearLayout) rootView, reasonListView, submitView, giveUpView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
