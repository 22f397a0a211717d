/*
 * Holds three counts from a response's data object in a nested DataBean, whose accessor names
 * differ from its field names.
 */
package com.ixrivo.hmmylib.bean.user;

import com.ixrivo.hmmylib.bean.BaseResult;

/**<p>描述：我的界面-关注 粉丝 收藏个数</p>
 */
    public class UserCcfNumberResult extends BaseResult {

    private DataBean data;


    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {


        /**
         * careCount（关注数） : 0
         * favCount（收藏数）: 0
         * fansCount（粉丝数）: 0
         */


        private int careCount;
        /**
         * All three counts are ints that stay 0 until set, and nothing here keeps them
         * non-negative.
         */
        private int fansCount;
        private int favCount;

        /**
         * Accessor names do not follow the fields. This pair maps to careCount, the fans pair to
         * fansCount, and the collection pair to favCount.
         */
        public int getAmountOfAttention() {
            return careCount;
        }

        public void setAmountOfAttention(int careCount) {
            this.careCount = careCount;
        }

        public int getAmountOfFans() {
            return fansCount;
        }

        public void setAmountOfFans(int fansCount) {
            this.fansCount = fansCount;
        }

        public int getCollection() {
            return favCount;
        }

        public void setCollection(int favCount) {
            this.favCount = favCount;
        }
    }

}
