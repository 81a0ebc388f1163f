package com.belnelin.huluz.activity.callback;

import java.util.List;

/**
 * Receives config values in the order of the requested keys, or a failure.
 */
public interface ConfigListListener {
    void onConfigListLoaded(List<String> values);

    void onConfigListFailed();
}
