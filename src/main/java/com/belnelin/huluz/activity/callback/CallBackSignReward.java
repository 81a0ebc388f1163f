/*
 * Callback with a plain notification and one delivering a SignRewardEntity.
 */
package com.belnelin.huluz.activity.callback;

import com.belnelin.huluz.entity.sign.SignRewardEntity;

public interface CallBackSignReward {
    void callBack();
    void callBack(SignRewardEntity signRewardEntity);
}
