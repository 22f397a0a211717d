/*
 * Declares the fans-screen presenter type with no fields or methods of its own.
 */
package com.ixrivo.tm.module.my.presenter;

import com.ixrivo.tm.module.my.contract.PersonalCentreFansContract;

public class PersonalCentreFansPresenter implements PersonalCentreFansContract.Presenter{
}
