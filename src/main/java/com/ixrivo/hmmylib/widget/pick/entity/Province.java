/*
 * A province entry whose cities list the address picker treats as empty when null.
 */
package com.ixrivo.hmmylib.widget.pick.entity;

import java.util.List;

/**
 * 省份及其下属城市
 */
public class Province extends Area {

    private List<City> cities;

    public List<City> getCities() {
        return cities;
    }
}
