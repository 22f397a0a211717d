/*
 * Shows a shop's introduction: the company profile text, two approval stamps and a list of contact
 * entries passed in through the arguments. initView reads the arguments, builds the contact list,
 * applies the show/hide state and then requests the company profile. isShow decides whether
 * contacts are visible. The switch and hint appear only when the logged-in user's id equals the
 * page's member id. A tap on the switch asks the server to flip the setting, and local state
 * changes only after the server accepts. When the fragment becomes visible again, contact values
 * are refreshed from the shop data held in PageShareUtil.
 */
package com.ixrivo.tm.module.mall.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.shop.AddShopDto;
import com.ixrivo.hmmylib.bean.user.AuthAndCompanyBean;
import com.ixrivo.hmmylib.bean.user.AuthAndCompanyResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpFragment;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.mall.adapter.ShopContactAdapter;
import com.ixrivo.tm.module.mall.model.ShopContactBean;
import com.ixrivo.tm.module.mall.view.ShopHomeActivity;
import com.ixrivo.tm.util.PageShareUtil;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.widget.decoration.HeightDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 店铺介绍
 */
public class ShopIntroduceFragment extends BaseMvpFragment {


    @BindView(R.id.contract_rv)
    RecyclerView rv;
    @BindView(R.id.contact_linear)
    LinearLayout contactLinear;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_introduce)
    TextView tvIntroduce;
    @BindView(R.id.img_person_auth)
    ImageView imgPersonAuth;
    @BindView(R.id.img_company_auth)
    ImageView imgCompanyAuth;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    private static final String KEY_INTRODUCE = "keyIntroduce";
    private static final String KEY_SHOW = "keyShow";
    private static final String KEY_MEMBER = "memberId";
    /**
     * True only when the argument flag was 1; afterwards it changes only when the server accepts a
     * save in onViewClicked.
     */
    private boolean isShow;
    /**
     * Created only when arguments exist; otherwise it stays null, which refreshContactRv checks
     * for.
     */
    private ShopContactAdapter contactAdapter;
    /**
     * 0 means no member id was passed, and getMemberId then falls back to the host activity.
     */
    private int memberId;//企业会员ID 即跳转传递的会员ID

    /**
     * isShow is an int flag: 1 shows the contacts and any other value hides them.
     */
    public static ShopIntroduceFragment newInstance(ArrayList<ShopContactBean> data, int isShow, int memberId) {
        ShopIntroduceFragment fragment = new ShopIntroduceFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList(KEY_INTRODUCE, data);
        bundle.putInt(KEY_SHOW, isShow);
        bundle.putInt(KEY_MEMBER, memberId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop_introduce;
    }

    @Override
    protected void initView(View view) {
        // Without arguments the adapter is never created and switchUi is not run. The profile is
        // still requested, using the host activity's member id.
        Bundle bundle = getArguments();
        if (null != bundle) {
            int show = bundle.getInt(KEY_SHOW);
            memberId = bundle.getInt(KEY_MEMBER);
            isShow = show == 1 ? true : false;
            ArrayList<ShopContactBean> data = bundle.getParcelableArrayList(KEY_INTRODUCE);
            contactAdapter = new ShopContactAdapter(data);
            rv.setLayoutManager(new LinearLayoutManager(mContext));
            rv.addItemDecoration(new HeightDividerItemDecoration(UnitUtils.dp2px(15)));
            rv.setAdapter(contactAdapter);
            switchUi();
        }
        getCompanyInfo();
    }

    /**
     * Only the change to visible triggers a refresh, so shop values saved in PageShareUtil while
     * this fragment was hidden show up when it returns.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden)
            refreshContactRv();
    }

    /**
     * Rewrites matching rows in place by their label, then redraws. Rows with other labels keep
     * their values. If PageShareUtil holds no shop bean, nothing changes but the list is still
     * redrawn.
     */
    public void refreshContactRv() {
        //刷新店铺联系方式显示——只要判断Adapter 不等于null 就更新视图
        if (null != contactAdapter) {
            List<ShopContactBean> data = contactAdapter.getData();
            AddShopDto dto = PageShareUtil.get().getShopBean();
            if (null != dto) {
                for (int i = 0; i < data.size(); i++) {
                    // Labels must match exactly. The first three end with a colon and a space and
                    // the last two with a colon alone, so a label differing by one space is never
                    // updated.
                    if (data.get(i).getName().equals("微信： ")) {
                        data.get(i).setValue(dto.getDto().getWeiXin());
                    }
                    if (data.get(i).getName().equals("邮箱： ")) {
                        data.get(i).setValue(dto.getDto().getEmail());
                    }
                    if (data.get(i).getName().equals("网址： ")) {
                        data.get(i).setValue(dto.getDto().getWebSite());
                    }
                    if (data.get(i).getName().equals("联系人：")) {
                        data.get(i).setValue(dto.getDto().getSellerName());
                    }
                    if (data.get(i).getName().equals("联系电话：")) {
                        data.get(i).setValue(dto.getDto().getPhoneNumber());
                    }
                }
            }
            contactAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Applies isShow to the switch background and to the contact list. For a visitor, whose user
     * id differs from the page's member id, the whole contact block follows isShow and the switch
     * and hint are hidden. For the page's own member, the switch and hint are shown and the
     * block's visibility is left unchanged.
     */
    private void switchUi() {
        tvSwitch.setBackgroundResource(isShow ? R.drawable.swtich_off : R.drawable.swtich_on);
        rv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (UserInfo.get().getWyId() != getMemberId()) {
            contactLinear.setVisibility(isShow ? View.VISIBLE : View.GONE);
            tvHint.setVisibility(View.GONE);
            tvSwitch.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            tvSwitch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the opposite of isShow for this store. isShow and the UI change only on resultCode 1,
     * so a rejected or failed request leaves the switch as it was and shows a toast. Example: with
     * isShow true the request carries false, and on success the contacts are hidden.
     */
    @OnClick(R.id.tv_switch)
    public void onViewClicked() {
        showLoading();
        HashMap<String, Object> data = new HashMap<>();
        // Outside a ShopHomeActivity this sends store id 0.
        data.put("storeId", getStoreId());
        data.put("isShow", !isShow);
        HttpClient.get().getShopApi().saveShowContact(data)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<BaseHintResult>() {

                    @Override
                    public void onSuccess(BaseHintResult result) {
                        hideLoading();
                        if (result.getResultCode() == 1) {
                            isShow = !isShow;
                            switchUi();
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
     * Loads the profile for getMemberId(). On resultCode 1 it fills the introduction text and
     * picks a colored or gray stamp from each approval flag; otherwise it shows the server's
     * message.
     */
    private void getCompanyInfo() {
        showLoading();
        HashMap<String, Object> data = new HashMap<>();
        data.put("memberId", getMemberId());
        HttpClient.get().getUserApi().selectCompanyProfile(data)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose())
                .subscribe(new BaseObserver<AuthAndCompanyResult>() {
                    @Override
                    public void onSuccess(AuthAndCompanyResult result) {
                        hideLoading();
                        if (result.getResultCode() == 1) {
                            AuthAndCompanyBean bean = result.getData();
                            tvIntroduce.setText(bean.getDetailHTML());
                            imgPersonAuth.setImageResource(bean.isMemberApprove() ? R.drawable.stamp_person_auth : R.drawable.img_person_auth_gray);
                            imgCompanyAuth.setImageResource(bean.isCompanyApprove() ? R.drawable.stamp_company_auth : R.drawable.img_company_auth_gray);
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
     * The store id comes only from a ShopHomeActivity host; any other host gives 0.
     */
    private int getStoreId() {
        if (mContext instanceof ShopHomeActivity) {
            return ((ShopHomeActivity) mContext).getStoreId();
        }
        return 0;
    }

    //如果该字段存在则优先使用
    private int getMemberId() {
        // A nonzero argument wins. If the argument is 0, the id comes from a ShopHomeActivity
        // host; otherwise the result is 0. For example, argument 0 inside ShopHomeActivity yields
        // that activity's member id.
        if (memberId != 0) {
            return memberId;
        }
        if (mContext instanceof ShopHomeActivity) {
            return ((ShopHomeActivity) mContext).getMemberId();
        }
        return 0;
    }
}
