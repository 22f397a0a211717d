package com.ixrivo.tm.module.mall.model;

import com.ixrivo.tm.module.mall.contract.AddProductContract;

/**
 * 添加种苗
 */
public class AddProductModel implements AddProductContract.Model {
}
