/*
 * Shows one engineering bid's detail: the id from the start intent goes to the presenter, whose
 * onSuccess callback fills the header views and builds the list of purchase items. The click
 * handlers then send each item to quoting, to the publisher's quote detail, to the item detail or
 * to login. The last loaded result is kept in detailResult, and the share and quote-requirement
 * actions do nothing until a load has succeeded. While the activity is alive it listens on the
 * event bus for a successful quote and updates the matching row in place, so registering in
 * initView and unregistering in onDestroy must stay paired.
 */
package com.ixrivo.tm.module.bidding.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.base.WebShareBean;
import com.ixrivo.tm.common.event.OnPurchaseQuoteSuccessEvent;
import com.ixrivo.tm.module.bidding.adapter.ProjectBuyAdapter;
import com.ixrivo.tm.module.bidding.contract.ProjectDetailContract;
import com.ixrivo.tm.module.bidding.presenter.ProjectDetailPresenter;
import com.ixrivo.tm.module.my.view.bid.MyBidDetailActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.my.view.quote.MyProjectQuoteDetailActivity;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhoneUtil;
import com.ixrivo.tm.util.ShareUtil2;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.decoration.ColorDividerItemDecoration;
import com.ixrivo.tm.widget.dialog.ProjectQuoteClaimDialog;
import com.jaeger.library.StatusBarUtil;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工程招标详情页
 */
public class ProjectDetailActivity extends BaseMvpActivity<ProjectDetailPresenter> implements ProjectDetailContract.View {

    /**
     * Intent extra holding the bid id; initView reads it back, and a missing extra yields 0.
     */
    private static final String KEY_ID = "keyId";

