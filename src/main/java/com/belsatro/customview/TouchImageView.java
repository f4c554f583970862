/*
 * Maps the drawable into the view through one Matrix: fitImageToView sets a centred fit and calls
 * it zoom 1, setZoom multiplies the zoom about a focus point and clamps it, and fixTrans then
 * pulls the translation back into bounds. The view size and drawable are only known once onMeasure
 * sees a non-zero size and an image, so an earlier zoom request is parked in delayedZoom and
 * replayed there. The static helpers take the view as a parameter and work on its package-private
 * fields. The coordinate conversions refresh matrixValues from the matrix before they read it.
 */
package com.belsatro.customview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * ImageView that can be pinched, double tapped, dragged and flung. Zoom 1 fits the whole image in
 * the view; the matrix keeps the image inside the view at every zoom.
 */
public class TouchImageView extends ImageView {
    /**
     * The static setZoom changes this matrix without showing it; the public setZoom and
     * fitImageToView pass it to setImageMatrix afterwards.
     */
    final Matrix matrix = new Matrix();
    /**
     * Scratch copy refilled by getValues before each read, shared by fixTrans and both coordinate
     * conversions.
     */
    final float[] matrixValues = new float[9];
    ViewState state = ViewState.NONE;
    /**
     * Relative to the fitted size: 1 fits the view exactly, 2 is twice that.
     */
    float currentZoom = 1f;
    float minScale = 1f;
    float maxScale = 3f;
    int viewWidth;
    int viewHeight;
    final Context context;
    Fling flingRunnable;
    final GestureDetector gestureDetector;
    final ScaleGestureDetector scaleDetector;
    GestureDetector.OnDoubleTapListener doubleTapListener;
    View.OnTouchListener userTouchListener;

    // the image size at zoom 1, and the drawable it was fitted for
    private float matchViewWidth;
    private float matchViewHeight;
    /**
     * Compared by identity with getDrawable(), so a new drawable forces a refit even when the view
     * size is unchanged.
     */
    private Drawable fittedDrawable;
    // a zoom asked for before the view had a size
    private SavedZoomState delayedZoom;

