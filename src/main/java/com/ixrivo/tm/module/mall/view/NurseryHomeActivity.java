/*
 * Loads one nursery by id from the supply API and shows its photos in a banner and its basic facts
 * and contact details in two lists. initView reads the id and starts getNurseryDetail; on a result
 * code of 1, getNurserySuccess fills the views and records memberId and isShow, which switchUi and
 * the share and switch handlers read later. The nursery's owner, recognised by comparing the
 * logged-in user's id with memberId, gets a switch that asks the shop API to change whether
 * contact details are shown, and the local flag flips only after the server accepts.
 */
package com.ixrivo.tm.module.mall.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.BaseHintResult;
import com.ixrivo.hmmylib.bean.supply.NurseryBean;
import com.ixrivo.hmmylib.bean.supply.NurseryResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.constant.UrlConstant;
import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.hmmylib.network.RxScheduler;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.hmmylib.widget.swipe.util.HLog;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.http.BaseObserver;
import com.ixrivo.tm.module.mall.adapter.ImageAdapter;
import com.ixrivo.tm.module.mall.adapter.ShopContactAdapter;
import com.ixrivo.tm.module.mall.model.ShopContactBean;
import com.ixrivo.tm.util.ShareUtil;
import com.ixrivo.tm.util.StringUtil;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.widget.decoration.HeightDividerItemDecoration;
import com.jaeger.library.StatusBarUtil;
import com.youth.banner.Banner;
import com.youth.banner.indicator.CircleIndicator;
import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.transformer.AlphaPageTransformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description: 苗圃详情
 */
