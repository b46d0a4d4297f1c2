/*
 * Draws a sewing pattern of two outlined pieces, built from the three measurements the constructor
 * receives. It draws either onto a fixed-size offscreen bitmap that saveImage writes out as a PNG,
 * or live on screen with dragging and pinch zoom. drawPattern and onDraw compute the same geometry
 * the same way: they derive legHalf, kneeX, seatX, hipX and ankleX from the measurements, build
 * each curved seam as a Path from four points, and join the curves with straight lines that share
 * their end points, scaling every coordinate by pointsPerCm. drawPattern must run before
 * saveImage, because the bitmap field is only assigned there. onTouchEvent turns finger movement
 * into offsetX and offsetY, hands every event to a ScaleGestureDetector, and asks for a redraw;
 * onDraw then clamps those offsets against the size stored by onSizeChanged. Both drawing routes
 * share one Paint, so setColor affects the saved image and the screen alike.
 */
package com.velrerio.tailorsseamtress;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Holds the three measurements and the pan and zoom state as instance fields; each drawPattern or
 * onDraw call recomputes all geometry from the measurements, so no derived value is cached between
 * calls.
 */
public class PaintViewPantsMan extends View {
    /**
     * Wraps bitmap and is used only by drawPattern; onDraw draws on the Canvas the framework
     * passes in.
     */
    private Canvas canvas;

    private Paint paint;
    /**
     * Stays null until drawPattern creates it, and saveImage compresses whatever it holds at that
     * moment.
     */
    private Bitmap bitmap;

    /**
     * These are replaced with new Path objects at the start of drawPattern and of every onDraw,
     * because moveTo and quadTo append contours, and reusing a Path would stack each frame's seam
     * onto the previous ones.
     */
    private Path pathTopBand;
    private Path pathFrontPocket;
    private Path pathSideSeam;
    private Path pathBackPocket;
    private Path pathInnerSeam;
    private Path pathHemBase;

    // scale factor applied to all pattern coordinates
    private final float pointsPerCm = 28.347206f;

    private static float minOffset = -5f;

    /**
     * Every layout value in drawPattern and onDraw is derived from these three fields; crotch only
     * sets where the slanted top edge and the side seam of the first piece meet.
     */
    private float pantsLength;
    private float waist;
    private float crotch;

    /**
     * Kept as a field rather than a local so that the finally block in saveImage can see whether
     * the try block left it open.
     */
    private FileOutputStream pngStream;

    private boolean dragged;    // to recognize as dragging after actual start of movement
    private float touchStartX;  // to memorize start-position
    private float touchStartY;
    private float offsetX;      // to adjust drawing-offset
    private float offsetY;
    /**
     * Offset at the end of the last gesture; ACTION_DOWN subtracts it from the touch point, so a
     * new drag carries on from where the view was left instead of jumping back to zero.
     */
    private float savedOffsetX;
    private float savedOffsetY;

    private ScaleGestureDetector scaleDetector;
    /**
     * Zoom factor that onDraw applies before translating; it starts at 1, and onTouchEvent
     * compares it with 1 to decide whether a drag needs a redraw.
     */
    float scale;
    static float minScale = 1.0f;
    static float maxScale = 5.0f;

    /**
     * Holds TOUCH_NONE, TOUCH_DRAG or TOUCH_ZOOM; onTouchEvent reads it only when deciding whether
     * to invalidate.
     */
    private int touchMode;
    private static int TOUCH_NONE = 0;
    private static int TOUCH_DRAG = 1;
    private static int TOUCH_ZOOM = 2;

    /**
     * Last size reported by onSizeChanged; it is zero until the first layout, and that leaves
     * onDraw no room to pan.
     */
    private float viewWidth;
    private float viewHeight;


    /**
     * Sets up the paint, zero offsets, unit scale, empty paths and the scale detector; it draws
     * nothing, so drawPattern still has to be called before saveImage.
     */
    public PaintViewPantsMan(Context c, float pantsLengthIn, float waistIn, float crotchIn) {
        super(c);

        this.paint = new Paint();
        scale = 1.0f;
        this.dragged = false;
        this.touchStartX = 0f;
        this.touchStartY = 0f;
        this.offsetX = 0f;
        this.offsetY = 0f;
        this.savedOffsetX = 0f;
        this.savedOffsetY = 0f;

        // default values
        this.pantsLength = 178f;
        this.waist = 105f;
        this.crotch = 93;

        this.setDrawingCacheEnabled(true);

        this.pantsLength = pantsLengthIn;
        this.waist = waistIn;
        this.crotch = crotchIn;

        pathTopBand = new Path();
        pathFrontPocket = new Path();
        pathSideSeam = new Path();
        pathBackPocket = new Path();
        pathInnerSeam = new Path();
        pathHemBase = new Path();

        // set paint color to black, thickness to 2px
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Stroke style makes drawPath trace the seam outlines instead of filling the area enclosed
        // by each quadratic curve.
        this.paint.setStyle(Paint.Style.STROKE);
        // The width is in canvas units, so on screen it widens with zoom (4 px at scale 2). On the
        // bitmap it stays 2 px against about 28.35 px per pattern unit.
        this.paint.setStrokeWidth(2);
        this.paint.setColor(Color.BLACK);
        this.paint.setAntiAlias(true);

        setFocusable(true);

        this.pngStream = null;  // used when saving file to confirm to close at exit

        // The listener receives this view. The detector sees every event, because onTouchEvent
        // forwards each one after its own switch.
        scaleDetector = new ScaleGestureDetector(this.getContext(), new PantsScaleListener(this));
    }

