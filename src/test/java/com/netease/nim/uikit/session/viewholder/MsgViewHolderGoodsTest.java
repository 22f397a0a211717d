/*
 * Launches the app's splash screen, confirms its first dialog, then checks that
 * MsgViewHolderFactory maps a received message carrying a GoodsAttachment to MsgViewHolderGoods.
 * The holder is built by reflection and bound into a FrameLayout; its title, description and title
 * colour are checked, and a click on the card must post exactly one OnGoodsClickEvent carrying the
 * goods' url and type to a subscriber on the default EventBus.
 */
package com.netease.nim.uikit.session.viewholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ixrivo.tm.splash.view.SplashActivity;
import com.ixrivo.tm.stub.AppRule;
import com.netease.nim.uikit.R;
import com.netease.nim.uikit.api.model.MessageIntentBean;
import com.netease.nim.uikit.business.recent.event.OnGoodsClickEvent;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.business.session.viewholder.MsgViewHolderFactory;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.session.extension.GoodsAttachment;
import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.MsgDirectionEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** A goods card in a chat: the bubble the SDK start registers shows the goods, and a tap asks to open them. */
@RunWith(RobolectricTestRunner.class)
public class MsgViewHolderGoodsTest {

    @Rule
    public AppRule app = new AppRule();

    @Test
    public void theBubbleRegisteredAtTheSdkStartShowsTheGoodsAndATapAsksToOpenThem() throws Exception {
        SplashActivity splash = app.launch(app.launcher());
        // The factory lookup below relies on start-up having got past this dialog.
        ShadowDialog.getLatestDialog().findViewById(com.ixrivo.tm.R.id.tv_confirm).performClick();
        // The first two strings come back as the card's title and description, and the last, "1",
        // as the event's goods type.
        GoodsAttachment goods = new GoodsAttachment("香樟 胸径12公分", "120元/株 湖南浏阳", "", new MessageIntentBean(1), "1");
        IMMessage received = message(goods);

        Class<? extends MsgViewHolderBase> bubble = MsgViewHolderFactory.getViewHolderByType(received);
        assertSame(MsgViewHolderGoods.class, bubble);
        // The cast to Object makes newInstance pass one null argument to the adapter constructor;
        // an uncast null would be taken as a null argument array and fail the argument count.
        View card = bubble.getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance((Object) null)
                .convert(new FrameLayout(splash), received);
        TextView title = card.findViewById(R.id.title);
        assertEquals("香樟 胸径12公分", title.getText().toString());
        assertEquals("120元/株 湖南浏阳", ((TextView) card.findViewById(R.id.desc)).getText().toString());
        // Black is expected for this message, whose direction message() fixes as In.
        assertEquals(Color.BLACK, title.getCurrentTextColor());

        Taps taps = new Taps();
        // Registered only around the click and unregistered in finally, so a failing click never
        // leaves the subscriber on the shared default bus.
        EventBus.getDefault().register(taps);
        try {
            card.performClick();
        } finally {
            EventBus.getDefault().unregister(taps);
        }
        assertEquals(1, taps.seen.size());
        // assertSame requires the event to carry the very url object of the attachment, not an
        // equal copy.
        assertSame(goods.getUrl(), taps.seen.get(0).getUrl());
        assertEquals("1", taps.seen.get(0).getGoodsType());
    }

    /** A received chat message carrying the attachment. */
    private static IMMessage message(MsgAttachment attachment) {
        return new IMMessage() {
            @Override
            public MsgAttachment getAttachment() {
                return attachment;
            }

            @Override
            public MsgDirectionEnum getDirect() {
                return MsgDirectionEnum.In;
            }
        };
    }

    /** What a tap on a goods card posts. */
    public static class Taps {
        /**
         * Every OnGoodsClickEvent posted while registered, in arrival order.
         */
        final List<OnGoodsClickEvent> seen = new ArrayList<>();

        @Subscribe
        public void on(OnGoodsClickEvent event) {
            seen.add(event);
        }
    }
}
