/*
 * Holds one key/value text pair, a content title and its content.
 */
package com.belnelin.huluz.entity.invite;

import com.belnelin.huluz.entity.BaseEntity;

public class InviteEntity extends BaseEntity {
    public String contentKey; //内容标题
    public String contentValue; //内容
}
