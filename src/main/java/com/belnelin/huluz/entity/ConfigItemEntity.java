/*
 * Holds one configuration entry as a key string and a value string.
 */
package com.belnelin.huluz.entity;

public class ConfigItemEntity extends BaseEntity {
    public String contentKey;
    public String contentValue;
}
