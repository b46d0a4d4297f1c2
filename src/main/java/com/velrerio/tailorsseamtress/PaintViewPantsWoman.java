/*
 * Draws a women's trouser pattern from four body measurements in centimetres and lets the user pan
 * it on screen or save it as a PNG. The constructor stores height, waist, hip and inseam.
 * drawPattern derives lengths such as CROTCHLINE and BottomWidth from them and strokes a front
 * panel and a right-shifted back panel onto a fixed-size offscreen bitmap, which saveImage later
 * writes under the public Pictures folder. onDraw repeats the same geometry directly on the view's
 * canvas each frame, after scaling by scaleFactor and translating by a clamped pan offset.
 * onTouchEvent updates that offset and the touch mode, hands each event to a ScaleGestureDetector,
 * and asks for a redraw only while zooming or while dragging a zoomed view.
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
import java.util.List;

/**
 * Every pattern coordinate is computed in centimetres and multiplied by POINTS_PER_CM. The front
 * panel sits near the left edge, and the back panel reuses the front's formulas with hip/4 +
 * BackCrotchWidth + 6 added to each horizontal value, which is 39 cm for a 110 cm hip.
 */
public class PaintViewPantsWoman extends View {

    static float MIN_ZOOM = 1f;
    static float MAX_ZOOM = 5f;

    /**
     * Touch states set by onTouchEvent: MODE_DRAG follows a single finger and MODE_ZOOM starts
     * when a second pointer goes down. The mode is read only by the redraw test at the end of
     * onTouchEvent.
     */
    private static int MODE_NONE = 0;
    private static int MODE_DRAG = 1;
    private static int MODE_ZOOM = 2;

    private int mode;

    /**
     * Offscreen target created by drawPattern and read by saveImage; both stay null until
     * drawPattern runs.
     */
    private Canvas bitmapCanvas;
    private Paint paint = new Paint();
    private Bitmap bitmap;

    private float viewWidth;
    private float viewHeight;

    /**
     * Zoom that onDraw uses both in canvas.scale and in the pan limits; at 1 the limits collapse
     * to zero, so the view cannot be panned.
     */
    float scaleFactor = 1.f;
    /**
     * Set once a move event lands away from the press point and cleared on release; while it is
     * false, a drag does not trigger invalidate.
     */
    private boolean moved = false;
    /**
     * Press position minus the saved offset, so offset = touch - dragStart resumes from where the
     * last gesture left the pattern.
     */
    private float dragStartX = 0;
    private float dragStartY = 0;
    /**
     * Current pan in screen pixels, written by onTouchEvent and clamped by onDraw to the range
     * viewWidth*(1 - scaleFactor) to 0, and likewise for height.
     */
    private float offsetX = 0;
    private float offsetY = 0;
    /**
     * Pan kept between gestures, copied from offsetX/offsetY when a finger lifts.
     */
    private float savedOffsetX = 0;
    private float savedOffsetY = 0;

    /**
     * Body measurements in centimetres; the constructor overwrites these starting values, which
     * match the base model named in the drawing comments.
     */
    private float bodyHeight = 165f;
    private float waistSize = 69f;
    private float hipSize = 110f;
    private float inseamLength = 94f;

    /**
     * Converts centimetres to canvas units; every coordinate passed to drawLine, moveTo and quadTo
     * is a centimetre value multiplied by this.
     */
    private final float POINTS_PER_CM = 28.347206f;

    /**
     * Outline curves, each replaced by a fresh Path at the start of drawPattern and again in every
     * onDraw, so contours from the previous drawing are not appended to.
     */
    private Path frontSeam;
    private Path crotchSeam;
    private Path waistBand;
    private Path sideSeam;
    private Path backSeam;
    private Path hemSeam;

    /**
     * Held as a field so the finally block in saveImage can close it when writing fails part way;
     * null means nothing is open.
     */
    private FileOutputStream outputStream;

    /**
     * Receives every touch event after the pan logic has run; its listener is given this view.
     */
    private ScaleGestureDetector scaleDetector;

    /**
     * Arguments come as height, waist, hip and inseam in centimetres and replace the field
     * defaults; nothing is drawn until drawPattern or onDraw runs.
     */
    public PaintViewPantsWoman(Context context, float h, float w, float hip, float leg) {
        super(context);
        setDrawingCacheEnabled(true);

        bodyHeight = h;
        hipSize = hip;
        waistSize = w;
        inseamLength = leg;
        frontSeam = new Path();
        crotchSeam = new Path();
        waistBand = new Path();
        sideSeam = new Path();
        backSeam = new Path();
        hemSeam = new Path();
        // Replaces the plain Paint from the field initializer with an anti-aliased, 2-unit-wide
        // black stroke, used for every line and path on both the bitmap and the screen.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2);
        paint.setColor(Color.BLACK);
        paint.setAntiAlias(true);

        setFocusable(true);

        outputStream = null;

        // getContext() is usable here because super(context) has already stored the context.
        scaleDetector = new ScaleGestureDetector(getContext(), new PantsWomanScaleListener(this));
    }

