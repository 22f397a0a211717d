package com.ixrivo.tm.module.my.model;

import com.ixrivo.tm.module.my.contract.ShortListContract;

/**
 * Declares no members, so ShortListContract.Model has no abstract methods.
 */
public class ShortListModel implements ShortListContract.Model {
}
