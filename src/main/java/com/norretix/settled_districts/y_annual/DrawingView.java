/*
 * Keeps finished strokes in an off-screen bitmap and the stroke in progress in a Path, and onDraw
 * paints both. Touch events extend the path; lifting the finger paints the path into the bitmap
 * and empties it. clearCanvas wipes both.
 */
package com.norretix.settled_districts.y_annual;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Signature pad: finger strokes are drawn as a path and committed to a bitmap of the view's size
 * when the finger lifts. The signature screens read the result through the view's drawing cache.
 */
public class DrawingView extends View {

	private final Path drawPath = new Path();
	private final Paint drawPaint = new Paint();
	private final Paint canvasPaint = new Paint(Paint.DITHER_FLAG);
	private Canvas drawCanvas;
	private Bitmap canvasBitmap;

	public DrawingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		drawPaint.setColor(Color.BLACK);
		drawPaint.setAntiAlias(true);
		drawPaint.setStrokeWidth(10);
		drawPaint.setStyle(Paint.Style.STROKE);
		drawPaint.setStrokeJoin(Paint.Join.ROUND);
		drawPaint.setStrokeCap(Paint.Cap.ROUND);
		setBackgroundColor(Color.WHITE);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// A size change replaces the bitmap, so earlier strokes are lost; drawCanvas stays null
		// until this first runs, and both ACTION_UP and clearCanvas need it.
		canvasBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		drawCanvas = new Canvas(canvasBitmap);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		canvas.drawBitmap(canvasBitmap, 0, 0, canvasPaint);
		canvas.drawPath(drawPath, drawPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		float x = event.getX();
		float y = event.getY();
		// getAction is not masked, so second-finger pointer events match no case and are ignored.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			drawPath.moveTo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			drawPath.lineTo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			drawPath.lineTo(x, y);
			drawCanvas.drawPath(drawPath, drawPaint);
			// Resetting after the commit starts the next stroke from an empty path rather than
			// adding to the old one.
			drawPath.reset();
			break;
		default:
			return false;
		}
		invalidate();
		// Returning true for ACTION_DOWN is what keeps the MOVE and UP events of that gesture
		// coming to this view.
		return true;
	}

	public void setBrushSize(float newSize) {
		drawPaint.setStrokeWidth(newSize);
	}

	public void clearCanvas() {
		drawPath.reset();
		// CLEAR mode makes every bitmap pixel transparent, so the white view background shows
		// through.
		drawCanvas.drawColor(0, PorterDuff.Mode.CLEAR);
		invalidate();
	}
}
