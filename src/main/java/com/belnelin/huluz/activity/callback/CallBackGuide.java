/*
 * Listener for a guide being dismissed or clicked with an integer type.
 */
package com.belnelin.huluz.activity.callback;

public interface CallBackGuide {
    void guideDismiss();
    void guideClick(int type);
}
