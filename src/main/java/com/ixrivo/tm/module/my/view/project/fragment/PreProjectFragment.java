/*
 * Lists the user's purchase records with purchaseStatus 0 in adapter mode 0, and lets each row be
 * opened, published or deleted. A row tap opens MyProjectDetailActivity with the purchaseId and a
 * trailing 0. Taps on the child views tv_release and img_delete first show a confirmation dialog,
 * and only its confirm callback starts the publish or delete request. Both requests show a loading
 * indicator and hide it on every outcome. On result code 1, each removes the row at the position
 * captured when the child view was tapped. refreshData lets outside code request a reload through
 * refreshOperate.
 */
package com.ixrivo.tm.module.my.view.project.fragment;

import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.purchase.PurchaseBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseHomeResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.my.adapter.MyProjectAdapter;
import com.ixrivo.tm.module.my.view.project.MyProjectDetailActivity;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class PreProjectFragment extends BaseListFragment<PurchaseBean> {

    public static PreProjectFragment newInstance() {
        return new PreProjectFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        // Swipe-to-delete is off; deletion goes only through img_delete and its confirmation
        // dialog.
        setSwipeDelete(false);
        listRv.addItemDecoration(new ColorDividerItemDecoration(mContext, false));

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MyProjectDetailActivity.start(mContext, ((PurchaseBean) PreProjectFragment.this.adapter.getData().get(position)).getPurchaseId(),0);
            }
        });

        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only tv_release and img_delete are handled; any other child id falls through the
                // switch and nothing happens.
                switch (view.getId()){
                    case R.id.tv_release:
                        // The title goes into the dialog text and the purchaseId into the request.
                        // The position travels along so the row can be removed once the server
                        // accepts.
                        publishDialog(((PurchaseBean) PreProjectFragment.this.adapter.getData().get(position)).getPurchaseTitle(),((PurchaseBean) PreProjectFragment.this.adapter.getData().get(position)).getPurchaseId(),position);
                        break;
                    case R.id.img_delete:
                        deleteConfirmDialog(((PurchaseBean) PreProjectFragment.this.adapter.getData().get(position)).getPurchaseTitle(),((PurchaseBean) PreProjectFragment.this.adapter.getData().get(position)).getPurchaseId(),position);
                        break;

                }
            }
        });

    }

    /**
     * Public entry point so code outside the fragment can trigger the base class's refresh.
     */
    public void refreshData(){
        refreshOperate();
    }

    /**
     * The third parameter is the purchaseId; deleteBid runs only from the dialog's onConfirm
     * callback.
     */
    private void deleteConfirmDialog(String purchaseTitle,int inviteBidsOrderId,int position) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(mContext);
        customAlertDialog.title("删除");
        // Html.fromHtml renders the purchase title in red inside the confirmation prompt.
        customAlertDialog.hint(Html.fromHtml("确认删除整个<font color=\"#ff0000\">" + purchaseTitle + "</font>工程单?"));
        customAlertDialog.show();
        customAlertDialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                deleteBid(inviteBidsOrderId,position);
            }
        });
    }

    /**
     * Same flow as deleteConfirmDialog, but confirming calls publish, and the title is shown in
     * green.
     */
    private void publishDialog(String purchaseTitle, int inviteBidsOrderId, int position) {
        CustomAlertDialog customAlertDialog = new CustomAlertDialog(mContext);
        customAlertDialog.title("上架");
        customAlertDialog.hint(Html.fromHtml("确认上架<font color=\"#84c500\">" + purchaseTitle + "</font>工程单?"));
        customAlertDialog.show();
        customAlertDialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                publish(inviteBidsOrderId,position);
            }
        });
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<PurchaseBean, BaseViewHolder> getAdapter() {
        // Mode 0 matches the status-0 records requested in fetchData; the list starts empty.
        return new MyProjectAdapter(new ArrayList<>(),mContext,0);
    }

    @Override
    protected void fetchData(int page) {
        // Body shape: {"pageBean": {"pageNum": page, "pageSize": 20, "param": {"purchaseStatus":
        // 0}}}.
        Map<String, Object> requestMap = new HashMap<>();
        Map<String, Object> pageBeanMap = new HashMap<>();
        pageBeanMap.put("pageNum", page);
        pageBeanMap.put("pageSize", 20);
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("purchaseStatus", 0);
        pageBeanMap.put("param", paramMap);
        requestMap.put("pageBean", pageBeanMap);

        HttpClient.get().getPurchaseApi().selectMyPurchaseByStatus(requestMap)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseHomeResult>() {
                    @Override
                    public void onSuccess(PurchaseHomeResult purchaseHomeResult) {

                        // Code 1 feeds the page to handleListData; other codes pass resultMsg to
                        // handleError.
                        if (purchaseHomeResult.getResultCode()==1){
                            handleListData(purchaseHomeResult.getData());
                        }else {
                            handleError(purchaseHomeResult.getResultMsg());
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        handleError(e.getMessage());
                    }
                });
    }
    /**
     * Sends only the purchaseId. On success the row is removed locally rather than by reloading
     * the list.
     */
    private void publish(int purchaseId,int position){
        showLoading();
        Map<String,Object> requestMap = new HashMap<>();
        requestMap.put("purchaseId",purchaseId);
        HttpClient.get().getPurchaseApi()
                .insertEngineeringProjectSure(requestMap)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        // hideLoading runs in both branches and in onFail, so every showLoading is
                        // matched.
                        hideLoading();
                        if (baseHintResult.getResultCode()==1){
                            DialogUtil.showPublishBidDialog(mContext, new DialogUtil.HintCallback() {
                                @Override
                                public void onClickCancel() {

                                }

                                @Override
                                public void onClickConfirm() {

                                }
                            });
                            // Removes by the position captured at tap time, after the publish
                            // dialog has been shown.
                            adapter.remove(position);
                        }else {
                            // On a non-1 result code the row stays and the server's message is
                            // shown as a toast.
                            ToastUtils.show(baseHintResult.getResultMsg());
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    /**
     * Mirrors publish, but calls deleteReleaseFor and confirms success with a toast before
     * removing the row.
     */
    private void deleteBid(int purchaseId,int position){
        showLoading();
        Map<String,Object> requestMap = new HashMap<>();
        requestMap.put("purchaseId",purchaseId);
        HttpClient.get().getPurchaseApi()
                .deleteReleaseFor(requestMap)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        hideLoading();
                        if (baseHintResult.getResultCode()==1){
                            ToastUtils.showCustomSuccess("删除成功");
                            adapter.remove(position);
                        }else {
                            ToastUtils.show(baseHintResult.getResultMsg());
                        }

                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the loading indicator is cleared and the row is kept.
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }
}
