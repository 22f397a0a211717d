/*
 * Hosts three quote lists for one bid item as fragments switched by a tab bar, plus an end-side
 * drawer that filters the first list. The bid id, item id and status arrive as intent extras and
 * go into each fragment when it is first created. Fragments are looked up by class-name tag before
 * new ones are made, so any that the fragment manager still holds are reused. EventBus events from
 * the fragments update tab counts, restore an item in the full list and share the remaining choose
 * count; registration happens in initView and unregistration in onDestroy. The drawer's controls
 * are read only when confirm is pressed and turned into one filter object.
 */
package com.ixrivo.tm.module.my.view.bid;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.ixrivo.hmmylib.bean.bidding.QueryBidQuoteDto;
import com.ixrivo.hmmylib.widget.swipe.util.EventManager;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.event.OnBidQuoteNumberEvent;
import com.ixrivo.tm.common.event.OnRemoveBidPreEvent;
import com.ixrivo.tm.common.event.OnSelectBidQuoteEvent;
import com.ixrivo.tm.module.my.view.bid.fragment.bidquote.BidAllQuoteFragment;
import com.ixrivo.tm.module.my.view.bid.fragment.bidquote.BidPreQuoteFragment;
import com.ixrivo.tm.module.my.view.bid.fragment.bidquote.BidSelectQuoteFragment;
import com.ixrivo.tm.widget.flowlayout.FlowLayout;
import com.ixrivo.tm.widget.flowlayout.FlowLayoutAdapter;
import com.ixrivo.tm.widget.view.CheckableTextView;
import com.ixrivo.tm.widget.view.CustomTabLayout;

import java.util.Arrays;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我发布的竞价中一条苗木收到的报价：全部、备选、已选三个页签；右侧抽屉按价格区间和价格/距离/数量排序筛选“全部”列表
 */
public class MyBidDetailQuoteActivity extends BaseMvpActivity {

    /**
     * Extra keys shared by start and initView; a mismatch would leave the ids at their default of
     * 0.
     */
    private static final String KEY_BID_ID = "keyId";
    private static final String KEY_DETAIL_ID = "keyDetailId";
    private static final String KEY_STATUS = "keyStatus";
    /**
     * Indexed by tab position; onThreadMain rebuilds a title from this entry plus a count suffix.
     */
    private static final String[] TAB_TITLES = {"全部", "备选", "已选"};
    /**
     * Each entry is parsed in onItemClick: a dash splits it into low and high, a leading > gives
     * only a low bound, and a leading < gives 0 as the low bound.
     */
    private static final String[] PRICE_RANGES = {"<500", "500-1000", "1000-3000", "3000-8000", ">8000"};

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;
    @BindView(R.id.head_right)
    TextView tvRightText;
    @BindView(R.id.custom_tab)
    CustomTabLayout customTabLayout;
    @BindView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @BindView(R.id.head_layout)
    LinearLayout headLayout;
    @BindView(R.id.mall_right_layout)
    FrameLayout rightLayout;
    @BindView(R.id.price_flow)
    FlowLayout priceFlow;
    @BindView(R.id.price_et1)
    EditText priceEt1;
    @BindView(R.id.price_et2)
    EditText priceEt2;
    @BindView(R.id.tv_low_price)
    CheckableTextView tvLowPrice;
    @BindView(R.id.tv_high_price)
    CheckableTextView tvHighPrice;
    @BindView(R.id.tv_near_position)
    CheckableTextView tvNearPosition;
    @BindView(R.id.tv_far_position)
    CheckableTextView tvFarPosition;
    @BindView(R.id.tv_less_count)
    CheckableTextView tvlessCount;
    @BindView(R.id.tv_more_count)
    CheckableTextView tvMoreCount;

    private int mBidId;
    private int mDetailId;
    private int mStatus;
    private BidAllQuoteFragment allQuoteFragment;
    private BidPreQuoteFragment preQuoteFragment;
    private BidSelectQuoteFragment selectQuoteFragment;
    private FlowLayoutAdapter<String> priceAdapter;
    /**
     * Index into PRICE_RANGES of the chosen quick range, or -1 for none; bindDataToView compares
     * every position against it to decide the highlight.
     */
    private int priceIndex = -1;

    public static void start(Context context, int bidId, int inviteBidsDetailId, int bidStatus) {
        Intent starter = new Intent(context, MyBidDetailQuoteActivity.class);
        starter.putExtra(KEY_BID_ID, bidId);
        starter.putExtra(KEY_DETAIL_ID, inviteBidsDetailId);
        starter.putExtra(KEY_STATUS, bidStatus);
        context.startActivity(starter);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_bid_detail_quote;
    }

    @Override
    protected void initView() {
        EventManager.register(this);
        // Missing extras default to 0, and these values are passed unchanged to whichever fragment
        // is created.
        mBidId = getIntent().getIntExtra(KEY_BID_ID, 0);
        mDetailId = getIntent().getIntExtra(KEY_DETAIL_ID, 0);
        mStatus = getIntent().getIntExtra(KEY_STATUS, 0);
        tvHeadTitle.setText("竞价列表");
        tvRightText.setText("筛选");
        initPriceFlow();
        customTabLayout.setListener(this::switchFragment);
        customTabLayout.setSelectIndex(0);
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super stops events from reaching the fragments' fields while the
        // activity is being torn down.
        EventManager.unregister(this);
        super.onDestroy();
    }

