/*
 * Adds an avatar URL, a time string and a comment to the members inherited from JumpEntity.
 */
package com.belnelin.huluz.entity.star;

import com.belnelin.huluz.entity.JumpEntity;

public class TabStarScollListEntity extends JumpEntity {

    public String userFaceUrl; //用户头像url
    public String time;
    public String comment;
}
