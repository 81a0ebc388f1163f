/*
 * Inflates the common-problem layout as the fragment's root view and, once the view exists, runs
 * the lazy-load hook and marks the fragment ready; rootView and ready are inherited from
 * BaseFragment.
 */
package com.belnelin.huluz.activity.task;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;

public class CommonproblemFragement extends BaseFragment {

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.activity_commonproblem, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // onLazyLoad here only calls the base version, and ready is set afterwards, so it is still
        // false during that call.
        onLazyLoad();
        ready = true;
    }
}
