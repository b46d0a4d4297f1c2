/*
 * Handles pinch-zoom for PaintViewPantsWoman. Each gesture step multiplies the view's scaleFactor
 * by the detector's step factor, and the result is clamped between MIN_ZOOM and MAX_ZOOM.
 */
package com.velrerio.tailorsseamtress;

import android.view.ScaleGestureDetector;

class PantsWomanScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PaintViewPantsWoman pantsWomanView;

    PantsWomanScaleListener(PaintViewPantsWoman pantsWomanView) {
        this.pantsWomanView = pantsWomanView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        this.pantsWomanView.scaleFactor *= detector.getScaleFactor();
        // Clamping after every step keeps the running product in range; at MAX_ZOOM, further
        // spreading leaves it at MAX_ZOOM.
        this.pantsWomanView.scaleFactor = Math.max(PaintViewPantsWoman.MIN_ZOOM,Math.min(this.pantsWomanView.scaleFactor, PaintViewPantsWoman.MAX_ZOOM));
        return true;
    }
}
