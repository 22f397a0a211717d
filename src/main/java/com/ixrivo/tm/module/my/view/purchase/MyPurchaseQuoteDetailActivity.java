/*
 * Shows the quotes received for one purchase request, under a header that summarises the request.
 * start and getStartIntent put the request id and detail id into the intent. initBeforeFetchData
 * reads them back, loads the header through getPurchaseDetail and wires the row clicks, while
 * fetchData pages the quotes using both ids. Choosing a supplier or refusing a quote opens a
 * dialog, sends a request and, on result code 1, updates the bean at the tapped position and
 * redraws only that row. An OnModifyPurchaseEvent reloads the header, and the event registration
 * made during setup is removed in onDestroy.
 */
package com.ixrivo.tm.module.my.view.purchase;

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
import com.ixrivo.hmmylib.bean.home.ConfigBean;
import com.ixrivo.hmmylib.bean.purchase.EsQuoteDetailDto;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.bean.purchase.PurchaseQuoteBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseQuoteResult;
import com.ixrivo.hmmylib.bean.purchase.QueryPurchaseQuoteDetailBean;
import com.ixrivo.hmmylib.bean.purchase.QueryPurchaseQuoteDetailDto;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListActivity;
import com.ixrivo.tm.common.event.OnModifyPurchaseEvent;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.view.PublishPurchaseActivity;
import com.ixrivo.tm.module.bidding.view.PurchaseDetailActivity;
import com.ixrivo.tm.module.my.view.detail.PersonalCentreActivity;
import com.ixrivo.tm.module.my.view.purchase.adapter.MyPurchaseDetailQuoteAdapter;
import com.ixrivo.tm.util.ConfigUtil;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.widget.decoration.LinearItemDecoration;
import com.ixrivo.tm.widget.dialog.CustomAlertDialog;
import com.ixrivo.tm.widget.dialog.DialogUtil;

import io.reactivex.internal.observers.BlockingBaseObserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的求购    求购报价详情列表
 */

public class MyPurchaseQuoteDetailActivity extends BaseListActivity<PurchaseQuoteBean> {
    private static final String KEY_CHOOSE_SUPPLY = "keyChooseSupply";
    /**
     * Intent extra keys: getStartIntent writes them and initBeforeFetchData reads them, so both
     * sides must use these same constants.
     */
    private static final String KEY_DETAIL_ID = "detailId";
    private static final String KEY_ID = "keyId";
    /**
     *求购id
     */
    private int purchaseId;
    /**
     *求购明细id
     */
    private int purchaseDetailId;

