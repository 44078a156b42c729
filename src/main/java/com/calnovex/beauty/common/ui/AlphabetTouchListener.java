/*
 * Turns touches on an AlphabetLayout into list jumps. Each down or move event maps y to a letter,
 * asks the position listener for a row, shows the letter in the popup and schedules it to hide. Up
 * or cancel restores the strip's background.
 */
package com.calnovex.beauty.common.ui;

import android.graphics.Color;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

class AlphabetTouchListener implements View.OnTouchListener {
	final AlphabetLayout layout;
	/**
	 * Measured on each ACTION_DOWN and reused for the move events that follow, so a gesture never
	 * re-measures.
	 */
	int letterHeight;
	final String[] letters;

	AlphabetTouchListener(AlphabetLayout layout, String[] letters) {
		this.layout = layout;
		this.letters = letters;
		this.letterHeight = 0;
	}

	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			this.letterHeight = ((TextView) this.layout.findViewWithTag(0))
					.getHeight();
			if (this.layout.backgroundRes == 0) {
				// The tint appears only when no background resource is set; ACTION_UP or
				// ACTION_CANCEL restores the resource, or clears the background when it is 0.
				this.layout.setBackgroundColor(Color.argb(32, 0, 153, 204));
			}
			// Example: with a letter height of 20px, y=95 gives 4, which is "D". The clamps below
			// cover touches that drag above or below the strip.
			int section = (int) (event.getY() / this.letterHeight);
			if (section < 0)
				section = 0;
			if (section >= this.letters.length)
				section = this.letters.length - 1;
			int position = this.layout.positionListener
					.getPositionForLetter(this.letters[section]);
			// NOT_FOUND means the letter has no rows, so the popup and list stay unchanged.
			if (position == AlphabetPositionListener.NOT_FOUND)
				break;
			this.layout.popTextView.setText(this.letters[section]);
			this.layout.popTextView.setVisibility(View.VISIBLE);

			// Cancelling the pending hide first means the popup stays up for the full duration
			// after the latest letter, not the first.
			this.layout.handler.removeCallbacks(this.layout.hideRunnable);
			this.layout.handler.postDelayed(this.layout.hideRunnable,
					this.layout.indicatorDuration);
			this.layout.listView.setSelection(position);
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			int section = (int) (event.getY() / this.letterHeight);
			if (section < 0)
				section = 0;
			if (section >= this.letters.length)
				section = this.letters.length - 1;
			int position = this.layout.positionListener
					.getPositionForLetter(this.letters[section]);
			if (position == AlphabetPositionListener.NOT_FOUND)
				break;
			this.layout.popTextView.setText(this.letters[section]);
			this.layout.popTextView.setVisibility(View.VISIBLE);

			this.layout.handler.removeCallbacks(this.layout.hideRunnable);
			this.layout.handler.postDelayed(this.layout.hideRunnable,
					this.layout.indicatorDuration);
			this.layout.listView.setSelection(position);
			break;
		}
		case MotionEvent.ACTION_CANCEL:
		case MotionEvent.ACTION_UP: {
			// The popup is not hidden here; the delayed hideRunnable does that.
			this.layout.setBackgroundResource(this.layout.backgroundRes);
		}
		}
		// Returning true consumes ACTION_DOWN, which is what lets the move and up events of the
		// same gesture arrive here.
		return true;
	}
}
