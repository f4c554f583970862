/*
 * Turns GestureDetector callbacks into TouchImageView actions. Taps and double-tap events go first
 * to the view's optional doubleTapListener. A fling starts a Fling runnable, and a double tap
 * while the view is in NONE starts a DoubleTapZoom.
 */
package com.belsatro.customview;

import android.view.GestureDetector;
import android.view.MotionEvent;

final class GestureListener extends GestureDetector.SimpleOnGestureListener {
    final TouchImageView view;

    GestureListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onSingleTapConfirmed(MotionEvent e) {
        if (this.view.doubleTapListener != null) {
            return this.view.doubleTapListener.onSingleTapConfirmed(e);
        }
        return this.view.performClick();
    }

    @Override
    public void onLongPress(MotionEvent e) {
        this.view.performLongClick();
    }

    /**
     * Cancels any running fling first so only one Fling drives the matrix; velocities are
     * truncated to int.
     */
    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        if (this.view.flingRunnable != null) {
            this.view.flingRunnable.cancelFling();
        }
        this.view.flingRunnable = new Fling(this.view, (int) velocityX, (int) velocityY);
        TouchImageView.compatPostOnAnimation(this.view, this.view.flingRunnable);
        return super.onFling(e1, e2, velocityX, velocityY);
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        boolean consumed = false;
        if (this.view.doubleTapListener != null) {
            consumed = this.view.doubleTapListener.onDoubleTap(e);
        }
        // Zooms only when the view is idle, whatever the listener returned. At exactly minScale it
        // goes to maxScale, and from any other zoom to minScale: with min 1 and max 3, a zoom of
        // 1.5 goes back to 1.
        if (this.view.state == ViewState.NONE) {
            float targetZoom = (this.view.currentZoom == this.view.minScale) ? this.view.maxScale : this.view.minScale;
            DoubleTapZoom doubleTapZoom = new DoubleTapZoom(this.view, targetZoom, e.getX(), e.getY(), false);
            TouchImageView.compatPostOnAnimation(this.view, doubleTapZoom);
            consumed = true;
        }
        return consumed;
    }

    @Override
    public boolean onDoubleTapEvent(MotionEvent e) {
        return (this.view.doubleTapListener != null && this.view.doubleTapListener.onDoubleTapEvent(e));
    }
}
