/*
 * Empty class implementing the video contract's Model, which declares no methods.
 */
package com.ixrivo.tm.module.seedcircle.model;

import com.ixrivo.tm.module.seedcircle.contract.PublishVideoContract;

public class PublishVideoModel implements PublishVideoContract.Model {
}
