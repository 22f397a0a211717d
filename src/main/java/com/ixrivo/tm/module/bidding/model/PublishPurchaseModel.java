/*
 * Empty implementation of PublishPurchaseContract.Model; it adds no fields or methods.
 */
package com.ixrivo.tm.module.bidding.model;

import com.ixrivo.tm.module.bidding.contract.PublishPurchaseContract;

public class PublishPurchaseModel implements PublishPurchaseContract.Model {
}
