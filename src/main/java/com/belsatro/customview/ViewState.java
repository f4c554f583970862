/*
 * TouchImageView.state holds one value at a time, starting at NONE.
 */
package com.belsatro.customview;

/**
 * What the zoomable image view is doing; the touch, gesture and scale listeners switch on it.
 */
enum ViewState {
    NONE, DRAG, ZOOM, FLING, ANIMATE_ZOOM
}
