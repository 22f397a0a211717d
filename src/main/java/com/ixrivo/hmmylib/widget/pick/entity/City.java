/*
 * A city entry whose counties list may be null; the address picker treats null as empty.
 */
package com.ixrivo.hmmylib.widget.pick.entity;

import java.util.List;

/**
 * 城市及其下属区县
 */
public class City extends Area {

    private List<County> counties;

    public List<County> getCounties() {
        return counties;
    }
}
