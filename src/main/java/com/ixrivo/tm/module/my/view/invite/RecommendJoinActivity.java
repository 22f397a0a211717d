/*
 * Shows a paged list of members loaded from the selectRecommendInfo user API call, plus a card for
 * the single member returned alongside each page as memberRecommendDto. fetchData wraps the shared
 * filterDto, the page number and a fixed page size in a pageBean JSON body, then hands the rows to
 * handleListData and fills the card from the same response. The filter popup and this class share
 * filterDto. Confirming the popup copies its chosen values into filterDto and calls
 * refreshOperate, so the next fetch sends them. initBeforeFetchData must run before onViewClicked,
 * because it creates filterPopup.
 */
package com.ixrivo.tm.module.my.view.invite;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixrivo.hmmylib.bean.user.MemberDto;
import com.ixrivo.hmmylib.bean.user.RecommendInviteBean;
import com.ixrivo.hmmylib.bean.user.RecommendResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.GsonUtils;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseListActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.mall.view.ShopHomeActivity;
import com.ixrivo.tm.module.my.adapter.RecommendJoinAdapter;
import com.ixrivo.tm.module.my.view.detail.PersonalCentreActivity;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.widget.decoration.HeadItemDecoration;
import com.ixrivo.tm.widget.dialog.InviteFilterPopup;
import com.ixrivo.tm.widget.dialog.RecommendQrDialog;
import com.ixrivo.tm.widget.view.LCardView;
import com.ixrivo.uilib.rclayout.RCImageView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.enums.PopupPosition;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * 介绍加入
 */
public class RecommendJoinActivity extends BaseListActivity<RecommendResult.DataBean.ListBean> {

