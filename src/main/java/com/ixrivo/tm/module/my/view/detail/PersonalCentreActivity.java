/*
 * Shows one member's profile page and lets the viewer follow or unfollow that member. initView
 * reads the member id, sets up a three-column photo grid and asks the presenter for the profile.
 * refreshViewSuccess fills the header, counts, follow button, shop entry and photos from the
 * result. Following or unfollowing goes through the presenter, and either success triggers a fresh
 * profile load instead of editing the page locally. The last loaded result is kept in data, and
 * the follow and shop clicks depend on it.
 */
package com.ixrivo.tm.module.my.view.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.seedcircle.personalCentre.PersonalCentreDataResult;
import com.ixrivo.hmmylib.bean.seedcircle.personalCentre.PersonalCentrePhotoBean;
import com.ixrivo.hmmylib.bean.seedcircle.personalCentre.PersonalCentreResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.module.mall.view.ShopHomeActivity;
import com.ixrivo.tm.module.mall.view.SupplyDetailActivity;
import com.ixrivo.tm.module.my.contract.PersonalCentreContract;
import com.ixrivo.tm.module.my.presenter.PersonalCentrePresenter;
import com.ixrivo.tm.module.my.view.detail.adapter.PersonalCentreAdapter;
import com.ixrivo.tm.module.my.view.dynamic.DynamicActivity;
import com.ixrivo.tm.module.my.view.login.LoginActivity;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.UserUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页：头像、昵称、主营和地址，动态/关注/粉丝数（各自进入列表），关注按钮，店铺入口和苗木照片
 */
public class PersonalCentreActivity extends BaseMvpActivity<PersonalCentrePresenter> implements PersonalCentreContract.View {

