package com.ixrivo.tm.util;

/**
 * 区域编码字典的磁盘缓存，与其他对象缓存分开存放
 */
public class AdCodeCacheUtil extends DiskLruCacheUtil {

    private static final AdCodeCacheUtil INSTANCE = new AdCodeCacheUtil();

    private AdCodeCacheUtil() {
        // The name passed to the base keeps this cache apart from the others.
        super("ad_code_cache");
    }

    public static AdCodeCacheUtil get() {
        return INSTANCE;
    }
}
