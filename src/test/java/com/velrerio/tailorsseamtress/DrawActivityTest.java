/*
 * Drives DrawActivity with fixed measures for each sex and garment listed in PAIRS. It checks
 * which view is shown and what it draws, where the PNG is saved and how saving fails. It also
 * checks how drawing scales with density and how pinch and drag move the zoom and pan fields.
 * Pictures are rendered into white bitmaps and compared pixel for pixel. Private fields are read
 * by reflection under the names given in PAIRS.
 */
package com.velrerio.tailorsseamtress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;

import velrerio.tailorseamstress.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawActivityTest {

    /**
     * These are the same numbers the database tests store. Each pattern view takes a subset of
     * them, as the expected views in the first test show.
     */
    private static final ManShirtMeasure MAN = new ManShirtMeasure(97, 71, 58, 50, 44, 105, 93, 178);
    private static final MeasuresWoman WOMAN = new MeasuresWoman(94, 165, 69, 110, 20);
    // {sex, option}, the view each shows, its file prefix, and its offset and scale fields
    private static final Object[][] PAIRS = {
            {0, 0, PaintViewShirtMan.class, "shirtMan", "xoffset", "yoffset", "scale"},
            {0, 1, PaintViewPantsMan.class, "pantsMan", "offsetX", "offsetY", "scale"},
            {1, 0, PaintViewShirtWoman.class, "shirtWoman", "translateX", "translateY", "zoomScale"},
            {1, 1, PaintViewPantsWoman.class, "pantsWoman", "offsetX", "offsetY", "scaleFactor"},
    };

    /**
     * Builds the intent the client list would send: int sex and option, the name "Rosa" and the
     * measures object for that sex. setup then runs the activity through its lifecycle until it is
     * resumed and visible.
     */
    private static DrawActivity open(int sex, int option) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DrawActivity.class)
                .putExtra("sex", sex).putExtra("option", option).putExtra("name", "Rosa")
                .putExtra("object", (Serializable) (sex == 0 ? MAN : WOMAN));
        return Robolectric.buildActivity(DrawActivity.class, intent).setup().get();
    }

    /**
     * The pattern view is the activity's content view, the first child of android.R.id.content.
     */
    private static View shown(DrawActivity activity) {
        return ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    /**
     * The white fill goes on first, so any pixel the view leaves untouched stays white.
     */
    private static Bitmap picture(View view, int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.WHITE);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Only alpha, red and green are tested, so a blue line counts as dark. At level 250, pure blue
     * (0, 0, 255) passes and white does not.
     */
    private static boolean hasPixelDarkerThan(Bitmap bitmap, int level) {
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        for (int pixel : pixels) {
            if (Color.alpha(pixel) > 200 && Color.red(pixel) < level && Color.green(pixel) < level) {
                return true;
            }
        }
        return false;
    }

    /**
     * getDeclaredField finds only fields declared on the view's own class, not inherited ones.
     */
    private static float field(Object view, String name) throws Exception {
        Field field = view.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.getFloat(view);
    }

    @Test
    public void eachPairShowsItsPatternDrawnFromTheGivenMeasures() {
        for (Object[] pair : PAIRS) {
            DrawActivity activity = open((Integer) pair[0], (Integer) pair[1]);
            View view = shown(activity);
            assertEquals(pair[2], view.getClass());
            // The expected view is built straight from the measures that view should use. The
            // men's shirt takes the first five man values, and the men's pants take 178, 105 and
            // 93. The blouse takes all five woman values, and the women's pants take 165, 69, 110
            // and 94.
            View expected;
            if (pair[2] == PaintViewShirtMan.class) {
                expected = new PaintViewShirtMan(activity, 97, 71, 58, 50, 44);
            } else if (pair[2] == PaintViewPantsMan.class) {
                expected = new PaintViewPantsMan(activity, 178, 105, 93);
            } else if (pair[2] == PaintViewShirtWoman.class) {
                expected = new PaintViewShirtWoman(activity, 94, 165, 69, 110, 20);
            } else {
                expected = new PaintViewPantsWoman(activity, 165, 69, 110, 94);
            }
            Bitmap drawn = picture(view, 1200, 1600);
            assertTrue(hasPixelDarkerThan(drawn, 250));
            assertTrue(pair[3] + " drawn from other measures", drawn.sameAs(picture(expected, 1200, 1600)));
        }
    }

    @Test
    public void saveWritesThePatternAsPng() {
        // Saved files go to the public Pictures folder under tailorANDseamstress, named
        // prefix_name.png. With the name Rosa, the men's shirt becomes shirtMan_Rosa.png.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tailorANDseamstress");
        for (Object[] pair : PAIRS) {
            DrawActivity activity = open((Integer) pair[0], (Integer) pair[1]);
            assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(R.id.action_save)));
            File saved = new File(folder, pair[3] + "_Rosa.png");
            assertTrue(saved.getPath(), saved.isFile());
            Bitmap png = BitmapFactory.decodeFile(saved.getPath());
            // The top-left corner must be the white background, and some pixel must be clearly
            // dark, with red and green below 100.
            assertEquals(Color.WHITE, png.getPixel(0, 0));
            assertTrue(saved.getPath(), hasPixelDarkerThan(png, 100));
        }
    }

    @Test
    public void saveReportsAFileThatCannotBeWritten() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tailorANDseamstress");
        for (Object[] pair : PAIRS) {
            // A directory with each target file's name makes opening that path as a file fail, so
            // each save call must return false rather than throw.
            new File(folder, pair[3] + "_Blocked.png").mkdirs();
        }
        // The activity only supplies a Context. Each view is built by hand and rendered with its
        // own method before its own save method is called.
        DrawActivity activity = open(0, 0);
        PaintViewShirtMan shirtMan = new PaintViewShirtMan(activity, 97, 71, 58, 50, 44);
        shirtMan.renderPattern();
        assertFalse(shirtMan.saveBitmap("Blocked"));
        PaintViewPantsMan pantsMan = new PaintViewPantsMan(activity, 178, 105, 93);
        pantsMan.drawPattern();
        assertFalse(pantsMan.saveImage("Blocked"));
        PaintViewShirtWoman shirtWoman = new PaintViewShirtWoman(activity, 94, 165, 69, 110, 20);
        shirtWoman.renderBitmap();
        assertFalse(shirtWoman.saveImage("Blocked"));
        PaintViewPantsWoman pantsWoman = new PaintViewPantsWoman(activity, 165, 69, 110, 94);
        pantsWoman.drawPattern();
        assertFalse(pantsWoman.saveImage("Blocked"));
    }

    @Test
    public void womanPantsOnScreenMatchTheSavedPattern() throws Exception {
        PaintViewPantsWoman view = (PaintViewPantsWoman) shown(open(1, 1));
        view.drawPattern();
        Field saved = PaintViewPantsWoman.class.getDeclaredField("bitmap");
        saved.setAccessible(true);
        // The picture drawn on a 2384 by 3370 canvas must equal the bitmap field that drawPattern
        // fills, so the screen and the saved pattern show the same drawing.
        assertTrue(picture(view, 2384, 3370).sameAs((Bitmap) saved.get(view)));
    }

    /**
     * Sets the density qualifier, opens the men's shirt and scans columns from the right edge. It
     * returns the first column holding any non-white pixel, or -1 if nothing was drawn.
     */
    private static int rightmostDrawnColumn(String qualifiers) {
        RuntimeEnvironment.setQualifiers(qualifiers);
        Bitmap bitmap = picture(shown(open(0, 0)), 2000, 2400);
        for (int x = bitmap.getWidth() - 1; x >= 0; x--) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != Color.WHITE) {
                    return x;
                }
            }
        }
        return -1;
    }

    @Test
    public void manShirtScalesWithTheScreenDensity() {
        // Against mdpi (density 1), the drawing must widen 4 times at xxxhdpi and 420/160 = 2.625
        // times at 420dpi, each within 0.05.
        float mdpi = rightmostDrawnColumn("mdpi");
        assertEquals(4f, rightmostDrawnColumn("xxxhdpi") / mdpi, 0.05f);
        assertEquals(2.625f, rightmostDrawnColumn("420dpi") / mdpi, 0.05f);
    }

    /**
     * Each x,y pair becomes one finger whose pointer id equals its index, so event(ACTION_MOVE,
     * 100, 300, 500, 300) moves two fingers. An odd trailing value is dropped by the integer
     * division.
     */
    private static MotionEvent event(int action, float... xy) {
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        long now = SystemClock.uptimeMillis();
        // All events share one timestamp. Precision is 1, and the meta, button, device, edge,
        // source and flag values are all zero.
        return MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void pinchZoomsUpToTheMaximumAndDragPansWithinBounds() throws Exception {
        // The pointer index is packed into the action's index bits, so these actions mean the
        // second finger, index 1, goes down or up.
        int secondDown = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        for (Object[] pair : PAIRS) {
            View view = shown(open((Integer) pair[0], (Integer) pair[1]));
            int width = view.getWidth();
            int height = view.getHeight();
            assertTrue(width > 0 && height > 0);

            // The fingers start 200 px apart, and the second slides out to spans of 400, 1600,
            // 3200 and 6400 px. That ends at 32 times the start, far beyond the 5 at which the
            // scale field must stop.
            view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 100, 300));
            view.onTouchEvent(event(secondDown, 100, 300, 300, 300));
            for (float x : new float[] {500, 1700, 3300, 6500}) {
                view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 100, 300, x, 300));
            }
            view.onTouchEvent(event(secondUp, 100, 300, 6500, 300));
            view.onTouchEvent(event(MotionEvent.ACTION_UP, 100, 300));
            assertEquals(pair[3] + " scale", 5f, field(view, (String) pair[6]), 0f);

            // A one-finger drag from (200, 200) to (150, 180) must move the pan by exactly (-50,
            // -20).
            view.onTouchEvent(event(MotionEvent.ACTION_DOWN, 200, 200));
            view.onTouchEvent(event(MotionEvent.ACTION_MOVE, 150, 180));
            picture(view, width, height);
            assertEquals(pair[3] + " x", -50f, field(view, (String) pair[4]), 0f);
            assertEquals(pair[3] + " y", -20f, field(view, (String) pair[5]), 0f);

            // A drag far off to the top-left must stop the pan at -(5 - 1) times the view's size.
            // For a view 1080 px wide, that is -4320 on x.
            view.onTouchEvent(event(MotionEvent.ACTION_MOVE, -100000, -100000));
            picture(view, width, height);
            view.onTouchEvent(event(MotionEvent.ACTION_UP, -100000, -100000));
            assertEquals(pair[3] + " x bound", -4f * width, field(view, (String) pair[4]), 0.01f);
            assertEquals(pair[3] + " y bound", -4f * height, field(view, (String) pair[5]), 0.01f);
        }
    }

    @Test
    public void homeReturnsToMain() {
        // Home from the blouse view must start MainActivity with at least one flag set.
        DrawActivity activity = open(1, 0);
        assertTrue(activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home)));
        Intent main = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertFalse(main.getFlags() == 0);
    }
}
