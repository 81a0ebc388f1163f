package com.belnelin.huluz.entity.xiaoyouxi;

import com.belnelin.huluz.entity.BaseEntity;

public class NanfengMingCiEntity extends BaseEntity {
}
