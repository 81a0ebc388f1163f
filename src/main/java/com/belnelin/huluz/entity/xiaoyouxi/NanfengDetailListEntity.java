package com.belnelin.huluz.entity.xiaoyouxi;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

/**
 * Games of the mini game home: recently played, level games, timed games and the most played.
 */
public class NanfengDetailListEntity extends BaseEntity {
    public List<NanfengGaneCommenEntity> recent;
    public List<NanfengGaneCommenEntity> level;
    public List<NanfengGaneCommenEntity> time;
    public List<NanfengGaneCommenEntity> top;
}
