/*
 * Immutable snapshot of a TouchImageView's zoom scale, translation and scale type, kept together
 * with the view it was taken from; the constructor stores x and y as translateX and translateY.
 */
package com.belsatro.customview;

import android.widget.ImageView;

final class SavedZoomState {
    final TouchImageView view;
    public final float scale;
    public final float translateX;
    public final float translateY;
    public final ImageView.ScaleType scaleType;

    public SavedZoomState(TouchImageView view, float scale, float x, float y, ImageView.ScaleType scaleType) {
        this.view = view;
        this.scale = scale;
        this.translateX = x;
        this.translateY = y;
        this.scaleType = scaleType;
    }
}
