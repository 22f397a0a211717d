/*
 * Carries three query criteria as plain fields. engineeringProject is an Integer, so it is null
 * when never set rather than 0.
 */
package com.ixrivo.hmmylib.bean.purchase;

public class ElasticQueryDto {

    private String addrCode;//地区编码
    private Integer engineeringProject;//工程类型
    private String searchText;//检索文字

    /**
     * Returns this so the call can be chained, unlike the void setters for addrCode and
     * searchText.
     */
    public ElasticQueryDto setEngineeringProject(Integer engineeringProject) {
        this.engineeringProject = engineeringProject;
        return this;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public String getSearchText() {
        return searchText;
    }

    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }
}
