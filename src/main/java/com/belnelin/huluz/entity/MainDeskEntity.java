/*
 * Redeclares title and param, hiding the JumpEntity fields of those names, and adds text, logo,
 * order, status, size and icon fields.
 */
package com.belnelin.huluz.entity;

public class MainDeskEntity extends JumpEntity {
    public String comment;
    public String title;
    public String subTitle;
    public String logo;
    public int index;
    public int orderId;
    public int status;
    public int version;
    public String specialIcon;
    public int width;
    public int height;
    public String param;
}
