/*
 * Shows one member's feed screen: a header with avatar, name, share action and follow button, and
 * a PersonDynamicFragment that lists that member's posts. initView reads the member id from the
 * intent built by start, attaches a DynamicPresenter and adds the fragment. Follow state lives in
 * isCollect. The presenter callbacks, getDataSuccess and results returned from
 * DynamicSingleActivity change it, and collectStatusSet redraws the button from it. A result from
 * a post's detail screen updates the tapped row's counts or removes the row.
 */
package com.ixrivo.tm.module.my.view.dynamic;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.base.WebShareBean;
import com.ixrivo.tm.module.my.contract.DynamicContract;
import com.ixrivo.tm.module.my.presenter.DynamicPresenter;
import com.ixrivo.tm.module.my.view.dynamic.adapter.DynamicAdapter;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.ShareUtil2;
import com.ixrivo.uilib.rclayout.RCImageView;
import com.jaeger.library.StatusBarUtil;

public class DynamicActivity extends BaseMvpActivity<DynamicPresenter> implements DynamicContract.View {

    @BindView(R.id.img_back)
    FrameLayout imgBack;
    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_share)
    ImageView headShare;
    @BindView(R.id.dynamic_icon)
    RCImageView dynamicIcon;
    @BindView(R.id.dynamic_name)
    TextView dynamicName;
    @BindView(R.id.dynamic_payatten)
    TextView dynamicPayatten;
    @BindView(R.id.navigation_header_linear)
    LinearLayout navigationHeaderLinear;
    /**
     * Current follow state for member_id. The button's look and the choice between collect and
     * uncollect requests both read it.
     */
    private boolean isCollect;

    private static final String KEY_MEMBER_ID = "memberId";

    /**
     * Member whose feed is shown; it is 0 when the intent carries no memberId extra.
     */
    private int member_id;

    /**
     * Entry point. It puts memberId in the intent under the key that initView reads back.
     */
    public static void start(Context context, int memberId) {
        Intent intent = new Intent(context, DynamicActivity.class);
        intent.putExtra(KEY_MEMBER_ID, memberId);
        context.startActivity(intent);
    }


    /**
     * The hosted feed list. onActivityResult uses its adapter and last clicked position to apply
     * changes made on the detail screen.
     */
    private PersonDynamicFragment fragment;

    /**
     * Fills the header and shows the follow state.
     */
    public void getDataSuccess(String name, String url, boolean isCollect) {
        this.isCollect = isCollect;
        collectStatusSet();
        dynamicName.setText(name);
        PicLoader.get().with(this).loadCircleImage(dynamicIcon, url, true);
    }

    @Override
    protected void initView() {
        member_id = getIntent().getIntExtra(KEY_MEMBER_ID, 0);
        mPresenter = new DynamicPresenter();
        mPresenter.attachView(this);
        tvHeadTitle.setText("动态");
        // The follow button only becomes visible when viewing someone else's feed.
        if (member_id != UserInfo.get().getWyId()) dynamicPayatten.setVisibility(View.VISIBLE);
        fragment = PersonDynamicFragment.newInstance(member_id);
        // The fragment is added on each initView call, under the tag "PersonDynamicFragment".
        getSupportFragmentManager().beginTransaction().add(R.id.frame, fragment, "PersonDynamicFragment").commit();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RESULTCODE1 means the detail screen returned updated counts and follow state.
        // RESULTCODE2 means the post at the clicked position is removed from the list.
        if (resultCode == DynamicSingleActivity.RESULTCODE1) {
            if (data == null) {
                return;
            }
            DynamicAdapter adapter = fragment.getSelfAdapter();
            int position = fragment.getClickPosition();
            // Each extra falls back to the row's current value, so a missing extra leaves that
            // field unchanged. For example, if the row has favCount 5 and the intent has no
            // "favCount", it stays 5.
            int favCount = data.getIntExtra("favCount", adapter.getData().get(position).getFavCount());
            int commentCount = data.getIntExtra("commentCount", adapter.getData().get(position).getCommentCount());
            // The returned follow flag refers to the feed's owner, so it updates the header state
            // rather than the row.
            isCollect = data.getBooleanExtra("isConcern", adapter.getData().get(position).isIsConcern());
            adapter.getData().get(position).setFavCount(favCount);
            adapter.getData().get(position).setCommentCount(commentCount);
            // Redraws only the changed row. The header button is restyled next from the new
            // isCollect.
            adapter.notifyItemChanged(position);
            collectStatusSet();
        } else if (resultCode == DynamicSingleActivity.RESULTCODE2) {
            fragment.getSelfAdapter().remove(fragment.getClickPosition());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_dynamic;
    }

    @Override
    protected void setStateBarColor() {
        StatusBarUtil.setLightMode(this);
        // Paints the status bar and the header in the same light grey, with dark status-bar icons
        // from light mode.
        StatusBarUtil.setColor(this, getResources().getColor(R.color.color_gray_f2f2f2), 0);
        navigationHeaderLinear.setBackgroundColor(getResources().getColor(R.color.color_gray_f2f2f2));
    }

    @OnClick({R.id.img_back, R.id.head_share, R.id.dynamic_icon, R.id.dynamic_payatten})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.head_share:
                // Shares this member's feed using the name currently shown and a bitmap taken from
                // the avatar view. The description appends "的苗木动态" to the name.
                ShareUtil2.get(
                        WebShareBean.get()
                                .type("type_personal_dynamic")
                                .id(member_id + "")
                                .title(dynamicName.getText().toString())
                                .desc(dynamicName.getText().toString() + "的苗木动态")
                                .bitmap(ShareUtil2.getImageBitmap(dynamicIcon))
                                .build()
                ).showShareDialog(this);
                break;
            case R.id.dynamic_payatten:
                collectCompanyAction();
                break;
        }
    }

    @Override
    public void collectSuccess() {
        isCollect = true;
        collectStatusSet();
    }

    @Override
    public void unCollectSuccess() {
        isCollect = false;
        collectStatusSet();
    }

    /**
     * Styles the header follow button from isCollect. It uses the same grey/followed and
     * main-colour/follow pairs as the list adapters.
     */
    public void collectStatusSet() {
        if (isCollect) {
            dynamicPayatten.setBackgroundResource(R.drawable.corner_dp15_e9e9e9);
            dynamicPayatten.setText("已关注");
            dynamicPayatten.setTextColor(getResources().getColor(android.R.color.darker_gray));
        } else {
            dynamicPayatten.setBackgroundResource(R.drawable.corner_dp15_main_color);
            dynamicPayatten.setText("关注");
            dynamicPayatten.setTextColor(getResources().getColor(android.R.color.white));
        }
    }

    /**
     * 是否收藏
     */
    public void collectCompanyAction() {
        // Sends the opposite of the current state. isCollect itself only changes when
        // collectSuccess or unCollectSuccess runs, so the button keeps its look until then.
        if (isCollect) {
            mPresenter.unCollectCompany(member_id);
        } else {
            mPresenter.collectCompany(member_id);
        }
    }
}
