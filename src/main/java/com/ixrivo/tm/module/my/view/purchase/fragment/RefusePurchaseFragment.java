/*
 * Lists the user's refused purchase requests from their own endpoint inside the shared
 * list-fragment base, twenty per page, and lets the user put one back up for publishing. The base
 * class builds the list from getLayoutManager and getAdapter and calls fetchData for each page;
 * replies go to handleListData or handleError. Rows have no tap action and no delete button
 * handling. The edit button opens a dialog showing the purchase's remark, and confirming it opens
 * the publish screen with the purchase id and its first detail id. refreshPage is overridden to go
 * to the base refreshOperate.
 */
package com.ixrivo.tm.module.my.view.purchase.fragment;

import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.purchase.ElasticQueryDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseHomeResult;
import com.ixrivo.hmmylib.bean.purchase.QueryPurchaseDto;
import com.ixrivo.hmmylib.bean.purchase.QueryPurchaseHomeBean;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.view.PublishPurchaseActivity;
import com.ixrivo.tm.module.my.view.bid.adapter.MyPurchaseAdapter;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;

import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class RefusePurchaseFragment extends BaseListFragment<PurchaseBean> {

    public static RefusePurchaseFragment newInstance() {
        return new RefusePurchaseFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // Swipe deletion is disabled, and this list offers no other delete path either.
        setSwipeDelete(false);
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext));
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    // The edit button is the only child view handled here. It opens the re-publish
                    // dialog for the tapped position.
                    case R.id.tv_edit:
                        confirmDialog(position);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void refreshPage() {
        refreshOperate();
    }

    /**
     * 提示重新上架
     */
    private void confirmDialog(int position){
        // The bean is read once, when the dialog opens, and captured as final, so the confirm
        // callback acts on this purchase even if the list changes while the dialog is open.
        final PurchaseBean purchaseBean = (PurchaseBean)adapter.getData().get(position);
        CustomAlertDialog dialog = new CustomAlertDialog(mContext);
        dialog.title("重新上架");
        // The purchase's remark is shown in red through an HTML font tag inside the hint text.
        dialog.hint(Html.fromHtml("由于" + "<font color=\"#ff0000\">" + purchaseBean.getRemark() + "</font>"+
                ",您的求购被下架,是否重新修改上架?"));
        dialog.show();
        dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                // The detail id is the id of the first detail entry, and stays 0 when the list is
                // null, empty or starts with null. For example, a purchase with an empty detail
                // list opens the publish screen with detail id 0.
                List<PurchaseDetailBean> purchaseDetailBeans = purchaseBean.getPurchaseDetailDtos();
                int purchaseDetailId = 0;
                if (purchaseDetailBeans != null && purchaseDetailBeans.size() > 0){
                    PurchaseDetailBean purchaseDetailBean = purchaseDetailBeans.get(0);
                    if (purchaseDetailBean != null){
                        purchaseDetailId = purchaseDetailBean.getPurchaseDetailId();
                    }
                }
                PublishPurchaseActivity.start(mContext,purchaseBean.getPurchaseId(),purchaseDetailId);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<PurchaseBean, BaseViewHolder> getAdapter() {
        // This fragment passes 2 as the second argument, while PrePurchaseFragment passes 0 and
        // FinishPurchaseFragment passes 1. It is the only difference in how the three fragments
        // build their adapter.
        return new MyPurchaseAdapter(new ArrayList<>(),2);
    }

    @Override
    protected void fetchData(int page) {
        // The request wraps a page bean inside a QueryPurchaseDto. The page bean has a page size
        // of 20, the page number from the base class and an empty ElasticQueryDto filter. The
        // whole object is sent to the refused-purchase endpoint as a JSON body.
        QueryPurchaseDto queryPurchaseDto = new QueryPurchaseDto();
        QueryPurchaseHomeBean queryPurchaseHomeBean = new QueryPurchaseHomeBean();
        queryPurchaseHomeBean.setPageSize(20);
        queryPurchaseHomeBean.setPageNum(page);
        ElasticQueryDto elasticQueryDto = new ElasticQueryDto();
        queryPurchaseHomeBean.setParam(elasticQueryDto);
        queryPurchaseDto.setPageBean(queryPurchaseHomeBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(queryPurchaseDto));
        HttpClient.get().getPurchaseApi().getMyRefusePurchase(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseHomeResult>() {
                    @Override
                    public void onSuccess(PurchaseHomeResult homeResult) {
                        // Only result code 1 passes the data on to the base list. Any other code,
                        // and any transport error in onFail, is passed to handleError with its
                        // message.
                        if (homeResult.getResultCode() == 1){
                            handleListData(homeResult.getData());
                        } else {
                            handleError(homeResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        handleError(e.getMessage());
                    }
                });
    }
}
