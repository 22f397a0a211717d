/*
 * Shows one purchase request in detail and lets other users phone, chat with, quote on or share
 * it. start and getStartIntent put the purchase and detail ids in the intent, and initView reads
 * them back and asks the presenter for the detail. onSuccess fills the screen and sets the shared
 * state that the click handlers read later: contact phone, cover image, publisher id, address
 * fields and whether quoting is allowed. An event-bus subscription, registered in initView and
 * removed in onDestroy, turns quoting off when a quote succeeds for this same purchase. Before
 * onSuccess runs, that state keeps its defaults, and the handlers act on those defaults.
 */
package com.ixrivo.tm.module.bidding.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailBean;
import com.ixrivo.hmmylib.bean.purchase.PurchaseDetailResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.base.WebShareBean;
import com.ixrivo.tm.common.event.OnPurchaseQuoteSuccessEvent;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.module.bidding.contract.PurchaseDetailContract;
import com.ixrivo.tm.module.bidding.presenter.PurchaseDetailPresenter;
import com.ixrivo.tm.module.mall.adapter.PicLayerAdapter;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.my.view.purchase.MyPurchaseQuoteDetailActivity;
import com.ixrivo.tm.util.ChatUtil;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhoneUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.ShareUtil2;
import com.ixrivo.tm.util.UserUtil;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.flowlayout.FlowLayoutAdapter;
import com.jaeger.library.StatusBarUtil;
import com.netease.nim.uikit.api.model.GoodsMessageBean;
import com.netease.nim.uikit.api.model.MessageIntentBean;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PurchaseDetailActivity extends BaseMvpActivity<PurchaseDetailPresenter> implements PurchaseDetailContract.View {
    /**
     * Intent extra keys; getStartIntent writes them and initView reads them, so both sides must
     * use the same names.
     */
    private static final String KEY_ID = "keyId";
    private static final String KEY_DETAIL_ID = "keyDetailId";
    @BindView(R.id.img_person_auth)
    ImageView imgPersonalAuth;
    @BindView(R.id.img_company_auth)
    ImageView imgCompanyAuth;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.flow_eligibiliRequire)
    FlowLayout requireFlow;
    @BindView(R.id.require_linear)
    View requireLinear;
    @BindView(R.id.require_line)
    View requireLine;
    @BindView(R.id.bottom_linear)
    LinearLayout bottomLinear;
    @BindView(R.id.my_quote_linear)
    LinearLayout myQuoteLinear;
    @BindView(R.id.feature_layout)
    LinearLayout featureLayout;
    @BindView(R.id.feature_line)
    View featureLine;
    @BindView(R.id.pic_layout)
    LinearLayout picLayout;
    @BindView(R.id.pic_line)
    View picLine;
    @BindView(R.id.tv_param)
    TextView tvParam;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;
    @BindView(R.id.tv_purchase_address)
    TextView tvPurchaseAddress;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_feature)
    TextView tvFeature;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.sample_rv)
    RecyclerView sampleRv;
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    @BindView(R.id.tv_quote)
    TextView tvQuote;
    /**
     * Created and attached in initView rather than supplied elsewhere; it delivers the loaded
     * detail back through onSuccess.
     */
    private PurchaseDetailPresenter purchaseDetailPresenter;
    /**
     * Read from the intent with a default of 0. It is used for the detail request, for event
     * matching, and for the quote, chat, share and my-quote pages.
     */
    private int purchaseId;
    private int purchaseDetailId;
    private String purchaseTitle;
    /**
     * 联系电话
     */
    private String phoneNumber;
    private String coverUrl;
    /**
     * Stays -1 until onSuccess sets it from the publisher's id; the chat action sends to whatever
     * value it holds.
     */
    private int memberId = -1;
    /**
     * 是否可以报价
     */
    private boolean canQuote = true;
    private String canQuoteRemark;
    /**
     * A field rather than a local variable, so it stays false once the first parameter line has
     * been appended.
     */
    private boolean isFirstAppend = true;
    /**
     * Purchase count of the first detail entry, passed on to the quote page.
     */
    private int quoteCount;
    /**
     * Raw address text of the first detail entry; it stays null until loaded, and the address tap
     * does nothing while it is null.
     */
    private String useSeedAddress;
    /**
     * Position string that LocateUtil splits into longitude and latitude when the address is
     * tapped.
     */
    private String useSeedPosition;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;

    /**
     * Lets callers outside this class open it without knowing the extra keys.
     */
    public static void start(Context context,int purchaseId,int purchaseDetailId){
        Intent starter=getStartIntent(context,purchaseId,purchaseDetailId);
        context.startActivity(starter);
    }

    public static Intent getStartIntent(Context context,int purchaseId,int purchaseDetailId){
        Intent intent=new Intent(context,PurchaseDetailActivity.class);
        intent.putExtra(KEY_ID,purchaseId);
        intent.putExtra(KEY_DETAIL_ID,purchaseDetailId);
        return intent;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_purchase_detail;
    }

    /**
     * Registers for events before starting the load, so a quote success posted while the detail is
     * still loading is not missed.
     */
    @Override
    protected void initView() {
        EventManager.register(this);
        StatusBarUtil.setColor(this, Color.parseColor("#f2f2f2"),0);
        tvHeadTitle.setText("详情");
        purchaseId = getIntent().getIntExtra(KEY_ID,0);
        purchaseDetailId =  getIntent().getIntExtra(KEY_DETAIL_ID,0);
        purchaseDetailPresenter=new PurchaseDetailPresenter();
        purchaseDetailPresenter.attachView(this);
        // Only purchaseId is sent; purchaseDetailId is kept for the quote, chat and my-quote
        // pages.
        purchaseDetailPresenter.getPurchaseDetail(purchaseId);
    }

    /**
     * Ignores events for other purchases. For this one it disables quoting and sets the reason, so
     * a later quote tap shows a toast instead of opening the quote page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnPurchaseQuoteSuccessEvent event) {
        if (event.getPurchaseId() != purchaseId) {
            return;
        }
        canQuote = false;
        canQuoteRemark = "您已经对此求购单报价";
        tvQuote.setText("您已经对此求购单报价");
    }

    @Override
    protected void onDestroy() {
        // Matches the register call in initView, so the bus no longer holds this destroyed
        // activity.
        EventManager.unregister(this);
        super.onDestroy();
    }

    @Override
    public void onSuccess(PurchaseDetailResult purchaseDetailResult) {
        PurchaseDetailResult.DataBean data = purchaseDetailResult.getData();
        // With no data, nothing on screen or in the shared state changes.
        if (data != null) {
            List<PurchaseDetailBean> purchaseDetailDtos = data.getPurchaseDetailDtos();
            purchaseTitle=data.getPurchaseTitle();
            canQuote = data.isFlag();
            canQuoteRemark = data.getRemark();
            memberId  =  data.getMemberId();
            phoneNumber = data.getTel();
            tvUserName.setText(data.getNickName());
            imgPersonalAuth.setVisibility(data.isMemberChekRealName()?View.VISIBLE:View.GONE);
            imgCompanyAuth.setVisibility(data.isCompanyCheckRealName()?View.VISIBLE:View.GONE);
            PicLoader.get().with(this).loadCircleImage(imgIcon,data.getMemberPhotoUrl(),true);
            // Stays empty when there are no detail entries, and is still passed to
            // getFormatUnitName below.
            String unitName="";
            if (purchaseDetailDtos != null && purchaseDetailDtos.size() > 0) {
                // Only the first detail entry is shown, even when the list holds more.
                PurchaseDetailBean bean = purchaseDetailDtos.get(0);
                unitName=bean.getUnitName();
                if (StringUtil.isNotEmpty(bean.getQuoteStatus())) {
                    // Any non-empty status other than "1" sets canQuote back to true, overriding
                    // the server flag; the remark is replaced in both cases.
                    canQuote = ! bean.getQuoteStatus().equals("1");
                    canQuoteRemark = "您已经对这条求购报过价了!";
                }
                tvName.setText(bean.getBreedName());
                StringBuilder builder=new StringBuilder();
                List<String> detailParameterDtos =data.getDetailParameterDtos();
                if (detailParameterDtos != null && detailParameterDtos.size() > 0) {
                    for (int j = 0; j < detailParameterDtos.size(); j++) {
                        String parameterName=detailParameterDtos.get(j);
                        if (StringUtil.isNotEmpty(parameterName)) {
                            // Lines containing "null" or "NULL" are skipped. For example, ["A",
                            // "null cm", "B"] gives "A\nB", with the separator placed only between
                            // kept lines.
                            if (parameterName.contains("null") ||  parameterName.contains("NULL")) {

                            } else {
                                if (isFirstAppend) {
                                    isFirstAppend = false;
                                    builder.append(parameterName);
                                } else {
                                    builder.append("\n");
                                    builder.append(parameterName);
                                }
                            }
                        }
                    }
                } else {
                    // Used only when the parameter list is absent or empty; if every entry is
                    // skipped, the text stays empty.
                    builder.append("无规格参数");
                }
                // Compares the publisher's id with the logged-in user's id. For one's own
                // purchase, the bottom action bar is swapped for the entry to one's own quotes.
                if (data.getMemberId() == UserInfo.get().getWyId()) {
                    canQuote = false;
                    canQuoteRemark = "不能对自己发布的求购报价";
                    bottomLinear.setVisibility(View.GONE);
                    myQuoteLinear.setVisibility(View.VISIBLE);
                } else {
                    bottomLinear.setVisibility(View.VISIBLE);
                    myQuoteLinear.setVisibility(View.GONE);
                }
                // The button shows either the call to action or the reason quoting is blocked.
                if (canQuote) {
                    tvQuote.setText("立即报价");
                } else {
                    tvQuote.setText(canQuoteRemark);
                }
                tvParam.setText(builder.toString());
                // The quote level drives both the address title and the price-type text.
                tvAddressTitle.setText(StringUtil.getAddressTitle(data.getQuoteLvl()));
                tvPriceType.setText(StringUtil.getPriceTypeDesc(data.getQuoteLvl()));
                quoteCount = bean.getPurchaseCount();
                tvNumber.setText(bean.getPurchaseCount()+"");
                useSeedAddress=bean.getUseSeedlingAddr();
                useSeedPosition=bean.getUseSeedlingPosition();
                // Prefers a region description looked up from the address code and falls back to
                // the raw address text when the lookup gives nothing.
                String descByAdCode = LocateUtil.get().getDescByAdCode(bean.getAddrCode());
                if (StringUtil.isNotEmpty(descByAdCode)) {
                  tvPurchaseAddress.setText(descByAdCode);
                } else {
                    tvPurchaseAddress.setText(bean.getUseSeedlingAddr());
                }
                tvEndTime.setText(data.getQuoteEndTime());
                String demandNote = bean.getDemandNote();
                if (StringUtil.isEmpty(demandNote)) {
                    featureLayout.setVisibility(View.GONE);
                    featureLine.setVisibility(View.GONE);
                } else {
                    featureLayout.setVisibility(View.VISIBLE);
                    featureLine.setVisibility(View.VISIBLE);
                    tvFeature.setText(demandNote);
                }
                // The first photo becomes coverUrl for the chat goods card; the photos go in a
                // three-column grid.
                List<String> photoUrl = data.getPhotoUrl();
                if (photoUrl != null && photoUrl.size() > 0) {
                    coverUrl = photoUrl.get(0);
                    picLayout.setVisibility(View.VISIBLE);
                    picLine.setVisibility(View.VISIBLE);
                    PicLayerAdapter picLayerAdapter=new PicLayerAdapter(this,photoUrl,false);
                    sampleRv.setLayoutManager(new GridLayoutManager(this, 3));
                    sampleRv.setAdapter(picLayerAdapter);
                } else {
                    picLayout.setVisibility(View.GONE);
                    picLine.setVisibility(View.GONE);
                }
            }
            // Runs outside the entry check, so the unit text is set even when the detail list is
            // empty.
            tvUnit.setText(StringUtil.getFormatUnitName(unitName));
            String eligibiliRequire = data.getEligibiliRequire();
            if (StringUtil.isNotEmpty(eligibiliRequire)) {
                // Splits on commas and strips newline characters; for example "A,\nB" becomes the
                // tags "A" and "B".
                String[] split = eligibiliRequire.split(",");
                for (int i = 0; i < split.length; i++) {
                    split[i] = split[i].replaceAll("\\n", "");
                }
                FlowLayoutAdapter<String> flowLayoutAdapter=new FlowLayoutAdapter<String>(Arrays.asList(split)) {
                    @Override
                    public void bindDataToView(ViewHolder holder, int position, String data) {
                        holder.setText(R.id.flow_tv,data);
                    }

                    @Override
                    public int getItemLayoutID(int position, String data) {
                        return R.layout.item_flow;
                    }

                    @Override
                    public void onItemClick(int position, String data, View view) {

                    }
                };
                requireFlow.setAdapter(flowLayoutAdapter);
            } else {
                // The requirement section and its divider are hidden when no requirement text is
                // present.
                requireLinear.setVisibility(View.GONE);
                requireLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each listed id has its own case below; ids not listed never reach this method.
     */
    @OnClick({R.id.detail_phone, R.id.img_back, R.id.detail_chat, R.id.detail_quote,
            R.id.tv_purchase_address, R.id.my_quote_linear, R.id.head_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.detail_chat:
                go2ChatWithGoods();
                break;
            case R.id.detail_phone:
                PhoneUtil.callPhone(this,phoneNumber);
                break;
            case R.id.detail_quote:
                // The login check comes first, so a logged-out user goes to login even when
                // quoting would be blocked.
                if (UserUtil.checkLogin()) {
                    if (canQuote) {
                        // Passes the purchase count from the loaded detail, which is 0 before
                        // onSuccess.
                        PurchaseQuoteActivity.start(this,purchaseId,purchaseDetailId,quoteCount);
                    } else {
                        ToastUtils.show(canQuoteRemark);
                    }
                } else {
                    LoginActivity.start(this);
                }
                break;
            case R.id.tv_purchase_address:
                // Returns while the detail is unloaded or had no entries, since the address was
                // never set.
                if (useSeedAddress == null) return;
                NimNavigationActivity.start(this, LocateUtil.get().getLongitude(useSeedPosition)
                        , LocateUtil.get().getLatitude(useSeedPosition), useSeedAddress);
                break;
            case R.id.my_quote_linear:
                MyPurchaseQuoteDetailActivity.start(this,purchaseId,purchaseDetailId);
                break;
            case R.id.head_share:
                // The share text is taken from what the name and feature views currently display,
                // so it reflects whatever onSuccess last set.
                WebShareBean build = WebShareBean.get()
                        .type("type_purchase")
                        .id(purchaseId+"")
                        .title("紧急求购信息！有苗就赶紧点开联系吧")
                        .desc("货品名称："+tvName.getText().toString()+"\n苗木特点："+tvFeature.getText().toString())
                        .build();
                ShareUtil2.get(build).showShareDialog(this);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the goods card from the displayed name and parameter text, the two ids and the cover
     * image, then opens a one-to-one chat with the publisher in memberId.
     */
    private void go2ChatWithGoods() {
        GoodsMessageBean bean=new GoodsMessageBean();
        bean.setTitle(tvName.getText().toString());
        bean.setUrl(new MessageIntentBean(purchaseId,purchaseDetailId));
        bean.setImg(coverUrl);
        bean.setType("2");
        bean.setDesc(tvParam.getText().toString());
        ChatUtil.chatP2pWithSupply(this,memberId,bean);
    }
}
