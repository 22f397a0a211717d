package com.ixrivo.tm.module.my.model;

import com.ixrivo.tm.module.my.contract.WalletContract;

/**
 * Declares no members, so WalletContract.Model has no abstract methods.
 */
public class WalletModel implements WalletContract.Model{
}
