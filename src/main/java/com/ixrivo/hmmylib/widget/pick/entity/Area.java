/*
 * Serializable base for province, city and county entries, exposing an id and a display name that
 * the picker reads.
 */
package com.ixrivo.hmmylib.widget.pick.entity;

import java.io.Serializable;

/**
 * 行政区：编码和名称。编码为"0"表示该级没有实际区域
 */
public abstract class Area implements Serializable {

    private String areaId;
    private String areaName;

    public String getAreaId() {
        return areaId;
    }

    public String getAreaName() {
        return areaName;
    }
}
