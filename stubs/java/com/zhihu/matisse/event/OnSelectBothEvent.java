// Stand-in for the Matisse fork's OnSelectBothEvent: what the photo-or-video pick chose (posted on EventBus).
package com.zhihu.matisse.event;

import java.util.ArrayList;

public class OnSelectBothEvent {
    private final boolean video;
    private final ArrayList<String> selectedPaths;
    private final long duration;

    /** duration: the video's length in milliseconds, 0 for photos. */
    public OnSelectBothEvent(boolean video, ArrayList<String> selectedPaths, long duration) {
        this.video = video;
        this.selectedPaths = selectedPaths;
        this.duration = duration;
    }

    public boolean isVideo() {
        return video;
    }

    public ArrayList<String> getSelectedPaths() {
        return selectedPaths;
    }

    public long getDuration() {
        return duration;
    }
}
