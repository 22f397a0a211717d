/*
 * Draws a round record button: a translucent outer ring with either a filled inner circle when
 * idle or a rounded square while recording. startRecoded and cancelRecord flip the recording flag
 * and go through autoAnimatorStart/autoAnimatorStop. Those drive an endlessly reversing animator
 * that widens the ring's stroke and notify the listener. Without a listener set beforehand,
 * neither the animation nor the callbacks happen.
 */
package com.ixrivo.player.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.ixrivo.player.util.DensityUtils;

public class CircleRecordView extends View {

    /**
     * Gates the pulse animation as well as the callbacks, because the auto start/stop methods
     * return early when it is null.
     */
    private OnRecordChangeListener mOnRecordChangeListener;
    /**
     * 外圆颜色
     */
    private int mOutColor;
    /**
     * 内部填充的颜色
     */
    private int mInColor;
    private float mCircleLineStroke;
    /**
     * 5dp base ring width; the animator scales this value, never the current one, so pulses do not
     * compound.
     */
    private float defaultLineStroke;
    /**
     * 中间矩形的边长
     */
    private static final int RECT_WIDTH = DensityUtils.dp2px(20.0f);
    private static final int RECT_RADIUS = DensityUtils.dp2px(3.0f);
    private Paint mPaint;
    private RectF rectF;
    private int mCenterX;
    private int mCenterY;
    private ValueAnimator valueAnimator;
    private static final int ANIMATOR_DURATION = 800;
    private boolean isRecording = false;


    public CircleRecordView(Context context) {
        this(context, null);
    }

    public CircleRecordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        defaultLineStroke = DensityUtils.dp2px(5.0f);
        init();
    }

    private void init() {
        mPaint = new Paint();
        mOutColor = Color.parseColor("#99FF2D56");
        mCircleLineStroke = defaultLineStroke;
        mInColor = Color.parseColor("#FFFF2D56");
        rectF = new RectF();
    }

    public void setOnRecordChangeListener(OnRecordChangeListener onRecordChangeListener) {
        this.mOnRecordChangeListener = onRecordChangeListener;
    }

    public void startRecoded() {
        isRecording = true;
        autoAnimatorStart();
        invalidate();
    }

    public void cancelRecord() {
        isRecording = false;
        mCircleLineStroke = defaultLineStroke;
        autoAnimatorStop();
        invalidate();
    }

    public boolean isRecording() {
        return isRecording;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The centre is taken from the measured size on the first draw and kept afterwards,
        // recomputed only while it is still zero.
        if (mCenterX == 0) {
            mCenterX = getMeasuredWidth() / 2;
        }
        if (mCenterY == 0) {
            mCenterY = getMeasuredHeight() / 2;
        }
        // Subtracting half the stroke keeps the ring inside the view: for a 100px-wide view and a
        // 10px stroke, the radius is 45 and the ring's outer edge reaches 50.
        int circleRaiua = (int) (getWidth() / 2 - mCircleLineStroke / 2.0f);
        mPaint.setAntiAlias(true);
        mPaint.setColor(mOutColor);
        mPaint.setStrokeWidth(mCircleLineStroke);
        mPaint.setStyle(Paint.Style.STROKE);
        canvas.drawCircle(mCenterX, mCenterY, circleRaiua, mPaint);
        if (isRecording()) {
            mPaint.setColor(mInColor);// 中间矩形的颜色
            mPaint.setStyle(Paint.Style.FILL);// 画笔属性
            // Square of side RECT_WIDTH centred on the view, spanning 10dp either side of the
            // centre.
            rectF.left = mCenterX - RECT_WIDTH / 2.0f;
            rectF.top = mCenterY - RECT_WIDTH / 2.0f;
            rectF.right = mCenterX + RECT_WIDTH / 2.0f;
            rectF.bottom = mCenterY + RECT_WIDTH / 2.0f;
            canvas.drawRoundRect(rectF, RECT_RADIUS, RECT_RADIUS, mPaint);// 画圆角矩形的代码
        } else {
            mPaint.setColor(mInColor);// 中间另一个圆的颜色
            mPaint.setStyle(Paint.Style.FILL);
            // Inner disc is 5dp smaller than the ring's centre-line radius, and that radius
            // shrinks as the animated stroke grows.
            canvas.drawCircle(mCenterX, mCenterY, circleRaiua - DensityUtils.dp2px(5.0f), mPaint);
        }
    }

    public void autoAnimatorStart() {
        if (mOnRecordChangeListener == null) {
            return;
        }
        magnifyAnimatorStart();
        mOnRecordChangeListener.onEventDown();
    }

    public void autoAnimatorStop() {
        if (mOnRecordChangeListener == null) {
            return;
        }
        magnifyAnimatorStop();
        mOnRecordChangeListener.onEventUp();
    }

    /**
     * The animator is built once and reused on later starts. A repeat count of -1 means infinite,
     * and REVERSE makes it go 1.0 to 1.5 and back, 800ms per leg.
     */
    public void magnifyAnimatorStart() {
        if (valueAnimator == null) {
            valueAnimator = ValueAnimator.ofFloat(1.0f, 1.5f);
            valueAnimator.setDuration(ANIMATOR_DURATION);
            valueAnimator.setRepeatCount(-1);
            valueAnimator.setRepeatMode(ValueAnimator.REVERSE);
            valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float curentValue = (float) animation.getAnimatedValue();
                    // For example, at 1.25 the stroke becomes 5dp × 1.25 = 6.25dp; at the peak it
                    // is 7.5dp.
                    float size = defaultLineStroke * curentValue;
                    changeSizeAndDraw(size);
                }
            });
        }
        valueAnimator.start();
    }

    public void magnifyAnimatorStop() {
        if (valueAnimator != null) {
            valueAnimator.cancel();
        }
    }

    /**
     * Only stores the width; onDraw reads it on the next pass and recomputes the radius from it.
     */
    private void changeSizeAndDraw(float size) {
        mCircleLineStroke = size;
        invalidate();
    }

    public interface OnRecordChangeListener {
        void onEventDown();

        void onEventUp();

        void onDontTouch();
    }


}
