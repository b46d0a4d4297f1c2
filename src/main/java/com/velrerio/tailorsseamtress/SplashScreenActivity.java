/*
 * Shows the splash layout with the action bar hidden, then hands control to SplashTimerTask after
 * a delay.
 */
package com.velrerio.tailorsseamtress;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;

import java.util.Timer;

import velrerio.tailorseamstress.R;

public class SplashScreenActivity extends ActionBarActivity {
	 
    /** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getSupportActionBar().hide();
		setContentView(R.layout.splash);
		SplashTimerTask splash = new SplashTimerTask(this); 
		Timer timer = new Timer();
	    // The task runs once, after 1000 ms, on the Timer's background thread rather than the UI
	    // thread.
	    timer.schedule(splash, 1000);
	    }
 
	
}
