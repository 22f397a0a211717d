/*
 * Five fixed multipliers from 0.25 to 4, read through getSpeed; values below 1 are slower than
 * normal and values above 1 are faster.
 */
package com.ixrivo.player.model;

/**
 * 录制速度：极慢、慢、标准、快、极快；speed 为播放速度倍数
 */
public enum VideoTimeType {
    SPEED_M4(0.25f), SPEED_M2(0.5f), SPEED_N1(1f), SPEED_P2(2f), SPEED_P4(4f);

    private final float speed;

    VideoTimeType(float speed) {
        this.speed = speed;
    }

    public float getSpeed() {
        return speed;
    }
}
