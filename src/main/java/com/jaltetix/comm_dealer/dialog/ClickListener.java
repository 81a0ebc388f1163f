/*
 * Callback run when a dialog button or list entry is tapped.
 */
package com.jaltetix.comm_dealer.dialog;

public interface ClickListener {
    void onClick();
}
