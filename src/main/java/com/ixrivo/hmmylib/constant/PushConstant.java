/*
 * Defines push-service credentials and the type strings that tag push messages: company or
 * personal review, seedlings, purchases, projects and invitations. It also defines the key for an
 * extras map.
 */
package com.ixrivo.hmmylib.constant;

public class PushConstant {

    public static final String XIAOMI_APPID = "YOUR_XIAOMI_APP_ID";
    public static final String XIAOMI_APPKEY = "YOUR_XIAOMI_APP_KEY";

    /**
     * Compile-time string constants are copied into the classes that use them, so changing a value
     * also requires rebuilding those classes.
     */
    public static final String TYPE_COMPANY_CHECK = "company";
    public static final String TYPE_PERSONAL_CHECK = "member";
    public static final String TYPE_MY_SEEDLING = "my_seedling";
    public static final String TYPE_MY_PURCHASE = "my_purchase";

    public static final String TYPE_PROJECT = "project";
    public static final String TYPE_INVITE = "invite";
    public static final String TYPE_PURCHASE = "purchase";

    public static final String TYPE_PURCHASE_BATCH = "purchase_batch";
    public static final String TYPE_PURCHASE_BATCH_DETAIL = "purchase_batch_detail";

    public static final String TYPE_MY_INVITE = "my_invite";
    public static final String TYPE_MY_INVITE_QUOTE = "my_invite_quote";
    public static final String TYPE_MY_INVITE_SECONDE_QUOTE = "my_invite_second";
    public static final String TYPE_MY_PURCHASE_QUOTE = "my_purchase_quote";
    public static final String TYPE_MY_PURCHASE_QUOTE_DETAIL = "my_purchase_quote_detail";
    public static final String TYPE_PURCHASE_QUOTE_REFUSE = "my_purchase_quote_refuse";
    public static final String TYPE_SELL_SEEDLING = "sell_seedling";

    public static final String KEY_EXTRA_MAP = "keyExtraMap";

}
