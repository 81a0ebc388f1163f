/*
 * One detail row of title, icon and number text; the int constructor also sets the viewType
 * inherited from BaseEntity.
 */
package com.belnelin.huluz.activity.home.entity;

import com.belnelin.huluz.entity.BaseEntity;

public class HomeZhedieEntity extends BaseEntity {

    public HomeZhedieEntity(){

    }

    public HomeZhedieEntity(int viewType){
        super.viewType = viewType;
    }

    public String title;
    public String icon;
    public String num;

}
