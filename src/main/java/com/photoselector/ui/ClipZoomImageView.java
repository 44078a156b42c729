/*
 * The photo's placement is held in scaleMatrix, which each path changes and then applies with
 * setImageMatrix. fitImage resets it whenever the drawable or the view size changes, and pinch and
 * drag post changes onto it. keepCovered corrects it after each change. setHorizontalPadding does
 * not refit, so it must be called before the image is set or the view is laid out.
 */
package com.photoselector.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.ImageView;

/**
 * Shows the photo to clip. Pinch zooms, one or more fingers drag; the photo always covers the
 * square that lies horizontalPadding inside the left and right edges, centred vertically.
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener,
		View.OnTouchListener
{

	private static final float MAX_SCALE_TIMES = 4.0f;

	private final Matrix scaleMatrix = new Matrix();
	/**
	 * Scratch array reused by getScale so scale events do not allocate.
	 */
	private final float[] matrixValues = new float[9];
	private final ScaleGestureDetector scaleGestureDetector;

	private int horizontalPadding;
	// The scale at which the photo just covers the square; zooming stays between this and
	// MAX_SCALE_TIMES times it.
	private float minScale = 1.0f;

	private float lastX;
	private float lastY;
	/**
	 * Zero means no gesture is in progress, so the next touch always reseeds lastX and lastY.
	 */
	private int lastPointerCount;

	public ClipZoomImageView(Context context)
	{
		super(context);
		setScaleType(ScaleType.MATRIX);
		scaleGestureDetector = new ScaleGestureDetector(context, this);
		setOnTouchListener(this);
	}

	public void setHorizontalPadding(int horizontalPadding)
	{
		this.horizontalPadding = horizontalPadding;
	}

	@Override
	public void setImageDrawable(Drawable drawable)
	{
		super.setImageDrawable(drawable);
		fitImage();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh)
	{
		super.onSizeChanged(w, h, oldw, oldh);
		fitImage();
	}

	/**
	 * Scales the photo so it just covers the square and centres it.
	 */
	private void fitImage()
	{
		Drawable drawable = getDrawable();
		int width = getWidth();
		int height = getHeight();
		// Before layout or without a drawable there is nothing to fit; setImageDrawable or
		// onSizeChanged calls this again later.
		if (drawable == null || width == 0 || height == 0)
			return;
		int drawableWidth = drawable.getIntrinsicWidth();
		int drawableHeight = drawable.getIntrinsicHeight();
		if (drawableWidth <= 0 || drawableHeight <= 0)
			return;

		int side = width - 2 * horizontalPadding;
		// The larger ratio brings the shorter side to the square: a 4000x3000 photo with side 1000
		// gets max(0.25, 0.333) = 0.333, which shows it at 1333x1000.
		minScale = Math.max((float) side / drawableWidth, (float) side / drawableHeight);
		scaleMatrix.reset();
		scaleMatrix.postTranslate((width - drawableWidth) / 2f, (height - drawableHeight) / 2f);
		scaleMatrix.postScale(minScale, minScale, width / 2f, height / 2f);
		setImageMatrix(scaleMatrix);
	}

	@Override
	public boolean onScale(ScaleGestureDetector detector)
	{
		if (getDrawable() == null)
			return true;
		float scale = getScale();
		// The resulting scale is clamped, not the pinch factor: at scale 0.5 with minScale 0.333,
		// a factor of 10 is capped to target 1.333, so the applied factor is 2.667.
		float target = Math.max(minScale,
				Math.min(scale * detector.getScaleFactor(), minScale * MAX_SCALE_TIMES));
		float factor = target / scale;
		scaleMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
		// Zooming about the finger focus can pull an edge into the square, so the photo is pushed
		// back before it is shown.
		keepCovered();
		setImageMatrix(scaleMatrix);
		return true;
	}

	@Override
	public boolean onScaleBegin(ScaleGestureDetector detector)
	{
		return true;
	}

	@Override
	public void onScaleEnd(ScaleGestureDetector detector)
	{
	}

	@Override
	public boolean onTouch(View v, MotionEvent event)
	{
		scaleGestureDetector.onTouchEvent(event);

		// Drags follow the centre of all fingers; a change in the finger count restarts the drag.
		float x = 0;
		float y = 0;
		int pointerCount = event.getPointerCount();
		for (int i = 0; i < pointerCount; i++)
		{
			x += event.getX(i);
			y += event.getY(i);
		}
		x = x / pointerCount;
		y = y / pointerCount;
		if (pointerCount != lastPointerCount)
		{
			lastX = x;
			lastY = y;
			lastPointerCount = pointerCount;
		}

		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_MOVE:
			if (getDrawable() != null)
			{
				scaleMatrix.postTranslate(x - lastX, y - lastY);
				keepCovered();
				setImageMatrix(scaleMatrix);
			}
			lastX = x;
			lastY = y;
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Without this reset, a new one-finger touch would match the old count of 1 and drag
			// from the previous gesture's last point.
			lastPointerCount = 0;
			break;
		default:
			break;
		}
		return true;
	}

	/**
	 * Moves the photo back so no edge of it lies inside the square.
	 */
	private void keepCovered()
	{
		Drawable drawable = getDrawable();
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		scaleMatrix.mapRect(rect);

		int width = getWidth();
		int side = width - 2 * horizontalPadding;
		float left = horizontalPadding;
		float right = width - horizontalPadding;
		float top = (getHeight() - side) / 2f;
		float bottom = top + side;

		float dx = 0;
		float dy = 0;
		// Scale never drops below minScale, so the photo is at least as large as the square, and
		// on each axis at most one edge can lie inside it.
		if (rect.left > left)
			dx = left - rect.left;
		else if (rect.right < right)
			dx = right - rect.right;
		if (rect.top > top)
			dy = top - rect.top;
		else if (rect.bottom < bottom)
			dy = bottom - rect.bottom;
		scaleMatrix.postTranslate(dx, dy);
	}

	private float getScale()
	{
		scaleMatrix.getValues(matrixValues);
		// The X entry alone is enough because this matrix only ever gets uniform scales and
		// translations.
		return matrixValues[Matrix.MSCALE_X];
	}

	/**
	 * 裁切图片: the square inside the horizontal padding, as shown on screen.
	 */
	public Bitmap getClippedBitmap()
	{
		int width = getWidth();
		int height = getHeight();
		// The view must be laid out first, since createBitmap rejects a zero width or height.
		// Drawing the view captures the photo exactly as it is transformed on screen.
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		draw(new Canvas(bitmap));
		int side = width - 2 * horizontalPadding;
		// Uses the same integer top as ClipImageBorderView: height 1920 and side 1000 give y 460.
		return Bitmap.createBitmap(bitmap, horizontalPadding, (height - side) / 2, side, side);
	}
}
