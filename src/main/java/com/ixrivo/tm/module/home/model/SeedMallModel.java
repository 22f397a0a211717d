/*
 * Empty model for the seed mall contract; it declares no members at all.
 */
package com.ixrivo.tm.module.home.model;

import com.ixrivo.tm.module.home.contract.SeedMallContract;

public class SeedMallModel implements SeedMallContract.Model {
}
