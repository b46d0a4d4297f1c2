/*
 * Robolectric tests of the app's entry screens, each building a fresh activity. The splash test
 * polls until the splash starts MainActivity on its own timer and then checks that the splash is
 * finishing. The main-screen test clicks two buttons and three menu items and reads each started
 * intent in turn. The information test taps two link text views and checks that each opens a VIEW
 * intent for its URL.
 */
package com.velrerio.tailorsseamtress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.text.method.LinkMovementMethod;
import android.view.MotionEvent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import velrerio.tailorseamstress.R;

@RunWith(RobolectricTestRunner.class)
public class StartAndMainTest {

    @Test
    public void splashOpensMainAfterItsTimerAndFinishes() throws Exception {
        SplashScreenActivity splash = Robolectric.setupActivity(SplashScreenActivity.class);
        // The splash must hide its action bar.
        assertTrue(!splash.getSupportActionBar().isShowing());
        ShadowActivity shadow = shadowOf(splash);
        // peek does not consume the intent; null here shows that nothing opens at once and the
        // switch waits for a timer.
        assertEquals(null, shadow.peekNextStartedActivity());

        Intent next = null;
        // Polls up to 50 times, 100 ms apart, about 5 s in all; if nothing starts, next stays null
        // and the next line fails the test.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadow.getNextStartedActivity();
        }
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void mainButtonsAndMenuOpenTheirScreens() {
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        ShadowActivity shadow = shadowOf(main);

        // getNextStartedActivity removes the intent it returns, so each check after a click sees
        // the intent that click started.
        main.findViewById(R.id.registerButton).performClick();
        assertEquals(ClientRegisterActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.clientsButton).performClick();
        assertEquals(ClientsViewActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        assertTrue(shadow.clickMenuItem(R.id.action_man_garments));
        Intent men = shadow.getNextStartedActivity();
        assertEquals(ShowGarmentsActivity.class.getName(), men.getComponent().getClassName());
        // Defaults opposite to the expected value (false here, true on the women's check) make
        // each assertion fail unless the extra is really present with the right value.
        assertEquals(true, men.getExtras().getBoolean("sex", false));
        assertTrue(shadow.clickMenuItem(R.id.action_woman_garments));
        Intent women = shadow.getNextStartedActivity();
        assertEquals(ShowGarmentsActivity.class.getName(), women.getComponent().getClassName());
        assertEquals(false, women.getExtras().getBoolean("sex", true));
        assertTrue(shadow.clickMenuItem(R.id.action_information));
        assertEquals(InformationActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void informationLinksOpenOnTap() {
        Activity info = Robolectric.setupActivity(InformationActivity.class);
        // URLs are listed in the same order as ids, so expected[i] belongs to ids[i].
        String[] expected = {"https://manual.example/user-manual", "https://support.example/help"};
        int[] ids = {R.id.manual, R.id.soporte};
        for (int i = 0; i < ids.length; i++) {
            TextView link = (TextView) info.findViewById(ids[i]);
            assertTrue(link.getMovementMethod() instanceof LinkMovementMethod);
            // x lies 2 px past the left padding and y at mid height, so the touch lands on the
            // start of the text, where the link begins.
            tap(link, link.getTotalPaddingLeft() + 2, link.getHeight() / 2f);
            Intent opened = shadowOf(info).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, opened.getAction());
            assertEquals(expected[i], opened.getDataString());
        }
    }

    private static void tap(TextView view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same point 50 ms apart make a tap; LinkMovementMethod opens the
        // link on the up event.
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        view.dispatchTouchEvent(down);
        view.dispatchTouchEvent(up);
    }
}
