/*
 * Custom View that draws two rectangles inside its padding: a full-width track, and on top a level
 * rectangle whose width follows progress. setProgress stores the clamped value, and invalidate
 * schedules the next onDraw.
 */
package com.calnovex.beauty.core.ui.beauty.helper.video;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Volume level bar shown in the volume toast: a dim track with the level, in percent, filled from
 * the left.
 */
public class VolumnView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint levelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;

    public VolumnView(Context context) {
        this(context, null);
    }

    public VolumnView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x80 is 128 of 255, about half opacity, so the solid white level stands out
        // against the track.
        trackPaint.setColor(Color.argb(0x80, 0xFF, 0xFF, 0xFF));
        levelPaint.setColor(Color.WHITE);
    }

    /**
     * @param percent level from 0 to 100; values outside are clamped
     */
    public void setProgress(float percent) {
        progress = Math.max(0f, Math.min(100f, percent));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        float left = getPaddingLeft();
        float top = getPaddingTop();
        canvas.drawRect(left, top, left + w, top + h, trackPaint);
        // Drawn after the track so it paints over it; e.g. w 200 and progress 35 give a level 70
        // px wide, and progress 0 gives zero width.
        canvas.drawRect(left, top, left + w * progress / 100f, top + h, levelPaint);
    }
}
