package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneLevelRewardListEntity;

/**
 * Passes the level reward item that was tapped and its position.
 */
public interface LevelRewardListener {
    void onLevelRewardLoaded(NanfengGaneLevelRewardListEntity levelReward, int position);
}
