/*
 * Carries the bid detail shown on the quote screen as a Parcelable, so it can be put into an
 * Intent or Bundle. writeToParcel flattens the five fields in a fixed order, and CREATOR rebuilds
 * an instance through the protected Parcel constructor, which must read them back in that same
 * order. The no-arg constructor plus setters build an instance before it is parceled.
 */
package com.ixrivo.hmmylib.bean.bidding;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 报价页要显示的竞价明细（标题、数量、已报价数、单位、规格）
 */
public class TransBidDetailBean implements Parcelable {

    private String title;
    private int number;
    private int quoteNumber;
    private String unitName;
    private String param;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getQuoteNumber() {
        return quoteNumber;
    }

    public void setQuoteNumber(int quoteNumber) {
        this.quoteNumber = quoteNumber;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public String getParam() {
        return param;
    }

    public void setParam(String param) {
        this.param = param;
    }

    public TransBidDetailBean() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: string, int, int, string, string; swapping
     * two reads would shift values, e.g. quoteNumber landing in number.
     */
    protected TransBidDetailBean(Parcel in) {
        title = in.readString();
        number = in.readInt();
        quoteNumber = in.readInt();
        unitName = in.readString();
        param = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added or reordered here must be changed identically in the Parcel constructor.
        dest.writeString(title);
        dest.writeInt(number);
        dest.writeInt(quoteNumber);
        dest.writeString(unitName);
        dest.writeString(param);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, so no special contents flag is
        // reported.
        return 0;
    }

    /**
     * Android finds this static field by name to unparcel the class; without it reading the object
     * back fails at runtime.
     */
    public static final Creator<TransBidDetailBean> CREATOR = new Creator<TransBidDetailBean>() {
        @Override
        public TransBidDetailBean createFromParcel(Parcel in) {
            return new TransBidDetailBean(in);
        }

        @Override
        public TransBidDetailBean[] newArray(int size) {
            // Builds an array of the requested size for parceled arrays; its slots start null.
            return new TransBidDetailBean[size];
        }
    };
}
