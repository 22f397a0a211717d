/*
 * Empty implementation of the player contract's Model, which has no methods.
 */
package com.ixrivo.tm.module.seedcircle.model;

import com.ixrivo.tm.module.seedcircle.contract.VideoPlayerContract;

public class VideoPlayerModel implements VideoPlayerContract.Model {
}
