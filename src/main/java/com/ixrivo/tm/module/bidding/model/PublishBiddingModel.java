/*
 * Empty implementation of PublishBiddingContract.Model; it adds no fields or methods.
 */
package com.ixrivo.tm.module.bidding.model;

import com.ixrivo.tm.module.bidding.contract.PublishBiddingContract;

public class PublishBiddingModel implements PublishBiddingContract.Model {
}
