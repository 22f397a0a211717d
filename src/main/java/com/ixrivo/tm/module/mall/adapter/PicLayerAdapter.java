/*
 * Lists picture URLs in one of two modes fixed at construction. With canEdit true, each item shows
 * a delete button that removes it, and the image string is loaded as given. With canEdit false,
 * the delete button is hidden, thumbnails load through a scaled URL, and tapping one opens an
 * image viewer over the current items. addFoot adds a footer tile that opens the photo picker,
 * capping the list at six pictures.
 */
package com.ixrivo.tm.module.mall.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.app.HmmyApp;
import com.ixrivo.tm.common.oss.OssUtil;
import com.ixrivo.tm.util.PhotoUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class PicLayerAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private FragmentActivity mContext;
    private boolean canEdit;
    private View footView;

    public PicLayerAdapter(FragmentActivity context, List<String> list, boolean canEdit) {
        super(R.layout.item_pic_layer, list);
        mContext = context;
        this.canEdit = canEdit;
    }

    /**
     * Adds the footer only once, because later calls find footView already set and do nothing.
     * setFooterViewAsFlow makes the footer lay out like an ordinary item instead of spanning the
     * row.
     */
    public void addFoot(RecyclerView recyclerView){
        if (footView == null) {
            footView = LayoutInflater.from(mContext).inflate(R.layout.layout_choose_pic_foot, recyclerView, false);
            setFooterViewAsFlow(true);
            footView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The count is read at click time. With 4 pictures the picker is asked for at
                    // most 6 - 4 = 2 more; with 6 or more, only the limit toast is shown.
                    if (getData().size() >= 6) {
                        ToastUtils.show("最多选择6张图片");
                        return;
                    }
                    PhotoUtil.pickPhoto(mContext, 23, false, true, 6 - getData().size(), new PhotoUtil.PermissionDenyListener() {
                        @Override
                        public void onDeny(boolean canSetNoLongerAsk) {
                            // The settings dialog appears only when the deny callback reports
                            // canSetNoLongerAsk; otherwise a denial shows nothing.
                            if (canSetNoLongerAsk) {
                                DialogUtil.showNoPermissionDialog(mContext, "没有权限", "获取您本地文件,无法为你进行图片选择!是否去设置应用权限");
                            }
                        }
                    });
                }
            });
            addFooterView(footView);
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView imageView = helper.getView(R.id.layer_iv);
        String url;
        // Read-only items load through a URL scaled to 80 by 90 dp; in edit mode the string is
        // used unchanged.
        if (!canEdit) {
            url = OssUtil.getScaleUrl(item, UnitUtils.dp2px(HmmyApp.getApp(), 80), UnitUtils.dp2px(HmmyApp.getApp(), 90));
        } else {
            url = item;
        }
        PicLoader.get().with(mContext).loadImage(imageView, url);
        if (canEdit) {
            // The position is read when the button is tapped, not when the row was bound, so an
            // earlier removal does not make the wrong item disappear.
            helper.getView(R.id.img_delete).setOnClickListener(v -> remove(helper.getAdapterPosition()));
        } else {
            helper.getView(R.id.img_delete).setVisibility(View.GONE);
            // The viewer gets a copy of the data list and the tapped position, so changes to the
            // adapter while the viewer is open do not change the images it shows.
            imageView.setOnClickListener(v -> DialogUtil.showImageViewerDialog(mContext, imageView, helper.getAdapterPosition(), new ArrayList<>(getData())));
        }

    }
}
