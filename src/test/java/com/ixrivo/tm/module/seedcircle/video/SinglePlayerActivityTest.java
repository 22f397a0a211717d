package com.ixrivo.tm.module.seedcircle.video;

import static com.ixrivo.tm.module.seedcircle.SeedCircleTests.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.view.View;
import android.widget.TextView;

import com.ixrivo.hmmylib.network.HttpClient;
import com.ixrivo.player.DyVideoPlayer;
import com.ixrivo.player.video.JxVideoSource;
import com.ixrivo.tm.R;
import com.ixrivo.tm.module.seedcircle.SeedCircleTests;
import com.ixrivo.tm.stub.AppRule;
import com.ixrivo.tm.stub.UiWait;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.net.ServerSocket;

import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class SinglePlayerActivityTest {

    @Rule
    public AppRule app = new AppRule();

    @After
    public void resetState() {
        SeedCircleTests.reset();
    }

    /** The player as a feed's video row opens it. */
    private SinglePlayerActivity player() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SinglePlayerActivity.class)
                .putExtra("keyId", "vod-63").putExtra("keyTitle", "苗圃航拍").putExtra("keyCover", "seedcircle/63.jpg");
        return app.launch(intent);
    }

    /**
     * Robolectric composes no window, so the player's TextureView never gets a surface: hand it one
     * as the device's renderer would, which starts the player's preparation.
     */
    private static void surfaceReady(DyVideoPlayer player) {
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 720, 1280);
    }

    @Test
    public void playsTheVideoWithFreshPlayCredentials() throws Exception {
        SinglePlayerActivity activity = player();
        DyVideoPlayer player = activity.findViewById(R.id.player);
        assertEquals("苗圃航拍", ((TextView) activity.findViewById(R.id.tv_head_title)).getText().toString());

        UiWait.until(() -> player.jzDataSource != null && player.textureView != null, 5000);
        assertEquals("vod-63", ((JxVideoSource) player.jzDataSource).getVid());
        assertEquals(1, app.server.store().all("playAuths").size());
        surfaceReady(player);

        UiWait.until(() -> player.state == Jzvd.STATE_PLAYING, 5000);
    }

    @Test
    public void failedPlayCredentialsOfferARetry() throws Exception {
        int closedPort;
        try (ServerSocket free = new ServerSocket(0, 50, InetAddress.getLoopbackAddress())) {
            closedPort = free.getLocalPort();
        }
        System.setProperty("hmmy.baseUrl", "http://127.0.0.1:" + closedPort + "/");
        HttpClient.reset();
        SinglePlayerActivity activity = player();
        DyVideoPlayer player = activity.findViewById(R.id.player);
        // the first retry_layout in the tree, the one the activity binds: the player's own (jz_layout_std)
        View retry = activity.findViewById(R.id.retry_layout);
        UiWait.until(() -> retry.getVisibility() == View.VISIBLE, 5000);

        System.setProperty("hmmy.baseUrl", app.server.baseUrl());
        HttpClient.reset();
        click(retry);

        UiWait.until(() -> player.textureView != null, 5000);
        assertFalse(retry.isShown());
        surfaceReady(player);
        UiWait.until(() -> player.state == Jzvd.STATE_PLAYING, 5000);
    }
}