    /**
     * 各页签第一页返回时报告总条数，显示在页签上
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnBidQuoteNumberEvent event) {
        int index = event.getTabIndex();
        // The index is checked against the tab bar's child count before it is used with
        // TAB_TITLES. For example, tab 1 with a total of 7 shows 备选(7).
        if (index >= 0 && index < customTabLayout.getChildCount()) {
            ((TextView) customTabLayout.getChildAt(index)).setText(TAB_TITLES[index] + "(" + event.getTotalCount() + ")");
        }
    }

    /**
     * 备选页移除一条后，“全部”里的这一条恢复可加入备选
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnRemoveBidPreEvent event) {
        // The full-list fragment is null until its tab has first been shown, and the event is
        // dropped in that case.
        if (allQuoteFragment != null) {
            allQuoteFragment.onRemovePreEventDone(event.getBidsDetailQuoteId());
        }
    }

    /**
     * 任一页签选中竞价后，两个能选中的页签使用同一个剩余次数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThreadMain(OnSelectBidQuoteEvent event) {
        // The same remaining count goes to both fragments that can choose; the selected-quote
        // fragment is not updated here.
        if (allQuoteFragment != null) {
            allQuoteFragment.setLaveChooseSize(event.getLaveSize());
        }
        if (preQuoteFragment != null) {
            preQuoteFragment.setLaveChooseSize(event.getLaveSize());
        }
    }

    @OnClick({R.id.head_right, R.id.img_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.head_right:
                // 筛选只作用于“全部”列表
                customTabLayout.setSelectIndex(0);
                // The drawer opens on the end side after the full list has been made the visible
                // tab.
                drawerLayout.openDrawer(GravityCompat.END);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @OnClick({R.id.tv_low_price, R.id.tv_high_price, R.id.tv_near_position, R.id.tv_far_position, R.id.tv_less_count,
            R.id.tv_more_count, R.id.filter_reset, R.id.filter_confirm})
    public void onFilterClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_low_price:
                // Each sort pair works in three states. For example, with low price on, tapping
                // high price turns high on and low off, and tapping high again leaves neither on.
                switchPair(tvLowPrice, tvHighPrice);
                break;
            case R.id.tv_high_price:
                switchPair(tvHighPrice, tvLowPrice);
                break;
            case R.id.tv_near_position:
                switchPair(tvNearPosition, tvFarPosition);
                break;
            case R.id.tv_far_position:
                switchPair(tvFarPosition, tvNearPosition);
                break;
            case R.id.tv_less_count:
                switchPair(tvlessCount, tvMoreCount);
                break;
            case R.id.tv_more_count:
                switchPair(tvMoreCount, tvlessCount);
                break;
            case R.id.filter_reset:
                // Reset only clears the controls; the list keeps its current filter until confirm
                // is pressed.
                resetFilter();
                break;
            case R.id.filter_confirm:
                // The drawer closes, then the full list is asked for page 1 with the new filter,
                // which may be null when nothing is set.
                drawerLayout.closeDrawer(GravityCompat.END);
                if (allQuoteFragment != null) {
                    allQuoteFragment.filterData(buildFilter(), 1);
                }
                break;
        }
    }

    /**
     * 同一组的两个排序互斥：点中一个时取消另一个，再点一次取消自己
     */
    private void switchPair(CheckableTextView clicked, CheckableTextView other) {
        clicked.check(!clicked.isCheck());
        other.check(false);
    }

    /**
     * 排序值 1 为升序（低价、近、少），2 为降序，0 为不排序；什么都没选时返回 null，回到不筛选的列表
     */
    private QueryBidQuoteDto buildFilter() {
        // Blank or non-numeric text gives null, meaning no bound on that side. For example, 500
        // and an empty box give a start of 500 and no end.
        Double startPrice = parsePrice(priceEt1);
        Double endPrice = parsePrice(priceEt2);
        int priceOrder = order(tvLowPrice, tvHighPrice);
        int distanceOrder = order(tvNearPosition, tvFarPosition);
        int countOrder = order(tvlessCount, tvMoreCount);
        // All five values are checked, so a single bound or a single chosen sort is enough to
        // build a DTO.
        if (startPrice == null && endPrice == null && priceOrder == 0 && distanceOrder == 0 && countOrder == 0) {
            return null;
        }
        QueryBidQuoteDto dto = new QueryBidQuoteDto();
        // A missing price is stored as null, while an unchosen sort is stored as 0.
        dto.setStartPrice(startPrice);
        dto.setEndPrice(endPrice);
        dto.setPriceOrder(priceOrder);
        dto.setDistanceOrder(distanceOrder);
        dto.setQuoteCountOrder(countOrder);
        return dto;
    }

