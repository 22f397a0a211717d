/*
 * Holds a shop DTO and a recommender value in one process-wide instance so that separate pages can
 * pass them to each other; each value stays until it is set again.
 */
package com.ixrivo.tm.util;

import com.ixrivo.hmmylib.bean.shop.AddShopDto;

public class PageShareUtil {

    private PageShareUtil() {

    }

    public static PageShareUtil get(){
        return Singleton.INSTANCE.getPageShareUtil();
    }

    private enum Singleton{
        INSTANCE;

        private PageShareUtil instance;

        Singleton(){
            instance = new PageShareUtil();
        }
        public PageShareUtil getPageShareUtil(){
            return instance;
        }
    }

    private AddShopDto shopBean;

    private String recommendPhone;

    public AddShopDto getShopBean() {
        return shopBean;
    }

    public void setShopBean(AddShopDto shopBean) {
        this.shopBean = shopBean;
    }

    /**
     * The recommend-id accessors read and write the recommendPhone field.
     */
    public String getRecommendId() {
        return recommendPhone;
    }

    public void setRecommendId(String recommendId) {
        this.recommendPhone = recommendId;
    }




}
