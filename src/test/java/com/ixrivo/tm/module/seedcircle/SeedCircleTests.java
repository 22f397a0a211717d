package com.ixrivo.tm.module.seedcircle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixrivo.hmmylib.bean.seedcircle.SeedCircleResult;
import com.ixrivo.hmmylib.constant.ConfigConstant;
import com.ixrivo.player.event.OnPlayAuthTimeOut;
import com.ixrivo.tm.R;
import com.ixrivo.tm.home.view.MainActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Test aid for the seed-circle tests: entering the tab as a user does, and putting back the
 * app's static seed-circle state (followed ids, type list, share config, play credentials).
 */
public final class SeedCircleTests {

    private SeedCircleTests() {
    }

    /** Starts MainActivity and taps the bottom bar's "苗木圈" (tab 3); answers its DyFragment. */
    public static DyFragment openSeedCircle(AppRule app) throws Exception {
        MainActivity main = app.launch(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        ((ViewGroup) main.findViewById(R.id.main_tab_bar)).getChildAt(3).performClick();
        return (DyFragment) main.getSupportFragmentManager().findFragmentByTag("mainTab3");
    }

    /**
     * Taps a view and lets the main looper run: butterknife's click debounce (a static flag) is
     * only lifted by a post to the main looper, so the next bound click needs that post run.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps tab i of one of the uilib tab layouts. */
    public static void clickTab(View tabLayout, int i) {
        ((ViewGroup) ((ViewGroup) tabLayout).getChildAt(0)).getChildAt(i).performClick();
    }

    /** The feed page of the given title, once the activity or one of its fragments holds it. */
    public static SeedCircleListFragment feed(FragmentActivity activity, String title) throws InterruptedException {
        SeedCircleListFragment[] found = new SeedCircleListFragment[1];
        UiWait.until(() -> (found[0] = find(activity, title)) != null, 5000);
        return found[0];
    }

    private static SeedCircleListFragment find(FragmentActivity activity, String title) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            Fragment f = all.get(i);
            if (f instanceof SeedCircleListFragment && title.equals(f.requireArguments().getString("title"))) {
                return (SeedCircleListFragment) f;
            }
            if (f.isAdded()) {
                all.addAll(f.getChildFragmentManager().getFragments());
            }
        }
        return null;
    }

    /** The posts a feed shows. */
    @SuppressWarnings("unchecked")
    public static List<SeedCircleResult> posts(SeedCircleListFragment feed) {
        SwipeRecyclerView rv = feed.requireView().findViewById(R.id.list_rv);
        return ((BaseQuickAdapter<SeedCircleResult, ?>) rv.getOriginAdapter()).getData();
    }

    /** The row of a post, once the feed shows it. */
    public static View row(SeedCircleListFragment feed, String dynamicId) throws InterruptedException {
        RecyclerView rv = feed.requireView().findViewById(R.id.list_rv);
        UiWait.until(() -> indexOf(feed, dynamicId) >= 0, 5000);
        int position = indexOf(feed, dynamicId);
        rv.scrollToPosition(position);
        UiWait.until(() -> rv.findViewHolderForAdapterPosition(position) != null, 5000);
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    private static int indexOf(SeedCircleListFragment feed, String dynamicId) {
        List<SeedCircleResult> posts = posts(feed);
        for (int i = 0; i < posts.size(); i++) {
            if (dynamicId.equals(posts.get(i).getDynamicId())) {
                return i;
            }
        }
        return -1;
    }

    /** The texts under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** Picks the entry with the text from the bottom sheet (a ListView dialog) that is showing. */
    public static void choose(String text) {
        ListView list = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View item = list.getAdapter().getView(i, null, list);
            if (texts(item).contains(text)) {
                list.performItemClick(item, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no entry " + text + " in the sheet");
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    public static void reset() {
        ConfigConstant.seedCircleAttenList.clear();
        ConfigConstant.seedCircleType = "推荐,关注";
        ConfigConstant.LIST_SHARE.clear();
        // the app's own way of dropping the cached play credentials (VodUtil listens for it)
        EventBus.getDefault().post(new OnPlayAuthTimeOut());
    }
}
