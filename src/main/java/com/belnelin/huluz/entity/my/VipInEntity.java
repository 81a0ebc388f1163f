/*
 * Holds one VIP benefit as three strings: name, icon URL and text.
 */
package com.belnelin.huluz.entity.my;

import com.belnelin.huluz.entity.BaseEntity;

public class VipInEntity extends BaseEntity {
    public String name;
    public String iconUrl;
    public String context;
}
