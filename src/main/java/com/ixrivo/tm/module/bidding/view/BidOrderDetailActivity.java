/*
 * Screen for one line of a bid order. start passes the order and detail ids. initView creates and
 * attaches the presenter and requests the detail. getDetailSuccess fills the views from the result
 * and caches the phone, the seedling position and the photo url. The click handler then uses these
 * cached values to open the map for the use address, dial the publisher and show the photo in a
 * viewer.
 */
package com.ixrivo.tm.module.bidding.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.bidding.BidOrderDetailResult;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.TimeUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.module.bidding.contract.BidOrderContract;
import com.ixrivo.tm.module.bidding.presenter.BidOrderPresenter;
import com.ixrivo.tm.util.LocateUtil;
import com.ixrivo.tm.util.PhoneUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.widget.dialog.DialogUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 竞价单中一条苗木明细的详情：发布人、品种规格、数量、时间地点、要求和图片
 */
public class BidOrderDetailActivity extends BaseMvpActivity<BidOrderPresenter> implements BidOrderContract.View {
    private static final String KEY_ORDER_ID = "keyOrderId";
    private static final String KEY_DETAIL_ID = "keyDetailId";

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.img_person_auth)
    ImageView imgPersonalAuth;
    @BindView(R.id.img_company_auth)
    ImageView imgCompanyAuth;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_param)
    TextView tvParam;
    @BindView(R.id.tv_number)
    TextView tvNumber;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_use_seed_time)
    TextView tvUseSeedTime;
    @BindView(R.id.tv_use_address)
    TextView tvUseAddress;
    @BindView(R.id.feature_layout)
    LinearLayout featureLayout;
    @BindView(R.id.tv_feature)
    TextView tvFeature;
    @BindView(R.id.image_cover)
    ImageView imageCover;

    /**
     * Filled by getDetailSuccess and read in onViewClicked; they stay null until a result with
     * data arrives.
     */
    private String tel;
    private String useSeedPosition;
    private String photoUrl;

    public static void start(Context context, int orderId, int detailId) {
        Intent intent = new Intent(context, BidOrderDetailActivity.class);
        intent.putExtra(KEY_ORDER_ID, orderId);
        intent.putExtra(KEY_DETAIL_ID, detailId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bid_order_detail;
    }

    @Override
    protected void initView() {
        StatusBarUtil.setColor(this, Color.parseColor("#f2f2f2"), 0);
        tvHeadTitle.setText("苗木详情");
        // The presenter is created and attached before getDetail so the response has a view to
        // report to.
        mPresenter = new BidOrderPresenter();
        mPresenter.attachView(this);
        // Missing extras become ids of 0, which are still sent to the presenter.
        mPresenter.getDetail(getIntent().getIntExtra(KEY_ORDER_ID, 0), getIntent().getIntExtra(KEY_DETAIL_ID, 0));
    }

    @Override
    public void getDetailSuccess(BidOrderDetailResult result) {
        BidOrderDetailResult.DataBean data = result.getData();
        // A result without data leaves the views and the cached fields as they were.
        if (data == null) {
            return;
        }
        tel = data.getTel();
        useSeedPosition = data.getUseSeedlingPosition();
        photoUrl = data.getPhotoUrl();
        PicLoader.get().with(this).loadCircleImage(imgIcon, data.getMemberPhotoUrl(), true);
        // The company name is shown whenever it is non-empty; otherwise the nickname is used.
        tvUserName.setText(StringUtil.isNotEmpty(data.getCompanyName()) ? data.getCompanyName() : data.getNickName());
        imgPersonalAuth.setVisibility(data.isMemberChekRealName() ? View.VISIBLE : View.GONE);
        imgCompanyAuth.setVisibility(data.isCompanyCheckRealName() ? View.VISIBLE : View.GONE);
        tvName.setText(data.getBreedName());
        List<String> params = data.getDetailParameterDtos();
        StringBuilder builder = new StringBuilder();
        if (params != null) {
            for (String param : params) {
                // Entries that are empty or contain the text null anywhere are skipped, and the
                // rest are joined by newlines with no leading one. For ["height 2m", "", "crown
                // null", "grade A"] the text is height 2m, a newline, then grade A; if nothing is
                // left, the fallback text is shown.
                if (StringUtil.isNotEmpty(param) && !param.contains("null")) {
                    builder.append(builder.length() > 0 ? "\n" : "").append(param);
                }
            }
        }
        tvParam.setText(builder.length() > 0 ? builder.toString() : "无规格参数");
        tvNumber.setText(data.getPurchaseCount() + StringUtil.getFormatUnitName(data.getUnitName()));
        tvEndTime.setText(TimeUtil.getQuoteEndTime(data.getQuoteEndTime()));
        tvUseSeedTime.setText(TimeUtil.getFormatDate(data.getUseSeedlingTime()));
        // The area looked up from the address code is preferred, and the free-text address is used
        // only when that lookup is empty.
        String area = LocateUtil.get().getDescByAdCode(data.getAddrCode());
        tvUseAddress.setText(StringUtil.isNotEmpty(area) ? area : data.getUseSeedlingAddr());
        // The whole requirement block is hidden when the note is empty, rather than showing an
        // empty label.
        if (StringUtil.isEmpty(data.getDemandNote())) {
            featureLayout.setVisibility(View.GONE);
        } else {
            featureLayout.setVisibility(View.VISIBLE);
            tvFeature.setText(data.getDemandNote());
        }
        // Cover visibility follows photoUrl, and a hidden view takes no clicks, so the viewer case
        // below runs only when a photo exists.
        if (StringUtil.isEmpty(photoUrl)) {
            imageCover.setVisibility(View.GONE);
        } else {
            imageCover.setVisibility(View.VISIBLE);
            PicLoader.get().with(this).loadImage(imageCover, photoUrl);
        }
    }

    @OnClick({R.id.img_back, R.id.tv_use_address, R.id.detail_phone, R.id.image_cover})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_use_address:
                // Both coordinates come from the cached position string through LocateUtil, and
                // the map label is whatever the address view shows at that moment.
                if (StringUtil.isNotEmpty(useSeedPosition)) {
                    NimNavigationActivity.start(this, LocateUtil.get().getLongitude(useSeedPosition),
                            LocateUtil.get().getLatitude(useSeedPosition), tvUseAddress.getText().toString());
                }
                break;
            case R.id.detail_phone:
                // tel is still null if the detail has not loaded yet.
                PhoneUtil.callPhone(this, tel);
                break;
            case R.id.image_cover:
                // The viewer gets a one-element list, so index 0 is its only page, along with
                // imageCover.
                List<Object> urls = new ArrayList<>();
                urls.add(photoUrl);
                DialogUtil.showImageViewerDialog(this, imageCover, 0, urls);
                break;
            default:
                break;
        }
    }
}
