/*
 * Lists filter types, each with a preview image and name, and highlights the one
 * MagicFilterFactory reports as current.
 */
package com.ixrivo.tm.module.seedcircle.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.player.helper.MagicFilterFactory;
import com.ixrivo.player.helper.TidalPatFilterType;
import com.ixrivo.tm.R;
import com.ixrivo.tm.util.PicLoader;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<TidalPatFilterType, BaseViewHolder> {

    public FilterAdapter(List<TidalPatFilterType> data) {
        super(R.layout.layout_tidal_pat_filter, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TidalPatFilterType item) {
        ImageView imgView = helper.getView(R.id.img);
        PicLoader.get().with(mContext).loadImage(imgView, item.getFilterBackgroundRes());
        helper.setText(R.id.tv_name, item.getFilterName());
        TextView textView = helper.getView(R.id.tv_name);
        // The current filter is read from the factory singleton on every bind, so a change of
        // filter shows only after the adapter is told to rebind.
        TidalPatFilterType mFilterType= MagicFilterFactory.getInstance().getCurrentFilterType();
        // Compared by reference: a row is highlighted only when its item is the same object as the
        // factory's current type.
        if (mFilterType==item){
            helper.getView(R.id.item_bg).setBackgroundResource(R.drawable.bg_tidal_pat_filter_selected);
            // Selected rows get the highlighted background and the accent text colour 0xffface15;
            // other rows get a transparent background and white text.
            textView.setTextColor(0xffface15);
        }else {
            helper.getView(R.id.item_bg).setBackgroundColor(0x00000000);
            textView.setTextColor(0xffffffff);
        }
    }

}
