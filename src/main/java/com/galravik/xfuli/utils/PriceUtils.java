/*
 * Turns point amounts into short strings by BigDecimal rounding. The String overload parses the
 * text and delegates to the double overload.
 */
package com.galravik.xfuli.utils;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * 点数显示：最多两位小数，去掉末尾的 0 和小数点，如 "1500.00" → "1500"、12.50 → "12.5"。
 * 调用处自己加 "点"。空值显示 "0"，不是数字的原样返回。
 */
public class PriceUtils {

    public static String formatPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0";
        }
        try {
            return formatPrice(Double.parseDouble(price.trim()));
        } catch (NumberFormatException e) {
            return price;
        }
    }

    public static String formatPrice(double price) {
        // Rounds half-up to two places and then strips zeros, so 3.456 becomes 3.46. Stripping
        // turns 100.00 into 1E+2, and toPlainString renders that as "100".
        return BigDecimal.valueOf(price).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString();
    }
}
