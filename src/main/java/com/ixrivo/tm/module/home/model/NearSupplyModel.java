/*
 * Empty model for the nearby-supply contract; it declares no members or state.
 */
package com.ixrivo.tm.module.home.model;

import com.ixrivo.tm.module.home.contract.NearSupplyContract;

public class NearSupplyModel implements NearSupplyContract.Model {

}
