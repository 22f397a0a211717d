/*
 * Shows a paged list of purchases filtered with setEngineeringProject(1), and tapping a row opens
 * its detail screen. fetchData gets a page number, posts it as a JSON body with page size 20 and
 * hands the reply to handleListData or handleError. An OnBidBackTopEvent scrolls the list back to
 * the top, and the publish button opens the batch purchase screen.
 */
package com.ixrivo.tm.module.bidding.fragment;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.ElasticQueryDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseHomeResult;
import com.ixrivo.hmmylib.bean.purchase.QueryPurchaseHomeBean;
import com.ixrivo.hmmylib.bean.purchase.QueryPurchaseHomeDto;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.event.OnBidBackTopEvent;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.adapter.ProjectAdapter;
import com.ixrivo.tm.module.bidding.view.ProjectDetailActivity;
import com.ixrivo.tm.module.bidding.view.PublishBatchPurchaseActivity;

import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProjectFragment extends BaseListFragment<PurchaseBean> {

    public static ProjectFragment newInstance() {
        return new ProjectFragment();
    }

    @Override
    protected int getSubLayoutId() {
        return R.layout.fragment_tender;
    }

    @Override
    protected void initBeforeFetchData() {
        // Pairs with the unregister in onDestroyView; without it the event bus would keep a
        // reference to a fragment whose view is gone.
        EventManager.register(this);
        setLazyLoad(true);
        setSwipeDelete(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position indexes the adapter's current data list, so the bean is the tapped row,
                // and only its purchase id is passed on.
                PurchaseBean purchaseBean = (PurchaseBean) ProjectFragment.this.adapter.getData().get(position);
                ProjectDetailActivity.start(mContext, purchaseBean.getPurchaseId());
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<PurchaseBean, BaseViewHolder> getAdapter() {
        return new ProjectAdapter(new ArrayList<>(), mContext);
    }

    /**
     * Runs on the main thread because it touches the RecyclerView; smooth scrolling to position 0
     * returns the list to its first item.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnBidBackTopEvent event) {
        listRv.smoothScrollToPosition(0);
    }

    @Override
    public void onDestroyView() {
        // Unregisters before the base teardown so that no event reaches listRv after the view is
        // destroyed.
        EventManager.unregister(this);
        super.onDestroyView();
    }

    @Override
    protected void fetchData(int pageNum) {
        // Builds the nested request: the filter goes in param, paging goes in record, and record
        // goes in the outer DTO, which Gson turns into the JSON body. For page 3, record carries
        // pageNum 3 and pageSize 20.
        QueryPurchaseHomeDto queryPurchaseDto = new QueryPurchaseHomeDto();
        QueryPurchaseHomeBean record = new QueryPurchaseHomeBean();
        ElasticQueryDto param = new ElasticQueryDto();
        param.setEngineeringProject(1);
        record.setParam(param);
        record.setPageNum(pageNum);
        record.setPageSize(20);
        queryPurchaseDto.setRecord(record);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(queryPurchaseDto));
        HttpClient.get().getPurchaseApi()
                .getPurchaseList(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseHomeResult>() {
                    @Override
                    public void onSuccess(PurchaseHomeResult result) {
                        // Only resultCode 1 counts as success; any other code sends resultMsg to
                        // handleError, so a reply that arrived normally can still end as a list
                        // error.
                        if (result.getResultCode() == 1) {
                            handleListData(result.getData());
                        } else {
                            handleError(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Transport or parsing failures take the same error path, using the
                        // throwable's message.
                        handleError(e.getMessage());
                    }
                });
    }

    @OnClick(R.id.publish_bidding)
    public void onViewClicked() {
        PublishBatchPurchaseActivity.start(mContext);
    }
}
