package com.ixrivo.tm.module.bidding;

import static org.robolectric.Shadows.shadowOf;

import java.lang.reflect.Field;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.bean.supply.SeedParameterBean;
import com.ixrivo.tm.R;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Test aid for the purchase and bidding screens: a list's own adapter and laid-out rows, and a
 * click on the view that shows a text (the buttons of pickers and popups have no ids).
 */
public final class BidUi {

    private BidUi() {
    }

    /**
     * T is not checked, so a wrong type argument fails only when an element is read.
     */
    @SuppressWarnings("unchecked")
    public static <T> BaseQuickAdapter<T, ?> adapter(RecyclerView rv) {
        // On a SwipeRecyclerView the screen's adapter is read with getOriginAdapter() rather than
        // getAdapter().
        return (BaseQuickAdapter<T, ?>) (rv instanceof SwipeRecyclerView ? ((SwipeRecyclerView) rv).getOriginAdapter() : rv.getAdapter());
    }

    /** The row at a position, scrolled to and laid out. */
    public static View row(RecyclerView rv, int position) throws InterruptedException {
        // Only laid-out rows have a view holder, so scroll first and wait. The holder stays null
        // for a position past the end, and then the wait fails.
        rv.scrollToPosition(position);
        UiWait.until(() -> rv.findViewHolderForAdapterPosition(position) != null, 3000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Clicks a view as a user would, a while after the last tap: butterknife's click debounce is let
     * go first (it waits for a post on the main looper that the test has not run yet).
     */
    public static void click(View v) throws Exception {
        // The flag is static, so it is set with a null instance. getDeclaredField throws if the
        // library renames it.
        Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
        v.performClick();
    }

    public static void click(View root, int id) throws Exception {
        click(root.findViewById(id));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The first view under root that shows exactly this text, or null. */
    public static View withText(View root, String text) {
        // Depth first: a parent before its children, children in index order. The match is exact,
        // and hidden views count too.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the first view under root that shows exactly this text (in a list: taps its row);
     * false when none does.
     */
    public static boolean clickText(View root, String text) {
        View v = withText(root, text);
        // Walks up from the match. The first ancestor whose parent is an AdapterView is the row,
        // and it is clicked through the list so the item click listener runs. A null match skips
        // the loop and gives false.
        for (View row = v; row != null && row.getParent() instanceof View; row = (View) row.getParent()) {
            if (row.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) row.getParent();
                return list.performItemClick(row, list.getPositionForView(row), 0);
            }
        }
        // Outside a list, performClick is false when the view has no click listener.
        return v != null && v.performClick();
    }

    /** Waits for a showing dialog (or popup) that shows this text. */
    public static Dialog dialogWith(String text) throws InterruptedException {
        // A one-slot array lets the lambda set the result. With several matches, the last one in
        // the loop wins.
        Dialog[] found = new Dialog[1];
        UiWait.until(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // getShownDialogs also keeps dialogs already dismissed, hence the isShowing check.
                if (d.isShowing() && withText(d.getWindow().getDecorView(), text) != null) {
                    found[0] = d;
                }
            }
            return found[0] != null;
        }, 5000);
        return found[0];
    }

    /** Starts the main screen and opens its 采购 tab, as a user does. */
    public static BiddingFragment openBiddingTab(AppRule app) throws Exception {
        MainActivity main = app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Goes through the bar item by its label, the same path a user's tap takes.
        clickText(main.findViewById(R.id.main_tab_bar), "采购");
        // The 采购 tab sits at bar index 2.
        return (BiddingFragment) main.getSupportFragmentManager().findFragmentByTag("mainTab2");
    }

    /** The tab's page of this class once its view exists. */
    public static <F extends Fragment> F page(BiddingFragment host, Class<F> cls) throws InterruptedException {
        List<F> found = new ArrayList<>();
        UiWait.until(() -> {
            for (Fragment f : host.getChildFragmentManager().getFragments()) {
                // A page counts only once its view exists, so callers can look up views on it at
                // once.
                if (cls.isInstance(f) && f.getView() != null) {
                    found.add(cls.cast(f));
                }
            }
            return !found.isEmpty();
        }, 5000);
        // With several matching pages, the first in the child fragment manager's order is
        // returned.
        return found.get(0);
    }

    /** What the spec screen gives back: the one parameter entered (to may be null for one value). */
    public static Intent specResult(String name, String from, String to, String unit) {
        SeedParameterBean p = new SeedParameterBean();
        p.setParameterTypeName(name);
        p.setInputValue(from);
        p.setInputValue1(to);
        p.setParameterValueUnit(unit);
        return specResult(p);
    }

    public static Intent specResult(SeedParameterBean parameter) {
        ArrayList<SeedParameterBean> list = new ArrayList<>();
        list.add(parameter);
        Bundle bundle = new Bundle();
        // The result carries a Bundle under "bundle", which holds the one-item list under "list".
        bundle.putParcelableArrayList("list", list);
        return new Intent().putExtra("bundle", bundle);
    }

    /**
     * Fills a seedling line of a form with its breed (answered for the product search), one spec
     * (answered for the spec screen) and the count.
     */
    public static void fillLine(AppRule app, Activity screen, int seedId, String breed, Intent spec, String count) throws Exception {
        View v = screen.getWindow().getDecorView();
        click(v, R.id.tv_seed_name);
        // Each result answers the intent started by the click just before it, so the clicks and
        // answers must stay in this order.
        shadowOf(screen).receiveResult(app.nextStarted(), Activity.RESULT_OK, new Intent().putExtra("seedId", seedId).putExtra("seedName", breed));
        click(v, R.id.tv_seed_format);
        shadowOf(screen).receiveResult(app.nextStarted(), Activity.RESULT_OK, spec);
        ((EditText) v.findViewById(R.id.et_stock)).setText(count);
    }

    /** Stores an open plain purchase of one line (purchase and line under the same id). */
    public static void addPurchase(AppRule app, int id, String title, int memberId, String publishTime) {
        Map<String, Object> p = new LinkedHashMap<>();
        p.put("purchaseId", id);
        p.put("purchaseDetailId", id);
        p.put("purchaseTitle", title);
        p.put("memberId", memberId);
        // Status 1 and engineeringProject 0 make it an open plain purchase.
        p.put("purchaseStatus", 1);
        p.put("engineeringProject", 0);
        p.put("publishTime", publishTime);
        app.server.store().add("purchases", null, p);
    }

    /** The intent a screen's own start(context, ..) method builds. */
    public static Intent startIntent(Consumer<Context> start) {
        Intent[] built = new Intent[1];
        // Records the intent instead of starting anything. It returns null when start never calls
        // startActivity, and only the last intent is kept.
        start.accept(new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public void startActivity(Intent intent) {
                built[0] = intent;
            }
        });
        return built[0];
    }
}
