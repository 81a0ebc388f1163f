package com.belnelin.huluz.http.result.star;

import com.belnelin.huluz.entity.star.TabStarTaskEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TabStarTaskResult extends BaseResult {
    public List<TabStarTaskEntity> data;
}
