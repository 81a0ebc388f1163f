/*
 * Delivers whether data exists together with a float money amount.
 */
package com.belnelin.huluz.activity.callback;

public interface CardTicketCallBak {
    void calldata(boolean isData, float money);
}