    /**
     * Renders the pattern onto a new bitmap rather than the screen, so each call discards the
     * previous bitmap. The geometry must match onDraw line for line, or the saved file will differ
     * from what the user sees.
     */
    public void drawPattern() {
        // The size is fixed in pixels whatever the measurements, and anything drawn past it is
        // clipped. For example, the lowest line lands at (6 + CROTCHLINE) cm, about 3026 units for
        // a 165 cm height, and passes the 3370-unit bottom once height exceeds roughly 181 cm.
        bitmap = Bitmap.createBitmap(2384, 3370, Bitmap.Config.ARGB_8888);
        bitmapCanvas = new Canvas(bitmap);
        // A new ARGB_8888 bitmap starts transparent, so this white fill gives the saved PNG an
        // opaque background.
        bitmapCanvas.drawColor(Color.WHITE);

        // Fresh paths so repeated calls do not stack new contours on old ones.
        frontSeam = new Path();
        crotchSeam = new Path();
        waistBand = new Path();
        sideSeam = new Path();
        backSeam = new Path();
        hemSeam = new Path();

        float height = bodyHeight;
        float waist = waistSize;
        float hip = hipSize;
        float leg = inseamLength;

        //기본모델(165,69,110,94) 기본 치수(cm)
        float CROTCHLINE = height*3/4 - 23; //주름이 잡히는 곳 (*height)
        // With the base model (165, 69, 110, 94), CROTCHLINE = 123.75 - 23 = 100.75 and
        // BottomWidth = (16.5 - 8.625) + (27.5 - 13) + (11.19 - 5) ≈ 28.57. Both are used below as
        // offsets from the 6 cm top margin.
        float BottomWidth = (height/10 - waist/8) + ((2*hip)/8 - 13) + (CROTCHLINE/9 - 5); //밑단 (*height,*waist,*hip)
        // Base model: 110/16 + 4*100.75/9 + 7.25 ≈ 6.88 + 44.78 + 7.25 ≈ 58.90, the offset below
        // the 6 cm margin where the slanted leg lines meet the straight ones.
        float KneeLevel = (hip/16) + ( (4*CROTCHLINE/9) + 7.25f ); //무릎선 (*height, *hip)

        // Base model gives BackCrotchWidth 5.5, CrotchWidth 51.8 and KneeWidth 47; all three
        // depend on hip alone.
        float BackCrotchWidth = hip/2/10; //뒷앞판 옆선간 벌어지는 너비 (*hip)
        float CrotchWidth = hip*3/10 + 18.8f; //가랑이 트여진 곳 너비 (*hip)
        float KneeWidth = hip/4 + 19.5f; //무릎폭 cm(*hip)
        // Base model gives AnkleWidth = 5.875 + 12.25 = 18.125 and CrotchDepth = 17.625 - 10.875 -
        // 1.65 = 5.1, the distance below the 6 cm line where the waist darts end.
        float AnkleWidth = ( leg/16+12.25f ); //발목폭 cm(*inseamLength)
        float CrotchDepth = (leg*3/16) - (6*AnkleWidth/10) - 1.65f; //가랑이선 단수 (*inseamLength)

        //앞
        bitmapCanvas.drawLine(3*POINTS_PER_CM, (6+BottomWidth)*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - CrotchWidth/4)*POINTS_PER_CM, (6 + KneeLevel)*POINTS_PER_CM, paint); //앞암홀 의미없는 marginleft써서 암홀선 길다.
        // The repeated expression (hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 is
        // the panel's centre line, 19.5 cm for a 110 cm hip. The edges sit CrotchWidth/4 either
        // side at y = 6 + KneeLevel and KneeWidth/4 either side at y = 6 + CROTCHLINE.
        bitmapCanvas.drawLine(((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - CrotchWidth/4)*POINTS_PER_CM, (6 + KneeLevel)*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - KneeWidth/4)*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, paint); //앞옆선의 위 기울어진 부분
        // Horizontal bottom edge at y = 6 + CROTCHLINE, running from centre + KneeWidth/4 to
        // centre - KneeWidth/4, which is 31.25 to 7.75 cm for the base model.
        bitmapCanvas.drawLine(((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + KneeWidth/4)*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - KneeWidth/4)*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, paint); //밑단선
        // Opposite edge, mirroring the previous slanted line about the centre line.
        bitmapCanvas.drawLine(((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + CrotchWidth/4)*POINTS_PER_CM, (6 + KneeLevel)*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + KneeWidth/4)*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, paint); //앞중심- 무릎 선
        //dir 앞판
        int counter = 0;
        // Each curve below is built from four PathPoints with the same loop; values stay in
        // centimetres until they are handed to the Path.
        List<PathPoint> pts = new ArrayList<PathPoint>();
        pts.add(new PathPoint((6 + KneeLevel), ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + CrotchWidth/4)));
        pts.add(new PathPoint((6 + KneeLevel) - 5, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + CrotchWidth/4) - 2));
        pts.add(new PathPoint((6 + BottomWidth) + 5, ((hip/4 + BackCrotchWidth) + 3 - 2)));
        pts.add(new PathPoint((6 + BottomWidth), ((hip/4 + BackCrotchWidth) + 3)));
        boolean firstPoint = true;
        // The counter advances by two. At 0 it moves to the first point; at 2 it adds one
        // quadratic curve with the third point as control and the fourth as end; at 4 it stops. A
        // four-point list therefore yields exactly one curve.
        for ( ; counter<pts.size(); counter+=2) {
            PathPoint pt = pts.get(counter);
            if(firstPoint) { frontSeam.moveTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);  firstPoint=false; }
            else {
                // lineTo is reached only when a step lands on the last index, which needs an odd
                // number of points.
                if(counter<pts.size()-1) {
                    PathPoint next = pts.get(counter+1);
                    frontSeam.quadTo(pt.getX()*POINTS_PER_CM, pt.getY()*POINTS_PER_CM, next.getX()*POINTS_PER_CM, next.getY()*POINTS_PER_CM);
                }
                else frontSeam.lineTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);
            }
        }
        // Drawn right after it is built, since frontSeam is reset by the next drawPattern or
        // onDraw call.
        bitmapCanvas.drawPath(frontSeam, paint);

        //앞암홀
        counter = 0;
        // Starts at the previous curve's end, (6 + BottomWidth, hip/4 + BackCrotchWidth + 3), so
        // the two outlines join, and ends at (6 + BottomWidth - BackCrotchWidth, hip/4 + 3).
        pts = new ArrayList<PathPoint>();
        pts.add(new PathPoint((6+BottomWidth), ((hip/4 + BackCrotchWidth) + 3)));
        pts.add(new PathPoint((6+BottomWidth) - 2, ((hip/4 + BackCrotchWidth) + 3) - (0.5f)));
        pts.add(new PathPoint((6+BottomWidth-BackCrotchWidth) + 2, (hip/4 + 3 + (0.5f))));
        pts.add(new PathPoint((6+BottomWidth-BackCrotchWidth), (hip/4 + 3)));
        firstPoint = true;
        for ( ; counter<pts.size(); counter+=2) {
            PathPoint pt = pts.get(counter);
            if(firstPoint) { crotchSeam.moveTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);  firstPoint=false; }
            else {
                if(counter<pts.size()-1) {
                    PathPoint next = pts.get(counter+1);
                    crotchSeam.quadTo(pt.getX()*POINTS_PER_CM, pt.getY()*POINTS_PER_CM, next.getX()*POINTS_PER_CM, next.getY()*POINTS_PER_CM);
                }
                else crotchSeam.lineTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);
            }
        }
        bitmapCanvas.drawPath(crotchSeam, paint);

        //앞허리
        counter = 0;
        // Waist curve from (6, (hip/4 - waist/4)/2 + 3), which is (6, 8.125) for the base model,
        // through the control (6 + BottomWidth - 3, 2) to (6 + BottomWidth, 3).
        pts = new ArrayList<PathPoint>();
        pts.add(new PathPoint(6, ( (hip/4 - waist/4)/2 + 3 ) ));
        pts.add(new PathPoint(9, ( (hip/4 - waist/4)/2 + 3 ) - 1));
        pts.add(new PathPoint((6+BottomWidth) - 3, (2)));
        pts.add(new PathPoint((6+BottomWidth), (3)));
        firstPoint = true;
        for ( ; counter<pts.size(); counter+=2) {
            PathPoint pt = pts.get(counter);
            if(firstPoint) { waistBand.moveTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);  firstPoint=false; }
            else {
                if(counter<pts.size()-1) {
                    PathPoint next = pts.get(counter+1);
                    waistBand.quadTo(pt.getX()*POINTS_PER_CM, pt.getY()*POINTS_PER_CM, next.getX()*POINTS_PER_CM, next.getY()*POINTS_PER_CM);
                }
                else waistBand.lineTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);
            }
        }
        bitmapCanvas.drawPath(waistBand, paint);
        // Straight waist line at y = 6 cm from (hip/4 - waist/4)/2 + 3 to hip/4, that is 8.125 to
        // 27.5 cm for the base model.
        bitmapCanvas.drawLine(((hip/4 - waist/4)/2 + 3)*POINTS_PER_CM, 6*POINTS_PER_CM, (hip/4)*POINTS_PER_CM, 6*POINTS_PER_CM, paint);
        // Joins the waist line's right end at (hip/4, 6) to x = hip/4 + 3, y = 6 + BottomWidth -
        // BackCrotchWidth, about (30.5, 29.07) for the base model.
        bitmapCanvas.drawLine((hip/4 + 3)*POINTS_PER_CM, (6+BottomWidth - BackCrotchWidth)*POINTS_PER_CM, (hip/4)*POINTS_PER_CM, 6*POINTS_PER_CM, paint);
        // These two lines form a V dart with its tip at (centre, 6 + CrotchDepth) and its top
        // corners (hip/4 - waist/4)/4 either side on the waist line. For the base model the tip is
        // at (19.5, 11.1) and the corners are at 16.94 and 22.06.
        bitmapCanvas.drawLine((((hip/4 + BackCrotchWidth)/2 + (hip/4 - waist/4)/2/2 + 3))*POINTS_PER_CM, 6*POINTS_PER_CM, (((hip/4 + BackCrotchWidth)/2 + 3))*POINTS_PER_CM, (6+CrotchDepth)*POINTS_PER_CM, paint);
        bitmapCanvas.drawLine((((hip/4 + BackCrotchWidth)/2 - (hip/4 - waist/4)/2/2 + 3))*POINTS_PER_CM, 6*POINTS_PER_CM, (((hip/4 + BackCrotchWidth)/2 + 3))*POINTS_PER_CM, (6+CrotchDepth)*POINTS_PER_CM, paint);

        // 뒤
        bitmapCanvas.drawLine((3 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6+BottomWidth )*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - CrotchWidth/4 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6 + KneeLevel)*POINTS_PER_CM, paint); //뒤암홀 의미없는 marginleft써서 암홀선 길다.
        // Back panel: the front's formulas plus a horizontal shift of hip/4 + BackCrotchWidth + 6.
        // Its right edge reaches about 39 + 32.45 = 71.45 cm for the base model, roughly 2025
        // units of the 2384-unit bitmap width.
        bitmapCanvas.drawLine(((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - CrotchWidth/4 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6 + KneeLevel)*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - KneeWidth/4 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, paint); //뒤옆선의 위 기울어진 부분
        bitmapCanvas.drawLine(((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + KneeWidth/4 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - KneeWidth/4 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, paint); //밑단선
        bitmapCanvas.drawLine(((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + CrotchWidth/4 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6 + KneeLevel)*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + KneeWidth/4 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, paint); //앞중심 - 무릎 선
        //dir 뒤판
        counter = 0;
        // The curve ends at the other leg of a right triangle whose hypotenuse is hip/2 -
        // BackCrotchWidth and whose known leg is BottomWidth. That is sqrt(49.5^2 - 28.57^2) ≈
        // 40.4 cm for the base model, before the 3 cm margin and the back shift are added.
        pts = new ArrayList<PathPoint>();
        pts.add(new PathPoint((6 + KneeLevel), ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + CrotchWidth/4 + (hip/4 + BackCrotchWidth+3+3))));
        pts.add(new PathPoint((6 + KneeLevel) - 2, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + CrotchWidth/4 + (hip/4 + BackCrotchWidth+3+3)) + (0.5f)));
        // If BottomWidth exceeds hip/2 - BackCrotchWidth, the square root's argument is negative,
        // Math.sqrt returns NaN, and this coordinate becomes NaN.
        pts.add(new PathPoint((6 + BottomWidth) + 4, (float) (Math.sqrt((hip/2-BackCrotchWidth)*(hip/2-BackCrotchWidth) - (BottomWidth)*(BottomWidth)) + 3 + (hip/4 + BackCrotchWidth+3+3)) - 3 ));
        pts.add(new PathPoint((6 + BottomWidth), (float) (Math.sqrt((hip/2-BackCrotchWidth)*(hip/2-BackCrotchWidth) - (BottomWidth)*(BottomWidth)) + 3 + (hip/4 + BackCrotchWidth+3+3))));
        firstPoint = true;
        for ( ; counter<pts.size(); counter+=2) {
            PathPoint pt = pts.get(counter);
            if(firstPoint) { sideSeam.moveTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);  firstPoint=false; }
            else {
                if(counter<pts.size()-1) {
                    PathPoint next = pts.get(counter+1);
                    sideSeam.quadTo(pt.getX()*POINTS_PER_CM, pt.getY()*POINTS_PER_CM, next.getX()*POINTS_PER_CM, next.getY()*POINTS_PER_CM);
                }
                else sideSeam.lineTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);
            }
        }
        bitmapCanvas.drawPath(sideSeam, paint);

        //뒤암홀
        counter = 0;
        // Starts 1 cm short of the front's hip/4 + 3 (hip/4 + 2 plus the back shift) and ends at
        // the same point as the previous back curve; its control point sits 10 cm short of that
        // end in the second coordinate.
        pts = new ArrayList<PathPoint>();
        pts.add(new PathPoint((6+BottomWidth-BackCrotchWidth), (hip/4 + 2 + (hip/4 + BackCrotchWidth+3+3))));
        pts.add(new PathPoint((6+BottomWidth-BackCrotchWidth) + 3, (hip/4 + 2 + (hip/4 + BackCrotchWidth+3+3)) + (0.5f)));
        pts.add(new PathPoint((6+BottomWidth-1), (float) (Math.sqrt((hip/2-BackCrotchWidth)*(hip/2-BackCrotchWidth) - (BottomWidth)*(BottomWidth)) + 3 + (hip/4 + BackCrotchWidth+3+3)) - 10));
        pts.add(new PathPoint((6+BottomWidth), (float) (Math.sqrt((hip/2-BackCrotchWidth)*(hip/2-BackCrotchWidth) - (BottomWidth)*(BottomWidth)) + 3 + (hip/4 + BackCrotchWidth+3+3))));
        firstPoint = true;
        for ( ; counter<pts.size(); counter+=2) {
            PathPoint pt = pts.get(counter);
            if(firstPoint) { backSeam.moveTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);  firstPoint=false; }
            else {
                if(counter<pts.size()-1) {
                    PathPoint next = pts.get(counter+1);
                    backSeam.quadTo(pt.getX()*POINTS_PER_CM, pt.getY()*POINTS_PER_CM, next.getX()*POINTS_PER_CM, next.getY()*POINTS_PER_CM);
                }
                else backSeam.lineTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);
            }
        }
        bitmapCanvas.drawPath(backSeam, paint);

        //뒤허리
        counter = 0;
        // Back waist curve, shaped like the front's but 2 cm less in the second coordinate ((hip/4
        // - waist/4)/2 + 1 instead of + 3) and shifted by the back offset; it is stored in
        // hemSeam.
        pts = new ArrayList<PathPoint>();
        pts.add(new PathPoint(6, ( (hip/4 - waist/4)/2 + 1 + (hip/4 + BackCrotchWidth+3+3) ) ));
        pts.add(new PathPoint(9, ( (hip/4 - waist/4)/2 + 1 + (hip/4 + BackCrotchWidth+3+3) ) - 1));
        pts.add(new PathPoint((6+BottomWidth) - 3, (3 + (hip/4 + BackCrotchWidth+3+3) - 1)));
        pts.add(new PathPoint((6+BottomWidth), (3 + (hip/4 + BackCrotchWidth+3+3))));
        firstPoint = true;
        for ( ; counter<pts.size(); counter+=2) {
            PathPoint pt = pts.get(counter);
            if(firstPoint) { hemSeam.moveTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);  firstPoint=false; }
            else {
                if(counter<pts.size()-1) {
                    PathPoint next = pts.get(counter+1);
                    hemSeam.quadTo(pt.getX()*POINTS_PER_CM, pt.getY()*POINTS_PER_CM, next.getX()*POINTS_PER_CM, next.getY()*POINTS_PER_CM);
                }
                else hemSeam.lineTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);
            }
        }
        bitmapCanvas.drawPath(hemSeam, paint);
        // The back waist line at y = 6 cm spans waist/4 + 3, which is 20.25 cm for a 69 cm waist,
        // starting at (hip/4 - waist/4)/2 + 1 plus the back offset.
        bitmapCanvas.drawLine(((hip/4 - waist/4)/2 + 1 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, 6*POINTS_PER_CM, (((hip/4 - waist/4)/2 + waist/4 + 4 + (hip/4 + BackCrotchWidth+3+3)))*POINTS_PER_CM, 6*POINTS_PER_CM, paint);
        // Back side line from the shifted x = hip/4 + 2 at y = 6 + BottomWidth - BackCrotchWidth
        // up to the right end of the back waist line.
        bitmapCanvas.drawLine(((hip/4 + 2+ (hip/4 + BackCrotchWidth+3+3)))*POINTS_PER_CM, (6+BottomWidth - BackCrotchWidth)*POINTS_PER_CM, (((hip/4 - waist/4)/2 + waist/4 + 4 + (hip/4 + BackCrotchWidth+3+3)))*POINTS_PER_CM, 6*POINTS_PER_CM, paint);
        // Back dart: the same V as the front's, with every x shifted by the back offset.
        bitmapCanvas.drawLine((((hip/4 + BackCrotchWidth)/2 + (hip/4 - waist/4)/2/2 + 3 + (hip/4 + BackCrotchWidth+3+3)))*POINTS_PER_CM, 6*POINTS_PER_CM, (((hip/4 + BackCrotchWidth)/2 + 3 + (hip/4 + BackCrotchWidth+3+3)))*POINTS_PER_CM, (6+CrotchDepth)*POINTS_PER_CM, paint);
        bitmapCanvas.drawLine((((hip/4 + BackCrotchWidth)/2 - (hip/4 - waist/4)/2/2 + 3 + (hip/4 + BackCrotchWidth+3+3)))*POINTS_PER_CM, 6*POINTS_PER_CM, (((hip/4 + BackCrotchWidth)/2 + 3 + (hip/4 + BackCrotchWidth+3+3)))*POINTS_PER_CM, (6+CrotchDepth)*POINTS_PER_CM, paint);
    }

    /**
     * Writes the bitmap from drawPattern as a PNG, so drawPattern must have run first. Returns
     * true once the file is written and closed, and false after any IOException, which is printed
     * rather than rethrown.
     */
    public boolean saveImage(String name) {
        try {
            // Target folder tailorANDseamstress inside the shared Pictures directory on external
            // storage.
            File destinationFolder = new File(
                    Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                    "tailorANDseamstress");
            // The result of mkdir is ignored. It is false when the folder already exists, and if
            // creation really fails, the FileOutputStream below throws FileNotFoundException, an
            // IOException, so the method returns false.
            destinationFolder.mkdir();

            // The file is named pantsWoman_ + name + .png; an existing file with that name is
            // overwritten.
            outputStream = new FileOutputStream(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/tailorANDseamstress/pantsWoman_" +name + ".png");
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            // Closing here and nulling the field tells the finally block there is nothing left to
            // close.
            outputStream.close();
            outputStream = null;
            return true;
        }
        catch (IOException e) { e.printStackTrace(); }
        finally
        {
            // Runs on both paths; outputStream is non-null only if an exception came after the
            // stream opened, for example from flush.
            if(outputStream != null)
            {
                try { outputStream.close(); outputStream = null; }
                catch (IOException e) { e.printStackTrace(); }
            }
        }
        // Reached only through the catch, since the try returns true on success.
        return false;
    }
    /**
     * Exposes the stroke colour shared by every line and curve.
     */
    public int getColor() {
        return paint.getColor();
    }

    // the pan limits in onDraw follow the view's size
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // These stay 0 until the first layout, so until then the clamp in onDraw pins both offsets
        // to 0.
        viewWidth = w;
        viewHeight = h;
    }

    /**
     * Draws the same pattern as drawPattern straight onto the view's canvas every frame instead of
     * showing the bitmap, so any change to the geometry has to be made in both methods.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // This save pairs with the restore at the end, so the scale and translate do not carry
        // over to later drawing on this canvas.
        canvas.save();
        // Because scaling comes first, the translate below is in pattern units and is divided by
        // scaleFactor to move by offsetX screen pixels.
        canvas.scale(scaleFactor, scaleFactor);

        // Keeps the pan between viewWidth*(1 - scaleFactor) and 0. With a 1000-pixel-wide view at
        // scaleFactor 2, offsetX is held between -1000 and 0, so the scaled 2000-pixel content
        // always covers the view. The clamped value is written back to the field.
        if(-1*offsetX < 0) offsetX = 0;
        else if(-1*offsetX > viewWidth*(scaleFactor - 1)) offsetX = viewWidth*(1-scaleFactor);

        // Same rule vertically, using viewHeight.
        if(-1*offsetY < 0) offsetY = 0;
        else if(-1*offsetY > viewHeight*(scaleFactor - 1)) offsetY = viewHeight*(1-scaleFactor);

        // With scaleFactor 2 and offsetX -1000, this translates by -500 pattern units, which the
        // scale turns into -1000 screen pixels.
        canvas.translate(offsetX/scaleFactor, offsetY/scaleFactor);

        // Same derivations as in drawPattern, recomputed each frame from the stored measurements.
        float height = bodyHeight;
        float waist = waistSize;
        float hip = hipSize;
        float leg = inseamLength;

        //기본모델(165,69,110,94) 기본 치수(cm)
        float CROTCHLINE = height*3/4 - 23; //주름이 잡히는 곳 (*height)
        float BottomWidth = (height/10 - waist/8) + ((2*hip)/8 - 13) + (CROTCHLINE/9 - 5); //밑단 (*height,*waist,*hip)
        float KneeLevel = (hip/16) + ( (4*CROTCHLINE/9) + 7.25f ); //무릎선 (*height, *hip)

        float BackCrotchWidth = hip/2/10; //뒷앞판 옆선간 벌어지는 너비 (*hip)
        float CrotchWidth = hip*3/10 + 18.8f; //가랑이 트여진 곳 너비 (*hip)
        float KneeWidth = hip/4 + 19.5f; //무릎폭 cm(*hip)
        float AnkleWidth = ( leg/16+12.25f ); //발목폭 cm(*inseamLength)
        float CrotchDepth = (leg*3/16) - (6*AnkleWidth/10) - 1.65f; //가랑이선 단수 (*inseamLength)

        // 앞판
        canvas.drawLine(3*POINTS_PER_CM, (6+BottomWidth)*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - CrotchWidth/4)*POINTS_PER_CM, (6 + KneeLevel)*POINTS_PER_CM, paint); //앞암홀 의미없는 marginleft써서 암홀선 길다.
        canvas.drawLine(((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - CrotchWidth/4)*POINTS_PER_CM, (6 + KneeLevel)*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - KneeWidth/4)*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, paint); //앞옆선의 위 기울어진 부분
        canvas.drawLine(((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + KneeWidth/4)*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - KneeWidth/4)*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, paint); //밑단선
        canvas.drawLine(((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + CrotchWidth/4)*POINTS_PER_CM, (6 + KneeLevel)*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + KneeWidth/4)*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, paint); //앞중심 - 무릎 선
        //dir 앞판
        frontSeam = new Path();
        // The paths are recreated each frame; reusing them without this would append every frame's
        // contours to the earlier ones.
        crotchSeam = new Path();
        waistBand = new Path();
        sideSeam = new Path();
        backSeam = new Path();
        hemSeam = new Path();

        // Same four-point construction and even-step loop as in drawPattern, giving one moveTo and
        // one quadTo per curve.
        int counter = 0;
        List<PathPoint> pts = new ArrayList<PathPoint>();
        pts.add(new PathPoint((6 + KneeLevel), ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + CrotchWidth/4)));
        pts.add(new PathPoint((6 + KneeLevel) - 5, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + CrotchWidth/4) - 2));
        pts.add(new PathPoint((6 + BottomWidth) + 5, ((hip/4 + BackCrotchWidth) + 3 - 2)));
        pts.add(new PathPoint((6 + BottomWidth), ((hip/4 + BackCrotchWidth) + 3)));
        boolean firstPoint = true;
        for ( ; counter<pts.size(); counter+=2) {
            PathPoint pt = pts.get(counter);
            if(firstPoint) { frontSeam.moveTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);  firstPoint=false; }
            else {
                if(counter<pts.size()-1) {
                    PathPoint next = pts.get(counter+1);
                    frontSeam.quadTo(pt.getX()*POINTS_PER_CM, pt.getY()*POINTS_PER_CM, next.getX()*POINTS_PER_CM, next.getY()*POINTS_PER_CM);
                }
                else frontSeam.lineTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);
            }
        }
        canvas.drawPath(frontSeam, paint);

        //앞암홀
        counter = 0;
        pts = new ArrayList<PathPoint>();
        pts.add(new PathPoint((6+BottomWidth), ((hip/4 + BackCrotchWidth) + 3)));
        pts.add(new PathPoint((6+BottomWidth) - 2, ((hip/4 + BackCrotchWidth) + 3) - (0.5f)));
        pts.add(new PathPoint((6+BottomWidth-BackCrotchWidth) + 2, (hip/4 + 3 + (0.5f))));
        pts.add(new PathPoint((6+BottomWidth-BackCrotchWidth), (hip/4 + 3)));
        firstPoint = true;
        for ( ; counter<pts.size(); counter+=2) {
            PathPoint pt = pts.get(counter);
            if(firstPoint) { crotchSeam.moveTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);  firstPoint=false; }
            else {
                if(counter<pts.size()-1) {
                    PathPoint next = pts.get(counter+1);
                    crotchSeam.quadTo(pt.getX()*POINTS_PER_CM, pt.getY()*POINTS_PER_CM, next.getX()*POINTS_PER_CM, next.getY()*POINTS_PER_CM);
                }
                else crotchSeam.lineTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);
            }
        }
        canvas.drawPath(crotchSeam, paint);

        //앞허리
        counter = 0;
        pts = new ArrayList<PathPoint>();
        pts.add(new PathPoint(6, ( (hip/4 - waist/4)/2 + 3 ) ));
        pts.add(new PathPoint(9, ( (hip/4 - waist/4)/2 + 3 ) - 1));
        pts.add(new PathPoint((6+BottomWidth) - 3, (2)));
        pts.add(new PathPoint((6+BottomWidth), (3)));
        firstPoint = true;
        for ( ; counter<pts.size(); counter+=2) {
            PathPoint pt = pts.get(counter);
            if(firstPoint) { waistBand.moveTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);  firstPoint=false; }
            else {
                if(counter<pts.size()-1) {
                    PathPoint next = pts.get(counter+1);
                    waistBand.quadTo(pt.getX()*POINTS_PER_CM, pt.getY()*POINTS_PER_CM, next.getX()*POINTS_PER_CM, next.getY()*POINTS_PER_CM);
                }
                else waistBand.lineTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);
            }
        }
        // Front waist, side and dart lines, matching the bitmap version coordinate for coordinate.
        canvas.drawPath(waistBand, paint);
        canvas.drawLine(((hip/4 - waist/4)/2 + 3)*POINTS_PER_CM, 6*POINTS_PER_CM, (hip/4)*POINTS_PER_CM, 6*POINTS_PER_CM, paint);
        canvas.drawLine((hip/4 + 3)*POINTS_PER_CM, (6+BottomWidth - BackCrotchWidth)*POINTS_PER_CM, (hip/4)*POINTS_PER_CM, 6*POINTS_PER_CM, paint);
        canvas.drawLine((((hip/4 + BackCrotchWidth)/2 + (hip/4 - waist/4)/2/2 + 3))*POINTS_PER_CM, 6*POINTS_PER_CM, (((hip/4 + BackCrotchWidth)/2 + 3))*POINTS_PER_CM, (6+CrotchDepth)*POINTS_PER_CM, paint);
        canvas.drawLine((((hip/4 + BackCrotchWidth)/2 - (hip/4 - waist/4)/2/2 + 3))*POINTS_PER_CM, 6*POINTS_PER_CM, (((hip/4 + BackCrotchWidth)/2 + 3))*POINTS_PER_CM, (6+CrotchDepth)*POINTS_PER_CM, paint);

        // 뒤
        canvas.drawLine((3 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6+BottomWidth )*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - CrotchWidth/4 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6 + KneeLevel)*POINTS_PER_CM, paint); //뒤암홀 의미없는 marginleft써서 암홀선 길다.
        // Back panel on screen, with the same hip/4 + BackCrotchWidth + 6 shift as in drawPattern.
        canvas.drawLine(((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - CrotchWidth/4 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6 + KneeLevel)*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - KneeWidth/4 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, paint); //뒤옆선의 위 기울어진 부분
        canvas.drawLine(((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + KneeWidth/4 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 - KneeWidth/4 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, paint); //밑단선
        canvas.drawLine(((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + CrotchWidth/4 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6 + KneeLevel)*POINTS_PER_CM, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + KneeWidth/4 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, (6+CROTCHLINE)*POINTS_PER_CM, paint); //앞중심 - 무릎 선
        //dir 뒤판
        counter = 0;
        pts = new ArrayList<PathPoint>();
        pts.add(new PathPoint((6 + KneeLevel), ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + CrotchWidth/4 + (hip/4 + BackCrotchWidth+3+3))));
        pts.add(new PathPoint((6 + KneeLevel) - 2, ((hip/4 + BackCrotchWidth) + 3 - (hip/4 + BackCrotchWidth)/2 + CrotchWidth/4 + (hip/4 + BackCrotchWidth+3+3)) + (0.5f)));
        // If the square root's argument is negative, Math.sqrt returns NaN here too, so the screen
        // and the saved bitmap get the same NaN coordinate.
        pts.add(new PathPoint((6 + BottomWidth) + 4, (float) (Math.sqrt((hip/2-BackCrotchWidth)*(hip/2-BackCrotchWidth) - (BottomWidth)*(BottomWidth)) + 3 + (hip/4 + BackCrotchWidth+3+3)) - 3 ));
        pts.add(new PathPoint((6 + BottomWidth), (float) (Math.sqrt((hip/2-BackCrotchWidth)*(hip/2-BackCrotchWidth) - (BottomWidth)*(BottomWidth)) + 3 + (hip/4 + BackCrotchWidth+3+3))));
        firstPoint = true;
        for ( ; counter<pts.size(); counter+=2) {
            PathPoint pt = pts.get(counter);
            if(firstPoint) { sideSeam.moveTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);  firstPoint=false; }
            else {
                if(counter<pts.size()-1) {
                    PathPoint next = pts.get(counter+1);
                    sideSeam.quadTo(pt.getX()*POINTS_PER_CM, pt.getY()*POINTS_PER_CM, next.getX()*POINTS_PER_CM, next.getY()*POINTS_PER_CM);
                }
                else sideSeam.lineTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);
            }
        }
        canvas.drawPath(sideSeam, paint);

        //뒤암홀
        counter = 0;
        pts = new ArrayList<PathPoint>();
        pts.add(new PathPoint((6+BottomWidth-BackCrotchWidth), (hip/4 + 2 + (hip/4 + BackCrotchWidth+3+3))));
        pts.add(new PathPoint((6+BottomWidth-BackCrotchWidth) + 3, (hip/4 + 2 + (hip/4 + BackCrotchWidth+3+3)) + (0.5f)));
        pts.add(new PathPoint((6+BottomWidth-1), (float) (Math.sqrt((hip/2-BackCrotchWidth)*(hip/2-BackCrotchWidth) - (BottomWidth)*(BottomWidth)) + 3 + (hip/4 + BackCrotchWidth+3+3)) - 10));
        pts.add(new PathPoint((6+BottomWidth), (float) (Math.sqrt((hip/2-BackCrotchWidth)*(hip/2-BackCrotchWidth) - (BottomWidth)*(BottomWidth)) + 3 + (hip/4 + BackCrotchWidth+3+3))));
        firstPoint = true;
        for ( ; counter<pts.size(); counter+=2) {
            PathPoint pt = pts.get(counter);
            if(firstPoint) { backSeam.moveTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);  firstPoint=false; }
            else {
                if(counter<pts.size()-1) {
                    PathPoint next = pts.get(counter+1);
                    backSeam.quadTo(pt.getX()*POINTS_PER_CM, pt.getY()*POINTS_PER_CM, next.getX()*POINTS_PER_CM, next.getY()*POINTS_PER_CM);
                }
                else backSeam.lineTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);
            }
        }
        canvas.drawPath(backSeam, paint);

        //뒤허리
        counter = 0;
        pts = new ArrayList<PathPoint>();
        pts.add(new PathPoint(6, ( (hip/4 - waist/4)/2 + 1 + (hip/4 + BackCrotchWidth+3+3) ) ));
        pts.add(new PathPoint(9, ( (hip/4 - waist/4)/2 + 1 + (hip/4 + BackCrotchWidth+3+3) ) - 1));
        pts.add(new PathPoint((6+BottomWidth) - 3, (3 + (hip/4 + BackCrotchWidth+3+3) - 1)));
        pts.add(new PathPoint((6+BottomWidth), (3 + (hip/4 + BackCrotchWidth+3+3))));
        firstPoint = true;
        for ( ; counter<pts.size(); counter+=2) {
            PathPoint pt = pts.get(counter);
            if(firstPoint) { hemSeam.moveTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);  firstPoint=false; }
            else {
                if(counter<pts.size()-1) {
                    PathPoint next = pts.get(counter+1);
                    hemSeam.quadTo(pt.getX()*POINTS_PER_CM, pt.getY()*POINTS_PER_CM, next.getX()*POINTS_PER_CM, next.getY()*POINTS_PER_CM);
                }
                else hemSeam.lineTo(pt.getX()*POINTS_PER_CM,pt.getY()*POINTS_PER_CM);
            }
        }
        canvas.drawPath(hemSeam, paint);
        canvas.drawLine(((hip/4 - waist/4)/2 + 1 + (hip/4 + BackCrotchWidth+3+3))*POINTS_PER_CM, 6*POINTS_PER_CM, (((hip/4 - waist/4)/2 + waist/4 + 4 + (hip/4 + BackCrotchWidth+3+3)))*POINTS_PER_CM, 6*POINTS_PER_CM, paint);
        canvas.drawLine(((hip/4 + 2+ (hip/4 + BackCrotchWidth+3+3)))*POINTS_PER_CM, (6+BottomWidth - BackCrotchWidth)*POINTS_PER_CM, (((hip/4 - waist/4)/2 + waist/4 + 4 + (hip/4 + BackCrotchWidth+3+3)))*POINTS_PER_CM, 6*POINTS_PER_CM, paint);
        canvas.drawLine((((hip/4 + BackCrotchWidth)/2 + (hip/4 - waist/4)/2/2 + 3 + (hip/4 + BackCrotchWidth+3+3)))*POINTS_PER_CM, 6*POINTS_PER_CM, (((hip/4 + BackCrotchWidth)/2 + 3 + (hip/4 + BackCrotchWidth+3+3)))*POINTS_PER_CM, (6+CrotchDepth)*POINTS_PER_CM, paint);
        canvas.drawLine((((hip/4 + BackCrotchWidth)/2 - (hip/4 - waist/4)/2/2 + 3 + (hip/4 + BackCrotchWidth+3+3)))*POINTS_PER_CM, 6*POINTS_PER_CM, (((hip/4 + BackCrotchWidth)/2 + 3 + (hip/4 + BackCrotchWidth+3+3)))*POINTS_PER_CM, (6+CrotchDepth)*POINTS_PER_CM, paint);
        // Undoes the scale and translate from the start of onDraw.
        canvas.restore();

    }

    /**
     * Pans the pattern with one finger and tracks the pointer count for zoom. It always returns
     * true, so the view keeps receiving the rest of each gesture.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Masking drops the pointer-index bits, so ACTION_POINTER_DOWN and ACTION_POINTER_UP match
        // for any finger.
        switch(event.getAction() & MotionEvent.ACTION_MASK)
        {

            // Once a second finger is down, ACTION_MOVE still updates the offsets, and the
            // ScaleGestureDetector also gets each event.
            case MotionEvent.ACTION_POINTER_DOWN:
                mode = MODE_ZOOM;
                break;

            // When one of two fingers lifts, the current pan becomes the base for the next drag.
            case MotionEvent.ACTION_POINTER_UP:
                mode = MODE_DRAG;
                savedOffsetX = offsetX;
                savedOffsetY = offsetY;
                break;

            // Example: with savedOffsetX at -200, a press at x = 500 gives dragStartX = 700, so a
            // move to x = 450 sets offsetX = -250, 50 pixels further left.
            case MotionEvent.ACTION_DOWN:
                mode = MODE_DRAG;
                dragStartX = event.getX() - savedOffsetX;
                dragStartY = event.getY() - savedOffsetY;
                break;

            case MotionEvent.ACTION_MOVE:
                offsetX = event.getX() - dragStartX;
                offsetY = event.getY() - dragStartY;

                // Distance from the move point back to the press point, since dragStart +
                // savedOffset equals the press coordinates.
                double diff = Math.sqrt(Math.pow(event.getX() - (dragStartX + savedOffsetX), 2) +
                        Math.pow(event.getY() - (dragStartY + savedOffsetY), 2));

                // Any non-zero movement counts; there is no threshold.
                if(diff > 0)
                    moved = true;
                break;

            // Lifting the last finger ends the gesture and keeps the pan for the next one.
            case MotionEvent.ACTION_UP:
                mode = MODE_NONE;
                moved = false;
                savedOffsetX = offsetX;
                savedOffsetY = offsetY;
                break;
        }

        // Called after the switch for every event, including those already handled above.
        scaleDetector.onTouchEvent(event);

        // Redraws only while zooming, or when a drag has moved on a zoomed view. At scaleFactor 1
        // a drag still changes the offsets, but onDraw would clamp them back to 0.
        if((mode == MODE_DRAG && scaleFactor != 1f && moved) || mode == MODE_ZOOM)
            invalidate();

        return true;
    }

    /**
     * Changes the stroke colour without invalidating; the new colour appears at the next onDraw or
     * drawPattern.
     */
    public void setColor(int newColor) {
        paint.setColor(newColor) ;
    }
}
