/*
 * Holds one animation path point: a MOVE point carries only x and y, while a CURVE point built by
 * curve() also carries the two control points PathEvaluator reads.
 */
package com.ixrivo.tm.widget.path;

/**
 * 路径上的一点：起点，或一段三阶贝塞尔曲线的终点（带两个控制点）
 */
public class PathPoint {

    static final int MOVE = 0;
    static final int CURVE = 1;

    public float mX, mY;
    final int mOperation;
    /**
     * Left at 0 for MOVE points, which PathEvaluator never treats as curves.
     */
    float mControl0X, mControl0Y, mControl1X, mControl1Y;

    PathPoint(int operation, float x, float y) {
        mOperation = operation;
        mX = x;
        mY = y;
    }

    static PathPoint curve(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        PathPoint point = new PathPoint(CURVE, x, y);
        point.mControl0X = c0X;
        point.mControl0Y = c0Y;
        point.mControl1X = c1X;
        point.mControl1Y = c1Y;
        return point;
    }
}
