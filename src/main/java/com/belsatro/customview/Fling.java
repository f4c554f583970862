/*
 * Flings a TouchImageView's image from the gesture velocity, moving one step per animation post.
 * The constructor reads the current matrix translation and sets the travel range: where the image
 * is larger than the view, its edges must stay outside the view; on an axis where it is not, the
 * image is pinned. It then starts the Scroller or OverScroller that ScrollerCompat selects. run()
 * applies the change since the previous step to the matrix, and cancelFling stops the fling early.
 */
package com.belsatro.customview;

import android.graphics.Matrix;

final class Fling implements Runnable {
    ScrollerCompat scroller;
    int lastX;
    int lastY;

    final TouchImageView view;

    Fling(TouchImageView view, int velocityX, int velocityY) {
        this.view = view;
        this.view.setState(ViewState.FLING);
        scroller = new ScrollerCompat(this.view, this.view.context);
        this.view.matrix.getValues(this.view.matrixValues);
        // Translation is truncated to whole pixels because the scroller works in ints.
        int startX = (int) this.view.matrixValues[Matrix.MTRANS_X];
        int startY = (int) this.view.matrixValues[Matrix.MTRANS_Y];
        int minX;
        int maxX;
        int minY;
        int maxY;
        // Example: view width 1080 and image width 2000 give an x range of -920..0; a narrower
        // image gets min = max = startX, so it does not move horizontally.
        if (this.view.getImageWidth() > this.view.viewWidth) {
            minX = this.view.viewWidth - (int) this.view.getImageWidth();
            maxX = 0;
        } else {
            minX = maxX = startX;
        }
        if (this.view.getImageHeight() > this.view.viewHeight) {
            minY = this.view.viewHeight - (int) this.view.getImageHeight();
            maxY = 0;
        } else {
            minY = maxY = startY;
        }
        if (scroller.isPreGingerbread) {
            scroller.scroller.fling(startX, startY, velocityX, velocityY, minX,
                    maxX, minY, maxY);
        } else {
            scroller.overScroller.fling(startX, startY, velocityX, velocityY, minX,
                    maxX, minY, maxY);
        }
        // Last position applied; run() translates by the difference, so matrix changes made
        // between steps are not overwritten.
        lastX = startX;
        lastY = startY;
    }

    public void cancelFling() {
        // scroller becomes null once run() sees it finished, which makes a later cancel do
        // nothing.
        if (scroller != null) {
            this.view.setState(ViewState.NONE);
            if (scroller.isPreGingerbread) {
                scroller.scroller.forceFinished(true);
            } else {
                scroller.overScroller.forceFinished(true);
            }
        }
    }

    @Override
    public void run() {
        // A finished scroller is dropped and the loop stops without reposting.
        if (scroller.isPreGingerbread ? scroller.scroller.isFinished() : scroller.overScroller.isFinished()) {
            scroller = null;
            return;
        }
        boolean computeScrollOffset;
        if (scroller.isPreGingerbread) {
            computeScrollOffset = scroller.scroller.computeScrollOffset();
        } else {
            computeScrollOffset = scroller.overScroller.computeScrollOffset();
        }
        if (computeScrollOffset) {
            int newX = scroller.isPreGingerbread ? scroller.scroller.getCurrX() : scroller.overScroller.getCurrX();
            int newY = scroller.isPreGingerbread ? scroller.scroller.getCurrY() : scroller.overScroller.getCurrY();
            int transX = newX - lastX;
            int transY = newY - lastY;
            lastX = newX;
            lastY = newY;
            this.view.matrix.postTranslate(transX, transY);
            this.view.fixTrans();
            this.view.setImageMatrix(this.view.matrix);
            // Reposts only while computeScrollOffset reports movement.
            TouchImageView.compatPostOnAnimation(this.view, this);
        }
    }
}
