/*
 * Empty model for the home screen contract, declaring no members of its own.
 */
package com.ixrivo.tm.module.home.model;

import com.ixrivo.tm.module.home.contract.HomeContract;

public class HomeModel implements HomeContract.Model {
}
