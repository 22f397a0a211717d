/*
 * Presenter for the search contract with no behaviour beyond what BasePresenter supplies.
 */
package com.ixrivo.tm.module.home.presenter;

import com.ixrivo.tm.base.BasePresenter;
import com.ixrivo.tm.module.home.contract.SearchContract;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {

}
