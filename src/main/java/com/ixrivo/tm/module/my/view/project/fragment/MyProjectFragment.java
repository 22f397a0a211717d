/*
 * Shows a paged list of the user's purchase records with purchaseStatus 1, rendered by
 * MyProjectAdapter in mode 1. BaseListFragment calls these overrides to get a linear layout
 * manager and an empty adapter, to set up dividers and row taps, and to load a page. Each load
 * sends one page request and passes the records to handleListData, or a message to handleError. A
 * row tap opens ProjectDetailActivity with the tapped record's purchaseId.
 */
package com.ixrivo.tm.module.my.view.project.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseHomeResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.view.ProjectDetailActivity;
import com.ixrivo.tm.module.my.adapter.MyProjectAdapter;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyProjectFragment extends BaseListFragment<PurchaseBean> {

    public static MyProjectFragment newInstance() {
        return new MyProjectFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // Swipe-to-delete is disabled here, so rows stay fixed.
        setSwipeDelete(false);
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext, false));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The outer-class qualifier picks the fragment's adapter field rather than the
                // listener's adapter parameter of the same name.
                ProjectDetailActivity.start(mContext, ((PurchaseBean) MyProjectFragment.this.adapter.getData().get(position)).getPurchaseId());
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<PurchaseBean, BaseViewHolder> getAdapter() {
        // The list starts empty and is filled as pages load.
        return new MyProjectAdapter(new ArrayList<>(),mContext,1);
    }

    @Override
    protected void fetchData(int page) {
        // Request body: pageBean holds pageNum (the page passed in), a fixed pageSize of 20 and
        // param.purchaseStatus 1; page 3 would request the third block of 20.
        Map<String,Object> requestMap = new HashMap<>();
        Map<String, Object> pageBeanMap = new HashMap<>();

        pageBeanMap.put("pageNum", page);
        pageBeanMap.put("pageSize", 20);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("purchaseStatus", 1);
        pageBeanMap.put("param", paramMap);
        requestMap.put("pageBean", pageBeanMap);

        HttpClient.get().getPurchaseApi()
                .selectMyPurchaseByStatus(requestMap)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseHomeResult>() {
                    @Override
                    public void onSuccess(PurchaseHomeResult purchaseHomeResult) {
                        // A result code of 1 means the data is used; any other code shows the
                        // server's resultMsg through handleError.
                        if (purchaseHomeResult.getResultCode()==1){
                            handleListData(purchaseHomeResult.getData());
                        }else {
                            handleError(purchaseHomeResult.getResultMsg());

                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Transport or parse failures go to handleError with the exception's
                        // message.
                        handleError(e.getMessage());
                    }
                });
    }
}
