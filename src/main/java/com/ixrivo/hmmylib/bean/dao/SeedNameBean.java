package com.ixrivo.hmmylib.bean.dao;

import android.text.TextUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Generated;
import org.greenrobot.greendao.annotation.Keep;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Entity
public class SeedNameBean {

    /**
     * 分类id
     */
    private int breedId;
    /**
     * 植物名
     */
    private String breedName;
    /**
     * 大分类别称
     */
    private String standingInitial;
    /**
     * 大分类id
     */
    private int categoryId;
    /**
     * 植物拼音
     */
    private String pinYin;
    /**
     * 植物别称
     */
    private String anotherName;

    @Keep
    public SeedNameBean(int breedId, String breedName, String standingInitial,
            int categoryId, String pinYin, String anotherName) {
        this.breedId = breedId;
        this.breedName = breedName;
        this.standingInitial = standingInitial;
        this.categoryId = categoryId;
        this.pinYin = pinYin;
        this.anotherName = anotherName;
    }

    @Generated(hash = 1299642294)
    public SeedNameBean() {
    }

    public int getBreedId() {
        return breedId;
    }

    public void setBreedId(int breedId) {
        this.breedId = breedId;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public String getStandingInitial() {
        return standingInitial;
    }

    public void setStandingInitial(String standingInitial) {
        this.standingInitial = standingInitial;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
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

    public String getSection() {
        if (TextUtils.isEmpty(pinYin)) {
            return "#";
        } else {
            String index = pinYin.substring(0, 1);
            Pattern p = Pattern.compile("[a-zA-Z]");
            Matcher m = p.matcher(index);
            if (m.matches()) {
                return index.toUpperCase();
            } else {
                if (TextUtils.equals(index, "定") || TextUtils.equals(index, "热")) {
                    return pinYin;
                }
            }
        }
        return "#";
    }

}
