package com.belnelin.huluz.constant;

import com.belnelin.huluz.listener.AdRewardListener;

/**
 * G28 bet presets of the bet page, taken from the shared G28 constants.
 */
public class ConstantUtil {

    /** Default bet of each sum 0 to 27. */
    public static final int[] G28_STANDARD_DOUS = AdRewardListener.defaultAmounts;

    /** Quick presets of the bet page: odd, even, small (0-13), big (14-27), all. */
    public static final int[][] G28_WAY_NUMS = {AdRewardListener.WAY_NUMBERS[1], AdRewardListener.WAY_NUMBERS[2],
            AdRewardListener.WAY_NUMBERS[4], AdRewardListener.WAY_NUMBERS[3], AdRewardListener.WAY_NUMBERS[0]};
}
