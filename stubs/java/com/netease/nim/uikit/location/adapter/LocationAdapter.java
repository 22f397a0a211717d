// Stand-in for NIM UIKit's LocationAdapter: lists nearby PoiInfo rows (name, address) and ticks the selected one.
package com.netease.nim.uikit.location.adapter;

import android.content.Context;

import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class LocationAdapter extends PositionListAdapter<PoiInfo> {

    public LocationAdapter(Context context, List<PoiInfo> data) {
        super(context, data);
    }

    public void setSelectItemIndex(int index) {
        selectIndex = index;
        notifyDataSetChanged();
    }

    @Override
    String title(PoiInfo item) {
        return item.name;
    }

    @Override
    String detail(PoiInfo item) {
        return item.address;
    }
}
