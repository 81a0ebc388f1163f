/*
 * Represents one list entry: the inviting user's id, nickname and avatar path, a float amount and
 * a creation time string.
 */
package com.belnelin.huluz.entity.invite;

import com.belnelin.huluz.entity.BaseEntity;

public class InviteBangEntity extends BaseEntity {
    public int recomUserId;
    public String userIdNickName; //用户昵称
    public float num; //数量
    public String userIdFaceUrl; //用户头像图片路径
    public String createTime;
}
