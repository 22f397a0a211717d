// Stand-in for the Matisse fork's photo-or-video pick: a headless fragment that starts the system picker and posts the result as OnSelectBothEvent.
package com.zhihu.matisse;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.zhihu.matisse.event.OnSelectBothEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

public class BothResultFragment extends Fragment {
    static final String TAG = "matisse_both_result";
    static final String KEY_INTENT = "intent";
    static final String KEY_REQUEST = "request";

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            startActivityForResult((Intent) requireArguments().getParcelable(KEY_INTENT), requireArguments().getInt(KEY_REQUEST));
        }
    }

    /** Picked videos post the first one with its length; otherwise all the photos. Cancelling posts nothing. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        getParentFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        if (resultCode != android.app.Activity.RESULT_OK || data == null) {
            return;
        }
        List<Uri> uris = Matisse.obtainResult(data);
        ArrayList<String> paths = new ArrayList<>(Matisse.obtainPathResult(data));
        if (paths.isEmpty()) {
            return;
        }
        String type = uris.isEmpty() ? null : requireContext().getContentResolver().getType(uris.get(0));
        boolean video = type != null ? type.startsWith("video/") : paths.get(0).matches("(?i).*\\.(mp4|3gp|mkv|webm|mov)$");
        long duration = 0;
        if (video) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(paths.get(0));
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                duration = ms == null ? 0 : Long.parseLong(ms);
            } catch (RuntimeException e) {
                duration = 0;
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                    // nothing held
                }
            }
        }
        EventBus.getDefault().post(new OnSelectBothEvent(video, paths, duration));
    }
}
