package com.belnelin.huluz.http.result.home;

import com.belnelin.huluz.entity.home.TabHomeDoingListEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class TabHomeDoingResult extends BaseResult {
    public List<TabHomeDoingListEntity> data;
}
