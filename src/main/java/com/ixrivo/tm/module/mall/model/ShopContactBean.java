/*
 * Name/value pair that can be passed in a Parcel. writeToParcel writes name then value, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order. Only value can
 * change after construction.
 */
package com.ixrivo.tm.module.mall.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 店铺/苗圃资料的一行：名称和值，如“联系人：”“张三”
 */
public class ShopContactBean implements Parcelable {

    private String name;
    private String value;

    public ShopContactBean(String name, String value) {
        this.name = name;
        this.value = value;
    }

    /**
     * The read order must match writeToParcel; swapping the two reads would exchange name and
     * value.
     */
    protected ShopContactBean(Parcel in) {
        name = in.readString();
        value = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild single instances and arrays when
     * reading from a Parcel.
     */
    public static final Creator<ShopContactBean> CREATOR = new Creator<ShopContactBean>() {
        @Override
        public ShopContactBean createFromParcel(Parcel in) {
            return new ShopContactBean(in);
        }

        @Override
        public ShopContactBean[] newArray(int size) {
            return new ShopContactBean[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(value);
    }
}