    private static int order(CheckableTextView asc, CheckableTextView desc) {
        // If both boxes were checked the ascending one would win, but switchPair and resetFilter
        // leave at most one box of each pair checked.
        return asc.isCheck() ? 1 : desc.isCheck() ? 2 : 0;
    }

    private static Double parsePrice(EditText editText) {
        try {
            // trim lets a value with surrounding spaces parse; a blank box throws
            // NumberFormatException, which is mapped to null.
            return Double.parseDouble(editText.getText().toString().trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private void resetFilter() {
        // Setting the index to -1 and redrawing removes the quick-range highlight; the typed
        // prices and all six sort boxes are then cleared as well.
        priceIndex = -1;
        priceAdapter.notifyDataSetChanged();
        priceEt1.setText("");
        priceEt2.setText("");
        for (CheckableTextView view : new CheckableTextView[]{tvLowPrice, tvHighPrice, tvNearPosition, tvFarPosition, tvlessCount, tvMoreCount}) {
            view.check(false);
        }
    }

    /**
     * 价格区间快捷项：选中一项填入两个价格框，再点一次取消并清空
     */
    private void initPriceFlow() {
        priceAdapter = new FlowLayoutAdapter<String>(Arrays.asList(PRICE_RANGES)) {
            @Override
            public int getItemLayoutID(int position, String item) {
                return R.layout.item_flow_param_filter;
            }

            @Override
            public void bindDataToView(ViewHolder holder, int position, String item) {
                TextView tvText = (TextView) holder.getView(R.id.flow_tv);
                tvText.setText(item);
                // Only the item at priceIndex is drawn as selected; with -1 every item uses the
                // unselected colours.
                boolean checked = position == priceIndex;
                tvText.setTextColor(getResources().getColor(checked ? R.color.white : R.color.hmmy_head_color));
                tvText.setBackgroundResource(checked ? R.drawable.corner_dp15_main_color : R.drawable.corner_dp15_e9e9e9);
            }

            @Override
            public void onItemClick(int position, String item, View view) {
                // Tapping the selected item again sets the index to -1 and the range to empty,
                // which empties both boxes. For example, 1000-3000 fills 1000 and 3000, >8000
                // fills only the low box with 8000, and <500 fills 0 and 500.
                priceIndex = position == priceIndex ? -1 : position;
                String range = priceIndex == -1 ? "" : item;
                String low = "";
                String high = "";
                if (range.contains("-")) {
                    low = range.split("-")[0];
                    high = range.split("-")[1];
                } else if (range.startsWith(">")) {
                    low = range.substring(1);
                } else if (range.startsWith("<")) {
                    low = "0";
                    high = range.substring(1);
                }
                priceEt1.setText(low);
                priceEt2.setText(high);
                // Every item is redrawn so that only the new priceIndex stays highlighted.
                notifyDataSetChanged();
            }
        };
        priceFlow.setAdapter(priceAdapter);
    }

    private void switchFragment(int pos) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The fields can be null after the activity is recreated while the fragment manager still
        // holds the fragments, so they are looked up by tag first; otherwise a second copy of a
        // fragment would be added.
        if (allQuoteFragment == null) {
            allQuoteFragment = (BidAllQuoteFragment) getSupportFragmentManager().findFragmentByTag(BidAllQuoteFragment.class.getName());
        }
        if (preQuoteFragment == null) {
            preQuoteFragment = (BidPreQuoteFragment) getSupportFragmentManager().findFragmentByTag(BidPreQuoteFragment.class.getName());
        }
        if (selectQuoteFragment == null) {
            selectQuoteFragment = (BidSelectQuoteFragment) getSupportFragmentManager().findFragmentByTag(BidSelectQuoteFragment.class.getName());
        }
        // Every existing fragment is hidden first and only the target is shown, so a switch never
        // leaves two lists visible.
        for (Fragment fragment : new Fragment[]{allQuoteFragment, preQuoteFragment, selectQuoteFragment}) {
            if (fragment != null) {
                transaction.hide(fragment);
            }
        }
        Fragment target;
        switch (pos) {
            case 0:
                if (allQuoteFragment == null) {
                    allQuoteFragment = BidAllQuoteFragment.newInstance(mBidId, mDetailId, mStatus);
                    transaction.add(R.id.fragment_container, allQuoteFragment, BidAllQuoteFragment.class.getName());
                }
                target = allQuoteFragment;
                break;
            case 1:
                if (preQuoteFragment == null) {
                    preQuoteFragment = BidPreQuoteFragment.newInstance(mBidId, mDetailId, mStatus);
                    transaction.add(R.id.fragment_container, preQuoteFragment, BidPreQuoteFragment.class.getName());
                }
                target = preQuoteFragment;
                break;
            // Any position other than 0 and 1 selects the chosen-quote list.
            default:
                if (selectQuoteFragment == null) {
                    selectQuoteFragment = BidSelectQuoteFragment.newInstance(mBidId, mDetailId, mStatus);
                    transaction.add(R.id.fragment_container, selectQuoteFragment, BidSelectQuoteFragment.class.getName());
                }
                target = selectQuoteFragment;
                break;
        }
        transaction.show(target);
        // Hiding, any add and the show all take effect in this single commit.
        transaction.commit();
    }
}
