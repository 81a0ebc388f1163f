/*
 * Plain data holder for three long counts, dayNum, weekNum and monthNum, with no logic.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

public class G28MyStatisEntity extends BaseEntity {

    private static final long serialVersionUID = 1L;
    public long dayNum;
    public long weekNum;
    public long monthNum;
    
}
