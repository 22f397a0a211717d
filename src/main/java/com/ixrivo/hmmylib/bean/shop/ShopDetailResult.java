/*
 * Extends BaseResult with one nested DataBean that holds a store's details: contact fields,
 * counters, a flag and an ArrayList of ShopHasNurseryBean entries. Callers read it through getData
 * and then the DataBean getters. getData returns null until setData is called, so callers must
 * check it before reaching into it.
 */
package com.ixrivo.hmmylib.bean.shop;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.ArrayList;

public class ShopDetailResult extends BaseResult {

    /**
     * Null on a fresh result, so a call such as getData().getStoreName() throws a
     * NullPointerException unless data was set first.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it holds no reference to the enclosing ShopDetailResult and can be
     * built or stored on its own.
     */
    public static class DataBean {

        /**
         * fansCount, attenCount and favCount are ints that start at 0 and change only through
         * their setters; nothing here keeps them in step with other data.
         */
        private int fansCount;
        private int attenCount;
        private int favCount;
        /**
         * Primitive boolean read through isFlag; it is false both when set false and when never
         * set.
         */
        private boolean flag;
        private int memberID;
        /**
         * isShow is an int rather than a boolean, so its getter is getIsShow and any number is
         * accepted.
         */
        private int isShow;
        private int storeID;
        private String storeName;
        private String phoneNumber;
        private String majorBusiness;
        private String introduce;
        private int companyID;
        private int clickCount;
        private String mainBusiness;
        /**
         * storeAddr and seedlingPosition are Object here, while AddShopBean and ShopCommonBean
         * type the same-named fields as String, so treating them as String needs a type check
         * first.
         */
        private Object storeAddr;
        /**
         * An int day count with no range check; 0 is also its value before setManageDay runs.
         */
        private int manageDay;
        private Object seedlingPosition;
        private String storeLogo;
        private String sellerName;
        /**
         * Declared as the concrete ArrayList type and stored and returned by reference, so the
         * list may be null and adding to the returned list changes this bean.
         */
        private ArrayList<ShopHasNurseryBean> dtoList;
        private String email;
        private String webSite;
        /**
         * email, webSite and weiXin share names with fields in AddShopBean, but they are separate
         * fields and nothing copies values between the two classes.
         */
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

        public int getIsShow() {
            return isShow;
        }

        public void setIsShow(int isShow) {
            this.isShow = isShow;
        }

        public int getStoreID() {
            return storeID;
        }

        public void setStoreID(int storeID) {
            this.storeID = storeID;
        }

        public String getStoreName() {
            return storeName;
        }

        public void setStoreName(String storeName) {
            this.storeName = storeName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public void setPhoneNumber(String phoneNumber) {
            this.phoneNumber = phoneNumber;
        }

        public String getMajorBusiness() {
            return majorBusiness;
        }

        public void setMajorBusiness(String majorBusiness) {
            this.majorBusiness = majorBusiness;
        }

        public String getIntroduce() {
            return introduce;
        }

        public void setIntroduce(String introduce) {
            this.introduce = introduce;
        }

        public int getCompanyID() {
            return companyID;
        }

        public void setCompanyID(int companyID) {
            this.companyID = companyID;
        }

        public int getClickCount() {
            return clickCount;
        }

        public void setClickCount(int clickCount) {
            this.clickCount = clickCount;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public Object getStoreAddr() {
            return storeAddr;
        }

        public void setStoreAddr(Object storeAddr) {
            this.storeAddr = storeAddr;
        }

        public int getManageDay() {
            return manageDay;
        }

        public void setManageDay(int manageDay) {
            this.manageDay = manageDay;
        }

        public Object getSeedlingPosition() {
            return seedlingPosition;
        }

        public void setSeedlingPosition(Object seedlingPosition) {
            this.seedlingPosition = seedlingPosition;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public String getSellerName() {
            return sellerName;
        }

        public void setSellerName(String sellerName) {
            this.sellerName = sellerName;
        }

        public int getFansCount() {
            return fansCount;
        }

        public void setFansCount(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getAttenCount() {
            return attenCount;
        }

        public void setAttenCount(int attenCount) {
            this.attenCount = attenCount;
        }

        public int getFavCount() {
            return favCount;
        }

        public void setFavCount(int favCount) {
            this.favCount = favCount;
        }

        public boolean isFlag() {
            return flag;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public int getMemberID() {
            return memberID;
        }

        public void setMemberID(int memberID) {
            this.memberID = memberID;
        }

        public ArrayList<ShopHasNurseryBean> getDtoList() {
            return dtoList;
        }

        public void setDtoList(ArrayList<ShopHasNurseryBean> dtoList) {
            this.dtoList = dtoList;
        }

    }
}
