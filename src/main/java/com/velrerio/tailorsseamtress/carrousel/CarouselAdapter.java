/*
 * Feeds a Gallery one ImageView per item, each decoded from the item's image file. allItems stays
 * the full list that every filter run scans. items is what the gallery shows: each filter result
 * replaces it, and the gallery is then told to refresh.
 */
package com.velrerio.tailorsseamtress.carrousel;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.Gallery;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows each item's image, read from its file, at width x height; the filter keeps the items whose
 * label contains the text.
 */
public class CarouselAdapter extends BaseAdapter implements Filterable {

	private final Context context;
	private final List<CarouselItem> allItems;
	/**
	 * Starts as the same list object as allItems and is only ever replaced whole, by
	 * publishResults.
	 */
	private List<CarouselItem> items;
	private final int width;
	private final int height;

	public CarouselAdapter(Context context, List<CarouselItem> items, int width, int height) {
		this.context = context;
		this.allItems = items;
		this.items = items;
		this.width = width;
		this.height = height;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled view is reused only when it is an ImageView. Size and scale type are set
		// again on every call, because a reused view may carry other settings.
		ImageView image = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(context);
		image.setLayoutParams(new Gallery.LayoutParams(width, height));
		image.setScaleType(ImageView.ScaleType.FIT_CENTER);
		// The file is decoded again on every call; nothing is cached.
		image.setImageBitmap(BitmapFactory.decodeFile(items.get(position).getImagePath()));
		return image;
	}

	@Override
	public Filter getFilter() {
		return new Filter() {
			@Override
			protected FilterResults performFiltering(CharSequence text) {
				List<CarouselItem> kept = new ArrayList<CarouselItem>();
				for (CarouselItem item : allItems) {
					// An empty text is contained in every label, so filtering with "" brings back
					// all items.
					if (item.getLabel().contains(text)) {
						kept.add(item);
					}
				}
				FilterResults results = new FilterResults();
				results.values = kept;
				results.count = kept.size();
				return results;
			}

			@SuppressWarnings("unchecked")
			@Override
			protected void publishResults(CharSequence text, FilterResults results) {
				// The Filter class runs performFiltering on a worker thread and this method on the
				// UI thread, so items is only swapped here.
				items = (List<CarouselItem>) results.values;
				notifyDataSetChanged();
			}
		};
	}

}
