/*
 * Plays one video full-screen from the extras passed by start: the cover URL goes to the player's
 * thumbnail, the title goes to the header, and the ID is kept for playback. Playback needs
 * credential info from VodUtil. If it is present at initView the video starts at once. A callback
 * registered on VodUtil also shows the loading view and, on end, either starts playback or shows
 * the retry layout, depending on getStsSuccess. The callback is cleared in onDestroy.
 */
package com.ixrivo.tm.module.seedcircle.video;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ixrivo.player.DyVideoPlayer;
import com.ixrivo.player.video.AliMedia;
import com.ixrivo.player.video.JxVideoSource;
import com.ixrivo.tm.R;
import com.ixrivo.tm.base.BaseMvpActivity;
import com.ixrivo.tm.common.player.VodUtil;
import com.ixrivo.tm.widget.view.DyLoadingView;

public class SinglePlayerActivity extends BaseMvpActivity {

    @BindView(R.id.player)
    DyVideoPlayer player;
    @BindView(R.id.cover_img)
    ImageView coverImg;
    @BindView(R.id.dy_loading)
    DyLoadingView loading;

    @BindView(R.id.retry_layout)
    LinearLayout retryLayout;

    private static final String KEY_VIDEO_ID = "keyId";
    private static final String KEY_VIDEO_TITLE = "keyTitle";
    private static final String KEY_VIDEO_COVER = "keyCover";
    private String videoId;

    @BindView(R.id.tv_head_title)
    TextView tvHeadTitle;

    /**
     * Each argument is stored under its own key and read back in initView; a null argument arrives
     * there as null.
     */
    public static void start(Context context, String videoId, String title, String coverUrl) {
        Intent intent = new Intent(context, SinglePlayerActivity.class);
        intent.putExtra(KEY_VIDEO_ID, videoId);
        intent.putExtra(KEY_VIDEO_TITLE, title);
        intent.putExtra(KEY_VIDEO_COVER, coverUrl);
        context.startActivity(intent);
    }

    @Override
    protected void operateBeforeOnCreate() {
        // Android throws if requestWindowFeature is called after the content view is set, so
        // full-screen setup has to happen before the layout is installed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Override
    protected void initView() {
        videoId = getIntent().getStringExtra(KEY_VIDEO_ID);
        Glide.with(this).load(getIntent().getStringExtra(KEY_VIDEO_COVER)).into(player.thumbImageView);
        tvHeadTitle.setText(getIntent().getStringExtra(KEY_VIDEO_TITLE));

        // Credential info already held by VodUtil allows immediate playback; otherwise the
        // callback registered next starts playback when it ends successfully.
        if (VodUtil.get().getVideoSts() != null) {
            startPlay();
        }

        VodUtil.get().setStsCallBack2(new VodUtil.NetStsCallBack() {
            @Override
            public void onStart() {
                showDyLoading();
            }

            @Override
            public void onEnd() {
                hideDyLoading();
                if (VodUtil.get().getStsSuccess()) {
                    startPlay();
                } else {
                    retryLayout.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_single_player;
    }

    @Override
    protected void onDestroy() {
        // The callback captures this activity; clearing it stops VodUtil from holding a destroyed
        // activity and its views.
        VodUtil.get().setStsCallBack2(null);
        super.onDestroy();
    }

    private void startPlay() {
        // The same video ID goes to both the constructor and setVid, and the credential object is
        // read from VodUtil at call time, so a replay picks up whatever VodUtil currently holds.
        JxVideoSource jxVideoSource = new JxVideoSource(videoId);
        jxVideoSource.setVid(videoId);
        jxVideoSource.setStsInfo(VodUtil.get().getVideoSts());
        player.setUp(jxVideoSource, 0, AliMedia.class);
        player.startVideo();
    }

    private void showDyLoading() {
        loading.setVisibility(View.VISIBLE);
        loading.start();
    }

    private void hideDyLoading(){
        loading.setVisibility(View.GONE);
        loading.stop();
    }

    @OnClick({R.id.img_back, R.id.retry_layout})
    public void onViewClicked(View view) {
        // img_back closes the screen; the retry layout restarts playback when credential info is
        // available.
        switch (view.getId()) {
            case R.id.img_back:
                finish();
                break;
            case R.id.retry_layout:
                if(VodUtil.get().getVideoSts()!=null){
                    startPlay();
                }else {
                    VodUtil.get().getVideoSts();
                }
                break;
        }

    }
}
