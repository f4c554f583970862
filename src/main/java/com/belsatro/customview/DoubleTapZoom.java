/*
 * Animates a TouchImageView from its current zoom to a target zoom over 500 ms as a Runnable that
 * reposts itself. The constructor puts the view in ANIMATE_ZOOM and fixes the chosen focus as a
 * point on the bitmap. Each run() step scales toward the eased target, then slides that bitmap
 * point in a straight line from its starting screen spot to the view centre. The final step
 * returns the view to NONE.
 */
package com.belsatro.customview;

import android.graphics.PointF;
import android.view.animation.AccelerateDecelerateInterpolator;

final class DoubleTapZoom implements Runnable {
    private final long startTime;
    private final float targetScale;
    /**
     * Holds bitmap coordinates of the focus, not touch coordinates, so the same image point is
     * tracked while the matrix changes.
     */
    private final float focusX;
    private final float focusY;
    private final boolean stretch;
    private final PointF startPoint;
    private final PointF endPoint;
    private final float startScale;
    private final AccelerateDecelerateInterpolator interpolator = new AccelerateDecelerateInterpolator();

    final TouchImageView view;

    // Zooms to target scale from specified focus point.
    // Target scale is already bounded to min/max scale.
    DoubleTapZoom(TouchImageView view, float targetScale, float focusX, float focusY, boolean stretch) {
        this.view = view;
        this.view.setState(ViewState.ANIMATE_ZOOM);
        startTime = System.currentTimeMillis();
        startScale = this.view.currentZoom;
        this.targetScale = targetScale;
        this.stretch = stretch;
        PointF bitmapPoint = TouchImageView.transformCoordTouchToBitmap(this.view, focusX, focusY);
        this.focusX = bitmapPoint.x;
        this.focusY = bitmapPoint.y;
        this.startPoint = TouchImageView.transformCoordBitmapToTouch(this.view, this.focusX, this.focusY);
        this.endPoint = new PointF(this.view.viewWidth / 2, this.view.viewHeight / 2);
    }

    @Override
    public void run() {
        // Progress clamps at 1, so a late frame finishes exactly at targetScale. Example: 250 ms
        // elapsed gives t 0.5, which the accelerate-decelerate curve also maps to 0.5; from scale
        // 1 to 3 that is zoom 2.
        float t = Math.min(1f, (System.currentTimeMillis() - startTime) / 500f);
        float interpolatedRatio = interpolator.getInterpolation(t);
        float zoom = startScale + (targetScale - startScale) * interpolatedRatio;
        // setZoom takes a factor relative to the current zoom, so the absolute goal is divided by
        // currentZoom: goal 2 with currentZoom 1.6 gives 1.25.
        double zoomTimes = (double) zoom / this.view.currentZoom;
        TouchImageView.setZoom(this.view, zoomTimes, focusX, focusY, stretch);
        float deltaX = endPoint.x - startPoint.x;
        float deltaY = endPoint.y - startPoint.y;
        float translationX = startPoint.x + deltaX * interpolatedRatio;
        float translationY = startPoint.y + deltaY * interpolatedRatio;
        // Finds where the focus landed after scaling, then translates by the gap so it sits on the
        // interpolated point of the line.
        PointF targetPoint = TouchImageView.transformCoordBitmapToTouch(this.view, focusX, focusY);
        this.view.matrix.postTranslate(translationX - targetPoint.x, translationY - targetPoint.y);
        this.view.fixScaleTrans();
        this.view.setImageMatrix(this.view.matrix);
        if (interpolatedRatio < 1f) {
            TouchImageView.compatPostOnAnimation(this.view, this);
        } else {
            this.view.setState(ViewState.NONE);
        }
    }
}
