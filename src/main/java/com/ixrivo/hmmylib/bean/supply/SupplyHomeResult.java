package com.ixrivo.hmmylib.bean.supply;

import com.ixrivo.hmmylib.bean.BaseResult;

import java.util.List;

/**
 * 供应列表：data.infoDto.data
 */
public class SupplyHomeResult extends BaseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private InfoDtoBean infoDto;

        public InfoDtoBean getInfoDto() {
            return infoDto;
        }

        public static class InfoDtoBean {
            private List<SupplyItemBean> data;

            public List<SupplyItemBean> getData() {
                return data;
            }
        }
    }
}
