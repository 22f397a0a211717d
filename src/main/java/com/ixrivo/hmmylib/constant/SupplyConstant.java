/*
 * Category settings: the root category id, a fetch-on-first-entry flag that starts true, keys for
 * stored update times, and the category database file name.
 */
package com.ixrivo.hmmylib.constant;

public class SupplyConstant {

    public static final int SEED_CATEGORY_ID = 0;
    /**
     * 首次进入fetch
     */
    public static boolean NEED_FETCH_CATEGORY = true;
    public static final String UPDATE_TIME = "category_update_time";
    public static final String BREED_UPDATE_TIME = "breed_update_time";

    public static final String CATEGORY_DB_NAME = "category.db";
}
