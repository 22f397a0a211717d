/*
 * Describes one recommended supply entry: ids, breed name, stock, price and unit, company and
 * contact data, origin address and coordinates, distance and image paths. It only holds values,
 * with one getter and setter per field and no logic.
 */
package com.ixrivo.hmmylib.bean.supply;

public class RecommendBean {
    private int seedlingId;              //   供应Id
    private String breedName;            //	  品种名称
    /**
     * Count and price are primitives, so an absent value reads as 0 or 0.0 and cannot be told
     * apart from a real zero.
     */
    private int stockCount;              //   存量
    private int companyId;               //   公司编号
    /**
     * Several fields, this one included, are typed Object rather than String or a number. A reader
     * must check the runtime type before casting or formatting. Calling a method such as toString
     * on one that is null throws a NullPointerException.
     */
    private Object companyName;          //	   公司名称
    private double price;                //	   单价
    private String unitName;             //	   单位
    private Object address;              //   地址
    private Object gapDate;              //   近期填补日期
    private Object refurbishTime;        //   刷新时间
    /**
     * photoUrl is a String while companyPhotoUrl and memberPhotoUrl are Object, so image paths
     * need different handling depending on which field they come from.
     */
    private String photoUrl;             //   图片路径
    private Object ico;                  //   身份证
    private Object legalPersonIdCard;    //   法人身份证
    private Object contactNumber;        //   联系电话
    private String seedlingAddr;         //   苗源地
    /**
     * Coordinates arrive as a single string; the class does not split or parse them.
     */
    private String seedlingPosition;     //   经纬度
    /**
     * Stored as given; nothing here derives it from seedlingPosition, so the two can disagree if
     * only one of them is updated.
     */
    private Object distance;             //   距离
    private Object companyPhotoUrl;      //   公司logo
    private Object memberPhotoUrl;       //   头像
    private String addrCode;             //地址码 ：string

    public int getSeedlingId() {
        return seedlingId;
    }

    public void setSeedlingId(int seedlingId) {
        this.seedlingId = seedlingId;
    }

    public String getBreedName() {
        return breedName;
    }

    public void setBreedName(String breedName) {
        this.breedName = breedName;
    }

    public int getStockCount() {
        return stockCount;
    }

    public void setStockCount(int stockCount) {
        this.stockCount = stockCount;
    }

    public int getCompanyId() {
        return companyId;
    }

    public void setCompanyId(int companyId) {
        this.companyId = companyId;
    }

    public Object getCompanyName() {
        return companyName;
    }

    public void setCompanyName(Object companyName) {
        this.companyName = companyName;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getUnitName() {
        return unitName;
    }

    public void setUnitName(String unitName) {
        this.unitName = unitName;
    }

    /**
     * Returns the raw Object. The address is stored separately from the String seedlingAddr, and
     * the two are not kept in sync.
     */
    public Object getAddress() {
        return address;
    }

    public void setAddress(Object address) {
        this.address = address;
    }

    public Object getGapDate() {
        return gapDate;
    }

    public void setGapDate(Object gapDate) {
        this.gapDate = gapDate;
    }

    public Object getRefurbishTime() {
        return refurbishTime;
    }

    public void setRefurbishTime(Object refurbishTime) {
        this.refurbishTime = refurbishTime;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public Object getIco() {
        return ico;
    }

    public void setIco(Object ico) {
        this.ico = ico;
    }

    public Object getLegalPersonIdCard() {
        return legalPersonIdCard;
    }

    public void setLegalPersonIdCard(Object legalPersonIdCard) {
        this.legalPersonIdCard = legalPersonIdCard;
    }

    public Object getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(Object contactNumber) {
        this.contactNumber = contactNumber;
    }

    public String getSeedlingAddr() {
        return seedlingAddr;
    }

    public void setSeedlingAddr(String seedlingAddr) {
        this.seedlingAddr = seedlingAddr;
    }

    public String getSeedlingPosition() {
        return seedlingPosition;
    }

    public void setSeedlingPosition(String seedlingPosition) {
        this.seedlingPosition = seedlingPosition;
    }

    public Object getDistance() {
        return distance;
    }

    public void setDistance(Object distance) {
        this.distance = distance;
    }

    public Object getCompanyPhotoUrl() {
        return companyPhotoUrl;
    }

    public void setCompanyPhotoUrl(Object companyPhotoUrl) {
        this.companyPhotoUrl = companyPhotoUrl;
    }

    public Object getMemberPhotoUrl() {
        return memberPhotoUrl;
    }

    public void setMemberPhotoUrl(Object memberPhotoUrl) {
        this.memberPhotoUrl = memberPhotoUrl;
    }

    public String getAddrCode() {
        return addrCode;
    }

    public void setAddrCode(String addrCode) {
        this.addrCode = addrCode;
    }
}
