/*
 * Carries jump target data: jumpData, aim and aimType, ids and type codes, a download URL, a
 * parameter, and title and status bar settings. Banner, desk, news and splash entities extend it.
 * Its own jumpData hides the BaseEntity field.
 */
package com.belnelin.huluz.entity;

public class JumpEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public String jumpData;
    public int id;
    public int dataType;
    public String aim;
    public String aimType;
    public String apiChannel;
    public String downUrl;
    public int sourceType;
    public int dialogType;
    public int stepNum;
    public int adAimType;

    public String param;
    public String title;
    public boolean isVisTitle;
    public String statusBarColor;
    public boolean statusBarBool;

    public JumpEntity(){
    }

    /**
     * Fills only the jump, title and status bar fields; every id and type code stays 0 and
     * apiChannel, downUrl and param stay null.
     */
    public JumpEntity(String jumpData, String aim, String aimType, String title, String statusBarColor, boolean statusBarBool,boolean isVisTitle){
        this.jumpData=jumpData;
        this.aim=aim;
        this.aimType=aimType;
        this.title=title;
        this.statusBarColor=statusBarColor;
        this.statusBarBool=statusBarBool;
        this.isVisTitle=isVisTitle;
    }
}
