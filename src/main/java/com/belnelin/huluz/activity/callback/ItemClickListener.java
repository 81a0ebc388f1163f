package com.belnelin.huluz.activity.callback;

/**
 * Passes the tapped item and its position.
 */
public interface ItemClickListener {
    void onItemClick(Object item, int position);
}
