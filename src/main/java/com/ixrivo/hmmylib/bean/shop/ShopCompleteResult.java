/*
 * Read-only response for the shop editor. Data groups the shop's name, business text, contacts,
 * logo, address and seedling position with a list of nursery summaries.
 */
package com.ixrivo.hmmylib.bean.shop;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 编辑店铺时取回的完整店铺信息
 */
public class ShopCompleteResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String storeName;
        /**
         * mainBusiness and majorBusiness are two separate strings; nothing here ties one to the
         * other.
         */
        private String mainBusiness;
        private String phoneNumber;
        private String introduce;
        private String weiXin;
        private String email;
        private String webSite;
        private String majorBusiness;
        private String sellerName;
        private String storeLogo;
        /**
         * Nursery entries in ShopSimpleNurseryBean form; the getter returns the list itself, so
         * changes a caller makes to it show up in this object.
         */
        private List<ShopSimpleNurseryBean> dtoList;
        /**
         * storeAddr and seedlingPosition are independent strings; no address code is held here.
         */
        private String storeAddr;
        private String seedlingPosition;

        public String getStoreName() {
            return storeName;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getIntroduce() {
            return introduce;
        }

        public String getWeiXin() {
            return weiXin;
        }

        public String getEmail() {
            return email;
        }

        public String getWebSite() {
            return webSite;
        }

        public String getMajorBusiness() {
            return majorBusiness;
        }

        public String getSellerName() {
            return sellerName;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public List<ShopSimpleNurseryBean> getDtoList() {
            return dtoList;
        }

        public String getStoreAddr() {
            return storeAddr;
        }

        public String getSeedlingPosition() {
            return seedlingPosition;
        }
    }
}
