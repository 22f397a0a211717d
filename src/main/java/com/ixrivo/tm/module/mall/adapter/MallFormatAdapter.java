/*
 * Shows each seed parameter as a name and a value built from its range ends and unit, with row
 * backgrounds that alternate by position.
 */
package com.ixrivo.tm.module.mall.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.supply.SeedParameterDto;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;

import java.util.List;

public class MallFormatAdapter extends BaseQuickAdapter<SeedParameterDto, BaseViewHolder> {
    public MallFormatAdapter(List<SeedParameterDto> data) {
        super(R.layout.item_seed_format, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SeedParameterDto item) {
        // Even positions take seed_format_even and odd positions take seed_format_odd, so the
        // first row, position 0, is even. getAdapterPosition also counts any header views, so
        // adding a header shifts the pattern.
        if (helper.getAdapterPosition() % 2 == 0) {
            helper.getView(R.id.format_container).setBackgroundResource(R.color.seed_format_even);
        } else {
            helper.getView(R.id.format_container).setBackgroundResource(R.color.seed_format_odd);
        }
        helper.setText(R.id.format_name, item.getParameterTypeName());
        // With both range ends set the value shows as "1-3cm". With one it shows that value plus
        // the unit. With neither, format_value is cleared.
        if (StringUtil.isNotEmpty(item.getValueRange2()) || StringUtil.isNotEmpty(item.getValueRange1())) {
            if (StringUtil.isNotEmpty(item.getValueRange2()) && StringUtil.isNotEmpty(item.getValueRange1())) {
                helper.setText(R.id.format_value, item.getValueRange1() + "-" + item.getValueRange2() + StringUtil.nullToString(item.getValueUnit()));
            } else {
                helper.setText(R.id.format_value, StringUtil.nullToString(item.getValueRange1()) + StringUtil.nullToString(item.getValueRange2()) + StringUtil.nullToString(item.getValueUnit()));
            }
        } else {
            // The text is cleared here because a recycled row would otherwise keep the previous
            // item's value.
            helper.setText(R.id.format_value, "");
        }
    }
}
