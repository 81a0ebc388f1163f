/*
 * Wraps a list of StarPositemEntity x/y points under the field item.
 */
package com.belnelin.huluz.entity.star;

import com.belnelin.huluz.entity.BaseEntity;

import java.util.List;

public class StarPosEntity extends BaseEntity {
    public List<StarPositemEntity> item;
}
