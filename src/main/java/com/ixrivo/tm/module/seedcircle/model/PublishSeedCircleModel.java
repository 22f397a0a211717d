/*
 * Empty implementation of the contract's Model interface, which declares nothing.
 */
package com.ixrivo.tm.module.seedcircle.model;

import com.ixrivo.tm.module.seedcircle.contract.PublishSeedCircleContract;

public class PublishSeedCircleModel implements PublishSeedCircleContract.Model {
}
