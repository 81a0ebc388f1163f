package com.belnelin.huluz.http.result.g28;

import com.belnelin.huluz.entity.g28.G28MyStatisEntity;
import com.belnelin.huluz.http.result.BaseResult;

public class G28MyStatisResult extends BaseResult {
    public G28MyStatisEntity data;
}
