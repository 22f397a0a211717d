/*
 * Holds one nursery's details and can be written to and rebuilt from an Android Parcel.
 * writeToParcel writes the int id followed by eight Strings, and the protected constructor reads
 * them back in that exact order. CREATOR is how the platform calls that constructor and allocates
 * arrays.
 */
package com.ixrivo.hmmylib.bean.shop;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopHasNurseryBean implements Parcelable {

    private int nurseryId;
    /**
     * companyId is a String here, while ShopCommonBean and ShopDetailResult keep companyID as an
     * int, so comparing them needs conversion.
     */
    private String companyId;
    private String nurseryName;
    private String linkman;
    private String contactTel;
    private String nurseryAddr;
    private String nurseryPosition;
    private String photoUrl;
    private String majorBusiness;

    /**
     * Reads the fields in the same order that writeToParcel writes them; adding, removing or
     * reordering a field on only one side shifts every later value into the wrong field.
     */
    protected ShopHasNurseryBean(Parcel in) {
        nurseryId = in.readInt();
        companyId = in.readString();
        nurseryName = in.readString();
        linkman = in.readString();
        contactTel = in.readString();
        nurseryAddr = in.readString();
        nurseryPosition = in.readString();
        photoUrl = in.readString();
        majorBusiness = in.readString();
    }

    public int getNurseryId() {
        return nurseryId;
    }

    public void setNurseryId(int nurseryId) {
        this.nurseryId = nurseryId;
    }

    public String getCompanyId() {
        return companyId;
    }

    public void setCompanyId(String companyId) {
        this.companyId = companyId;
    }

    public String getNurseryName() {
        return nurseryName;
    }

    public void setNurseryName(String nurseryName) {
        this.nurseryName = nurseryName;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getContactTel() {
        return contactTel;
    }

    public void setContactTel(String contactTel) {
        this.contactTel = contactTel;
    }

    public String getNurseryAddr() {
        return nurseryAddr;
    }

    public void setNurseryAddr(String nurseryAddr) {
        this.nurseryAddr = nurseryAddr;
    }

    public String getNurseryPosition() {
        return nurseryPosition;
    }

    public void setNurseryPosition(String nurseryPosition) {
        this.nurseryPosition = nurseryPosition;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getMajorBusiness() {
        return majorBusiness;
    }

    public void setMajorBusiness(String majorBusiness) {
        this.majorBusiness = majorBusiness;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The int goes first to match in.readInt() in the constructor; Parcel string writes and
        // reads accept null, so unset String fields come back as null.
        dest.writeInt(nurseryId);
        dest.writeString(companyId);
        dest.writeString(nurseryName);
        dest.writeString(linkman);
        dest.writeString(contactTel);
        dest.writeString(nurseryAddr);
        dest.writeString(nurseryPosition);
        dest.writeString(photoUrl);
        dest.writeString(majorBusiness);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field is a file descriptor, the only special content this bitmask
        // reports.
        return 0;
    }

    /**
     * Static, final and named CREATOR, which is the name Android looks up to rebuild this class
     * from a Parcel.
     */
    public static final Creator<ShopHasNurseryBean> CREATOR = new Creator<ShopHasNurseryBean>() {
        @Override
        public ShopHasNurseryBean createFromParcel(Parcel in) {
            return new ShopHasNurseryBean(in);
        }

        @Override
        public ShopHasNurseryBean[] newArray(int size) {
            // Only allocates the array; every slot starts null until filled.
            return new ShopHasNurseryBean[size];
        }
    };
}
