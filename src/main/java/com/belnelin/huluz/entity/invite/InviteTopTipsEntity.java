/*
 * Adds an int id and a display title to the members inherited from JumpEntity.
 */
package com.belnelin.huluz.entity.invite;

import com.belnelin.huluz.entity.JumpEntity;

public class InviteTopTipsEntity extends JumpEntity {
    public int id;
    public String title; //显示文字标题
}
