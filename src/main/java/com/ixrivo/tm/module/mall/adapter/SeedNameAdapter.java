/*
 * Shows seed names as rows with a breed name and, when there is one, an alternative name, and lets
 * the caller jump to the first row of a letter section. scrollToSection moves the list only after
 * setLayoutManager has been given the list's LinearLayoutManager. Without it, the matching row is
 * found but nothing scrolls. updateData replaces the whole data set through the base adapter.
 */
package com.ixrivo.tm.module.mall.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.dao.SeedNameBean;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;

import java.util.List;

public class SeedNameAdapter extends BaseQuickAdapter<SeedNameBean, BaseViewHolder> {

    private Context mContext;

    private LinearLayoutManager mLayoutManager;

    public SeedNameAdapter(Context context, List<SeedNameBean> list) {
        super(R.layout.cp_list_item_default_layout,list);
        this.mContext = context;
    }

    /**
     * Must be the layout manager of the RecyclerView showing this adapter, because scrollToSection
     * scrolls through it.
     */
    public void setLayoutManager(LinearLayoutManager layoutManager){
        this.mLayoutManager = layoutManager;
    }

    public void updateData(List<SeedNameBean> list){
        setNewData(list);
    }

    /**
     * Compares only first characters, so "B" and "Bx" behave alike. The first match in list order
     * wins: with sections A, B, B and input "B", row 1 is placed at the top with offset 0. Empty
     * data or empty input returns without scrolling.
     */
    public void scrollToSection(String section) {
        List<SeedNameBean> dataList = getData();
        if (null == dataList || dataList.isEmpty()) {
            return;
        }
        if (TextUtils.isEmpty(section)) {
            return;
        }

        int count = dataList.size();
        for (int i = 0; i < count; i++) {
            String sectionName = dataList.get(i).getSection();
            // 字母列表
            if (TextUtils.equals(section.substring(0,1), sectionName.substring(0,1))) {
                if (null != mLayoutManager) {
                    mLayoutManager.scrollToPositionWithOffset(i,0);
                }
                return;
            }
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SeedNameBean item) {
        helper.setText(R.id.cp_list_item_name,item.getBreedName());

        String otherName = item.getAnotherName();
        if (StringUtil.isEmpty(otherName)){
            // The view is hidden rather than left alone, so a recycled row does not keep a
            // previous item's alternative name.
            helper.getView(R.id.other_name).setVisibility(View.GONE);
        }else {
            helper.getView(R.id.other_name).setVisibility(View.VISIBLE);
            helper.setText(R.id.other_name,otherName);
        }
    }
}
