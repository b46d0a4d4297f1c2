/*
 * Custom Android view that turns five measurements in centimetres into a drafting pattern of
 * straight lines and quadratic curves, converting every centimetre with one fixed
 * units-per-centimetre factor. renderPattern draws this geometry into a fixed-size off-screen
 * bitmap. saveBitmap writes that bitmap as a PNG under the public Pictures directory, so
 * renderPattern has to run before any save. onDraw recomputes the same geometry on the screen
 * canvas every frame, under the package-visible scale, a pan offset it clamps to the view size,
 * and a shrink chosen by screen density. onTouchEvent turns finger movement into those pan offsets
 * and passes every event to a ScaleGestureDetector built with this view. It requests a redraw only
 * while a zoomed view is dragged or a second finger is down.
 */
package com.velrerio.tailorsseamtress;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * The view has only a code constructor and no variant taking an XML attribute set, hence the
 * suppressed lint check. It must be built in code with a Context, and onDraw also needs that
 * Context to be an Activity. renderPattern and onDraw share the measurement fields, paint and path
 * fields, and each rebuilds the same geometry on its own. Any geometry change therefore has to be
 * made in both, or the saved PNG and the screen will differ.
 */
@SuppressLint("ViewConstructor")
public class PaintViewShirtMan extends View {

    /**
     * Replaced by an anti-aliased stroke paint in the constructor. This single instance draws both
     * the bitmap and the screen, so setColor affects both.
     */
    private Paint paint = new Paint();
    /**
     * renderPattern and onDraw each replace every path with a new empty one before drawing, so
     * curves never pile up across calls; the instances made in the constructor are never drawn.
     */
    private Path collarPath;
    private Path sleevePath;
    private Path sideSeamPath;
    private Path shoulderPath;
    private Path sleeveHemPath;
    private Path bottomSeamPath;
    private Path cuffPath;
    private Path cuffEdgePath;
    private Path pocketPath;
    /**
     * Null until renderPattern assigns it. saveBitmap reads it, so saving first throws a
     * NullPointerException, which saveBitmap's IOException handler does not catch.
     */
    private Bitmap bitmap;
    private Canvas drawCanvas;
    /**
     * Kept as a field so that saveBitmap's finally block can close a stream left open when writing
     * fails part way.
     */
    private FileOutputStream outputStream;

    /**
     * Measurements in centimetres. These initial values are always overwritten, because the only
     * constructor assigns all five.
     */
    private float bodyLength = 97;
    private float chestWidth = 71;
    private float sleeveLength = 58;
    private float armholeDepth = 50;
    private float pocketWidth = 44;

    // Drawing units per centimetre of the pattern
    private final float pointsPerCm = 28.347206f;

    /**
     * Copies the five measurements and prepares the paint and the gesture detector; nothing is
     * drawn here. The bitmap stays null until renderPattern runs, and the pattern reaches the
     * screen only through onDraw.
     */
    public PaintViewShirtMan(Context c, float bodyLength, float chestWidth, float sleeveLength, float armholeDepth, float pocketWidth) {
        super(c);

        this.setDrawingCacheEnabled(true);

        this.bodyLength = bodyLength;
        this.chestWidth = chestWidth;
        this.sleeveLength = sleeveLength;
        this.armholeDepth = armholeDepth;
        this.pocketWidth = pocketWidth;

        collarPath = new Path();
        sleevePath = new Path();
        sideSeamPath = new Path();
        shoulderPath = new Path();
        sleeveHemPath = new Path();
        bottomSeamPath = new Path();
        cuffPath = new Path();
        cuffEdgePath = new Path();
        pocketPath = new Path();

        // A two-unit black outline with no fill, so every path draws as lines only. The width is
        // in canvas units, so onDraw's density and zoom scaling thin it along with the geometry.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);
        setFocusable(true);
        outputStream = null;

        // Java runs field initializers before the constructor body, so this works even though
        // scaleDetector is declared further down. onTouchEvent feeds the detector every event, and
        // the listener receives this view.
        scaleDetector = new ScaleGestureDetector(this.getContext(), new ShirtManScaleListener(this));
    }

