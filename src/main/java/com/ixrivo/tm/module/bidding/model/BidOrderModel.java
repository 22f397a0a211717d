/*
 * Empty implementation of BidOrderContract.Model; it adds no fields or methods.
 */
package com.ixrivo.tm.module.bidding.model;

import com.ixrivo.tm.module.bidding.contract.BidOrderContract;

public class BidOrderModel implements BidOrderContract.Model {
}
