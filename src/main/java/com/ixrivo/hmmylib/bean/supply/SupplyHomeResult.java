/*
 * Declares nothing beyond data, so any change to HomeSupplyBean.DataBeanX also changes how this
 * response is parsed.
 */
package com.ixrivo.hmmylib.bean.supply;

import com.ixrivo.hmmylib.bean.BaseResult;
import com.ixrivo.hmmylib.bean.home.HomeSupplyBean;

/**
 * 供应列表：data.infoDto.data，与首页供应模块同一形状
 */
public class SupplyHomeResult extends BaseResult {

    private HomeSupplyBean.DataBeanX data;

    public HomeSupplyBean.DataBeanX getData() {
        return data;
    }
}
