package com.belnelin.huluz.http.result.g28;

import com.belnelin.huluz.entity.g28.G28ResultEntity;
import com.belnelin.huluz.http.result.BaseResult;

import java.util.List;

public class G28ResultResult extends BaseResult {
    public List<G28ResultEntity> data;
}
