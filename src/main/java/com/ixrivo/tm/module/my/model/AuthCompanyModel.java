/*
 * Implements AuthCompanyContract.Model without declaring any fields or methods of its own.
 */
package com.ixrivo.tm.module.my.model;

import com.ixrivo.tm.module.my.contract.AuthCompanyContract;

public class AuthCompanyModel implements AuthCompanyContract.Model {
}
