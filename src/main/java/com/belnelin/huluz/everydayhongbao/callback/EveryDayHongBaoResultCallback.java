/*
 * Reports a result object, of any type, for a daily red-packet entity.
 */
package com.belnelin.huluz.everydayhongbao.callback;

import com.belnelin.huluz.everydayhongbao.entity.EveryDayHongBaoEntity;

public interface EveryDayHongBaoResultCallback {
    void onResult(EveryDayHongBaoEntity entity, Object result);
}
