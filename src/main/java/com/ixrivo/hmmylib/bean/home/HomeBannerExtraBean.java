/*
 * Holds an item id, a sub-item id and a type string; only type has a setter, while the two int ids
 * have getters alone and default to 0.
 */
package com.ixrivo.hmmylib.bean.home;

public class HomeBannerExtraBean {
    private int itemId;
    private int subItemId;
    private String type;

    public int getItemId() {
        return itemId;
    }

    public int getSubItemId() {
        return subItemId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
