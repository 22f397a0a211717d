package com.ixrivo.hmmylib.bean.supply;

/**
 * 附近供应查询的规格条件（NearSupplyQueryDto 的列表项）；树里没有调用方，没有字段
 */
public class SupplyParamsDto {

}
