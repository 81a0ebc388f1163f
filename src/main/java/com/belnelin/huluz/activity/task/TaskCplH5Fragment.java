/*
 * Inflates the fragment_task_cpl_h5 layout and, once the view exists, stores the host context and
 * runs the base fragment's lazy-load hook.
 */
package com.belnelin.huluz.activity.task;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnelin.huluz.R;
import com.belnelin.huluz.activity.BaseFragment;

public class TaskCplH5Fragment extends BaseFragment {

    private Context hostContext;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(R.layout.fragment_task_cpl_h5, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The context is taken after the view is created, while the fragment is still attached.
        hostContext = getContext();
        onLazyLoad();
    }

}
