/*
 * Holds one titled explanation text together with order id, strategy id and validity status
 * fields.
 */
package com.belnelin.huluz.entity.star;

import com.belnelin.huluz.entity.BaseEntity;

public class TabStarExplanEntity extends BaseEntity {
    public String title;
    public String content;

    public int orderId;
    public int strategyId; //	攻略Id
    public int status; //	新增状态 (1-有效, 2-作废)

    public TabStarExplanEntity() {
    }

    /**
     * Fills only title and content, so orderId, strategyId and status stay 0.
     */
    public TabStarExplanEntity(String title, String content) {
        this.content = content;
        this.title = title;
    }
}
