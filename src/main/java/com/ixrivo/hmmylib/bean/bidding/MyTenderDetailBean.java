/*
 * Mutable holder for one detail line of a tender, made of private fields that get/set pairs store
 * or return unchanged. It mixes int, double, boolean, String and Object fields. It also holds
 * param, a typed list of BidDetailParamBean entries, next to detailParameterDtos, an untyped
 * Object. No method derives one field from another, so callers must keep related counts and
 * statuses consistent themselves. Unset fields read as 0, 0.0, false or null.
 */
package com.ixrivo.hmmylib.bean.bidding;

import java.util.List;

public class MyTenderDetailBean {


    private int inviteBidsDetailId;
    private int purchaseCount;
    private String qualityGrade;
    private String addrCode;
    private int sndQuoteCount;
    private int batchCount;
    private Object demandNote;
    private String remark;
    private String breedName;
    private String unitName;
    private int breedId;
    /**
     * averagePrice is an int while unitPrice is a double, so combining or comparing them needs a
     * conversion; a unitPrice of 12.5, for example, has no exact int counterpart.
     */
    private int averagePrice;
    private String photoUrl;
    private Object purposeNote;
    private String useSeedlingAddr;
    private String useSeedlingPosition;
    private String useSeedlingTime;
    private Object breedAnotherNames;
    /**
     * param stores the list reference it is given, not a copy, so adding or removing entries
     * through the caller's list or through getParam changes what this object holds.
     */
    private List<BidDetailParamBean> param;

    private  int  inviteBidsOrderId;
    private  int inviteBidsDetailStatus;

    /**
     * unitPrice is a binary double, so a decimal such as 0.1 is held only approximately, and exact
     * equality checks or sums of several prices can differ in the last digits.
     */
    private double  unitPrice;

    /**
     * detailParameterDtos is typed Object, so it accepts any value, and readers must check its
     * runtime type and handle null themselves.
     */
    private Object detailParameterDtos;
    /**
     * secondQuote, ifCheckBid and ifWinBid are primitive booleans that default to false; no rule
     * ties them together, so any combination can be stored.
     */
    private boolean  secondQuote;

    /**
     * quoteCountT and quoteCount are separate ints, and setting one never updates the other.
     */
    private int  quoteCountT;


    /**
     * quoteStatus is a String while inviteBidsDetailStatus is an int, and the two are stored
     * independently of each other.
     */
    private String quoteStatus;
    private String  quoteStatusNote;


    private String nurseryAddr;
    private  String nurseryPosition;

    private  int quoteLvl;


    private boolean ifCheckBid;
    private boolean  ifWinBid;


    private  int chooseCount;
    private  int quoteCount;


    public boolean isIfCheckBid() {
        return ifCheckBid;
    }

    public void setIfCheckBid(boolean ifCheckBid) {
        this.ifCheckBid = ifCheckBid;
    }

    public boolean isIfWinBid() {
        return ifWinBid;
    }

    public void setIfWinBid(boolean ifWinBid) {
        this.ifWinBid = ifWinBid;
    }

    public int getQuoteLvl() {
        return quoteLvl;
    }