    public TouchImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        gestureDetector = new GestureDetector(context, new GestureListener(this));
        scaleDetector = new ScaleGestureDetector(context, new ScaleListener(this));
        // MATRIX makes ImageView draw with the matrix passed to setImageMatrix instead of scaling
        // the drawable itself.
        setScaleType(ScaleType.MATRIX);
        // Goes to super because this class's own setOnTouchListener only stores the listener and
        // registers nothing.
        super.setOnTouchListener(new TouchListener(this));
    }

    /**
     * The view's own TouchListener stays registered and hands each event on to this one.
     */
    @Override
    public void setOnTouchListener(View.OnTouchListener listener) {
        userTouchListener = listener;
    }

    void setState(ViewState state) {
        this.state = state;
    }

    float getImageWidth() {
        return matchViewWidth * currentZoom;
    }

    float getImageHeight() {
        return matchViewHeight * currentZoom;
    }

    /**
     * Zooms to the given scale around the view centre, or once the view has a size.
     */
    public void setZoom(float scale) {
        // Only the scale is used later: onMeasure replays it through setZoom, and a newer request
        // overwrites an older one.
        if (viewWidth == 0 || viewHeight == 0 || !hasImage()) {
            delayedZoom = new SavedZoomState(this, scale, 0.5f, 0.5f, getScaleType());
            return;
        }
        if (getDrawable() != fittedDrawable) {
            fitImageToView();
        }
        // The static setZoom takes a factor, so at zoom 2 a target of 3 passes 1.5; stretch false
        // clamps the result to minScale..maxScale.
        setZoom(this, scale / currentZoom, viewWidth / 2f, viewHeight / 2f, false);
        setImageMatrix(matrix);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width == 0 || height == 0 || !hasImage()) {
            return;
        }
        // Refitting only on a change keeps repeated layout passes from resetting the user's zoom
        // and pan.
        if (width != viewWidth || height != viewHeight || getDrawable() != fittedDrawable) {
            viewWidth = width;
            viewHeight = height;
            fitImageToView();
        }
        // Cleared before the call, and size and image are valid by now, so setZoom applies the
        // scale instead of parking it again.
        if (delayedZoom != null) {
            float scale = delayedZoom.scale;
            delayedZoom = null;
            setZoom(scale);
        }
    }

    private boolean hasImage() {
        Drawable drawable = getDrawable();
        return drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0;
    }

    // Scales the image to fit the view, centred, and makes that zoom 1.
    private void fitImageToView() {
        fittedDrawable = getDrawable();
        int drawableWidth = fittedDrawable.getIntrinsicWidth();
        int drawableHeight = fittedDrawable.getIntrinsicHeight();
        // The smaller ratio fits the whole image: 1000×500 in a 500×500 view gives 0.5, so
        // 500×250, moved down by (500 - 250) / 2 = 125.
        float scale = Math.min((float) viewWidth / drawableWidth, (float) viewHeight / drawableHeight);
        matchViewWidth = drawableWidth * scale;
        matchViewHeight = drawableHeight * scale;
        currentZoom = 1f;
        matrix.setScale(scale, scale);
        matrix.postTranslate((viewWidth - matchViewWidth) / 2, (viewHeight - matchViewHeight) / 2);
        setImageMatrix(matrix);
    }

    /**
     * Moves the image back inside the view: centred along an axis where it is smaller than the
     * view, with no edge inside the view where it is larger.
     */
    void fixTrans() {
        matrix.getValues(matrixValues);
        float fixX = getFixTrans(matrixValues[Matrix.MTRANS_X], viewWidth, getImageWidth());
        float fixY = getFixTrans(matrixValues[Matrix.MTRANS_Y], viewHeight, getImageHeight());
        if (fixX != 0 || fixY != 0) {
            matrix.postTranslate(fixX, fixY);
        }
    }

    /**
     * After a scale, the same bounds apply as after a move.
     */
    void fixScaleTrans() {
        fixTrans();
    }

    private static float getFixTrans(float trans, float viewSize, float contentSize) {
        // An image no larger than the view may only sit centred; a larger one may range from
        // viewSize - contentSize up to 0. View 500, image 1000: range -500..0, so a translation of
        // 100 returns -100 and one of -700 returns 200.
        float minTrans = contentSize <= viewSize ? (viewSize - contentSize) / 2 : viewSize - contentSize;
        float maxTrans = contentSize <= viewSize ? minTrans : 0;
        if (trans < minTrans) {
            return minTrans - trans;
        }
        if (trans > maxTrans) {
            return maxTrans - trans;
        }
        return 0;
    }

    /**
     * A drag moves the image only along an axis where it is larger than the view.
     */
    static float getFixedTranslation(float delta, float viewSize, float contentSize) {
        return contentSize <= viewSize ? 0 : delta;
    }

    /**
     * Multiplies the zoom by deltaScale around the focus. The result stays within min and max
     * scale, or within a quarter past them while stretching (a pinch springs back afterwards).
     */
    static void setZoom(TouchImageView view, double deltaScale, float focusX, float focusY, boolean stretch) {
        float lowerScale = stretch ? view.minScale * 0.75f : view.minScale;
        float upperScale = stretch ? view.maxScale * 1.25f : view.maxScale;
        float origScale = view.currentZoom;
        // At zoom 2.5 a factor of 1.5 gives 3.75, clamped to 3 without stretch; the factor then
        // becomes 3 / 2.5 = 1.2, so the matrix scale matches currentZoom.
        view.currentZoom *= deltaScale;
        if (view.currentZoom > upperScale) {
            view.currentZoom = upperScale;
            deltaScale = upperScale / origScale;
        } else if (view.currentZoom < lowerScale) {
            view.currentZoom = lowerScale;
            deltaScale = lowerScale / origScale;
        }
        view.matrix.postScale((float) deltaScale, (float) deltaScale, focusX, focusY);
        view.fixScaleTrans();
    }

    /**
     * The image pixel under a point of the view.
     */
    static PointF transformCoordTouchToBitmap(TouchImageView view, float x, float y) {
        view.matrix.getValues(view.matrixValues);
        Drawable drawable = view.getDrawable();
        // An image 1000 px wide shown 2000 px wide at translation -500 maps touch x 100 to (100 +
        // 500) × 1000 / 2000 = 300. The result is not clamped to the drawable.
        float bitmapX = (x - view.matrixValues[Matrix.MTRANS_X]) * drawable.getIntrinsicWidth() / view.getImageWidth();
        float bitmapY = (y - view.matrixValues[Matrix.MTRANS_Y]) * drawable.getIntrinsicHeight() / view.getImageHeight();
        return new PointF(bitmapX, bitmapY);
    }

    /**
     * The point of the view where an image pixel is drawn.
     */
    static PointF transformCoordBitmapToTouch(TouchImageView view, float bitmapX, float bitmapY) {
        view.matrix.getValues(view.matrixValues);
        Drawable drawable = view.getDrawable();
        float x = view.matrixValues[Matrix.MTRANS_X] + view.getImageWidth() * bitmapX / drawable.getIntrinsicWidth();
        float y = view.matrixValues[Matrix.MTRANS_Y] + view.getImageHeight() * bitmapY / drawable.getIntrinsicHeight();
        return new PointF(x, y);
    }

    static void compatPostOnAnimation(View view, Runnable runnable) {
        // postOnAnimation needs API 16. Before that, a fixed delay of 1000 / 60 = 16 ms (integer
        // division) approximates one frame at 60 fps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.postOnAnimation(runnable);
        } else {
            view.postDelayed(runnable, 1000 / 60);
        }
    }
}
