/*
 * Implements AuthPersonalContract.Model without declaring any fields or methods of its own.
 */
package com.ixrivo.tm.module.my.model;

import com.ixrivo.tm.module.my.contract.AuthPersonalContract;

public class AuthPersonalModel implements AuthPersonalContract.Model {
}
