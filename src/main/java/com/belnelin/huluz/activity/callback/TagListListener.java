package com.belnelin.huluz.activity.callback;

import java.util.List;

/**
 * Receives the config values asked for, or an error.
 */
public interface TagListListener {
    void onTagsLoaded(List<String> tags);

    void onTagsError();
}