    private static final String KEY_MEMBER_ID = "memberId";

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_major)
    TextView tvMajor;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.tv_dynamic_count)
    TextView tvDynamicCount;
    @BindView(R.id.tv_attention_count)
    TextView tvAttentionCount;
    @BindView(R.id.tv_fans_count)
    TextView tvFansCount;
    @BindView(R.id.tv_attention)
    TextView tvAttention;
    @BindView(R.id.shop_linear)
    LinearLayout shopLinear;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.photo_rv)
    RecyclerView photoRv;

    /**
     * The member shown on this page; it is 0 when the extra is missing.
     */
    private int memberId;
    /**
     * The latest profile; it is null before the first load and after a result without data, and
     * the clicks that need it check for that.
     */
    private PersonalCentreDataResult data;
    /**
     * Kept in the same order as photos: this list feeds the adapter, and photos supplies the
     * seedling id for the same position.
     */
    private final List<String> photoUrls = new ArrayList<>();
    private final List<PersonalCentrePhotoBean> photos = new ArrayList<>();
    private PersonalCentreAdapter photoAdapter;

    public static void start(Context context, int memberId) {
        Intent starter = new Intent(context, PersonalCentreActivity.class);
        starter.putExtra(KEY_MEMBER_ID, memberId);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_personal_centre;
    }

    @Override
    protected void initView() {
        tvHeadTitle.setText("个人主页");
        memberId = getIntent().getIntExtra(KEY_MEMBER_ID, 0);
        // 自己的主页不显示关注按钮
        tvAttention.setVisibility(memberId == UserInfo.get().getWyId() ? View.GONE : View.VISIBLE);
        photoAdapter = new PersonalCentreAdapter(photoUrls, this);
        photoRv.setLayoutManager(new GridLayoutManager(this, 3));
        photoRv.setAdapter(photoAdapter);
        photoAdapter.setOnItemClickListener((adapter, view, position) -> {
            String seedlingId = photos.get(position).getSeedlingId();
            // Only an all-digit seedling id opens the detail page, for example 1024. An empty or
            // non-numeric id does nothing, so such values never reach parseInt.
            if (StringUtil.isNotEmpty(seedlingId) && seedlingId.matches("\\d+")) {
                SupplyDetailActivity.start(this, Integer.parseInt(seedlingId));
            }
        });
        // The presenter is attached to this view before the first profile request is made.
        mPresenter = new PersonalCentrePresenter();
        mPresenter.attachView(this);
        mPresenter.refreshView(memberId);
    }

    @Override
    public void refreshViewSuccess(PersonalCentreResult result) {
        data = result.getData();
        // data has already been overwritten at this point, so after an empty result the follow and
        // shop taps do nothing until a later load succeeds.
        if (data == null) {
            return;
        }
        PicLoader.get().with(this).loadCircleImage(imgIcon, data.getMemberLogo(), R.drawable.default_icon, R.drawable.default_icon);
        tvName.setText(data.getMemberName());
        tvMajor.setText(StringUtil.isEmpty(data.getMajorBusiness()) ? "主营：暂无" : "主营：" + data.getMajorBusiness());
        // The store address is preferred, and the company address is used only when the store
        // address is empty.
        tvAddress.setText(StringUtil.isEmpty(data.getStoreAddr()) ? data.getCompanyAddress() : data.getStoreAddr());
        tvDynamicCount.setText(String.valueOf(data.getDynamicCount()));
        tvAttentionCount.setText(String.valueOf(data.getConcernCount()));
        // The fans count arrives as text, so an empty value is shown as 0; the other two counts
        // are numbers.
        tvFansCount.setText(StringUtil.isEmpty(data.getFansCount()) ? "0" : data.getFansCount());
        setAttentionText(data.isIsFav());
        // A store id above 0 marks a member with a shop; otherwise the shop entry is hidden.
        if (data.getStoreID() > 0) {
            shopLinear.setVisibility(View.VISIBLE);
            tvShopName.setText(data.getStoreName());
        } else {
            shopLinear.setVisibility(View.GONE);
        }
        // Both lists are cleared together and refilled in the same loop, so a position in the grid
        // always matches a position in photos.
        photos.clear();
        photoUrls.clear();
        if (data.getSeedlingPhoto() != null) {
            photos.addAll(data.getSeedlingPhoto());
            for (PersonalCentrePhotoBean photo : photos) {
                photoUrls.add(photo.getPhotoUrl());
            }
        }
        photoAdapter.notifyDataSetChanged();
    }

    private void setAttentionText(boolean isFav) {
        tvAttention.setText(isFav ? "已关注" : "+ 关注");
        tvAttention.setBackgroundResource(isFav ? R.drawable.corner_dp21_e6e6e6 : R.drawable.corner_dp21_main_color);
        tvAttention.setTextColor(getResources().getColor(isFav ? R.color.hmmy_gray_color : R.color.white));
    }

    /**
     * 关注或取消后重新拉取主页，粉丝数随之更新
     */
    @Override
    public void collectSuccess() {
        mPresenter.refreshView(memberId);
    }

    @Override
    public void unCollectSuccess() {
        mPresenter.refreshView(memberId);
    }

    @OnClick({R.id.img_back, R.id.tv_attention, R.id.shop_linear, R.id.dynamic_linear, R.id.attention_linear, R.id.fans_linear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.tv_attention:
                // Without a login the tap goes to the login screen. With a login the action
                // follows the last loaded isIsFav value, and nothing happens before the first
                // load.
                if (!UserUtil.checkLogin()) {
                    LoginActivity.start(this);
                } else if (data != null) {
                    if (data.isIsFav()) {
                        mPresenter.unCollectCompany(memberId);
                    } else {
                        mPresenter.collectCompany(memberId);
                    }
                }
                break;
            case R.id.shop_linear:
                if (data != null) {
                    // The shop entry is visible only when the store id is above 0, and the null
                    // check covers taps that come before any data is loaded.
                    ShopHomeActivity.start(this, 0, data.getStoreID());
                }
                break;
            case R.id.dynamic_linear:
                // The dynamics, follow and fans lists are all opened for the member on this page
                // and do not need loaded data.
                DynamicActivity.start(this, memberId);
                break;
            case R.id.attention_linear:
                PersonalCentrePayAttenActivity.start(this, memberId);
                break;
            case R.id.fans_linear:
                PersonalCentreFansActivity.start(this, memberId);
                break;
        }
    }
}
