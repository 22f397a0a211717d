/*
 * Implements FansContract.Model without declaring any fields or methods of its own.
 */
package com.ixrivo.tm.module.my.model;

import com.ixrivo.tm.module.my.contract.FansContract;

public class FansModel  implements FansContract.Model{
}