    public void setQuoteLvl(int quoteLvl) {
        this.quoteLvl = quoteLvl;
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

    public String getQuoteStatusNote() {
        return quoteStatusNote;
    }

    public void setQuoteStatusNote(String quoteStatusNote) {
        this.quoteStatusNote = quoteStatusNote;
    }

    public String getQuoteStatus() {
        return quoteStatus;
    }

    public void setQuoteStatus(String quoteStatus) {
        this.quoteStatus = quoteStatus;
    }

    public int getQuoteCountT() {
        return quoteCountT;
    }

    public void setQuoteCountT(int quoteCountT) {
        this.quoteCountT = quoteCountT;
    }

    /**
     * The getter uses the "is" prefix for a boolean, so under JavaBean naming the property is
     * secondQuote.
     */
    public boolean isSecondQuote() {
        return secondQuote;
    }

    public void setSecondQuote(boolean secondQuote) {
        this.secondQuote = secondQuote;
    }

    public double getUnitPrice() {
        return unitPrice;
    }

    public void setUnitPrice(double unitPrice) {
        this.unitPrice = unitPrice;
    }

    public Object getDetailParameterDtos() {
        return detailParameterDtos;
    }

    public void setDetailParameterDtos(Object detailParameterDtos) {
        this.detailParameterDtos = detailParameterDtos;
    }

    public int getInviteBidsOrderId() {
        return inviteBidsOrderId;
    }

    public void setInviteBidsOrderId(int inviteBidsOrderId) {
        this.inviteBidsOrderId = inviteBidsOrderId;
    }

    public int getInviteBidsDetailStatus() {
        return inviteBidsDetailStatus;
    }

    public void setInviteBidsDetailStatus(int inviteBidsDetailStatus) {
        this.inviteBidsDetailStatus = inviteBidsDetailStatus;
    }

    public int getInviteBidsDetailId() {
        return inviteBidsDetailId;
    }

    public void setInviteBidsDetailId(int inviteBidsDetailId) {
        this.inviteBidsDetailId = inviteBidsDetailId;
    }

    public int getQuoteCount() {
        return quoteCount;
    }

    public void setQuoteCount(int quoteCount) {
        this.quoteCount = quoteCount;
    }

    public int getChooseCount() {
        return chooseCount;
    }

    public void setChooseCount(int chooseCount) {
        this.chooseCount = chooseCount;
    }

    public int getPurchaseCount() {
        return purchaseCount;
    }

    public void setPurchaseCount(int purchaseCount) {
        this.purchaseCount = purchaseCount;
    }

    public String getQualityGrade() {
        return qualityGrade;
    }

    public void setQualityGrade(String qualityGrade) {
        this.qualityGrade = qualityGrade;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }

    public int getSndQuoteCount() {
        return sndQuoteCount;
    }

    public void setSndQuoteCount(int sndQuoteCount) {
        this.sndQuoteCount = sndQuoteCount;
    }

    public int getBatchCount() {
        return batchCount;
    }

    public void setBatchCount(int batchCount) {
        this.batchCount = batchCount;
    }

    public Object getDemandNote() {
        return demandNote;
    }

    public void setDemandNote(Object demandNote) {
        this.demandNote = demandNote;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    public int getBreedId() {
        return breedId;
    }

    public void setBreedId(int breedId) {
        this.breedId = breedId;
    }

    public int getAveragePrice() {
        return averagePrice;
    }

    public void setAveragePrice(int averagePrice) {
        this.averagePrice = averagePrice;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public Object getPurposeNote() {
        return purposeNote;
    }

    public void setPurposeNote(Object purposeNote) {
        this.purposeNote = purposeNote;
    }

    public String getUseSeedlingAddr() {
        return useSeedlingAddr;
    }

    public void setUseSeedlingAddr(String useSeedlingAddr) {
        this.useSeedlingAddr = useSeedlingAddr;
    }

    public String getUseSeedlingPosition() {
        return useSeedlingPosition;
    }

    public void setUseSeedlingPosition(String useSeedlingPosition) {
        this.useSeedlingPosition = useSeedlingPosition;
    }

    public String getUseSeedlingTime() {
        return useSeedlingTime;
    }

    public void setUseSeedlingTime(String useSeedlingTime) {
        this.useSeedlingTime = useSeedlingTime;
    }

    public Object getBreedAnotherNames() {
        return breedAnotherNames;
    }

    public void setBreedAnotherNames(Object breedAnotherNames) {
        this.breedAnotherNames = breedAnotherNames;
    }

    public List<BidDetailParamBean> getParam() {
        return param;
    }

    /**
     * Assigns the caller's list directly, and passing null makes getParam return null.
     */
    public void setParam(List<BidDetailParamBean> param) {
        this.param = param;
    }
}
