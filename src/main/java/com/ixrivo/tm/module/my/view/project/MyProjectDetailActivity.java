/*
 * Shows one purchase project's header and its seedling list, using BaseListActivity's list and
 * paging machinery. The id and status come from the launching intent. Status 0 turns on editing: a
 * right header action, item clicks that open the seedling editor, and a publish button once the
 * list has rows. fetchData loads the header and the rows in a single request, and onResume calls
 * refreshOperate whenever the page comes back. Publishing posts OnPublishBidEvent, which
 * MyProjectActivity uses to reload its first tab, then either dialog button closes the page.
 */
package com.ixrivo.tm.module.my.view.project;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListActivity;
import com.ixrivo.tm.common.event.OnPublishBidEvent;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.view.ProjectAddSeedActivity;
import com.ixrivo.tm.module.bidding.view.ProjectDetailActivity;
import com.ixrivo.tm.module.bidding.view.ProjectItemDetailActivity;
import com.ixrivo.tm.module.my.view.bid.adapter.MyProjectQuoteAdapter;
import com.ixrivo.tm.module.my.view.quote.MyProjectQuoteDetailActivity;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的工程单详情：表头和苗木列表。status 0（未发布）时可添加、修改苗木并发布；
 * 其他状态点苗木看详情，点“报价”看这条苗木收到的报价
 */
public class MyProjectDetailActivity extends BaseListActivity<PurchaseDetailBean> {

    /**
     * Intent extra keys written by start and read in initBeforeFetchData.
     */
    private static final String KEY_ID = "keyId";
    private static final String KEY_STATUS = "keyStatus";

