/*
 * Robolectric tests for the follower and followee lists: FansActivity for the signed-in member,
 * and PersonalCentreFansActivity and PersonalCentrePayAttenActivity for a given member. The tests
 * click a row or its follow button and then check the row's label and the stub store's follows
 * table. Ids read back from the store are compared as Long. Some tests add members and follows to
 * the store before launch, and the last one adds enough fans that the target row is only reached
 * after scrolling.
 */
package com.ixrivo.tm.module.my.view.detail;

import static com.ixrivo.tm.module.my.Ui.click;
import static com.ixrivo.tm.module.my.Ui.row;
import static com.ixrivo.tm.module.my.Ui.signIn;
import static com.ixrivo.tm.module.my.Ui.startedBy;
import static com.ixrivo.tm.module.my.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ixrivo.tm.R;
import com.ixrivo.tm.module.my.view.FansActivity;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

/** Fans and follows of a member, and my own fans (FansActivity, from the my tab). */
@RunWith(RobolectricTestRunner.class)
public class PersonalCentreFansActivityTest {

    @Rule
    public AppRule app = new AppRule();

    /**
     * All three activities use the same list id, so one helper serves them.
     */
    private static RecyclerView list(android.app.Activity a) {
        return a.findViewById(R.id.list_rv);
    }

    @Test
    public void myFansAreListedAndOneIsFollowedBack() throws Exception {
        signIn(app, "token-member-1", 1);
        FansActivity a = app.launch(startedBy(FansActivity::start));
        // Waits for both rows, because a fan already followed back is labelled differently from
        // one who is not.
        UiWait.until(() -> row(list(a), "王小园") != null && row(list(a), "林海苗木") != null, 5000);
        assertTrue(texts(row(list(a), "林海苗木")).contains("已关注"));

        click(row(list(a), "王小园").findViewById(R.id.personalf_tv_attention));

        UiWait.until(() -> texts(row(list(a), "王小园")).contains("已关注"), 5000);
        // Exactly one follow from 1 to 82 must exist, so the click adds one record and no
        // duplicate. Long.valueOf is needed because the store holds ids as Long, and an Integer
        // would not be equal.
        assertEquals(1, app.server.store().where("follows", f -> Long.valueOf(1).equals(f.get("memberId"))
                && Long.valueOf(82).equals(f.get("collectMemberId"))).size());
    }

    @Test
    public void aFanOpensItsCentre() throws Exception {
        signIn(app, "token-member-1", 1);
        FansActivity a = app.launch(startedBy(FansActivity::start));
        UiWait.until(() -> row(list(a), "王小园") != null, 5000);

        click(row(list(a), "王小园"));

        Intent next = app.nextStarted();
        assertEquals(PersonalCentreActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(82, next.getIntExtra("memberId", 0));
    }

    @Test
    public void aMembersFollowsAreListedAndOneIsUnfollowed() throws Exception {
        // Member 82 signs in, and a follow from 82 to 81 is added before launch so that the list
        // holds both the seeded and the new followee.
        signIn(app, "token-member-82", 82);
        Map<String, Object> follow = new LinkedHashMap<>();
        follow.put("memberId", 82);
        follow.put("collectMemberId", 81);
        follow.put("createTime", "2026-12-09 09:00:00");
        app.server.store().add("follows", "followId", follow);
        PersonalCentrePayAttenActivity a = app.launch(startedBy(c -> PersonalCentrePayAttenActivity.start(c, 82)));
        UiWait.until(() -> row(list(a), "青山苗圃") != null && row(list(a), "林海苗木") != null, 5000);

        click(row(list(a), "林海苗木").findViewById(R.id.personalf_tv_attention));

        UiWait.until(() -> texts(row(list(a), "林海苗木")).contains("关注"), 5000);
        // Unfollowing must remove every follow from 82 to 81 in the store, not only change the
        // label.
        assertTrue(app.server.store().where("follows", f -> Long.valueOf(82).equals(f.get("memberId"))
                && Long.valueOf(81).equals(f.get("collectMemberId"))).isEmpty());
    }

    @Test
    public void aFanOnALaterPageOpensItsOwnCentre() throws Exception {
        signIn(app, "token-member-82", 82);
        // Adds 20 new members, each following member 81, with distinct phone numbers and creation
        // minutes. For example, i = 0 gives tel 13600001000 and minute 10, and i = 19 gives
        // 13600001019 and minute 29.
        for (int i = 0; i < 20; i++) {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("nickName", "苗友" + i);
            m.put("tel", "1360000" + (1000 + i));
            Object id = app.server.store().add("members", "memberId", m).get("memberId");
            Map<String, Object> follow = new LinkedHashMap<>();
            follow.put("memberId", id);
            follow.put("collectMemberId", 81);
            follow.put("createTime", "2026-12-10 10:" + (10 + i) + ":00");
            app.server.store().add("follows", "followId", follow);
        }
        PersonalCentreFansActivity a = app.launch(startedBy(c -> PersonalCentreFansActivity.start(c, 81)));
        // Waits until at least 20 rows are loaded before scrolling, so that the last position
        // exists.
        UiWait.until(() -> list(a).getAdapter() != null && list(a).getAdapter().getItemCount() >= 20, 5000);

        // Scrolling to the last loaded row makes the list fetch more until the seeded fan, member
        // 1, is shown.
        list(a).scrollToPosition(list(a).getAdapter().getItemCount() - 1);
        UiWait.until(() -> row(list(a), "青山苗圃") != null, 5000);
        click(row(list(a), "青山苗圃"));

        // The clicked fan is member 1, so the started centre must get memberId 1 and not the
        // signed-in 82 or the listed 81.
        assertEquals(1, app.nextStarted().getIntExtra("memberId", 0));
    }
}
