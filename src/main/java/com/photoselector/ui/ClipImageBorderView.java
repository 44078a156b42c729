/*
 * A passive overlay that only draws four shade bands and a frame and takes no touches. It frames
 * the same square that ClipZoomImageView keeps covered and crops, but only when both views get the
 * same horizontalPadding.
 */
package com.photoselector.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.TypedValue;
import android.view.View;

/**
 * Draws the clip square, horizontalPadding inside the left and right edges and centred
 * vertically, with a white frame, and dims everything outside it.
 */
public class ClipImageBorderView extends View
{

	private static final int SHADE_COLOR = 0xAA000000;

	private int horizontalPadding;
	private final int borderWidth;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public ClipImageBorderView(Context context)
	{
		super(context);
		// One density-independent pixel in device pixels, e.g. 3 at density 3.
		borderWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1,
				getResources().getDisplayMetrics());
	}

	public void setHorizontalPadding(int horizontalPadding)
	{
		this.horizontalPadding = horizontalPadding;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		int width = getWidth();
		int height = getHeight();
		// E.g. width 1080, padding 40, height 1920: side 1000, top 460, bottom 1460.
		int side = width - 2 * horizontalPadding;
		int top = (height - side) / 2;
		int bottom = top + side;

		paint.setStyle(Paint.Style.FILL);
		paint.setColor(SHADE_COLOR);
		canvas.drawRect(0, 0, width, top, paint);
		canvas.drawRect(0, bottom, width, height, paint);
		canvas.drawRect(0, top, horizontalPadding, bottom, paint);
		canvas.drawRect(width - horizontalPadding, top, width, bottom, paint);

		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(borderWidth);
		// The stroke is centred on the square's edge, so half of it lies over the shade.
		canvas.drawRect(horizontalPadding, top, width - horizontalPadding, bottom, paint);
	}
}
