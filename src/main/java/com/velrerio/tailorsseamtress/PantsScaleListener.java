/*
 * Pinch handler that writes the zoom level of a man's pants view into that view's scale field.
 */
package com.velrerio.tailorsseamtress;

import android.view.ScaleGestureDetector;

class PantsScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PaintViewPantsMan pantsView;

    PantsScaleListener(PaintViewPantsMan pantsView) {
        this.pantsView = pantsView;
    }

    public boolean onScale(ScaleGestureDetector detector) {
        // Factors multiply across events: scale 1.0 with factors 1.2 then 0.5 ends at 0.6, if the
        // limits allow it.
        this.pantsView.scale *= detector.getScaleFactor();
        // keep the zoom between the view's limits
        this.pantsView.scale = Math.max(PaintViewPantsMan.minScale, Math.min(this.pantsView.scale, PaintViewPantsMan.maxScale));
        return true;
    }
}
