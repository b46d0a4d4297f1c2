/*
 * Keeps one shared holder for an activity. register must be called before toPixels. toPixels
 * rounds dp times density: 10 dp at density 2.625 gives 26.25 + 0.5 = 26.75, which becomes 26.
 */
package com.velrerio.tailorsseamtress.carrousel;

import android.app.Activity;

/**
 * Holds the activity whose display density turns dp into pixels.
 */
public class Singleton {

	private static Singleton instance;
	private Activity activity;

	public static Singleton getInstance() {
		if (instance == null) {
			instance = new Singleton();
		}
		return instance;
	}

	public void register(Activity activity) {
		this.activity = activity;
	}

	public int toPixels(int dp) {
		return (int) (dp * activity.getResources().getDisplayMetrics().density + 0.5f);
	}

}
