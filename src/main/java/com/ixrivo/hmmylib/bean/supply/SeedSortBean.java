/*
 * Wraps one AllCategory as a list item tagged HEADER or NORMAL for a multi-type adapter.
 */
package com.ixrivo.hmmylib.bean.supply;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.ixrivo.hmmylib.bean.dao.AllCategory;

public class SeedSortBean implements MultiItemEntity {
    public  static final int HEADER = 1;
    public  static final int NORMAL = 2;

    private int itemType;

    private AllCategory seedCategory;

    /**
     * The item type is fixed here and has no setter. The constructor does not check that it is
     * HEADER or NORMAL.
     */
    public SeedSortBean(int itemType, AllCategory seedCategory) {
        this.itemType = itemType;
        this.seedCategory = seedCategory;
    }

    public AllCategory getSeedCategory() {
        return seedCategory;
    }

    public void setSeedCategory(AllCategory seedCategory) {
        this.seedCategory = seedCategory;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
