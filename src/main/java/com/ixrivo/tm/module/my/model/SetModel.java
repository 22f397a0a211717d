package com.ixrivo.tm.module.my.model;

import com.ixrivo.tm.module.my.contract.SetContract;

/**
 * Declares no members, so SetContract.Model has no abstract methods.
 */
public class SetModel implements SetContract.Model {
}
