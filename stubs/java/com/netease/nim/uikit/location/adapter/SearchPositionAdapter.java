// Stand-in for NIM UIKit's SearchPositionAdapter: lists suggestion rows (name, city and district) and ticks the selected one.
package com.netease.nim.uikit.location.adapter;

import android.content.Context;

import com.baidu.mapapi.search.sug.SuggestionResult;

import java.util.List;

public class SearchPositionAdapter extends PositionListAdapter<SuggestionResult.SuggestionInfo> {

    public SearchPositionAdapter(Context context, List<SuggestionResult.SuggestionInfo> data) {
        super(context, data);
        selectIndex = -1;
    }

    public void setSelectSearchItemIndex(int index) {
        selectIndex = index;
        notifyDataSetChanged();
    }

    @Override
    String title(SuggestionResult.SuggestionInfo item) {
        return item.key;
    }

    @Override
    String detail(SuggestionResult.SuggestionInfo item) {
        return (item.city == null ? "" : item.city) + (item.district == null ? "" : item.district);
    }
}