    @BindView(R.id.tv_confirm)
    TextView tvPublish;
    @BindView(R.id.bidding_title)
    TextView biddingTitle;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.finish_linear)
    LinearLayout finishLinear;
    @BindView(R.id.tv_check)
    TextView tvCheck;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_end_time_title)
    TextView tvEndTimeTitle;
    @BindView(R.id.tv_finish_time)
    TextView tvFinishTime;
    @BindView(R.id.tv_finish_time_title)
    TextView tvFinishTimeTitle;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_desc)
    TextView tvDesc;

    /**
     * Both default to 0 when the extra is absent. An id of 0 is rejected by the publish click, and
     * a status of 0 makes the page editable.
     */
    private int mPurchaseId;
    private int mStatus;

    public static void start(Context context, int purchaseId, int status) {
        Intent starter = new Intent(context, MyProjectDetailActivity.class);
        starter.putExtra(KEY_ID, purchaseId);
        starter.putExtra(KEY_STATUS, status);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_project_detail;
    }

    /**
     * Status 0 is the only editable case. It is checked both at setup and on every click, so all
     * the editing paths agree.
     */
    private boolean isEditAble() {
        return mStatus == 0;
    }

    @Override
    protected void initBeforeFetchData() {
        // 每次回到本页都在 onResume 里重新加载，添加或修改的苗木随即显示
        setRefreshInitView(false);
        setSwipeDelete(false);
        setTvHeadTitle("工程单详情");
        mPurchaseId = getIntent().getIntExtra(KEY_ID, 0);
        mStatus = getIntent().getIntExtra(KEY_STATUS, 0);
        listRv.addItemDecoration(new ColorDividerItemDecoration(this, false));
        if (isEditAble()) {
            // Only editable projects show the add-seedling header action.
            setTvHeadRight("添加苗木");
        }
        // position indexes the current adapter data. An editable project opens the whole bean in
        // the seedling editor; otherwise the read-only detail opens by the row's detail id.
        adapter.setOnItemClickListener((a, view, position) -> {
            PurchaseDetailBean bean = adapter.getData().get(position);
            if (isEditAble()) {
                ProjectAddSeedActivity.editWithProject(this, mPurchaseId, bean);
            } else {
                ProjectItemDetailActivity.start(this, mPurchaseId, bean.getPurchaseDetailId());
            }
        });
        // Only the tv_quote child is handled, and the adapter must register it as a child click
        // view for this to fire.
        adapter.setOnItemChildClickListener((a, view, position) -> {
            if (view.getId() == R.id.tv_quote) {
                MyProjectQuoteDetailActivity.start(this, mPurchaseId, adapter.getData().get(position).getPurchaseDetailId());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshOperate();
    }

    @Override
    protected void onRightClick() {
        ProjectAddSeedActivity.startWithProject(this, mPurchaseId);
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseQuickAdapter<PurchaseDetailBean, BaseViewHolder> getAdapter() {
        // Starts from a fresh empty list that the base class fills.
        return new MyProjectQuoteAdapter(new ArrayList<>(), this);
    }

    /**
     * 工程单的苗木随详情一次返回，没有第二页
     */
    @Override
    protected void fetchData(int page) {
        // Later pages get an empty result straight away, with no repeated request.
        if (page > 1) {
            handleListData(new ArrayList<>());
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("purchaseId", mPurchaseId);
        HttpClient.get().getPurchaseApi().getPurchaseDetail(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseDetailResult>() {
                    @Override
                    public void onSuccess(PurchaseDetailResult result) {
                        // A success code with null data counts as an error, the same as any other
                        // code.
                        if (result.getResultCode() == 1 && result.getData() != null) {
                            List<PurchaseDetailBean> beans = result.getData().getPurchaseDetailDtos();
                            // The header count uses 0 when the server sends no list;
                            // handleListData still receives the null.
                            initHeadLayout(result.getData(), beans == null ? 0 : beans.size());
                            handleListData(beans);
                            // Publish shows only for an editable project with at least one row.
                            // For example, status 0 with 3 rows shows it, while status 0 with none
                            // or status 1 hides it.
                            tvPublish.setVisibility(isEditAble() && beans != null && beans.size() > 0 ? View.VISIBLE : View.GONE);
                        } else {
                            handleError(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        handleError(e.getMessage());
                    }
                });
    }

    /**
     * Fills the header from the project detail. size is the seedling count for the summary line,
     * and the header stays hidden until this first runs.
     */
    private void initHeadLayout(PurchaseDetailResult.DataBean bean, int size) {
        biddingTitle.setText(bean.getPurchaseTitle());
        // Status codes map to labels: 0 not published, 1 quoting, -1 quoting ended, 5 finished.
        // Any other value blanks the label.
        switch (bean.getPurchaseStatus()) {
            case 0:
                tvCheck.setText("未发布");
                break;
            case 1:
                tvCheck.setText("报价中");
                break;
            case -1:
                tvCheck.setText("报价结束");
                break;
            case 5:
                tvCheck.setText("已完成");
                break;
            default:
                tvCheck.setText("");
                break;
        }
        tvEndTimeTitle.setText("报价截止");
        tvEndTime.setText(bean.getQuoteEndTime());
        // The select time shows only when it is non-null and its String.valueOf text is non-empty;
        // otherwise the whole row is hidden.
        if (bean.getSelectQuoteTime() != null && StringUtil.isNotEmpty(String.valueOf(bean.getSelectQuoteTime()))) {
            tvFinishTimeTitle.setText("选标日期");
            tvFinishTime.setText(String.valueOf(bean.getSelectQuoteTime()));
            finishLinear.setVisibility(View.VISIBLE);
        } else {
            finishLinear.setVisibility(View.GONE);
        }
        // Prefers the area name looked up from the region code and falls back to the server's
        // address text when that lookup is empty.
        String areaText = LocateUtil.get().getDescByAdCode(bean.getAddrCode());
        tvAddress.setText(StringUtil.isNotEmpty(areaText) ? areaText : bean.getUseSeedlingAddr());
        // The count is wrapped in a font tag so Html.fromHtml colours it. With size 3, the 3
        // appears coloured inside the sentence.
        tvDesc.setText(Html.fromHtml("共有 <font color=\"#84c500\">" + size + "</font> 条苗木信息"));
        headLayout.setVisibility(View.VISIBLE);
    }

    @OnClick(R.id.tv_confirm)
    public void onConfirmClick(View view) {
        // Blocks a missing or zero id from the intent before any request is sent.
        if (mPurchaseId <= 0) {
            ToastUtils.show("获取工程单信息失败");
            return;
        }
        // The loading indicator is hidden again in both the success and the failure callback.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("purchaseId", mPurchaseId);
        HttpClient.get().getPurchaseApi().insertEngineeringProjectSure(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        hideLoading();
                        if (result.getResultCode() == 1) {
                            // Posted before the dialog, so other screens reload whichever button
                            // the user presses.
                            EventManager.post(new OnPublishBidEvent(1));
                            DialogUtil.showPublishBidDialog(MyProjectDetailActivity.this, new DialogUtil.HintCallback() {
                                // Both dialog buttons close the page.
                                @Override
                                public void onClickConfirm() {
                                    finish();
                                }

                                @Override
                                public void onClickCancel() {
                                    finish();
                                }
                            });
                        } else {
                            ToastUtils.show(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        hideLoading();
                        ToastUtils.show(e.getMessage());
                    }
                });
    }

    @OnClick(R.id.tv_detail)
    public void onViewClicked() {
        // Opens the full project view for the same id, whatever the status.
        ProjectDetailActivity.start(this, mPurchaseId);
    }
}
