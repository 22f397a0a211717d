/*
 * Gathers app-wide settings: web addresses, paging and UI sizes, a mobile-number pattern, storage
 * keys, shared flags and response codes. Most fields are fixed constants. Several plain static
 * fields can change at runtime, and every reader sees the one shared copy.
 */
package com.ixrivo.hmmylib.constant;

import com.ixrivo.hmmylib.widget.pick.entity.Province;

import java.util.ArrayList;
import java.util.HashMap;

public class Constants {

    /**
     * Because this is the compile-time value 0, each DEBUG > 0 test is false, so NEWS_HOME_URL
     * takes its second, non-debug address.
     */
    public final static int DEBUG = 0;

    public static String SYSTEM_SCHEME = "malltob";
    public static String SYSTEM_MARK = "MallToB";

    public static final String DEVICE_TYPE = "Android";
    public static boolean HAS_EDIT_NURSERY = false;

    /**
     * 快讯web相关地址
     */
    public static String NEWS_HOME_URL = DEBUG > 0 ? "http://172.17.100.237:10005" : "http://mall.plantmarket.example/m/#/news";
    public static String NEWS_BASE_URL = "http://mall.plantmarket.example/m/#/news";
    /**
     * Built once at class load from NEWS_BASE_URL; a later change to NEWS_BASE_URL does not update
     * it.
     */
    public static String NEWS_URL = NEWS_BASE_URL + "?env=app";

    // 参数范围
    public static final int PARAM_RANGE = 2;

    /**
     * 连续点击操作间隔时间
     */
    public static final int FRAGMENT_DURATION = 300;
    /**
     * 新手引导显示透明度
     */
    public static final int GUIDE_ALPHA = 200;
    /**
     * 新手引导页图片数
     */
    public static final int GUIDE_SIZE = 1;
    /**
     * 一页列表最大加载数
     */
    public static final int PAGE_SIZE = 20;
    public static final int MAX_SIZE = 20000;
    public static final int NONE = 0;

    public static final int CORNER_SIZE = 10;

    /**
     * Anchored at both ends, so the whole input must be a prefix group followed by exactly eight
     * digits. Example: 13812345678 matches, with 138 taken by 13[0-9] and 12345678 as the eight
     * digits.
     */
    public static final String REGEX_MOBILE = "^((13[0-9])|(14[5,7,9])|(15([0-3]|[5-9]))|(166)|(17[0,1,3,5,6,7,8])|(18[0-9])|(19[8|9]))\\d{8}$";
    public static final String FIRST_IN_KEY = "hmmy_first";
    public static final String FIRST_IN_LOGIN = "firstInLogin";

    public static boolean agreePrivacy;
    public static boolean HOME_SHOW_IMAGE_DIALOG = false;
    public static String USER_DEVICE_ID = "";

    public static final int MAX_HISTORY_SIZE = 20;
    public static final boolean SHOW_QUOTE_COUNT = false;

    /**
     * Final references to mutable collections; both start empty.
     */
    public static final ArrayList<Province> CITY_LIST = new ArrayList<>();
    public static final HashMap<String, String> AD_CODE_MAP = new HashMap<>();
    public static final String WHOLE_AREA_ID = "0";

    public static boolean SCHEME_FROM_LOCAL = false;

    /*返回码start*/
    public static final int MESSAGE_CODE_SUCCESS = 1;
    public static final int MESSAGE_CODE_INVALID_LOGIN = 1001;
    /*返回码end*/

}
