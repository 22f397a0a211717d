/*
 * Holds first-quote details (address, position, price, count, photo link, quote level and address
 * code) as a bean with getters and setters. It implements Parcelable so that an Android Parcel can
 * carry it and rebuild it through CREATOR and the Parcel constructor.
 */
package com.ixrivo.hmmylib.bean.bidding;

import android.os.Parcel;
import android.os.Parcelable;

public class FirstQuoteBean implements Parcelable {

    private String addr;
    private String position;
    private double price;
    private int count;
    private String photoUrl;
    private int quoteLvl;

    public String getAddCode() {
        return addCode;
    }

    public void setAddCode(String addCode) {
        this.addCode = addCode;
    }

    private String addCode;

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public int getQuoteLvl() {
        return quoteLvl;
    }

    public void setQuoteLvl(int quoteLvl) {
        this.quoteLvl = quoteLvl;
    }

    /**
     * Needed alongside the Parcel constructor so callers can create an empty bean and fill it
     * through setters.
     */
    public FirstQuoteBean() {
    }


    /**
     * Reads the fields in exactly the order writeToParcel writes them. A Parcel stores no field
     * names, so swapping two reads, or adding a field on one side only, shifts every value that
     * follows.
     */
    protected FirstQuoteBean(Parcel in) {
        addr = in.readString();
        position = in.readString();
        price = in.readDouble();
        count = in.readInt();
        photoUrl = in.readString();
        quoteLvl = in.readInt();
        addCode = in.readString();
    }

    /**
     * Android uses this CREATOR to rebuild single instances and arrays when it reads from a
     * Parcel, so it must stay public static final and keep the name CREATOR.
     */
    public static final Creator<FirstQuoteBean> CREATOR = new Creator<FirstQuoteBean>() {
        @Override
        public FirstQuoteBean createFromParcel(Parcel in) {
            return new FirstQuoteBean(in);
        }

        @Override
        public FirstQuoteBean[] newArray(int size) {
            return new FirstQuoteBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(addr);
        parcel.writeString(position);
        parcel.writeDouble(price);
        parcel.writeInt(count);
        parcel.writeString(photoUrl);
        parcel.writeInt(quoteLvl);
        // addCode is written last to match the read order in the Parcel constructor, even though
        // it is declared after the other fields.
        parcel.writeString(addCode);
    }
}
