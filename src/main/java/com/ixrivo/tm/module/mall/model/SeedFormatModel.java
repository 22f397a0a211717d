package com.ixrivo.tm.module.mall.model;

import com.ixrivo.tm.module.mall.contract.SeedFormatContract;

/**
 * 选择种苗规格
 */
public class SeedFormatModel implements SeedFormatContract.Model {
}
