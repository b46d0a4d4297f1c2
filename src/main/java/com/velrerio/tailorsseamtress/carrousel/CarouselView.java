package com.velrerio.tailorsseamtress.carrousel;

import android.content.Context;
import android.widget.Gallery;

/**
 * The strip of pictures. A position past the items wraps round onto them, so a selection in the
 * middle of the int range lands on an item with items on both sides.
 */
@SuppressWarnings("deprecation")
public class CarouselView extends Gallery {

	public CarouselView(Context context) {
		super(context);
	}

	@Override
	public void setSelection(int position, boolean animate) {
		super.setSelection(position % getAdapter().getCount(), animate);
	}

}
