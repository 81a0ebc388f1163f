package com.belnelin.huluz.entity.xuanfu;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

/**
 * What the floating window shows for a task: its title, cover and example pictures.
 */
public class XuanfuDataInfoEntity extends BaseEntity {
    public String title;
    public String imgUrl;
    public String packageId;
    public List<SuspensionEntity> list;
}
