/*
 * Shows the detail of one purchase-request line and lets the viewer quote on it, chat with its
 * publisher, call them or navigate to the planting address. initView reads the purchase and detail
 * ids from the intent, registers for events and asks the presenter to load the detail by detail
 * id. onSuccess fills the views from the first detail entry and sets the fields that the click
 * handler and go2ChatWithGoods read later: phoneNumber, memberId, canQuote, canQuoteRemark,
 * quoteCount, the seed address and position, and coverUrl. A quote-success event for the same
 * detail id turns quoting off. The event registration made in initView is undone in onDestroy.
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
import com.ixrivo.hmmylib.bean.purchase.PurchaseParamBean;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.event.OnPurchaseQuoteSuccessEvent;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.module.bidding.contract.ProjectItemDetailContract;
import com.ixrivo.tm.module.bidding.presenter.ProjectItemDetailPresenter;
import com.ixrivo.tm.module.mall.adapter.PicLayerAdapter;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.module.my.view.quote.MyProjectQuoteDetailActivity;
import com.ixrivo.tm.util.ChatUtil;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhoneUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UserUtil;
import com.jaeger.library.StatusBarUtil;
import com.netease.nim.uikit.api.model.GoodsMessageBean;
import com.netease.nim.uikit.api.model.MessageIntentBean;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc：明细项目详情界面
 */
public class ProjectItemDetailActivity extends BaseMvpActivity<ProjectItemDetailPresenter> implements ProjectItemDetailContract.View {

    /**
     * Extra keys written by both getStartIntent and start and read back in initView, where a
     * missing extra becomes 0.
     */
    private static final String KEY_ID = "id";
    private static final String KEY_DETAIL_ID = "detailId";

