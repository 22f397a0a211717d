package com.ixrivo.tm.util;

import java.math.BigDecimal;

/**
 * 金额换算
 */
public class AmountUtils {

    /**
     * 分转元，保留两位小数，如 1234 为 "12.34"
     */
    public static String changeF2Y(long fen) {
        // Scale 2 moves the point two places and keeps the sign, e.g. -5 gives "-0.05".
        return BigDecimal.valueOf(fen, 2).toPlainString();
    }
}
