package com.ixrivo.hmmylib.bean.home;

import com.ixrivo.hmmylib.bean.BaseResult;

/**
 * 首页推荐店铺翻页结果，调用方只看结果码
 */
public class ShopResult extends BaseResult {

}
