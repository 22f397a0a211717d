/*
 * Draws the image into an offscreen layer, then erases everything outside a circle or rounded
 * rectangle with a DST_OUT paint so the corners become transparent. onSizeChanged rebuilds the
 * shape for each new size, and draw applies it, skipping the layer when neither a circle nor a
 * positive corner radius is set.
 */
package com.ixrivo.uilib.rclayout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.ixrivo.tm.R;

/**
 * 圆角 ImageView：rc_round_as_circle 裁成圆形，否则按 rc_round_corner 裁圆角（边缘抗锯齿）。
 */
public class RCImageView extends ImageView {
    private final boolean mRoundAsCircle;
    private final float mRoundCorner;
    private final Path mClipPath = new Path();
    private final RectF mLayer = new RectF();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RCImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RCImageView);
        mRoundAsCircle = a.getBoolean(R.styleable.RCImageView_rc_round_as_circle, false);
        mRoundCorner = a.getDimension(R.styleable.RCImageView_rc_round_corner, 0);
        a.recycle();
        // 清掉圆角以外的部分
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The layer bounds also serve as the rounded rectangle's bounds.
        mLayer.set(0, 0, w, h);
        mClipPath.reset();
        if (mRoundAsCircle) {
            // The circle is centered and fits the shorter side, so a non-square view shows its
            // largest centered circle.
            mClipPath.addCircle(w / 2f, h / 2f, Math.min(w, h) / 2f, Path.Direction.CW);
        } else {
            mClipPath.addRoundRect(mLayer, mRoundCorner, mRoundCorner, Path.Direction.CW);
        }
        // An inverse fill makes drawPath cover the area outside the shape, which is the part
        // DST_OUT clears.
        mClipPath.setFillType(Path.FillType.INVERSE_WINDING);
    }

    @Override
    public void draw(Canvas canvas) {
        if (!mRoundAsCircle && mRoundCorner <= 0) {
            super.draw(canvas);
            return;
        }
        // The separate layer keeps DST_OUT from erasing what the parent already drew underneath,
        // and restoreToCount composites the result back.
        int count = canvas.saveLayer(mLayer, null);
        super.draw(canvas);
        canvas.drawPath(mClipPath, mPaint);
        canvas.restoreToCount(count);
    }
}
