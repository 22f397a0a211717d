/*
 * Implements DynamicContract.Model without declaring any fields or methods of its own.
 */
package com.ixrivo.tm.module.my.model;

import com.ixrivo.tm.module.my.contract.DynamicContract;

public class DynamicModel implements DynamicContract.Model{
}
