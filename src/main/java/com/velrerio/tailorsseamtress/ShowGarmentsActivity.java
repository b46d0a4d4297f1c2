/*
 * Shows a carousel of garment images for one sex, with an up button back to MainActivity. onCreate
 * builds the screen in code: an action bar, a padded gradient layout, and the app directory on
 * external storage with four images copied into it. It then builds a list of 1000 items that
 * alternate shirt and pants for the chosen sex. The adapter built there is shared with
 * onItemSelected and with onTextChanged, which filters it by the typed text. The action bar's
 * navigation index is saved and restored across instance state.
 */
package com.velrerio.tailorsseamtress;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.ActionBarActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.velrerio.tailorsseamtress.carrousel.CarouselAdapter;
import com.velrerio.tailorsseamtress.carrousel.CarouselItem;
import com.velrerio.tailorsseamtress.carrousel.CarouselUtils;
import com.velrerio.tailorsseamtress.carrousel.CarouselView;
import com.velrerio.tailorsseamtress.carrousel.Singleton;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ShowGarmentsActivity extends ActionBarActivity implements
		TextWatcher, AdapterView.OnItemSelectedListener {

	/**
	 * Shared instance that is used for toPixels conversions and has this activity registered with
	 * it in onCreate.
	 */
	Singleton singleton = Singleton.getInstance();

	/**
	 * This stays null until onCreate builds it, and the listener methods below rely on that having
	 * happened.
	 */
	CarouselAdapter adapter = null;
	/**
	 * true shows the men's images and false shows the women's.
	 */
	private boolean sex;

	@Override
	public void afterTextChanged(Editable arg0) {
	}

	@Override
	public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
			int arg3) {
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_STANDARD);
		actionBar.setDisplayHomeAsUpEnabled(true);
		actionBar.setHomeButtonEnabled(true);
		actionBar.setTitle("Prendas");
		
		// get user sex side
		Bundle receivedInfo = getIntent().getExtras();
		// getBoolean returns false when the key is absent, which falls to the women's images.
		this.sex = receivedInfo.getBoolean("sex");

		// no softinput at startup
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		Singleton.getInstance().register(this);
		int padding = singleton.toPixels(10);

		RelativeLayout rl = new RelativeLayout(this);
		rl.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		rl.setPadding(padding, padding, padding, padding);
		// The gradient runs from gray at the top to black at the bottom.
		rl.setBackgroundDrawable(new GradientDrawable(
				GradientDrawable.Orientation.TOP_BOTTOM, new int[] {
						Color.GRAY, Color.BLACK }));
		setContentView(rl);

		/* Generate the app dir and copy basic pic images*/
		File aFile = new File("/sdcard/Android/data/velrerio.tailorseamstress");

		// mkdirs also creates missing parent folders. Its result is ignored, so an existing
		// directory does not stop the setup.
		aFile.mkdirs();
		
		// Initialize the image asset
		CarouselUtils.copyAsset(this, "/sdcard/Android/data/velrerio.tailorseamstress/men_long_shirt.png", "men_long_shirt.png", false);
		CarouselUtils.copyAsset(this, "/sdcard/Android/data/velrerio.tailorseamstress/men_pants.png", "men_pants.png", false);
		CarouselUtils.copyAsset(this, "/sdcard/Android/data/velrerio.tailorseamstress/woman_long_shirt.png", "woman_long_shirt.png", false);
		CarouselUtils.copyAsset(this, "/sdcard/Android/data/velrerio.tailorseamstress/woman_pants.png", "woman_pants.png", false);
		
		// alternate shirt and pants images
		List<CarouselItem> items = new ArrayList<CarouselItem>();
		
		if (sex) {
			// Even indexes get the shirt and odd indexes the pants: items 0 and 1 are shirt and
			// pants, item 999 is pants, and there are 500 of each.
			for (int i = 0; i < 1000; i++) {
				if (i % 2 == 0) {
					CarouselItem ca = new CarouselItem("/sdcard/Android/data/velrerio.tailorseamstress/men_long_shirt.png", 0, "");
					items.add(ca);
				} else {
					CarouselItem ca = new CarouselItem("/sdcard/Android/data/velrerio.tailorseamstress/men_pants.png", 0, "");
					items.add(ca);
				}
			}
		} else {
			for (int i = 0; i < 1000; i++) {
				if (i % 2 == 0) {
					CarouselItem ca = new CarouselItem("/sdcard/Android/data/velrerio.tailorseamstress/woman_long_shirt.png", 0, "");
					items.add(ca);
				} else {
					CarouselItem ca = new CarouselItem("/sdcard/Android/data/velrerio.tailorseamstress/woman_pants.png", 0, "");
					items.add(ca);
				}
			}
		}
		
		CarouselView carousel = new CarouselView(this);
		adapter = new CarouselAdapter(this, items, singleton.toPixels(400), singleton.toPixels(300));
		carousel.setAdapter(adapter);
		// A negative spacing of toPixels(150) makes neighbouring items overlap.
		carousel.setSpacing(singleton.toPixels(150) * -1);
		carousel.setSelection(1073741823, true);
		carousel.setAnimationDuration(1000);
		carousel.setOnItemSelectedListener(this);
		CarouselUtils.addToLayout(rl, carousel, ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, new int[][] { { RelativeLayout.CENTER_IN_PARENT } },
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View container, int arg2,
			long arg3) {
		// arg3, the row id, is cast to int and used as the adapter index.
		CarouselItem ca = (CarouselItem) adapter.getItem((int) arg3);
	}

	@Override
	public void onNothingSelected(AdapterView<?> arg0) {
	}

	@Override
	public void onRestoreInstanceState(Bundle savedInstanceState) {
		// Uses the same key as onSaveInstanceState below. A missing key, like standard navigation's
		// saved -1, means no selection; selecting an item there throws IllegalStateException.
		if (savedInstanceState.getInt("selected_navigation_item", -1) >= 0) {
			getSupportActionBar().setSelectedNavigationItem(savedInstanceState.getInt("selected_navigation_item"));
		}
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		outState.putInt("selected_navigation_item", getSupportActionBar()
				.getSelectedNavigationIndex());
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case android.R.id.home:
			// This is called when the Home (Up) button is pressed
			// in the Action Bar.
			Intent parentActivityIntent = new Intent(this, MainActivity.class);
			// CLEAR_TOP closes the screens above an existing MainActivity rather than adding
			// another one.
			parentActivityIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			startActivity(parentActivityIntent);
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onTextChanged(CharSequence s, int arg1, int arg2, int arg3) {
		// Each text change refilters the adapter with the full current text.
		adapter.getFilter().filter(s.toString());
	}

}
