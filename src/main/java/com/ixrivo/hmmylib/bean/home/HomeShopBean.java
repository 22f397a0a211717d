/*
 * Holds one home-page module item whose payload is a DataBean with a store id and name, two
 * business texts, a company id, a logo and a list of SLstBean entries. Each SLstBean carries a
 * breed name, a photo address and an int id. Ownership runs top-down: a HomeShopBean holds one
 * DataBean through data, and that DataBean holds its list through sLst. All three classes are
 * plain getter and setter holders that keep whatever references are set, with 0 and null as
 * defaults.
 */
package com.ixrivo.hmmylib.bean.home;

import java.util.List;

public class HomeShopBean {

    private int moduleDetailId;
    private int moduleDataId;
    private int status;
    private String getDataUrl;
    private String remark;
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getModuleDetailId() {
        return moduleDetailId;
    }

    public void setModuleDetailId(int moduleDetailId) {
        this.moduleDetailId = moduleDetailId;
    }

    public int getModuleDataId() {
        return moduleDataId;
    }

    public void setModuleDataId(int moduleDataId) {
        this.moduleDataId = moduleDataId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getGetDataUrl() {
        return getDataUrl;
    }

    public void setGetDataUrl(String getDataUrl) {
        this.getDataUrl = getDataUrl;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Static nested, so it can be created without an enclosing HomeShopBean instance.
     */
    public static class DataBean {

        /**
         * storeID and companyID are ints, so an absent value reads 0 rather than null.
         */
        private int storeID;
        private String storeName;
        private String majorBusiness;//主营品种
        private int companyID;
        /**
         * majorBusiness and mainBusiness are separate fields with separate accessors; setting one
         * leaves the other unchanged, so readers must use whichever one was filled.
         */
        private String mainBusiness;//主营品种
        private String storeLogo;
        /**
         * May be null when never set, so check before iterating; the getter returns this same
         * list, so edits made through it change the bean.
         */
        private List<SLstBean> sLst;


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

        public String getMajorBusiness() {
            return majorBusiness;
        }

        public void setMajorBusiness(String majorBusiness) {
            this.majorBusiness = majorBusiness;
        }

        public int getCompanyID() {
            return companyID;
        }

        public void setCompanyID(int companyID) {
            this.companyID = companyID;
        }

        public String getMainBusiness() {
            return mainBusiness;
        }

        public void setMainBusiness(String mainBusiness) {
            this.mainBusiness = mainBusiness;
        }

        public String getStoreLogo() {
            return storeLogo;
        }

        public void setStoreLogo(String storeLogo) {
            this.storeLogo = storeLogo;
        }

        public List<SLstBean> getSLst() {
            return sLst;
        }

        public void setSLst(List<SLstBean> sLst) {
            this.sLst = sLst;
        }

        /**
         * Static nested under DataBean; each entry holds a name, a photo address and an int id
         * that defaults to 0.
         */
        public static class SLstBean {

            private String breedName;
            private String photoUrl;
            private int seedlingId;

            public int getSeedlingId() {
                return seedlingId;
            }

            public void setSeedlingId(int seedlingId) {
                this.seedlingId = seedlingId;
            }

            public String getPhotoUrl() {
                return photoUrl;
            }

            public void setPhotoUrl(String photoUrl) {
                this.photoUrl = photoUrl;
            }

            public String getBreedName() {
                return breedName;
            }

            public void setBreedName(String breedName) {
                this.breedName = breedName;
            }
        }
    }
}