    @BindView(R.id.tv_purchase_title)
    TextView purchaseTitle;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_param)
    TextView tvParam;
    @BindView(R.id.tv_quote_number)
    TextView tvQuoteNumber;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_quote)
    TextView tvQuote;
    /**
     * 接苗地址
     */
    @BindView(R.id.tv_address)
    TextView tvAddress;
    /**
     * 报价类型
     */
    @BindView(R.id.tv_quote_type)
    TextView tvQuoteType;
    /**
     * 截止时间
     */
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.head_layout)
    LinearLayout headLinear;

    /**
     * @description 启动当前页面
     */
    public static void start(Context context, int id, int detailId) {
        context.startActivity(getStartIntent(context, id, detailId));
    }

    /**
     * start delegates to this, and both ids travel as int extras.
     */
    public static Intent getStartIntent(Context context, int id, int detailId) {
        Intent intent = new Intent(context, MyPurchaseQuoteDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_DETAIL_ID, detailId);
        return intent;
    }

    @Override
    protected void onDestroy() {
        EventManager.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initBeforeFetchData() {
        // The header stays hidden until initHeadView receives a request with at least one detail
        // entry, which is the only place it is made visible again.
        headLinear.setVisibility(View.GONE);
        // Registering here is what lets onThreadMain receive edit events; onDestroy unregisters,
        // so the two calls must stay paired.
        EventManager.register(this);
        setSwipeDelete(false);
        setTvHeadTitle("报价详情");
        setEmptyTvHint("暂无报价");
        LinearItemDecoration linearItemDecoration = new LinearItemDecoration(UnitUtils.dp2px(this, 35));
        listRv.addItemDecoration(linearItemDecoration);
        // A missing extra falls back to 0, and that 0 is then sent as-is in the header request and
        // the quote query.
        purchaseId=getIntent().getIntExtra(KEY_ID,0);
        purchaseDetailId=getIntent().getIntExtra(KEY_DETAIL_ID,0);
        // The header request is separate from the paged quote list, so either one can load without
        // the other.
        getPurchaseDetail();
        // adapter is the one returned by getAdapter; the listeners are attached only when it
        // exists.
        if (adapter != null) {
            MyPurchaseDetailQuoteAdapter adapter;
            if (this.adapter instanceof MyPurchaseDetailQuoteAdapter) {
                adapter = ((MyPurchaseDetailQuoteAdapter) this.adapter);
            }
            // Tapping a row opens the personal page of the member who sent the quote, using the
            // bean at the tapped position.
            this.adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    PersonalCentreActivity.start(MyPurchaseQuoteDetailActivity.this, ((PurchaseQuoteBean) MyPurchaseQuoteDetailActivity.this.adapter.getData().get(position)).getMemberId());
                }
            });
            this.adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        // The choose dialog appears only while isFlag is false; chooseSupply sets
                        // it to true, so a quote that is already chosen ignores later taps.
                        case R.id.choose_supply_linear:
                            //选择意向供应商
                            if (!((PurchaseQuoteBean) MyPurchaseQuoteDetailActivity.this.adapter.getData().get(position)).isFlag()){
                                showHintDiaLog(position);
                            }
                            break;
                        // Refusing always loads the list of reasons first, and refuseDialog opens
                        // only after that load succeeds.
                        case R.id.refuse_linear:
                            //拒绝
                            getRefuseReason(position);
                            break;
                    }
                }
            });
        }
    }

    /**
     * 拒绝原因
     */
    private void getRefuseReason(int operatePosition) {
        // Both callbacks hide the loading view, so it closes on success and on failure alike.
        showLoading();
        ConfigUtil.getConfig(bindAutoDispose(),"inviteBids_refuseQuote", new ConfigUtil.Callback() {
            @Override
            public void onSuccess(List<List<ConfigBean>> result) {
                hideLoading();
                // Only the first inner list of the config result is used as the reason choices.
                refuseDialog(operatePosition,result.get(0));
            }

            @Override
            public void onFail(String errMsg) {
                hideLoading();
                ToastUtils.show(errMsg);
            }
        });
    }

    private void refuseDialog(int operatePosition, List<ConfigBean> result) {
        // Labels are filled in the same order as result, so the index of the picked item maps
        // straight to the reason text that is sent.
        final String[] stringItems = new String[result.size()];
        for (int i = 0; i < result.size(); i++) {
            stringItems[i] = result.get(i).getParmValue();
        }

        DialogUtil.showBottomDialog(this, stringItems, new DialogUtil.BottomCallback() {
            @Override
            public void onClickItem(int position) {
                // The bean is looked up by the row position captured when the row was tapped, not
                // by the index chosen in the dialog.
                PurchaseQuoteBean bean = ((PurchaseQuoteBean) MyPurchaseQuoteDetailActivity.this.adapter.getData().get(operatePosition));
                refuseHttp(stringItems[position],bean.getPurchaseDetailQuoteId(),operatePosition);
            }
        });
    }

    /**
     * Sends the quote id and the chosen reason text, then updates this single row in place instead
     * of reloading the whole list.
     */
    private void refuseHttp(String s, String purchaseDetailQuoteId,int position) {
        showLoading();
        HashMap<String,Object> map=new HashMap<>();
        map.put("quoteId",purchaseDetailQuoteId);
        map.put("quoteStatusNote",s);
        HttpClient.get().getPurchaseApi().refuseQuotePurchaseById(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseResult) {
                        hideLoading();
                        // Result code 1 counts as success here; any other code shows the server
                        // message and leaves the row as it was.
                        if (baseResult.getResultCode()==1){
                            ToastUtils.show("拒绝成功");
                            ((PurchaseQuoteBean) MyPurchaseQuoteDetailActivity.this.adapter.getData().get(position)).setQuoteStatus(4);
                            // Only the changed row is redrawn; setting quoteStatus to 4 is what
                            // lets the adapter show the row in its new state.
                            adapter.notifyItemChanged(position);
                        }else {
                            ToastUtils.show(baseResult.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        hideLoading();
                        // Network or parsing failures arrive here and show the throwable message.
                        ToastUtils.show(e.getMessage());
                    }
                });
    }


    /**
     * The hint is built as HTML so that the supplier name appears in red inside the confirmation
     * text.
     */
    private void showHintDiaLog(int position) {
        PurchaseQuoteBean bean = (PurchaseQuoteBean) adapter.getData().get(position);
        String supplierName = bean.getSupplierName();
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.title("有意向");
        dialog.hint(Html.fromHtml("确认对<font color=\"#ff0000\">" + supplierName + "</font>有意向吗?" + "选中后对方将会收到通知，并且可以电话联系您！"));
        dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                // Confirm sends the ids stored on the quote bean itself, not the activity's
                // purchaseId and purchaseDetailId fields.
                chooseSupply(bean.getPurchaseId(),bean.getPurchaseDetailId(),bean.getPurchaseDetailQuoteId(),position);
            }
        });
        dialog.show();
    }

    /**
     * Sends the request id, detail id and quote id together; on success it sets the bean's flag to
     * true, and the isFlag check then blocks choosing the same quote again.
     */
    private void chooseSupply(int purchaseId, int purchaseDetailId, String purchaseDetailQuoteId, int position) {
        showLoading();
        HashMap<String,Object> map=new HashMap<>();
        map.put("purchaseId",purchaseId);
        map.put("detailId",purchaseDetailId);
        map.put("quoteId",purchaseDetailQuoteId);
        HttpClient.get().getPurchaseApi().choosePurchaseSupply(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult baseResult) {
                        hideLoading();
                        if (baseResult.getResultCode()==1){
                            ToastUtils.show("选择成功");
                            ((PurchaseQuoteBean) MyPurchaseQuoteDetailActivity.this.adapter.getData().get(position)).setFlag(true);
                            adapter.notifyItemChanged(position);
                        }else {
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

    /**
     * 求购修改后重新加载头部信息
     *
     * @param onModifyPurchaseEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnModifyPurchaseEvent onModifyPurchaseEvent) {
        // Only the header is reloaded after an edit; the quote list is not fetched again here.
        getPurchaseDetail();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseQuickAdapter<PurchaseQuoteBean, BaseViewHolder> getAdapter() {
        // The adapter starts with an empty list; handleListData fills it with each page that
        // fetchData loads.
        return new MyPurchaseDetailQuoteAdapter(new ArrayList<>(),this);
    }

    @Override
    protected void fetchData(int page) {
        // Builds the paged query: pageNum is the page number from the base class, pageSize is
        // fixed at 20, and the filter holds both ids. For example, page 2 asks for quotes 21 to
        // 40. The query is then wrapped in QueryPurchaseQuoteDetailDto and sent as a JSON body.
        QueryPurchaseQuoteDetailBean dto=new QueryPurchaseQuoteDetailBean();
        dto.setPageNum(page);
        dto.setPageSize(20);
        EsQuoteDetailDto esQuoteDetailDto=new EsQuoteDetailDto();
        esQuoteDetailDto.setPurchaseId(purchaseId);
        esQuoteDetailDto.setPurchaseDetailId(purchaseDetailId);
        dto.setParam(esQuoteDetailDto);
        RequestBody body = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(new QueryPurchaseQuoteDetailDto(dto)));
        HttpClient.get().getPurchaseApi()
                .getMyPurchaseDetailQuote(body).compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<PurchaseQuoteResult>() {
                    @Override
                    public void onSuccess(PurchaseQuoteResult result) {
                        // Code 1 passes the data to handleListData; any other code, like a thrown
                        // error, goes to handleError with its message.
                        if (result.getResultCode()==1){
                            handleListData(result.getData());
                        }else {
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
     * Sends only purchaseId. A non-1 result code or an error leaves the header as it was, which is
     * still hidden on first load.
     */
    private void getPurchaseDetail() {
        HashMap<String,Object> map=new HashMap<>();
        map.put("purchaseId",purchaseId);
        HttpClient.get().getPurchaseApi().getPurchaseDetail(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BlockingBaseObserver<PurchaseDetailResult>() {
                    @Override
                    public void onNext(PurchaseDetailResult result) {
                        if (result.getResultCode()==1){
                            initHeadView(result);
                        }
                    }
                    @Override
                    public void onError(Throwable e) {

                    }
                });
    }

    private void initHeadView(PurchaseDetailResult result) {
        PurchaseDetailResult.DataBean data = result.getData();
        if (data!=null){
            List<PurchaseDetailBean> purchaseDetailDtos = data.getPurchaseDetailDtos();
            // Title, count and unit come only from the first detail entry; any further entries are
            // ignored.
            if (purchaseDetailDtos!=null&&purchaseDetailDtos.size()>0){
                PurchaseDetailBean purchaseDetailBean = purchaseDetailDtos.get(0);
                purchaseTitle.setText(purchaseDetailBean.getBreedName());
                // The empty-string prefix turns the count into text; setText with a bare int would
                // look up a string resource instead.
                tvNumber.setText(""+purchaseDetailBean.getPurchaseCount());
                tvUnit.setText(StringUtil.nullToString(purchaseDetailBean.getUnitName()));
                tvTime.setText(TimeUtil.getFormatDate(data.getPublishTime()));
                StringBuilder sb=new StringBuilder();
                List<String> detailParameterDtos = data.getDetailParameterDtos();
                if (detailParameterDtos!=null&&detailParameterDtos.size()>0){
                    boolean isFirst=true;
                    for (int i = 0; i < detailParameterDtos.size(); i++) {
                        String s = detailParameterDtos.get(i);
                        // Entries that are empty or contain "null" or "NULL" are skipped, and the
                        // rest are joined with newlines. For example, ["A", "", "Bnull", "C"]
                        // gives "A\nC". A null or empty list shows the no-parameters text instead,
                        // while a list whose entries are all skipped leaves the field blank.
                        if (StringUtil.isNotEmpty(s)&&!s.contains("null")&&!s.contains("NULL")){
                            if (isFirst){
                                sb.append(s);
                                isFirst=false;
                            }else {
                                sb.append("\n");
                                sb.append(s);
                            }
                        }
                    }
                }else {
                    sb.append("无规格参数");
                }
                tvParam.setText(sb.toString());
                tvQuoteNumber.setText(""+data.getQuoteCount());
                tvAddress.setText(data.getUseSeedlingAddr());
                tvEndTime.setText(data.getQuoteEndTime());
                tvAddressTitle.setText(StringUtil.getAddressTitle(data.getQuoteLvl()));
                tvQuoteType.setText(StringUtil.getPriceTypeDesc(data.getQuoteLvl()));
                headLinear.setVisibility(View.VISIBLE);
                tvQuote.setVisibility(View.VISIBLE);
                // Edit is offered only while no quotes have arrived (count 0 or less); once any
                // quote exists it is hidden. tvQuote is shown whenever the header loads.
                if (data.getQuoteCount()<=0){
                    tvEdit.setVisibility(View.VISIBLE);
                }else {
                    tvEdit.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Both buttons pass the request id and detail id this screen was opened with.
     */
    @OnClick({R.id.tv_edit, R.id.tv_quote})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                PublishPurchaseActivity.start(this,purchaseId,purchaseDetailId);
                break;
            case R.id.tv_quote:
                PurchaseDetailActivity.start(this,purchaseId,purchaseDetailId);
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain every @BindView id, since each binding lookup is required and
        // fails if the view is missing.
        return R.layout.activity_purchase_quote_detail;
    }


}
