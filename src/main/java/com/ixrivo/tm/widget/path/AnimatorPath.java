/*
 * Builds a path for a property animation as an ordered list of points: moveTo adds a plain point,
 * thirdBesselCurveTo adds a curve end with its two control points, and getPoints returns them in
 * call order.
 */
package com.ixrivo.tm.widget.path;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 供属性动画使用的路径：起点加若干段三阶贝塞尔曲线
 */
public class AnimatorPath {

    private final List<PathPoint> points = new ArrayList<>();

    public void moveTo(float x, float y) {
        points.add(new PathPoint(PathPoint.MOVE, x, y));
    }

    /**
     * 从上一点经控制点 (c0X,c0Y)、(c1X,c1Y) 到 (x,y)
     */
    public void thirdBesselCurveTo(float c0X, float c0Y, float c1X, float c1Y, float x, float y) {
        points.add(PathPoint.curve(c0X, c0Y, c1X, c1Y, x, y));
    }

    public Collection<PathPoint> getPoints() {
        // Returns the list itself rather than a copy, so later calls are visible to the caller.
        return points;
    }
}
