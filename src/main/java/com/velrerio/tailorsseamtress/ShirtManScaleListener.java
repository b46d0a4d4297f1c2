/*
 * Handles pinch-zoom for PaintViewShirtMan by multiplying its scale by each step's factor, then
 * clamping it between minScale and maxScale.
 */
package com.velrerio.tailorsseamtress;

import android.view.ScaleGestureDetector;

class ShirtManScaleListener extends
ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PaintViewShirtMan shirtManView;

    ShirtManScaleListener(PaintViewShirtMan shirtManView) {
        this.shirtManView = shirtManView;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        // getScaleFactor is the change since the previous event, so multiplying accumulates the
        // total zoom; for example, 1.0 times 1.1 gives 1.1.
        shirtManView.scale *= detector.getScaleFactor();

        // Don't let the object get too small or too large.
        shirtManView.scale = Math.max(PaintViewShirtMan.minScale, Math.min(shirtManView.scale, PaintViewShirtMan.maxScale));

        return true;
    }
}
