/*
 * greenDAO entity for a nursery stock category; it has no @Id field, so SeedCategoryDao gives it
 * no key and relies on the UNIQUE categoryId column instead.
 */
package com.ixrivo.hmmylib.bean.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Unique;

/**
 * 苗木分类（服务端分类列表的一项，也存入本地库）
 */
@Entity
public class SeedCategory {
    /**
     * 分类id
     */
    @Unique
    private int categoryId;
    /**
     * 分类名
     */
    private String categoryName;
    /**
     * 分类图标
     */
    private String iconUrl;

    /**
     * Constructor that SeedCategoryDao.readEntity calls, in column order categoryId, categoryName,
     * iconUrl.
     */
    public SeedCategory(int categoryId, String categoryName, String iconUrl) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.iconUrl = iconUrl;
    }

    /**
     * No-arg constructor for filling a category through setters.
     */
    public SeedCategory() {
    }

    /**
     * categoryId is a primitive int, so an unset category reads as 0, and two such rows would
     * collide on the UNIQUE column.
     */
    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
