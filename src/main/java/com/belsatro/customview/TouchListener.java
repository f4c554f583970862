/*
 * Routes every touch to the view's gesture and scale detectors and handles one-finger dragging of
 * a TouchImageView. Dragging runs through the shared view state: ACTION_DOWN cancels a fling and
 * enters DRAG, each move translates the matrix by the finger's step, and lifting the finger
 * returns to NONE. Each event is then passed on to an optional user listener.
 */
package com.belsatro.customview;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

// ----------------------------------------------------------------
//     Event Detector Callback Classes
// ----------------------------------------------------------------
// Similar to GestureListener except this is the top-level touch listener. Any touch events are first sent here and then dispatched to
// gestureDetector and scaleDetector
final class TouchListener implements View.OnTouchListener {
    /**
     * Previous finger position, updated on every move so that deltas are step by step: (100,200)
     * to (130,190) gives (30,-10).
     */
    private final PointF lastTouch = new PointF();

    final TouchImageView view;

    TouchListener(TouchImageView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        this.view.gestureDetector.onTouchEvent(event);
        this.view.scaleDetector.onTouchEvent(event);
        PointF current = new PointF(event.getX(), event.getY());
        // Dragging is handled only in NONE, DRAG or FLING, so ZOOM and ANIMATE_ZOOM are not
        // disturbed by the finger.
        if (this.view.state == ViewState.NONE
                || this.view.state == ViewState.DRAG
                || this.view.state == ViewState.FLING) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouch.set(current);
                    if (this.view.flingRunnable != null) {
                        this.view.flingRunnable.cancelFling();
                    }
                    this.view.setState(ViewState.DRAG);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (this.view.state == ViewState.DRAG) {
                        float deltaX = current.x - lastTouch.x;
                        float deltaY = current.y - lastTouch.y;
                        // Each axis delta passes through getFixedTranslation with the view and
                        // image size before fixTrans adjusts the matrix.
                        float fixTransX = TouchImageView.getFixedTranslation(deltaX, this.view.viewWidth, this.view.getImageWidth());
                        float fixTransY = TouchImageView.getFixedTranslation(deltaY, this.view.viewHeight, this.view.getImageHeight());
                        this.view.matrix.postTranslate(fixTransX, fixTransY);
                        this.view.fixTrans();
                        lastTouch.set(current.x, current.y);
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    this.view.setState(ViewState.NONE);
                    break;
            }
        }
        // The matrix is pushed to the view on every event, including those outside a drag.
        this.view.setImageMatrix(this.view.matrix);
        if (this.view.userTouchListener != null) {
            this.view.userTouchListener.onTouch(v, event);
        }
        // Returning true keeps this listener receiving the rest of the gesture's events.
        return true;
    }
}
