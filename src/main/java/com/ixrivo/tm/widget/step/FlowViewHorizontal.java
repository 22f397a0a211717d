package com.ixrivo.tm.widget.step;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 认证进度条：提交资料 - 等待审核 - 认证完成，已到达的步骤高亮
 */
public class FlowViewHorizontal extends View {

    private static final String[] STEPS = {"提交资料", "等待审核", "认证完成"};
    private static final int DONE_COLOR = 0xFF2E9B5B;
    private static final int TODO_COLOR = 0xFFCCCCCC;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    /**
     * Count of reached steps: circle i is done when i < proStep, so the default 1 marks only the
     * first step, 0 marks none and 3 or more marks all.
     */
    private int proStep = 1;

    public FlowViewHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * context.getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * @param proStep 当前步骤，1..3
     */
    public void setProStep(int proStep) {
        this.proStep = proStep;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width follows the parent's spec; height asks for 56dp, which resolveSize caps under an
        // AT_MOST limit and replaces under an EXACTLY one.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (56 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / STEPS.length;
        float cy = 16 * density, radius = 6 * density;
        paint.setStrokeWidth(2 * density);
        for (int i = 0; i < STEPS.length; i++) {
            float cx = cell * i + cell / 2;
            if (i > 0) {
                paint.setColor(i < proStep ? DONE_COLOR : TODO_COLOR);
                // Both ends are offset by the radius, so the line runs from the previous circle's
                // edge to this circle's edge.
                canvas.drawLine(cx - cell + radius, cy, cx - radius, cy, paint);
            }
            paint.setColor(i < proStep ? DONE_COLOR : TODO_COLOR);
            canvas.drawCircle(cx, cy, radius, paint);
            canvas.drawText(STEPS[i], cx, cy + radius + 18 * density, paint);
        }
    }
}
