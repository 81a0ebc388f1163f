package com.belnelin.huluz.http.result.star;

import com.belnelin.huluz.entity.star.TabStarEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TabStarResult extends BaseResult {
    public List<TabStarEntity> data;
}
