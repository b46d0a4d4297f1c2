/*
 * Robolectric tests of the garments screen, each started through open() with a "sex" extra where
 * true means men's garments and false means women's. After start-up the tests check that the four
 * garment images sit, non-empty, in FOLDER, that an image already there keeps its bytes, and that
 * the selected carousel item's image path has the right men_ or woman_ prefix. They also check
 * that the choice survives saved state and recreation, and that Home starts MainActivity. The
 * tests share the real files under FOLDER, so existingImageIsNotOverwritten writes the original
 * bytes back when it ends.
 */
package com.velrerio.tailorsseamtress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrerio.tailorsseamtress.carrousel.CarouselItem;
import com.velrerio.tailorsseamtress.carrousel.CarouselView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class ShowGarmentsTest {

    /**
     * The tests expect the activity to have copied its garment images into this folder.
     */
    private static final String FOLDER = "/sdcard/Android/data/velrerio.tailorseamstress/";

    /**
     * setup() runs the activity through create, start and resume, so files are copied and views
     * are laid out before the test looks.
     */
    private static ActivityController<ShowGarmentsActivity> open(boolean men) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShowGarmentsActivity.class).putExtra("sex", men);
        return Robolectric.buildActivity(ShowGarmentsActivity.class, intent).setup();
    }

    private static CarouselView carousel(ShowGarmentsActivity activity) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Assumes the carousel is the first child of the layout's root view; a change to that
        // layout breaks these casts.
        return (CarouselView) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    private static String selectedImage(ShowGarmentsActivity activity) {
        CarouselView strip = carousel(activity);
        // Asserting a drawable first proves an image is shown, and the selected item id, cast to
        // int, is then used as the adapter position to read that item's path.
        assertNotNull(((ImageView) strip.getSelectedView()).getDrawable());
        return ((CarouselItem) activity.adapter.getItem((int) strip.getSelectedItemId())).getImagePath();
    }

    @Test
    public void menCarouselCopiesTheImagesAndShowsMensGarments() {
        String[] images = {"men_long_shirt.png", "men_pants.png", "woman_long_shirt.png", "woman_pants.png"};
        for (String name : images) {
            // Deleting first forces the copy to happen during this run rather than passing on
            // files left by an earlier one.
            new File(FOLDER + name).delete();
        }
        ShowGarmentsActivity activity = open(true).get();
        for (String name : images) {
            assertTrue(name, new File(FOLDER + name).length() > 0);
        }
        assertTrue(selectedImage(activity).startsWith(FOLDER + "men_"));
        assertEquals("Prendas", activity.getSupportActionBar().getTitle());
    }

    @Test
    public void existingImageIsNotOverwritten() throws Exception {
        File kept = new File(FOLDER + "woman_pants.png");
        // The first open makes sure the file exists, so its real bytes can be saved and later
        // written back.
        open(false);
        byte[] copied = Files.readAllBytes(kept.toPath());
        Files.write(kept.toPath(), new byte[] {1, 2, 3});
        open(false);
        // A length of 3 shows that the second start left the existing file alone instead of
        // copying the image again.
        assertEquals(3, kept.length());
        Files.write(kept.toPath(), copied);
    }

    @Test
    public void womenCarouselShowsWomensGarments() {
        assertTrue(selectedImage(open(false).get()).startsWith(FOLDER + "woman_"));
    }

    @Test
    public void savedStateSurvivesRecreation() {
        ActivityController<ShowGarmentsActivity> controller = open(true);
        Bundle state = new Bundle();
        controller.saveInstanceState(state);
        // Only checks that this key was written; the men_ check after recreate() shows that the
        // men's list came back.
        assertTrue(state.containsKey("selected_navigation_item"));
        ShowGarmentsActivity recreated = controller.recreate().get();
        assertTrue(selectedImage(recreated).startsWith(FOLDER + "men_"));
    }

    @Test
    public void homeReturnsToMain() {
        ShowGarmentsActivity activity = open(false).get();
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
