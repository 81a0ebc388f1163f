/*
 * Holds one invite-success notice: a user id kept as a string, an avatar URL and a comment text.
 */
package com.belnelin.huluz.entity.invite;

import com.belnelin.huluz.entity.BaseEntity;

public class InvitePollEntity extends BaseEntity {
    public String userId; //邀请成功网友id
    public String recomUserFaceUrl; //邀请成功网友头像
    public String comment; //提示文言ID
}
