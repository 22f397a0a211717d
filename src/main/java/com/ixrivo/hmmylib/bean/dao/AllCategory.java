package com.ixrivo.hmmylib.bean.dao;

import android.os.Parcel;
import android.os.Parcelable;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;

/**
 * 树木类别
 */
@Entity
public class AllCategory implements Parcelable{
    /**
     * 数据类id
     */
    private int categoryId;
    /**
     * 类名
     */
    private String categoryName;
    /**
     * 父级id
     */
    private int parentId;
    /**
     * 拼音
     */
    private String pinYin;
    /**
     * 别称
     */
    private String anotherName;

    @Generated(hash = 31771028)
    public AllCategory(int categoryId, String categoryName, int parentId,
            String pinYin, String anotherName) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.parentId = parentId;
        this.pinYin = pinYin;
        this.anotherName = anotherName;
    }

    @Generated(hash = 390786344)
    public AllCategory() {
    }

    public AllCategory(int parentId, int categoryId, String categoryName) {
        this.parentId = parentId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    public AllCategory(int parentId, int categoryId, String categoryName, String anotherName, String pinYin) {
        this.parentId = parentId;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.pinYin = pinYin;
        this.anotherName = anotherName;
    }

    public AllCategory(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getParentId() {
        return parentId;
    }

    public void setParentId(int parentId) {
        this.parentId = parentId;
    }

    public String getPinYin() {
        return pinYin;
    }

    public void setPinYin(String pinYin) {
        this.pinYin = pinYin;
    }

    public String getAnotherName() {
        return anotherName;
    }

    public void setAnotherName(String anotherName) {
        this.anotherName = anotherName;
    }

    protected AllCategory(Parcel in) {
        categoryId = in.readInt();
        categoryName = in.readString();
        parentId = in.readInt();
        pinYin = in.readString();
        anotherName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(categoryId);
        dest.writeString(categoryName);
        dest.writeInt(parentId);
        dest.writeString(pinYin);
        dest.writeString(anotherName);
    }

    public static final Creator<AllCategory> CREATOR = new Creator<AllCategory>() {
        @Override
        public AllCategory createFromParcel(Parcel in) {
            return new AllCategory(in);
        }

        @Override
        public AllCategory[] newArray(int size) {
            return new AllCategory[size];
        }
    };
}
