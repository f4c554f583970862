/*
 * Drives the zoomable skin image with synthetic MotionEvents and reads the view's matrix, zoom and
 * state fields directly. Every test starts from the zoom screen opened with the setup's extras,
 * once the image has loaded and reached zoom 3. touch() records downTime on ACTION_DOWN so later
 * events of the same gesture share it, pinch() builds two-finger events on that same downTime, and
 * animate() advances the main looper's clock so animations and flings run.
 */
package com.belsatro.customview;

import android.content.Intent;
import android.graphics.Matrix;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.belsatro.AppTestBase;
import com.belsatro.R;
import com.belsatro.ui.HeroSkinZoomActivity;

import org.junit.Before;
import org.junit.Test;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class TouchImageViewTest extends AppTestBase {
    private TouchImageView view;
    /**
     * Shared by touch and pinch; a gesture must start with touch(ACTION_DOWN, ...) or set it
     * directly.
     */
    private long downTime;

    /** The skin zoom screen as the skins tab opens it, once its image has loaded and zoomed to 3. */
    @Before
    public void openSkinZoom() {
        Intent intent = new Intent().putExtra("HeroSkinZoomActivity_SKIN_NAME", "Classic Brakka")
                .putExtra("HeroSkinZoomActivity_SKIN_COST", "Cost: 0")
                .putExtra("HeroSkinZoomActivity_IMAGE_URL", "http://us.battle.net/heroes/static/images/skins/brakka-classic.png");
        HeroSkinZoomActivity activity = start(HeroSkinZoomActivity.class, intent);
        view = (TouchImageView) activity.findViewById(R.id.ivSkinZoom);
        idleUntil(() -> view.currentZoom == 3f && view.viewWidth > 0);
    }

    private float trans(int index) {
        // getValues copies the 3x3 matrix into matrixValues, and index picks an entry such as
        // MTRANS_X.
        view.matrix.getValues(view.matrixValues);
        return view.matrixValues[index];
    }

    private void touch(int action, float x, float y, long at) {
        if (action == MotionEvent.ACTION_DOWN) {
            downTime = SystemClock.uptimeMillis();
        }
        // The event time is downTime + at, so at is milliseconds since the gesture began; tap,
        // double-tap and fling detection all depend on these times.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + at, action, x, y, 0));
    }

    private void pinch(int action, float x0, float x1, long at) {
        MotionEvent.PointerProperties[] properties = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] coords = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i].x = i == 0 ? x0 : x1;
            // Both fingers sit on the vertical centre, so only their horizontal spread changes.
            coords[i].y = view.viewHeight / 2f;
        }
        // Pointer count 2 with ids 0 and 1 makes this a two-finger event for the scale detector.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + at, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private void animate(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void doubleTapTogglesBetweenMinimumAndMaximumZoom() {
        // Starting at zoom 3, the first double tap must settle on minScale and the second on
        // maxScale, each within 600 ms and ending in state NONE.
        for (float expected : new float[] {view.minScale, view.maxScale}) {
            touch(MotionEvent.ACTION_DOWN, 100, 100, 0);
            touch(MotionEvent.ACTION_UP, 100, 100, 50);
            touch(MotionEvent.ACTION_DOWN, 100, 100, 150);
            touch(MotionEvent.ACTION_UP, 100, 100, 200);
            animate(600);
            assertEquals(expected, view.currentZoom, 0.001f);
            assertEquals(ViewState.NONE, view.state);
        }
    }

    @Test
    public void pinchPastTheMaximumSpringsBack() {
        downTime = SystemClock.uptimeMillis();
        touch(MotionEvent.ACTION_DOWN, 0, view.viewHeight / 2f, 0);
        // Finger spread grows from 300 to 900 to 1500 pixels, pushing zoom past maxScale but no
        // further than 1.25 times it.
        pinch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 0, 300, 10);
        pinch(MotionEvent.ACTION_MOVE, -300, 600, 30);
        pinch(MotionEvent.ACTION_MOVE, -600, 900, 50);
        assertTrue(view.currentZoom > view.maxScale);
        assertTrue(view.currentZoom <= view.maxScale * 1.25f);
        // Lifting the second finger lets the overshoot animate back down to exactly maxScale.
        pinch(MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), -600, 900, 70);
        animate(600);
        assertEquals(view.maxScale, view.currentZoom, 0.001f);
    }

    @Test
    public void dragStopsAtTheImageEdgesAndOnlyWhereTheImageIsLarger() {
        touch(MotionEvent.ACTION_DOWN, 100, 100, 0);
        // A huge drag right and down pins the translation at 0, so the image's left and top edges
        // meet the view's; the drag back pins it at view size minus image size.
        touch(MotionEvent.ACTION_MOVE, 5000, 5000, 20);
        assertEquals(0, trans(Matrix.MTRANS_X), 0.01f);
        assertEquals(0, trans(Matrix.MTRANS_Y), 0.01f);
        touch(MotionEvent.ACTION_MOVE, -5000, -5000, 40);
        assertEquals(view.viewWidth - view.getImageWidth(), trans(Matrix.MTRANS_X), 0.01f);
        assertEquals(view.viewHeight - view.getImageHeight(), trans(Matrix.MTRANS_Y), 0.01f);
        touch(MotionEvent.ACTION_UP, -5000, -5000, 60);

        // At zoom 1 the image fits inside the view, so a drag must leave the centred position
        // unchanged.
        view.setZoom(1f);
        float centredX = trans(Matrix.MTRANS_X);
        float centredY = trans(Matrix.MTRANS_Y);
        assertTrue(view.getImageWidth() <= view.viewWidth && view.getImageHeight() <= view.viewHeight);
        touch(MotionEvent.ACTION_DOWN, 100, 100, 1000);
        touch(MotionEvent.ACTION_MOVE, 300, 300, 1020);
        assertEquals(centredX, trans(Matrix.MTRANS_X), 0.01f);
        assertEquals(centredY, trans(Matrix.MTRANS_Y), 0.01f);
    }

    @Test
    public void flingMovesWithinTheEdgesAndATouchStopsIt() {
        touch(MotionEvent.ACTION_DOWN, 200, 200, 0);
        // Moves of 30, 50 and 60 pixels at 10 ms steps give a fast fling toward the top left.
        touch(MotionEvent.ACTION_MOVE, 170, 170, 10);
        touch(MotionEvent.ACTION_MOVE, 120, 120, 20);
        touch(MotionEvent.ACTION_UP, 60, 60, 30);
        float released = trans(Matrix.MTRANS_X);
        animate(50);
        assertTrue(trans(Matrix.MTRANS_X) < released);
        // A new touch stops the fling: the state turns to DRAG and another second of animation
        // moves nothing.
        touch(MotionEvent.ACTION_DOWN, 60, 60, 200);
        assertEquals(ViewState.DRAG, view.state);
        float stopped = trans(Matrix.MTRANS_X);
        animate(1000);
        assertEquals(stopped, trans(Matrix.MTRANS_X), 0.01f);
        // Wherever the fling stopped, it is still within the edges found in the drag test.
        assertTrue(stopped >= view.viewWidth - view.getImageWidth() && stopped <= 0);
    }
}
