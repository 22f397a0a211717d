/*
 * Lists categories as "parent-->child" names and colors the first occurrence of the current search
 * text. Each row looks up its parent in the greenDAO database while it is being bound.
 */
package com.ixrivo.tm.module.home.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.dao.AllCategory;
import com.ixrivo.hmmylib.bean.dao.greendao.AllCategoryDao;
import com.ixrivo.tm.R;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.util.StringUtil;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<AllCategory, BaseViewHolder> {

    private String searchText;

    public SearchAdapter(List<AllCategory> data, String searchText) {
        super(R.layout.item_search, data);
        this.searchText = searchText;
    }

    /**
     * The new text applies from the next bind; this setter does not refresh rows.
     */
    public void setSearchText(String searchText) {
        this.searchText = searchText;
    }

    @Override
    protected void convert(BaseViewHolder helper, AllCategory item) {
        String categoryName = item.getCategoryName();
        String parentName = null;

        // unique() yields null when no category has this parent id, which leaves the plain
        // category name.
        AllCategory parent = DbHelperImpl.get().getDaoSession().getAllCategoryDao().queryBuilder()
                .where(AllCategoryDao.Properties.CategoryId.eq(item.getParentId()))
                .unique();
        if (parent != null) {
            parentName = parent.getCategoryName();
        }

        String name;
        if (StringUtil.isNotEmpty(parentName)) {
            name = parentName + "-->" + categoryName;
        } else {
            name = categoryName;
        }

        if (StringUtil.isNotEmpty(searchText)) {
            SpannableString span = new SpannableString(name);
            // indexOf is case-sensitive and searches the joined name, so a match can fall in the
            // parent part. For example, "Tree-->Pine" searched for "Pi" gives index 7, and the
            // span covers 7 to 9.
            int fromIndex = name.indexOf(searchText);
            if (fromIndex != -1) {
                span.setSpan(new ForegroundColorSpan(Color.parseColor("#84c500")), fromIndex, (fromIndex + searchText.length()), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            helper.setText(R.id.tv_name, span);
        } else {
            helper.setText(R.id.tv_name, name);
        }
    }
}
