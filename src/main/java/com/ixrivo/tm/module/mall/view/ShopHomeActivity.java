/*
 * Shows a shop's home page: a header with the shop's stats, a four-tab content area whose
 * fragments are added on first use, and a bottom bar that depends on whether the viewer owns the
 * shop. onCreate reads the starting tab and store id from the launching intent and attaches a
 * presenter. With a positive id it asks the presenter for that store's details; otherwise it asks
 * for the current user's own shop. The presenter callbacks fill the fields that showFragment hands
 * to new fragments, so the details load recreates any data tabs built earlier. Follow and unfollow
 * change isAttention and fansCount locally, but only after the presenter reports success.
 */
package com.ixrivo.tm.module.mall.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.ixrivo.hmmylib.bean.shop.AddShopDto;
import com.ixrivo.hmmylib.bean.shop.ShopDetailResult;
import com.ixrivo.hmmylib.bean.shop.ShopHasNurseryBean;
import com.ixrivo.hmmylib.bean.shop.ShopNoNurseryResult;
import com.ixrivo.hmmylib.bean.user.UserInfo;
import com.ixrivo.hmmylib.util.StringUtil;
import com.ixrivo.hmmylib.util.ToastUtils;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.base.WebShareBean;
import com.ixrivo.tm.module.mall.contract.ShopHomeContract;
import com.ixrivo.tm.module.mall.fragment.DynamicFragment;
import com.ixrivo.tm.module.mall.fragment.ShopIntroduceFragment;
import com.ixrivo.tm.module.mall.fragment.ShopNurseryFragment;
import com.ixrivo.tm.module.mall.fragment.ShopSeedFragment;
import com.ixrivo.tm.module.mall.model.ShopContactBean;
import com.ixrivo.tm.module.mall.presenter.ShopHomePresenter;
import com.ixrivo.tm.module.my.view.shop.EditShopActivity;
import com.ixrivo.tm.util.ChatUtil;
import com.ixrivo.tm.util.PageShareUtil;
import com.ixrivo.tm.util.PhoneUtil;
import com.ixrivo.tm.util.PicLoader;
import com.ixrivo.tm.util.ShareUtil2;
import com.ixrivo.tm.util.UnitUtils;
import com.ixrivo.tm.util.UserUtil;
import com.jaeger.library.StatusBarUtil;

import java.util.ArrayList;

public class ShopHomeActivity extends BaseMvpActivity<ShopHomePresenter> implements ShopHomeContract.View {

