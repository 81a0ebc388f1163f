/*
 * Same key and value pair as ConfigItemEntity, plus a toString that prints both quoted, e.g.
 * ConfigList{contentKey='a', contentValue='b'}.
 */
package com.belnelin.huluz.entity;

public class ConfigList extends BaseEntity {

    public String contentKey;
    public String contentValue;

    @Override
    public String toString() {
        return "ConfigList{" +
                "contentKey='" + contentKey + '\'' +
                ", contentValue='" + contentValue + '\'' +
                '}';
    }
}
