/*
 * Three-wheel province, city and county picker built on WheelPicker. addWheels fills the province
 * wheel, then cascades so each lower wheel is refilled from the item chosen above it. The names
 * from setSelectedItem are used in that first fill; turning a wheel refills the wheels below it at
 * their first item. Submit maps wheel positions back into the lists. An empty or null province
 * list makes show report onAddressInitFailed instead of opening.
 */
package com.ixrivo.hmmylib.widget.pick.picker;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.ixrivo.hmmylib.widget.pick.AddressPickTask;
import com.ixrivo.hmmylib.widget.pick.entity.Area;
import com.ixrivo.hmmylib.widget.pick.entity.City;
import com.ixrivo.hmmylib.widget.pick.entity.County;
import com.ixrivo.hmmylib.widget.pick.entity.Province;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 省市区三级联动选择器
 */
public class AddressPicker extends WheelPicker {

    private final List<Province> provinces;
    /**
     * Hiding a wheel only sets it GONE; it is still filled and read on submit.
     */
    private boolean hideProvince, hideCounty;
    private float provinceWeight = 1, cityWeight = 1, countyWeight = 1;
    private String selectedProvince, selectedCity, selectedCounty;
    private AddressPickTask.Callback callback;
    private NumberPicker provinceWheel, cityWheel, countyWheel;

    public AddressPicker(Activity activity, ArrayList<Province> provinces) {
        super(activity);
        this.provinces = provinces;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    /**
     * 隐藏区县时只选到市，回调的county为null
     */
    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setColumnWeight(float provinceWeight, float cityWeight, float countyWeight) {
        this.provinceWeight = provinceWeight;
        this.cityWeight = cityWeight;
        this.countyWeight = countyWeight;
    }

    /**
     * 按名称预选，找不到时选第一项
     */
    public void setSelectedItem(String province, String city, String county) {
        selectedProvince = province;
        selectedCity = city;
        selectedCounty = county;
    }

    public void setOnAddressPickListener(AddressPickTask.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        if (provinces == null || provinces.isEmpty()) {
            // Fails before super.show, so no wheels are built and the province lookups never see
            // an empty list.
            if (callback != null) callback.onAddressInitFailed();
            return;
        }
        super.show();
    }

    @Override
    protected void addWheels(LinearLayout row) {
        provinceWheel = addWheel(row, provinceWeight, null);
        cityWheel = addWheel(row, cityWeight, null);
        countyWheel = addWheel(row, countyWeight, null);
        provinceWheel.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyWheel.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        // Order matters: cities() reads the province wheel's value, so that wheel must be filled
        // before the city and county wheels.
        setItems(provinceWheel, provinces, selectedProvince);
        refreshCities(selectedCity, selectedCounty);
        // Changing the province passes null names, so the city and county wheels fall back to
        // their first item.
        provinceWheel.setOnValueChangedListener((p, o, n) -> refreshCities(null, null));
        cityWheel.setOnValueChangedListener((p, o, n) -> refreshCounties(null));
    }

    private void refreshCities(String cityName, String countyName) {
        setItems(cityWheel, cities(), cityName);
        refreshCounties(countyName);
    }

    private void refreshCounties(String countyName) {
        setItems(countyWheel, counties(), countyName);
    }

    private List<City> cities() {
        List<City> list = provinces.get(provinceWheel.getValue()).getCities();
        // A province without cities yields an empty list, which setItems shows as one blank row.
        return list == null ? Collections.emptyList() : list;
    }

    private List<County> counties() {
        List<City> cities = cities();
        // Uses the city wheel's current position. A province with no cities has no counties
        // either.
        List<County> list = cities.isEmpty() ? null : cities.get(cityWheel.getValue()).getCounties();
        return list == null ? Collections.emptyList() : list;
    }

    /**
     * 滚轮显示各项名称，空列表显示一个空项
     */
    private static void setItems(NumberPicker wheel, List<? extends Area> items, String selectedName) {
        // At least one slot, so an empty list still gives a valid 0..0 range showing a single
        // blank entry.
        String[] names = new String[Math.max(1, items.size())];
        names[0] = "";
        int selected = 0;
        for (int i = 0; i < items.size(); i++) {
            names[i] = items.get(i).getAreaName();
            // With duplicate names, the last match wins; with no match, the first item stays
            // selected.
            if (selectedName != null && selectedName.equals(names[i])) selected = i;
        }
        // The old names are cleared before the range is resized, so the old array never has to fit
        // the new range. The new names are set once max fits them.
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(names.length - 1);
        wheel.setDisplayedValues(names);
        wheel.setValue(selected);
    }

    @Override
    protected void onSubmit() {
        if (callback == null) return;
        Province province = provinces.get(provinceWheel.getValue());
        List<City> cities = cities();
        City city = cities.isEmpty() ? null : cities.get(cityWheel.getValue());
        List<County> counties = counties();
        // County is null when the county wheel is hidden or the city has no counties. City is null
        // when the province has no cities.
        County county = hideCounty || counties.isEmpty() ? null : counties.get(countyWheel.getValue());
        callback.onAddressPicked(province, city, county);
    }
}
