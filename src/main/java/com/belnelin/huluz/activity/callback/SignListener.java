package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.sign15.entity.CommenSignEntity;

/**
 * Receives the sign-in data, or null when it failed.
 */
public interface SignListener {
    void onSignLoaded(CommenSignEntity signEntity);
}
