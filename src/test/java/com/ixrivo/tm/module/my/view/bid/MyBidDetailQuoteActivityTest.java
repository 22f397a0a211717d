/*
 * Robolectric tests cover the screen listing the quotes one seedling received, split into all,
 * shortlisted and selected tabs. Each tab is a fragment found by its class name. The helpers
 * switch tabs by index, wait for a row holding a given text, and read quote records from the
 * store. Each action is checked in two places: the flag written on the stored quote, and the row
 * text after the list refreshes. The tall screen qualifier lets the lists lay out every row, which
 * checks using getChildCount and getChildAt(0) depend on.
 */
package com.ixrivo.tm.module.my.view.bid;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.listOf;
import static com.ixrivo.tm.module.my.Ui.row;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static com.ixrivo.tm.module.my.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.common.locate.NimNavigationActivity;
import com.ixrivo.tm.common.db.DbHelperImpl;
import com.ixrivo.tm.module.mall.view.ShopHomeActivity;
import com.ixrivo.tm.module.my.view.bid.fragment.bidquote.BidAllQuoteFragment;
import com.ixrivo.tm.module.my.view.bid.fragment.bidquote.BidPreQuoteFragment;
import com.ixrivo.tm.module.my.view.bid.fragment.bidquote.BidSelectQuoteFragment;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.Store;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/** The quotes one seedling of my bid order received: all, shortlisted and selected. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class MyBidDetailQuoteActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * Signs member 1 in, then opens the screen for an order, a seedling detail and a status. Order
     * 83 with detail 83 has status 1, and order 84 with detail 85 has status 2.
     */
    private MyBidDetailQuoteActivity open(int bidId, int detailId, int status) throws Exception {
        signIn(app, "token-member-1", 1);
        return app.launch(startedBy(c -> MyBidDetailQuoteActivity.start(c, bidId, detailId, status)));
    }

    /**
     * Tabs are the children of the custom tab bar in order: 0 all, 1 shortlist, 2 selected.
     */
    private static void tab(MyBidDetailQuoteActivity a, int index) {
        click(((ViewGroup) a.findViewById(R.id.custom_tab)).getChildAt(index));
    }

    private static String tabTitle(MyBidDetailQuoteActivity a, int index) {
        return ((TextView) ((ViewGroup) a.findViewById(R.id.custom_tab)).getChildAt(index)).getText().toString();
    }

    /**
     * Fragment lists are looked up by tag, which is the fragment's class name. The wait ensures
     * the list has loaded before it is returned.
     */
    private static RecyclerView shown(MyBidDetailQuoteActivity a, Class<?> fragment, String text) throws InterruptedException {
        RecyclerView list = listOf(a, fragment.getName());
        UiWait.until(() -> row(list, text) != null, 5000);
        return list;
    }

    /**
     * Confirmation dialogs put their message in tv_hint, and the tests match substrings of it.
     */
    private static String hint(Dialog dialog) {
        return ((TextView) dialog.findViewById(R.id.tv_hint)).getText().toString();
    }

    private Map<String, Object> quote(int id) {
        return app.server.store().find("bidQuotes", "bidsDetailQuoteId", id);
    }

    @Test
    public void allQuotesAreListedAndOneIsShortlisted() throws Exception {
        MyBidDetailQuoteActivity a = open(83, 83, 1);
        RecyclerView all = shown(a, BidAllQuoteFragment.class, "260.00");
        // Detail 83 has two quotes, so two rows are laid out, and the all tab's title picks up the
        // count once it loads.
        assertEquals(2, all.getChildCount());
        UiWait.until(() -> "全部(2)".equals(tabTitle(a, 0)), 2000);

        click(row(all, "260.00").findViewById(R.id.tv_add_pre));

        // Shortlisting sets pre on quote 81 in the store, and the row label then turns to the
        // added state.
        UiWait.until(() -> Boolean.TRUE.equals(quote(81).get("pre")), 5000);
        UiWait.until(() -> texts(row(all, "260.00")).contains("已添加备选"), 2000);
    }

    @Test
    public void selectingAQuoteUsesOneOfTheRemainingChances() throws Exception {
        MyBidDetailQuoteActivity a = open(83, 83, 1);
        RecyclerView all = shown(a, BidAllQuoteFragment.class, "240.00");

        click(row(all, "240.00").findViewById(R.id.tv_select));
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Selecting raises a confirmation that states the remaining chances: 3 here, before any
        // quote of this seedling is selected.
        assertTrue(hint(dialog).contains("您还剩余3个选中竞价的机会"));
        click(dialog.findViewById(R.id.tv_confirm));

        UiWait.until(() -> Boolean.TRUE.equals(quote(82).get("checked")), 5000);
        UiWait.until(() -> texts(row(all, "240.00")).contains("已选中竞价"), 2000);
    }

    @Test
    public void aSelectionFromTheShortlistCountsOnTheAllTabToo() throws Exception {
        // Quote 81 is put on the shortlist before launch so that it appears on the shortlist tab.
        app.server.store().update("bidQuotes", "bidsDetailQuoteId", 81, Collections.singletonMap("pre", true));
        MyBidDetailQuoteActivity a = open(83, 83, 1);
        RecyclerView all = shown(a, BidAllQuoteFragment.class, "240.00");
        tab(a, 1);
        RecyclerView pre = shown(a, BidPreQuoteFragment.class, "260.00");

        click(row(pre, "260.00").findViewById(R.id.tv_select));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        UiWait.until(() -> Boolean.TRUE.equals(quote(81).get("checked")), 5000);
        tab(a, 0);
        click(row(all, "240.00").findViewById(R.id.tv_select));

        // Selecting from the shortlist tab uses up a chance that the all tab also counts: 3
        // becomes 2 in the next dialog.
        assertTrue(hint(ShadowDialog.getLatestDialog()).contains("您还剩余2个选中竞价的机会"));
    }

    @Test
    public void aQuoteTakenOffTheShortlistCanBeShortlistedAgain() throws Exception {
        app.server.store().update("bidQuotes", "bidsDetailQuoteId", 81, Collections.singletonMap("pre", true));
        MyBidDetailQuoteActivity a = open(83, 83, 1);
        RecyclerView all = shown(a, BidAllQuoteFragment.class, "已添加备选");
        tab(a, 1);
        RecyclerView pre = shown(a, BidPreQuoteFragment.class, "移出备选");

        // On the shortlist tab the same button removes the quote. Its row leaves the shortlist,
        // pre becomes false, and the all tab offers shortlisting again.
        click(row(pre, "260.00").findViewById(R.id.tv_add_pre));

        UiWait.until(() -> row(pre, "260.00") == null, 5000);
        assertEquals(false, quote(81).get("pre"));
        tab(a, 0);
        UiWait.until(() -> texts(row(all, "260.00")).contains("添加备选"), 2000);
    }

    @Test
    public void theFilterSortsTheAllTab() throws Exception {
        MyBidDetailQuoteActivity a = open(83, 83, 1);
        RecyclerView all = shown(a, BidAllQuoteFragment.class, "240.00");

        // The filter panel toggles its options. The first pass selects low price and near
        // position, and distance labels appear with 260.00 first. The second pass clicks near
        // position again, which turns it off, so 240.00 comes first and no distance label remains.
        click(a, R.id.head_right);
        click(a, R.id.tv_low_price);
        click(a, R.id.tv_near_position);
        click(a, R.id.filter_confirm);

        UiWait.until(() -> texts(all.getChildAt(0)).stream().anyMatch(t -> t.startsWith("距离:")), 5000);
        assertTrue(texts(all.getChildAt(0)).stream().anyMatch(t -> t.contains("260.00")));
        click(a, R.id.head_right);
        click(a, R.id.tv_near_position);
        click(a, R.id.filter_confirm);
        UiWait.until(() -> texts(all.getChildAt(0)).stream().anyMatch(t -> t.contains("240.00"))
                && texts(all.getChildAt(0)).stream().noneMatch(t -> t.startsWith("距离:")), 5000);
    }

    @Test
    public void markedQuotersAreInvitedToASecondRound() throws Exception {
        // With order 84 at status 2, the selected tab offers second-round marking. Marking stores
        // the typed reason locally by detail id and relabels the row.
        MyBidDetailQuoteActivity a = open(84, 85, 2);
        tab(a, 2);
        RecyclerView selected = shown(a, BidSelectQuoteFragment.class, "180.00");

        click(row(selected, "180.00").findViewById(R.id.tv_select));
        Dialog reasons = ShadowDialog.getLatestDialog();
        ((EditText) reasons.findViewById(R.id.et_input)).setText("价格偏高");
        click(reasons.findViewById(R.id.tv_confirm));
        assertEquals(1, DbHelperImpl.get().querySecondQuoteReasonById(85).size());
        UiWait.until(() -> texts(row(selected, "180.00")).contains("预选二次竞价"), 2000);

        // The invite button is the last child of the selected fragment's root view, reached by
        // index because it sits outside the list.
        View invite = ((ViewGroup) a.getSupportFragmentManager().findFragmentByTag(BidSelectQuoteFragment.class.getName())
                .getView()).getChildAt(((ViewGroup) a.getSupportFragmentManager().findFragmentByTag(BidSelectQuoteFragment.class.getName())
                .getView()).getChildCount() - 1);
        assertEquals("邀请二次竞价", ((TextView) invite).getText().toString());
        click(invite);
        // The invite confirmation counts the marked quoters, one here, and confirming marks quote
        // 83 invited with the reason as the start of its note.
        assertTrue(hint(ShadowDialog.getLatestDialog()).contains("确认邀请这 1 个报价人"));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        UiWait.until(() -> Boolean.TRUE.equals(quote(83).get("invited")), 5000);
        assertTrue(String.valueOf(quote(83).get("quoteStatusNote")).startsWith("价格偏高"));
        // Inviting also moves the seedling's stored status to 2, and after that the invite button
        // is hidden.
        UiWait.until(() -> Store.num(app.server.store().find("bidLines", "inviteBidsDetailId", 85).get("inviteBidsDetailStatus")) == 2, 2000);
        UiWait.until(() -> invite.getVisibility() == View.GONE, 2000);
    }

    @Test
    public void aSecondRoundQuoteShowsItsPricePerUnit() throws Exception {
        // A copy of quote 82 with a null id, flag true and unitPrice 230 is added as another
        // quote. The 240.00 row then shows the unit price formatted to two decimals with the
        // per-plant suffix.
        Map<String, Object> second = new LinkedHashMap<>(quote(82));
        second.put("bidsDetailQuoteId", null);
        second.put("flag", true);
        second.put("unitPrice", 230);
        app.server.store().add("bidQuotes", "bidsDetailQuoteId", second);
        MyBidDetailQuoteActivity a = open(83, 83, 1);
        RecyclerView all = shown(a, BidAllQuoteFragment.class, "240.00");

        assertEquals("上车价:  230.00元 / 株",
                ((TextView) row(all, "240.00").findViewById(R.id.tv_quote_info2)).getText().toString());
    }

    @Test
    public void aQuoteMarkedWhileTheBidIsQuotingShowsTheMark() throws Exception {
        // Quote 81 is marked checked before launch, so it appears on the selected tab even though
        // the order is still at status 1, and second-round marking is still offered.
        app.server.store().update("bidQuotes", "bidsDetailQuoteId", 81, Collections.singletonMap("checked", true));
        MyBidDetailQuoteActivity a = open(83, 83, 1);
        tab(a, 2);
        RecyclerView selected = shown(a, BidSelectQuoteFragment.class, "260.00");

        click(row(selected, "260.00").findViewById(R.id.tv_select));
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("价格偏高");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        UiWait.until(() -> texts(row(selected, "260.00")).contains("预选二次竞价"), 2000);
    }

    @Test
    public void theNurseryAddressOfAQuoteOnTheAllAndShortlistTabsOpensTheMap() throws Exception {
        app.server.store().update("bidQuotes", "bidsDetailQuoteId", 81, Collections.singletonMap("pre", true));
        MyBidDetailQuoteActivity a = open(83, 83, 1);
        RecyclerView all = shown(a, BidAllQuoteFragment.class, "240.00");
        click(row(all, "240.00").findViewById(R.id.use_addr_linear));
        // From the all tab, the address click passes the quote's address in key_address. From the
        // shortlist tab, the same click is checked by target class: NimNavigationActivity.
        assertEquals("江苏省苏州市吴中区", app.nextStarted().getStringExtra("key_address"));
        tab(a, 1);

        click(row(shown(a, BidPreQuoteFragment.class, "260.00"), "260.00").findViewById(R.id.use_addr_linear));

        assertEquals(NimNavigationActivity.class.getName(), app.nextStarted().getComponent().getClassName());
    }

    @Test
    public void aSelectedQuoterIsChosenAsSupplier() throws Exception {
        MyBidDetailQuoteActivity a = open(84, 85, 2);
        tab(a, 2);
        RecyclerView selected = shown(a, BidSelectQuoteFragment.class, "170.00");

        click(row(selected, "170.00").findViewById(R.id.choose_supply_linear));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));

        UiWait.until(() -> "选择供应成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        // Choosing a supplier sets supply on quote 84 and moves the seedling's stored status to 5.
        assertEquals(true, quote(84).get("supply"));
        assertEquals(5, Store.num(app.server.store().find("bidLines", "inviteBidsDetailId", 85).get("inviteBidsDetailStatus")));
    }

    @Test
    public void aSelectedQuoterIsReachedByShopChatPhoneAndMap() throws Exception {
        MyBidDetailQuoteActivity a = open(84, 85, 2);
        tab(a, 2);
        RecyclerView selected = shown(a, BidSelectQuoteFragment.class, "170.00");

        click(row(selected, "180.00").findViewById(R.id.tv_go_shop));
        assertEquals(ShopHomeActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        click(row(selected, "170.00").findViewById(R.id.tv_go_shop));
        // The shop, chat and phone entries depend on the quoter. The quoter behind 180.00 has a
        // shop but the one behind 170.00 does not, chat is refused without membership, and the
        // phone entry starts an intent with a tel: URI built from the quoter's number.
        assertEquals("此用户暂无店铺", ShadowToast.getTextOfLatestToast());
        click(row(selected, "170.00").findViewById(R.id.tv_chat));
        assertEquals("请开通会员后尝试", ShadowToast.getTextOfLatestToast());
        click(row(selected, "170.00").findViewById(R.id.phone_linear));
        assertEquals("tel:13700000082", app.nextStarted().getDataString());
        click(row(selected, "170.00").findViewById(R.id.use_addr_linear));
        Intent map = app.nextStarted();
        assertEquals(NimNavigationActivity.class.getName(), map.getComponent().getClassName());
        assertEquals("江苏省苏州市吴中区", map.getStringExtra("key_address"));
        // The map intent carries the address and coordinates as extras; the latitude is compared
        // within 1e-6.
        assertEquals(31.26, map.getDoubleExtra("key_latitude", 0), 1e-6);
    }
}
