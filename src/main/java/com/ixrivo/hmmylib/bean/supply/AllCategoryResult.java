/*
 * Response holding a two-level tree: data lists categories, and each category carries its breeds
 * in childrenBreeds. Each breed repeats its own categoryId, so a breed taken out of the tree can
 * still be matched to its category. All nested types expose getters only.
 */
package com.ixrivo.hmmylib.bean.supply;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 全部分类及其下品种
 */
public class AllCategoryResult extends BaseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One category entry; parentId and categoryId are ints, so they read 0 when the response
     * leaves them out.
     */
    public static class DataBean {
        private int parentId;
        private int categoryId;
        private String categoryName;
        /**
         * Null, not an empty list, when the response has no childrenBreeds key.
         */
        private List<ChildrenBreedsBean> childrenBreeds;

        public int getParentId() {
            return parentId;
        }

        public int getCategoryId() {
            return categoryId;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public List<ChildrenBreedsBean> getChildrenBreeds() {
            return childrenBreeds;
        }

        /**
         * One breed under a category, with anotherName and a pinYin string kept alongside
         * breedName as plain strings.
         */
        public static class ChildrenBreedsBean {
            private int categoryId;
            private int breedId;
            private String breedName;
            private String anotherName;
            private String pinYin;

            public int getCategoryId() {
                return categoryId;
            }

            public int getBreedId() {
                return breedId;
            }

            public String getBreedName() {
                return breedName;
            }

            public String getAnotherName() {
                return anotherName;
            }

            public String getPinYin() {
                return pinYin;
            }
        }
    }
}
