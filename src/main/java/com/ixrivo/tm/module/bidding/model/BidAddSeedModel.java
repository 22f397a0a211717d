/*
 * Empty implementation of BidAddSeedContract.Model; it adds no fields or methods.
 */
package com.ixrivo.tm.module.bidding.model;

import com.ixrivo.tm.module.bidding.contract.BidAddSeedContract;

public class BidAddSeedModel implements BidAddSeedContract.Model {
}
