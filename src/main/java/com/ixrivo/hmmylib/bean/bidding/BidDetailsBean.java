/*
 * Holds one bid detail record and lets it move between Android components as a Parcelable.
 * writeToParcel writes 23 fields and then the param list into a Parcel in a fixed order. CREATOR
 * rebuilds an instance through the protected Parcel constructor, which reads the same values back
 * in that order. Everything else is plain getters and setters over private fields, with no checks
 * or derived values. quoteFlag, quoteReason, quoteEndTime and sndQuoteEndTime are not in that
 * stream, so a copy made through a Parcel holds only their starting values.
 */
package com.ixrivo.hmmylib.bean.bidding;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class BidDetailsBean implements Parcelable {
    /**
     * Starts as true, and the Parcel constructor never assigns it, so an instance rebuilt from a
     * Parcel reports true whatever the sender held.
     */
    private boolean quoteFlag = true;
    /**
     * Not parceled, so it is null on the receiving side.
     */
    private String quoteReason;
    private String quoteStatus;
    private int inviteBidsOrderId;
    private String remark;
    private int inviteBidsDetailId;
    private String addrCode;
    private int breedId;
    private String breedName;
    private int quoteCount;
    /**
     * Kept as an unparsed String; it is not written to the Parcel, so it arrives as null after a
     * round trip.
     */
    private String quoteEndTime;
    private String unitName;
    private int inviteBidsDetailStatus;
    private String useSeedlingPosition;
    private String demandNote;
    private String qualityGrade;
    private int batchCount;
    private String useSeedlingTime;
    private String useSeedlingAddr;
    private int chooseCount;
    private int sndQuoteCount;
    /**
     * Like quoteEndTime, this String is outside the parcel stream and arrives as null.
     */
    private String sndQuoteEndTime;

    /**
     * Parcel values carry no names, so each read here must match writeToParcel's write of the same
     * type at the same position. Adding, removing or reordering one side alone shifts every later
     * read onto the wrong value: one extra writeString before quoteStatus would land in
     * quoteStatus, and inviteBidsOrderId would then read the string that was meant for
     * quoteStatus.
     */
    protected BidDetailsBean(Parcel in) {
        quoteStatus = in.readString();
        inviteBidsOrderId = in.readInt();
        remark = in.readString();
        inviteBidsDetailId = in.readInt();
        addrCode = in.readString();
        breedId = in.readInt();
        breedName = in.readString();
        quoteCount = in.readInt();
        unitName = in.readString();
        inviteBidsDetailStatus = in.readInt();
        useSeedlingPosition = in.readString();
        demandNote = in.readString();
        qualityGrade = in.readString();
        batchCount = in.readInt();
        useSeedlingTime = in.readString();
        useSeedlingAddr = in.readString();
        chooseCount = in.readInt();
        sndQuoteCount = in.readInt();
        photoUrl = in.readString();
        breedAnotherNames = in.readString();
        purposeNote = in.readString();
        purchaseCount = in.readInt();
        averagePrice = in.readInt();
        // param has no initializer and field initializers run before this body, so it is always
        // null here and a fresh empty list is made for readList to fill.
        if (param == null) {
            param = new ArrayList<>();
        }
        // readList adds the stored elements to the list, loading their classes with this class's
        // loader.
        in.readList(param,getClass().getClassLoader());
    }

    public String getQuoteEndTime() {
        return quoteEndTime;
    }

    public void setQuoteEndTime(String quoteEndTime) {
        this.quoteEndTime = quoteEndTime;
    }

    public String getSndQuoteEndTime() {
        return sndQuoteEndTime;
    }

    public void setSndQuoteEndTime(String sndQuoteEndTime) {
        this.sndQuoteEndTime = sndQuoteEndTime;
    }

    public boolean isQuoteFlag() {
        return quoteFlag;
    }

    public void setQuoteFlag(boolean quoteFlag) {
        this.quoteFlag = quoteFlag;
    }

    public String getQuoteReason() {
        return quoteReason;
    }

    public void setQuoteReason(String quoteReason) {
        this.quoteReason = quoteReason;
    }

    public String getQuoteStatus() {
        return quoteStatus;
    }

    public void setQuoteStatus(String quoteStatus) {
        this.quoteStatus = quoteStatus;
    }

    public int getInviteBidsOrderId() {
        return inviteBidsOrderId;
    }

    public void setInviteBidsOrderId(int inviteBidsOrderId) {
        this.inviteBidsOrderId = inviteBidsOrderId;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getInviteBidsDetailId() {
        return inviteBidsDetailId;
    }

    public void setInviteBidsDetailId(int inviteBidsDetailId) {
        this.inviteBidsDetailId = inviteBidsDetailId;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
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

    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getInviteBidsDetailStatus() {
        return inviteBidsDetailStatus;
    }

    public void setInviteBidsDetailStatus(int inviteBidsDetailStatus) {
        this.inviteBidsDetailStatus = inviteBidsDetailStatus;
    }

    public String getUseSeedlingPosition() {
        return useSeedlingPosition;
    }

    public void setUseSeedlingPosition(String useSeedlingPosition) {
        this.useSeedlingPosition = useSeedlingPosition;
    }

    public String getDemandNote() {
        return demandNote;
    }

    public void setDemandNote(String demandNote) {
        this.demandNote = demandNote;
    }

    public String getQualityGrade() {
        return qualityGrade;
    }

    public void setQualityGrade(String qualityGrade) {
        this.qualityGrade = qualityGrade;
    }

    public int getBatchCount() {
        return batchCount;
    }

    public void setBatchCount(int batchCount) {
        this.batchCount = batchCount;
    }

    public String getUseSeedlingTime() {
        return useSeedlingTime;
    }

    public void setUseSeedlingTime(String useSeedlingTime) {
        this.useSeedlingTime = useSeedlingTime;
    }

    public String getUseSeedlingAddr() {
        return useSeedlingAddr;
    }

    public void setUseSeedlingAddr(String useSeedlingAddr) {
        this.useSeedlingAddr = useSeedlingAddr;
    }

    public int getChooseCount() {
        return chooseCount;
    }

    public void setChooseCount(int chooseCount) {
        this.chooseCount = chooseCount;
    }

    public int getSndQuoteCount() {
        return sndQuoteCount;
    }

    public void setSndQuoteCount(int sndQuoteCount) {
        this.sndQuoteCount = sndQuoteCount;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public String getBreedAnotherNames() {
        return breedAnotherNames;
    }

    public void setBreedAnotherNames(String breedAnotherNames) {
        this.breedAnotherNames = breedAnotherNames;
    }

    public String getPurposeNote() {
        return purposeNote;
    }

    public void setPurposeNote(String purposeNote) {
        this.purposeNote = purposeNote;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public int getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(int averagePrice) {
        this.averagePrice = averagePrice;
    }

    /**
     * Returns the stored list itself, so a caller's changes show up in this bean and in what
     * writeToParcel later writes.
     */
    public List<BidDetailParamBean> getParam() {
        return param;
    }

    /**
     * Keeps the caller's list by reference; no copy is made.
     */
    public void setParam(List<BidDetailParamBean> param) {
        this.param = param;
    }

    /**
     * Declared after the accessors, but field position has no effect on the parcel layout; only
     * writeToParcel and the Parcel constructor fix that order.
     */
    private String photoUrl;
    private String breedAnotherNames;
    private String purposeNote;
    private int purchaseCount;
    private int averagePrice;
    private List<BidDetailParamBean> param;

    /**
     * Parcelable needs this static field to rebuild instances. createFromParcel passes the Parcel
     * to the constructor, and newArray returns an array of the requested size filled with nulls.
     */
    public static final Creator<BidDetailsBean> CREATOR = new Creator<BidDetailsBean>() {
        @Override
        public BidDetailsBean createFromParcel(Parcel in) {
            return new BidDetailsBean(in);
        }

        @Override
        public BidDetailsBean[] newArray(int size) {
            return new BidDetailsBean[size];
        }
    };

    /**
     * 0 because none of the parceled fields is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. Values are written in the exact order the Parcel constructor
     * reads them, and the param list comes last.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(quoteStatus);
        parcel.writeInt(inviteBidsOrderId);
        parcel.writeString(remark);
        parcel.writeInt(inviteBidsDetailId);
        parcel.writeString(addrCode);
        parcel.writeInt(breedId);
        parcel.writeString(breedName);
        parcel.writeInt(quoteCount);
        parcel.writeString(unitName);
        parcel.writeInt(inviteBidsDetailStatus);
        parcel.writeString(useSeedlingPosition);
        parcel.writeString(demandNote);
        parcel.writeString(qualityGrade);
        parcel.writeInt(batchCount);
        parcel.writeString(useSeedlingTime);
        parcel.writeString(useSeedlingAddr);
        parcel.writeInt(chooseCount);
        parcel.writeInt(sndQuoteCount);
        parcel.writeString(photoUrl);
        parcel.writeString(breedAnotherNames);
        parcel.writeString(purposeNote);
        parcel.writeInt(purchaseCount);
        parcel.writeInt(averagePrice);
        // writeList writes each element as a generic Parcel value, so every element has to be a
        // type that Parcel can write.
        parcel.writeList(param);
    }

}
