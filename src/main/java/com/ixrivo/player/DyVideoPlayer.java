/*
 * Extends the JzvdStd player with a tap overlay that pauses, resumes or starts playback, a retry
 * panel and a long-press hook. init finds the extra views and wires their clicks. The state and
 * error callbacks show or hide the retry panel and log the event. resetPlayView keeps the play
 * icon in step with the current state after each start or tap. When a clip completes,
 * onAutoCompletion sets up the same URL again in normal screen mode with AliMedia and starts it,
 * so the video loops. The listener is set through a setter, may be null and is checked before each
 * use.
 */
package com.ixrivo.player;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.ixrivo.player.video.AliMedia;

public class DyVideoPlayer extends JzvdStd {

    private static final String TAG = "hmmy";
    /**
     * Host callbacks for long press and retry; stays null until setOnItemClickListener is called.
     */
    public OnItemClickListener onItemClickListener;
    public FrameLayout rl_touch_help;
    private LinearLayout urlRetryLayout;
    private TextView urlRetryBtn;
    private ImageView iv_start;
    private Context context;

    public  void setOnItemClickListener(OnItemClickListener onItemClickListener){
        this.onItemClickListener = onItemClickListener;
    }

    public DyVideoPlayer(Context context) {
        super(context);
        this.context = context;
    }

    public DyVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    @Override
    public void onAutoCompletion() {
        // Both branches then set up the current URL again and startVideo replays it, so a finished
        // clip restarts in normal screen mode.
        thumbImageView.setVisibility(View.GONE);
        // In fullscreen only the auto-complete state change is applied, not the parent's full
        // completion handling.
        if (screen == Jzvd.SCREEN_FULLSCREEN) {
            onStateAutoComplete();
            // The cast assumes the data source holds a String URL; any other type throws
            // ClassCastException.
            setUp((String) jzDataSource.getCurrentUrl(), jzDataSource.title, Jzvd.SCREEN_NORMAL, AliMedia.class);
        } else {
            super.onAutoCompletion();
            setUp((String) jzDataSource.getCurrentUrl(), jzDataSource.title, Jzvd.SCREEN_NORMAL, AliMedia.class);
        }
        startVideo();
    }

    @Override
    public void setUp(String url, String title, int screen) {
        super.setUp(url, title, screen);
    }

    /**
     * Returns "" for null, otherwise toString(); for example, 5 gives "5".
     */
    public static String nullToString(Object obj) {
        if (obj == null) {
            return "";
        }
        return obj.toString();
    }

    @Override
    public void changeUiToError() {
        super.changeUiToError();
        // Adds the retry panel on top of the parent's error UI.
        showGetUrlError();
    }

    @Override
    public void init(Context context) {
        super.init(context);

        // Looked up after super.init; if a view id is missing, findViewById returns null and the
        // listener setup below throws.
        rl_touch_help = (FrameLayout) findViewById(R.id.rl_touch_help);

        urlRetryLayout = (LinearLayout) findViewById(R.id.url_retry_layout);
        urlRetryBtn = (TextView) findViewById(R.id.url_retry_btn);

        urlRetryBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel is hidden before the host is told, so it stays hidden unless a later
                // error shows it again.
                hideGetUrlError();
                if (onItemClickListener != null) {
                    DyVideoPlayer.this.onItemClickListener.onUrlRetryClick();
                }
            }
        });

        iv_start = (ImageView) findViewById(R.id.iv_start);
        // Sets the icon for the state the player has at init.
        resetPlayView();
        rl_touch_help.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Playing leads to pause, paused leads to resume, and any other state calls
                // startVideo; the icon is refreshed afterwards.
                if (isPlay()) {
                    Jzvd.goOnPlayOnPause();
                } else if (state == Jzvd.STATE_PAUSE) {
                    Jzvd.goOnPlayOnResume();
                } else {
                    startVideo();
                }
                resetPlayView();
            }
        });
        rl_touch_help.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemLongCLick();
                }
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });

    }

    @Override
    public void startVideo() {
        super.startVideo();
        // Refreshes the icon after the parent starts playback.
        resetPlayView();
    }

    public void resetPlayView() {
        if (isPlay()) {
            // Resource 0 clears the background, so no play icon shows while isPlay is true.
            iv_start.setBackgroundResource(0);
        } else {
            iv_start.setBackgroundResource(R.drawable.icon_play);
        }
    }

    public void showGetUrlError() {
        urlRetryLayout.setVisibility(View.VISIBLE);
    }

    public void hideGetUrlError() {
        urlRetryLayout.setVisibility(View.GONE);
    }

    private boolean isPlay() {
        // Only raw state codes 1, 4 and -1 count as playing; in any other state the play icon
        // shows and a tap starts or resumes.
        return state == 1 || state == 4 || state == -1;
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
    }

    @Override
    public void onStatePreparing() {
        super.onStatePreparing();
        Log.d(TAG, "onStatePreparing(:)-->>");
    }


    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        // Playback starting clears any retry panel left from an earlier error.
        hideGetUrlError();
        Log.d(TAG, "onStatePlaying(:)-->>");
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        Log.d(TAG, "onStatePause(:)-->>");
    }

    @Override
    public void onStateError() {
        super.onStateError();
        Log.d(TAG, "onStateError(:)-->>");
    }

    @Override
    public void onInfo(int what, int extra) {
        super.onInfo(what, extra);
        Log.d(TAG, "onInfo(:)-->>" + what + "--extra---" + extra);
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        // Engine errors show the retry panel as well, not only changeUiToError.
        showGetUrlError();
        Log.d(TAG, "onError(:)-->>" + what + "--extra---" + extra);
    }

    public interface OnItemClickListener {
        void onItemLongCLick();

        void onUrlRetryClick();

    }


}
