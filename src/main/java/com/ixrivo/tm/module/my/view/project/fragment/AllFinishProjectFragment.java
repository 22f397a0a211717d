/*
 * Shows a paged list of the user's purchase records requested with purchaseStatus 5, drawn by
 * MyProjectAdapter in mode 3. The overrides are hooks for BaseListFragment. They supply a vertical
 * LinearLayoutManager and an empty adapter, configure the list and item taps, and load a page on
 * request. fetchData posts a nested page request and hands the outcome to handleListData or
 * handleError. Tapping a row opens ProjectDetailActivity with that record's purchaseId.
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

public class AllFinishProjectFragment extends BaseListFragment<PurchaseBean>{

    public static AllFinishProjectFragment newInstance() {
        return new AllFinishProjectFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // Turns off swipe-to-delete for this list, so rows can't be removed by gesture here.
        setSwipeDelete(false);
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext, false));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row from the fragment's own adapter field through the outer-class
                // qualifier, because the callback's adapter parameter shadows that name.
                ProjectDetailActivity.start(mContext, ((PurchaseBean) AllFinishProjectFragment.this.adapter.getData().get(position)).getPurchaseId());
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<PurchaseBean, BaseViewHolder> getAdapter() {
        // Starts with an empty list; rows arrive later through handleListData.
        return new MyProjectAdapter(new ArrayList<>(),mContext,3);
    }

    @Override
    protected void fetchData(int page) {
        // Builds the body {"pageBean": {"pageNum": page, "pageSize": 20, "param":
        // {"purchaseStatus": 5}}}; for example, page 2 asks for the second block of 20 records.
        Map<String, Object> requestMap = new HashMap<>();
        Map<String, Object> pageBeanMap = new HashMap<>();

        pageBeanMap.put("pageNum", page);
        pageBeanMap.put("pageSize", 20);

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("purchaseStatus", 5);
        pageBeanMap.put("param", paramMap);
        requestMap.put("pageBean", pageBeanMap);

        HttpClient.get().getPurchaseApi()
                .selectMyPurchaseByStatus(requestMap)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseHomeResult>() {
                    @Override
                    public void onSuccess(PurchaseHomeResult purchaseHomeResult) {
                        // Only result code 1 counts as success; any other code sends the server's
                        // message to handleError instead of list data.
                        if (purchaseHomeResult.getResultCode()==1){
                            handleListData(purchaseHomeResult.getData());
                        }else {
                            handleError(purchaseHomeResult.getResultMsg());

                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // A failed or unparsable request ends the same way as a server error,
                        // through handleError with the exception message.
                        handleError(e.getMessage());
                    }
                });
    }
}
