package com.belnelin.huluz.http.result.xiaochengxu;

import com.belnelin.huluz.entity.BaseEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengMingCiEntity;
import com.belnelin.huluz.entity.xiaoyouxi.NanfengPaihangEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class NanfengDaBangResult extends BaseResult {
    public DaBangEntity data;

    /**
     * Today's ranking: time left, rewards per place, the user's own row and the ranked rows.
     */
    public static class DaBangEntity extends BaseEntity {
        public long endTime;
        public List<NanfengMingCiEntity> reward;
        public NanfengPaihangEntity user;
        public List<NanfengPaihangEntity> sort;
    }
}
