/*
 * Implements PersonalCentreFansContract.Model without declaring any fields or methods of its own.
 */
package com.ixrivo.tm.module.my.model;

import com.ixrivo.tm.module.my.contract.PersonalCentreFansContract;

public class PersonalCentreFansModel implements PersonalCentreFansContract.Model{
}
