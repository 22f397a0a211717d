package com.ixrivo.tm.module.mall.model;

import com.ixrivo.tm.module.mall.contract.PublishSupplyContract;

/**
 * 发布供应商
 */
public class PublishSupplyModel implements PublishSupplyContract.Model {
}
