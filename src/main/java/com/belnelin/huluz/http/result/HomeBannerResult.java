package com.belnelin.huluz.http.result;

import com.belnelin.huluz.entity.MainBannerEntity;

import java.util.List;

public class HomeBannerResult extends BaseResult {
    public List<MainBannerEntity> data;
}
