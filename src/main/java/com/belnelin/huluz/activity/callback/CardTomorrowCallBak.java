/*
 * Delivers whether data exists together with a single CardTomorrowEntity.
 */
package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.cardticket.CardTomorrowEntity;

public interface CardTomorrowCallBak {
    void calldata(boolean isData, CardTomorrowEntity cardTomorrowEntity);
}