    @BindView(R.id.img_icon)
    ImageView imgIcon;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_day)
    TextView tvDay;
    @BindView(R.id.tv_mainBusiness)
    TextView tvMainBusiness;
    @BindView(R.id.tv_click_count)
    TextView tvClickCount;
    @BindView(R.id.tv_fans)
    TextView tvFans;
    @BindView(R.id.shop_tab)
    TabLayout tabLayout;
    @BindView(R.id.bottom_layout)
    LinearLayout bottomLinear;
    @BindView(R.id.self_bottom)
    LinearLayout selfBottom;
    @BindView(R.id.img_collect)
    ImageView imgCollect;
    @BindView(R.id.tv_attention)
    TextView tvAttention;

    /**
     * One fragment per tab, in tab order 0 to 3. Each is null until its tab is first shown, is
     * reset to null by rebuildDataFragments, and is looked up by tag after the activity is
     * recreated.
     */
    private DynamicFragment dynamicFragment;
    private ShopIntroduceFragment introduceFragment;
    private ShopNurseryFragment nurseryFragment;
    private ShopSeedFragment seedFragment;

    private static final String KEY_SHOP_ID = "keyShopId";
    private static final String KEY_POSITION = "keyPosition";

    private ShopHomePresenter shopHomePresenter;
    private String detailHtml;
    private String phoneNumber;
    /**
     * Member id of the shop's owner. It stays 0 until the details load, and it is compared with
     * the viewer's id in switchSelfShow and passed to chat and to two fragments.
     */
    private int memberId = 0;
    /**
     * A value of 1 allows dialing the shop's phone from the bottom bar. It is also passed to the
     * introduce fragment.
     */
    private int isShow;
    private boolean isAttention;
    private int selectPosition;
    /**
     * A positive value means a specific store is shown. The default 0 means the user's own shop,
     * and the id is replaced once getShopNoNurserySuccess resolves it.
     */
    private int mStoreId;
    private ArrayList<ShopHasNurseryBean> nurseryList;
    /**
     * This same list instance is handed to the introduce fragment when that fragment is created.
     * intCompanyInfo appends to it rather than replacing it.
     */
    private final ArrayList<ShopContactBean> contactList = new ArrayList<>();
    private String address,lat,companyName;
    /**
     * Set from the loaded details, then moved by one on each follow or unfollow success, for
     * example 12 becomes 13 after following.
     */
    private int fansCount;

    /**
     * tabPosition chooses the starting tab, from 0 to 3 in the order added by initTab. A storeId
     * of 0 or less opens the current user's own shop.
     */
    public static void start(Context context, int tabPosition, int storeId) {
        Intent intent = new Intent(context, ShopHomeActivity.class);
        intent.putExtra(KEY_POSITION, tabPosition);
        intent.putExtra(KEY_SHOP_ID, storeId);
        context.startActivity(intent);
    }

    public static final String BUNDLE_CACHE_INDEX_KEY = "bundle_cache_index_key";
    /**
     * -1 means no tab has been shown yet. The value is saved across recreation so the same tab
     * comes back.
     */
    private int currentIndex = -1;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putInt(BUNDLE_CACHE_INDEX_KEY, currentIndex);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the FragmentManager has already restored the added fragments. Finding
        // them by the class-name tag that showFragment uses reconnects the fields, so they are
        // hidden and shown again rather than added a second time.
        if (null != savedInstanceState) {
            FragmentManager fm = getSupportFragmentManager();
            seedFragment = (ShopSeedFragment) fm.findFragmentByTag(ShopSeedFragment.class.getName());
            nurseryFragment = (ShopNurseryFragment) fm.findFragmentByTag(ShopNurseryFragment.class.getName());
            dynamicFragment = (DynamicFragment) fm.findFragmentByTag(DynamicFragment.class.getName());
            introduceFragment = (ShopIntroduceFragment) fm.findFragmentByTag(ShopIntroduceFragment.class.getName());
            currentIndex = savedInstanceState.getInt(BUNDLE_CACHE_INDEX_KEY, currentIndex);
            // A saved -1 means no tab was ever shown, so the first tab is used.
            showFragment(-1 == currentIndex ? 0 : currentIndex);
        } else {
            showFragment(0);
        }

        StatusBarUtil.setColor(this, Color.parseColor("#f2f2f2"), 0);
        Intent intent = getIntent();
        // The showFragment calls above run while mStoreId is still 0. The starting tab is
        // therefore shown again by initTab once the id is read here.
        selectPosition = intent.getIntExtra(KEY_POSITION, 0);
        mStoreId = intent.getIntExtra(KEY_SHOP_ID, 0);
        // initTab needs selectPosition already set, because it marks the starting tab as selected
        // and shows its fragment.
        initTab();
        shopHomePresenter = new ShopHomePresenter();
        shopHomePresenter.attachView(this);
        // The details arrive in onSuccess. The own-shop lookup arrives in getShopNoNurserySuccess
        // or getShopNoNurseryFail.
        if (mStoreId > 0) {
            //属于某个店铺
            shopHomePresenter.getCompanyInfo(mStoreId);
        } else {
            //自己的店铺 默认去取自己的苗木店铺信息
            shopHomePresenter.checkShop();
        }

    }

    /**
     * Returns 0 while the user's own store id is still being resolved by checkShop.
     */
    public int getStoreId() {
        return mStoreId;
    }

    public int getMemberId() {
        return memberId;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shop_home2;
    }

    @Override
    protected void initView() {

    }


    private void initTab() {
        // A tab switches fragments and restyles only when its custom view is itself a TextView.
        // That custom view is the inflated root returned by getTabView.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView instanceof TextView) {
                    showFragment(tab.getPosition());
                    TextView tabItemTv = (TextView) tabView;
                    tabItemTv.setTextColor(ContextCompat.getColor(ShopHomeActivity.this, R.color.hmmy_main_color));
                    tabItemTv.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                View tabView = tab.getCustomView();
                if (tabView instanceof TextView) {
                    TextView tabItemTv = (TextView) tabView;
                    tabItemTv.setTextColor(ContextCompat.getColor(ShopHomeActivity.this, R.color.session_tab_unselect));
                    tabItemTv.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // The listener is registered before the tabs are added, so adding the tab whose index
        // equals selectPosition with setSelected true goes through onTabSelected.
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView("供应")), selectPosition == 0);
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView("苗圃")), selectPosition == 1);
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView("动态")), selectPosition == 2);
        tabLayout.addTab(tabLayout.newTab().setCustomView(getTabView("实力展示")), selectPosition == 3);

        // This assumes the TabLayout's first child is the LinearLayout strip that holds the tab
        // views, so dividers are drawn between the tabs.
        LinearLayout tabLinearLayout = (LinearLayout) tabLayout.getChildAt(0); //这里是为了加 分割线 在同一类型布局上的
        tabLinearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE); //重要代码,设置以后ShowDivider才有效
        tabLinearLayout.setDividerDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        tabLinearLayout.setDividerPadding(UnitUtils.dp2px(this, 10));
        // Shows the starting tab even when onTabSelected skipped it. An existing fragment is
        // reused here rather than added again.
        showFragment(selectPosition);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The contact list is refreshed on every resume, and only when the introduce tab has been
        // created.
        if (introduceFragment != null) {
            introduceFragment.refreshContactRv();
        }
        // A shop bean left in PageShareUtil overwrites the header once. It is then cleared so the
        // next resume does not apply it again.
        AddShopDto shopDto = PageShareUtil.get().getShopBean();
        if (shopDto != null) {
            PicLoader.get().with(this).loadCircleImage(imgIcon, shopDto.getDto().getStoreLogo(), true);
            tvMainBusiness.setText(StringUtil.nullToString(shopDto.getDto().getMainBusiness()));
            companyName = shopDto.getDto().getStoreName();
            tvName.setText(companyName);
            PageShareUtil.get().setShopBean(null);
        }
    }

    private View getTabView(String tabTxt) {
        // Inflated with a null parent; the tab supplies the container when the view is set as its
        // custom view.
        View view = LayoutInflater.from(this).inflate(R.layout.shop_home_layout_tab, null);
        TextView tabItemTv = view.findViewById(R.id.tab_item_tv);
        tabItemTv.setText(tabTxt);
        return view;
    }

    /**
     * Only queues hide operations; the caller's transaction must be committed for them to take
     * effect.
     */
    private void hideAllFragment(FragmentTransaction transaction) {
        if (null != seedFragment) {
            transaction.hide(seedFragment);
        }
        if (null != nurseryFragment) {
            transaction.hide(nurseryFragment);
        }
        if (null != dynamicFragment) {
            transaction.hide(dynamicFragment);
        }
        if (null != introduceFragment) {
            transaction.hide(introduceFragment);
        }
    }

    /**
     * Each fragment is created the first time its tab is opened, using the field values at that
     * moment: nurseryList, memberId, contactList and isShow. A tab opened before the shop data
     * has loaded is built again with the loaded values.
     */
    private void showFragment(int position) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        hideAllFragment(fragmentTransaction);
        switch (position) {
            case 0:
                // Without a positive store id nothing is added or committed for tab 0.
                // getShopNoNurserySuccess calls showFragment(0) again once the id is known.
                if (mStoreId > 0) {
                    if (seedFragment == null) {
                        seedFragment = ShopSeedFragment.newInstance(mStoreId);
                        fragmentTransaction.add(R.id.frame_contain, seedFragment, seedFragment.getClass().getName());
                    }
                    fragmentTransaction.show(seedFragment);
                    fragmentTransaction.commit();
                }
                break;
            case 1:
                if (nurseryFragment == null) {
                    // nurseryList is null if the details have not loaded yet. rebuildDataFragments
                    // then recreates this fragment with the loaded list.
                    nurseryFragment = ShopNurseryFragment.newInstance(nurseryList);
                    fragmentTransaction.add(R.id.frame_contain, nurseryFragment, nurseryFragment.getClass().getName());
                }
                fragmentTransaction.show(nurseryFragment);
                fragmentTransaction.commit();
                break;
            case 2:
                if (dynamicFragment == null) {
                    dynamicFragment = DynamicFragment.newInstance(memberId);
                    fragmentTransaction.add(R.id.frame_contain, dynamicFragment, dynamicFragment.getClass().getName());
                }
                fragmentTransaction.show(dynamicFragment);
                fragmentTransaction.commit();
                break;
            case 3:
                if (introduceFragment == null) {
                    introduceFragment = ShopIntroduceFragment.newInstance(contactList, isShow, memberId);
                    fragmentTransaction.add(R.id.frame_contain, introduceFragment, introduceFragment.getClass().getName());
                }
                fragmentTransaction.show(introduceFragment);
                fragmentTransaction.commit();
                break;
            default:
                break;
        }
        // Recorded even for an index outside 0 to 3 or when nothing was committed, and this is the
        // value saved and restored later.
        currentIndex = position;
    }

    @Override
    public void onSuccess(ShopDetailResult result) {
        // Details for the store id requested in onCreate or in getShopNoNurserySuccess land here.
        intCompanyInfo(result.getData());
    }

    @Override
    public void getShopNoNurserySuccess(ShopNoNurseryResult result) {
        ShopNoNurseryResult.DataBean dataBean = result.getData();
        if (dataBean != null) {
            // The resolved id replaces 0 before the details request. Tab 0 is rebuilt only if it
            // is the current tab, because it could not be created without an id.
            mStoreId = dataBean.getStoreID();
            shopHomePresenter.getCompanyInfo(mStoreId);
            if (currentIndex == 0) {
                showFragment(0);
            }
        } else {
            // No data means the user has no shop yet, so the shop-creation screen opens in place
            // of this one.
            hideLoading();
            //跳转到 创建店铺页面
            EditShopActivity.start(this);
            finish();
        }
    }

    @Override
    public void getShopNoNurseryFail(String msg) {
        ToastUtils.show(msg);
        // Here memberId is still 0 unless the details already loaded. The owner bar therefore
        // shows only when the viewer's id equals that value.
        switchSelfShow();
    }

    @Override
    public void collectSuccess() {
        // The page is updated from the local count and flag instead of fetching the details again.
        // The user-wide attention state is updated as well.
        isAttention = true;
        UserUtil.changeAttention(true);
        fansCount += 1;
        tvFans.setText(String.valueOf(fansCount));
        tvAttention.setText(isAttention ? "已关注" : "关注");
        if (isAttention) {
            imgCollect.setImageResource(R.drawable.collect_check);
        } else {
            imgCollect.setImageResource(R.drawable.collect_normal);
        }
    }

    @Override
    public void unCollectSuccess() {
        // Mirrors collectSuccess: for example 13 fans becomes 12, and the icon and label switch
        // back to the not-followed state.
        isAttention = false;
        UserUtil.changeAttention(false);
        fansCount -= 1;
        tvFans.setText(String.valueOf(fansCount));
        tvAttention.setText(isAttention ? "已关注" : "关注");
        if (isAttention) {
            imgCollect.setImageResource(R.drawable.collect_check);
        } else {
            imgCollect.setImageResource(R.drawable.collect_normal);
        }
    }

    /**
     * Fills the header and the fields that the fragments and click handlers read. All fields are
     * set before rebuildDataFragments so the recreated tabs get the loaded values.
     */
    private void intCompanyInfo(ShopDetailResult.DataBean dto) {
        PicLoader.get().with(this).loadCircleImage(imgIcon, dto.getStoreLogo(), true);
        tvMainBusiness.setText(StringUtil.nullToString(dto.getMainBusiness()));
        companyName = dto.getStoreName();
        tvName.setText(companyName);
        phoneNumber = dto.getPhoneNumber();
        memberId = dto.getMemberID();
        // Must come after memberId is set, because the owner check compares against it.
        switchSelfShow();
        isAttention = dto.isFlag();
        if (StringUtil.isEmpty(dto.getIntroduce())) {
            // A placeholder text is used when the shop has no introduction.
            detailHtml = "暂无店铺简介";
        } else {
            detailHtml = dto.getIntroduce();
        }

        tvClickCount.setText(String.valueOf(dto.getClickCount()));
        tvDay.setText(String.valueOf(dto.getManageDay()));
        fansCount = dto.getFansCount();
        tvFans.setText(String.valueOf(fansCount));
        tvAttention.setText(isAttention ? "已关注" : "关注");
        if (isAttention) {
            imgCollect.setImageResource(R.drawable.collect_check);
        } else {
            imgCollect.setImageResource(R.drawable.collect_normal);
        }
        nurseryList = dto.getDtoList();
        // Appends five label and value rows in display order: seller, phone, WeChat, email and
        // website.
        contactList.add(new ShopContactBean("联系人：", dto.getSellerName()));
        contactList.add(new ShopContactBean("联系电话：", dto.getPhoneNumber()));
        contactList.add(new ShopContactBean("微信： ", dto.getWeiXin()));
        contactList.add(new ShopContactBean("邮箱： ", dto.getEmail()));
        contactList.add(new ShopContactBean("网址： ", dto.getWebSite()));

        isShow = dto.getIsShow();
        rebuildDataFragments();

    }

    /**
     * Removes the tab 1 to 3 fragments that may have been built with the values from before the
     * load, then re-shows the current tab so it is built again. The seed fragment is kept because
     * it depends only on the store id.
     */
    private void rebuildDataFragments() {
        if (nurseryFragment == null && dynamicFragment == null && introduceFragment == null) {
            // Nothing has been created yet, so later tab opens will already use the loaded values.
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (nurseryFragment != null) {
            transaction.remove(nurseryFragment);
            nurseryFragment = null;
        }
        if (dynamicFragment != null) {
            transaction.remove(dynamicFragment);
            dynamicFragment = null;
        }
        if (introduceFragment != null) {
            transaction.remove(introduceFragment);
            introduceFragment = null;
        }
        // The removal is committed before showFragment starts its own transaction, which adds the
        // fresh fragment for the current tab.
        transaction.commit();
        showFragment(currentIndex);
    }


    private void switchSelfShow() {
        // When the viewer owns the shop, the owner bar replaces the contact bar and the follow
        // button is hidden.
        if (UserInfo.get().getWyId() == memberId) {
            selfBottom.setVisibility(View.VISIBLE);
            bottomLinear.setVisibility(View.GONE);
            tvAttention.setVisibility(View.GONE);
        } else {
            selfBottom.setVisibility(View.GONE);
            bottomLinear.setVisibility(View.VISIBLE);
            tvAttention.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({2131296904, 2131296847, 2131297744, 2131297761, 2131297794, 2131296613, 2131296612, 2131296616,
            2131297518, 2131296687})
    public void onViewClicked(View view) {
        // A click from a view that matches no case below is ignored.
        switch (view.getId()) {
            case R.id.detail_chat:
                ChatUtil.chatP2p(this, memberId);
                break;
            case R.id.detail_collect:
            // Only a request is sent here. The flag, the count and the icon change in
            // collectSuccess or unCollectSuccess.
            case R.id.tv_attention:
                //需要收藏 还是解除收藏
                if (isAttention) {
                    shopHomePresenter.unCollectCompany(mStoreId);
                } else {
                    shopHomePresenter.collectCompany(mStoreId);
                }
                break;
            case R.id.detail_phone:
                // Any value other than 1 shows a toast instead of dialing, and that includes 0
                // before the details load.
                if (isShow == 1) {
                    PhoneUtil.callPhone(this, phoneNumber);
                } else {
                    ToastUtils.show("用户设置了不允许直接拨打电话！");
                }
                break;
            case R.id.edit_linear:
                EditShopActivity.start(this);
                break;
            case R.id.share_linear:
            case R.id.head_share:
                // The store id is sent as text, the shop name as the description, and the bitmap
                // is taken from the logo currently in imgIcon. Sharing before the details load
                // uses whatever is shown at that moment.
                WebShareBean bean = WebShareBean.get().type("type_shop").id(mStoreId + "").title("华苗木云良心推荐店铺").desc(companyName).bitmap(ShareUtil2.getImageBitmap(imgIcon))
                        .build();
                ShareUtil2.get(bean).showShareDialog(this);
                break;
            case R.id.img_back:
                finish();
                break;
            default:
                break;
        }
    }
}
