/*
 * Holds only the callback contract for the address picker. The picker reports either a failure to
 * start, or the picked province with an optional city and county.
 */
package com.ixrivo.hmmylib.widget.pick;

import com.ixrivo.hmmylib.widget.pick.entity.City;
import com.ixrivo.hmmylib.widget.pick.entity.County;
import com.ixrivo.hmmylib.widget.pick.entity.Province;

/**
 * 地址选择的回调
 */
public class AddressPickTask {

    public interface Callback {

        void onAddressInitFailed();

        /**
         * 没有下一级时 city / county 为null
         */
        void onAddressPicked(Province province, City city, County county);
    }
}
