/*
 * Wraps one GetRecommendShopBean, given at construction and replaceable through the setter; both
 * store the reference as passed, with no copy and no null check.
 */
package com.ixrivo.hmmylib.bean.home;

public class GetRecommendShopDto {
    private GetRecommendShopBean pageBean;

    public GetRecommendShopDto(GetRecommendShopBean pageBean) {
        this.pageBean = pageBean;
    }

    public GetRecommendShopBean getPageBean() {
        return pageBean;
    }

    public void setPageBean(GetRecommendShopBean pageBean) {
        this.pageBean = pageBean;
    }
}
