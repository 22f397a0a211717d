/*
 * Empty implementation of PurchaseDetailContract.Model; it adds no fields or methods.
 */
package com.ixrivo.tm.module.bidding.model;

import com.ixrivo.tm.module.bidding.contract.PurchaseDetailContract;

public class PurchaseDetailModel implements PurchaseDetailContract.Model {
}
