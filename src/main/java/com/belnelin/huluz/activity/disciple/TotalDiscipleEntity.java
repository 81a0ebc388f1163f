/*
 * Wraps a list of apprentice rows for one page of disciple data.
 */
package com.belnelin.huluz.activity.disciple;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

/**
 * 总徒弟数据
 */
public class TotalDiscipleEntity extends BaseEntity {

    public List<InviteApprenticeEntity> list;
}
