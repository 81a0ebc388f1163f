/*
 * Carries a single int, set through the only constructor.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.BaseEntity;

public class GameDesEntity extends BaseEntity {
    public GameDesEntity(int num) {
        this.num = num;
    }

    public int num;

}
