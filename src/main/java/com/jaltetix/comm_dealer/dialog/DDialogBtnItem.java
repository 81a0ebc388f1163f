/*
 * Holds one button's label, optional colour and optional click listener for the dialogs' button
 * builders.
 */
package com.jaltetix.comm_dealer.dialog;

public class DDialogBtnItem {
    public String text;
    public int color;
    public DDialogItemClickListener listener;

    public DDialogBtnItem(String text, DDialogItemClickListener listener) {
        // A colour of 0 selects the dialog's default button colour.
        this(text, 0, listener);
    }

    public DDialogBtnItem(String text, int color, DDialogItemClickListener listener) {
        this.text = text;
        this.listener = listener;
        this.color = color;
    }
}
