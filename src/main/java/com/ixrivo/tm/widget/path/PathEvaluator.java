/*
 * Interpolates between two consecutive path points for an animator: a curve end is reached along
 * the cubic Bezier that starts at start and uses end's two control points, and any other end is
 * returned at once whatever t is.
 */
package com.ixrivo.tm.widget.path;

import android.animation.TypeEvaluator;

/**
 * 在相邻两点之间取值：终点是曲线时按三阶贝塞尔公式，否则直接跳到终点
 */
public class PathEvaluator implements TypeEvaluator<PathPoint> {

    @Override
    public PathPoint evaluate(float t, PathPoint start, PathPoint end) {
        if (end.mOperation != PathPoint.CURVE) {
            return new PathPoint(PathPoint.MOVE, end.mX, end.mY);
        }
        float u = 1 - t;
        // At t = 0.5 the weights are 0.125, 0.375, 0.375 and 0.125, and they sum to 1 for every t.
        float a = u * u * u, b = 3 * u * u * t, c = 3 * u * t * t, d = t * t * t;
        float x = a * start.mX + b * end.mControl0X + c * end.mControl1X + d * end.mX;
        float y = a * start.mY + b * end.mControl0Y + c * end.mControl1Y + d * end.mY;
        return new PathPoint(PathPoint.MOVE, x, y);
    }
}
