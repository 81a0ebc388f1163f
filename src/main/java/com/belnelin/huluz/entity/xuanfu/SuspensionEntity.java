package com.belnelin.huluz.entity.xuanfu;

import com.belnelin.huluz.entity.BaseEntity;

public class SuspensionEntity extends BaseEntity {
}
