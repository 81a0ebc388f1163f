/*
 * Three text fields, noticeContent, statusContent and content, with no logic.
 */
package com.belnelin.huluz.entity;

public class HomeTopEntity extends BaseEntity {
    public String noticeContent;
    public String statusContent;
    public String content;
}
