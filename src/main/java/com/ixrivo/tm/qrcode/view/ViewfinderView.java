package com.ixrivo.tm.qrcode.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.ixrivo.tm.qrcode.camera.CameraManager;

/**
 * 盖在相机预览上的取景框：框外半透明遮罩，框的四角和一条上下移动的扫描线
 */
public final class ViewfinderView extends View {

    /**
     * About 60 redraws a second for the moving scan line.
     */
    private static final long ANIMATION_DELAY = 16L;
    /**
     * ARGB with alpha 0x60 dims the preview outside the frame.
     */
    private static final int MASK_COLOR = 0x60000000;
    private static final int FRAME_COLOR = 0xFF2E9B5B;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect frame = new Rect();
    private final float density;
    private int scanLineTop = -1;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
    }

    public void drawViewfinder() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn before CameraManager.init(), and no further redraw is scheduled either.
        if (!computeFrame()) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        paint.setColor(MASK_COLOR);
        // Four bands around the frame; the frame itself stays clear.
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setColor(FRAME_COLOR);
        // Corner marks are 18dp long and 4dp thick, e.g. 54 and 12 px at density 3.
        int corner = (int) (18 * density);
        int thick = (int) (4 * density);
        canvas.drawRect(frame.left, frame.top, frame.left + corner, frame.top + thick, paint);
        canvas.drawRect(frame.left, frame.top, frame.left + thick, frame.top + corner, paint);
        canvas.drawRect(frame.right - corner, frame.top, frame.right, frame.top + thick, paint);
        canvas.drawRect(frame.right - thick, frame.top, frame.right, frame.top + corner, paint);
        canvas.drawRect(frame.left, frame.bottom - thick, frame.left + corner, frame.bottom, paint);
        canvas.drawRect(frame.left, frame.bottom - corner, frame.left + thick, frame.bottom, paint);
        canvas.drawRect(frame.right - corner, frame.bottom - thick, frame.right, frame.bottom, paint);
        canvas.drawRect(frame.right - thick, frame.bottom - corner, frame.right, frame.bottom, paint);

        // The line restarts at the top when out of range or about to pass the bottom corner marks;
        // otherwise it moves 3dp per frame.
        if (scanLineTop < frame.top || scanLineTop >= frame.bottom - thick) {
            scanLineTop = frame.top;
        } else {
            scanLineTop += (int) (3 * density);
        }
        canvas.drawRect(frame.left + thick, scanLineTop, frame.right - thick, scanLineTop + density * 2, paint);
        // Only the frame area is redrawn, and each draw schedules the next, which keeps the
        // animation going.
        postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
    }

    /**
     * 取景框与相机的扫描框同一位置（换算到本控件的坐标）
     */
    private boolean computeFrame() {
        CameraManager manager = CameraManager.get();
        if (manager == null) {
            return false;
        }
        int[] location = new int[2];
        getLocationOnScreen(location);
        // The framing rect is in screen coordinates; subtracting the view's screen position gives
        // view coordinates.
        frame.set(manager.getFramingRect());
        frame.offset(-location[0], -location[1]);
        return true;
    }
}
