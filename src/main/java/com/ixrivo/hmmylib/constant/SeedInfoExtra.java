/*
 * Key strings for a seedling's id, name, category id and other name.
 */
package com.ixrivo.hmmylib.constant;

public class SeedInfoExtra {

    public static final String ID = "seedId";
    public static final String NAME = "seedName";
    public static final String CATEGORY_ID = "categoryId";
    public static final String OTHER_NAME = "seedOtherName";
}
