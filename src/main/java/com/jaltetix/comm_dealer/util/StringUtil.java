/*
 * Collects string helpers for display formatting, validation and text spans. formatIntGrouped,
 * formatLongGrouped and formatFloatGrouped insert commas through addThousandSeparators, and
 * formatFloatWan uses formatFloatGrouped for its fraction. The span helpers set spans on
 * SpannableString objects for TextView display. The validators match whole strings against fixed
 * patterns.
 */
package com.jaltetix.comm_dealer.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

import com.jaltetix.comm_dealer.widget.CenterImageSpan;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StringUtil {

    public static String formatLongWan(long value) {
        return replaceTrailingZerosWithWan(String.valueOf(value));
    }

    /**
     * Only a string ending in four zeros is shortened: "120000" becomes "12万", "10000000" becomes
     * "1000万", and "100" is returned unchanged.
     */
    public static String replaceTrailingZerosWithWan(String number) {
        return number.lastIndexOf("0000") != -1 && number.lastIndexOf("0000") + 4 == number.length() ?
                number.substring(0, number.length() - 4) + "万" : number;
    }

    /**
     * Positive values are shown in units of 10000 with two fraction digits. For 12345, integer is
     * 1 and the fraction formats as "0.23", giving "1.23万". When rounding reaches 1, as for 19999
     * where 0.9999 formats to "1.00", the integer is bumped to give "2.00万". Zero prints "0" with
     * no unit, and -5000 takes the else branch to give "-0.50万".
     */
    public static String formatFloatWan(float value) {
        float wanValue = value / 10000;
        if (wanValue > 0) {
            int integer = (int) wanValue;
            float smallPart = value % 10000;
            if (smallPart > 0) {
                String smallStr = formatFloatGrouped(smallPart / 10000, 2);
                if (smallStr.startsWith("1")) {
                    integer++;
                    smallStr = "0.00";
                }
                return integer + smallStr.replace("0.", ".") + "万";
            } else {
                return integer + "万";
            }
        } else {
            if (value == 0) {
                return "0";
            } else {
                return formatFloatGrouped(value % 10000 / 10000, 2) + "万";
            }
        }
    }

    public static SpannableString colorRange(String str, int startIndex, int endIndex, int color) {
        SpannableString ss = new SpannableString(str);
        // With SPAN_EXCLUSIVE_EXCLUSIVE, text later inserted at either edge stays uncolored.
        // endIndex is exclusive, and both indices must lie within str.
        ss.setSpan(new ForegroundColorSpan(color), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    public static String urlDecode(String str) {
        try {
            // Decodes %XX escapes as UTF-8 and turns '+' into a space. The catch covers only the
            // charset name, so malformed escapes still throw.
            return URLDecoder.decode(str, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();

            return str;
        }
    }

    public static boolean isEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        String regex = "[a-zA-Z0-9_\\.]+@[a-zA-Z0-9-]+[\\.a-zA-Z]+";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(email);

        return m.matches();
    }

    public static String trimDecimalZero(float f) {
        String s = String.valueOf(f);
        try {
            String[] sarr = s.split("\\.");
            if (sarr.length > 1) {
                if ("0".equals(sarr[1]) || "00".equals(sarr[1])) {
                    return sarr[0];
                } else {
                    return s;
                }
            } else {
                return sarr[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            return s;
        }
    }

    public static String formatDecimal(float f) {
        // Rounds to at most two decimals and drops trailing zeros, so 3.456 gives "3.46" and 3.0
        // gives "3". The decimal separator follows the default locale.
        DecimalFormat df = new DecimalFormat("#0.##");
        return df.format(f);
    }

    public static String fromHtml(String str) {
        // Concatenating with "" flattens the Spanned result to plain text, so tags are dropped and
        // entities are decoded.
        return "" + Html.fromHtml(str);
    }

    public static String urlDecodeHtml(String str) {
        try {
            return "" + Html.fromHtml(URLDecoder.decode(str, "utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return str;
        }
    }


    public static int randomInt(int max) {
        try {
            // nextInt gives a value from 0 to max-1. A max of 0 or less throws, which is caught
            // and turned into 0.
            return new Random().nextInt(max);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return 0;
    }

    public static SpannableString appendDrawable(Activity context, SpannableString spannableString, String
            placeholder, int drawableId, int width, int height) {
        Drawable d = context.getResources().getDrawable(drawableId);
        return setImageSpan(spannableString, placeholder, d, width, height);
    }

    public static SpannableString setImageSpan(SpannableString Sstring, String placeholder,
                                               Drawable d, int width, int height) {
        if (width == 0) {
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        } else {
            d.setBounds(0, 0, width, height);
        }
        ImageSpan is = new ImageSpan(d);
        // Only the first occurrence of placeholder gets the span. The placeholder must be present,
        // because a missing one gives index -1 and setSpan throws.
        Sstring.setSpan(is, Sstring.toString().indexOf(placeholder),
                Sstring.toString().indexOf(placeholder) + placeholder.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return Sstring;
    }

    public static SpannableString setCenterImage(Context context, String sign, int start, int end,
                                                 int imgId, int width, int height) {
        Drawable drawable = context.getResources().getDrawable(imgId);
        if (width == 0) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        } else {
            drawable.setBounds(0, 0, width, height);
        }
        CenterImageSpan centerImageSpan = new CenterImageSpan(context, imgId);
        SpannableString spannableString = new SpannableString(sign);
        spannableString.setSpan(centerImageSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static boolean isBlank(String value) {
        // The string "0" counts as blank, but " 0" does not, since equals runs on the untrimmed
        // value. isNotEmpty does not treat "0" as blank.
        return value == null || value.trim().length() <= 0 || value.equals("0");
    }

    public static boolean isPhoneNumber(String mobiles) {
        if (TextUtils.isEmpty(mobiles)) {
            return false;
        }
        String regex = "1\\d{10}";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(mobiles);

        return m.matches();
    }

    public static boolean isNotBlank(String value) {
        return !isBlank(value);
    }

    public static boolean isNotEmpty(String value) {
        return value != null && value.trim().length() > 0;
    }

    /**
     * The sign is removed first so grouping sees digits only, then added back. For example,
     * -1234567.5f with digit 2 gives "1234567.50", which is grouped into "-1,234,567.50".
     */
    public static String formatFloatGrouped(float value, int digit) {
        boolean isNegativeNumber = value < 0;
        if (isNegativeNumber) {
            value = 0 - value;
        }

        String valueStr = String.valueOf(value);
        // Only digit 2 rounds. The pattern ".00" has no integer digit, so 0.5 formats as ".50" and
        // the empty part before the point becomes "0" below. Other digit values keep the
        // Float.toString text.
        if (digit == 2) {
            valueStr = new DecimalFormat(".00", DecimalFormatSymbols.getInstance(Locale.US)).format(value);
        }
        String beforePoint = valueStr.substring(0, valueStr.indexOf("."));
        if (TextUtils.isEmpty(beforePoint)) {
            beforePoint = "0";
        }

        String result = addThousandSeparators(beforePoint);
        String afterPoint = valueStr.substring(valueStr.indexOf("."), valueStr.length());
        return (isNegativeNumber ? "-" : "") + result + afterPoint;
    }

    public static String formatIntGrouped(int value) {
        String valueStr = String.valueOf(value);
        String result = addThousandSeparators(valueStr);
        return result;
    }

    public static String formatLongGrouped(long value) {
        String valueStr = String.valueOf(value);
        String result = addThousandSeparators(valueStr);
        return result;
    }

    /**
     * Commas are inserted from right to left so earlier positions stay valid. For "1234567",
     * groupCount is 2 and the first group has 1 digit, so inserts go at 4 and then at 1, giving
     * "1,234,567".
     */
    public static String addThousandSeparators(String source) {
        if(source == null) {
            return "";
        }

        String formatStr = source;
        if (source.length() > 3) {
            StringBuilder sb = new StringBuilder(source);

            int groupCount = (sb.length() - 1) / 3;
            int length = sb.length();
            int thousandSeparatorIndex = length % 3 == 0 ? 3 : length % 3;
            for (int i = 1; i <= groupCount; i++) {
                sb.insert(thousandSeparatorIndex + (groupCount - i) * 3, ",");
            }
            formatStr = sb.toString();
            // A leading minus can leave a comma right after it, as "-123" becomes "-,123" before
            // this replace.
            formatStr = formatStr.replace("-,", "-");
        }

        return formatStr;
    }

}
