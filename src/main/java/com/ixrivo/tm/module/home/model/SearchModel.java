/*
 * Empty model for the search contract; it declares no members or state.
 */
package com.ixrivo.tm.module.home.model;

import com.ixrivo.tm.module.home.contract.SearchContract;

public class SearchModel implements SearchContract.Model {

}
