package com.ixrivo.tm.module.mall.model;

import com.ixrivo.tm.module.mall.contract.ShopHomeContract;

/**
 * 供应首页
 */
public class ShopHomeModel implements ShopHomeContract.Model {
}
