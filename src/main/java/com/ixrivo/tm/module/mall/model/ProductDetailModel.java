package com.ixrivo.tm.module.mall.model;

import com.ixrivo.tm.module.mall.contract.ProductDetailContract;

/**
 * 供应商详情
 */
public class ProductDetailModel implements ProductDetailContract.Model {
}
