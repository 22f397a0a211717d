/*
 * Collects the values for a store as mutable properties that are set one by one and read back
 * unchanged, with no checks across them. Eleven fields start with a capital letter, while email,
 * webSite and weiXin do not. Each setter for a capitalised field assigns it without this, because
 * its parameter differs only in case.
 */
package com.ixrivo.hmmylib.bean.shop;

public class AddShopBean {
    private String StoreAddr;//店铺地址
    private String SeedlingPosition;//苗木位置
    /**
     * An int array held by reference: getNurseryIds returns this same array, so edits to it change
     * this bean, and null means no array was set.
     */
    private int[] NurseryIds;//苗木组编号
    /**
     * Primitive int, so a bean whose StoreID was never set carries 0.
     */
    private int StoreID;//店铺Id
    private String StoreName;//店铺名称
    private String SellerName;//卖家昵称，店铺联系人
    private String PhoneNumber;//联系电话
    private String StoreLogo;//店铺Logo
    private String MajorBusiness;//主要业务
    private String Introduce;//简介
    private String MainBusiness;//上层业务
    /**
     * email, webSite and weiXin get no length or format check; any String, including null, is kept
     * as given.
     */
    private String email;
    private String webSite;
    private String weiXin;

    public String getWeiXin() {
        return weiXin;
    }

    public void setWeiXin(String weiXin) {
        this.weiXin = weiXin;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getWebSite() {
        return webSite;
    }

    public void setWebSite(String webSite) {
        this.webSite = webSite;
    }

    public String getStoreAddr() {
        return StoreAddr;
    }

    /**
     * Assigns the capitalised field directly; the parameter name differs only in case, so the two
     * names do not shadow each other.
     */
    public void setStoreAddr(String storeAddr) {
        StoreAddr = storeAddr;
    }

    public String getSeedlingPosition() {
        return SeedlingPosition;
    }

    public void setSeedlingPosition(String seedlingPosition) {
        SeedlingPosition = seedlingPosition;
    }

    public int[] getNurseryIds() {
        return NurseryIds;
    }

    /**
     * Stores the caller's array itself rather than a copy, so later edits by the caller show
     * through getNurseryIds.
     */
    public void setNurseryIds(int[] nurseryIds) {
        NurseryIds = nurseryIds;
    }

    public int getStoreID() {
        return StoreID;
    }

    public void setStoreID(int storeID) {
        StoreID = storeID;
    }

    public String getStoreName() {
        return StoreName;
    }

    public void setStoreName(String storeName) {
        StoreName = storeName;
    }

    public String getSellerName() {
        return SellerName;
    }

    public void setSellerName(String sellerName) {
        SellerName = sellerName;
    }

    public String getPhoneNumber() {
        return PhoneNumber;
    }

    public void setPhoneNumber(String phoneNumber) {
        PhoneNumber = phoneNumber;
    }

    public String getStoreLogo() {
        return StoreLogo;
    }

    public void setStoreLogo(String storeLogo) {
        StoreLogo = storeLogo;
    }

    public String getMajorBusiness() {
        return MajorBusiness;
    }

    public void setMajorBusiness(String majorBusiness) {
        MajorBusiness = majorBusiness;
    }

    public String getIntroduce() {
        return Introduce;
    }

    public void setIntroduce(String introduce) {
        Introduce = introduce;
    }

    public String getMainBusiness() {
        return MainBusiness;
    }

    public void setMainBusiness(String mainBusiness) {
        MainBusiness = mainBusiness;
    }
}
