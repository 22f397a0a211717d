/*
 * Response wrapper whose data is a list of SupplyItemBean entries from the supply package, added
 * to BaseResult.
 */
package com.ixrivo.hmmylib.bean.user;

import com.ixrivo.hmmylib.bean.BaseResult;
import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;

import java.util.List;

/**
 * 店铺/苗圃主的供应列表
 */
public class CompanySeedResult extends BaseResult {

    private List<SupplyItemBean> data;

    public List<SupplyItemBean> getData() {
        return data;
    }
}
