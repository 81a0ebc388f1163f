/*
 * Callback run when a dialog button is tapped; it takes no arguments.
 */
package com.jaltetix.comm_dealer.dialog;

public interface DDialogItemClickListener {
    public void onClick();
}
