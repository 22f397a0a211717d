/*
 * Response for one supply entry: data holds the entry's own fields plus nested photos, spec
 * parameters, recommendations and shop info. All nested types expose getters only, so values come
 * only from the response. Missing counts and flags read 0 or false, and missing lists and objects
 * read null, so callers must check each list and shopInfo before use.
 */
package com.ixrivo.hmmylib.bean.supply;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 供应详情
 */
public class SupplyDetailResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String breedName;
        private String breedAnotherNames;
        private String seedlingTrait;
        /**
         * Kept as an unparsed string.
         */
        private String gapDate;
        private int clickCount;
        /**
         * Held as a double, so values shown to users need explicit rounding or formatting.
         */
        private double unitPrice;
        /**
         * stockCount is an int while startingSaleCount below is a String, so the two cannot be
         * compared without parsing.
         */
        private int stockCount;
        private String startingSaleCount;
        private String unitName;
        private boolean enshrine;
        private int memberId;
        private int companyId;
        private String seedlingAddr;
        private String seedlingPosition;
        private String addrCode;
        /**
         * Only presence flags live in DataBean; the contact number and ID card values themselves
         * are not fields here.
         */
        private boolean existContactNumber;
        private boolean existLegalPersonIdCard;
        private List<PhotoListBean> photoList;
        /**
         * Each entry is a SeedParameterDto, the same type used elsewhere for seed parameters.
         */
        private List<SeedParameterDto> paramsList;
        private List<RecommendBean> recommend;
        /**
         * A single object, null when the response has no shopInfo.
         */
        private ShopInfoBean shopInfo;

        public String getBreedName() {
            return breedName;
        }

        public String getBreedAnotherNames() {
            return breedAnotherNames;
        }

        public String getSeedlingTrait() {
            return seedlingTrait;
        }

        public String getGapDate() {
            return gapDate;
        }

        public int getClickCount() {
            return clickCount;
        }

        public double getUnitPrice() {
            return unitPrice;
        }

        public int getStockCount() {
            return stockCount;
        }

        public String getStartingSaleCount() {
            return startingSaleCount;
        }

        public String getUnitName() {
            return unitName;
        }

        public boolean isEnshrine() {
            return enshrine;
        }

        public int getMemberId() {
            return memberId;
        }

        public int getCompanyId() {
            return companyId;
        }

        public String getSeedlingAddr() {
            return seedlingAddr;
        }

        public String getSeedlingPosition() {
            return seedlingPosition;
        }

        public String getAddrCode() {
            return addrCode;
        }

        public boolean isExistContactNumber() {
            return existContactNumber;
        }

        public boolean isExistLegalPersonIdCard() {
            return existLegalPersonIdCard;
        }

        public List<PhotoListBean> getPhotoList() {
            return photoList;
        }

        public List<SeedParameterDto> getParamsList() {
            return paramsList;
        }

        public List<RecommendBean> getRecommend() {
            return recommend;
        }

        public ShopInfoBean getShopInfo() {
            return shopInfo;
        }

        /**
         * Wraps one URL per object, so photoList is a list of objects rather than of strings.
         */
        public static class PhotoListBean {
            private String photoUrl;

            public String getPhotoUrl() {
                return photoUrl;
            }
        }

        /**
         * With Gson's default field naming, the JSON key must match storeID exactly, including its
         * capital ID.
         */
        public static class ShopInfoBean {
            private int storeID;
            private String storeName;
            private String storeLogo;
            private String phoneNumber;
            private String sellerName;

            public int getStoreID() {
                return storeID;
            }

            public String getStoreName() {
                return storeName;
            }

            public String getStoreLogo() {
                return storeLogo;
            }

            public String getPhoneNumber() {
                return phoneNumber;
            }

            public String getSellerName() {
                return sellerName;
            }
        }
    }
}
