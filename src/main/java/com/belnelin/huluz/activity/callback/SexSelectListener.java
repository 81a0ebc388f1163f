package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.SexListEntity;

/**
 * Sex list load: onShow when the request ends, onSexSelected with the list, onHide when it is empty, onDismiss on failure.
 */
public interface SexSelectListener {
    void onShow();

    void onSexSelected(SexListEntity sexList);

    void onHide();

    void onDismiss();
}
