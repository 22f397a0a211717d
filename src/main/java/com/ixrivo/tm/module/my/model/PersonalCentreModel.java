/*
 * Implements PersonalCentreContract.Model without declaring any fields or methods of its own.
 */
package com.ixrivo.tm.module.my.model;

import com.ixrivo.tm.module.my.contract.PersonalCentreContract;

public class PersonalCentreModel implements PersonalCentreContract.Model{
}
