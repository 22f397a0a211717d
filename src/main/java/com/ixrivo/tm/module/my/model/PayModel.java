/*
 * Implements PayContract.Model without declaring any fields or methods of its own.
 */
package com.ixrivo.tm.module.my.model;

import com.ixrivo.tm.module.my.contract.PayContract;

public class PayModel implements PayContract.Model {
}
