/*
 * A segmented progress bar whose progress and break positions share the units of max. onDraw maps
 * those units onto the view width. setProgress clamps the value and notifies the listener, firing
 * complete on every call that lands at max. removeLastBreakProgress rolls progress back to the
 * last break and fires remove.
 */
package com.ixrivo.player.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 分段录制进度条：进度按毫秒计，每段开始处画一个断点；删除最后一段时进度退回到最后一个断点
 */
public class BreakProgressView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> breaks = new ArrayList<>();
    /**
     * At 0 or below, setProgress keeps only its lower bound and onDraw draws just the background.
     */
    private int max = 100;
    private int progress;
    private OnBreakProgressListener listener;

    public BreakProgressView(Context context) {
        this(context, null);
    }

    public BreakProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBreakProgressListener(OnBreakProgressListener listener) {
        this.listener = listener;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getCurrentProgress() {
        return progress;
    }

    public void setProgress(int progress) {
        // With max 15000, 16000 becomes 15000 and -5 becomes 0; with max 0, only negatives are
        // corrected.
        this.progress = Math.max(0, max > 0 ? Math.min(progress, max) : progress);
        invalidate();
        if (listener != null) {
            listener.progress(this.progress);
            if (max > 0 && this.progress >= max) {
                listener.complete();
            }
        }
    }

    public void addBreakProgress(int position) {
        // Not sorted or deduplicated; the positions must be added in recording order, because
        // removal takes the last one.
        breaks.add(position);
        invalidate();
    }

    /**
     * 删除最后一段：进度退回最后一个断点（没有断点时回到 0），再通知 remove()
     */
    public void removeLastBreakProgress() {
        // Breaks [5000, 9000] with progress 12000 give progress 9000 and breaks [5000];
        // listener.progress is not called.
        progress = breaks.isEmpty() ? 0 : breaks.remove(breaks.size() - 1);
        invalidate();
        if (listener != null) {
            listener.remove();
        }
    }

    /**
     * 删除是一次完成的，没有待删的选中段；这里只重绘
     */
    public void resetRemoveStatus() {
        invalidate();
    }

    public void resetAllStatus() {
        breaks.clear();
        // Clears everything without any listener callback.
        progress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        paint.setColor(0x66000000);
        // The dim track is drawn across the full view before the progress.
        canvas.drawRect(0, 0, w, h, paint);
        if (max <= 0) {
            return;
        }
        paint.setColor(Color.parseColor("#FFFF2D56"));
        // Filled width = w × progress / max: w 1000, progress 7500 and max 15000 give 500 px.
        canvas.drawRect(0, 0, w * (float) progress / max, h, paint);
        paint.setColor(Color.WHITE);
        for (int position : breaks) {
            float x = w * (float) position / max;
            // A 4 px white marker centred on each break.
            canvas.drawRect(x - 2, 0, x + 2, h, paint);
        }
    }

    public interface OnBreakProgressListener {
        void remove();

        void complete();

        void progress(int progress);
    }
}
