/*
 * Shows a bottom popup where the user picks a video cover from a list of thumbnails and saves it.
 * setData and setVideoInfo hand data to the popup. onCreate wires the buttons and either shows the
 * thumbnails or starts a loading animation, and a later setData replaces the loading view with the
 * list. Save passes the selected cover value to the listener and closes; cancel only closes.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.seedcircle.model.ThumbInfo;
import com.ixrivo.tm.widget.video.ShortVideoSelectCover;
import com.ixrivo.tm.widget.view.DyLoadingView;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.ArrayList;

public class ChooseCoverPopup extends BottomPopupView {

    private ShortVideoSelectCover coverSelectView;
    public onSaveClickListener clickListener;
    private ArrayList<ThumbInfo> mData;
    private DyLoadingView loadingView;
    /**
     * Read only in onCreate, so setVideoInfo must be called before the popup is created.
     */
    private String videoPath;
    private long videoDuration;

    /**
     * Before onCreate, this only stores the list, which onCreate then shows; after it, this also
     * stops the loading view and pushes the list straight to the selector, even when the list is
     * empty.
     */
    public void setData( ArrayList<ThumbInfo> data){
        mData = data;
        if(coverSelectView!=null){
            hideLoading();
            coverSelectView.setThumbList(mData);
        }
    }
    public void setItemClickListener(onSaveClickListener listener) {
        this.clickListener = listener;
    }
    public void setVideoInfo(String videoPath,long videoDuration){
        this.videoPath = videoPath;
        this.videoDuration = videoDuration;
    }
    public ChooseCoverPopup(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        TextView tvCancel = findViewById(R.id.tv_cancel);
        loadingView = findViewById(R.id.loading);
        TextView tvSave = findViewById(R.id.tv_save);
        coverSelectView = findViewById(R.id.cover_select);
        tvCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        tvSave.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(clickListener!=null){
                    // The cover value is read from the selector at tap time, and the popup closes
                    // whether or not a listener is set.
                    clickListener.onSaveClick(coverSelectView.getCover());
                }
                dismiss();
            }
        });
        // An empty list counts as no data, so the loading animation runs until setData is called
        // after creation.
        if(hasData()){
            coverSelectView.setThumbList(mData);
            hideLoading();
        }else {
            loadingView.setVisibility(VISIBLE);
            loadingView.start();
        }
        coverSelectView.setVideoInfo(videoPath,videoDuration);
    }

    private void hideLoading(){
        if(loadingView!=null){
            loadingView.stop();
            loadingView.setVisibility(GONE);
        }
    }
    private boolean hasData(){
        return mData!=null&&mData.size()>0;
    }

    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
    }

    @Override
    protected int getMaxHeight() {
        // Lets the popup grow to the full window height.
        return XPopupUtils.getWindowHeight(getContext());
    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_choose_cover_pop;
    }

    public interface onSaveClickListener {
        void onSaveClick(long cover);
    }
}
