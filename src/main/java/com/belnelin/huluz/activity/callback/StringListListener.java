package com.belnelin.huluz.activity.callback;

import java.util.List;

/**
 * Receives a list of strings.
 */
public interface StringListListener {
    void onStringsLoaded(List<String> values);
}
