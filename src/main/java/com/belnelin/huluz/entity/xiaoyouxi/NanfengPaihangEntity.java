package com.belnelin.huluz.entity.xiaoyouxi;

import com.belnelin.huluz.entity.BaseEntity;

/**
 * One row of the ranking: place, player and score.
 */
public class NanfengPaihangEntity extends BaseEntity {
    public int sort;
    public String userName;
    public String userFaceUrl;
    public long score;

    public NanfengPaihangEntity() {
    }

    public NanfengPaihangEntity(int viewType) {
        this.viewType = viewType;
    }
}