    /**
     * mPurchaseId is forwarded to the quote form, the my-quote screen and the chat card; mDetailId
     * is also used to load the data and to filter quote-success events.
     */
    private int mPurchaseId;
    private int mDetailId;

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.img_company_auth)
    ImageView imgCompanyAuth;
    @BindView(R.id.img_person_auth)
    ImageView imgPersonalAuth;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_param)
    TextView tvParam;
    @BindView(R.id.tv_price_type)
    TextView tvPriceType;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_purchase_address)
    TextView tvPurchaseAddress;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_feature)
    TextView tvFeature;
    @BindView(R.id.feature_layout)
    LinearLayout featureLayout;
    @BindView(R.id.sample_rv)
    RecyclerView sampleRv;
    @BindView(R.id.pic_layout)
    LinearLayout picLayout;
    @BindView(R.id.feature_line)
    View featureLine;
    @BindView(R.id.pic_line)
    View picLine;
    @BindView(R.id.end_time_line)
    View endTimeLine;
    @BindView(R.id.bottom_linear)
    LinearLayout bottomLinear;
    @BindView(R.id.my_quote_linear)
    LinearLayout myQuoteLinear;
    @BindView(R.id.end_time_linear)
    LinearLayout endTimeLinear;
    @BindView(R.id.tv_quote)
    TextView tvQuote;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;

    /**
     * Stays null until onSuccess sets it, so a call tap before loading passes null to PhoneUtil.
     */
    private String phoneNumber;
    // 成员ID
    private int memberId = -1;

    // 是否可以报价
    private boolean canQuote = false;
    // 不可报价原因
    private String canQuoteRemark = "获取信息失败";

    // 用种地址
    private String useSeedAddress;
    // 用种坐标
    private String useSeedPosition;
    // 封面url
    private String coverUrl;
    // 数量
    private int quoteCount;


    /**
     * Builds the same intent as start but returns it instead of launching it, so the caller
     * decides how to start the screen.
     */
    public static Intent getStartIntent(Context context, int id, int detailId) {
        Intent intent = new Intent(context, ProjectItemDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_DETAIL_ID, detailId);
        return intent;
    }

    public static void start(Context context, int id, int detailId) {
        Intent intent = new Intent(context, ProjectItemDetailActivity.class);
        intent.putExtra(KEY_ID, id);
        intent.putExtra(KEY_DETAIL_ID, detailId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_project_item_detail;
    }

    @Override
    protected void initView() {
        // Paired with the unregister call in onDestroy, so onThreadMain only runs while this
        // screen exists.
        EventManager.register(this);
        StatusBarUtil.setColor(this,  Color.parseColor("#f2f2f2"), 0);
        tvHeadTitle.setText("详情");
        Intent intent = getIntent();
        mPurchaseId = intent.getIntExtra(KEY_ID, 0);
        mDetailId = intent.getIntExtra(KEY_DETAIL_ID, 0);
        // The end-time row and its divider are hidden from the start, and nothing in this class
        // makes them visible again.
        endTimeLinear.setVisibility(View.GONE);
        endTimeLine.setVisibility(View.GONE);
        mPresenter = new ProjectItemDetailPresenter();
        mPresenter.attachView(this);
        // The presenter replies through onSuccess on this view; until then every field keeps its
        // initial value.
        mPresenter.getDetail(mDetailId);
    }

    /**
     * Delivered on the main thread because it changes tvQuote. Events for other detail ids are
     * ignored. After a match, a quote tap shows the remark as a toast instead of opening the quote
     * form again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnPurchaseQuoteSuccessEvent event) {
        if (event.getDetailId() != mDetailId) {
            return;
        }
        canQuote = false;
        canQuoteRemark = "您已经对此求购单报价";
        tvQuote.setText("您已经对此求购单报价");
    }

    /**
     * All listed ids are routed here by the view binding, and the switch picks the action by view
     * id.
     */
    @OnClick({R.id.img_back, R.id.head_share, R.id.detail_chat, R.id.detail_phone
            , R.id.detail_quote, R.id.tv_purchase_address, R.id.my_quote_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.head_share:
                break;
            case R.id.detail_chat:
                go2ChatWithGoods();
                break;
            case R.id.detail_phone:
                PhoneUtil.callPhone(ProjectItemDetailActivity.this, phoneNumber);
                break;
            case R.id.detail_quote:
                // Login is checked first, so a logged-out user is sent to login whatever canQuote
                // holds.
                if (UserUtil.checkLogin()) {
                    if (canQuote) {
                        // 发起报价
                        PurchaseQuoteActivity.start(ProjectItemDetailActivity.this, mPurchaseId, mDetailId, quoteCount, true);
                    } else {
                        // Before onSuccess, or when the detail list is empty, this shows the
                        // initial failure text.
                        ToastUtils.show(canQuoteRemark);
                    }
                } else {
                    LoginActivity.start(ProjectItemDetailActivity.this);
                }


                break;
            case R.id.tv_purchase_address:
                // Guards against taps before the detail has loaded. Returning here has the same
                // effect as break.
                if (useSeedAddress == null) {
                    return ;
                }
                // 导航到种地
                NimNavigationActivity.start(this
                        , LocateUtil.get().getLongitude(useSeedPosition)
                        , LocateUtil.get().getLatitude(useSeedPosition)
                        , useSeedAddress);
                break;
            // Only reachable by the publisher, because onSuccess shows this row only when the
            // current user owns the request.
            case R.id.my_quote_linear:
                MyProjectQuoteDetailActivity.start(this, mPurchaseId, mDetailId);
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(PurchaseDetailResult result) {
        // On a null payload only a toast is shown, and all fields and views keep their previous
        // state.
        PurchaseDetailResult.DataBean bean = result.getData();
        if (bean != null) {
            // 成员ID
            memberId = bean.getMemberId();
            // 判断是不是自己发布的需求单
            if (UserInfo.get().getWyId() == memberId) {
                myQuoteLinear.setVisibility(View.VISIBLE);
                bottomLinear.setVisibility(View.GONE);
            } else {
                myQuoteLinear.setVisibility(View.GONE);
                bottomLinear.setVisibility(View.VISIBLE);
            }

            phoneNumber = bean.getTel();
            tvUserName.setText(bean.getLinkman());
            imgPersonalAuth.setVisibility(bean.isMemberChekRealName()  ? View.VISIBLE : View.GONE);
            imgCompanyAuth.setVisibility(bean.isCompanyCheckRealName()  ? View.VISIBLE : View.GONE);
            PicLoader.get().with(this).loadCircleImage(imgIcon, bean.getMemberPhotoUrl(), true);
            //  当前只显示求购单中的第一条明细的内容
            List<PurchaseDetailBean> detailList = bean.getPurchaseDetailDtos();
            //  初始化图集
            String photoStr = null;
            // Only the first entry is used. With a null or empty list, canQuote stays false, the
            // labels are left untouched and photoStr stays null, so the photo section is hidden.
            if (detailList != null && detailList.size() > 0) {
                PurchaseDetailBean detailBean = detailList.get(0);

                // 判断自己是否已经报过价了
                boolean quote = detailBean.getMyQuote() == 1;

                if (quote) {
                    canQuote = false;
                    canQuoteRemark = "您已经这条明细报过价了";
                } else {
                    // 判断是否可报价
                    if (bean.getPurchaseStatus() != 5 && bean.getPurchaseStatus() != -1) {
                        canQuote = true;
                    } else {
                        canQuote = false;
                        canQuoteRemark = "报价时间已过";
                    }
                }

                // The button text mirrors canQuote, so a blocked user sees the reason before
                // tapping.
                if (canQuote) {
                    tvQuote.setText("立即报价");
                } else {
                    tvQuote.setText(canQuoteRemark);
                }


                // 照片url
                photoStr = detailBean.getPhotoUrl();
                tvName.setText(detailBean.getBreedName());
                List<PurchaseParamBean> paramList = detailBean.getPurchaseDetailParameterDtos();
                if (paramList != null && paramList.size() > 0) {
                    tvParam.setText(StringUtil.getProjectParamStringParamBean(paramList));
                } else {
                    tvParam.setText("无规格参数");
                }
                // 数量
                quoteCount = detailBean.getPurchaseCount();
                // The address label and the price-type text are both derived from the same quote
                // level.
                tvAddressTitle.setText(StringUtil.getAddressTitle(bean.getQuoteLvl()));
                tvPriceType.setText(StringUtil.getPriceTypeDesc(bean.getQuoteLvl()));

                tvNumber.setText(String.valueOf(detailBean.getPurchaseCount()));
                // Saved for the address tap; LocateUtil later splits the position into longitude
                // and latitude for navigation.
                useSeedAddress = detailBean.getUseSeedlingAddr();
                useSeedPosition = detailBean.getUseSeedlingPosition();

                // 报价、求购地点
                // 优先显示名字
                String quoteName = LocateUtil.get().getDescByAdCode(detailBean.getAddrCode());
                if (StringUtil.isNotEmpty(quoteName)) {
                    tvPurchaseAddress.setText(quoteName);
                } else {
                    // 没有名字再显示地址
                    tvPurchaseAddress.setText(detailBean.getUseSeedlingAddr());
                }
                // 获取备注
                String remark = detailBean.getRemark();
                // The remark row and its divider are shown only when the remark is not empty.
                if (StringUtil.isEmpty(remark)) {
                    featureLayout.setVisibility(View.GONE);
                    featureLine.setVisibility(View.GONE);
                } else {
                    featureLayout.setVisibility(View.VISIBLE);
                    featureLine.setVisibility(View.VISIBLE);
                    tvFeature.setText(remark);
                }

                tvUnit.setText(StringUtil.getFormatUnitName(detailBean.getUnitName()));
            }
            // Runs even when the detail list was empty; a null photoStr hides the photo section.
            initPhotoRv(photoStr);
        } else {
            ToastUtils.show("获取详情失败");
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base teardown so no event reaches a destroyed screen.
        EventManager.unregister(this);
        super.onDestroy();
    }

    /**
     * 初始化图集
     *
     * @param idStr 图集url，逗号分隔
     */
    private void initPhotoRv(String idStr) {

        // Splits the comma-separated URLs. For example, "a.jpg,b.jpg" gives two items, a.jpg
        // becomes the cover and the grid shows three per row. A string of only commas, such as
        // ",", splits into zero items, and the size check then hides the section.
        if (StringUtil.isNotEmpty(idStr)) {
            List<String> idList = Arrays.asList(idStr.split(","));
            if (idList != null && idList.size() > 0) {
                // The first URL becomes the chat card image in go2ChatWithGoods; if no photos
                // exist, coverUrl stays null.
                coverUrl = idList.get(0);
                picLayout.setVisibility(View.VISIBLE);
                picLine.setVisibility(View.VISIBLE);
                PicLayerAdapter adapter = new PicLayerAdapter(this, idList, false);
                final int spanCount = 3;
                GridLayoutManager layoutManager = new GridLayoutManager(this, spanCount);
                sampleRv.setLayoutManager(layoutManager);
                sampleRv.setAdapter(adapter);
            } else {
                picLayout.setVisibility(View.GONE);
                picLine.setVisibility(View.GONE);
            }
        } else {
            picLayout.setVisibility(View.GONE);
            picLine.setVisibility(View.GONE);
        }
    }

    /**
     * 拼接指定商品并发起聊天
     */
    private void go2ChatWithGoods() {
        // The card takes its title and subtitle from the text currently shown, so it reflects
        // whatever onSuccess last wrote. Before loading, memberId is still -1.
        GoodsMessageBean goodsMessageBean = new GoodsMessageBean();
        //设置主标题
        goodsMessageBean.setTitle(tvName.getText().toString());
        // Carries both ids so the card can point back to this purchase line.
        goodsMessageBean.setUrl(new MessageIntentBean(mPurchaseId, mDetailId));
        goodsMessageBean.setImg(coverUrl);
        goodsMessageBean.setType("3");
        //设置副标题
        goodsMessageBean.setDesc(tvParam.getText().toString());
        //im发送消息
        ChatUtil.chatP2pWithSupply(this, memberId, goodsMessageBean);
    }
}
