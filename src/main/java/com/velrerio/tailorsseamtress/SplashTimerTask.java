/*
 * When a Timer runs it, opens MainActivity from the splash screen and finishes the splash
 * activity.
 */
package com.velrerio.tailorsseamtress;

import android.content.Intent;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {
    final SplashScreenActivity splashActivity;

    SplashTimerTask(SplashScreenActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {
        Intent intent = new Intent().setClass(this.splashActivity, MainActivity.class);
        this.splashActivity.startActivity(intent);
        // Finishing removes the splash screen from the back stack, so Back from MainActivity does
        // not show it again.
        this.splashActivity.finish();
    }
}
