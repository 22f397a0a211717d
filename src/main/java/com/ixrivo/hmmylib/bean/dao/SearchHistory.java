/*
 * greenDAO entity for one search entry; SearchHistoryDao maps it to the SEARCH_HISTORY table, with
 * id as the autoincrement key.
 */
package com.ixrivo.hmmylib.bean.dao;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * 搜索历史项
 */
@Entity
public class SearchHistory {
    /**
     * A null id lets SQLite assign the next row id on insert, which the DAO then writes back
     * through setId.
     */
    @Id(autoincrement = true)
    private Long id;
    /**
     * 搜索词
     */
    private String searchString;
    /**
     * 搜索时间
     */
    private String searchTime;

    /**
     * Full constructor that SearchHistoryDao.readEntity calls, in column order; id may be null.
     */
    public SearchHistory(Long id, String searchString, String searchTime) {
        this.id = id;
        this.searchString = searchString;
        this.searchTime = searchTime;
    }

    /**
     * No-arg constructor for filling an entry through setters.
     */
    public SearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSearchString() {
        return searchString;
    }

    public void setSearchString(String searchString) {
        this.searchString = searchString;
    }

    /**
     * The time is stored and returned as text; nothing here parses or checks its format.
     */
    public String getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(String searchTime) {
        this.searchTime = searchTime;
    }
}