    @BindView(R.id.bidding_title)
    TextView biddingTitle;
    @BindView(R.id.head_share)
    ImageView headShare;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_phoneNumber)
    TextView tvPhoneNumber;
    @BindView(R.id.bidding_detail_rv)
    RecyclerView rv;
    @BindView(R.id.tv_my_quote)
    TextView tvMyQuote;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;

    /**
     * Bid id from the intent, used for the detail request, the share link and the my-quote screen.
     */
    private int bidOrdrerId;
    /**
     * Publisher id from the last loaded detail; 0 means unknown, and then neither the self check
     * nor the automatic dialog runs.
     */
    private int memberId;

    private String useSeedPosition;

    private ProjectBuyAdapter adapter;
    private String phoneNumber;

    private String useSeedAddress;
    /**
     * Null until the first onSuccess; share and quote_require clicks are ignored while it is null.
     */
    private PurchaseDetailResult detailResult;

    public static void start(Context context, int id) {
        context.startActivity(getStartIntent(context, id));
    }

    /**
     * Only the bid id is put in the extras; everything else on the screen comes from the presenter
     * load.
     */
    public static Intent getStartIntent(Context context,  int id) {
        Intent intent = new Intent(context, ProjectDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bidding_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, Color.parseColor("#f2f2f2"), 0);
        // Registered before the request is sent; an event that arrives while the adapter is still
        // null is dropped by onThreadMain.
        EventManager.register(this);

        bidOrdrerId = getIntent().getIntExtra(KEY_ID, 0);
        // The presenter is attached before getDetail so that its onSuccess callback has a view to
        // call.
        mPresenter = new ProjectDetailPresenter();
        mPresenter.attachView(this);
        mPresenter.getDetail(bidOrdrerId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnPurchaseQuoteSuccessEvent event) {
        // Finds the row whose purchase detail id matches the event; position stays -1 when no row
        // matches, and then nothing is updated. An event arriving before the first onSuccess is
        // ignored, since the adapter does not exist yet.
        if (adapter == null) {
            return;
        }
        List<PurchaseDetailBean> data = adapter.getData();

        int position = -1;
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getPurchaseDetailId() == event.getDetailId()) {
                position = i;
                break;
            }
        }

        if (position != -1) {
            //更新状态
            PurchaseDetailBean bean = adapter.getData().get(position);
            // Sets the same "1" value the quote-button handler checks, so a later tap on this row
            // no longer opens the quote screen.
            bean.setQuoteStatus("1");
            bean.setQuoteCount(bean.getQuoteCount() + 1);
            adapter.notifyItemChanged(position);
        }
    }


    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy so no event reaches the activity while its views are
        // torn down.
        EventManager.unregister(this);
        super.onDestroy();
    }

    @OnClick({R.id.img_back, R.id.head_share, R.id.tv_address, R.id.tv_phoneNumber, R.id.quote_require, R.id.tv_my_quote})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.head_share:
                if (detailResult != null) {
                    if (detailResult.getData() != null) {
                        // The link is built from bidOrdrerId rather than the loaded data, e.g. id
                        // 42 gives BASE_URL followed by engineeringbill/detail?id=42; the title
                        // and description reuse the texts onSuccess already set on the title and
                        // address views.
                        String url = UrlConstant.BASE_URL + "engineeringbill/detail?id=" + bidOrdrerId;
                        WebShareBean webShareBean = WebShareBean.get()
                                .url(url)
                                .title("青松网给你推荐了-" + biddingTitle.getText().toString())
                                .desc("发布单位：" + StringUtil.nullToString(detailResult.getData().getCompanyName()) + "\n用苗地："
                                        + tvAddress.getText().toString()).build();

                        ShareUtil2.get(webShareBean).showShareDialog(this);
                    }
                }
                break;
            case R.id.tv_address:
                //工程详细位置
                break;
            case R.id.tv_phoneNumber:
                // phoneNumber stays null until onSuccess copies it from the loaded data.
                PhoneUtil.callPhone(this, phoneNumber);
                break;
            case R.id.tv_my_quote:
                //我的报价
                MyBidDetailActivity.start(this, bidOrdrerId, 1);
                break;
            case R.id.quote_require:
                //报价要求
                if (detailResult != null) {
                    showQuoteClaimDialog();
                }
                break;
        }
    }

    @Override
    public void onSuccess(PurchaseDetailResult detailResult) {
        // Stored before the null check on getData(), so the share and dialog gates open even when
        // the result carries no data.
        this.detailResult = detailResult;
        PurchaseDetailResult.DataBean data = detailResult.getData();

        if (data != null) {
            tvEndTime.setText(data.getQuoteEndTime());
            memberId = data.getMemberId();
            // The dialog appears by itself only for other users' bids; it is skipped when memberId
            // is 0 or equals the current user's id.
            if (memberId != 0) {
                //自己的工程不弹窗
                if (UserInfo.get().getWyId() != memberId) {
                    showQuoteClaimDialog();
                }
            }

            useSeedAddress = data.getUseSeedlingAddr();
            tvAddressTitle.setText(StringUtil.getAddressTitle(data.getQuoteLvl()));
            String adrCode = data.getAddrCode();
            // Prefers the description LocateUtil finds for the area code; an empty result falls
            // back to the raw use-seedling address text.
            String address = LocateUtil.get().getDescByAdCode(adrCode);
            if (StringUtil.isNotEmpty(address)) {
                tvAddress.setText(address);
            } else {
                tvAddress.setText(useSeedAddress);
            }

            phoneNumber = data.getTel();
            tvPhoneNumber.setText(phoneNumber);
            biddingTitle.setText(data.getPurchaseTitle());
            useSeedPosition = data.getUseSeedlingPosition();
            // Called last because its self and can-quote checks read the memberId set above.
            initAdapter(data);
        }
    }

    private void showQuoteClaimDialog() {
        // A new dialog is made on each call and given the whole stored result, so callers check
        // that detailResult is non-null first.
        ProjectQuoteClaimDialog dialog = new ProjectQuoteClaimDialog(this);
        dialog.setData(detailResult);
        dialog.show();
    }

    /**
     * Builds the list only on the first load; later loads just swap the data, so the listeners and
     * the self and can-quote flags keep the values from the first build.
     */
    private void initAdapter(PurchaseDetailResult.DataBean data) {
        if (data == null) {
            return;
        }

        List<PurchaseDetailBean> beans = data.getPurchaseDetailDtos();
        if (adapter == null) {
            adapter = new ProjectBuyAdapter(beans);
            rv.addItemDecoration(new ColorDividerItemDecoration(this));
            final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            rv.setLayoutManager(layoutManager);
            rv.setAdapter(adapter);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    int id = view.getId();
                    // The quote button handles four cases: the publisher goes to the quote detail,
                    // a user who may still quote goes to the quote screen, any other logged-in
                    // user goes to the item detail, and a logged-out user is sent to login.
                    if (id == R.id.tv_quote) {
                        if (UserUtil.checkLogin()) {
                            PurchaseDetailBean bean = ProjectDetailActivity.this.adapter.getData().get(position);
                            //是否已经报价
                            boolean isQuote = StringUtil.isNotEmpty(bean.getQuoteStatus()) && bean.getQuoteStatus().equals("1");
                            // False once the row is quoted, or when the whole list had quoting
                            // turned off at build time.
                            boolean canQuote = !isQuote && ProjectDetailActivity.this.adapter.isCanQuote();
                            if (ProjectDetailActivity.this.adapter.isSelf()) {
                                //自己的发布跳到报价详情
                                MyProjectQuoteDetailActivity.start(ProjectDetailActivity.this, bean.getPurchaseId(), bean.getPurchaseDetailId());
                            } else if (canQuote) {
                                //跳转去报价
                                PurchaseQuoteActivity.start(ProjectDetailActivity.this, bean.getPurchaseId(), bean.getPurchaseDetailId(), bean.getPurchaseCount(), true);
                            } else {
                                PurchaseDetailBean itemBean = ProjectDetailActivity.this.adapter.getData().get(position);
                                //跳转去子项工程详情页
                                ProjectItemDetailActivity.start(ProjectDetailActivity.this, itemBean.getPurchaseId(), itemBean.getPurchaseDetailId());
                            }
                        } else {
                            LoginActivity.start(ProjectDetailActivity.this);
                        }
                    }
                }
            });

            //memberId为0时不判断是否是自己的工程
            if (memberId != 0) {
                if (UserInfo.get().getWyId() == memberId) {
                    adapter.setSelf(true);
                    adapter.notifyDataSetChanged();
                } else {
                    // For other users the purchase status decides; statuses other than these two
                    // leave the adapter's quote flag unchanged.
                    int status = data.getPurchaseStatus();
                    //状态为5或-1时不可报价
                    if (status == 5 || status == -1) {
                        adapter.setCanQuote(false);
                        adapter.notifyDataSetChanged();
                    }
                }
            }

            // A tap elsewhere on the row always opens the item detail, whatever the login or quote
            // state.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                    PurchaseDetailBean bean = ProjectDetailActivity.this.adapter.getData().get(position);
                    ProjectItemDetailActivity.start(ProjectDetailActivity.this, bean.getPurchaseId(), bean.getPurchaseDetailId());
                }
            });

        } else {
            // On reload only the rows are replaced; the flags set during the first build are not
            // re-evaluated against the new data.
            adapter.setNewData(beans);
        }
    }
}
