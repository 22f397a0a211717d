/*
 * Response wrapper whose data is a list of SeedNameBean entries, added to the BaseResult fields.
 */
package com.ixrivo.hmmylib.bean.supply;

import com.ixrivo.hmmylib.bean.BaseResult;
import com.ixrivo.hmmylib.bean.dao.SeedNameBean;

import java.util.List;

/**
 * 品种名称列表
 */
public class ProductNameResult extends BaseResult {

    private List<SeedNameBean> data;

    public List<SeedNameBean> getData() {
        return data;
    }
}