    // create the pants-bitmap
    // (used for storing into a file)
    public void drawPattern() {
        // A new bitmap of fixed size is allocated on every call, whatever the measurements;
        // ARGB_8888 uses 4 bytes per pixel, so that is about 32 MB. With pantsLength 178 and waist
        // 105, the lowest point is legHalf + 6 = 113.5, about 3217 px, and the widest x is 78.19,
        // about 2216 px, so both fit; larger values are clipped.
        bitmap = Bitmap.createBitmap(2384, 3370, Bitmap.Config.ARGB_8888);

        // make a white background
        canvas = new Canvas(bitmap);

        // A newly created ARGB_8888 bitmap starts transparent, so without this fill the saved PNG
        // would have no background.
        canvas.drawColor(Color.WHITE);

        // create the pants paths
        pathTopBand = new Path();
        pathFrontPocket = new Path();
        pathSideSeam = new Path();
        pathBackPocket = new Path();
        pathInnerSeam = new Path();
        pathHemBase = new Path();

        // local variables
        float iX;   // horizontal coordinate of a path point
        float iY;   // vertical coordinate of a path point
        boolean isFirst; // first point to move to

        // local variables used to calculate values
        float legHalf;
        float kneeX;
        float seatX;
        float hipX;
        float ankleX;
        int i;
        ArrayList<PathPoint> ptList;

        // Worked example with pantsLength 100, waist 80 and crotch 72: legHalf = 75 - 26 = 49,
        // kneeX = 16.33 + 5.33 + 17 = 38.67, seatX = (6.25 + 7.27 - 4) / 4 + 12.25 - 6.25 = 8.38,
        // hipX = 43, ankleX = 38. legHalf, kneeX and seatX feed y coordinates: after the +6
        // margin, the seat level is 14.38, the knee 44.67 and the hem 55.
        legHalf = pantsLength * 3.0f / 4.0f - 26f;

        kneeX = legHalf / 3 + waist / 15f + 17f;

        seatX = (pantsLength / 16f + waist / 11f - 4f) / 4f + legHalf / 4f - 6.25f;

        // width to the hip
        hipX = waist * 3 / 8 + 13f;

        // hipX and ankleX are only ever used divided by 4, as x distances either side of the
        // centre 5 * waist / 32, which is 12.5 in the example.
        ankleX = waist / 4 + 18f;

        // Every coordinate is in pattern units, shifted by a margin of 3 on x and 6 on y, and then
        // multiplied by pointsPerCm, so x = 3 lands at about 85.04 px.
        canvas.drawLine(3f * pointsPerCm, (seatX + 6f) * pointsPerCm, ((5 * waist / 32) - hipX / 4 + 3f) * pointsPerCm, (kneeX + 6f) * pointsPerCm, paint);
        canvas.drawLine(((5 * waist / 32) - ankleX / 4 + 3f) * pointsPerCm, (legHalf + 6f) * pointsPerCm, (((5 * waist / 32) - hipX / 4) + 3f) * pointsPerCm, (kneeX + 6f) * pointsPerCm, paint);

        canvas.drawLine(((5 * waist / 32) - ankleX / 4 + 3f) * pointsPerCm, (legHalf + 6f) * pointsPerCm, (((5 * waist / 32) + ankleX / 4) + 3f) * pointsPerCm, (legHalf + 6f) * pointsPerCm, paint);

        // Closes the leg on the right, rising from the hem end (25, 55) to the knee at (26.25,
        // 44.67). The top band curve below starts at this point.
        canvas.drawLine((((5 * waist / 32) + ankleX / 4) + 3f) * pointsPerCm, (legHalf + 6f) * pointsPerCm, (((5 * waist / 32) + hipX / 4) + 3f) * pointsPerCm, (kneeX + 6f) * pointsPerCm, paint);

        // top band in a smooth sequence
        ptList = new ArrayList<PathPoint>();

        // In the example the points have (iX, iY) values (26.25, 44.67), (26.75, 41.67), (26,
        // 19.38) and (28, 14.38), so the curve climbs from the knee point to the seat level.
        iY = kneeX + 6f;    // in line with knee
        iX = ((5 * waist / 32) + hipX / 4) + 3f;
        ptList.add(new PathPoint(iY, iX));
        ptList.add(new PathPoint(iY - 3f, iX + 0.5f));

        iY = seatX + 6f + 5f;
        iX = (5 * waist / 16) + 3f - 2;
        ptList.add(new PathPoint(iY, iX));

        // last point
        iY = seatX + 6f;
        iX = (5f * waist / 16) + 3;
        ptList.add(new PathPoint(iY, iX));

        // moves to the first point, then curves through the third to the fourth;
        // the second point is not used
        isFirst = true;
        // The index takes only the even values 0 and 2: index 0 moves to point 0, and index 2
        // pairs point 2 with point 3 in one quadTo. The lineTo branch would only run for a list of
        // odd size, where the last even index has no partner.
        for (i = 0; i < ptList.size(); i += 2) {
            PathPoint pt = ptList.get(i);
            if (isFirst) {
                pathTopBand.moveTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
                isFirst = false;
            } else if (i < ptList.size() - 1) {
                PathPoint pt2 = ptList.get(i + 1);
                pathTopBand.quadTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm, pt2.getX() * pointsPerCm, pt2.getY() * pointsPerCm);
            } else {
                pathTopBand.lineTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
            }
        }

        canvas.drawPath(pathTopBand, paint);
        // end top band sequence

        // smooth pocket creation
        ptList = new ArrayList<PathPoint>();

        // In the example the pocket starts at (iX, iY) = (23, 9.38), which is the lower end of the
        // vertical line drawn next. Its control point is (22, 13.38), and it ends at (28, 14.38),
        // the same end point as the top band.
        iY = (seatX - waist / 16f) + 6f;
        iX = (waist / 4f) + 3f;
        ptList.add(new PathPoint(iY, iX));

        iY += 1;
        iX -= 2;
        ptList.add(new PathPoint(iY, iX));

        // for the pocket depth
        iY = 6f + seatX - 1f;
        iX = (5f * waist / 16f) + 3 - (6f);
        ptList.add(new PathPoint(iY, iX));

        // last point
        iY = 6f + seatX;
        iX = (5f * waist / 16f) + 3f;
        ptList.add(new PathPoint(iY, iX));

