/*
 * Holds one position as integer x and y values.
 */
package com.belnelin.huluz.entity.star;

import com.belnelin.huluz.entity.BaseEntity;

public class StarPositemEntity extends BaseEntity {
    public int x;
    public int y;
}