    @BindView(R.id.img_icon)
    RCImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_tel)
    TextView tvTel;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_recommend_head)
    TextView tvRecommendHead;
    @BindView(R.id.tv_person_auth)
    RelativeLayout imgPersonAuth;
    @BindView(R.id.tv_company_auth)
    RelativeLayout imgCompanyAuth;
    @BindView(R.id.tv_shop_auth)
    RelativeLayout imgShopAuth;
    @BindView(R.id.recommend_me_head)
    TextView tvRecommendMeHead;
    @BindView(R.id.recommend_me_card)
    LCardView recommendMeCard;
    /**
     * Member id of the card's member, set on each successful response that carries a card. It
     * stays 0 until then, so tapping the card earlier opens PersonalCentreActivity with id 0.
     */
    private int recommendMeId;
    /**
     * Built once with the current user's wyId and reused as the request's param object for every
     * page. The filter edits this same instance in place and never replaces it.
     */
    private MemberDto filterDto = new MemberDto(UserInfo.get().getWyId());
    /**
     * Created in initBeforeFetchData and reused every time the filter view is tapped.
     */
    private InviteFilterPopup filterPopup;

    public static void start(Context context) {
        Intent starter = new Intent(context, RecommendJoinActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recommend_join;
    }

    @Override
    protected void initBeforeFetchData() {
        setSwipeDelete(false);
        tvRecommendHead.getPaint().setFakeBoldText(true);
        tvRecommendMeHead.getPaint().setFakeBoldText(true);
        setTvHeadTitle("邀请");
        setTvHeadRight("邀请码");
        setEmptyTvHint("暂无数据");
        listRv.addItemDecoration(new HeadItemDecoration(this, UnitUtils.dp2px(80)));
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A row whose storeId is above 0 opens that shop. Any other value, including
                // negative ones, opens the row member's personal centre instead.
                int storeId = ((RecommendResult.DataBean.ListBean) RecommendJoinActivity.this.adapter.getData().get(position)).getStoreId();
                if (storeId > 0) {
                    ShopHomeActivity.start(RecommendJoinActivity.this, 0, storeId);
                } else {
                    PersonalCentreActivity.start(RecommendJoinActivity.this, ((RecommendResult.DataBean.ListBean) RecommendJoinActivity.this.adapter.getData().get(position)).getMemberId());
                }
            }
        });
        filterPopup = new InviteFilterPopup(this);
        filterPopup.setFilterDto(filterDto);
        filterPopup.setOnItemListener(new InviteFilterPopup.OnItemListener() {
            @Override
            public void onConfirm() {
                // Copies only these five fields rather than assigning the popup's object.
                // filterDto keeps its constructor-set wyId, and it stays the instance that
                // fetchData sends.
                MemberDto tempDto = filterPopup.getFilterDto();
                filterDto.setStartTime(tempDto.getStartTime());
                filterDto.setEndTime(tempDto.getEndTime());
                filterDto.setCheckRealName(tempDto.getCheckRealName());
                filterDto.setRealNameStatus(tempDto.getRealNameStatus());
                filterDto.setStoreId(tempDto.getStoreId());
                // Reloads from the first page so the new filter applies to the whole list.
                refreshOperate();
            }
        });
    }

    @Override
    protected void onRightClick() {
        new XPopup.Builder(this).asCustom(new RecommendQrDialog(this)).show();
    }

    @Override
    protected RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(this);
    }

    @Override
    protected BaseQuickAdapter<RecommendResult.DataBean.ListBean, BaseViewHolder> getAdapter() {
        return new RecommendJoinAdapter(new ArrayList<>());
    }

    @Override
    protected void fetchData(final int page) {
        RecommendInviteBean recommendInviteBean = new RecommendInviteBean();
        recommendInviteBean.setParam(filterDto);
        recommendInviteBean.setPageNum(page);
        // The page size is fixed at 20; page comes from the base list class.
        recommendInviteBean.setPageSize(20);
        Map<String, Object> map = new HashMap<>();
        map.put("pageBean", recommendInviteBean);
        // Gson serializes the map, so the request bean is nested under the "pageBean" key of the
        // JSON body.
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), GsonUtils.toJson(map));
        HttpClient.get().getUserApi()
                .selectRecommendInfo(requestBody)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<RecommendResult>() {
                    @Override
                    public void onSuccess(RecommendResult result) {
                        // Only resultCode 1 counts as success. Any other code is shown through
                        // handleError with the server's message.
                        if (result.getResultCode() == 1) {
                            List<RecommendResult.DataBean.ListBean> data = result.getData().getList();
                            handleListData(data);
                            RecommendResult.DataBean.ListBean memberRecommendBean = result.getData().getMemberRecommendDto();
                            // A successful page without memberRecommendDto leaves the card as it
                            // was. It is neither filled nor hidden.
                            if (memberRecommendBean != null) {
                                PicLoader.get().with(imgIcon.getContext()).loadCircleImage(imgIcon, memberRecommendBean.getPhotoUrl(), true);
                                tvName.setText(memberRecommendBean.getNickName());
                                tvTel.setText(StringUtil.formatTel(memberRecommendBean.getTel()));
                                tvTime.setText(StringUtil.formatRegisterTime(memberRecommendBean.getRegisterDate()));
                                recommendMeId = memberRecommendBean.getMemberId();
                                // Badge rules: realNameStatus 1 shows the person badge,
                                // checkRealName 1 shows the company badge, and any nonzero storeId
                                // shows the shop badge. That shop-badge test differs from the row
                                // click, which needs storeId above 0.
                                imgPersonAuth.setVisibility(memberRecommendBean.getRealNameStatus() == 1 ? View.VISIBLE : View.GONE);
                                imgCompanyAuth.setVisibility(memberRecommendBean.getCheckRealName() == 1 ? View.VISIBLE : View.GONE);
                                imgShopAuth.setVisibility(memberRecommendBean.getStoreId() != 0 ? View.VISIBLE : View.GONE);
                                recommendMeCard.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Only a failed first page hides the card. A failed later page keeps
                            // the card that page 1 filled.
                            if (page == 1) {
                                recommendMeCard.setVisibility(View.GONE);
                            }
                            handleError(result.getResultMsg());
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (page == 1) {
                            recommendMeCard.setVisibility(View.GONE);
                        }
                        handleError(e.getMessage());
                    }
                });
    }

    @OnClick({R.id.recommend_me_linear, R.id.tv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.recommend_me_linear:
                PersonalCentreActivity.start(RecommendJoinActivity.this, recommendMeId);
                break;
            case R.id.tv_filter:
                // Gives the popup the current filterDto again before each showing, so it opens
                // with the filter now applied.
                filterPopup.setFilterDto(filterDto);
                new XPopup.Builder(RecommendJoinActivity.this)
                        .popupPosition(PopupPosition.Right)
                        .hasShadowBg(true)
                        .asCustom(filterPopup)
                        .show();
                break;
        }
    }
}
