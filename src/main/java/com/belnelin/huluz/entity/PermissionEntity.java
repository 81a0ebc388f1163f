/*
 * Pairs a display name with a key; the only constructor sets both, name first and key second.
 */
package com.belnelin.huluz.entity;

public class PermissionEntity extends BaseEntity {
    private static final long serialVersionUID = 1L;
    public PermissionEntity(String name,String key){
        this.name=name;
        this.key=key;
    }
    public String key;
    public String name;
}
