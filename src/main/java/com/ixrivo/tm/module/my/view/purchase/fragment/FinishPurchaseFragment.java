/*
 * Lists the user's purchase requests from the finished-purchase endpoint, one page at a time,
 * inside the shared list-fragment base, and lets the user open or delete each one. The base class
 * builds the list through getLayoutManager and getAdapter, wires the clicks through
 * initBeforeFetchData, and calls fetchData with a page number; each response then goes to
 * handleListData or handleError. Tapping a row opens the quote detail screen, and the edit button
 * opens the purchase detail screen. The delete button asks for confirmation first, and only then
 * does deletePurchase call the server and remove the row when the server reports success.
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

public class FinishPurchaseFragment extends BaseListFragment<PurchaseBean> {

    public static FinishPurchaseFragment newInstance() {
        return new FinishPurchaseFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // Swipe-to-delete is switched off because rows are deleted through their own delete button
        // and a confirmation dialog.
        setSwipeDelete(false);
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The purchase id comes from the tapped row, and the detail id from the first
                // entry of its detail list. The detail id stays 0 when that list is null, empty or
                // starts with a null, so a purchase with no details still opens the screen, with
                // detail id 0.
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
                    // The delete button passes the row's title, its id and its current position to
                    // the dialog, so the same position can be removed once the server confirms.
                    case R.id.img_delete:
                        PurchaseBean purchaseBean = (PurchaseBean)adapter.getData().get(position);
                        deleteConfirmDialog(purchaseBean.getPurchaseTitle(),purchaseBean.getPurchaseId(),position);
                        break;
                    // The edit button reads the detail id straight from the purchase bean, not
                    // from the first detail entry as the row tap does.
                    case R.id.tv_edit:
                        PurchaseBean purchase = (PurchaseBean)adapter.getData().get(position);
                        PurchaseDetailActivity.start(mContext,purchase.getPurchaseId(),purchase.getPurchaseDetailId());
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * The dialog hint puts the purchase title in red through an HTML font tag. Only the confirm
     * callback leads to deletePurchase, so closing the dialog any other way leaves the list
     * unchanged.
     */
    private void deleteConfirmDialog(String title,int purchaseId,int position){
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
        // This fragment passes 1 as the second argument, PrePurchaseFragment passes 0 and
        // RefusePurchaseFragment passes 2. It is the only difference in how the three fragments
        // build their adapter.
        return new MyPurchaseAdapter(new ArrayList<>(),1);
    }

    @Override
    protected void fetchData(int page) {
        // The request is built as nested wrappers: a page bean with a fixed page size of 20 and
        // the page number from the base class, carrying an empty ElasticQueryDto as its filter.
        // That page bean sits inside a QueryPurchaseDto, which is serialized to a JSON body.
        QueryPurchaseDto queryPurchaseDto = new QueryPurchaseDto();
        QueryPurchaseHomeBean queryPurchaseHomeBean = new QueryPurchaseHomeBean();
        queryPurchaseHomeBean.setPageSize(20);
        queryPurchaseHomeBean.setPageNum(page);
        ElasticQueryDto elasticQueryDto = new ElasticQueryDto();
        queryPurchaseHomeBean.setParam(elasticQueryDto);
        queryPurchaseDto.setPageBean(queryPurchaseHomeBean);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(queryPurchaseDto));
        // The call goes through Obs_io_main and is bound to this fragment with bindAutoDispose
        // before the observer below receives the result.
        HttpClient.get().getPurchaseApi().getMyFinishPurchase(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseHomeResult>() {
                    @Override
                    public void onSuccess(PurchaseHomeResult homeResult) {
                        // Only a result code of 1 counts as success. Any other code goes to
                        // handleError with the server's message, just as a transport failure in
                        // onFail goes there with the exception message.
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
        // The loading indicator is shown before the request and hidden first in both callbacks, so
        // it clears whether the delete succeeds, is refused or fails.
        showLoading();
        Map<String,Object> map = new HashMap<>();
        // The delete request carries a map holding only the purchase id.
        map.put("purchaseId",purchaseId);
        HttpClient.get().getPurchaseApi().deletePurchase(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseResult) {
                        hideLoading();
                        if (baseResult.getResultCode() == 1){
                            // On result code 1, the row at the position captured when the delete
                            // button was tapped is removed locally, and the page is not reloaded.
                            // Any other code only shows the server's message as a toast.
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
