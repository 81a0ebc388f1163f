package com.belnelin.huluz.http.result.star;

import com.belnelin.huluz.entity.star.TabStarScollListEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TabStarScollListResult extends BaseResult {
    public List<TabStarScollListEntity> data;
}
