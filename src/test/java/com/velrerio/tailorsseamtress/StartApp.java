/*
 * Runs the app the way a launcher does, starting with the launch intent that the package manager
 * gives for the app's package. It waits for the first activity to start the next one and builds
 * that activity from the intent it sent. Then it draws the window into a bitmap and writes it out
 * as a PNG.
 */
package com.velrerio.tailorsseamtress;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Not a test: starts the app under Robolectric as a phone's launcher would (README:
 * mvn -B -q test -Dtest=StartApp), prints which activity shows after the splash and saves a
 * picture of its screen to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Launcher and next screen are loaded by class name from their intents, so this follows
        // whatever the manifest and the splash choose.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        System.out.println("Started " + launcher.getSimpleName());

        Intent next = null;
        // Same polling as the splash test: up to 50 tries of 100 ms; a null result makes the
        // following line throw.
        for (int i = 0; i < 50 && next == null; i++) {
            Thread.sleep(100);
            next = shadowOf(splash).getNextStartedActivity();
        }
        Class<? extends Activity> shown = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        // The started intent is passed on, so the next screen sees any extras the splash set.
        Activity screen = Robolectric.buildActivity(shown, next).setup().get();
        System.out.println("Now showing " + shown.getSimpleName() + (splash.isFinishing() ? "; the splash finished" : ""));

        View root = screen.getWindow().getDecorView();
        // Width and height are read from the decor view after setup has laid it out, and NATIVE
        // graphics mode gives the drawing real pixels.
        Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(picture));
        // The path is relative to the working directory, so the file goes under target only when
        // the run starts from the project root; PNG is lossless, so the quality value 100 has no
        // effect.
        try (FileOutputStream out = new FileOutputStream("target/start-screen.png")) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen saved to target/start-screen.png");
    }
}
