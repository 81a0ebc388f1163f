package com.belnelin.huluz.binding;

import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.belnelin.huluz.R;

/**
 * View binding of R.layout.cash_record: the cash record page with three tabs over a pager.
 */
public final class CashRecordBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout tabContainer;

    @NonNull
    public final TextView tabText1;

    @NonNull
    public final View tabIndicator1;

    @NonNull
    public final TextView tabText2;

    @NonNull
    public final View tabIndicator2;

    @NonNull
    public final TextView tabText3;

    @NonNull
    public final View tabIndicator3;

    @NonNull
    public final ViewPager viewPager;

    private CashRecordBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout tabContainer, @NonNull TextView tabText1, @NonNull View tabIndicator1, @NonNull TextView tabText2, @NonNull View tabIndicator2, @NonNull TextView tabText3, @NonNull View tabIndicator3, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.tabContainer = tabContainer;
        this.tabText1 = tabText1;
        this.tabIndicator1 = tabIndicator1;
        this.tabText2 = tabText2;
        this.tabIndicator2 = tabIndicator2;
        this.tabText3 = tabText3;
        this.tabIndicator3 = tabIndicator3;
        this.viewPager = viewPager;
    }

    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static CashRecordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CashRecordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.cash_record, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Throws NullPointerException naming the first view id that the layout lacks.
     */
    @NonNull
    public static CashRecordBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            id = R.id.tab_container;
            LinearLayout tabContainer = rootView.findViewById(id);
            if (tabContainer == null) {
                break missingId;
            }

            id = R.id.tab_text1;
            TextView tabText1 = rootView.findViewById(id);
            if (tabText1 == null) {
                break missingId;
            }

            id = R.id.tab_indicator1;
            View tabIndicator1 = rootView.findViewById(id);
            if (tabIndicator1 == null) {
                break missingId;
            }

            id = R.id.tab_text2;
            TextView tabText2 = rootView.findViewById(id);
            if (tabText2 == null) {
                break missingId;
            }

            id = R.id.tab_indicator2;
            View tabIndicator2 = rootView.findViewById(id);
            if (tabIndicator2 == null) {
                break missingId;
            }

            id = R.id.tab_text3;
            TextView tabText3 = rootView.findViewById(id);
            if (tabText3 == null) {
                break missingId;
            }

            id = R.id.tab_indicator3;
            View tabIndicator3 = rootView.findViewById(id);
            if (tabIndicator3 == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = rootView.findViewById(id);
            if (viewPager == null) {
                break missingId;
            }

            return new CashRecordBinding((LinearLayout) rootView, tabContainer, tabText1, tabIndicator1, tabText2, tabIndicator2, tabText3, tabIndicator3, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
