/*
 * Extends BaseResult with a data list of ShopCommonBean entries; this class stores and returns
 * that list by reference and never copies it.
 */
package com.ixrivo.hmmylib.bean.shop;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

public class CollectShopListResult extends BaseResult {
    private List<ShopCommonBean> data;

    public List<ShopCommonBean> getData() {
        return data;
    }

    public void setData(List<ShopCommonBean> data) {
        this.data = data;
    }
}
