/*
 * Shows the user's supplies from the publish-status endpoint in pages of 20 and lets each row be
 * put back on sale, edited or deleted. The base list fragment builds the layout and the
 * MySupplyAdapter, then calls initBeforeFetchData to wire the row buttons. It calls fetchData for
 * each page. The row actions call the supply API, and when an action succeeds the row is removed
 * from the adapter without a reload. The list is fetched again each time the fragment is shown
 * after being hidden.
 */
package com.ixrivo.tm.module.my.view.supply.fragment;

import android.text.Html;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.supply.MySupplyListDto;
import com.ixrivo.hmmylib.bean.supply.MySupplyListResult;
import com.ixrivo.hmmylib.bean.supply.MySupplyQueryDto;
import com.ixrivo.hmmylib.bean.supply.PageDto;
import com.ixrivo.hmmylib.bean.supply.SupplyItemBean;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.mall.view.PublishSupplyActivity;
import com.ixrivo.tm.module.my.adapter.MySupplyAdapter;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * @Description : 供应已下架
 */

public class MySupplyObtainFragment extends BaseListFragment<SupplyItemBean> {

    public static MySupplyObtainFragment newInstance() {
        return new MySupplyObtainFragment();
    }

    @Override
    protected void initBeforeFetchData() {
        setSwipeDelete(false);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });

        // Row buttons are dispatched by view id. Every branch reads the row at the tapped position
        // from the fragment's adapter field, so that position must still index the current data
        // list.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_obtain:
                        //上架
                        upShelf(MySupplyObtainFragment.this.adapter.getData().get(position).getSeedlingId(),position);
                        break;
                    case R.id.img_edit:
                        PublishSupplyActivity.start(mContext, MySupplyObtainFragment.this.adapter.getData().get(position).getSeedlingId());
                        break;
                    // In this list the view with id tv_refresh deletes the supply, and only after
                    // the confirm dialog.
                    case R.id.tv_refresh:
                        //删除
                        deleteConfirmDialog(MySupplyObtainFragment.this.adapter.getData().get(position).getBreedName(),
                                MySupplyObtainFragment.this.adapter.getData().get(position).getSeedlingId(),
                                position);
                        break;
                }
            }
        });
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing the fragment again re-fetches from the first refresh, so edits made in the
        // publish screen appear when the user comes back.
        if (!hidden) {
            refreshPage();
        }
    }

    @Override
    public void refreshPage() {
        refreshOperate();
    }

    /**
     * Despite its name, this returns the number of loaded rows. It returns 0 while the adapter has
     * not been created.
     */
    public int getSupplyList() {
        return adapter != null ? adapter.getData().size() : 0;
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(mContext);
    }

    @Override
    protected BaseQuickAdapter<SupplyItemBean, BaseViewHolder> getAdapter() {
        // The third argument is true here, while the on-sale list fragment passes false to the
        // same adapter.
        return new MySupplyAdapter(new ArrayList<>(), mContext, true);
    }


    /**
     * 删除供应确认框
     */
    private void deleteConfirmDialog(String plantName, int id, int position) {
        // The supply name is shown in red inside the prompt. The delete request is sent only from
        // onConfirm, so closing the dialog any other way sends nothing.
        CustomAlertDialog customDialog = new CustomAlertDialog(mContext);
        customDialog.title("删除");
        customDialog.hint(Html.fromHtml("确认删除整个<font color=\"#ff0000\">" + plantName + "</font>供应吗?"));
        customDialog.show();
        customDialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                removeSupply(id, position);
            }
        });
    }

    /**
     * 删除供应
     */
    private void removeSupply(int seedlingId, int position) {
        // Loading is hidden in both onSuccess and onFail, so it cannot stay on screen after the
        // call ends.
        this.showLoading();
        Map<String, Object> params = new HashMap();
        params.put("id", seedlingId);
        // The operator tag joins a fixed prefix and the nickname. For a nickname of abc it is
        // Android-abc.
        params.put("Operatorend", "Android-" + UserInfo.get().getNickName());
        HttpClient.get().getSupplyApi().removeSupplyData(params)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        hideLoading();
                        // Only the local row at the captured position is removed; the page is not
                        // fetched again.
                        if (baseHintResult.getResultCode() == 1) {
                            adapter.remove(position);
                        } else {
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
     * 上架
     */
    private void upShelf(int seedlingId, int position) {

        SupplyItemBean supplyItemBean = adapter.getData().get(position);

        // When Modificationend is 1, putting the supply back on sale is refused. A dialog is shown
        // instead, and confirming it opens the publish screen to edit the supply. The return means
        // no status request is sent in this case.
        if(supplyItemBean.getModificationend()==1){
            CustomAlertDialog customAlertDialog = new CustomAlertDialog(mContext);
            customAlertDialog.title("上架");
            customAlertDialog.hint(Html.fromHtml("你的供应被管理员下架，请修改后在上架！"));
            customAlertDialog.show();
            customAlertDialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
                @Override
                public void onConfirm() {
                    PublishSupplyActivity.start(mContext,supplyItemBean.getSeedlingId());
                }
            });
            return;
        }

        this.showLoading();
        Map<String, Object> params = new HashMap();
        params.put("id", seedlingId);
        // Sends Status 2 for this seedling, along with the same operator tag that delete uses.
        params.put("Status", 2);
        params.put("Operatorend", "Android-" + UserInfo.get().getNickName());
        HttpClient.get().getSupplyApi().editSupplyStatus(params)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseHintResult) {
                        hideLoading();
                        // On success the row leaves this list locally. Any other result code only
                        // shows the server message.
                        if (baseHintResult.getResultCode() == 1) {
                            adapter.remove(position);
                        } else {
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

    @Override
    protected void fetchData(int pageIndex) {
        // Uses the same query shape as the other supply lists: both flags true, 20 rows per page.
        // It is sent to getSeedlingInfoPublishStatus instead of getMySupplyList.
        MySupplyListDto mySupplyListDto = new MySupplyListDto();

        MySupplyQueryDto mySupplyQueryDto = new MySupplyQueryDto();
        mySupplyQueryDto.setDischarge(true);
        mySupplyQueryDto.setLogin(true);

        PageDto pageDto = new PageDto();
        pageDto.setPageIndex(pageIndex);
        pageDto.setPageSize(20);

        mySupplyListDto.setPage(pageDto);
        mySupplyListDto.setQuery(mySupplyQueryDto);

        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(mySupplyListDto));
        HttpClient.get().getSupplyApi().getSeedlingInfoPublishStatus(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<MySupplyListResult>() {
                    @Override
                    public void onSuccess(MySupplyListResult mySupplyListResult) {
                        // A code of 1 hands the page to handleListData. Other codes and transport
                        // failures go to handleError with the message.
                        if (mySupplyListResult.getResultCode() == 1) {
                            handleListData(mySupplyListResult.getData());
                        } else {
                            handleError(mySupplyListResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        handleError(e.getMessage());
                    }
                });
    }

}
