/*
 * Read-only wrapper for the home supply module. The supply list sits three levels deep, reached as
 * getData().getInfoDto().getData(), and any level is null when not filled.
 */
package com.ixrivo.hmmylib.bean.home;

import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;

import java.util.List;

/**
 * 首页"gongying"模块：data.infoDto.data 为供应列表
 */
public class HomeSupplyBean {

    private DataBeanX data;

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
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
