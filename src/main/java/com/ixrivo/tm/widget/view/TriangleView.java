/*
 * Draws a filled triangle that spans the view's bounds and points up or down according to a
 * gravity value. Both constructors default to a resource color pointing up. The setters request a
 * redraw, and onDraw rebuilds the shared path from the current size on every pass.
 */
package com.ixrivo.tm.widget.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import com.ixrivo.tm.R;

public class TriangleView extends View {
    private Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int mColor;
    private int mGravity;
    private Path mPath = new Path();

    public TriangleView(Context context) {
        super(context);
        init(context);
    }

    public TriangleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public void setColor(int mColor) {
        this.mColor = mColor;
        invalidate();
    }

    private void init(Context context) {
        mColor = context.getResources().getColor(R.color.hmmy_light_gray);
        mGravity = Gravity.TOP;
    }

    public void setGravity(int gravity) {
        this.mGravity = gravity;
        invalidate();
    }

    public int getColor() {
        return mColor;
    }

    public int getGravity() {
        return mGravity;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        mPaint.setColor(mColor);
        // Reset clears the previous triangle, so any gravity other than TOP or BOTTOM leaves the
        // path empty and nothing is drawn.
        mPath.reset();
        if (mGravity == Gravity.TOP) {
            // With width 20 and height 10, the points are (10,0), (0,10) and (20,10). Integer
            // division drops the odd pixel, so a width of 21 still puts the apex at x 10.
            mPath.moveTo(width / 2, 0);
            mPath.lineTo(0, height);
            mPath.lineTo(width, height);
            mPath.close();
        } else if (mGravity == Gravity.BOTTOM) {
            mPath.moveTo(0, 0);
            mPath.lineTo(width, 0);
            mPath.lineTo(width / 2, height);
            mPath.close();
        }
        canvas.drawPath(mPath, mPaint);
    }
}
