/*
 * Holds web page addresses. Most of them are built at class load from PREFIX or BASE_URL. Static
 * initialization runs in declaration order, so both fields must stay declared above the fields
 * that use them.
 */
package com.ixrivo.hmmylib.constant;

public class UrlConstant {

    private static String PREFIX = "https";
    public static String BASE_URL = "https://mall.plantmarket.example/m/#/";

    /**
     * Each final address is computed once, so reassigning PREFIX later changes none of them.
     */
    public static final String PLATFORM_INTRODUCE = PREFIX + "://mall.plantmarket.example/common/introduction.html?env=app"; // 平台介绍页面
    public static final String COMMON_PROBLEM = PREFIX + "://mall.plantmarket.example/common/beginner_guide.html?env=app";
    public static final String ISSUE_FEEDBACK = PREFIX + "://mall.plantmarket.example/common/#/feedback?env=app"; // 问题反馈-意见提交
    public static final String REAL_NAME_INTRODUCE = PREFIX + "://mall.plantmarket.example/common/real_name_certification.html?env=app";
    public static final String COMPANY_AUTH_INTRODUCE = PREFIX + "://mall.plantmarket.example/common/enterprise_certification.html?env=app";
    public static final String FINALIST_INTRODUCE = PREFIX + "://mall.plantmarket.example/common/finalist_certification.html?env=app";

    public static final String PRIVACY_POLICY = "https://mall.plantmarket.example/m/#/privacy";//隐私协议
    public static final String USER_GUIDE = PREFIX + "://mall.plantmarket.example/common/beginner_guide.html?env=app"; // 新手引导
    public static final String CUSTOMER_SERVICE = PREFIX + "://mall.plantmarket.example/m/#/contact?env=app";
    public static String USER_PROTOCOL_URL = "https://mall.plantmarket.example/m/#/agreement";

    public static final String SEED_CIRCLE = PREFIX + "://mall.plantmarket.example/common/seedcircle_agreement.html";

    /**
     * BASE_URL is not final, yet these four values copy it once at class load. Each ends ready for
     * an id, member id or token to be appended.
     */
    public static final String RECOMMEND_WEB = BASE_URL + "account/invitation/login?memberId=";

    public static final String NURSERY_HOME = BASE_URL + "shop/plants?id=";

    public static final String VIDEO_CIRCLE = BASE_URL + "video/?id=";

    public static final String INTEGRAL_HOME = BASE_URL + "account/integral?env=app&token=";

    public static String REPORT = "https://plantmarket.example/myh/#/community/video/sharevideo?id=392";
}
