/*
 * Empty implementation of BidDetailContract.Model; it adds no fields or methods.
 */
package com.ixrivo.tm.module.bidding.model;

import com.ixrivo.tm.module.bidding.contract.BidDetailContract;

public class BidDetailModel implements BidDetailContract.Model {
}
