package com.belnelin.huluz.http.result.xiaochengxu;

import com.belnelin.huluz.entity.BaseEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengGaneLevelRewardListEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class NanfengChuanguanResult extends BaseResult {
    public ChuanguanEntity data;

    /**
     * The user's score in a level game, the rewards won and claimed, and the level rewards.
     */
    public static class ChuanguanEntity extends BaseEntity {
        public long score;
        public float totalReward;
        public float receiveReward;
        public List<NanfengGaneLevelRewardListEntity> levels;
    }
}
