/*
 * Lists the user's purchase requests from the quote-purchase endpoint inside the shared
 * list-fragment base, twenty per page, and offers viewing, editing and deleting for each row. The
 * base class asks for a layout manager and an adapter, lets initBeforeFetchData attach the click
 * handlers, and calls fetchData for each page; each response then goes to handleListData or
 * handleError. A row tap opens the quote detail screen, and the edit button opens the purchase
 * detail screen. The delete button goes through deleteConfirmDialog and then deletePurchase, which
 * removes the row only after the server answers with result code 1.
 */
package com.ixrivo.tm.module.my.view.purchase.fragment;

import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.purchase.ElasticQueryDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseHomeResult;
import com.ixrivo.hmmylib.bean.purchase.QueryPurchaseDto;
import com.ixrivo.hmmylib.bean.purchase.QueryPurchaseHomeBean;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.my.view.bid.adapter.MyPurchaseAdapter;
import com.ixrivo.tm.module.my.view.purchase.MyPurchaseQuoteDetailActivity;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PrePurchaseFragment extends BaseListFragment<PurchaseBean> {

    public static PrePurchaseFragment newInstance() {
        return new PrePurchaseFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // Swipe deletion is disabled because deletion goes through the row's delete button and the
        // confirmation dialog.
        setSwipeDelete(false);
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The detail id defaults to 0 and is replaced only when the detail list has at
                // least one entry and that first entry is not null. A purchase whose list is null
                // or empty therefore opens the quote screen with detail id 0.
                int purchaseId = ((PurchaseBean)adapter.getData().get(position)).getPurchaseId();
                List<PurchaseDetailBean> purchaseDetailBeans = ((PurchaseBean)adapter.getData().get(position)).getPurchaseDetailDtos();
                int purchaseDetailId = 0;
                if (purchaseDetailBeans != null && purchaseDetailBeans.size() > 0){
                    PurchaseDetailBean purchaseDetailBean = purchaseDetailBeans.get(0);
                    if (purchaseDetailBean != null){
                        purchaseDetailId = purchaseDetailBean.getPurchaseDetailId();
                    }
                }
                MyPurchaseQuoteDetailActivity.start(mContext,purchaseId,purchaseDetailId);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.img_delete:
                        // The tapped position is passed on along with the title and id, so a
                        // confirmed delete removes exactly this row from the adapter.
                        PurchaseBean purchaseBean = (PurchaseBean)adapter.getData().get(position);
                        deleteConfirmDialog(purchaseBean.getPurchaseTitle(),purchaseBean.getPurchaseId(),position);
                        break;
                    case R.id.tv_edit:
                        // 编辑
                        PurchaseBean purchase = (PurchaseBean)adapter.getData().get(position);
                        // Unlike the row tap, this reads the detail id from the purchase bean
                        // itself instead of from its first detail entry.
                        PurchaseDetailActivity.start(mContext,purchase.getPurchaseId(),purchase.getPurchaseDetailId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 提示删除求购
     */
    private void deleteConfirmDialog(String title,int purchaseId,int position){
        // The title is wrapped in a red font tag and rendered with Html.fromHtml, so it stands out
        // inside the hint. Only the confirm callback starts the network delete.
        CustomAlertDialog dialog = new CustomAlertDialog(mContext);
        dialog.title("删除");
        dialog.hint(Html.fromHtml("确认删除整个" + "<font color=\"#ff0000\">" + title + "</font>"+"求购?"));
        dialog.show();
        dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                deletePurchase(purchaseId,position);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<PurchaseBean, BaseViewHolder> getAdapter() {
        // This fragment passes 0 as the second argument, while FinishPurchaseFragment passes 1 and
        // RefusePurchaseFragment passes 2. The list setup is otherwise the same in all three.
        return new MyPurchaseAdapter(new ArrayList<>(),0);
    }

    @Override
    protected void fetchData(int page) {
        // The paging request nests a page bean inside a QueryPurchaseDto. The page bean has a page
        // size of 20, the page number asked for by the base class and an empty ElasticQueryDto as
        // its filter. The whole object is sent as a JSON body.
        QueryPurchaseDto queryPurchaseDto = new QueryPurchaseDto();
        QueryPurchaseHomeBean queryPurchaseHomeBean = new QueryPurchaseHomeBean();
        queryPurchaseHomeBean.setPageSize(20);
        queryPurchaseHomeBean.setPageNum(page);
        ElasticQueryDto elasticQueryDto = new ElasticQueryDto();
        queryPurchaseHomeBean.setParam(elasticQueryDto);
        queryPurchaseDto.setPageBean(queryPurchaseHomeBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(queryPurchaseDto));
        // This is the same request shape as the other list fragments, sent to the quote-purchase
        // endpoint, with the subscription bound to this fragment through bindAutoDispose.
        HttpClient.get().getPurchaseApi().getMyQuotePurchase(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseHomeResult>() {
                    @Override
                    public void onSuccess(PurchaseHomeResult homeResult) {
                        // Result code 1 hands the page data to the base class. Any other code, and
                        // any thrown error, reaches handleError with a message.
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

    /**
     * 删除求购
     */
    public void deletePurchase(int purchaseId, int position) {
        // The loading indicator is shown before the request, and each callback hides it before
        // anything else, so it never stays up after a reply or an error.
        showLoading();
        Map<String,Object> map = new HashMap<>();
        // The server identifies the purchase to delete only by the purchaseId entry in this map.
        map.put("purchaseId",purchaseId);
        HttpClient.get().getPurchaseApi().deletePurchase(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseResult) {
                        hideLoading();
                        if (baseResult.getResultCode() == 1){
                            // Success removes the row at the position captured when the dialog
                            // opened, without reloading the page. A non-1 code only shows the
                            // server's message as a toast, and the list is left as it was.
                            adapter.remove(position);
                        } else {
                            ToastUtils.show(baseResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