public class NurseryHomeActivity extends BaseMvpActivity {

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.indicator)
    CircleIndicator indicator;
    @BindView(R.id.base_rv)
    RecyclerView baseRv;
    @BindView(R.id.tv_switch)
    TextView tvSwitch;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.contract_rv)
    RecyclerView contractRv;
    @BindView(R.id.contact_linear)
    LinearLayout contactLinear;

    /**
     * Extras key shared by start and initView.
     */
    private static final String KEY_ID = "keyId";
    /**
     * Defaults to 0 when the extra is missing, in which case the request is still sent with id
     * "0".
     */
    private int nurseryId;
    /**
     * Stays 0 until a detail loads; the share handler treats 0 or less as not loaded yet.
     */
    private int memberId;
    /**
     * Whether contact details are public; starts true, is replaced by the server value (1 means
     * true), and flips on each accepted toggle.
     */
    private boolean isShow = true;
    /**
     * Used in the share title; null until the detail loads.
     */
    private String name;


    public static void start(Context context,int nurseryId) {
        Intent intent = new Intent(context, NurseryHomeActivity.class);
        intent.putExtra(KEY_ID,nurseryId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_nursery_home;
    }

    @Override
    protected void setStateBarColor() {
        StatusBarUtil.setLightMode(this);
        StatusBarUtil.setColor(this, Color.parseColor("#f2f2f2"), 0);
    }

    @Override
    protected void initView() {

        nurseryId = getIntent().getIntExtra(KEY_ID,0);
        getNurseryDetail();

    }

    private void getNurseryDetail() {
        Map<String, String> map = new HashMap<>();
        map.put("id", nurseryId + "");
        // Loading is shown before the request and hidden in both the success and failure
        // callbacks, so every path must call hideLoading.
        showLoading();
        HttpClient.get().getSupplyApi().getNurseryDetail(map)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose()).subscribe(new BaseObserver<NurseryResult>() {
            @Override
            public void onSuccess(NurseryResult result) {
                hideLoading();
                // A result code other than 1 is a server-side refusal whose message is shown as a
                // toast; transport errors arrive in onFail instead.
                if (result.getResultCode() == 1) {
                    getNurserySuccess(result);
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

    public void getNurserySuccess(NurseryResult result) {

        NurseryBean nurseryBean = result.getData();
        // A successful response with no data leaves the screen empty and memberId at 0, so sharing
        // still reports failure.
        if(nurseryBean == null){
            return;
        }
        List<String> photoList = new ArrayList<>();
        List<String> urlList = nurseryBean.getPhotoUrlList();
        // The full photo list wins when it has entries; otherwise the single photo URL is used, so
        // the banner gets at least one item.
        if(urlList != null && urlList.size() > 0){
            photoList.addAll(urlList);
        }else{
            photoList.add(nurseryBean.getPhotoUrl());
        }
        ImageAdapter imageAdapter = new ImageAdapter(photoList);
        banner.setAdapter(imageAdapter);
        banner.setIndicator(indicator,false);
        banner.setBannerGalleryEffect(0, 9, 1.0f);
        banner.addPageTransformer(new AlphaPageTransformer());
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(Object o, int position) {
            }
        });

        memberId = nurseryBean.getMemberId();
        // Any value other than 1 counts as hidden.
        isShow = nurseryBean.getIsShow() == 1;

        String major = nurseryBean.getMajorBusiness();
        tvHeadTitle.setText(nurseryBean.getNurseryName());
        name = nurseryBean.getNurseryName();

        List<ShopContactBean> baseData = new ArrayList<>();
        baseData.add(new ShopContactBean("苗圃名称：", nurseryBean.getNurseryName()));
        baseData.add(new ShopContactBean("主营品种： ", major));
        baseData.add(new ShopContactBean("苗圃地址： ", nurseryBean.getNurseryAddr()));
        // The area is appended with a square-metre sign and no unit conversion.
        baseData.add(new ShopContactBean("面积： ", nurseryBean.getNurseryArea() + "㎡"));

        ShopContactAdapter adapter = new ShopContactAdapter(baseData);
        baseRv.setLayoutManager(new LinearLayoutManager(this));
        // Both lists use a 15dp gap converted to pixels for the current screen density.
        baseRv.addItemDecoration(new HeightDividerItemDecoration(UnitUtils.dp2px(15)));
        baseRv.setAdapter(adapter);

        List<ShopContactBean> contractData = new ArrayList<>();
        contractData.add(new ShopContactBean("联系人：", nurseryBean.getLinkman()));
        contractData.add(new ShopContactBean("联系电话： ", nurseryBean.getContactTel()));

        ShopContactAdapter contractAdapter = new ShopContactAdapter(contractData);
        contractRv.setLayoutManager(new LinearLayoutManager(this));
        contractRv.addItemDecoration(new HeightDividerItemDecoration(UnitUtils.dp2px(15)));
        contractRv.setAdapter(contractAdapter);

        // switchUi runs only after memberId and isShow are set, because it reads both.
        switchUi();
        String position = nurseryBean.getNurseryPosition();
        try {
            String result2;
            String[] sourceStrArray = position.split(",");
            result2 = sourceStrArray[0];
            result2 = sourceStrArray[1];
        } catch (Exception e) {
            HLog.d("parse nurseryPosition fail" + e.getMessage());
        }

    }

    /**
     * Applies isShow and ownership to the views. The contact list follows isShow for everyone. A
     * visitor, whose user id differs from memberId, sees the contact block only when isShow is
     * true and never sees the hint or switch; the owner always sees the hint and switch, and the
     * contact block's visibility is left as it was.
     */
    private void switchUi() {
        tvSwitch.setBackgroundResource(isShow ? R.drawable.swtich_off : R.drawable.swtich_on);
        contractRv.setVisibility(isShow ? View.VISIBLE : View.GONE);
        if (UserInfo.get().getWyId() != memberId) {
            contactLinear.setVisibility(isShow ? View.VISIBLE : View.GONE);
            tvHint.setVisibility(View.GONE);
            tvSwitch.setVisibility(View.GONE);
        } else {
            tvHint.setVisibility(View.VISIBLE);
            tvSwitch.setVisibility(View.VISIBLE);
        }

    }

    @OnClick({R.id.img_back, R.id.head_share, R.id.tv_switch})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.head_share:
                // memberId above 0 is taken as proof that the detail loaded, since it is only set
                // in getNurserySuccess.
                if (memberId > 0) {
                    String url = UrlConstant.NURSERY_HOME + nurseryId;
                    // A non-empty short link replaces the long one; otherwise the full URL is
                    // shared.
                    String shortUrl = ShareUtil.get().formatUrl(url);
                    if (StringUtil.isNotEmpty(shortUrl)) {
                        url = shortUrl;
                    }
                    ShareUtil.get().showDialog(this, "示例应用", url, "\"" + name + "\"的苗圃详情");
                } else {
                    ToastUtils.show("获取苗圃信息失败");
                }
                break;
            case R.id.tv_switch:
                switchShow();
                break;
        }
    }

    /**
     * Sends the opposite of the current flag, so a current true sends isShow=false. The local flag
     * flips and the views refresh only when the server answers with code 1, so a refused or failed
     * request leaves the screen unchanged.
     */
    private void switchShow() {
        showLoading();
        Map<String, Object> body = new HashMap<>();
        body.put("id", nurseryId);
        body.put("isShow", !isShow);
        HttpClient.get().getShopApi().saveShowNurseryContact(body)
                .compose(RxScheduler.Obs_io_main())
                .as(bindAutoDispose()).subscribe(new BaseObserver<BaseHintResult>() {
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


}
