/*
 * Three ways to fit content: centred inside, centred crop, or stretched to fill.
 */
package com.ixrivo.player.audio;

public enum ScaleType {

    CENTER_INSIDE,
    CENTER_CROP,
    FIT_XY
}
