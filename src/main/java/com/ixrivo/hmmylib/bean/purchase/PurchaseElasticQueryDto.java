/*
 * Collects optional query criteria: an address code, search text, and Integer filters for company
 * and real-name auth, pay type and quote level, each null until its setter runs.
 */
package com.ixrivo.hmmylib.bean.purchase;

public class PurchaseElasticQueryDto {
    private String addrCode;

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

    private String searchText;

    /**
     * Returns needCompanyAuth auto-unboxed to int, so it throws NullPointerException while the
     * field is null. getNeedCompanyAuth returns the same value without unboxing.
     */
    public int isNeedCompanyAuth() {
        return needCompanyAuth;
    }

    public Integer getNeedCompanyAuth() {
        return needCompanyAuth;
    }

    public void setNeedCompanyAuth(Integer needCompanyAuth) {
        this.needCompanyAuth = needCompanyAuth;
    }

    /**
     * Boxed Integer, so unlike an int it can hold null.
     */
    private Integer needCompanyAuth;

    public Integer getNeedRealNameAuth() {
        return needRealNameAuth;
    }

    public void setNeedRealNameAuth(Integer needRealNameAuth) {
        this.needRealNameAuth = needRealNameAuth;
    }

    private Integer needRealNameAuth;

    public Integer getPayType() {
        return payType;
    }

    public void setPayType(Integer payType) {
        this.payType = payType;
    }

    private Integer payType;

    public Integer getQuoteLvl() {
        return quoteLvl;
    }

    public void setQuoteLvl(Integer quoteLvl) {
        this.quoteLvl = quoteLvl;
    }

    private Integer quoteLvl;
    private int engineeringProject;
}
