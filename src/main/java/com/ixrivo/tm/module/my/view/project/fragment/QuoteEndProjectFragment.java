/*
 * Shows a paged list of the user's purchase records requested with purchaseStatus -1, drawn by
 * MyProjectAdapter in mode 2. BaseListFragment uses these overrides to build a linear list with
 * dividers and to load each page. Unlike the sibling status lists, it registers no click
 * listeners, so rows here can't be tapped. Each page request returns either records for
 * handleListData or a message for handleError.
 */
package com.ixrivo.tm.module.my.view.project.fragment;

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
import com.ixrivo.tm.module.my.adapter.MyProjectAdapter;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class QuoteEndProjectFragment extends BaseListFragment<PurchaseBean> {

    public static QuoteEndProjectFragment newInstance() {
        return new QuoteEndProjectFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // Only disables swipe-to-delete and adds dividers; no item click handler is set up.
        setSwipeDelete(false);
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext, false));
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<PurchaseBean, BaseViewHolder> getAdapter() {
        // Empty initial list; the rows come from fetchData's results.
        return new MyProjectAdapter(new ArrayList<>(),mContext,2);
    }

    @Override
    protected void fetchData(int page) {
        // Body: pageBean with pageNum, a pageSize of 20 and param.purchaseStatus -1; for example,
        // page 1 asks for the first 20 records with that status.
        Map<String,Object> requestMap = new HashMap<>();
        Map<String, Object> pageBeanMap = new HashMap<>();
        pageBeanMap.put("pageNum", page);
        pageBeanMap.put("pageSize", 20);
        Map<String,Object> paramMap = new HashMap<>();
        paramMap.put("purchaseStatus",-1);
        pageBeanMap.put("param", paramMap);
        requestMap.put("pageBean", pageBeanMap);
        HttpClient.get().getPurchaseApi()
                .selectMyPurchaseByStatus(requestMap)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseHomeResult>() {
                    @Override
                    public void onSuccess(PurchaseHomeResult purchaseHomeResult) {

                        // Result code 1 means success; any other value routes resultMsg to
                        // handleError.
                        if (purchaseHomeResult.getResultCode()==1){
                            handleListData(purchaseHomeResult.getData());
                        }else {
                            handleError(purchaseHomeResult.getResultMsg());
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Network or parse failures also end in handleError, with the exception
                        // message.
                        handleError(e.getMessage());
                    }
                });
    }
}
