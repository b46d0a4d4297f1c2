/*
 * Stand-in for the support library's ActionBarActivity, which the app's packed copy of that
 * library carried and no registry serves in that form. It is a plain platform Activity that adds
 * getSupportActionBar(), handing on to the platform's action bar.
 */
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {

    public ActionBar getSupportActionBar() {
        return new ActionBar(getActionBar());
    }
}
