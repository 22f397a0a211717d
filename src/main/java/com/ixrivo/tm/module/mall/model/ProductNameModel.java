package com.ixrivo.tm.module.mall.model;

import com.ixrivo.tm.module.mall.contract.ProductNameContract;

/**
 * 选择种苗名称
 */
public class ProductNameModel implements ProductNameContract.Model {
}
