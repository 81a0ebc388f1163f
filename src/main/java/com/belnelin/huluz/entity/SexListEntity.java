/*
 * Groups three lists of SexEntity options: gender, age and job.
 */
package com.belnelin.huluz.entity;

import java.util.List;

public class SexListEntity extends BaseEntity {
    public List<SexEntity> gender;
    public List<SexEntity> age;
    public List<SexEntity> job;
}
