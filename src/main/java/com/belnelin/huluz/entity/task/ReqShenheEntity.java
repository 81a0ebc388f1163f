/*
 * Groups a review request's status, user, ad and step ids with its list of ReqShenheItemEntity
 * details.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class ReqShenheEntity extends BaseEntity {
    public int status; //-2,任务失败  1:待审核
    public int userId;
    public int adId;
    public int stepId;
    public List<ReqShenheItemEntity> adExDetails;
}
