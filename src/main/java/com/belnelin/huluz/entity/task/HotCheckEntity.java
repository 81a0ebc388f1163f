/*
 * Adds a logo string and int width and height to the members inherited from JumpEntity.
 */
package com.belnelin.huluz.entity.task;

import com.belnelin.huluz.entity.JumpEntity;

public class HotCheckEntity extends JumpEntity {
    public String logo;
    public int height;
    public int width;
}
