package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneCommenEntity;

/**
 * Passes the mini game that was chosen.
 */
public interface NanfengGameListener {
    void onGameLoaded(NanfengGaneCommenEntity game);
}
