/*
 * Search types, the request code 108, and the extra keys that carry the search type and its
 * result.
 */
package com.ixrivo.hmmylib.constant;

public class SearchConstant {

    public static final String TYPE_SUPPLY = "supply";
    public static final String TYPE_PURCHASE = "purchase";

    public static final int SEARCH_CODE = 108;
    public static final String KEY_SEARCH_TYPE = "searchType";
    public static final String KEY_SEARCH_RESULT = "search";
}
