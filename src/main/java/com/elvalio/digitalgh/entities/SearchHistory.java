/*
 * Mutable record of one local search: the text entered, a type string and a time stamp.
 */
package com.elvalio.digitalgh.entities;

/**
 * 本地搜索历史：搜索内容、类型（search_project/search_employee/search_company）、时间
 */
public class SearchHistory {
    private String searchText;
    /**
     * The type is plain text and is not checked against any fixed set.
     */
    private String searchType;
    /**
     * No unit is fixed here and nothing sets the time automatically, so it stays 0 until
     * setSearchTime is called.
     */
    private long searchTime;

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    public String getSearchType() {
        return searchType;
    }

    public void setSearchType(String searchType) {
        this.searchType = searchType;
    }

    public long getSearchTime() {
        return searchTime;
    }

    public void setSearchTime(long searchTime) {
        this.searchTime = searchTime;
    }
}
