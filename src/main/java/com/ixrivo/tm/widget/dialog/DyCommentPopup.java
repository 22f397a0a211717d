/*
 * Bottom sheet that lists comments under a "total count" label; tapping the bottom bar opens
 * EditTextBottomPopup with the keyboard raised, and the text it returns goes to this popup's
 * listener through onComment. setData must be called before the popup is created, because onCreate
 * builds the adapter from that list; afterwards addData prepends new comments and refreshes the
 * count.
 */
package com.ixrivo.tm.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.seedcircle.adapter.DyCommentAdapter;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.XPopupCallback;
import com.lxj.xpopup.util.XPopupUtils;

import java.util.List;

public class DyCommentPopup extends BottomPopupView {

    private RecyclerView rv;
    private List<SeedCircleResult.CommentListBean> data;
    private DyCommentAdapter dyCommentAdapter;
    private onItemClickListener listener;
    private LinearLayout bottomLinear;
    private TextView tvTotal;
    public void setListener(onItemClickListener listener){
        this.listener=listener;
    }
    public void setData(List<SeedCircleResult.CommentListBean> data) {
        this.data = data;
    }
    /**
     * Does nothing until onCreate has made the adapter; inserts at index 0 so the newest comment
     * comes first, and recounts from the adapter, e.g. 3 comments plus one shows 4.
     */
    public void addData(SeedCircleResult.CommentListBean data){
        if (dyCommentAdapter!=null){
            dyCommentAdapter.addData(0,data);
            tvTotal.setText("全部"+dyCommentAdapter.getData().size()+"条评论");
        }
    }

    public DyCommentPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        rv=findViewById(R.id.recyclerView);
        tvTotal=findViewById(R.id.tv_total);
        // A null list counts as 0 comments.
        int size=0;
        if (data!=null){
            size=data.size();
        }
        tvTotal.setText("全部"+size+"条评论");
        bottomLinear=findViewById(R.id.bottom_linear);
        bottomLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                EditTextBottomPopup editTextBottomPopup=   new EditTextBottomPopup(getContext());
                editTextBottomPopup.setListener(new EditTextBottomPopup.ClickListener() {
                    @Override
                    public void onClick(String s) {
                        if (listener!=null){
                            listener.onComment(s);
                        }
                    }
                });
                // autoOpenSoftInput raises the keyboard as soon as the edit popup shows.
                new XPopup.Builder(getContext()).setPopupCallback(new XPopupCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {

                            }

                            @Override
                            public void onCreated() {

                            }

                            @Override
                            public boolean onBackPressed() {
                                // Back dismisses the edit popup; returning false leaves the back
                                // press unconsumed.
                                editTextBottomPopup.dismiss();
                                return false;
                            }
                        }).autoOpenSoftInput(true)
                        .asCustom(editTextBottomPopup).show();
            }
        });

        // A one-column staggered grid behaves as a plain vertical list.
        StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        rv.setLayoutManager(layoutManager);
        dyCommentAdapter=new DyCommentAdapter(data);

        rv.setAdapter(dyCommentAdapter);

    }

    @Override
    protected void onShow() {
        super.onShow();
    }



    @Override
    protected int getMaxHeight() {
        // Caps the sheet at 85% of the window height, e.g. 2000 px gives 1700.
        return (int)(XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected void onDismiss() {

    }
    @Override
    protected int getImplLayoutId() {
        return R.layout.dy_comment_pop;
    }

    public interface onItemClickListener{
        void onComment(String comment);
    }

}
