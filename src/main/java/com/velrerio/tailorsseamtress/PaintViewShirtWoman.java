/*
 * Draws front and back pattern outlines from four body measurements in centimetres, built from
 * quadratic curves through PathPoint lists plus straight lines, with every coordinate multiplied
 * by pointsPerCm. The same geometry is computed twice: onDraw paints it on screen under the
 * current pan and zoom, and renderBitmap paints it onto a fixed-size white offscreen bitmap.
 * saveImage writes that bitmap as a PNG, so renderBitmap has to run first. onTouchEvent turns
 * drags into translateX and translateY, passes every event to a ScaleGestureDetector built with
 * this view, and invalidates while zooming or dragging a zoomed view; onDraw reads zoomScale and
 * clamps the pan before drawing. paint is shared by both drawing routes, so setColor affects the
 * screen and later saved images alike.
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

public class PaintViewShirtWoman extends View {
	/**
	 * Multiplies every centimetre coordinate into canvas units; e.g. the 3 cm left margin used
	 * throughout becomes 3 × 28.347206 ≈ 85.04.
	 */
	private final float pointsPerCm = 28.347206f;
	static float MIN_SCALE = 1f;
	static float MAX_SCALE = 5f;
	/**
	 * Values for touchState: NONE after the last finger lifts, DRAG after a first finger goes down
	 * or one of several lifts, ZOOM while a second finger is down.
	 */
	private static int STATE_NONE = 0;
	private static int STATE_DRAG = 1;
	private static int STATE_ZOOM = 2;
	private Paint paint = new Paint();
	/**
	 * One Path per outline piece; both drawing methods replace them with new Paths before
	 * appending, because Path calls add to what is already there and reused paths would grow on
	 * every frame.
	 */
	private Path shoulderPath;
	private Path sleevePath;
	private Path sidePath;
	private Path backSidePath;
	private Path backPath;
	private Path backSleevePath;
	/**
	 * bitmap stays null until renderBitmap runs; bitmapCanvas draws into it.
	 */
	private Bitmap bitmap;
	private Canvas bitmapCanvas;

	/**
	 * Held in a field so the finally block in saveImage can close a stream left open by an
	 * exception; set to null once closed.
	 */
	private FileOutputStream outputStream;

	// zoom state
	float zoomScale = 1f;
	/**
	 * Receives every touch event from onTouchEvent; its listener is given this view.
	 */
	private ScaleGestureDetector scaleDetector;

	// for touch listener
	private boolean hasMoved = false;
	/**
	 * Finger position minus the saved pan at ACTION_DOWN, so a move can add the new finger travel
	 * to where the last gesture left the view.
	 */
	private float touchStartX = 0;
	private float touchStartY = 0;
	/**
	 * Current pan in screen pixels; onDraw clamps it to between (1 − zoomScale) × view size and 0.
	 */
	private float translateX = 0f;
	private float translateY = 0f;
	/**
	 * Pan at the end of the previous gesture, captured on ACTION_UP and ACTION_POINTER_UP.
	 */
	private float savedTranslateX = 0f;
	private float savedTranslateY = 0f;

	private int touchState;
	/**
	 * Both stay 0 until the first layout, which pins the pan at 0 in onDraw.
	 */
	private float viewWidth;
	private float viewHeight;

	// body measurements
	private float chestWidth = 94f;
	/**
	 * All four are centimetres; the constructor overwrites these starting values.
	 */
	private float bodyHeight = 165f;
	private float waistWidth = 69f;
	private float hipWidth = 110f;

	/**
	 * Takes chest, body height, waist and hip in centimetres as cw, bh, ww and hw; nothing is
	 * drawn here, since the geometry is computed in onDraw and renderBitmap.
	 */
	public PaintViewShirtWoman(Context context, float cw, float bh, float ww,
			float hw, float s) {
		super(context);
		this.setDrawingCacheEnabled(true);
		
		this.chestWidth = cw;
		this.bodyHeight = bh;
		this.waistWidth = ww;
		this.hipWidth = hw;

		shoulderPath = new Path();
		sleevePath = new Path();
		sidePath = new Path();

		backPath = new Path();
		backSleevePath = new Path();
		backSidePath = new Path();

		// Replaces the field's default Paint with a 2-unit black anti-aliased stroke, so every
		// path is drawn as an outline and never filled.
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(2);
		paint.setColor(Color.BLACK);
		paint.setAntiAlias(true);
		setFocusable(true);
		outputStream = null;

		// The detector is built here once and reused for every gesture.
		scaleDetector = new ScaleGestureDetector(this.getContext(),
				new ShirtWomanScaleListener(this));
	}

	/**
	 * Draws the pattern onto a new offscreen bitmap without the screen's pan and zoom. Each call
	 * allocates a fresh 2384 × 3370 ARGB_8888 bitmap, 8,034,080 pixels at 4 bytes, about 32 MB,
	 * and it must run before saveImage. It also replaces the shared path fields, which onDraw
	 * rebuilds itself before use.
	 */
	public void renderBitmap() {
		
		// A4 page, 2384 x 3370 pixels
		bitmap = Bitmap.createBitmap(2384, 3370, Bitmap.Config.ARGB_8888);
		bitmapCanvas = new Canvas(bitmap);
		// A new ARGB_8888 bitmap starts fully transparent; filling it white gives the saved PNG an
		// opaque background.
		bitmapCanvas.drawColor(Color.WHITE);
	
		shoulderPath = new Path();
		sleevePath = new Path();
		sidePath = new Path();
		backPath = new Path();
		backSleevePath = new Path();
		backSidePath = new Path();
		// Derived lengths in cm. With chest 94, height 165, waist 69, hip 110: temp 47, y1 ≈ 8.25,
		// y2 ≈ 6.25, y3 ≈ 13.06, y4 ≈ 3.26, y5 18.8, y6 25.5.
		float temp = chestWidth / (float) 2;
		float y1 = temp / (float) 5.7;
		float y2 = y1 - 2;
		float y3 = 2 * temp / (float) 7.2;
		float y4 = y3 / 4;
		float y5 = 2 * temp / 5;
		float y6 = temp / 2 + 2;
		float y8 = temp / 2 - 1;
		float y9 = temp / 5;
		// Same example: y10 = 41.25 + 23.5 − 21 = 43.75, y11 = 16.5 − 8.625 + 27.5 − 13 = 22.375,
		// y12 = 17.375, y13 = 27.5 + 17.625 − 18.5 = 26.625.
		float y10 = bodyHeight / 4 + chestWidth / 4 - 21;
		float y11 = bodyHeight / 10 - waistWidth / 8 + 2 * hipWidth / 8 - 13;
		float y12 = chestWidth / 16 + 11.5f;
		float y13 = bodyHeight / 6 + 3 * chestWidth / 16 - 18.5f;
		
		// front
		ArrayList<PathPoint> p3 = new ArrayList<PathPoint>();
		// Front neck curve; the list holds the four points read by the loop below.
		p3.add(new PathPoint(2 + y1, 3));
		p3.add(new PathPoint(y1 - 7.5f, 3));
		p3.add(new PathPoint(7.7f, 3 + y2));
		p3.add(new PathPoint(2, 3 + y2));
		boolean isStart = true;
		// Stepping by two visits indices 0 and 2: index 0 starts the path with moveTo, and index 2
		// is the control point of a quadTo that ends at index 3. The lineTo branch runs only when
		// the last visited index has no successor, that is for an odd point count.
		for (int i = 0; i < p3.size(); i = i + 2) {
			PathPoint p = p3.get(i);
			if (isStart) {
				shoulderPath.moveTo(p.getX() * pointsPerCm, p.getY()
						* pointsPerCm);
				isStart = false;
			} else {
				if (i < p3.size() - 1) {
					PathPoint p2 = p3.get(i + 1);
					shoulderPath.quadTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm, p2.getX() * pointsPerCm, p2.getY()
							* pointsPerCm);
				} else {
					shoulderPath.lineTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm);
				}
			}
		}
		bitmapCanvas.drawPath(shoulderPath, paint);
		// shoulder line
		bitmapCanvas.drawLine((3 + y2) * pointsPerCm, 2 * pointsPerCm,
				(3 + y2 + y3) * pointsPerCm, (2 + y4) * pointsPerCm, paint);

		// Armhole curve, built with the same stride-of-two loop as the neck curve.
		ArrayList<PathPoint> p6 = new ArrayList<PathPoint>();
		p6.add(new PathPoint(2 + y4, 3 + y2 + y3));
		p6.add(new PathPoint(2 + y4, 3 + y2 + y3));
		p6.add(new PathPoint(y5 + y4 + 3, y6 - 4.5f));
		p6.add(new PathPoint(y5 + y4 + 2, 3 + y6));
		isStart = true;
		for (int i = 0; i < p6.size(); i = i + 2) {
			PathPoint p = p6.get(i);
			if (isStart) {
				sleevePath.moveTo(p.getX() * pointsPerCm, p.getY()
						* pointsPerCm);
				isStart = false;
			} else {
				if (i < p3.size() - 1) {
					PathPoint p2 = p6.get(i + 1);
					sleevePath.quadTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm, p2.getX() * pointsPerCm, p2.getY()
							* pointsPerCm);
				} else {
					sleevePath.lineTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm);
				}
			}
		}
		bitmapCanvas.drawPath(sleevePath, paint);
		// t3 vertical line
		bitmapCanvas.drawLine(3 * pointsPerCm, (2 + y1) * pointsPerCm, 3
				* pointsPerCm, (y10 + y11 + 2) * pointsPerCm, paint);
		// t4 line
		bitmapCanvas.drawLine((3 + y6) * pointsPerCm, (2 + y5 + y4)
				* pointsPerCm, (waistWidth / 4 + 3 + 3) * pointsPerCm, (2 + y10)
				* pointsPerCm, paint);

		// Side seam: moves to the first point, then curves through the third point to the fourth.
		ArrayList<PathPoint> p10 = new ArrayList<PathPoint>();
		p10.add(new PathPoint(2 + y10, waistWidth / 4 + 3 + 3));
		p10.add(new PathPoint(3.3f + y10, waistWidth / 4 - 8.3f));
		p10.add(new PathPoint(y10 + y11 + 3.3f, hipWidth / 4 - (-8.3f)));
		p10.add(new PathPoint(y10 + y11 + 2, hipWidth / 4 - (-3)));
		isStart = true;
		for (int i = 0; i < p10.size(); i = i + 2) {
			PathPoint p = p10.get(i);
			if (isStart) {
				sidePath.moveTo(p.getX() * pointsPerCm, p.getY() * pointsPerCm);
				isStart = false;
			} else {
				if (i < p10.size() - 1) {
					PathPoint p2 = p10.get(i + 1);
					sidePath.quadTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm, p2.getX() * pointsPerCm, p2.getY()
							* pointsPerCm);
				} else {
					sidePath.lineTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm);
				}
			}
		}
		bitmapCanvas.drawPath(sidePath, paint);
		// t6 horizontal line from bottom between two sides
		bitmapCanvas.drawLine((3 + hipWidth / 4) * pointsPerCm, (2 + y10 + y11)
				* pointsPerCm, 3 * pointsPerCm, (2 + y10 + y11)
				* pointsPerCm, paint);
		// belt position marker
		bitmapCanvas.drawLine((3 + y12 / 2) * pointsPerCm, (2 + y13 + 2)
				* pointsPerCm, (3 + 1.5f + y12 / 2) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);
		// With the line above and the two below, this forms a diamond: from a top point at 2 + y13
		// + 2 and a bottom point at 2 + y10 + y11 − 7, lines run to two points 1.5 cm either side
		// at the level 2 + y10. In the example those levels are 30.625, 61.125 and 45.75 cm down,
		// centred 3 + y12 / 2 ≈ 11.69 cm across.
		bitmapCanvas.drawLine((3 + y12 / 2) * pointsPerCm, (2 + y13 + 2)
				* pointsPerCm, (3 - 1.5f + y12 / 2) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);
		bitmapCanvas.drawLine((3 + y12 / 2) * pointsPerCm, (2 + y10 + y11 - 7)
				* pointsPerCm, (3 - 1.5f + y12 / 2) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);
		bitmapCanvas.drawLine((3 + y12 / 2) * pointsPerCm, (2 + y10 + y11 - 7)
				* pointsPerCm, (3 + 1.5f + y12 / 2) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);

		// the back view
		ArrayList<PathPoint> p4 = new ArrayList<PathPoint>();
		// Back pieces reuse the front construction shifted right by hipWidth / 4 + 6 cm, added to
		// every horizontal drawLine coordinate and to the second PathPoint argument; with hip 110
		// that is 33.5 cm, about 949.6 units.
		p4.add(new PathPoint(5, 3 + (hipWidth / 4 + 6)));
		p4.add(new PathPoint(-4.5f, 3 + (hipWidth / 4 + 6)));
		p4.add(new PathPoint(3.7f, 3 + y2 + (hipWidth / 4 + 6)));
		p4.add(new PathPoint(2, 3 + y2 + (hipWidth / 4 + 6)));
		isStart = true;
		for (int i = 0; i < p4.size(); i = i + 2) {
			PathPoint p = p4.get(i);
			if (isStart) {
				backPath.moveTo(p.getX() * pointsPerCm, p.getY() * pointsPerCm);
				isStart = false;
			} else {
				if (i < p4.size() - 1) {
					PathPoint p2 = p4.get(i + 1);
					backPath.quadTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm, p2.getX() * pointsPerCm, p2.getY()
							* pointsPerCm);
				} else {
					backPath.lineTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm);
				}
			}
		}
		bitmapCanvas.drawPath(backPath, paint);
		// Back shoulder line: the front shoulder line moved by the same offset.
		bitmapCanvas.drawLine((3 + y2 + (hipWidth / 4 + 6)) * pointsPerCm, 2 * pointsPerCm,
				(3 + y2 + y3 + (hipWidth / 4 + 6)) * pointsPerCm, (2 + y4) * pointsPerCm,
				paint);

		ArrayList<PathPoint> p5 = new ArrayList<PathPoint>();
		// Identical to the front armhole points plus the offset.
		p5.add(new PathPoint(2 + y4, 3 + y2 + y3 + (hipWidth / 4 + 6)));
		p5.add(new PathPoint(2 + y4, 3 + y2 + y3 + (hipWidth / 4 + 6)));
		p5.add(new PathPoint(y5 + y4 + 3, y6 - 4.5f + (hipWidth / 4 + 6)));
		p5.add(new PathPoint(y5 + y4 + 2, 3 + y6 + (hipWidth / 4 + 6)));
		isStart = true;
		for (int i = 0; i < p5.size(); i = i + 2) {
			PathPoint p = p5.get(i);
			if (isStart) {
				backSleevePath
						.moveTo(p.getX() * pointsPerCm, p.getY() * pointsPerCm);
				isStart = false;
			} else {
				if (i < p4.size() - 1) {
					PathPoint p2 = p5.get(i + 1);
					backSleevePath.quadTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm, p2.getX() * pointsPerCm, p2.getY()
							* pointsPerCm);
				} else {
					backSleevePath.lineTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm);
				}
			}
		}
		bitmapCanvas.drawPath(backSleevePath, paint);
		// t1 line
		bitmapCanvas
				.drawLine((3 + (hipWidth / 4 + 6)) * pointsPerCm, 5 * pointsPerCm,
						(3 + (hipWidth / 4 + 6)) * pointsPerCm, (y10 + y11 + 2) * pointsPerCm,
						paint);
		// t4 line
		bitmapCanvas.drawLine((3 + y6 + (hipWidth / 4 + 6)) * pointsPerCm, (2 + y5 + y4)
				* pointsPerCm, (waistWidth / 4 + 3 + 3 + (hipWidth / 4 + 6)) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);

		// Back side seam: the front side-seam points plus the offset.
		ArrayList<PathPoint> p11 = new ArrayList<PathPoint>();
		p11.add(new PathPoint(2 + y10, waistWidth / 4 + 3 + 3 + (hipWidth / 4 + 6)));
		p11.add(new PathPoint(3.3f + y10, waistWidth / 4 - 8.3f + (hipWidth / 4 + 6)));
		p11.add(new PathPoint(y10 + y11 + 3.3f, hipWidth / 4 - (-8.3f)
				+ (hipWidth / 4 + 6)));
		p11.add(new PathPoint(y10 + y11 + 2, hipWidth / 4 - (-3) + (hipWidth / 4 + 6)));
		isStart = true;
		for (int i = 0; i < p11.size(); i = i + 2) {
			PathPoint p = p11.get(i);
			if (isStart) {
				backSidePath.moveTo(p.getX() * pointsPerCm, p.getY()
						* pointsPerCm);
				isStart = false;
			} else {
				if (i < p11.size() - 1) {
					PathPoint p2 = p11.get(i + 1);
					backSidePath.quadTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm, p2.getX() * pointsPerCm, p2.getY()
							* pointsPerCm);
				} else {
					backSidePath.lineTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm);
				}
			}
		}
		bitmapCanvas.drawPath(backSidePath, paint);
		// Back hem line at height y10 + y11 + 2, the same level as the front hem, spanning
		// hipWidth / 4 cm from the shifted margin.
		bitmapCanvas.drawLine((hipWidth / 4 + 3 + (hipWidth / 4 + 6)) * pointsPerCm,
				(y10 + y11 + 2) * pointsPerCm, (3 + (hipWidth / 4 + 6)) * pointsPerCm,
				(y10 + y11 + 2) * pointsPerCm, paint);
		// Back copy of the front diamond marker, moved by the same offset.
		bitmapCanvas.drawLine((y12 / 2 + 3 + (hipWidth / 4 + 6)) * pointsPerCm,
				(2 + y13 + 2) * pointsPerCm, (y12 / 2 + 3 + 1.5f + (hipWidth / 4 + 6))
						* pointsPerCm, (2 + y10) * pointsPerCm, paint);
		bitmapCanvas.drawLine((y12 / 2 + 3 + (hipWidth / 4 + 6)) * pointsPerCm,
				(2 + y13 + 2) * pointsPerCm, (y12 / 2 + 3 - 1.5f + (hipWidth / 4 + 6))
						* pointsPerCm, (2 + y10) * pointsPerCm, paint);
		bitmapCanvas.drawLine((y12 / 2 + 3 + (hipWidth / 4 + 6)) * pointsPerCm,
				(y10 + y11 + 2 - 7) * pointsPerCm,
				(y12 / 2 + 3 - 1.5f + (hipWidth / 4 + 6)) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);
		bitmapCanvas.drawLine((y12 / 2 + 3 + (hipWidth / 4 + 6)) * pointsPerCm,
				(y10 + y11 + 2 - 7) * pointsPerCm,
				(y12 / 2 + 3 + 1.5f + (hipWidth / 4 + 6)) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);
	}

	/**
	 * Writes the bitmap from renderBitmap as shirtWoman_<name>.png into the tailorANDseamstress
	 * folder under the public Pictures directory; name goes into the file name as given. mkdir
	 * creates only that last folder and its result is not checked.
	 */
	public boolean saveImage(String name) {
		try {

			File path = new File(Environment.getExternalStoragePublicDirectory(
					Environment.DIRECTORY_PICTURES), "tailorANDseamstress");
			// A failed open or write throws an IOException, FileNotFoundException included, and
			// the method then returns false instead of true.
			path.mkdir();
			outputStream = new FileOutputStream(Environment
					.getExternalStoragePublicDirectory(
							Environment.DIRECTORY_PICTURES)
					+ "/tailorANDseamstress/shirtWoman_" + name + ".png");
			// Needs renderBitmap to have run: with bitmap still null this call throws
			// NullPointerException, which the IOException handler does not catch. PNG is lossless,
			// so the quality value 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			outputStream.flush();
			outputStream.close();
			// Nulling after a successful close keeps the finally block from closing the stream a
			// second time.
			outputStream = null;

			return true;
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// Only non-null here when an exception interrupted the write; closing it then releases
			// the file handle.
			if (outputStream != null) {
				try {
					outputStream.close();
					outputStream = null;

				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return false;
	}

	/**
	 * Colour of the paint shared by onDraw and renderBitmap.
	 */
	public int getColor() {
		return paint.getColor();
	}

	// the pan limits in onDraw follow the view's size
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewWidth = w;
		viewHeight = h;
	}

	/**
	 * Repeats renderBitmap's geometry on the screen canvas inside the pan and zoom transform; a
	 * change to any outline has to be made in both methods to keep the screen and the saved image
	 * alike.
	 */
	@Override
	public void onDraw(Canvas canvas) {
		// save here and restore at the end keep the scale and translation from leaking past this
		// draw.
		canvas.save();
		// Scaling first and then translating by translate / zoomScale maps a point p to zoomScale
		// × p + translate, so translateX and translateY act in screen pixels.
		canvas.scale(zoomScale, zoomScale);
		// check boundary
		if (translateX * (-1) < 0) {
			// The pan must lie between (1 − zoomScale) × size and 0, keeping the view inside the
			// scaled drawing. With zoomScale 2 and a 1000-pixel-wide view, translateX is held in
			// −1000…0; at zoomScale 1 the range is just 0, so an unzoomed view never pans.
			translateX = 0;
		} else if (translateX * (-1) > (zoomScale - 1) * viewWidth) {
			translateX = (1 - zoomScale) * viewWidth;
		}
		if (translateY * (-1) < 0) {
			translateY = 0;
		} else if (translateY * (-1) > (zoomScale - 1) * viewHeight) {
			translateY = (1 - zoomScale) * viewHeight;
		}
		canvas.translate(translateX / zoomScale, translateY / zoomScale);

		// New Paths every frame, since appending to the previous frame's paths would redraw every
		// earlier outline again.
		shoulderPath = new Path();
		sleevePath = new Path();
		sidePath = new Path();
		backPath = new Path();
		backSleevePath = new Path();
		backSidePath = new Path();
		// Same derived lengths as in renderBitmap; see the worked example there.
		float temp = chestWidth / (float) 2;
		float y1 = temp / (float) 5.7;
		float y2 = y1 - 2;
		float y3 = 2 * temp / (float) 7.2;
		float y4 = y3 / 4;
		float y5 = 2 * temp / 5;
		float y6 = temp / 2 + 2;
		float y8 = temp / 2 - 1;
		float y9 = temp / 5;
		float y10 = bodyHeight / 4 + chestWidth / 4 - 21;
		float y11 = bodyHeight / 10 - waistWidth / 8 + 2 * hipWidth / 8 - 13;
		float y12 = chestWidth / 16 + 11.5f;
		float y13 = bodyHeight / 6 + 3 * chestWidth / 16 - 18.5f;

		// front start from this point
		ArrayList<PathPoint> p3 = new ArrayList<PathPoint>();
		p3.add(new PathPoint(2 + y1, 3));
		p3.add(new PathPoint(y1 - 7.5f, 3));
		p3.add(new PathPoint(7.7f, 3 + y2));
		p3.add(new PathPoint(2, 3 + y2));
		boolean isStart = true;
		// Same stride-of-two curve building as in renderBitmap.
		for (int i = 0; i < p3.size(); i = i + 2) {
			PathPoint p = p3.get(i);
			if (isStart) {
				shoulderPath.moveTo(p.getX() * pointsPerCm, p.getY()
						* pointsPerCm);
				isStart = false;
			} else {
				if (i < p3.size() - 1) {
					PathPoint p2 = p3.get(i + 1);
					shoulderPath.quadTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm, p2.getX() * pointsPerCm, p2.getY()
							* pointsPerCm);
				} else {
					shoulderPath.lineTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm);
				}
			}
		}
		canvas.drawPath(shoulderPath, paint);
		// shoulder line
		canvas.drawLine((3 + y2) * pointsPerCm, 2 * pointsPerCm,
				(3 + y2 + y3) * pointsPerCm, (2 + y4) * pointsPerCm, paint);

		ArrayList<PathPoint> p6 = new ArrayList<PathPoint>();
		p6.add(new PathPoint(2 + y4, 3 + y2 + y3));
		p6.add(new PathPoint(2 + y4, 3 + y2 + y3));
		p6.add(new PathPoint(y5 + y4 + 3, y6 - 4.5f));
		p6.add(new PathPoint(y5 + y4 + 2, 3 + y6));
		isStart = true;
		for (int i = 0; i < p6.size(); i = i + 2) {
			PathPoint p = p6.get(i);
			if (isStart) {
				sleevePath.moveTo(p.getX() * pointsPerCm, p.getY()
						* pointsPerCm);
				isStart = false;
			} else {
				if (i < p3.size() - 1) {
					PathPoint p2 = p6.get(i + 1);
					sleevePath.quadTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm, p2.getX() * pointsPerCm, p2.getY()
							* pointsPerCm);
				} else {
					sleevePath.lineTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm);
				}
			}
		}
		canvas.drawPath(sleevePath, paint);
		// t3 vertical line
		canvas.drawLine(3 * pointsPerCm, (2 + y1) * pointsPerCm, 3
				* pointsPerCm, (y10 + y11 + 2) * pointsPerCm, paint);
		// t4 line
		canvas.drawLine((3 + y6) * pointsPerCm, (2 + y5 + y4) * pointsPerCm,
				(waistWidth / 4 + 3 + 3) * pointsPerCm, (2 + y10) * pointsPerCm,
				paint);

		ArrayList<PathPoint> p10 = new ArrayList<PathPoint>();
		p10.add(new PathPoint(2 + y10, waistWidth / 4 + 3 + 3));
		p10.add(new PathPoint(3.3f + y10, waistWidth / 4 - 8.3f));
		p10.add(new PathPoint(y10 + y11 + 3.3f, hipWidth / 4 - (-8.3f)));
		p10.add(new PathPoint(y10 + y11 + 2, hipWidth / 4 - (-3)));
		isStart = true;
		for (int i = 0; i < p10.size(); i = i + 2) {
			PathPoint p = p10.get(i);
			if (isStart) {
				sidePath.moveTo(p.getX() * pointsPerCm, p.getY() * pointsPerCm);
				isStart = false;
			} else {
				if (i < p10.size() - 1) {
					PathPoint p2 = p10.get(i + 1);
					sidePath.quadTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm, p2.getX() * pointsPerCm, p2.getY()
							* pointsPerCm);
				} else {
					sidePath.lineTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm);
				}
			}
		}
		canvas.drawPath(sidePath, paint);
		// t6 horizontal line from bottom between two sides
		canvas.drawLine((3 + hipWidth / 4) * pointsPerCm, (2 + y10 + y11)
				* pointsPerCm, 3 * pointsPerCm, (2 + y10 + y11)
				* pointsPerCm, paint);
		// belt position marker
		canvas.drawLine((3 + y12 / 2) * pointsPerCm, (2 + y13 + 2)
				* pointsPerCm, (3 + 1.5f + y12 / 2) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);
		canvas.drawLine((3 + y12 / 2) * pointsPerCm, (2 + y13 + 2)
				* pointsPerCm, (3 - 1.5f + y12 / 2) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);
		canvas.drawLine((3 + y12 / 2) * pointsPerCm, (2 + y10 + y11 - 7)
				* pointsPerCm, (3 - 1.5f + y12 / 2) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);
		canvas.drawLine((3 + y12 / 2) * pointsPerCm, (2 + y10 + y11 - 7)
				* pointsPerCm, (3 + 1.5f + y12 / 2) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);

		/* back side */
		ArrayList<PathPoint> p4 = new ArrayList<PathPoint>();
		// Back pieces, shifted right by hipWidth / 4 + 6 cm exactly as in renderBitmap.
		p4.add(new PathPoint(5, 3 + (hipWidth / 4 + 6)));
		p4.add(new PathPoint(-4.5f, 3 + (hipWidth / 4 + 6)));
		p4.add(new PathPoint(3.7f, 3 + y2 + (hipWidth / 4 + 6)));
		p4.add(new PathPoint(2, 3 + y2 + (hipWidth / 4 + 6)));
		isStart = true;
		for (int i = 0; i < p4.size(); i = i + 2) {
			PathPoint p = p4.get(i);
			if (isStart) {
				backPath.moveTo(p.getX() * pointsPerCm, p.getY() * pointsPerCm);
				isStart = false;
			} else {
				if (i < p4.size() - 1) {
					PathPoint p2 = p4.get(i + 1);
					backPath.quadTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm, p2.getX() * pointsPerCm, p2.getY()
							* pointsPerCm);
				} else {
					backPath.lineTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm);
				}
			}
		}
		canvas.drawPath(backPath, paint);
		canvas.drawLine((3 + y2 + (hipWidth / 4 + 6)) * pointsPerCm, 2 * pointsPerCm,
				(3 + y2 + y3 + (hipWidth / 4 + 6)) * pointsPerCm, (2 + y4) * pointsPerCm,
				paint);

		ArrayList<PathPoint> p5 = new ArrayList<PathPoint>();
		p5.add(new PathPoint(2 + y4, 3 + y2 + y3 + (hipWidth / 4 + 6)));
		p5.add(new PathPoint(2 + y4, 3 + y2 + y3 + (hipWidth / 4 + 6)));
		p5.add(new PathPoint(y5 + y4 + 3, y6 - 4.5f + (hipWidth / 4 + 6)));
		p5.add(new PathPoint(y5 + y4 + 2, 3 + y6 + (hipWidth / 4 + 6)));
		isStart = true;
		for (int i = 0; i < p5.size(); i = i + 2) {
			PathPoint p = p5.get(i);
			if (isStart) {
				backSleevePath
						.moveTo(p.getX() * pointsPerCm, p.getY() * pointsPerCm);
				isStart = false;
			} else {
				if (i < p4.size() - 1) {
					PathPoint p2 = p5.get(i + 1);
					backSleevePath.quadTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm, p2.getX() * pointsPerCm, p2.getY()
							* pointsPerCm);
				} else {
					backSleevePath.lineTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm);
				}
			}
		}
		canvas.drawPath(backSleevePath, paint);
		// t1 line
		canvas.drawLine((3 + (hipWidth / 4 + 6)) * pointsPerCm, 5 * pointsPerCm,
				(3 + (hipWidth / 4 + 6)) * pointsPerCm, (y10 + y11 + 2) * pointsPerCm, paint);
		// t4 line
		canvas.drawLine((3 + y6 + (hipWidth / 4 + 6)) * pointsPerCm, (2 + y5 + y4)
				* pointsPerCm, (waistWidth / 4 + 3 + 3 + (hipWidth / 4 + 6)) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);

		ArrayList<PathPoint> p11 = new ArrayList<PathPoint>();
		p11.add(new PathPoint(2 + y10, waistWidth / 4 + 3 + 3 + (hipWidth / 4 + 6)));
		p11.add(new PathPoint(3.3f + y10, waistWidth / 4 - 8.3f + (hipWidth / 4 + 6)));
		p11.add(new PathPoint(y10 + y11 + 3.3f, hipWidth / 4 - (-8.3f)
				+ (hipWidth / 4 + 6)));
		p11.add(new PathPoint(y10 + y11 + 2, hipWidth / 4 - (-3) + (hipWidth / 4 + 6)));
		isStart = true;
		for (int i = 0; i < p11.size(); i = i + 2) {
			PathPoint p = p11.get(i);
			if (isStart) {
				backSidePath.moveTo(p.getX() * pointsPerCm, p.getY()
						* pointsPerCm);
				isStart = false;
			} else {
				if (i < p11.size() - 1) {
					PathPoint p2 = p11.get(i + 1);
					backSidePath.quadTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm, p2.getX() * pointsPerCm, p2.getY()
							* pointsPerCm);
				} else {
					backSidePath.lineTo(p.getX() * pointsPerCm, p.getY()
							* pointsPerCm);
				}
			}
		}
		canvas.drawPath(backSidePath, paint);
		// horizontal line from bottom between two sides
		canvas.drawLine((hipWidth / 4 + 3 + (hipWidth / 4 + 6)) * pointsPerCm,
				(y10 + y11 + 2) * pointsPerCm,
				(3 + (hipWidth / 4 + 6)) * pointsPerCm,
				(y10 + y11 + 2) * pointsPerCm, paint);
		// belt position marker
		canvas.drawLine((y12 / 2 + 3 + (hipWidth / 4 + 6)) * pointsPerCm,
				(2 + y13 + 2) * pointsPerCm,
				(y12 / 2 + 3 + 1.5f + (hipWidth / 4 + 6)) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);
		canvas.drawLine((y12 / 2 + 3 + (hipWidth / 4 + 6)) * pointsPerCm,
				(2 + y13 + 2) * pointsPerCm,
				(y12 / 2 + 3 - 1.5f + (hipWidth / 4 + 6)) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);
		canvas.drawLine((y12 / 2 + 3 + (hipWidth / 4 + 6)) * pointsPerCm,
				(y10 + y11 + 2 - 7) * pointsPerCm,
				(y12 / 2 + 3 - 1.5f + (hipWidth / 4 + 6)) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);
		canvas.drawLine((y12 / 2 + 3 + (hipWidth / 4 + 6)) * pointsPerCm,
				(y10 + y11 + 2 - 7) * pointsPerCm,
				(y12 / 2 + 3 + 1.5f + (hipWidth / 4 + 6)) * pointsPerCm,
				(2 + y10) * pointsPerCm, paint);

		canvas.restore();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// ACTION_MASK drops the pointer index bits, so down and up events of any secondary finger
		// match ACTION_POINTER_DOWN and ACTION_POINTER_UP.
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			touchState = STATE_DRAG;
			// Storing the finger position minus the saved pan means a later move gives translate =
			// saved pan + finger travel; e.g. a saved pan of −200 and a touch at 500 give 700, and
			// moving to 450 pans to −250.
			touchStartX = event.getX() - savedTranslateX;
			touchStartY = event.getY() - savedTranslateY;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			touchState = STATE_ZOOM;
			break;
		case MotionEvent.ACTION_UP:
			touchState = STATE_NONE;
			// The gesture is over: clear the movement flag and keep the pan so the next
			// ACTION_DOWN continues from it.
			hasMoved = false;
			savedTranslateX = translateX;
			savedTranslateY = translateY;
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Back to dragging with the remaining finger; the pan reached so far becomes the saved
			// one.
			touchState = STATE_DRAG;
			savedTranslateX = translateX;
			savedTranslateY = translateY;
			break;
		case MotionEvent.ACTION_MOVE:
			translateX = event.getX() - touchStartX;
			translateY = event.getY() - touchStartY;
			// touchStart + savedTranslate is the point where the finger went down in a
			// single-finger drag, so any travel from it marks the gesture as moved.
			double distance = Math.sqrt(Math.pow(event.getX()
					- (touchStartX + savedTranslateX), 2)
					+ Math.pow((event.getY() - (touchStartY + savedTranslateY)),
							2));
			if (distance > 0) {
				hasMoved = true;
			}
			break;
		}

		// Every event reaches the scale detector, whatever the switch did.
		scaleDetector.onTouchEvent(event);
		// Redraws only during a zoom gesture, or during a drag that has moved while zoomed; at
		// zoomScale 1 onDraw would clamp the pan to 0 anyway, so an unzoomed drag is not redrawn.
		if ((touchState == STATE_DRAG && zoomScale != 1f && hasMoved)
				|| touchState == STATE_ZOOM) {

			invalidate();
		}
		// Returning true claims the whole gesture, so this view keeps getting the move and up
		// events that follow ACTION_DOWN.
		return true;
	}

	/**
	 * Changes the shared paint without calling invalidate, so the screen shows the new colour at
	 * its next redraw, and a bitmap shows it only if renderBitmap runs again.
	 */
	public void setColor(int newColor) {
		paint.setColor(newColor);
	}
}