        isFirst = true;
        for (i = 0; i < ptList.size(); i += 2) {
            PathPoint pt = ptList.get(i);
            if (isFirst) {
                pathFrontPocket.moveTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
                isFirst = false;
            } else if (i < ptList.size() - 1) {
                PathPoint pt2 = ptList.get(i + 1);
                pathFrontPocket.quadTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm, pt2.getX() * pointsPerCm, pt2.getY() * pointsPerCm);
            } else {
                pathFrontPocket.lineTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
            }
        }

        canvas.drawPath(pathFrontPocket, paint);

        // vertical line
        canvas.drawLine((waist / 4f + 3f) * pointsPerCm, ((seatX - waist / 16f + 6f)) * pointsPerCm, (waist / 4f + 3f) * pointsPerCm, 7.25f * pointsPerCm, paint);

        // Slanted top edge from (waist / 4 + 3, 7.25) to (waist / 4 - crotch / 4 + 3, 6), which is
        // (23, 7.25) to (5, 6) in the example. A crotch larger than waist + 12 puts its left end
        // below x = 0, off the bitmap.
        canvas.drawLine((waist / 4f + 3f) * pointsPerCm, 7.25f * pointsPerCm, (waist / 4f - crotch / 4f + 3f) * pointsPerCm, 6f * pointsPerCm, paint);

        // left side seam
        ptList = new ArrayList<PathPoint>();

        // Starts where the slanted top edge ends, curves through the control point at iX 2 and iY
        // seatX + 3, and ends at (3, seatX + 6), the start of the first line drawn, which closes
        // the first piece.
        iY = 6f;
        iX = waist / 4f - crotch / 4f + 3f;
        ptList.add(new PathPoint(iY, iX));

        iY += 3f;
        iX -= 1;
        ptList.add(new PathPoint(iY, iX));

        iY = 6f + seatX - 3f;
        iX = 2f;
        ptList.add(new PathPoint(iY, iX));

        iY = 6f + seatX;
        iX = 3f;
        ptList.add(new PathPoint(iY, iX));

        isFirst = true;
        for (i = 0; i < ptList.size(); i += 2) {
            PathPoint pt = ptList.get(i);
            if (isFirst) {
                pathSideSeam.moveTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
                isFirst = false;
            } else if (i < ptList.size() - 1) {
                PathPoint pt2 = ptList.get(i + 1);
                pathSideSeam.quadTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm, pt2.getX() * pointsPerCm, pt2.getY() * pointsPerCm);
            } else {
                pathSideSeam.lineTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
            }
        }
        canvas.drawPath(pathSideSeam, paint);
        // end left side seam

        canvas.drawLine((-0.75f + (5f * waist / 16f + 3f)) * pointsPerCm,
                                    ((seatX - seatX / 3 + 6f)) * pointsPerCm,
                                    ((5 * waist / 32 - hipX / 4 + 3) + (5f * waist / 16f + 3)) * pointsPerCm,
                                    (kneeX + 6f) * pointsPerCm, paint);
        // right leg-line right side
        canvas.drawLine(((5 * waist / 32 - ankleX / 4 + 3) + (5f * waist / 16f + 3)) * pointsPerCm, (legHalf + 6f) * pointsPerCm, ((5 * waist / 32 - hipX / 4 + 3) + (5f * waist / 16f + 3f)) * pointsPerCm, (kneeX + 6f) * pointsPerCm, paint);

        // The second piece is shifted right by 5 * waist / 16 + 3, which is 28 in the example. Its
        // two lines above climb from (27.25, 11.59) and from the ankle at (34, 55) to the knee at
        // (32.75, 44.67). This hem adds 3.125 at its right end, so it runs from 34 to 56.125,
        // 22.125 long against the first piece's 19.
        canvas.drawLine(((5 * waist / 32 - ankleX / 4 + 3) + (5f * waist / 16f + 3)) * pointsPerCm, ((legHalf + 6f)) * pointsPerCm, (5 * waist / 32 + ankleX / 4 + 3 + (5f * waist / 16f + 3f + 3.125f)) * pointsPerCm, (legHalf + 6f) * pointsPerCm, paint);

        // Rises from the hem end to the knee at hipX / 4 right of the centre, plus the same 3.125;
        // that is (57.375, 44.67) in the example.
        canvas.drawLine((5 * waist / 32 + ankleX / 4 + 3 + 3.125f + (5f * waist / 16f + 3f)) * pointsPerCm, ((legHalf + 6f)) * pointsPerCm, (5 * waist / 32 + hipX / 4 + 3 + (5f * waist / 16f + 3f + 3.125f)) * pointsPerCm, (kneeX + 6f) * pointsPerCm, paint);

        // back pocket
        ptList = new ArrayList<PathPoint>();

        // Starts at the knee point where the previous line ends. Its control point is (58, 19.38)
        // and its end is (61, 14.38), which lies waist / 16 (5) further out than the first piece's
        // seat end moved by the shift.
        iY = 6f + kneeX;
        iX = 5 * waist / 32f + hipX / 4f + 3f + (5f * waist / 16f + 3f + 3.125f);
        ptList.add(new PathPoint(iY, iX));

        iY -= 3f;
        iX = 5 * waist / 32f + hipX / 4f + 3f + (5f * waist / 16f + 3f + 3.125f - 1f);
        ptList.add(new PathPoint(iY, iX));

        iY = 6f + seatX + 5f;
        iX = 6 * waist / 16f + 3f + (5f * waist / 16f + 3f - 3f);
        ptList.add(new PathPoint(iY, iX));

        iY = 6f + seatX;
        iX = 6 * waist / 16f + 3f + (5f * waist / 16f + 3f);
        ptList.add(new PathPoint(iY, iX));


        isFirst = true;
        for (i = 0; i < ptList.size(); i += 2) {
            PathPoint pt = ptList.get(i);
            if (isFirst) {
                pathBackPocket.moveTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
                isFirst = false;
            } else if (i < ptList.size() - 1) {
                PathPoint pt2 = ptList.get(i + 1);
                pathBackPocket.quadTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm, pt2.getX() * pointsPerCm, pt2.getY() * pointsPerCm);
            } else {
                pathBackPocket.lineTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
            }
        }

        canvas.drawPath(pathBackPocket, paint);
        // end back pocket

        // back half inner seam
        ptList = new ArrayList<PathPoint>();

        // Starts at (51, 9.38), the first piece's pocket start moved by the shift. Its control
        // point is (51, 13.88), and it ends at (61, 14.38), where the back pocket ends, so the
        // seat point is reached from both sides.
        iY = seatX - waist / 16f + 6f;
        iX = waist / 4f + 3f + (5f * waist / 16f + 3f);
        ptList.add(new PathPoint(iY, iX));

        iY += 0.5f;
        iX = waist / 4f + 3f + (5f * waist / 16f + 3f - 2f);
        ptList.add(new PathPoint(iY, iX));

        iY = 6f + seatX - 0.5f;
        iX = 6f * waist / 16f + 3f + (5f * waist / 16f + 3f - 10f);
        ptList.add(new PathPoint(iY, iX));

        iY = 6f + seatX;
        iX = 6f * waist / 16f + 3f + (5f * waist / 16f + 3f);
        ptList.add(new PathPoint(iY, iX));


        isFirst = true;
        for (i = 0; i < ptList.size(); i += 2) {
            PathPoint pt = ptList.get(i);
            if (isFirst) {
                pathInnerSeam.moveTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
                isFirst = false;
            } else if (i < ptList.size() - 1) {
                PathPoint pt2 = ptList.get(i + 1);
                pathInnerSeam.quadTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm, pt2.getX() * pointsPerCm, pt2.getY() * pointsPerCm);
            } else {
                pathInnerSeam.lineTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
            }
        }

        canvas.drawPath(pathInnerSeam, paint);
        // end back half inner seam

        canvas.drawLine((waist / 4.0f + 3.0f + (5.0f * waist / 16.0f + 3f)) * pointsPerCm, (seatX - waist / 16f + 6f) * pointsPerCm,
                ((-0.75f + (5f * waist / 16f + 3f + waist / 4f)) * pointsPerCm), (6f - seatX / 6f) * pointsPerCm, paint);

        // the rest of the line down
        canvas.drawLine((-0.75f + (5f * waist / 16f + 3f + waist / 4f)) * pointsPerCm, (6f - seatX / 6f) * pointsPerCm,
                (-0.75f + (5f * waist / 16f + 3f)) * pointsPerCm, 6f * pointsPerCm, paint);
        // The two lines above run from the inner seam start up to (47.25, 4.60) at y = 6 - seatX /
        // 6, and then to (27.25, 6). slope is their x change per unit of y: the numerator reduces
        // to waist / 4 and the denominator to -seatX / 6, so slope = -1.5 * waist / seatX, which
        // is -14.32 in the example. If seatX is 0, slope is infinite and the coordinates below
        // become NaN.
        float slope = ((-0.75f + (5f * waist / 16 + 3 + waist / 4) -
                (-0.75f + (5f * waist / 16 + 3))) /
                (6f - seatX / 6f - 6f));
        // waist / 8, which is 10 in the example. Each rectangle line below starts at a distance of
        // halfWidth + 0.3175 or halfWidth - 0.3175 from (47.25, 4.60) along the direction (slope,
        // 1). The y step is sqrt(d² / (1 + slope²)) and the x step is that value times slope, so
        // for d = 10.3175 the start is (36.96, 5.32). Both lines build their end from the +0.3175
        // terms plus a step of length 7.82 along the perpendicular (-1 / slope, 1), so the two
        // lines meet at one end point.
        float rectangleHalfWidth = waist / 8;

        // rectangle line 1-2
        canvas.drawLine(((float) Math.sqrt((0.3175f + rectangleHalfWidth) * (0.3175f + rectangleHalfWidth) / (1.0f + slope * slope)) * slope
                        + (-0.75f + (5f * waist / 16f + 3f + waist / 4f))) * pointsPerCm,
                ((float) Math.sqrt((rectangleHalfWidth + 0.3175) * (rectangleHalfWidth + 0.3175) / (1.0f + slope * slope)) + (6f - seatX / 6f)) * pointsPerCm,
                ((float) Math.sqrt(7.82f * 7.82f / (1.0f + -1.0f / slope * (-1.0f / slope))) * (-1.0f / slope) + (-0.75f
                        + ((float) Math.sqrt((0.3175f + rectangleHalfWidth) * (0.3175f + rectangleHalfWidth) / (1.0f + slope * slope)) * slope
                        + (-0.75f + (5f * waist / 16f + 3f + waist / 4f))))) * pointsPerCm,
                ((float) Math.sqrt(7.82f * 7.82f / (1.0f + -1.0f / slope * (-1.0f / slope))) + (6f - seatX / 6f)
                        + ((float) Math.sqrt((rectangleHalfWidth + 0.3175) * (rectangleHalfWidth + 0.3175) / (1.0f + slope * slope)) + (6f - seatX / 6f)))
                        * pointsPerCm, paint);

        // rectangle line 3-4
        canvas.drawLine(((float) Math.sqrt((rectangleHalfWidth - 0.3175f) * (rectangleHalfWidth - 0.3175f) / (1.0f + slope * slope)) * slope
                        + (-0.75f + (5f * waist / 16f + 3f + waist / 4f))) * pointsPerCm,
                ((float) Math.sqrt((rectangleHalfWidth - 0.3175) * (rectangleHalfWidth - 0.3175) / (1.0f + slope * slope)) + (6f - seatX / 6f)) * pointsPerCm,
                ((float) Math.sqrt(7.82f * 7.82f / (1.0f + -1.0f / slope * (-1.0f / slope))) * (-1.0f / slope) + (-0.75f
                        + ((float) Math.sqrt((0.3175f + rectangleHalfWidth) * (0.3175f + rectangleHalfWidth) / (1.0f + slope * slope)) * slope
                        + (-0.75f + (5f * waist / 16f + 3f + waist / 4f))))) * pointsPerCm,
                ((float) Math.sqrt(7.82f * 7.82f / (1.0f + -1.0f / slope * (-1.0f / slope))) + (6f - seatX / 6f)
                        + ((float) Math.sqrt((rectangleHalfWidth + 0.3175) * (rectangleHalfWidth + 0.3175) / (1.0f + slope * slope)) + (6f - seatX / 6f)))
                        * pointsPerCm, paint);



        // hem base of back leg
        ptList = new ArrayList<PathPoint>();

        // Closes the second piece on its left side: it starts at (27.25, 6), the end of the
        // slanted line above, curves through the control point (26.25, 8.59) and ends at (27.25,
        // 11.59), where the second piece's first line starts.
        iY = 6f;
        iX = -0.75f + (5f * waist / 16f + 3);
        ptList.add(new PathPoint(iY, iX));

        iY += 3f;
        iX = -0.75f + (5f * waist / 16f + 3 - 1);
        ptList.add(new PathPoint(iY, iX));

        iY = seatX - seatX / 3 + 6 - 3;
        iX = -0.75f + (5f * waist / 16 + 3 - 1);
        ptList.add(new PathPoint(iY, iX));

        iY = seatX - (seatX / 3) + 6;
        iX = -0.75f + (5f * waist / 16 + 3);
        ptList.add(new PathPoint(iY, iX));

        isFirst = true;
        for (i = 0; i < ptList.size(); i += 2) {
            PathPoint pt = ptList.get(i);
            if (isFirst) {
                pathHemBase.moveTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
                isFirst = false;
            } else if (i < ptList.size() - 1) {
                PathPoint pt2 = ptList.get(i + 1);
                pathHemBase.quadTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm, pt2.getX() * pointsPerCm, pt2.getY() * pointsPerCm);
            } else {
                pathHemBase.lineTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
            }
        }


        canvas.drawPath(pathHemBase, paint);
    }  // end drawPattern()

    // used to save the image onto the device
    public boolean saveImage(String fileNameIn) {
        // Returns false only when an IOException is thrown, for example when the FileOutputStream
        // cannot be opened. bitmap must already exist, which means drawPattern has run.
        try {
            // first build a directory path
            File myDirectory = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "tailorANDseamstress");
            // mkdir returns false when the folder already exists, and its result is not needed: if
            // the folder is missing, opening the stream below throws and the method returns false.
            myDirectory.mkdir();
            // Writes pantsMan_ followed by fileNameIn and .png into that folder; an existing file
            // with the same name is overwritten.
            pngStream = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/tailorANDseamstress/pantsMan_" + fileNameIn + ".png");
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, pngStream);
            pngStream.flush();
            pngStream.close();
            // Setting the field to null after a normal close tells the finally block that nothing
            // is left to close.
            pngStream = null;
        } catch (IOException e1) {
            e1.printStackTrace();
            return false;
        } finally {
            try {
                // Reached only when an exception left the stream open; closing it here releases
                // the file even though false is already being returned.
                if (pngStream != null) {
                    pngStream.close();
                    pngStream = null;
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }
        }
        return true;
    }

    // used to get the current color of "paint"
    public int getColor() {
        // Reads the shared paint, so it reports the colour used by both drawPattern and onDraw.
        return this.paint.getColor();
    }


    // the pan limits in onDraw follow the view's size
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.viewWidth = w;
        this.viewHeight = h;
    }

    @Override
    public void onDraw(Canvas screenCanvas) {

        // save and restore bracket the scale and translate, so neither carries over to whatever
        // the framework later draws with this canvas.
        screenCanvas.save();
        screenCanvas.scale(this.scale, this.scale);

        // regulate offsets to avoid dragging out of bounds
        if (this.offsetX * -1f < 0) {
            this.offsetX = 0;
        } else if (this.offsetX * -1f > (this.scale - 1) * this.viewWidth) {
            this.offsetX = (1 - this.scale) * this.viewWidth;
        }
        // Same rule for y. As a result, the largest pattern y that can reach the screen is
        // (viewHeight - offsetY) / scale, which is at most viewHeight, so only content within the
        // view's unzoomed size is ever shown.
        if (this.offsetY * -1f < 0f) {
            this.offsetY = 0f;
        } else if (this.offsetY * -1f > (this.scale - 1) * this.viewHeight) {
            this.offsetY = (1 - this.scale) * this.viewHeight;
        }
        // The translate is applied after the scale, so it is scaled too; dividing by scale makes
        // the shift exactly offsetX screen pixels. With scale 2 and offsetX -1080, the pattern
        // moves 540 units, which is 1080 px, and that brings the right edge of the 2160-pixel
        // scaled content to the view's right edge.
        screenCanvas.translate(this.offsetX / this.scale, this.offsetY / this.scale);

        int i;
        boolean isFirst; // first point to move to

        // local variables used to calculate values
        float legHalf;
        float kneeX;
        float seatX;
        float ankleX;
        float iX;               // horizontal coordinate of a path point
        float iY;               // vertical coordinate of a path point
        float hipX;
        ArrayList<PathPoint> ptList;                 // holds a path to become a segment in sequence

        // The whole pattern is recomputed on every frame, matching drawPattern coordinate for
        // coordinate. The bitmap is not used here and no background is filled.
        pathTopBand = new Path();
        pathFrontPocket = new Path();
        pathSideSeam = new Path();
        pathBackPocket = new Path();
        pathInnerSeam = new Path();
        pathHemBase = new Path();

        legHalf = pantsLength * 3.0f / 4.0f - 26f;

        kneeX = legHalf / 3 + waist / 15f + 17f;

        seatX = (pantsLength / 16f + waist / 11f - 4f) / 4f + legHalf / 4f - 6.25f;

        // width to the hip
        hipX = waist * 3 / 8 + 13f;

        ankleX = waist / 4 + 18f;

        screenCanvas.drawLine(3f * pointsPerCm, (seatX + 6f) * pointsPerCm, ((5 * waist / 32) - hipX / 4 + 3f) * pointsPerCm, (kneeX + 6f) * pointsPerCm, paint);
        screenCanvas.drawLine(((5 * waist / 32) - ankleX / 4 + 3f) * pointsPerCm, (legHalf + 6f) * pointsPerCm, (((5 * waist / 32) - hipX / 4) + 3f) * pointsPerCm, (kneeX + 6f) * pointsPerCm, paint);

        screenCanvas.drawLine(((5 * waist / 32) - ankleX / 4 + 3f) * pointsPerCm, (legHalf + 6f) * pointsPerCm, (((5 * waist / 32) + ankleX / 4) + 3f) * pointsPerCm, (legHalf + 6f) * pointsPerCm, paint);

        screenCanvas.drawLine((((5 * waist / 32) + ankleX / 4) + 3f) * pointsPerCm, (legHalf + 6f) * pointsPerCm, (((5 * waist / 32) + hipX / 4) + 3f) * pointsPerCm, (kneeX + 6f) * pointsPerCm, paint);

        // top band in a smooth sequence
        ptList = new ArrayList<PathPoint>();

        // Same four points as the top band in drawPattern. Moving to the first point and making
        // one quadTo gives a single curve per seam.
        iY = kneeX + 6f;                              // in line with knee
        iX = ((5 * waist / 32) + hipX / 4) + 3f;
        ptList.add(new PathPoint(iY, iX));
        ptList.add(new PathPoint(iY - 3f, iX + 0.5f));

        iY = seatX + 6f + 5f;
        iX = (5 * waist / 16) + 3f - 2;
        ptList.add(new PathPoint(iY, iX));

        // last point
        iY = seatX + 6f;
        iX = (5f * waist / 16) + 3;
        ptList.add(new PathPoint(iY, iX));

        isFirst = true;
        for (i = 0; i < ptList.size(); i += 2) {
            PathPoint pt = ptList.get(i);
            if (isFirst) {
                pathTopBand.moveTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
                isFirst = false;
            } else if (i < ptList.size() - 1) {
                PathPoint pt2 = ptList.get(i + 1);
                pathTopBand.quadTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm, pt2.getX() * pointsPerCm, pt2.getY() * pointsPerCm);
            } else {
                pathTopBand.lineTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
            }
        }

        screenCanvas.drawPath(pathTopBand, paint);
        // end top band sequence

        // smooth pocket creation
        ptList = new ArrayList<PathPoint>();

        // The pocket's first point here must stay equal to the top of the vertical line below,
        // just as in drawPattern, or the outline opens.
        iY = (seatX - waist / 16f) + 6f;
        iX = (waist / 4f) + 3f;
        ptList.add(new PathPoint(iY, iX));

        iY += 1;
        iX -= 2;
        ptList.add(new PathPoint(iY, iX));

        // for the pocket depth
        iY = 6f + seatX - 1f;
        iX = (5f * waist / 16f) + 3 - (6f);
        ptList.add(new PathPoint(iY, iX));

        // last point
        iY = 6f + seatX;
        iX = (5f * waist / 16f) + 3f;
        ptList.add(new PathPoint(iY, iX));


        isFirst = true;
        for (i = 0; i < ptList.size(); i += 2) {
            PathPoint pt = ptList.get(i);
            if (isFirst) {
                pathFrontPocket.moveTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
                isFirst = false;
            } else if (i < ptList.size() - 1) {
                PathPoint pt2 = ptList.get(i + 1);
                pathFrontPocket.quadTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm, pt2.getX() * pointsPerCm, pt2.getY() * pointsPerCm);
            } else {
                pathFrontPocket.lineTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
            }
        }

        screenCanvas.drawPath(pathFrontPocket, paint);

        // vertical line
        screenCanvas.drawLine((waist / 4f + 3f) * pointsPerCm, ((seatX - waist / 16f + 6f)) * pointsPerCm, (waist / 4f + 3f) * pointsPerCm, 7.25f * pointsPerCm, paint);

        screenCanvas.drawLine((waist / 4f + 3f) * pointsPerCm, 7.25f * pointsPerCm, (waist / 4f - crotch / 4f + 3f) * pointsPerCm, 6f * pointsPerCm, paint);

        // left side seam
        ptList = new ArrayList<PathPoint>();

        // The first point of the side seam depends on crotch, and the seam must still end at x 3
        // and y seatX + 6 to meet the first leg line.
        iY = 6f;
        iX = waist / 4f - crotch / 4f + 3f;
        ptList.add(new PathPoint(iY, iX));

        iY += 3f;
        iX -= 1;
        ptList.add(new PathPoint(iY, iX));

        iY = 6f + seatX - 3f;
        iX = 2f;
        ptList.add(new PathPoint(iY, iX));

        iY = 6f + seatX;
        iX = 3f;
        ptList.add(new PathPoint(iY, iX));

        isFirst = true;
        for (i = 0; i < ptList.size(); i += 2) {
            PathPoint pt = ptList.get(i);
            if (isFirst) {
                pathSideSeam.moveTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
                isFirst = false;
            } else if (i < ptList.size() - 1) {
                PathPoint pt2 = ptList.get(i + 1);
                pathSideSeam.quadTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm, pt2.getX() * pointsPerCm, pt2.getY() * pointsPerCm);
            } else {
                pathSideSeam.lineTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
            }
        }
        screenCanvas.drawPath(pathSideSeam, paint);
        // end left side seam

        screenCanvas.drawLine((-0.75f + (5f * waist / 16f + 3f)) * pointsPerCm,
                                    ((seatX - seatX / 3 + 6f)) * pointsPerCm,
                                    ((5 * waist / 32 - hipX / 4 + 3) + (5f * waist / 16f + 3)) * pointsPerCm,
                                    (kneeX + 6f) * pointsPerCm, paint);
        // right leg-line right side
        screenCanvas.drawLine(((5 * waist / 32 - ankleX / 4 + 3) + (5f * waist / 16f + 3)) * pointsPerCm, (legHalf + 6f) * pointsPerCm, ((5 * waist / 32 - hipX / 4 + 3) + (5f * waist / 16f + 3f)) * pointsPerCm, (kneeX + 6f) * pointsPerCm, paint);

        screenCanvas.drawLine(((5 * waist / 32 - ankleX / 4 + 3) + (5f * waist / 16f + 3)) * pointsPerCm, ((legHalf + 6f)) * pointsPerCm, (5 * waist / 32 + ankleX / 4 + 3 + (5f * waist / 16f + 3f + 3.125f)) * pointsPerCm, (legHalf + 6f) * pointsPerCm, paint);

        screenCanvas.drawLine((5 * waist / 32 + ankleX / 4 + 3 + 3.125f + (5f * waist / 16f + 3f)) * pointsPerCm, ((legHalf + 6f)) * pointsPerCm, (5 * waist / 32 + hipX / 4 + 3 + (5f * waist / 16f + 3f + 3.125f)) * pointsPerCm, (kneeX + 6f) * pointsPerCm, paint);

        // back pocket
        ptList = new ArrayList<PathPoint>();

        // The same 3.125 that widens the second piece's hem also sets this start point, so the two
        // must change together.
        iY = 6f + kneeX;
        iX = 5 * waist / 32f + hipX / 4f + 3f + (5f * waist / 16f + 3f + 3.125f);
        ptList.add(new PathPoint(iY, iX));

        iY -= 3f;
        iX = 5 * waist / 32f + hipX / 4f + 3f + (5f * waist / 16f + 3f + 3.125f - 1f);
        ptList.add(new PathPoint(iY, iX));

        iY = 6f + seatX + 5f;
        iX = 6 * waist / 16f + 3f + (5f * waist / 16f + 3f - 3f);
        ptList.add(new PathPoint(iY, iX));

        iY = 6f + seatX;
        iX = 6 * waist / 16f + 3f + (5f * waist / 16f + 3f);
        ptList.add(new PathPoint(iY, iX));


        isFirst = true;
        for (i = 0; i < ptList.size(); i += 2) {
            PathPoint pt = ptList.get(i);
            if (isFirst) {
                pathBackPocket.moveTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
                isFirst = false;
            } else if (i < ptList.size() - 1) {
                PathPoint pt2 = ptList.get(i + 1);
                pathBackPocket.quadTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm, pt2.getX() * pointsPerCm, pt2.getY() * pointsPerCm);
            } else {
                pathBackPocket.lineTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
            }
        }

        screenCanvas.drawPath(pathBackPocket, paint);
        // end back pocket

        // back half inner seam
        ptList = new ArrayList<PathPoint>();

        // The inner seam shares its end point with the back pocket, so the seat point of the
        // second piece is reached from both sides.
        iY = seatX - waist / 16f + 6f;
        iX = waist / 4f + 3f + (5f * waist / 16f + 3f);
        ptList.add(new PathPoint(iY, iX));

        iY += 0.5f;
        iX = waist / 4f + 3f + (5f * waist / 16f + 3f - 2f);
        ptList.add(new PathPoint(iY, iX));

        iY = 6f + seatX - 0.5f;
        iX = 6f * waist / 16f + 3f + (5f * waist / 16f + 3f - 10f);
        ptList.add(new PathPoint(iY, iX));

        iY = 6f + seatX;
        iX = 6f * waist / 16f + 3f + (5f * waist / 16f + 3f);
        ptList.add(new PathPoint(iY, iX));


        isFirst = true;
        for (i = 0; i < ptList.size(); i += 2) {
            PathPoint pt = ptList.get(i);
            if (isFirst) {
                pathInnerSeam.moveTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
                isFirst = false;
            } else if (i < ptList.size() - 1) {
                PathPoint pt2 = ptList.get(i + 1);
                pathInnerSeam.quadTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm, pt2.getX() * pointsPerCm, pt2.getY() * pointsPerCm);
            } else {
                pathInnerSeam.lineTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
            }
        }

        screenCanvas.drawPath(pathInnerSeam, paint);
        // end back half inner seam

        screenCanvas.drawLine((waist / 4.0f + 3.0f + (5.0f * waist / 16.0f + 3f)) * pointsPerCm, (seatX - waist / 16f + 6f) * pointsPerCm,
                ((-0.75f + (5f * waist / 16f + 3f + waist / 4f)) * pointsPerCm), (6f - seatX / 6f) * pointsPerCm, paint);

        // the rest of the line down
        screenCanvas.drawLine((-0.75f + (5f * waist / 16f + 3f + waist / 4f)) * pointsPerCm, (6f - seatX / 6f) * pointsPerCm,
                (-0.75f + (5f * waist / 16f + 3f)) * pointsPerCm, 6f * pointsPerCm, paint);
        // Recomputed on every frame even though it depends only on waist and on seatX, which in
        // turn comes from pantsLength and waist.
        float slope = ((-0.75f + (5f * waist / 16 + 3 + waist / 4) -
                (-0.75f + (5f * waist / 16 + 3))) /
                (6f - seatX / 6f - 6f));
        float rectangleHalfWidth = waist / 8;

        // rectangle line 1-2
        screenCanvas.drawLine(((float) Math.sqrt((0.3175f + rectangleHalfWidth) * (0.3175f + rectangleHalfWidth) / (1.0f + slope * slope)) * slope
                        + (-0.75f + (5f * waist / 16f + 3f + waist / 4f))) * pointsPerCm,
                ((float) Math.sqrt((rectangleHalfWidth + 0.3175) * (rectangleHalfWidth + 0.3175) / (1.0f + slope * slope)) + (6f - seatX / 6f)) * pointsPerCm,
                ((float) Math.sqrt(7.82f * 7.82f / (1.0f + -1.0f / slope * (-1.0f / slope))) * (-1.0f / slope) + (-0.75f
                        + ((float) Math.sqrt((0.3175f + rectangleHalfWidth) * (0.3175f + rectangleHalfWidth) / (1.0f + slope * slope)) * slope
                        + (-0.75f + (5f * waist / 16f + 3f + waist / 4f))))) * pointsPerCm,
                ((float) Math.sqrt(7.82f * 7.82f / (1.0f + -1.0f / slope * (-1.0f / slope))) + (6f - seatX / 6f)
                        + ((float) Math.sqrt((rectangleHalfWidth + 0.3175) * (rectangleHalfWidth + 0.3175) / (1.0f + slope * slope)) + (6f - seatX / 6f)))
                        * pointsPerCm, paint);

        // rectangle line 3-4
        screenCanvas.drawLine(((float) Math.sqrt((rectangleHalfWidth - 0.3175f) * (rectangleHalfWidth - 0.3175f) / (1.0f + slope * slope)) * slope
                        + (-0.75f + (5f * waist / 16f + 3f + waist / 4f))) * pointsPerCm,
                ((float) Math.sqrt((rectangleHalfWidth - 0.3175) * (rectangleHalfWidth - 0.3175) / (1.0f + slope * slope)) + (6f - seatX / 6f)) * pointsPerCm,
                ((float) Math.sqrt(7.82f * 7.82f / (1.0f + -1.0f / slope * (-1.0f / slope))) * (-1.0f / slope) + (-0.75f
                        + ((float) Math.sqrt((0.3175f + rectangleHalfWidth) * (0.3175f + rectangleHalfWidth) / (1.0f + slope * slope)) * slope
                        + (-0.75f + (5f * waist / 16f + 3f + waist / 4f))))) * pointsPerCm,
                ((float) Math.sqrt(7.82f * 7.82f / (1.0f + -1.0f / slope * (-1.0f / slope))) + (6f - seatX / 6f)
                        + ((float) Math.sqrt((rectangleHalfWidth + 0.3175) * (rectangleHalfWidth + 0.3175) / (slope * slope + 1.0f)) + (6f - seatX / 6f)))
                        * pointsPerCm, paint);



        // hem base of back leg
        ptList = new ArrayList<PathPoint>();

        // The last piece drawn before restore; it joins the end of the slanted line to the start
        // of the second piece's first line, as in drawPattern.
        iY = 6f;
        iX = -0.75f + (5f * waist / 16f + 3);
        ptList.add(new PathPoint(iY, iX));

        iY += 3f;
        iX = -0.75f + (5f * waist / 16f + 3 - 1);
        ptList.add(new PathPoint(iY, iX));

        iY = seatX - seatX / 3 + 6 - 3;
        iX = -0.75f + (5f * waist / 16 + 3 - 1);
        ptList.add(new PathPoint(iY, iX));

        iY = seatX - (seatX / 3) + 6;
        iX = -0.75f + (5f * waist / 16 + 3);
        ptList.add(new PathPoint(iY, iX));

        isFirst = true;
        for (i = 0; i < ptList.size(); i += 2) {
            PathPoint pt = ptList.get(i);
            if (isFirst) {
                pathHemBase.moveTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
                isFirst = false;
            } else if (i < ptList.size() - 1) {
                PathPoint pt2 = ptList.get(i + 1);
                pathHemBase.quadTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm, pt2.getX() * pointsPerCm, pt2.getY() * pointsPerCm);
            } else {
                pathHemBase.lineTo(pt.getX() * pointsPerCm, pt.getY() * pointsPerCm);
            }
        }


        screenCanvas.drawPath(pathHemBase, paint);

        // Undoes the scale and translate set at the start of onDraw.
        screenCanvas.restore();
    } // end onDraw()

    // handles dragging; pinch gestures are passed on to the scale detector
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Masking removes the pointer index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP
        // match for any finger, not only the second.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // touchStart is the finger position minus the saved offset, so during ACTION_MOVE
                // the offset equals the saved offset plus the distance moved. Example: with a
                // saved offset of -200, a finger down at 500 gives touchStartX 700, and moving to
                // 450 gives offsetX -250.
                this.touchMode = TOUCH_DRAG;
                this.touchStartX = event.getX() - this.savedOffsetX;
                this.touchStartY = event.getY() - this.savedOffsetY;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second finger switches to zoom mode, which forces a redraw on every event
                // until a finger lifts.
                this.touchMode = TOUCH_ZOOM;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // When one of several fingers lifts, the current offsets become the base for the
                // next drag.
                this.touchMode = TOUCH_DRAG;
                this.savedOffsetX = this.offsetX;
                this.savedOffsetY = this.offsetY;
                break;
            case MotionEvent.ACTION_UP:
                // Ending the gesture clears dragged and keeps the offsets, which onDraw has
                // clamped if it ran since the last move.
                this.touchMode = TOUCH_NONE;
                this.dragged = false;
                this.savedOffsetX = this.offsetX;
                this.savedOffsetY = this.offsetY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets update on every move, in zoom mode as well. While the saved offsets are
                // unchanged, touchStart plus savedOffset is the down point, so distance is how far
                // the finger has moved since ACTION_DOWN, and any movement at all sets dragged.
                this.offsetX = event.getX() - touchStartX;
                this.offsetY = event.getY() - touchStartY;
                double distance = Math.sqrt(Math.pow((event.getX() -
                        (this.touchStartX + this.savedOffsetX)), 2) +
                        Math.pow((event.getY() - (this.touchStartY +
                                this.savedOffsetY)), 2));
                if (distance > 0) {
                    this.dragged = true;
                }
                break;
        }
        // Every event reaches the detector, including the ones handled above, so pinch tracking
        // sees the whole gesture.
        scaleDetector.onTouchEvent(event);

        // A drag redraws only once the view is zoomed and the finger has moved, because at scale 1
        // the clamp in onDraw would pin the offsets to 0 anyway; zooming always redraws.
        if ((touchMode == TOUCH_DRAG && scale != 1f && dragged) || touchMode == TOUCH_ZOOM) {
        this.invalidate();
        }
        // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    // used to change "paint" color
    public void setColor(int newColor) {
        // Does not invalidate, so the screen shows the new colour only at the next redraw, and the
        // bitmap shows it only after drawPattern runs again.
        paint.setColor(newColor);
    }


}  // end PaintViewPantsMan class
