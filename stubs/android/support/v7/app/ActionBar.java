/*
 * Stand-in for the support library's ActionBar under the shrunk member names (a, b, c) that the
 * app's packed copy of that library gave it. Only the members the app calls are here; each hands
 * on to the platform's android.app.ActionBar.
 */
package android.support.v7.app;

public class ActionBar {
    public static final int NAVIGATION_MODE_STANDARD = android.app.ActionBar.NAVIGATION_MODE_STANDARD;

    private final android.app.ActionBar bar;

    ActionBar(android.app.ActionBar bar) {
        this.bar = bar;
    }

    /** Sets the navigation mode. */
    public void b(int mode) {
        bar.setNavigationMode(mode);
    }

    /** Shows Home as Up. */
    public void b(boolean showHomeAsUp) {
        bar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    /** Enables the Home button. */
    public void a(boolean enabled) {
        bar.setHomeButtonEnabled(enabled);
    }

    /** Sets the title. */
    public void a(CharSequence title) {
        bar.setTitle(title);
    }

    /** The selected navigation index; -1 in standard navigation. */
    public int a() {
        return bar.getSelectedNavigationIndex();
    }

    /** Selects a navigation item; in standard navigation the platform throws IllegalStateException. */
    public void a(int position) {
        bar.setSelectedNavigationItem(position);
    }

    /** Hides the bar. */
    public void c() {
        bar.hide();
    }
}
