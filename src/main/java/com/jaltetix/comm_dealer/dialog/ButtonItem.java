/*
 * Label, optional click callback and text color for one dialog button or list entry.
 */
package com.jaltetix.comm_dealer.dialog;

public class ButtonItem {
    public String text;
    public ClickListener listener;
    /**
     * A resolved color value, not a resource id; 0 selects the dialog's default.
     */
    public int color;

    public ButtonItem(String text, ClickListener listener) {
        this(text, 0, listener);
    }

    public ButtonItem(String text, int color, ClickListener listener) {
        this.text = text;
        this.listener = listener;
        this.color = color;
    }
}
