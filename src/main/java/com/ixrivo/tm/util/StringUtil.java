/*
 * Delegates emptiness checks to the library StringUtil, so its blank-string rule applies
 * unchanged.
 */
package com.ixrivo.tm.util;

/**
 * 判空，与 hmmylib 的 StringUtil 一致（空白串也算空）
 */
public class StringUtil {

    public static boolean isEmpty(String value) {
        return com.ixrivo.hmmylib.util.StringUtil.isEmpty(value);
    }

    public static boolean isNotEmpty(String value) {
        return !isEmpty(value);
    }
}
