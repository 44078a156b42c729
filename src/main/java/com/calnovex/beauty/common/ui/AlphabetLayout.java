/*
 * Provides a vertical A–Z index strip for a ListView. The layout builds 27 equal-height letter
 * views, and AlphabetTouchListener turns each touch's y position into a letter. That letter goes
 * to the AlphabetPositionListener, which returns a list position. A popup TextView shows the
 * letter and is hidden again after indicatorDuration. The caller must set the list view, popup
 * view and position listener before the first touch, because the touch listener uses all three
 * without null checks.
 */
package com.calnovex.beauty.common.ui;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class AlphabetLayout extends LinearLayout {
	ListView listView;
	AlphabetPositionListener positionListener;
	Handler handler;
	/**
	 * Stays 0 until setAlphabetLayoutBackground is called; the touch listener treats 0 as having
	 * no background and tints the strip instead.
	 */
	int backgroundRes;
	/**
	 * How long, in milliseconds, the popup letter stays visible after the most recent touch.
	 */
	int indicatorDuration = 1000;
	TextView popTextView;
	private Context context;
	private float density;
	/**
	 * A single shared instance, so removeCallbacks can cancel the hide that is still pending
	 * before a new one is posted.
	 */
	HideLetterRunnable hideRunnable = new HideLetterRunnable();

	final class HideLetterRunnable implements Runnable {
		private HideLetterRunnable() {
		}

		public void run() {
			AlphabetLayout.this.popTextView.setVisibility(View.INVISIBLE);
		}
	}

	public AlphabetLayout(Context context) {
		super(context);
		init(context);
	}

	public AlphabetLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public void setIndicatorDuration(int millis) {
		this.indicatorDuration = millis;
	}

	private void init(Context context) {
		this.context = context;
		// Cached once, because dpToPx multiplies by it on every call.
		this.density = this.context.getResources().getDisplayMetrics().density;
		this.handler = new Handler();
		buildLetters(context);
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}

	public ListView getListView() {
		return this.listView;
	}

	public void setPopTextView(TextView popTextView) {
		this.popTextView = popTextView;
	}

	public void setAlphabetPositionListener(
			AlphabetPositionListener positionListener) {
		if (positionListener == null)
			throw new IllegalArgumentException(
					"AlphabetPositionListener is required");
		this.positionListener = positionListener;
	}

	private void buildLetters(Context context) {
		setOrientation(VERTICAL);
		// At construction backgroundRes is still 0, so this clears any background rather than
		// setting one.
		setBackgroundResource(this.backgroundRes);
		String[] letters = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I",
				"J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U",
				"V", "W", "X", "Y", "Z" };

		LinearLayout.LayoutParams txtParams = new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT);
		// Weight 1 on every letter splits the height equally; the touch listener relies on this
		// when it divides y by one letter's height.
		txtParams.weight = 1;
		txtParams.gravity = Gravity.CENTER_HORIZONTAL;
		for (int i = 0; i < letters.length; i++) {
			TextView textView = new TextView(context);
			textView.setTextColor(android.graphics.Color.WHITE);
			textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			textView.setText(letters[i]);
			textView.setGravity(Gravity.CENTER);
			textView.setLayoutParams(txtParams);
			// The tag is the letter's index, and the touch listener looks up tag 0 to measure the
			// letter height.
			textView.setTag(i);
			addView(textView);
		}

		setOnTouchListener(new AlphabetTouchListener(this, letters));
	}

	public void setAlphabetLayoutBackground(int resId) {
		this.backgroundRes = resId;
		setBackgroundResource(this.backgroundRes);
	}

	public void setLetterStyle(int color, int sizeSp) {
		int count = getChildCount();
		for (int i = 0; i < count; i++) {
			View v = getChildAt(i);
			if ((v instanceof TextView)) {
				((TextView) v).setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
				((TextView) v).setTextColor(color);
			}
		}
	}

	// Converts dp to px, rounding half away from zero.
	public int dpToPx(float dpValue) {
		// Casting truncates toward zero, so the signed 0.5 rounds away from zero: at density 2,
		// 3.3dp gives 0.5+6.6=7.1, which becomes 7, and −3.3dp gives −7.1, which becomes −7.
		int sign = dpValue < 0 ? -1 : 1;
		return (int) (sign * 0.5f + dpValue * this.density);
	}
}
