/*
 * Mutable public static strings that stay null until something assigns them.
 */
package com.ixrivo.hmmylib.constant;

/**
 * 定位得到的当前省、市、区名，地址选择器用来预选
 */
public class UserConstant {

    public static String PROVINCE;
    public static String CITY;
    public static String DISTRICT;
}
