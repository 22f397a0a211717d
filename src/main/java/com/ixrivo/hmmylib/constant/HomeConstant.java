/*
 * Home-screen module keys: short string identifiers for the banner, project, bid, purchase,
 * supply, shop and ad sections.
 */
package com.ixrivo.hmmylib.constant;

public class HomeConstant {

    public static final String MODULE_BANNER = "shouye";
    public static final String MODULE_PROJECT = "gongchengdan";
    public static final String MODULE_BID = "zhaobiao";
    public static final String MODULE_PURCHASE = "caigou";
    public static final String MODULE_SUPPLY = "gongying";
    public static final String MODULE_SHOP = "dianpu";
    public static final String MODULE_AD = "AD";
}
