/*
 * Drives pinch zoom. The view enters ZOOM when scaling starts, and each scale event multiplies the
 * zoom about the pinch focus. When the pinch ends, a zoom outside minScale..maxScale is animated
 * back to the nearest bound.
 */
package com.belsatro.customview;

import android.view.ScaleGestureDetector;

final class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TouchImageView view;

    ScaleListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        // Returning true lets the detector go on with this gesture.
        this.view.setState(ViewState.ZOOM);
        return true;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // Returning true makes the next factor relative to this event.
        TouchImageView.setZoom(this.view, detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY(), true);
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        super.onScaleEnd(detector);
        // NONE is set before the range check; a DoubleTapZoom started below then switches the
        // state to ANIMATE_ZOOM. Example: maxScale 3 and zoom 3.4 animate to 3 about the view
        // centre.
        this.view.setState(ViewState.NONE);
        boolean animateToZoomBoundary = false;
        float targetZoom = 0;
        if (this.view.currentZoom > this.view.maxScale) {
            animateToZoomBoundary = true;
            targetZoom = this.view.maxScale;
        } else if (this.view.currentZoom < this.view.minScale) {
            animateToZoomBoundary = true;
            targetZoom = this.view.minScale;
        }
        if (animateToZoomBoundary) {
            DoubleTapZoom doubleTap = new DoubleTapZoom(this.view, targetZoom, this.view.viewWidth / 2, this.view.viewHeight / 2, true);
            TouchImageView.compatPostOnAnimation(this.view, doubleTap);
        }
    }
}
