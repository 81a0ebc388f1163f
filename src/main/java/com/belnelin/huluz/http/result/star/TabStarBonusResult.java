package com.belnelin.huluz.http.result.star;

import com.belnelin.huluz.entity.star.TabStarBonusEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class TabStarBonusResult extends BaseResult {
    public TabStarBonusEntity data;
}
