/*
 * Implements FansContract.Presenter with no members, state or logic.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.tm.module.my.contract.FansContract;

public class FansPresenter implements FansContract.Presenter {
}
