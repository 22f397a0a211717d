/*
 * Shows one purchase line of a project and the supplier quotes it has received. The buyer can
 * reject a quote with a preset reason or mark a supplier as chosen. initBeforeFetchData reads the
 * purchase and detail ids from the intent and attaches the row listeners. fetchData loads the
 * whole detail in one request, and that single result fills both the header views and the quote
 * list. Rejecting and choosing each run a dialog, then a network call, then, on result code 1, an
 * in-place update of the tapped row. A modify-purchase event from the bus reloads everything, and
 * the edit button hands the cached detail to the seed editing screen.
 */
package com.ixrivo.tm.module.my.view.quote;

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
import com.ixrivo.hmmylib.bean.purchase.ProjectItemQuoteResult;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseQuoteBean;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListActivity;
import com.ixrivo.tm.common.event.OnModifyPurchaseEvent;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.bidding.view.ProjectAddSeedActivity;
import com.ixrivo.tm.module.bidding.view.ProjectItemDetailActivity;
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
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyProjectQuoteDetailActivity extends BaseListActivity<PurchaseQuoteBean> {

    /**
     * Intent extra keys: start writes them and initBeforeFetchData reads them back, so both sides
     * must use the same constants.
     */
    private static final String KEY_ID = "keyId";
    private static final String KEY_DETAIL_ID = "detailId";

    @BindView(R.id.tv_purchase_title)
    TextView purchaseTitle;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_end_time_title)
    TextView tvTimeTitle;
    @BindView(R.id.tv_param)
    TextView tvParam;
    @BindView(R.id.tv_quote_number)
    TextView tvQuoteNumber;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.tv_quote)
    TextView tvQuote;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_quote_type)
    TextView tvQuoteType;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.head_layout)
    LinearLayout headLinear;
    /**
     * Both ids come from the intent and fall back to 0 when the extra is absent.
     */
    private int purchaseId;
    private int purchaseDetailId;
    /**
     * Detail from the last successful load. It stays null until initHeadView runs, and the edit
     * button depends on it.
     */
    private ProjectItemQuoteResult.DataBean data;

    /**
     * Entry point: packs the purchase id and the detail id into the intent that opens this screen.
     */
    public static void start(Context context, int id, int detailId) {
        Intent intent = new Intent(context, MyProjectQuoteDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_DETAIL_ID, detailId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_quote_detail;
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown, pairing the EventManager.register call in
        // initBeforeFetchData.
        EventManager.unregister(this);
        super.onDestroy();
    }

    @Override
    protected void initBeforeFetchData() {
        // The header stays hidden until initHeadView receives non-null data, so an empty or failed
        // load shows no stale header.
        headLinear.setVisibility(View.GONE);
        EventManager.register(this);
        setSwipeDelete(false);
        setTvHeadTitle("报价详情");
        setEmptyTvHint("暂无报价");
        tvTimeTitle.setText("用苗时间");

        // Spacing between quote rows, converted from 35 dp to pixels for the current screen
        // density.
        listRv.addItemDecoration(new LinearItemDecoration(UnitUtils.dp2px(this, 35)));
        purchaseId = getIntent().getIntExtra(KEY_ID, 0);
        purchaseDetailId = getIntent().getIntExtra(KEY_DETAIL_ID, 0);

        // Listeners are attached only if the adapter already exists when this runs.
        if (adapter != null) {
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // A row tap opens the personal page of the member who sent that quote.
                    PersonalCentreActivity.start(MyProjectQuoteDetailActivity.this,
                            ((PurchaseQuoteBean) MyProjectQuoteDetailActivity.this.adapter.getData().get(position)).getMemberId());
                }
            });
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.refuse_linear:
                            getRefuseReason(position);
                            break;
                        case R.id.choose_supply_linear:
                            // 有意向
                            if (!((PurchaseQuoteBean) MyProjectQuoteDetailActivity.this.adapter.getData().get(position)).isFlag()) {
                                // The dialog opens only while the quote's flag is false.
                                // chooseSupply sets the flag to true on success, so a second tap
                                // on the same row does nothing.
                                showHintDiaLog(position);
                            }
                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    /**
     * Loads the refusal reasons from the config entry under this key, then opens the reason
     * picker. A failure shows the config error as a toast instead.
     */
    private void getRefuseReason(int operatePosition) {
        showLoading();
        ConfigUtil.getConfig(bindAutoDispose(), "inviteBids_refuseQuote", new ConfigUtil.Callback() {
            @Override
            public void onSuccess(List<List<ConfigBean>> data) {
                hideLoading();
                // Only the first inner list of the config result is offered as reasons.
                refuseDialog(operatePosition, data.get(0));
            }

            @Override
            public void onFail(String msg) {
                hideLoading();
                ToastUtils.show(msg);
            }
        });
    }

    /**
     * Copies each reason's parameter value into an array whose indexes match the dialog items, so
     * the picked index maps straight back to its text.
     */
    private void refuseDialog(int operatePosition, List<ConfigBean> reasonList) {
        String[] stringItems = new String[reasonList.size()];
        for (int i = 0; i < reasonList.size(); i++) {
            stringItems[i] = reasonList.get(i).getParmValue();
        }
        DialogUtil.showBottomDialog(this, stringItems, new DialogUtil.BottomCallback() {
            @Override
            public void onClickItem(int index) {
                // The row is looked up by its position when the reason is picked, and its quote id
                // is what gets refused.
                PurchaseQuoteBean bean = MyProjectQuoteDetailActivity.this.adapter.getData().get(operatePosition);
                refuseHttp(stringItems[index], bean.getPurchaseDetailQuoteId(), operatePosition);
            }
        });
    }

    /**
     * Sends the quote id and the chosen reason text as the refusal request.
     */
    private void refuseHttp(String reason, String quoteId, int position) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("quoteId", quoteId);
        map.put("quoteStatusNote", reason);
        HttpClient.get().getPurchaseApi().refuseQuotePurchaseById(map)
                .compose(RxScheduler.<BaseHintResult>Obs_io_main())
                .as(this.<BaseHintResult>bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        hideLoading();
                        // Result code 1 counts as success; any other code shows the server's
                        // message and leaves the row unchanged.
                        if (result.getResultCode() == 1) {
                            ToastUtils.show("拒绝成功");
                            ((PurchaseQuoteBean)MyProjectQuoteDetailActivity.this.adapter.getData().get(position)).setQuoteStatus(4);
                            MyProjectQuoteDetailActivity.this.adapter.notifyItemChanged(position);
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

    /**
     * Asks the buyer to confirm interest in the supplier of the tapped quote. It reads the bean
     * once here, and the confirm handler reuses that same bean's ids.
     */
    private void showHintDiaLog(int position) {
        PurchaseQuoteBean purchaseQuoteBean = MyProjectQuoteDetailActivity.this.adapter.getData().get(position);
        String supplierName = purchaseQuoteBean.getSupplierName();
        CustomAlertDialog dialog = new CustomAlertDialog(this);
        dialog.title("有意向");
        // The supplier name is wrapped in a red font tag and the text is parsed as HTML, so the
        // name shows in red.
        dialog.hint(Html
                .fromHtml("确认对<font color=\"#ff0000\">" + supplierName + "</font>有意向吗?" +
                        "选中后对方将会收到通知，并且可以电话联系您！"));
        dialog.setOnItemClickListener(new CustomAlertDialog.onItemClickListener() {
            @Override
            public void onConfirm() {
                chooseSupply(purchaseQuoteBean.getPurchaseId(),
                        purchaseQuoteBean.getPurchaseDetailId(),
                        purchaseQuoteBean.getPurchaseDetailQuoteId(),
                        position);
            }
        });
        dialog.show();
    }

    /**
     * Marks the supplier as chosen using the purchase, detail and quote ids taken from the tapped
     * quote.
     */
    private void chooseSupply(int purchaseId, int detailId, String quoteId, int position) {
        showLoading();
        Map<String, Object> map = new HashMap<>();
        map.put("purchaseId", purchaseId);
        map.put("detailId", detailId);
        map.put("quoteId", quoteId);
        HttpClient.get().getPurchaseApi().choosePurchaseSupply(map)
                .compose(RxScheduler.<BaseHintResult>Obs_io_main())
                .as(this.<BaseHintResult>bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {
                    @Override
                    public void onSuccess(BaseHintResult result) {
                        hideLoading();
                        if (result.getResultCode() == 1) {
                            ToastUtils.show("选择成功");
                            ((PurchaseQuoteBean)MyProjectQuoteDetailActivity.this.adapter.getData().get(position)).setFlag(true);
                            MyProjectQuoteDetailActivity.this.adapter.notifyItemChanged(position);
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

    /**
     * Delivered on the main thread; any purchase change reloads the full detail and its quote
     * list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnModifyPurchaseEvent event) {
        getPurchaseDetail();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseQuickAdapter<PurchaseQuoteBean, BaseViewHolder> getAdapter() {
        return new MyPurchaseDetailQuoteAdapter(new ArrayList<PurchaseQuoteBean>(), this);
    }

    /**
     * The page number is ignored: each fetch reloads the complete detail, because the quotes
     * arrive inside it as one list.
     */
    @Override
    protected void fetchData(int page) {
        getPurchaseDetail();
    }

    private void getPurchaseDetail() {
        Map<String, Object> map = new HashMap<>();
        map.put("purchaseDetailId", purchaseDetailId);
        // Only the detail id goes into this request. The result feeds both the header and the
        // list, and errors are routed to the base list's error handling.
        HttpClient.get().getPurchaseApi()
                .selectDetailByQuote(map)
                .compose(RxScheduler.<ProjectItemQuoteResult>Obs_io_main())
                .as(this.<ProjectItemQuoteResult>bindAutoDispose())
                .subscribe(new BlockingBaseObserver<ProjectItemQuoteResult>() {
                    @Override
                    public void onNext(ProjectItemQuoteResult result) {
                        // On code 1 the header is filled before the list data is handed over. Any
                        // other code goes to handleError with the server message.
                        if (result.getResultCode() == 1) {
                            MyProjectQuoteDetailActivity.this.initHeadView(result);
                            MyProjectQuoteDetailActivity.this.handleListData(result.getData().getQuoteDtoList());
                        } else {
                            MyProjectQuoteDetailActivity.this.handleError(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        MyProjectQuoteDetailActivity.this.handleError(e.getMessage());
                    }
                });
    }

    /**
     * Caches the loaded detail in data and fills the header. When the detail is null, nothing is
     * shown or changed.
     */
    private void initHeadView(ProjectItemQuoteResult result) {
        data = result.getData();
        if (data != null) {
            purchaseTitle.setText(data.getBreedName());
            tvNumber.setText(String.valueOf(data.getPurchaseCount()));
            tvUnit.setText(StringUtil.nullToString(data.getUnitName()));
            tvParam.setText(StringUtil.getProjectParamStringParamBean(result.getData().getPurchaseDetailParameterDtos()));
            tvQuoteNumber.setText(String.valueOf(data.getQuoteCount()));
            tvAddress.setText(data.getUseSeedlingAddr());
            tvEndTime.setText(data.getUseSeedlingTime());
            // The same quote level value drives both the address caption and the price type text.
            tvAddressTitle.setText(StringUtil.getAddressTitle(data.getQuoteLvl()));
            tvQuoteType.setText(StringUtil.getPriceTypeDesc(data.getQuoteLvl()));
            headLinear.setVisibility(View.VISIBLE);
            tvQuote.setVisibility(View.VISIBLE);
            // Editing is offered only before any quote arrives. For example, a quote count of 3
            // hides the edit button, while 0 shows it.
            tvEdit.setVisibility(data.getQuoteCount() > 0 ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * Opens the project item page for the quote button, or the seed editor for the edit button.
     */
    @OnClick({R.id.tv_quote, R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_quote:
                ProjectItemDetailActivity.start(this, purchaseId, purchaseDetailId);
                break;
            case R.id.tv_edit:
                // Before the first successful load data is null, so tapping edit does nothing.
                if (data != null) {
                    PurchaseDetailBean bean = new PurchaseDetailBean();
                    bean.setPurchaseDetailId(data.getPurchaseDetailId());
                    bean.setBreedName(data.getBreedName());
                    bean.setBreedId(data.getBreedId());
                    bean.setPurchaseCount(data.getPurchaseCount());
                    bean.setUnitName(data.getUnitName());
                    bean.setRemark(data.getRemark());
                    bean.setPurchaseDetailParameterDtos(data.getPurchaseDetailParameterDtos());
                    bean.setPhotoUrl(data.getPhotoUrl());
                    // The copied fields plus a pass type of 1 form the bean that editWithProject
                    // receives along with the purchase id.
                    bean.setPassType(1);
                    ProjectAddSeedActivity.editWithProject(this, purchaseId, bean);
                }
                break;
            default:
        }
    }
}
