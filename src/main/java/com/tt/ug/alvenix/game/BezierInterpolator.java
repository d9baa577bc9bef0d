package com.tt.ug.alvenix.game;

import android.graphics.PointF;
import android.view.animation.Interpolator;

/**
 * A cubic bezier from (0, 0) to (1, 1) through the two control points a subclass sets.
 */
public class BezierInterpolator implements Interpolator {
    protected PointF controlPoint1 = new PointF();
    protected PointF controlPoint2 = new PointF();

    private float bezier(float t, float p1, float p2) {
        float u = 1 - t;
        return 3 * u * u * t * p1 + 3 * u * t * t * p2 + t * t * t;
    }

    /** Solves the curve's x for t by bisection, then gives its y. */
    @Override
    public float getInterpolation(float x) {
        float low = 0f, high = 1f, t = x;
        for (int i = 0; i < 24; i++) {
            t = (low + high) / 2;
            if (bezier(t, controlPoint1.x, controlPoint2.x) < x) low = t; else high = t;
        }
        return bezier(t, controlPoint1.y, controlPoint2.y);
    }
}
