package com.jaltetix.comm_dealer.utils;

/**
 * The string helpers of util.StringUtil under the names these callers use.
 */
public class StringUtil extends com.jaltetix.comm_dealer.util.StringUtil {

    public static String splitNumber(float value, int digit) {
        return formatFloatGrouped(value, digit);
    }

    public static String splitNumber(long value) {
        return formatLongGrouped(value);
    }

    public static String addChsWan(long value) {
        return formatLongWan(value);
    }

    public static String decode(String str) {
        return urlDecode(str);
    }

    public static boolean isMobile(String mobiles) {
        return isPhoneNumber(mobiles);
    }
}
