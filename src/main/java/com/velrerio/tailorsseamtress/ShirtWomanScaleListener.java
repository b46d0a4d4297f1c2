/*
 * Handles pinch-zoom for PaintViewShirtWoman. Its zoomScale is multiplied by each step's factor
 * and kept between MIN_SCALE and MAX_SCALE.
 */
package com.velrerio.tailorsseamtress;

import android.view.ScaleGestureDetector;

class ShirtWomanScaleListener extends
        ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PaintViewShirtWoman shirtWomanView;

    ShirtWomanScaleListener(PaintViewShirtWoman shirtWomanView) {
        this.shirtWomanView = shirtWomanView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        shirtWomanView.zoomScale *= detector.getScaleFactor();

        // Don't let the object get too small or too large.
        shirtWomanView.zoomScale = Math.max(PaintViewShirtWoman.MIN_SCALE, Math.min(shirtWomanView.zoomScale, PaintViewShirtWoman.MAX_SCALE));
        // Returning true tells the detector the event was handled, so the next step's factor is
        // measured from this event.
        return true;
    }
}
