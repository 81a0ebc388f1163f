/*
 * Plain key and value String pair, contentKey and contentValue, with no logic.
 */
package com.belnelin.huluz.entity.g28;

import com.belnelin.huluz.entity.BaseEntity;

public class G28TipsEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public String contentKey;
    public String contentValue;
}