    /**
     * Draws the full pattern into a newly allocated bitmap that replaces any earlier one, so each
     * call reflects the current measurements and paint color. First it derives sizes from
     * bodyLength and draws the straight guide lines. It then builds six curved paths from
     * four-point lists and strokes them, and does the same for the cuff block and the pocket
     * block. It draws nothing on screen and does not invalidate.
     */
    public void renderPattern() {
        // Derived sizes in centimetres, all from bodyLength alone. With bodyLength 97: b = 9.7, c1
        // = 0.2*37+8 = 15.4, c2 = 0.1*37+4 = 7.7, d = 0.05*97-2 = 2.85, e = 0.2*97+3 = 22.4. Below
        // 60, c1 and c2 fall under 8 and 4; below 40, d turns negative.
        float b = bodyLength/10;
        float c1 = (float) (0.2*(bodyLength - 60) + 8);
        float c2 = (float) (0.1*(bodyLength - 60) + 4);
        float d = (float) (0.05*bodyLength - 2);
        float e = (float) (0.2*bodyLength + 3);

        // The size is fixed whatever the measurements: 2384 by 5200 units is about 84.1 by 183.4
        // cm at pointsPerCm, and lines placed beyond that edge are clipped by the canvas.
        // ARGB_8888 uses four bytes per pixel, about 49.6 MB here, allocated on every call.
        bitmap = Bitmap.createBitmap(2384, 5200, Bitmap.Config.ARGB_8888);
        drawCanvas = new Canvas(bitmap);
        // The white fill gives the saved PNG an opaque background instead of transparent pixels.
        drawCanvas.drawColor(Color.WHITE);

        // Fresh paths, so a second call does not append to the curves left by the first.
        collarPath = new Path();
        sleevePath = new Path();
        sideSeamPath = new Path();
        shoulderPath = new Path();
        sleeveHemPath = new Path();
        bottomSeamPath = new Path();
        cuffPath = new Path();
        cuffEdgePath = new Path();
        pocketPath = new Path();

        // The walk below uses points 0, 2 and 3 of each four-point list. With bodyLength 97 this
        // list is (9.7, 6), (7.7, 12.7), (8.7, 13.2), (0, 13.7) in constructor argument order.
        // That gives a move to (9.7, 6) and a curve ending at (0, 13.7), controlled by (8.7,
        // 13.2).
        ArrayList<PathPoint> frontCollarPoints = new ArrayList<PathPoint>();
        frontCollarPoints.add(new PathPoint(b, 0+6));
        frontCollarPoints.add(new PathPoint(b-2,c2 - 1+6));
        frontCollarPoints.add(new PathPoint(b-1, (float) (c2 - 0.5+6)));
        frontCollarPoints.add(new PathPoint(0, c2+6));

        // Each second argument equals the front list's plus bodyLength/4 + 9, which is 33.25 for
        // bodyLength 97. The straight lines below add the same amount to x to draw a second,
        // shifted copy.
        ArrayList<PathPoint> backCollarPoints = new ArrayList<PathPoint>();
        backCollarPoints.add(new PathPoint(2, 0+6 + (bodyLength/4 + 2 + 1+6)));
        backCollarPoints.add(new PathPoint(0,c2 - 1+6 + (bodyLength/4 + 2 + 1+6)));
        backCollarPoints.add(new PathPoint(2,(float) (c2 - 0.5 + 6 + (bodyLength/4 + 2 + 1+6))));
        backCollarPoints.add(new PathPoint(0, c2+6 + (bodyLength/4 + 2 + 1+6)));

        // A frame of guide lines: horizontals at y = b and y = chestWidth - b + 2 (9.7 and 63.3
        // for 97 and 71 cm), joined by a vertical at x = 0. The right side is added later at x =
        // 6.
        drawCanvas.drawLine(convertCmToPoints(0), convertCmToPoints(b), convertCmToPoints(6), convertCmToPoints(b), paint);
        drawCanvas.drawLine(convertCmToPoints(0), convertCmToPoints(chestWidth - b + 2), convertCmToPoints(6), convertCmToPoints(chestWidth - b + 2), paint);
        drawCanvas.drawLine(convertCmToPoints(0), convertCmToPoints(b), convertCmToPoints(0), convertCmToPoints(chestWidth - b + 2), paint);
        // These three lines repeat the frame 33.25 cm to the right, but the top sits at y = 2
        // instead of b. The right end, 12 + bodyLength/4 + 3, equals the shifted start plus 6.
        drawCanvas.drawLine(convertCmToPoints((bodyLength/4 + 2 + 1+6)), convertCmToPoints(2), convertCmToPoints((12 + bodyLength/4 + 2 + 1)), convertCmToPoints(2), paint);
        drawCanvas.drawLine(convertCmToPoints((bodyLength/4 + 2 + 1+6)), convertCmToPoints(chestWidth - b + 2), convertCmToPoints((12 + bodyLength/4 + 2 + 1)), convertCmToPoints(chestWidth - b + 2), paint);
        drawCanvas.drawLine(convertCmToPoints((bodyLength/4 + 2 + 1+6)), convertCmToPoints(2), convertCmToPoints((bodyLength/4 + 2 + 1+6)), convertCmToPoints(chestWidth - b + 2), paint);
        // On the shifted copy, a slant runs from (6 + c2 + 33.25, 0) to (c1 + c2 + 6 + 33.25, d),
        // then a vertical drops to y = d + e - 2. For bodyLength 97 the points are (46.95, 0),
        // (62.35, 2.85) and (62.35, 23.25). The next two lines draw the same pair without the
        // shift.
        drawCanvas.drawLine(convertCmToPoints((6+ c2 + (bodyLength/4 + 2 +1+6))), convertCmToPoints(0), convertCmToPoints(c1 + c2 + 6 + (bodyLength/4 + 2 + 1+6)), convertCmToPoints(d), paint);
        drawCanvas.drawLine(convertCmToPoints((c1 + c2 + 6 + (bodyLength/4 + 2 + 1+6))), convertCmToPoints(d), convertCmToPoints((c1 + c2 + 6 + (bodyLength/4 + 2 + 1+6))), convertCmToPoints(d+e-2), paint);
        drawCanvas.drawLine(convertCmToPoints((6+ c2)), convertCmToPoints(0), convertCmToPoints(c1 + c2 + 6), convertCmToPoints(d), paint);
        drawCanvas.drawLine(convertCmToPoints((c1 + c2 + 6)), convertCmToPoints(d), convertCmToPoints((c1 + c2 + 6)), convertCmToPoints(d+e-2), paint);

        ArrayList<PathPoint> frontSleevePoints = new ArrayList<PathPoint>();
        // `c2+ + 6` is c2 plus a unary +6, so the point sits at c1 + c2 + 6; `.15+ + 6` and `.2+ +
        // 6` below work the same way. With bodyLength 97 the walk moves to (23.25, 29.1), then
        // curves through control (24.75, 29.3) to (25.25, 32.25).
        frontSleevePoints.add(new PathPoint(d+e-2, c1 + c2+ + 6));
        frontSleevePoints.add(new PathPoint(d+e-1.75f, (float) (c1 + c2 + .15+ + 6)));
        frontSleevePoints.add(new PathPoint(d+e-.5f, (float) (c1 + c2 + .2+ + 6)));
        frontSleevePoints.add(new PathPoint(d+e, bodyLength/4 + 2 +6));

        ArrayList<PathPoint> backSleevePoints = new ArrayList<PathPoint>();
        backSleevePoints.add(new PathPoint(d+e-2, c1 + c2 + 6 + (bodyLength/4 + 2 + 1+6)));
        backSleevePoints.add(new PathPoint(d+e-1.75f, (float) (c1 + c2 + .15 + 6) + (bodyLength/4 + 2 + 1+6)));
        backSleevePoints.add(new PathPoint(d+e-.5f, (float) (c1 + c2 + .2 + 6) + (bodyLength/4 + 2 + 1+6)));
        backSleevePoints.add(new PathPoint(d+e, bodyLength/4 + 2 +6 + (bodyLength/4 + 2 + 1+6)));

        // The right side of the first frame. It is followed by a slant from (6, 63.3) to (27.25,
        // 61.3) and a vertical at x = 32.25 running from d + e = 25.25 to chestWidth - b - 5 =
        // 56.3 (97 and 71 cm). The next four lines repeat these on the shifted copy and add a
        // horizontal at y = 12.
        drawCanvas.drawLine(convertCmToPoints(6), convertCmToPoints(b), convertCmToPoints(6), convertCmToPoints(chestWidth - b + 2), paint);
        drawCanvas.drawLine(convertCmToPoints(6), convertCmToPoints(chestWidth - b + 2), convertCmToPoints(bodyLength/4 - 3 + 6), convertCmToPoints(chestWidth - b), paint);
        drawCanvas.drawLine(convertCmToPoints((bodyLength/4 + 2 +6)), convertCmToPoints((d+e)), convertCmToPoints((bodyLength/4 + 2 +6)), convertCmToPoints((chestWidth - b - 5)), paint);
        drawCanvas.drawLine(convertCmToPoints((6+ (bodyLength/4 + 2 +1+6))), convertCmToPoints(2), convertCmToPoints(6+ (bodyLength/4 + 2 +1+6)), convertCmToPoints(chestWidth - b + 2), paint);
        drawCanvas.drawLine(convertCmToPoints(6+ (bodyLength/4 + 2 +1+6)), convertCmToPoints(12), convertCmToPoints(c1 + c2 + 6 + (bodyLength/4 + 2 +1+6)), convertCmToPoints(12), paint);
        drawCanvas.drawLine(convertCmToPoints((6+ (bodyLength/4 + 2 +1+6))), convertCmToPoints((chestWidth - b + 2)), convertCmToPoints((bodyLength/4 - 3 + 6+ (bodyLength/4 + 2 +1+6))), convertCmToPoints((chestWidth - b)), paint);
        drawCanvas.drawLine(convertCmToPoints((bodyLength/4 + 2 +6+ (bodyLength/4 + 2 +1+6))), convertCmToPoints((d+e)), convertCmToPoints((bodyLength/4 + 2 +6+ (bodyLength/4 + 2 +1+6))), convertCmToPoints((chestWidth - b - 5)), paint);

        // For 97 and 71 cm the walk moves to (61.3, 27.25), then curves through control (59.8,
        // 31.25) to (56.3, 32.25). The back list adds 33.25 to each second argument, as before.
        ArrayList<PathPoint> frontBottomPoints = new ArrayList<PathPoint>();
        frontBottomPoints.add(new PathPoint(chestWidth - b, bodyLength/4 - 3 + 6));
        frontBottomPoints.add(new PathPoint(chestWidth - b - 1,(float) (bodyLength/4 + .5 + 6)));
        frontBottomPoints.add(new PathPoint((float) (chestWidth - b - 1.5), bodyLength/4 + 1 + 6));
        frontBottomPoints.add(new PathPoint((chestWidth - b - 5), bodyLength/4 + 2 +6));

        ArrayList<PathPoint> backBottomPoints = new ArrayList<PathPoint>();
        backBottomPoints.add(new PathPoint(chestWidth - b, bodyLength/4 - 3 + 6 + (bodyLength/4 + 2 +1+6)));
        backBottomPoints.add(new PathPoint(chestWidth - b - 1,(float) (bodyLength/4 + .5 + 6) + (bodyLength/4 + 2 +1+6)));
        backBottomPoints.add(new PathPoint((float) (chestWidth - b - 1.5), bodyLength/4 + 1 + 6+ (bodyLength/4 + 2 +1+6)));
        backBottomPoints.add(new PathPoint((chestWidth - b - 5), bodyLength/4 + 2 +6 + (bodyLength/4 + 2 +1+6)));

        // One counter per list. i and j are reset and reused for the bottom, cuff and pocket
        // lists, so each reset must stay ahead of its loop.
        int i=0;
        int j=0;
        int k=0;
        int l=0;

        // Turns a point list into one path. The first point starts the path and the index jumps by
        // 2. While two points remain from the index, the point there is the control and the next
        // one the end of a quadratic curve; a lone last point is joined by a straight line. For
        // four points, 0 moves, 2 and 3 form the curve, index 1 is passed over, and the loop stops
        // at 4. An empty list leaves the path empty.
        boolean firstPoint = true;
        while(i < frontCollarPoints.size()) {
            PathPoint Q1 = frontCollarPoints.get(i);
            if(firstPoint) {
                collarPath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                i=i+2;
            }
            else if (i < frontCollarPoints.size()-1) {
                // Reached only while index + 1 is still inside the list, so get(i+1) stays in
                // range.
                PathPoint Q2 = frontCollarPoints.get(i+1);
                collarPath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                i=i+2;
            } else {
                collarPath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                i++;
            }
        }

        // The same walk on the shifted list, built into shoulderPath.
        firstPoint = true;
        while(j < backCollarPoints.size()) {
            PathPoint Q1 = backCollarPoints.get(j);
            if(firstPoint) {
                shoulderPath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                j=j+2;
            }
            else if (j < backCollarPoints.size()-1) {
                PathPoint Q2 = backCollarPoints.get(j+1);
                shoulderPath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                j=j+2;
            } else {
                shoulderPath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                j++;
            }
        }

        // The same walk for the two sleeve lists: the front list goes into sleevePath and the back
        // list into sleeveHemPath.
        firstPoint = true;
        while(k < frontSleevePoints.size()) {
            PathPoint Q1 = frontSleevePoints.get(k);
            if(firstPoint) {
                sleevePath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                k=k+2;
            }
            else if (k < frontSleevePoints.size()-1) {
                PathPoint Q2 = frontSleevePoints.get(k+1);
                sleevePath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                k=k+2;
            } else {
                sleevePath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                k++;
            }
        }

        firstPoint = true;
        while(l < backSleevePoints.size()) {
            PathPoint Q1 = backSleevePoints.get(l);
            if(firstPoint) {
                sleeveHemPath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                l=l+2;
            }
            else if (l < backSleevePoints.size()-1) {
                PathPoint Q2 = backSleevePoints.get(l+1);
                sleeveHemPath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                l=l+2;
            } else {
                sleeveHemPath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                l++;
            }
        }

        // k and l are not reset because they are not used again.
        i=0;
        j=0;

        firstPoint = true;
        while(i < frontBottomPoints.size()) {
            PathPoint Q1 = frontBottomPoints.get(i);
            if(firstPoint) {
                sideSeamPath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                i=i+2;
            }
            else if (i < frontBottomPoints.size()-1) {
                PathPoint Q2 = frontBottomPoints.get(i+1);
                sideSeamPath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                i=i+2;
            } else {
                sideSeamPath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                i++;
            }
        }

        firstPoint = true;
        while(j < backBottomPoints.size()) {
            PathPoint Q1 = backBottomPoints.get(j);
            if(firstPoint) {
                bottomSeamPath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                j=j+2;
            }
            else if (j < backBottomPoints.size()-1) {
                PathPoint Q2 = backBottomPoints.get(j+1);
                bottomSeamPath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                j=j+2;
            } else {
                bottomSeamPath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                j++;
            }
        }

        // All six curves are stroked with the shared paint after the straight lines, so they take
        // its current color.
        drawCanvas.drawPath(collarPath, paint);
        drawCanvas.drawPath(sleevePath, paint);
        drawCanvas.drawPath(sideSeamPath, paint);
        drawCanvas.drawPath(shoulderPath, paint);
        drawCanvas.drawPath(sleeveHemPath, paint);
        drawCanvas.drawPath(bottomSeamPath, paint);

        //Cuff
        float a = (float) (0.5* armholeDepth);
        // Cuff sizes from armholeDepth, where a is half of it. With 50: a = 25, h = 0.2*50 - 1.7 =
        // 8.3, f = 0.2*50 + 3.6 = 13.6. The block is laid out from depth chestWidth - b + 2, which
        // is 63.3 for 71 and 97 cm.
        float h = (float) ((0.2*armholeDepth) - 1.7);
        float f = (float) ((0.2*armholeDepth) + 3.6);

        // With default sizes the walk moves to (64.3, 6) and curves through control (63.95, 15.5)
        // to (66.95, 18.5). The end point is the midpoint of chestWidth - b + 3 and chestWidth - b
        // + 2 + h, less 1, paired with the midpoint of 6 and 6 + a.
        ArrayList<PathPoint> cuffPoints = new ArrayList<PathPoint>();
        cuffPoints.add(new PathPoint(chestWidth - b + 2 + 1,6));
        cuffPoints.add(new PathPoint(chestWidth - b + 2 + 1 + 3,9));
        cuffPoints.add(new PathPoint(((((chestWidth - b + 2 + 1) + (chestWidth - b + 2 + h)) / 2) - 1 - 3), (((6 + (6+ a)) / 2) - 3)));
        cuffPoints.add(new PathPoint(((((chestWidth - b + 2 + 1) + (chestWidth - b + 2 + h)) / 2) - 1), (6 + (6+ a)) / 2));

        // Starts at the cuff curve's end point, (66.95, 18.5) by default, so the two curves join.
        // It then curves through control (74.6, 28) to (71.6, 31).
        ArrayList<PathPoint> cuffEdgePoints = new ArrayList<PathPoint>();
        cuffEdgePoints.add(new PathPoint(((((chestWidth - b + 2 + 1) + (chestWidth - b + 2 + h)) / 2) - 1 ), (6 + (6+ a)) / 2));
        cuffEdgePoints.add(new PathPoint(((((chestWidth - b + 2 + 1) + (chestWidth - b + 2 + h)) / 2) - 1) + 3, (6 + (6+ a)) / 2 + 3));
        cuffEdgePoints.add(new PathPoint((chestWidth - b + 2 + (float) h + 3),6+ (float)a - 3));
        cuffEdgePoints.add(new PathPoint((chestWidth - b + 2 + h),6+ a));

        // With default sizes, a vertical at x = 6 runs from depth 64.3 to 63.3 + sleeveLength =
        // 121.3. Next come a horizontal at that depth to x = 6 + f = 19.6 and a slant from (31,
        // 71.6) to (19.6, 121.3).
        drawCanvas.drawLine(convertCmToPoints(6), convertCmToPoints((chestWidth - b + 2+1)), convertCmToPoints(6), convertCmToPoints((chestWidth - b + 2 + sleeveLength)), paint);
        drawCanvas.drawLine(convertCmToPoints(6), convertCmToPoints((chestWidth - b + 2 + sleeveLength)), convertCmToPoints((6+f)), convertCmToPoints((chestWidth - b + 2 + sleeveLength)), paint);
        drawCanvas.drawLine(convertCmToPoints((6+a)), convertCmToPoints((chestWidth - b + 2 + h)), convertCmToPoints((6+f)), convertCmToPoints((chestWidth - b + 2 + sleeveLength)), paint);
        // Averaging a depth with itself gives the same depth. This vertical therefore runs from
        // 109.3 to 121.3, 12 cm above the hem line, at x = 12.8, halfway between 6 and 6 + f.
        drawCanvas.drawLine(convertCmToPoints((6 + (6+f)) / 2), convertCmToPoints(((chestWidth - b + 2 + sleeveLength + (chestWidth - b + 2 + sleeveLength)) / 2) - 12), convertCmToPoints((6 + (6+f)) / 2), convertCmToPoints((chestWidth - b + 2 + sleeveLength + (chestWidth - b + 2 + sleeveLength)) / 2), paint);

        // A band 5 cm deep, from sleeveLength + 4 to sleeveLength + 9 below the start depth (125.3
        // to 130.3 by default). It reaches 1.5 cm past 6 + f on the right, with an extra vertical
        // at x = 6 + f.
        drawCanvas.drawLine(convertCmToPoints(6), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 4)), convertCmToPoints((6+f + 1.5)), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 4)), paint);
        drawCanvas.drawLine(convertCmToPoints(6), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 9)), convertCmToPoints((6+f + 1.5)), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 9)), paint);
        drawCanvas.drawLine(convertCmToPoints((6+f + 1.5)), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 9)), convertCmToPoints((6+f + 1.5)), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 4)), paint);

        drawCanvas.drawLine(convertCmToPoints(6), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 4)), convertCmToPoints(6), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 9)), paint);
        drawCanvas.drawLine(convertCmToPoints((6+f)), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 4)), convertCmToPoints((6+f)), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 9)), paint);

        i=0;
        j=0;

        // The same point walk as for the body curves; i and j were reset just above for these two
        // lists.
        firstPoint = true;
        while(i < cuffPoints.size()) {
            PathPoint Q1 = cuffPoints.get(i);
            if(firstPoint) {
                cuffPath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                i=i+2;
            }
            else if (i < cuffPoints.size()-1) {
                PathPoint Q2 = cuffPoints.get(i+1);
                cuffPath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                i=i+2;
            } else {
                cuffPath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                i++;
            }
        }

        firstPoint = true;
        while(j < cuffEdgePoints.size()) {
            PathPoint Q1 = cuffEdgePoints.get(j);
            if(firstPoint) {
                cuffEdgePath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                j=j+2;
            }
            else if (j < cuffEdgePoints.size()-1) {
                PathPoint Q2 = cuffEdgePoints.get(j+1);
                cuffEdgePath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                j=j+2;
            } else {
                cuffEdgePath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                j++;
            }
        }

        drawCanvas.drawPath(cuffPath, paint);
        drawCanvas.drawPath(cuffEdgePath, paint);

        //Pocket
        drawCanvas.drawLine(convertCmToPoints((6+a + 2)), convertCmToPoints((chestWidth - b + 2 +h + 8)), convertCmToPoints((6+a + 2 + pocketWidth/2)), convertCmToPoints((chestWidth - b + 2 +h + 8)), paint);
        // A vertical at x = 33 rises from 79.6 to 72.6 at the left end of the horizontal above.
        // The next line slants from (56, 71.6) to (55, 79.6), meeting that horizontal's right end
        // (default sizes, pocketWidth 44).
        drawCanvas.drawLine(convertCmToPoints((6+a + 2)), convertCmToPoints((chestWidth - b + 2 +h + 8)), convertCmToPoints((6+a + 2)), convertCmToPoints((chestWidth - b + 2 +h + 1)), paint);
        drawCanvas.drawLine(convertCmToPoints((6+a + 2 + pocketWidth/2 + 1)), convertCmToPoints((chestWidth - b + 2 +h)), convertCmToPoints((6+a + 2 + pocketWidth/2)), convertCmToPoints((chestWidth - b + 2 +h + 8)), paint);

        // With default sizes the walk moves to (72.6, 33) and curves through control (72.3, 46.5)
        // to (71.6, 56). The middle terms average 6 + a + 2 and 6 + a + 3 + pocketWidth/2.
        ArrayList<PathPoint> pocketPoints = new ArrayList<PathPoint>();
        pocketPoints.add(new PathPoint(chestWidth - b + 2 +h + 1, 6+a + 2));
        pocketPoints.add(new PathPoint((float)(chestWidth - b + 2 +h + .8), (((6+a + 2) + (6+a + 2 + pocketWidth/2 + 1))/2)));
        pocketPoints.add(new PathPoint((float)(chestWidth - b + 2 +h + .7), (((6+a + 2) + (6+a + 2 + pocketWidth/2 + 1))/2) + 2));
        pocketPoints.add(new PathPoint(chestWidth - b + 2 +h, 6+a + 2 + pocketWidth/2 + 1));

        // Only i is reset; j is not used after the cuff loops.
        i=0;
        firstPoint = true;
        while(i < pocketPoints.size()) {
            PathPoint Q1 = pocketPoints.get(i);
            if(firstPoint) {
                pocketPath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                i=i+2;
            }
            else if (i < pocketPoints.size()-1) {
                PathPoint Q2 = pocketPoints.get(i+1);
                pocketPath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                i=i+2;
            } else {
                pocketPath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                i++;
            }
        }

        drawCanvas.drawPath(pocketPath, paint);
    }

    /**
     * Writes the bitmap from the last renderPattern call as a PNG, overwriting any file of the
     * same name. It returns false only for an IOException, which is printed and not rethrown. That
     * covers a FileNotFoundException when the folder is missing or the file cannot be opened.
     */
    public boolean saveBitmap(String imageName) {
        try {
            // mkdir's result is ignored. It returns false both when the folder already exists and
            // when it cannot be made; only the open below tells the two apart.
            File tailorDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tailorANDseamstress");
            tailorDir.mkdir();
            // For imageName "a1" the file is shirtMan_a1.png inside that folder.
            outputStream = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/tailorANDseamstress/shirtMan_"+imageName+".png");
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            outputStream.close();
            // Cleared after a successful close so the finally block does nothing more. After an
            // exception it stays set and finally closes it.
            outputStream = null;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs after success, after failure and after an uncaught exception. A failed close
            // here is only printed and does not change the returned value.
            try {
                if(outputStream != null){
                    outputStream.close();
                    outputStream = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // An IOException, which is only printed, returns false above.
        return true;
    }

    /**
     * The cast binds to cm before the multiplication, so the product is computed in float; 10 cm
     * gives 283.47206 units.
     */
    private float convertCmToPoints(double cm) {
        return((float) cm*pointsPerCm);
    }

    /**
     * Reads the shared paint, so it reports the color used for both the screen and the bitmap.
     */
    public int getColor() {
        return(paint.getColor());
    }

    static float minScale = 1.0f;
    static float maxScale = 5.0f;

    private static float edgeMargin = -5;

    /**
     * States held in touchMode. Only modeDrag and modeZoom affect the redraw test in onTouchEvent.
     */
    private static int modeIdle = 0;
    private static int modeDrag = 1;
    private static int modeZoom = 2;

    private int touchMode;

    /**
     * Last view size from onSizeChanged, used by onDraw to limit the pan. Both stay 0 before the
     * first layout, which forces both offsets to 0.
     */
    private float contentWidth, contentHeight;

    /**
     * The zoom factor onDraw applies first. This class's methods never assign it; onTouchEvent
     * compares it with 1 to decide whether a drag redraws.
     */
    float scale = 1.0f;
    /**
     * Set once a move is seen during a touch and cleared on ACTION_UP; a drag redraws only while
     * it is set.
     */
    private boolean dragged = false;

    /**
     * The finger position minus the saved offset, so during a move X - downx gives the saved
     * offset plus the distance moved.
     */
    private float downx = 0;
    private float downy = 0;

    /**
     * The current pan in screen pixels. Moves write it, and onDraw clamps it and stores the
     * clamped value back.
     */
    private float xoffset = 0;
    private float yoffset = 0;
    /**
     * The offset at the end of the last gesture, so the next gesture continues from it instead of
     * jumping back to 0.
     */
    private float prevDx = 0;
    private float prevDy = 0;

    private ScaleGestureDetector scaleDetector;

    // the pan limits in onDraw follow the view's size
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        contentWidth = w;
        contentHeight = h;
    }

    /**
     * Redraws the whole pattern from the measurement fields every frame, independently of the
     * bitmap. The transforms apply in order: user zoom, clamped pan, then density shrink. The
     * geometry is then drawn in pattern units as in renderPattern, and the canvas is restored at
     * the end.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Paired with the restore at the end, so the zoom, pan and density scaling do not carry
        // into whatever the framework draws after this view.
        canvas.save();

        canvas.scale(scale, scale);

        // Keeps xoffset between (1 - scale) * contentWidth and 0; testing -xoffset < 0 is the same
        // as xoffset > 0. At scale 2 and width 1080, a pan of 200 becomes 0 and -1500 becomes
        // -1080. At scale 1 the only allowed value is 0.
        if (((-xoffset) < 0)) {
            xoffset = 0;
        } else {
            if ((-xoffset) > (scale - 1) * contentWidth) {
                xoffset = (1 - scale) * contentWidth;
            }
        }
        // The same limits vertically, using contentHeight.
        if ((-yoffset) < 0) {
            yoffset = 0;
        } else {
            if ((-yoffset) > (scale - 1) * contentHeight) {
                yoffset = (1 - scale) * contentHeight;
            }
        }

        // The canvas is already scaled, so dividing by scale makes the shift equal xoffset screen
        // pixels: -1080 at scale 2 becomes -540 scaled units.
        canvas.translate(xoffset / scale, yoffset / scale);

        // Shrink the pattern to fit the screen density
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity)this.getContext()).getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The cast requires an Activity context; any other Context throws ClassCastException on
        // the first draw. Densities with no case here, such as 420 or 560 dpi, are reduced in
        // proportion to the medium one.
        switch(dm.densityDpi){
            case DisplayMetrics.DENSITY_LOW:
                canvas.scale(0.100f,0.100f);
                break;
            // At medium density one pattern centimetre becomes about 3.15 pixels before user zoom
            // (28.347206 * 0.1110666).
            case DisplayMetrics.DENSITY_MEDIUM:
                canvas.scale(0.1110666f,0.1110666f);
                break;
            // From here on, each factor is the medium factor times the density ratio. 0.1666 is
            // 1.5 times 0.1110666, 0.222133 is twice it, 0.3332 three times and 0.4442664 four
            // times, matching what the default case computes.
            case DisplayMetrics.DENSITY_HIGH:
                canvas.scale(0.16660f,0.16660f);
                break;
            case DisplayMetrics.DENSITY_XHIGH:
                canvas.scale(0.222133f,0.222133f);
                break;
            case DisplayMetrics.DENSITY_XXHIGH:
                canvas.scale(0.3332f,0.3332f);
                break;
            case DisplayMetrics.DENSITY_XXXHIGH:
                canvas.scale(0.4442664f,0.4442664f);
                break;
            default:
                canvas.scale(0.1110666f * dm.density,0.1110666f * dm.density);
                break;
        }

        // New paths every frame; reusing the old ones would append another copy of each curve on
        // every redraw.
        collarPath = new Path();
        sleevePath = new Path();
        sideSeamPath = new Path();
        shoulderPath = new Path();
        sleeveHemPath = new Path();
        bottomSeamPath = new Path();
        cuffPath = new Path();
        cuffEdgePath = new Path();
        pocketPath = new Path();

        // The same formulas as in renderPattern. Everything from here to the pocket repeats that
        // method on the view canvas, so any edit must be made in both places.
        float b = bodyLength/10;
        float c1 = (float) (0.2*(bodyLength - 60) + 8);
        float c2 = (float) (0.1*(bodyLength - 60) + 4);
        float d = (float) (0.05*bodyLength - 2);
        float e = (float) (0.2*bodyLength + 3);

        ArrayList<PathPoint> frontCollarPoints = new ArrayList<PathPoint>();
        frontCollarPoints.add(new PathPoint(b, 0+6));
        frontCollarPoints.add(new PathPoint(b-2,c2 - 1+6));
        frontCollarPoints.add(new PathPoint(b-1, (float) (c2 - 0.5+6)));
        frontCollarPoints.add(new PathPoint(0, c2+6));

        ArrayList<PathPoint> backCollarPoints = new ArrayList<PathPoint>();
        backCollarPoints.add(new PathPoint(2, 0+6 + (bodyLength/4 + 2 + 1+6)));
        backCollarPoints.add(new PathPoint(0,c2 - 1+6 + (bodyLength/4 + 2 + 1+6)));
        backCollarPoints.add(new PathPoint(2,(float) (c2 - 0.5 + 6 + (bodyLength/4 + 2 + 1+6))));
        backCollarPoints.add(new PathPoint(0, c2+6 + (bodyLength/4 + 2 + 1+6)));

        // Drawn in pattern units that the density scale maps to pixels. The 63.3 cm line lands at
        // about 1794 units, roughly 199 pixels at medium density before zoom.
        canvas.drawLine(convertCmToPoints(0), convertCmToPoints(b), convertCmToPoints(6), convertCmToPoints(b), paint);
        canvas.drawLine(convertCmToPoints(0), convertCmToPoints(chestWidth - b + 2), convertCmToPoints(6), convertCmToPoints(chestWidth - b + 2), paint);
        canvas.drawLine(convertCmToPoints(0), convertCmToPoints(b), convertCmToPoints(0), convertCmToPoints(chestWidth - b + 2), paint);
        canvas.drawLine(convertCmToPoints((bodyLength/4 + 2 + 1+6)), convertCmToPoints(2), convertCmToPoints((12 + bodyLength/4 + 2 + 1)), convertCmToPoints(2), paint);
        canvas.drawLine(convertCmToPoints((bodyLength/4 + 2 + 1+6)), convertCmToPoints(chestWidth - b + 2), convertCmToPoints((12 + bodyLength/4 + 2 + 1)), convertCmToPoints(chestWidth - b + 2), paint);
        canvas.drawLine(convertCmToPoints((bodyLength/4 + 2 + 1+6)), convertCmToPoints(2), convertCmToPoints((bodyLength/4 + 2 + 1+6)), convertCmToPoints(chestWidth - b + 2), paint);
        canvas.drawLine(convertCmToPoints((6+ c2 + (bodyLength/4 + 2 +1+6))), convertCmToPoints(0), convertCmToPoints(c1 + c2 + 6 + (bodyLength/4 + 2 + 1+6)), convertCmToPoints(d), paint);
        canvas.drawLine(convertCmToPoints((c1 + c2 + 6 + (bodyLength/4 + 2 + 1+6))), convertCmToPoints(d), convertCmToPoints((c1 + c2 + 6 + (bodyLength/4 + 2 + 1+6))), convertCmToPoints(d+e-2), paint);
        canvas.drawLine(convertCmToPoints((6+ c2)), convertCmToPoints(0), convertCmToPoints(c1 + c2 + 6), convertCmToPoints(d), paint);
        canvas.drawLine(convertCmToPoints((c1 + c2 + 6)), convertCmToPoints(d), convertCmToPoints((c1 + c2 + 6)), convertCmToPoints(d+e-2), paint);

        ArrayList<PathPoint> frontSleevePoints = new ArrayList<PathPoint>();
        frontSleevePoints.add(new PathPoint(d+e-2, c1 + c2+ + 6));
        frontSleevePoints.add(new PathPoint(d+e-1.75f, (float) (c1 + c2 + .15+ + 6)));
        frontSleevePoints.add(new PathPoint(d+e-.5f, (float) (c1 + c2 + .2+ + 6)));
        frontSleevePoints.add(new PathPoint(d+e, bodyLength/4 + 2 +6));

        ArrayList<PathPoint> backSleevePoints = new ArrayList<PathPoint>();
        backSleevePoints.add(new PathPoint(d+e-2, c1 + c2 + 6 + (bodyLength/4 + 2 + 1+6)));
        backSleevePoints.add(new PathPoint(d+e-1.75f, (float) (c1 + c2 + .15 + 6) + (bodyLength/4 + 2 + 1+6)));
        backSleevePoints.add(new PathPoint(d+e-.5f, (float) (c1 + c2 + .2 + 6) + (bodyLength/4 + 2 + 1+6)));
        backSleevePoints.add(new PathPoint(d+e, bodyLength/4 + 2 +6 + (bodyLength/4 + 2 + 1+6)));

        canvas.drawLine(convertCmToPoints(6), convertCmToPoints(b), convertCmToPoints(6), convertCmToPoints(chestWidth - b + 2), paint);
        canvas.drawLine(convertCmToPoints(6), convertCmToPoints(chestWidth - b + 2), convertCmToPoints(bodyLength/4 - 3 + 6), convertCmToPoints(chestWidth - b), paint);
        canvas.drawLine(convertCmToPoints((bodyLength/4 + 2 +6)), convertCmToPoints((d+e)), convertCmToPoints((bodyLength/4 + 2 +6)), convertCmToPoints((chestWidth - b - 5)), paint);
        canvas.drawLine(convertCmToPoints((6+ (bodyLength/4 + 2 +1+6))), convertCmToPoints(2), convertCmToPoints(6+ (bodyLength/4 + 2 +1+6)), convertCmToPoints(chestWidth - b + 2), paint);
        canvas.drawLine(convertCmToPoints(6+ (bodyLength/4 + 2 +1+6)), convertCmToPoints(12), convertCmToPoints(c1 + c2 + 6 + (bodyLength/4 + 2 +1+6)), convertCmToPoints(12), paint);
        canvas.drawLine(convertCmToPoints((6+ (bodyLength/4 + 2 +1+6))), convertCmToPoints((chestWidth - b + 2)), convertCmToPoints((bodyLength/4 - 3 + 6+ (bodyLength/4 + 2 +1+6))), convertCmToPoints((chestWidth - b)), paint);
        canvas.drawLine(convertCmToPoints((bodyLength/4 + 2 +6+ (bodyLength/4 + 2 +1+6))), convertCmToPoints((d+e)), convertCmToPoints((bodyLength/4 + 2 +6+ (bodyLength/4 + 2 +1+6))), convertCmToPoints((chestWidth - b - 5)), paint);

        ArrayList<PathPoint> frontBottomPoints = new ArrayList<PathPoint>();
        frontBottomPoints.add(new PathPoint(chestWidth - b, bodyLength/4 - 3 + 6));
        frontBottomPoints.add(new PathPoint(chestWidth - b - 1,(float) (bodyLength/4 + .5 + 6)));
        frontBottomPoints.add(new PathPoint((float) (chestWidth - b - 1.5), bodyLength/4 + 1 + 6));
        frontBottomPoints.add(new PathPoint((chestWidth - b - 5), bodyLength/4 + 2 +6));

        ArrayList<PathPoint> backBottomPoints = new ArrayList<PathPoint>();
        backBottomPoints.add(new PathPoint(chestWidth - b, bodyLength/4 - 3 + 6 + (bodyLength/4 + 2 +1+6)));
        backBottomPoints.add(new PathPoint(chestWidth - b - 1,(float) (bodyLength/4 + .5 + 6) + (bodyLength/4 + 2 +1+6)));
        backBottomPoints.add(new PathPoint((float) (chestWidth - b - 1.5), bodyLength/4 + 1 + 6+ (bodyLength/4 + 2 +1+6)));
        backBottomPoints.add(new PathPoint((chestWidth - b - 5), bodyLength/4 + 2 +6 + (bodyLength/4 + 2 +1+6)));

        // Counters used as in renderPattern, with the same resets before the bottom, cuff and
        // pocket loops.
        int i=0;
        int j=0;
        int k=0;
        int l=0;

        // The same walk as in renderPattern: points 0, 2 and 3 of each four-point list become one
        // move and one quadratic curve.
        boolean firstPoint = true;
        while(i < frontCollarPoints.size()) {
            PathPoint Q1 = frontCollarPoints.get(i);
            if(firstPoint) {
                collarPath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                i=i+2;
            }
            else if (i < frontCollarPoints.size()-1) {
                PathPoint Q2 = frontCollarPoints.get(i+1);
                collarPath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                i=i+2;
            } else {
                collarPath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                i++;
            }
        }

        firstPoint = true;
        while(j < backCollarPoints.size()) {
            PathPoint Q1 = backCollarPoints.get(j);
            if(firstPoint) {
                shoulderPath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                j=j+2;
            }
            else if (j < backCollarPoints.size()-1) {
                PathPoint Q2 = backCollarPoints.get(j+1);
                shoulderPath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                j=j+2;
            } else {
                shoulderPath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                j++;
            }
        }

        firstPoint = true;
        while(k < frontSleevePoints.size()) {
            PathPoint Q1 = frontSleevePoints.get(k);
            if(firstPoint) {
                sleevePath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                k=k+2;
            }
            else if (k < frontSleevePoints.size()-1) {
                PathPoint Q2 = frontSleevePoints.get(k+1);
                sleevePath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                k=k+2;
            } else {
                sleevePath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                k++;
            }
        }

        firstPoint = true;
        while(l < backSleevePoints.size()) {
            PathPoint Q1 = backSleevePoints.get(l);
            if(firstPoint) {
                sleeveHemPath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                l=l+2;
            }
            else if (l < backSleevePoints.size()-1) {
                PathPoint Q2 = backSleevePoints.get(l+1);
                sleeveHemPath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                l=l+2;
            } else {
                sleeveHemPath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                l++;
            }
        }

        i=0;
        j=0;

        firstPoint = true;
        while(i < frontBottomPoints.size()) {
            PathPoint Q1 = frontBottomPoints.get(i);
            if(firstPoint) {
                sideSeamPath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                i=i+2;
            }
            else if (i < frontBottomPoints.size()-1) {
                PathPoint Q2 = frontBottomPoints.get(i+1);
                sideSeamPath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                i=i+2;
            } else {
                sideSeamPath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                i++;
            }
        }

        firstPoint = true;
        while(j < backBottomPoints.size()) {
            PathPoint Q1 = backBottomPoints.get(j);
            if(firstPoint) {
                bottomSeamPath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                j=j+2;
            }
            else if (j < backBottomPoints.size()-1) {
                PathPoint Q2 = backBottomPoints.get(j+1);
                bottomSeamPath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                j=j+2;
            } else {
                bottomSeamPath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                j++;
            }
        }

        // Curves are drawn after the straight lines with the shared paint, so a setColor call
        // shows on all of them at the next frame.
        canvas.drawPath(collarPath, paint);
        canvas.drawPath(sleevePath, paint);
        canvas.drawPath(sideSeamPath, paint);
        canvas.drawPath(shoulderPath, paint);
        canvas.drawPath(sleeveHemPath, paint);
        canvas.drawPath(bottomSeamPath, paint);

        //Cuff
        float a = (float) (0.5* armholeDepth);
        // Recomputed from armholeDepth every frame, as in renderPattern (25, 8.3 and 13.6 for 50
        // cm).
        float h = (float) ((0.2*armholeDepth) - 1.7);
        float f = (float) ((0.2*armholeDepth) + 3.6);

        ArrayList<PathPoint> cuffPoints = new ArrayList<PathPoint>();
        cuffPoints.add(new PathPoint(chestWidth - b + 2 + 1,6));
        cuffPoints.add(new PathPoint(chestWidth - b + 2 + 1 + 3,9));
        cuffPoints.add(new PathPoint(((((chestWidth - b + 2 + 1) + (chestWidth - b + 2 + h)) / 2) - 1 - 3), (((6 + (6+ a)) / 2) - 3)));
        cuffPoints.add(new PathPoint(((((chestWidth - b + 2 + 1) + (chestWidth - b + 2 + h)) / 2) - 1), (6 + (6+ a)) / 2));

        ArrayList<PathPoint> cuffEdgePoints = new ArrayList<PathPoint>();
        cuffEdgePoints.add(new PathPoint(((((chestWidth - b + 2 + 1) + (chestWidth - b + 2 + h)) / 2) - 1 ), (6 + (6+ a)) / 2));
        cuffEdgePoints.add(new PathPoint(((((chestWidth - b + 2 + 1) + (chestWidth - b + 2 + h)) / 2) - 1) + 3, (6 + (6+ a)) / 2 + 3));
        cuffEdgePoints.add(new PathPoint((chestWidth - b + 2 + (float) h + 3),6+ (float)a - 3));
        cuffEdgePoints.add(new PathPoint((chestWidth - b + 2 + h),6+ a));

        // sleeveLength sets how far down the cuff block reaches. With 58 cm the band spans 125.3
        // to 130.3 cm, about 3552 to 3694 units.
        canvas.drawLine(convertCmToPoints(6), convertCmToPoints((chestWidth - b + 2+1)), convertCmToPoints(6), convertCmToPoints((chestWidth - b + 2 + sleeveLength)), paint);
        canvas.drawLine(convertCmToPoints(6), convertCmToPoints((chestWidth - b + 2 + sleeveLength)), convertCmToPoints((6+f)), convertCmToPoints((chestWidth - b + 2 + sleeveLength)), paint);
        canvas.drawLine(convertCmToPoints((6+a)), convertCmToPoints((chestWidth - b + 2 + h)), convertCmToPoints((6+f)), convertCmToPoints((chestWidth - b + 2 + sleeveLength)), paint);
        canvas.drawLine(convertCmToPoints((6 + (6+f)) / 2), convertCmToPoints(((chestWidth - b + 2 + sleeveLength + (chestWidth - b + 2 + sleeveLength)) / 2) - 12), convertCmToPoints((6 + (6+f)) / 2), convertCmToPoints((chestWidth - b + 2 + sleeveLength + (chestWidth - b + 2 + sleeveLength)) / 2), paint);

        canvas.drawLine(convertCmToPoints(6), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 4)), convertCmToPoints((6+f + 1.5)), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 4)), paint);
        canvas.drawLine(convertCmToPoints(6), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 9)), convertCmToPoints((6+f + 1.5)), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 9)), paint);
        canvas.drawLine(convertCmToPoints((6+f + 1.5)), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 9)), convertCmToPoints((6+f + 1.5)), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 4)), paint);

        canvas.drawLine(convertCmToPoints(6), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 4)), convertCmToPoints(6), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 9)), paint);
        canvas.drawLine(convertCmToPoints((6+f)), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 4)), convertCmToPoints((6+f)), convertCmToPoints((chestWidth - b + 2 + sleeveLength + 9)), paint);

        i=0;
        j=0;

        // i and j were reset just above for the two cuff lists.
        firstPoint = true;
        while(i < cuffPoints.size()) {
            PathPoint Q1 = cuffPoints.get(i);
            if(firstPoint) {
                cuffPath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                i=i+2;
            }
            else if (i < cuffPoints.size()-1) {
                PathPoint Q2 = cuffPoints.get(i+1);
                cuffPath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                i=i+2;
            } else {
                cuffPath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                i++;
            }
        }

        firstPoint = true;
        while(j < cuffEdgePoints.size()) {
            PathPoint Q1 = cuffEdgePoints.get(j);
            if(firstPoint) {
                cuffEdgePath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                j=j+2;
            }
            else if (j < cuffEdgePoints.size()-1) {
                PathPoint Q2 = cuffEdgePoints.get(j+1);
                cuffEdgePath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                j=j+2;
            } else {
                cuffEdgePath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                j++;
            }
        }

        // Both cuff curves share an end point, so they draw as one joined line.
        canvas.drawPath(cuffPath, paint);
        canvas.drawPath(cuffEdgePath, paint);

        //Pocket
        canvas.drawLine(convertCmToPoints((6+a + 2)), convertCmToPoints((chestWidth - b + 2 +h + 8)), convertCmToPoints((6+a + 2 + pocketWidth/2)), convertCmToPoints((chestWidth - b + 2 +h + 8)), paint);
        // Pocket lines placed from a, h and pocketWidth, as in renderPattern.
        canvas.drawLine(convertCmToPoints((6+a + 2)), convertCmToPoints((chestWidth - b + 2 +h + 8)), convertCmToPoints((6+a + 2)), convertCmToPoints((chestWidth - b + 2 +h + 1)), paint);
        canvas.drawLine(convertCmToPoints((6+a + 2 + pocketWidth/2 + 1)), convertCmToPoints((chestWidth - b + 2 +h)), convertCmToPoints((6+a + 2 + pocketWidth/2)), convertCmToPoints((chestWidth - b + 2 +h + 8)), paint);

        ArrayList<PathPoint> pocketPoints = new ArrayList<PathPoint>();
        pocketPoints.add(new PathPoint(chestWidth - b + 2 +h + 1, 6+a + 2));
        pocketPoints.add(new PathPoint((float)(chestWidth - b + 2 +h + .8), (((6+a + 2) + (6+a + 2 + pocketWidth/2 + 1))/2)));
        pocketPoints.add(new PathPoint((float)(chestWidth - b + 2 +h + .7), (((6+a + 2) + (6+a + 2 + pocketWidth/2 + 1))/2) + 2));
        pocketPoints.add(new PathPoint(chestWidth - b + 2 +h, 6+a + 2 + pocketWidth/2 + 1));

        // Only i is reset for the pocket list.
        i=0;
        firstPoint = true;
        while(i < pocketPoints.size()) {
            PathPoint Q1 = pocketPoints.get(i);
            if(firstPoint) {
                pocketPath.moveTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                firstPoint = false;
                i=i+2;
            }
            else if (i < pocketPoints.size()-1) {
                PathPoint Q2 = pocketPoints.get(i+1);
                pocketPath.quadTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()), convertCmToPoints(Q2.getX()), convertCmToPoints(Q2.getY()));
                i=i+2;
            } else {
                pocketPath.lineTo(convertCmToPoints(Q1.getX()), convertCmToPoints(Q1.getY()));
                i++;
            }
        }

        // The pocket curve is the last shape drawn before the transforms are undone.
        canvas.drawPath(pocketPath, paint);

        // Undoes the save, dropping the zoom, pan and density scaling.
        canvas.restore();
    }

    /**
     * Changes the shared paint without invalidating. The screen shows the new color at the next
     * redraw, and the bitmap only after renderPattern runs again.
     */
    public void setColor(int color) {
        paint.setColor(color);
    }

    /**
     * Handles panning and forwards every event to the scale detector. Returning true keeps
     * ACTION_MOVE and ACTION_UP coming after ACTION_DOWN.
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        final float X = event.getX();
        final float Y = event.getY();
        // Masking drops the pointer index bits, so second-finger down and up events match the
        // ACTION_POINTER cases.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            // With a saved offset of -100 and a finger down at x = 400, downx becomes 500. A move
            // to x = 450 then sets xoffset to -50, continuing from where the last pan ended.
            case MotionEvent.ACTION_DOWN:
                touchMode = modeDrag;
                downx = X - prevDx;
                downy = Y - prevDy;
                break;

            // Saves the offset, already clamped by any onDraw that ran, as the start for the next
            // gesture.
            case MotionEvent.ACTION_UP:
                touchMode = modeIdle;
                dragged = false;
                prevDx = xoffset;
                prevDy = yoffset;
                break;

            // Lifting one of two fingers returns to dragging and saves the offset; downx and downy
            // keep their values from ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = modeDrag;
                prevDx = xoffset;
                prevDy = yoffset;
                break;

            // Offsets follow the finger on every move, even during a two-finger gesture, and are
            // not clamped until onDraw.
            case MotionEvent.ACTION_MOVE:
                xoffset = X - downx;
                yoffset = Y - downy;
                // While prevDx still holds its value from ACTION_DOWN, downx + prevDx is where the
                // finger went down. This is therefore the distance from that point, and any
                // movement at all marks a drag.
                double distance = Math.sqrt(Math.pow(X - (downx + prevDx), 2) + Math.pow(Y - (downy + prevDy), 2));
                if (distance > 0) {
                    dragged = true;
                }
                break;

            // A second finger switches to zoom mode, and every later event redraws until a finger
            // is lifted.
            case MotionEvent.ACTION_POINTER_DOWN:
                touchMode = modeZoom;
                break;
        }

        // Called after the switch on every event, so the detector sees the whole gesture,
        // including the down and up that start and end it.
        scaleDetector.onTouchEvent(event);

        // A drag at scale 1 does not redraw, since onDraw would clamp both offsets to 0 anyway.
        if ((touchMode == modeDrag && scale != 1f && dragged) || touchMode == modeZoom) {
            invalidate();
        }

        return true;
    }

}
