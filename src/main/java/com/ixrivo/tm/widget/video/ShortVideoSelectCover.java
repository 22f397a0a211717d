/*
 * Shows video frame thumbnails in equal slots across the width, with a draggable frame box one
 * slot wide whose left edge maps linearly onto the video duration. setThumbList fills the slots,
 * setVideoInfo supplies the duration, touches move the box, and getCover converts its position to
 * milliseconds. frameWidth gives the slot width that drawing, touch clamping and the time
 * calculation all share.
 */
package com.ixrivo.tm.widget.video;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.ixrivo.tm.module.seedcircle.model.ThumbInfo;

import java.util.ArrayList;

/**
 * 选视频封面：一排视频帧缩略图，上面一个可左右拖动的选框，选框位置对应封面所在的时间
 */
public class ShortVideoSelectCover extends View {

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final Paint emptyPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect src = new Rect();
    private final RectF dst = new RectF();
    private final ArrayList<Bitmap> thumbs = new ArrayList<>();
    private long duration;
    /**
     * Left edge of the frame box in pixels, kept within 0..width - frameWidth() by onTouchEvent.
     */
    private float frameLeft;

    public ShortVideoSelectCover(Context context) {
        this(context, null);
    }

    public ShortVideoSelectCover(Context context, AttributeSet attrs) {
        super(context, attrs);
        emptyPaint.setColor(0xFF333333);
        framePaint.setColor(0xFFFFFFFF);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    /**
     * 缩略图按 index 排好位置，还没取到的帧（bitmap 为空）画成灰块
     */
    public void setThumbList(ArrayList<ThumbInfo> list) {
        thumbs.clear();
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                // Filled with nulls first so set() can place thumbs by index; slots that get no
                // bitmap stay null and are drawn as empty blocks.
                thumbs.add(null);
            }
            for (ThumbInfo info : list) {
                // Indices outside 0..size-1 are skipped, and when two entries share an index the
                // later one wins.
                if (info.getIndex() >= 0 && info.getIndex() < thumbs.size()) {
                    thumbs.set(info.getIndex(), info.getBitmap());
                }
            }
        }
        invalidate();
    }

    public void setVideoInfo(String videoPath, long duration) {
        this.duration = duration;
    }

    /**
     * 选框所在的时间，毫秒
     */
    public long getCover() {
        // The distance the box's left edge can travel: width 1000 with 10 thumbs gives 900, so
        // frameLeft 450 on a 9000 ms video returns 4500.
        float range = getWidth() - frameWidth();
        // Zero or negative when the box fills the width, which would otherwise divide by zero or
        // flip the sign.
        if (range <= 0) {
            return 0;
        }
        return (long) (duration * frameLeft / range);
    }

    private float frameWidth() {
        // One slot per thumb; with no thumbs the box falls back to a square as tall as the view.
        return thumbs.isEmpty() ? getHeight() : (float) getWidth() / thumbs.size();
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Centers the box on the finger, then clamps it so it stays inside the view.
                float left = event.getX() - frameWidth() / 2;
                frameLeft = Math.max(0, Math.min(getWidth() - frameWidth(), left));
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = thumbs.size();
        float slot = frameWidth();
        for (int i = 0; i < count; i++) {
            dst.set(i * slot, 0, (i + 1) * slot, getHeight());
            Bitmap bitmap = thumbs.get(i);
            if (bitmap == null || bitmap.isRecycled()) {
                canvas.drawRect(dst, emptyPaint);
            } else {
                centerCrop(bitmap, dst);
                canvas.drawBitmap(bitmap, src, dst, bitmapPaint);
            }
        }
        // Inset by half the stroke so the outline stays entirely inside the slot and is not cut
        // off at the view edges.
        float half = framePaint.getStrokeWidth() / 2;
        canvas.drawRect(frameLeft + half, half, frameLeft + slot - half, getHeight() - half, framePaint);
    }

    private void centerCrop(Bitmap bitmap, RectF target) {
        // Takes the larger ratio so the bitmap covers the whole slot: a 100x150 slot over a
        // 200x200 bitmap gives scale 0.75 and a source rect from 33,0 to 166,200, cropping the
        // sides.
        float scale = Math.max(target.width() / bitmap.getWidth(), target.height() / bitmap.getHeight());
        int w = (int) (target.width() / scale);
        int h = (int) (target.height() / scale);
        int x = (bitmap.getWidth() - w) / 2;
        int y = (bitmap.getHeight() - h) / 2;
        src.set(x, y, x + w, y + h);
    }
}
