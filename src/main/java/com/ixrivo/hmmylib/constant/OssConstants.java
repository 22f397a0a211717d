/*
 * Builds object-storage settings at class load: bucket names, an endpoint host, per-bucket public
 * URL prefixes and two server addresses. The static block sets the buckets first, then the
 * endpoint, then builds each prefix as https, the bucket, a dot, the endpoint and a trailing
 * slash. With the default endpoint, each prefix host is therefore its bucket name under the
 * Hangzhou endpoint. System properties can override the endpoint and both server addresses. The
 * prefixes are final and fixed at load, so a later change to ENDPOINT or a bucket field never
 * reaches them.
 */
package com.ixrivo.hmmylib.constant;

public class OssConstants {

    // 华东1（杭州）
    public static String ENDPOINT;
    public static final String HANGZHOU_ENDPOINT = "oss-cn-hangzhou.aliyuncs.com";
    /**
     * bucket name
     */
    public static String BUCKET_PERSON_PORTRAIT;
    /**
     * Blank final: the static block below must assign it exactly once, or the class does not
     * compile.
     */
    public static final String PERSON_PORTRAIT_PHOTO_PREFIX;

    public static String BUCKET_BIDDING;
    public static final String BIDDING_PHOTO_PREFIX;

    public static String BUCKET_AUTHENTICATION;
    public static final String AUTHENTICATION_PHOTO_PREFIX;

    public static String BUCKET_QUOTATION;
    public static final String QUOTATION_PHOTO_PREFIX;

    public static String BUCKET_NURSERY_STOCK;
    public static final String NURSERY_STOCK_PHOTO_PREFIX;

    public static String BUCKET_USER;
    public static final String USER_PHOTO_PREFIX;

    public static String VERSION_BUCKET;

    public static String ALIYUN_OSS_STS_SERVER;
    public static String ALIYUN_OSS_CALLBACK_SERVER;

    static {
        VERSION_BUCKET = "hmmy-mall-online-version-app";
        BUCKET_AUTHENTICATION = "hmmy-mall-online-authentication";
        BUCKET_BIDDING = "hmmy-mall-online-bidding";
        BUCKET_NURSERY_STOCK = "hmmy-mall-online-nursery-stock";
        BUCKET_PERSON_PORTRAIT = "hmmy-mall-online-personal-portrait";
        BUCKET_QUOTATION = "hmmy-mall-online-quote";
        BUCKET_USER = "hmmy-mall-online-user";
        // Must come before the prefix lines, which read ENDPOINT. A setting (system property
        // hmmy.oss.endpoint) may point it elsewhere, e.g. "http://127.0.0.1:PORT" on this machine.
        ENDPOINT = System.getProperty("hmmy.oss.endpoint", HANGZHOU_ENDPOINT);

        PERSON_PORTRAIT_PHOTO_PREFIX = "https://" + BUCKET_PERSON_PORTRAIT + "." + ENDPOINT + "/";
        BIDDING_PHOTO_PREFIX = "https://" + BUCKET_BIDDING + "." + ENDPOINT + "/";
        AUTHENTICATION_PHOTO_PREFIX = "https://" + BUCKET_AUTHENTICATION + "." + ENDPOINT + "/";
        QUOTATION_PHOTO_PREFIX = "https://" + BUCKET_QUOTATION + "." + ENDPOINT + "/";
        NURSERY_STOCK_PHOTO_PREFIX = "https://" + BUCKET_NURSERY_STOCK + "." + ENDPOINT + "/";
        USER_PHOTO_PREFIX = "https://" + BUCKET_USER + "." + ENDPOINT + "/";

        // Each server address reads its own system property and falls back to the literal default
        // when that property is unset.
        ALIYUN_OSS_STS_SERVER = System.getProperty("hmmy.oss.stsServer", "http://203.0.113.10:9001");
        ALIYUN_OSS_CALLBACK_SERVER = System.getProperty("hmmy.oss.callbackServer", "http://203.0.113.10:9000");

    }

}
